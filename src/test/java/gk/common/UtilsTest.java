/*
 * Checks that Utils.GetCountryCode reports the current locale's country to the game, here FR under
 * the fr-rFR qualifiers.
 */
package gk.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    @Config(qualifiers = "fr-rFR")
    public void getCountryCodeSendsTheLocalesCountry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.GetCountryCode(activity);
        // The UnityPlayer class used here logs "object.method: message" under the tag "Unity", so
        // this is the message sent to main.ResultCountryCode.
        assertEquals("main.ResultCountryCode: FR", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
