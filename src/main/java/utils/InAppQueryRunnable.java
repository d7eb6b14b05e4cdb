/*
 * Carries one in-app purchase request until the billing client is connected, then queries details
 * for the whole configured SKU list so that InAppQueryListener can find the requested SKU among
 * them.
 */
package utils;

import android.app.Activity;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

final class InAppQueryRunnable implements Runnable {
    final Activity activity;
    final String sku;
    Activity currentActivity;
    String currentSku;

    InAppQueryRunnable(Activity activity, String skuId) {
        this.activity = activity;
        this.sku = skuId;
        this.currentActivity = this.activity;
        this.currentSku = this.sku;
    }

    @Override
    public void run() {
        // Reads the static list set by setUp, so setUp must have run first.
        List<String> skuList = BillingManager.splitSkus(BillingManager.skuList);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType("inapp");
        BillingManager.getInstance().billingClient.querySkuDetailsAsync(builder.build(), new InAppQueryListener(this));
    }
}
