/*
 * Receives InappHandler's reports: setup finished, and whether the product is owned.
 */
package lanrito.nebula.musicvisualizer.billing;

public interface PurchaseListener {
    void onPurchasesUpdated(boolean paid);

    void simulatePurchase();

    void onBillingClientSetupFinished();
}
