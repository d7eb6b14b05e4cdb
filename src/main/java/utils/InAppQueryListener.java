/*
 * Turns the in-app SKU details query into a purchase screen. Among the returned details it picks
 * the ones whose SKU matches the requested SKU and launches the billing flow for them on the
 * requesting activity.
 */
package utils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class InAppQueryListener implements SkuDetailsResponseListener {
    final InAppQueryRunnable task;

    InAppQueryListener(InAppQueryRunnable task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if ((billingResult.getResponseCode() != 0) || (skuDetailsList == null)) {
            return;
        }
        for (SkuDetails skuDetails : skuDetailsList) {
            // The query covered every configured SKU, so this filter keeps only the requested one;
            // if it is missing from the response, no flow launches.
            if (!skuDetails.getSku().equals(this.task.currentSku)) {
                continue;
            }
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetails);
            BillingFlowParams flowParams = builder.build();
            BillingManager.getInstance().billingClient.launchBillingFlow(this.task.currentActivity, flowParams);
        }
    }
}
