/*
 * Tests the all-quotes screen and the search screen, both reached from home. The all-quotes test
 * expects every quote from both assets in QuoteReader order. The search tests type words into the
 * field, press the button and check the result list, the empty view and the intent a tap produces.
 * The expected matches come from the bundled quote text.
 */
package com.norbeno.nepalistatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.activity.AllQuoteActivity;
import com.norbeno.nepalistatus.activity.DetailsActivity;
import com.norbeno.nepalistatus.activity.MainActivity;
import com.norbeno.nepalistatus.activity.SearchActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The field is filled before the button is clicked, since the click reads the field. Idling
     * then lets posted result updates run.
     */
    private static void search(Activity activity, String words) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(words);
        activity.findViewById(R.id.btn_search).performClick();
        idle();
    }

    @Test
    public void allQuotesListsBothAssetsAndOpensOne() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.txt_see_all_random).performClick();
        Activity all = next(home);

        assertTrue(all instanceof AllQuoteActivity);
        // 18 is the combined quote count of the category and author assets.
        assertEquals(18, list(all, R.id.rvContent).getAdapter().getItemCount());
        // Row 13 may lie below the visible area. Scrolling and idling lay it out, so
        // findViewHolderForAdapterPosition does not return null.
        list(all, R.id.rvContent).scrollToPosition(13);
        idle();
        list(all, R.id.rvContent).findViewHolderForAdapterPosition(13).itemView.performClick();
        Activity details = next(all);
        assertEquals("Plant today what you want to rest under tomorrow.", ((TextView) details.findViewById(R.id.txt_quote)).getText().toString());
    }

    @Test
    public void typedWordsFindTheirQuotesAndOpenOne() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.imgBtnSearch).performClick();
        Activity search = next(home);
        assertTrue(search instanceof SearchActivity);

        // Upper-case "RIVER" must match the lower-case "river" in the quotes, so matching ignores
        // case.
        search(search, "RIVER");
        assertEquals(2, list(search, R.id.rv_search).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.no_data_view).getVisibility());

        list(search, R.id.rv_search).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_container).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("index", -1));
        // Only the matches are passed as "item", with the tapped row's position as "index".
        assertEquals(List.of("A calm river still reaches the sea.", "Success is a river fed by many small streams."),
                details.getStringArrayListExtra("item"));
    }

    @Test
    public void everyWordMustMatchAndNothingFoundSaysSo() {
        SearchActivity search = start(SearchActivity.class, null);

        // With two spaces between them, both words must match, which leaves one quote. The extra
        // space must not act as an empty word.
        search(search, "river  sea");
        assertEquals(1, list(search, R.id.rv_search).getAdapter().getItemCount());

        // A blank query returns nothing and shows the empty view, as an unmatched word does.
        search(search, "  ");
        assertEquals(0, list(search, R.id.rv_search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_view).getVisibility());

        search(search, "elephant");
        assertEquals(0, list(search, R.id.rv_search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_view).getVisibility());
    }
}
