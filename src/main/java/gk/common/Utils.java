/*
 * Reads the locale from the activity's configuration, logs its country code and sends that code to
 * the Unity object "main" through its ResultCountryCode method.
 */
package gk.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class Utils {
    public static String TAG = "GLZ_GAME";

    /**
     * 获取国家代码
     */
    public static void GetCountryCode(Activity activity) {
        Configuration cf = activity.getResources().getConfiguration();
        Locale locale = cf.locale;
        String getCountry = locale.getCountry(); // 得到的是两位国家代码
        Log.e(TAG, getCountry);
        UnityPlayer.UnitySendMessage("main", "ResultCountryCode", getCountry);
    }
}
