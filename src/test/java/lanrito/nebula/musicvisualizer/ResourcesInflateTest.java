/*
 * Drives the app from its main menu under Robolectric into screens that only some modes reach, and
 * checks that each one inflates the layout or preference screen for its mode. startApp stores the
 * paid flag, the free-country flag and a radio link, then builds the menu. press clicks a button,
 * and next builds whatever activity that click asked to start, so each screen is created from the
 * intent the app itself produced. Preference screens are inspected through the static
 * PrefsFragment.m_currentInstance, so has reads whichever fragment that field holds when it is
 * called, and the tests call it right after building a screen.
 */
package lanrito.nebula.musicvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import lanrito.nebula.musicvisualizer.chromecast.CastRemoteDisplayActivity;
import lanrito.nebula.musicvisualizer.chromecast.GyroSettingsCast;
import lanrito.nebula.musicvisualizer.chromecast.SettingsActivityCast;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.GyroSettings;
import lanrito.nebula.musicvisualizer.contexts.LiveWallpaperSettings;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MicActivity;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

/** The layouts and preference screens the other tests leave out, each opened from the menu in the mode that picks it. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInflateTest {
    /**
     * Robolectric's application for the current test; the preferences written below and the queue
     * of started activities read below both belong to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The values are written with commit, so they are stored before the menu is built; paid and
     * freeCountry go under PREFERENCE_PAID and freec and decide the mode of every screen opened
     * afterwards.
     */
    private MainMenuActivity startApp(boolean paid, boolean freeCountry) {
        app.getSharedPreferences("nebula362fd2a", 0).edit().putString("sdfse3d", "END_TUTORIAL").putBoolean("PREFERENCE_PAID", paid)
                .putBoolean("freec", freeCountry).putString("radio_link", "http://127.0.0.1:9/stream").commit();
        // setup takes the menu through create, start and resume to visible, so its buttons exist
        // and can be clicked.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Brings up the screen the last click started. */
    private <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // Robolectric records startActivity calls instead of launching anything; taking the next
        // one gives the exact intent with its extras, so the screen is built as the click would
        // have built it.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Drops any further starts this click queued, so the following call sees only what the
        // following click starts.
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(screen, next).setup();
    }

    /**
     * Clicks the view with id button in from, then builds the activity of type screen from the
     * intent that click started.
     */
    private <T extends Activity> ActivityController<T> press(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return next(screen);
    }

    /**
     * True when the current preference fragment holds a preference with this key; the screens for
     * different modes differ in some keys, which is how the tests tell the inflated XML files
     * apart.
     */
    private static boolean has(String key) {
        return PrefsFragment.m_currentInstance.findPreference(key) != null;
    }

    /**
     * The first loop opens the mic and gyroscope settings unpaid, once in a free country and once
     * not: purchaseApp must be there both times, and watchAd only in the free country. The second
     * loop opens the live wallpaper settings paid and unpaid, and there purchaseApp must appear
     * only when unpaid.
     */
    @Test
    public void theFreeMicAndGyroscopeScreensFollowTheCountryAndTheLiveWallpaperSettingsThePurchase() throws Exception {
        for (boolean freeCountry : new boolean[]{true, false}) {
            // Both settings screens are opened from the visual screen, so that screen stays alive
            // across both clicks and is only torn down at the end of each pass.
            ActivityController<GLActivity> gl = press(startApp(false, freeCountry), R.id.menuVisualizer, GLActivity.class);
            press(gl.get(), R.id.imageButton10, MicActivity.class);  // micfreevideo or micsettingsfree
            assertTrue(has("purchaseApp") && has("micsens"));
            assertEquals(freeCountry, has("watchAd"));
            press(gl.get(), R.id.imageButton, GyroSettings.class);  // gyrofreevideo or gyrosettingsfree
            assertTrue(has("purchaseApp") && has("gyroscope"));
            assertEquals(freeCountry, has("watchAd"));
            // Takes the visual screen through pause, stop and destroy before the next pass builds
            // a new menu.
            gl.pause().stop().destroy();
        }
        for (boolean paid : new boolean[]{true, false}) {
            // type 3: the picker opens the settings activity that wallpaper.xml names
            MainMenuActivity menu = startApp(paid, true);
            // The wallpaper button starts the system picker, and its intent names the wallpaper
            // service in EXTRA_LIVE_WALLPAPER_COMPONENT.
            menu.findViewById(R.id.menuWallpaper).performClick();
            ComponentName service = shadowOf(app).getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
            // Resolving the service with GET_META_DATA gives WallpaperInfo the service's wallpaper
            // meta-data, and the settings activity name checked next is parsed from it.
            WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager().resolveService(
                    new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), PackageManager.GET_META_DATA));
            assertEquals(LiveWallpaperSettings.class.getName(), info.getSettingsActivity());
            // Builds the settings activity that info names, as the picker would.
            Robolectric.buildActivity(LiveWallpaperSettings.class).setup();  // setmagicconstellationslw or _greylw
            assertEquals(!paid, has("purchaseApp"));
            // zdistbase is expected on both the paid and the unpaid wallpaper screen, so it only
            // shows that some wallpaper screen loaded.
            assertTrue(has("zdistbase"));
        }
    }

    /**
     * Selects each radio tab and checks that a view found only on that tab's page is present,
     * which shows the page's layout was inflated.
     */
    @Test
    public void eachTabOfTheRadioOpensItsStationPage() {
        ActivityController<RadioFragmentActivity> radio = press(startApp(true, true), R.id.menuRadio, RadioFragmentActivity.class);
        TabLayout tabs = radio.get().findViewById(R.id.tab_layout);
        int[] views = {R.id.imageButton13, R.id.imageButton19, R.id.imageButtonr1, R.id.imageButtont1, R.id.imageButton8013,
                R.id.imageButtonf1, R.id.imageButtonr90, R.id.country, R.id.imageButtonc13};
        // The tab count must match the number of listed views, so adding a tab makes this fail
        // until its view id is added here.
        assertEquals(views.length, tabs.getTabCount());
        for (int i = views.length - 1; i >= 0; i--) {  // ends on the first page, as the next start expects
            tabs.getTabAt(i).select();
            // Idles the main looper so the page change finishes before the view is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(radio.get().findViewById(views[i]));
        }
        radio.pause().stop().destroy();
    }

    /**
     * For each screen size, picks the cast device from the menu's chooser to reach the cast
     * screen. It then checks the settings button's text size from the size-specific layout, opens
     * the settings and gyro screens, and shows the help text; paid is false for small and large
     * and true for normal and xlarge.
     */
    @Test
    public void theCastScreenTakesTheLayoutOfItsScreenSizeAndOpensItsSettingsAndHelp() {
        // Adds an external display of 960 by 540 dp for the cast flow to use.
        ShadowDisplayManager.addDisplay("w960dp-h540dp", Display.TYPE_EXTERNAL);
        String[] sizes = {"small", "normal", "large", "xlarge"};
        // Expected text size in sp of the settings button for each entry of sizes, in the same
        // order.
        float[] buttonSp = {14, 16, 22, 28};  // relativecast_small, relativecast, _large, _extralarge
        for (int i = 0; i < sizes.length; i++) {
            // i % 2 alternates the purchase state, so both states meet more than one layout size.
            boolean paid = i % 2 == 1;
            // Sets the qualifiers before the menu is built, so resources resolve the layout for
            // that screen size.
            RuntimeEnvironment.setQualifiers(sizes[i]);
            ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);  // it would keep the last router
            startApp(paid, true).findViewById(R.id.menuCast).performClick();
            // One simulated second lets the chooser dialog show and its route list fill before the
            // list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListView devices = ShadowDialog.getLatestDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
            // Clicks the first route as a tap would; getView supplies a row view for the click.
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            ActivityController<CastRemoteDisplayActivity> cast = next(CastRemoteDisplayActivity.class);

            // Walks from content to its first child and then to that child's first child to reach
            // the row of buttons, so changing the layout's nesting breaks this lookup; child 1
            // opens the settings and child 2 the gyro settings.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) cast.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            TextView settings = (TextView) buttons.getChildAt(1);
            // applyDimension turns the expected sp into pixels with the current display metrics,
            // because getTextSize reports pixels; for example 16 sp at a density of 1 is 16 px.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, buttonSp[i], settings.getResources().getDisplayMetrics()),
                    settings.getTextSize(), 0.01f);
            settings.performClick();
            next(SettingsActivityCast.class);  // setmagicconstellations_grey or setmagicconstellations
            assertEquals(!paid, has("purchaseApp"));
            buttons.getChildAt(2).performClick();
            next(GyroSettingsCast.class);  // gyrosettingsfree or gyrosettings
            assertEquals(!paid, has("purchaseApp"));

            shadowOf(Looper.getMainLooper()).idle();  // the action bar builds menu_mainc
            Toolbar bar = cast.get().findViewById(androidx.appcompat.R.id.action_bar);
            assertNotNull(bar.getMenu().findItem(R.id.media_route_menu_item));
            // performIdentifierAction fires the help item as a tap would, which shows the dialog
            // whose textmsg view is read next.
            bar.getMenu().performIdentifierAction(R.id.menu_help, 0);  // its text in scroller
            TextView help = ShadowDialog.getLatestDialog().findViewById(R.id.textmsg);
            // The help differs by purchase state: infopc when paid, infoc otherwise.
            assertEquals(app.getString(paid ? R.string.infopc : R.string.infoc), help.getText().toString());
            cast.pause().stop().destroy();
        }
    }
}
