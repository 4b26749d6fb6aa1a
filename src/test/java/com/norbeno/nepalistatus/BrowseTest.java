/*
 * Checks that the home screen, the see-all screens and the quote list open one another and pass
 * quotes along. Every test starts a screen through AppTest.start, clicks a view and then either
 * starts the requested screen with next or inspects the intent the click produced. The expected
 * counts (four categories, three authors, three quotes in a category, two for the first author)
 * come from the bundled assets.
 */
package com.norbeno.nepalistatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.activity.AllAuthorActivity;
import com.norbeno.nepalistatus.activity.AllCategoryActivity;
import com.norbeno.nepalistatus.activity.DetailsActivity;
import com.norbeno.nepalistatus.activity.ItemListActivity;
import com.norbeno.nepalistatus.activity.MainActivity;
import com.norbeno.nepalistatus.data.database.FavoriteDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this helper
     * only works for rows that are already on screen.
     */
    private static View row(Activity activity, int recycler, int position) {
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cardName(Activity activity, int recycler, int position) {
        return ((TextView) row(activity, recycler, position).findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void homeCategoryCardListsThatCategorysQuotes() {
        MainActivity home = start(MainActivity.class, null);
        // The name is read first because the test does not assume which category sits at position
        // 1. The expected first quote is then looked up by that name.
        String category = cardName(home, R.id.rvCategories, 1);

        row(home, R.id.rvCategories, 1).findViewById(R.id.card_view).performClick();
        Activity list = next(home);

        assertTrue(list instanceof ItemListActivity);
        RecyclerView quotes = list.findViewById(R.id.rvContent);
        // Each category in the assets has three quotes.
        assertEquals(3, quotes.getAdapter().getItemCount());
        TextView first = row(list, R.id.rvContent, 0).findViewById(R.id.item_title);
        assertEquals(Map.of("Life", "Life is a long road; walk it one morning at a time.",
                "Love", "Love is the tea you make for someone before they ask.",
                "Friendship", "A friend is the one who climbs the hill beside you.",
                "Success", "Small steps every day become mountains behind you.").get(category), first.getText().toString());
    }

    @Test
    public void seeAllScreensHoldEveryCardAndOpenItsQuotes() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.txt_see_all_author).performClick();
        Activity authors = next(home);

        assertTrue(authors instanceof AllAuthorActivity);
        assertEquals(3, ((RecyclerView) authors.findViewById(R.id.rvCommon)).getAdapter().getItemCount());
        // The loading view must be hidden once the cards have loaded.
        assertEquals(View.GONE, authors.findViewById(R.id.loading_view).getVisibility());
        row(authors, R.id.rvCommon, 0).findViewById(R.id.card_view).performClick();
        // The author card passes that author's quotes as the "item" string list. The first author
        // has two.
        assertEquals(2, shadowOf(authors).getNextStartedActivity().getStringArrayListExtra("item").size());

        home.findViewById(R.id.txt_see_all_category).performClick();
        Activity categories = next(home);
        assertTrue(categories instanceof AllCategoryActivity);
        assertEquals(4, ((RecyclerView) categories.findViewById(R.id.rvCommon)).getAdapter().getItemCount());
        assertEquals(View.GONE, categories.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void listMarksFavoritesAndOpensDetails() {
        ArrayList<String> quotes = new ArrayList<>(List.of("One", "Two", "Three"));
        // The favorite is stored before the list starts, so the list must read the store when it
        // is created in order to mark "Two".
        new FavoriteDao(RuntimeEnvironment.getApplication()).addFavorite("Two");
        Activity list = start(ItemListActivity.class, new Intent().putExtra("item", quotes));

        assertEquals(View.GONE, row(list, R.id.rvContent, 0).findViewById(R.id.img_marker).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.rvContent, 1).findViewById(R.id.img_marker).getVisibility());

        row(list, R.id.rvContent, 2).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A row tap sends its own position as "index" and the whole list as "item", so details can
        // browse from that quote.
        assertEquals(2, details.getIntExtra("index", -1));
        assertEquals(quotes, details.getStringArrayListExtra("item"));
    }
}
