/*
 * Wraps a BillingClient that starts connecting as soon as the handler is built. When setup
 * finishes it tells the listener and, on success, queries the owned in-app purchases; those
 * results go through the same onPurchasesUpdated that receives new purchases. That method reduces
 * any purchase list to one paid flag and acknowledges owned purchases. purchaseRequest looks up
 * the product's details and opens the Play purchase screen, whose outcome later arrives at
 * onPurchasesUpdated. Reports reach only a listener set by then; earlier ones are dropped.
 */
package lanrito.nebula.musicvisualizer.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * Connects to Google Play Billing when made and reports whether the user owns the app's one
 * in-app product. Only a PURCHASED purchase of that product reports paid.
 */
public class InappHandler implements PurchasesUpdatedListener {
    static final String PRODUCT_ID = "premium";
    private final BillingClient billingClient;
    private PurchaseListener purchaseListener;

    public InappHandler(Activity activity) {
        // enablePendingPurchases lets Play deliver purchases still awaiting payment; they arrive
        // as PENDING and count as unpaid below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The listener hears of setup even when it failed, and before any purchase query
                // runs.
                if (purchaseListener != null)
                    purchaseListener.onBillingClientSetupFinished();
                // Without a store (BILLING_UNAVAILABLE) nothing is queried and nothing is reported.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build(), InappHandler.this::onPurchasesUpdated);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns reports off, since every call site checks for it.
     */
    public void SetPurchaseListener(PurchaseListener listener) {
        purchaseListener = listener;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Errors and cancelled purchase flows return here, so the listener hears nothing rather
        // than a false.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
            return;
        // An OK result with a null or empty list reports false, as for a user who never bought.
        boolean paid = false;
        if (purchases != null)
            for (Purchase purchase : purchases) {
                // Other products and PENDING purchases are skipped; a purchase listing PRODUCT_ID
                // among other products still counts.
                if (!purchase.getProducts().contains(PRODUCT_ID) || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                    continue;
                paid = true;
                // The acknowledge result is ignored; a purchase still unacknowledged is sent again
                // on the next report.
                if (!purchase.isAcknowledged())
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
            }
        if (purchaseListener != null)
            purchaseListener.onPurchasesUpdated(paid);
    }

    public void purchaseRequest(Activity activity) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP).build())).build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetails) -> {
            // Without details, no purchase screen opens and nothing is reported.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetails.isEmpty())
                return;
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails.get(0)).build())).build();
            // launchBillingFlow is posted to the activity's UI thread rather than run on the
            // callback's thread.
            activity.runOnUiThread(() -> billingClient.launchBillingFlow(activity, flowParams));
        });
    }

    // Billing 5 delivers results through PurchasesUpdatedListener; nothing comes through here.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
