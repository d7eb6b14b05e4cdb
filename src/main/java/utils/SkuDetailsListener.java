/*
 * Collects the prices from an in-app SKU details query and sends them to Unity's "main" object as
 * one '|'-joined string through InitPrices.
 */
package utils;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.unity3d.player.UnityPlayer;

import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final BillingManager manager;

    SkuDetailsListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                                     List<SkuDetails> skuDetailsList) {
        //billingResult.getResponseCode() == 0 为成功
        Log.d(BillingManager.TAG, "querySkuDetailsAsync=>" + billingResult.getResponseCode());
        if ((billingResult.getResponseCode() != 0) || (skuDetailsList == null)) {
            return;
        }
        // h only counts the items already seen, so a separator goes before every price except the
        // first.
        int h = 0;
        String str = "";
        for (SkuDetails skuDetails : skuDetailsList) {
            String price = skuDetails.getPrice();
            if (h != 0) {
                str = str + "|";
            }
            h++;
            // For example, prices $0.99 and $4.99 give "$0.99|$4.99"; the order follows the
            // response list, not the configured SKU string.
            str = str + price;
        }
        // An empty but non-null list still reaches this call with nothing appended.
        UnityPlayer.UnitySendMessage("main", "InitPrices", str);
    }
}
