/*
 * Reads user settings from the default shared preferences: whether notifications are on, which
 * defaults to true, and the chosen font size, which defaults to a string resource. Callers get the
 * single instance through getInstance, and it must be called with a Context first because the
 * constructor reads the stored context.
 */
package com.norbeno.nepalistatus.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norbeno.nepalistatus.R;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    /**
     * Set only on the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context appContext;

    private SharedPreferences quotationPrefs;
    private SharedPreferences defaultPrefs;
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
        quotationPrefs = appContext.getSharedPreferences("quotation_app", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = quotationPrefs.edit();
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public boolean isPerfNotificationEnabled(){
        return defaultPrefs.getBoolean("perf_notification", true);
    }

    public String getFontSize(){
        return defaultPrefs.getString("pref_font_size", appContext.getResources().getString(R.string.default_text));
    }
}
