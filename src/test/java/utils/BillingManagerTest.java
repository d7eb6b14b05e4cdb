/*
 * Tests BillingManager against the Billing Library classes under stubs. Each test clears the
 * static instance, builds an activity, calls the static entry points, then compares the lines
 * logged under "Unity" and "BillingClient". The expectations take the catalogue to price coins_100
 * at $0.99 and coins_500 at $3.99. The store here cancels every flow, so purchases are fed in by
 * calling onPurchasesUpdated directly.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    Activity activity;

    @Before
    public void setUp() {
        // Clears the singleton an earlier test left, so getInstance and the queries see only the
        // manager built by this test's setUp.
        BillingManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the plug-in wrote under a tag: "Unity" for the game, "BillingClient" for the store. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /**
     * The token is the id plus "-token", so coins_100 gives coins_100-token; state 1 is purchased
     * and 2 is pending, as Purchase reads them.
     */
    static Purchase purchase(String sku, int state) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku + "-token\","
                + "\"purchaseState\":" + state + "}", "");
    }

    @Test
    public void setUpSendsTheKnownPricesInOrder() {
        // unknown has no catalogue entry, so it gets no price, and the other prices keep the
        // list's order: $0.99|$3.99.
        BillingManager.setUp(activity, "coins_100|unknown|coins_500");
        assertEquals(Arrays.asList("main.InitPrices: $0.99|$3.99"), logs("Unity"));
    }

    @Test
    public void queryInAppOpensTheFlowOnlyForAnIdOfTheSetUpList() {
        BillingManager.setUp(activity, "coins_100");
        // coins_500 is in the catalogue but not in the set-up list, so no flow opens for it.
        BillingManager.queryInApp(activity, "coins_500");
        BillingManager.queryInApp(activity, "coins_100");
        assertEquals(Arrays.asList("launchBillingFlow: coins_100"), logs("BillingClient"));
        // the store answers unpaid: no PayResult
        assertEquals(Arrays.asList("main.InitPrices: $0.99"), logs("Unity"));
    }

    @Test
    public void querySubsOpensTheFlowForItsIdReconnectingAfterADisconnect() {
        BillingManager.setUp(activity, "coins_100");
        // Calls the disconnect callback as the service would; querySubs then has to reconnect, and
        // the immediate setup queries the prices again.
        new SetupListener(BillingManager.getInstance(), null).onBillingServiceDisconnected();
        BillingManager.querySubs(activity, "vip_monthly");
        assertEquals(Arrays.asList("launchBillingFlow: vip_monthly"), logs("BillingClient"));
        // the new connection queries the prices again
        assertEquals(Arrays.asList("main.InitPrices: $0.99", "main.InitPrices: $0.99"), logs("Unity"));
    }

    @Test
    public void purchasesAreReportedAndOnlyPurchasedOnesConsumed() throws Exception {
        BillingManager.setUp(activity, "coins_100|coins_500");
        // Code 0 with one purchased and one pending item: both are reported, but only the
        // purchased item's token goes to consumeAsync.
        BillingManager.getInstance().onPurchasesUpdated(result(0),
                Arrays.asList(purchase("coins_100", 1), purchase("coins_500", 2)));
        assertEquals(Arrays.asList("main.InitPrices: $0.99|$3.99",
                "main.PayResult: coins_100", "main.PayResult: coins_500"), logs("Unity"));
        assertEquals(Arrays.asList("consumeAsync: coins_100-token"), logs("BillingClient"));
    }

    @Test
    public void failedOrEmptyPurchaseUpdatesSendNothing() throws Exception {
        BillingManager.setUp(activity, "coins_100");
        // A non-zero code drops its purchases, and code 0 with a null list must neither throw nor
        // send anything.
        BillingManager.getInstance().onPurchasesUpdated(result(1), Arrays.asList(purchase("coins_100", 1)));
        BillingManager.getInstance().onPurchasesUpdated(result(0), null);
        assertEquals(Arrays.asList("main.InitPrices: $0.99"), logs("Unity"));
        assertTrue(logs("BillingClient").isEmpty());
    }
}
