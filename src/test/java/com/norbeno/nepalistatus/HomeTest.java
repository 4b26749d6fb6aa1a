/*
 * Tests the home screen: its category and author cards, the random-quote pager, the notification
 * badge, the back-press confirmation and the ad banner. It also checks that the pager's timer
 * thread ends when the activity is destroyed. That check compares the set of live threads before
 * and after setup, so it only sees Timer threads created by this screen.
 */
package com.norbeno.nepalistatus;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norbeno.nepalistatus.activity.MainActivity;
import com.norbeno.nepalistatus.data.database.NotificationStore;
import com.norbeno.nepalistatus.utility.QuoteReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsCardsPagerAndBadge() {
        // Seeded before the screen starts so the badge counts one unread notification on creation.
        new NotificationStore(RuntimeEnvironment.getApplication()).addNotification("Hello", "New quotes", null);
        MainActivity activity = start(MainActivity.class, null);

        RecyclerView categories = activity.findViewById(R.id.rvCategories);
        RecyclerView authors = activity.findViewById(R.id.rvAuthors);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals(3, authors.getAdapter().getItemCount());
        TextView name = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name);
        // Any of the four names is accepted at position 0, so the test does not depend on the card
        // order.
        assertTrue(List.of("Life", "Love", "Friendship", "Success").contains(name.getText().toString()));

        ViewPager pager = activity.findViewById(R.id.pagerRandomQuote);
        // The pager holds ten quotes, and the first page must be one of the quotes QuoteReader
        // returns.
        assertEquals(10, pager.getAdapter().getCount());
        TextView page = pager.getChildAt(0).findViewById(R.id.txt_title);
        assertTrue(QuoteReader.readAllQuotes(activity).contains(page.getText().toString()));

        TextView badge = activity.findViewById(R.id.notificationCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // Loading must end with the loading view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void quoteRotationStopsWhenTheScreenIsDestroyed() throws InterruptedException {
        // A snapshot is taken first so threads that already exist, including timers from other
        // tests, are ignored.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).collect(Collectors.toList());
        assertFalse(timers.isEmpty());

        home.destroy();
        for (Thread timer : timers) {
            // The join waits up to five seconds, so a timer that was not cancelled fails the
            // assertion instead of hanging the test.
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void backAsksAndOnlyYesFinishes() {
        MainActivity activity = start(MainActivity.class, null);

        // Back only shows the exit dialog. Idling lets it appear before its button is looked up.
        activity.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative answer must leave the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAdsLeaveNoEmptyBanner() {
        MainActivity activity = start(MainActivity.class, null);

        // Ads cannot load under the test runner. The ads view must end up gone, but the banner
        // container still holds the AdView.
        assertEquals(View.GONE, activity.findViewById(R.id.adsView).getVisibility());
        LinearLayout container = activity.findViewById(R.id.banner_container);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
