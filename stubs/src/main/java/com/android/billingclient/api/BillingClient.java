// Stand-in for the Google Play Billing Library 2.x and the Play Store behind it, with
// only the members the plug-in calls; in a game the real library brings these classes.
// The store is always reachable and sells what stubs/billing-catalogue.properties lists
// (id=type price, read from the working directory), but it answers unpaid: every
// purchase flow ends cancelled, and nothing can be consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers synchronously on the calling thread, where the real client calls back later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(result(0));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Properties catalogue = new Properties();
        try (InputStream in = new FileInputStream("stubs/billing-catalogue.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<SkuDetails> found = new ArrayList<SkuDetails>();
        for (String sku : params.getSkusList()) {
            String[] product = catalogue.getProperty(sku, "").split(" ", 2);
            if (product[0].equals(params.getSkuType())) {
                found.add(new SkuDetails(sku, product[1]));
            }
        }
        listener.onSkuDetailsResponse(result(0), found);
    }

    /**
     * Reports the cancellation before returning, where the real call opens the Play purchase
     * screen and answers later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "launchBillingFlow: " + params.getSku());
        purchasesUpdatedListener.onPurchasesUpdated(result(1), null); // USER_CANCELED
        return result(0);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.i(TAG, "consumeAsync: " + params.getPurchaseToken());
        listener.onConsumeResponse(result(8), params.getPurchaseToken()); // ITEM_NOT_OWNED
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing, and build checks nothing either; the real builder throws when pending
         * purchases aren't enabled or no listener is set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
