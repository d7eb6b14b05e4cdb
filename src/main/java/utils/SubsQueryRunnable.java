/*
 * Carries one subscription request until the billing client is connected, then asks for details of
 * just that SKU with type "subs" so that SubsQueryListener can launch its purchase.
 */
package utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

final class SubsQueryRunnable implements Runnable {
    final Activity activity;
    final String sku;
    Activity currentActivity;
    String currentSku;

    SubsQueryRunnable(Activity activity, String skuId) {
        this.activity = activity;
        this.sku = skuId;
        this.currentActivity = this.activity;
        this.currentSku = this.sku;
    }

    @Override
    public void run() {
        // Unlike in-app requests, this ignores the configured SKU list, so a subscription SKU need
        // not be passed to setUp.
        ArrayList<String> skuList1 = new ArrayList<String>();
        skuList1.add(sku);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList1);
        builder.setType("subs");
        BillingClient client = BillingManager.getInstance().billingClient;
        client.querySkuDetailsAsync(builder.build(), new SubsQueryListener(this));
    }
}
