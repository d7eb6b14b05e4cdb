/*
 * Wraps one Google Play BillingClient shared through a lazily created singleton, with static entry
 * points for the game. setUp builds the client and stores the '|'-separated SKU list. Every later
 * request goes through executeServiceRequest, which runs a task at once when connected, or
 * otherwise opens a connection whose listener runs it. Purchase updates arrive in
 * onPurchasesUpdated, which reports each SKU to Unity and consumes completed purchases.
 */
package utils;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class BillingManager
        implements PurchasesUpdatedListener {
    public static String TAG = "GLZ_GAME";
    /**
     * Static, so the query runnables read it directly; it is set by startSetup and must be set
     * before any in-app query runs, or splitSkus receives null.
     */
    static String skuList;
    static BillingManager instance;
    /**
     * SetupListener sets this true on a successful setup and false on a disconnect; it decides
     * whether a request runs now or waits for a new connection.
     */
    boolean connected = false;
    BillingClient billingClient;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Sets up the billing client with a '|'-separated SKU list.
     */
    public static void setUp(Activity activity, String skuList) {
        getInstance().startSetup(activity, skuList);
    }

    /**
     * Launches the purchase flow for an in-app product.
     */
    public static void queryInApp(Activity activity, String skuId) {
        // Requires setUp first: the billing client is only built there, and executeServiceRequest
        // uses it.
        InAppQueryRunnable task = new InAppQueryRunnable(activity, skuId);
        BillingManager manager = getInstance();
        manager.executeServiceRequest(task);
    }

    /**
     * 订阅
     */
    public static void querySubs(Activity activity, String skuId) {
        SubsQueryRunnable task = new SubsQueryRunnable(activity, skuId);
        BillingManager manager = getInstance();
        manager.executeServiceRequest(task);
    }

    static List<String> splitSkus(String skus) {
        List<String> list = new ArrayList<String>();
        // The pattern escapes '|', which is a regex operator; for example "gold|gems|" yields
        // [gold, gems] because split drops trailing empty strings.
        String[] parts = skus.split("\\|"); //按|分割
        for (String part : parts) {
            list.add(part);
        }
        return list;
    }

    void queryInAppPrices() {
        List<String> list = splitSkus(skuList);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list);
        builder.setType("inapp");
        BillingClient client = this.billingClient;
        client.querySkuDetailsAsync(builder.build(), new SkuDetailsListener(this));
    }

    /**
     * inside PurchasesUpdatedListener using to listen completion
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is OK; cancellations and errors return here without notifying Unity.
        if ((billingResult.getResponseCode() != 0) || (purchases == null)) {
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    public void startSetup(Activity activity, String skuList) {
        this.skuList = skuList;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        this.billingClient = builder.build();
        executeServiceRequest(new SetupTask(this));
    }

    private void executeServiceRequest(Runnable r) {
        if (this.connected) {
            r.run();
            return;
        }
        Log.d(BillingManager.TAG, "executeServiceRequest");
        // The task is handed to SetupListener and runs only after setup succeeds; if setup fails,
        // the task is dropped.
        startConnection(r);
    }

    void handlePurchase(Purchase purchase) {
        // Unity is told the SKU before the state check, so it also hears about pending purchases.
        UnityPlayer.UnitySendMessage("main", "PayResult", purchase.getSku());
        // State 1 is PURCHASED; consuming it finalizes the purchase so the product can be bought
        // again.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            builder.setDeveloperPayload(purchase.getDeveloperPayload());
            ConsumeParams consumeParams = builder.build();
            ConsumeListener listener = new ConsumeListener(this);
            BillingClient client = BillingManager.getInstance().billingClient;
            client.consumeAsync(consumeParams, listener);
        }
    }

    void startConnection(Runnable runnable) {
        this.billingClient.startConnection(new SetupListener(this, runnable));
    }
}
