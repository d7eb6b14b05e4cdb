/*
 * Runs the plug-in the way a Unity game would, inside one Robolectric test. It applies the locale
 * qualifiers, builds an activity, then calls setUp, queryInApp, querySubs and GetCountryCode in
 * that order. Any argument can be replaced with the -D properties.
 */
package example;

import android.app.Activity;

import gk.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import utils.BillingManager;

/**
 * Does Unity's part: loads the plug-in into an Activity and makes a game's calls in order.
 * mvn -q test -Dtest=UnityHostExample [-Dskus=a|b] [-Dbuy=a] [-Dsubscribe=c] [-Dlocale=fr-rFR]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        RuntimeEnvironment.setQualifiers(System.getProperty("locale", "en-rUS"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setUp has to come first because queryInApp opens a flow only for an id in this
        // |-separated list.
        BillingManager.setUp(activity, System.getProperty("skus", "coins_100|coins_500"));
        BillingManager.queryInApp(activity, System.getProperty("buy", "coins_100"));
        BillingManager.querySubs(activity, System.getProperty("subscribe", "vip_monthly"));
        Utils.GetCountryCode(activity);
    }
}
