/*
 * Saves and reads one string under the key "code" in the private "settings_pref" SharedPreferences
 * file. getCode returns an empty string when nothing has been saved yet.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.content.Context;
import android.content.SharedPreferences;

public class NYAGARAHANYGRH_PreferencesSettings {
    private static final String PREF_FILE = "settings_pref";

    static void saveToPref(Context context, String code) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("code", code);
        // apply writes to disk in the background, but an immediate getCode already sees the new
        // value in memory.
        editor.apply(); // commit changes
    }

    static String getCode(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getString("code", "");
    }
}
