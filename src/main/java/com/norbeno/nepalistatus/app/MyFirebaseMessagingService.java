/*
 * Handles each incoming data message in a fixed order. The values are written to the notification
 * store first, so the returned row id can serve as both the system notification's id and its
 * pending intent's request code. The broadcast is sent whether or not the notification setting is
 * on, so the inbox count stays current even when nothing is shown.
 */
package com.norbeno.nepalistatus.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.activity.NotificationDetailsActivity;
import com.norbeno.nepalistatus.data.database.NotificationStore;
import com.norbeno.nepalistatus.data.preference.PreferenceHelper;

import java.util.Map;

/**
 * Stores each push in the notification inbox, tells the home screen to recount its badge and,
 * when the setting allows it, shows a system notification that opens the push's details.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A key that the message lacks yields null here, and that null is passed on to the store
        // and to the notification.
        String title = data.get("title");
        String message = data.get("message");
        String url = data.get("url");

        int id = new NotificationStore(getApplicationContext()).addNotification(title, message, url);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("new_notification"));

        if (PreferenceHelper.getInstance(getApplicationContext()).isPerfNotificationEnabled()) {
            showNotification(id, title, message, url);
        }
    }

    private void showNotification(int id, String title, String message, String url) {
        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        intent.putExtra("from_push", true);
        // The activity is started from outside any activity, which needs NEW_TASK; CLEAR_TASK
        // drops the app's existing screens first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A distinct request code per notification keeps separate pending intents, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this can run on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
