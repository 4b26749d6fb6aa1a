/*
 * Offers a two-item list for sharing. Item 0 sends the given text as plain text. Item 1 writes the
 * given bitmap to a PNG in the activity's external cache and shares it through a content URI,
 * together with a line promoting the app. The context, bitmap, text and activity come from the
 * constructor and are kept in fields for the click handler; each share is posted to the main
 * looper and launched through a system chooser.
 */
package com.norbeno.nepalistatus.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norbeno.nepalistatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@SuppressLint("ValidFragment")
public class ShareDialogFragment extends DialogFragment {

    Context context;
    Bitmap bitmap;
    String shareText;
    Activity activity;

    /**
     * The fields are set only by this constructor; nothing is stored in the fragment's arguments.
     */
    @SuppressLint("ValidFragment")
    public ShareDialogFragment(Context context, Bitmap bitmap, String shareText, Activity activity){
        this.context = context;
        this.bitmap = bitmap;
        this.shareText = shareText;
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.share_dialog_text)
                .setItems(R.array.set_share_options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {


                            case 0:

                                // Posting to the main looper runs the launch after the click
                                // callback has returned.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                        sendIntent.setType("text/plain");
                                        // This is the fragment's own startActivity, so the
                                        // fragment must still be attached when the posted task
                                        // runs.
                                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
                                    }
                                });
                                break;
                            case 1:

                                Handler handler1 = new Handler(Looper.getMainLooper());
                                handler1.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The app's own external cache dir needs no storage permission from KitKat on
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || PermissionUtils.checkOrRequestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, 114)) {
                                            try {

                                                //Save Image
                                                String fileName = "Wallpaper-" + new Random().nextInt(10000);
                                                File file = new File(activity.getExternalCacheDir(), fileName + ".png");
                                                try (FileOutputStream fOut = new FileOutputStream(file)) {
                                                    // The quality value is ignored for lossless PNG, and
                                                    // try-with-resources closes the stream even if
                                                    // writing fails.
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                                    fOut.flush();
                                                }
                                                // Makes the file readable by all users, not only by
                                                // the app.
                                                file.setReadable(true, false);

                                                final String APP_PACKAGE_NAME = activity.getPackageName();

                                                //Share Intent
                                                Intent share = new Intent(Intent.ACTION_SEND);
                                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // The message appends the app's store listing
                                                // address, built from its package name, so it
                                                // matches whatever id the build uses.
                                                share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + " " + "https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME);
                                                // The authority must equal the FileProvider
                                                // authority declared in the manifest, and that
                                                // provider's paths must cover the external cache
                                                // directory, or getUriForFile throws.
                                                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.norbeno.nepalistatus.provider", file));
                                                share.setType("image/png");
                                                startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(activity, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
        return builder.create();
    }
}
