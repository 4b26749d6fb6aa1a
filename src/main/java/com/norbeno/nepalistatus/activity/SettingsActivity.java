/*
 * Hosts a framework preference fragment, built from the preferences XML resource, below the app's
 * toolbar.
 */
package com.norbeno.nepalistatus.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.norbeno.nepalistatus.R;

/**
 * Edits the default preferences that PreferenceHelper reads: push notifications and font size.
 */
public class SettingsActivity extends BaseActivity {

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setupToolbar(true);
        setActionBarTitle(getString(R.string.settings));
        enableHomeButton();

        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // The framework fragment manager is used because PreferenceFragment is a framework
            // fragment, not an androidx one.
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }
}
