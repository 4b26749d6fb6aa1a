package com.norbeno.nepalistatus.utility;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Keeps the home screen's fragment manager, through which app-wide dialogs such as the exit
 * confirmation are shown.
 */
public class AppHelper {

    private static FragmentManager fragmentManager;

    public static void initialize(Activity activity, FragmentManager manager) {
        fragmentManager = manager;
    }

    public static FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
