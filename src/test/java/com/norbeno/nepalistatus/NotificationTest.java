/*
 * Exercises the push path end to end. push builds a data map and hands it straight to
 * MyFirebaseMessagingService, then runs the main looper. The tests check what gets stored, counted
 * on the home badge and posted through NotificationManager, and how the notification list and the
 * details screen use the stored title, message and URL. The notification setting is switched
 * through default shared preferences under the same key the settings screen uses.
 */
package com.norbeno.nepalistatus;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.norbeno.nepalistatus.activity.CustomUrlActivity;
import com.norbeno.nepalistatus.activity.MainActivity;
import com.norbeno.nepalistatus.activity.NotificationDetailsActivity;
import com.norbeno.nepalistatus.activity.NotificationListActivity;
import com.norbeno.nepalistatus.app.MyFirebaseMessagingService;
import com.norbeno.nepalistatus.data.database.NotificationStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {

    private static void push(String title, String url) {
        // Map.of rejects null values, so a push without a URL gets a map with no "url" key.
        Map<String, String> data = url == null ? Map.of("title", title, "message", "About " + title)
                : Map.of("title", title, "message", "About " + title, "url", url);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        idle();
    }

    private static List<Notification> posted() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow NotificationManager records every posted notification for
        // inspection.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushIsStoredCountedAndNotifiedWhileTheSettingIsOn() {
        MainActivity home = start(MainActivity.class, null);
        push("Hello", "https://example.org/a");

        TextView badge = home.findViewById(R.id.notificationCount);
        assertEquals("1", badge.getText().toString());
        assertEquals(1, posted().size());
        // The pending intent's saved intent is what a tap on the notification would start.
        Intent opens = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), opens.getComponent().getClassName());
        // "from_push" marks a details screen opened from a notification. The back test relies on
        // it to land on home.
        assertTrue(opens.getBooleanExtra("from_push", false));
        assertEquals("https://example.org/a", opens.getStringExtra("url"));

        // commit writes synchronously, so the next push already sees the setting off.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("perf_notification", false).commit();
        push("Quiet", null);
        assertEquals("2", badge.getText().toString());
        // With the setting off, the push is still stored and counted (badge 2), but no second
        // notification is posted.
        assertEquals(1, posted().size());
    }

    @Test
    public void inboxNewestFirstReadOnTapAndDeleteAll() {
        NotificationStore store = new NotificationStore(RuntimeEnvironment.getApplication());
        store.addNotification("Old", "First message", null);
        // Added second, so it is expected at the top of the newest-first list.
        store.addNotification("New", "Second message", "https://example.org/b");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.notificationView).performClick();
        Activity inbox = next(home);
        assertTrue(inbox instanceof NotificationListActivity);

        RecyclerView list = inbox.findViewById(R.id.rv_recycler);
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_noti_title);
        assertEquals("New", newest.getText().toString());
        // An unread notification's title is shown in bold.
        assertEquals(Typeface.BOLD, newest.getTypeface().getStyle());
        TextView message = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_noti_sub_title);
        assertEquals("First message", message.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(inbox).getNextStartedActivity();
        assertEquals("https://example.org/b", details.getStringExtra("url"));
        // Tapping "New" marks it read, leaving only "Old" among the new notifications.
        assertEquals(1, store.getNewNotifications().size());
        assertEquals("Old", store.getNewNotifications().get(0).getTitle());

        shadowOf(inbox).clickMenuItem(R.id.menus_delete_all);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.no_data_view).getVisibility());
        // With the list empty, the delete-all menu item is hidden and the empty view is shown.
        assertFalse(((Toolbar) inbox.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menus_delete_all).isVisible());
    }

    @Test
    public void detailsReadOpensTheUrlAndPushBackLandsHome() {
        push("Page", "https://example.org/page");
        Intent fromPush = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        // Started with the exact intent from the notification, so "from_push" and "url" are
        // present.
        Activity details = start(NotificationDetailsActivity.class, fromPush);
        assertEquals("About Page", ((TextView) details.findViewById(R.id.message)).getText().toString());
        // The read button is enabled only when a URL was stored.
        assertTrue(details.findViewById(R.id.btn_read).isEnabled());

        details.findViewById(R.id.btn_read).performClick();
        Activity page = next(details);
        assertTrue(page instanceof CustomUrlActivity);
        assertEquals("Page", ((CustomUrlActivity) page).getSupportActionBar().getTitle().toString());
        // The page screen titles itself with the notification title and loads the stored URL in
        // its WebView.
        assertEquals("https://example.org/page", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back from a push-opened details screen starts home and finishes, instead of leaving the
        // app.
        details.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());

        // Without a URL, read must be disabled.
        Activity withoutUrl = start(NotificationDetailsActivity.class, new Intent().putExtra("title", "Plain"));
        assertFalse(withoutUrl.findViewById(R.id.btn_read).isEnabled());
    }
}
