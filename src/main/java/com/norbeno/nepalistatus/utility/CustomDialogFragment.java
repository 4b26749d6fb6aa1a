/*
 * Shows a yes/no dialog whose title, message and button labels come from the arguments bundle, and
 * reports the user's choice to the hosting activity together with an id string. newInstance packs
 * the arguments, and onAttach captures the host as the callback. onCreateDialog then inflates the
 * layout, reads the arguments, binds the views and sets the text, in that order, before building
 * the dialog.
 */
package com.norbeno.nepalistatus.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norbeno.nepalistatus.R;

public class CustomDialogFragment extends DialogFragment {

    private Activity activity;
    private ResultCallback callback;

    /**
     * Receives true for the positive button and false for the negative, plus the id text passed to
     * newInstance.
     */
    public interface ResultCallback {
        void onResult(Boolean result, String id);
    }

    private String title;
    private String message;
    private String yesLabel;
    private String noLabel;
    private String viewIdText;

    private TextView titleView;
    private TextView messageView;

    public static CustomDialogFragment newInstance(String title, String message, String yes, String no, String viewIdText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("yes", yes);
        bundle.putString("no", no);
        // This key must match the one readArguments reads back.
        bundle.putString("view_id_tex", viewIdText);
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // make sure the host activity has implemented the callback
        try {
            callback = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString());
        }
    }

    /**
     * Leaves every field null when no arguments were set.
     */
    public void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            yesLabel = getArguments().getString("yes");
            noLabel = getArguments().getString("no");
            viewIdText = getArguments().getString("view_id_tex");
        }
    }

    public void bindViews(View view) {
        titleView = view.findViewById(R.id.dialog_title);
        messageView = view.findViewById(R.id.dialog_text);
    }

    /**
     * bindViews must run first, or the views are null and this throws.
     */
    public void bindText() {
        titleView.setText(title);
        messageView.setText(message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent, since the dialog supplies its own container.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_custom_dialog, null);

        readArguments();
        bindViews(view);
        bindText();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view).setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                callback.onResult(true, viewIdText);
            }
        }).setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // AlertDialog also dismisses the dialog after either button's listener runs.
                if (dialog != null) {
                    callback.onResult(false, viewIdText);
                }
            }
        });
        return builder.create();
    }
}
