package com.norbeno.nepalistatus.utility;

import android.app.Activity;

import com.norbeno.nepalistatus.R;

/**
 * Asks before leaving the app; the answer reaches the activity's onResult with EXIT_ID.
 */
public class ExitHelper {

    public static final String EXIT_ID = "exit_app";

    public static void confirmExit(Activity activity) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(activity.getString(R.string.app_name),
                activity.getString(R.string.exit_message), activity.getString(R.string.yes), activity.getString(R.string.no), EXIT_ID);
        dialog.show(AppHelper.getFragmentManager(), "dialog_fragment");
    }
}
