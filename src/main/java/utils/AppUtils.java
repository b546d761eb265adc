package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The signed-in user and the tokens, kept in the default shared preferences under the keys that
 * HomeActivity.logout removes.
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static String read(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /** The stored user id, or "" when nobody is signed in. */
    public static String getLoginId(Context context) {
        return read(context, "user_id");
    }

    public static String getUserId(Context context) {
        return getLoginId(context);
    }

    /** The device's FCM token, or "" when none was stored. */
    public static String getFcmToken(Context context) {
        return read(context, "fcm_token");
    }

    /** The API token that every authenticated request sends, or "" when signed out. */
    public static String getAuthToken(Context context) {
        return read(context, "api_token");
    }

    public static void saveUser(Context context, String id, String name, String email, String mobile) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_id", id);
        editor.putString("username", name);
        editor.putString("email", email);
        editor.putString("mobile", mobile);
        editor.commit();
    }
}
