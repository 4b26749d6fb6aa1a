/*
 * Covers the favorites screen and the settings screen, both reached from the home navigation. The
 * favorites test seeds two quotes through FavoriteDao, then taps, deletes one and clears all,
 * checking the list and the store after each step. The settings test changes the stored font size
 * and notification switch and checks that a new DetailsActivity uses that size and that
 * PreferenceHelper reads the switch.
 */
package com.norbeno.nepalistatus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.activity.DetailsActivity;
import com.norbeno.nepalistatus.activity.FavoriteActivity;
import com.norbeno.nepalistatus.activity.MainActivity;
import com.norbeno.nepalistatus.activity.SettingsActivity;
import com.norbeno.nepalistatus.data.database.FavoriteDao;
import com.norbeno.nepalistatus.data.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoritesSettingsTest extends AppTest {

    @Test
    public void favoritesListDeleteOneAndClearAll() {
        FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
        // "Older" is added first. The list is expected newest first, so it lands at position 1.
        dao.addFavorite("Older");
        dao.addFavorite("Newer");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.nav_favorites).performClick();
        Activity favorites = next(home);
        assertTrue(favorites instanceof FavoriteActivity);
        RecyclerView list = favorites.findViewById(R.id.rvCommon);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_container).performClick();
        Intent details = shadowOf(favorites).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped favorite is found by applying "index" to the passed "item" list, whatever
        // order that list has.
        assertEquals("Older", details.getStringArrayListExtra("item").get(details.getIntExtra("index", -1)));

        // Position 0 holds "Newer", so only "Older" remains in the store.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Older", dao.getFavorites().get(0).getDetails());

        shadowOf(favorites).clickMenuItem(R.id.menus_delete_all);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(dao.getFavorites().isEmpty());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void settingsFontSizeReachesTheQuote() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.nav_settings).performClick();
        Activity settings = next(home);
        assertTrue(settings instanceof SettingsActivity);
        // Settings use the framework PreferenceFragment, so it is found through the platform
        // fragment manager, not the support one.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);

        assertTrue(((SwitchPreference) fragment.findPreference("perf_notification")).isChecked());
        ListPreference fontSize = (ListPreference) fragment.findPreference("pref_font_size");
        // The default font size is "18" and the notification switch defaults to on.
        assertEquals("18", fontSize.getValue());
        // ListPreference.setValue persists the value, so a screen started later reads 26.
        fontSize.setValue("26");
        ((SwitchPreference) fragment.findPreference("perf_notification")).setChecked(false);
        assertEquals(false, PreferenceHelper.getInstance(settings).isPerfNotificationEnabled());

        ArrayList<String> quotes = new ArrayList<>(List.of("Quote"));
        // No "index" is given, so the first and only quote is expected.
        DetailsActivity details = start(DetailsActivity.class, new Intent().putExtra("item", quotes));
        // 26 sp is converted to pixels with the same display metrics the TextView uses. The 0.01
        // tolerance absorbs float rounding.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, details.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) details.findViewById(R.id.txt_quote)).getTextSize(), 0.01f);
    }
}
