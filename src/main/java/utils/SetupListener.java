/*
 * Handles the outcome of a billing connection attempt: it marks BillingManager as connected and
 * runs the task that was waiting for that connection.
 */
package utils;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class SetupListener implements BillingClientStateListener {
    final BillingManager manager;
    final Runnable onSuccess;

    SetupListener(BillingManager billingManager, Runnable runnable) {
        this.manager = billingManager;
        this.onSuccess = runnable;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        //billingResult.getResponseCode() == 0 为成功
        Log.d(BillingManager.TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
        // On any other code the waiting task is dropped and connected stays unchanged.
        if (billingResult.getResponseCode() == 0) {
            manager.connected = true;
            Runnable callback = this.onSuccess;
            if (callback != null) {
                callback.run();
            }
            // Runs on every successful connection, reconnects included, so Unity receives
            // InitPrices again each time.
            manager.queryInAppPrices();
        }
    }

    /**
     * 可以在这里生成一个回调再connect一次
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Clearing the flag makes the next executeServiceRequest open a new connection.
        manager.connected = false;
    }
}
