/*
 * Receives the result of an asynchronous consume started by BillingManager.handlePurchase; the
 * result and purchase token arrive here once the consume completes.
 */
package utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeListener implements ConsumeResponseListener {
    final BillingManager manager;

    ConsumeListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    /**
     * 响应码被读取但未被处理
     */
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        billingResult.getResponseCode();
    }
}
