/*
 * Runs the purchase path of the free version against the real billing library, with a fake Play
 * Store billing service put on the Robolectric device. installStore makes the library's bind
 * intent resolve to a Binder whose interface is a dynamic proxy that answers the calls the library
 * makes. The first test waits for the client to connect, clicks the purchase preference and checks
 * that the library asks for a buy intent and starts its own proxy activity. The second test feeds
 * purchases straight to InappHandler's listener to see which of them mark the user paid.
 */
package lanrito.nebula.musicvisualizer.contexts;

import static lanrito.nebula.musicvisualizer.contexts.SettingsTest.press;
import static lanrito.nebula.musicvisualizer.contexts.SettingsTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;

/** The purchaseApp preference through InappHandler and the billing library, and InAppActivity's answer. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * The package the billing library binds to for the store's billing service.
     */
    private static final String STORE = "com.android.vending";
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("nebula362fd2a", 0);
    /**
     * Set by the proxy on whatever thread the library calls it from, and read by the test thread,
     * hence volatile.
     */
    private volatile boolean buyIntentAsked;

    /** A Play Store billing service on this device: it knows the product and hands out a buy intent. */
    private void installStore() {
        Binder store = new Binder();
        // Every method of the billing interface lands here; methods that return int get 0, the
        // library's OK response code.
        Object service = Proxy.newProxyInstance(zze.class.getClassLoader(), new Class<?>[]{zze.class}, (proxy, method, args) -> {
            // Answered before the argument checks, which need a non-null argument array.
            if (method.getName().equals("asBinder")) return store;
            if (method.getReturnType() == int.class) return 0;
            // A call whose arguments include the product id is taken as the buy-intent request and
            // gets an immutable pending intent under BUY_INTENT.
            if (Arrays.asList(args).contains("premium")) {
                buyIntentAsked = true;
                Bundle buy = new Bundle();
                buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return buy;
            }
            // A call with a Bundle fourth argument holding ITEM_ID_LIST is the product query; it
            // answers with one one-time product, premium.
            if (args[3] instanceof Bundle && ((Bundle) args[3]).containsKey("ITEM_ID_LIST")) {
                Bundle details = new Bundle();
                details.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                        "{\"productId\":\"premium\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"offerIdToken\":\"t\"}}")));
                return details;
            }
            // Any other call gets null.
            return null;
        });
        // Attaching under the billing interface descriptor makes queryLocalInterface on this
        // binder return the proxy directly.
        store.attachInterface((IInterface) service, "com.android.vending.billing.IInAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(STORE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = STORE;
        info.serviceInfo.name = "Billing";
        // The bind intent must resolve to a store service, and binding to that component must hand
        // back this binder.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        ComponentName name = new ComponentName(STORE, "Billing");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(name), name, store);
    }

    /**
     * Reads the private billing client of the screen's InappHandler; both the settings screen and
     * the menu are passed here.
     */
    private static BillingClient client(InAppActivity screen) throws Exception {
        Field field = InappHandler.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        return (BillingClient) field.get(screen.inappHandler);
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 s in all, idling the main looper each time so
     * posted callbacks run, then fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void purchaseAppReachesTheStoresPurchaseFlowAndAnUnpaidRunStaysUnpaid() throws Exception {
        installStore();
        MainMenuActivity menu = startApp(false);
        LiveWallpaperSettings settings = press(menu, R.id.menuSettings, LiveWallpaperSettings.class).get();
        BillingClient client = client(settings);
        // The test waits for a live connection before clicking.
        await(client::isReady);
        PrefsFragment.m_currentInstance.findPreference("purchaseApp").performClick();
        await(() -> buyIntentAsked);
        // The flow is started after the buy intent arrives, so the test waits for the started
        // activity as well.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent flow = shadowOf(settings).getNextStartedActivity();
        // The library's own activity runs the store's flow: the manifest must declare it.
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertNotNull(settings.getPackageManager().resolveActivity(flow, 0));
        // Reaching the store's flow pays nothing: the static flag and the stored flag both stay
        // false.
        assertFalse(MainMenuActivity.paid);
        assertFalse(prefs.getBoolean("PREFERENCE_PAID", false));
        // Closes both clients' connections so they do not outlast the test.
        client.endConnection();
        client(menu).endConnection();
    }

    private static Purchase purchase(String product, int state) throws Exception {
        // A purchase built from JSON holding only the product id, the purchase state and the
        // acknowledged flag.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state + ",\"acknowledged\":true}", "");
    }

    @Test
    public void onlyAPurchasedPremiumFedThroughTheListenerIsStoredAndOpensTheMenu() throws Exception {
        LiveWallpaperSettings settings = press(startApp(false), R.id.menuSettings, LiveWallpaperSettings.class).get();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // A premium purchase in state 4, next to another product in state 0, neither marks the
        // user paid nor starts a screen.
        settings.inappHandler.onPurchasesUpdated(ok, Arrays.asList(purchase("premium", 4), purchase("other", 0)));
        assertFalse(MainMenuActivity.paid);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // A premium purchase in state 0 is stored as paid and starts the menu again.
        settings.inappHandler.onPurchasesUpdated(ok, Collections.singletonList(purchase("premium", 0)));
        assertTrue(prefs.getBoolean("PREFERENCE_PAID", false));
        assertEquals(MainMenuActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
