/*
 * Drives DetailsActivity directly with an "index" and an "item" list of three quotes and checks
 * the browsing buttons, the favorite toggle and both share options. Favorites are checked through
 * a separate FavoriteDao over the same application, which works because the screen writes to the
 * shared store. Sharing goes through an option dialog, so the share helper clicks, runs the main
 * looper, picks an item and runs it again before reading the started intent.
 */
package com.norbeno.nepalistatus;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.norbeno.nepalistatus.activity.DetailsActivity;
import com.norbeno.nepalistatus.data.database.FavoriteDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppTest {

    /**
     * "index" picks which of the three quotes is shown first.
     */
    private static DetailsActivity open(int index) {
        ArrayList<String> quotes = new ArrayList<>(List.of("First", "Second", "Third"));
        return start(DetailsActivity.class, new Intent().putExtra("index", index).putExtra("item", quotes));
    }

    private static String quote(DetailsActivity details) {
        return ((TextView) details.findViewById(R.id.txt_quote)).getText().toString();
    }

    @Test
    public void browsesTheListAndStopsAtTheEnds() {
        DetailsActivity details = open(1);
        assertEquals("Second", quote(details));

        details.findViewById(R.id.btn_next).performClick();
        assertEquals("Third", quote(details));
        // From index 2, the last quote, next must be disabled.
        assertFalse(details.findViewById(R.id.btn_next).isEnabled());

        details.findViewById(R.id.btn_previous).performClick();
        // Two steps back from index 2 reach index 0, where previous must be disabled.
        details.findViewById(R.id.btn_previous).performClick();
        assertEquals("First", quote(details));
        assertFalse(details.findViewById(R.id.btn_previous).isEnabled());
    }

    @Test
    public void favoriteTurnsOnAndOff() {
        DetailsActivity details = open(0);
        FavoriteDao favorites = new FavoriteDao(RuntimeEnvironment.getApplication());
        Button favorite = details.findViewById(R.id.btn_favorite);

        favorite.performClick();
        // The favorite row keeps the quote text as its details.
        assertEquals("First", favorites.getFavorites().get(0).getDetails());
        assertEquals(details.getString(R.string.remove_favorite), favorite.getText().toString());

        favorite.performClick();
        assertTrue(favorites.getFavorites().isEmpty());
        assertEquals(details.getString(R.string.add_favorite), favorite.getText().toString());
    }

    private static Intent share(DetailsActivity details, int option) {
        details.findViewById(R.id.btn_share).performClick();
        // The option dialog is shown through posted work, so the looper must run before the dialog
        // exists.
        idle();
        // Item 0 of the dialog shares text and item 1 shares a picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void sharesTextAndPicture() {
        DetailsActivity details = open(2);

        Intent text = share(details, 0);
        assertEquals(Intent.ACTION_CHOOSER, text.getAction());
        // The chooser wraps the actual send intent, which carries the quote as EXTRA_TEXT.
        assertEquals("Third", text.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        Intent picture = share(details, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", picture.getType());
        Uri uri = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.norbeno.nepalistatus.provider", uri.getAuthority());
        // The picture goes out as a content URI of the app's own provider, so no storage
        // permission may be requested.
        assertNull(shadowOf(details).getLastRequestedPermission());
    }
}
