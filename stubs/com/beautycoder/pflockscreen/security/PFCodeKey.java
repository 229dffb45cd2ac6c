package com.beautycoder.pflockscreen.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for PFLockScreen's encryption key, which is not served: a random key kept in the app's
 * private preferences, so it outlives a restart, and a keyed hash of a code made with it.
 */
public class PFCodeKey {

    private static final String PREF_FILE = "pf_code_key";
    private static final String KEY = "key";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static boolean exists(Context context) {
        return prefs(context).contains(KEY);
    }

    /** The code hashed with the key; the key is created on first use. */
    public static String encode(Context context, String code) throws Exception {
        String key = prefs(context).getString(KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs(context).edit().putString(KEY, key).commit();
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(code.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
