/*
 * Loads all bundled quotes once, then on each press of the search button filters them into a
 * results list that the adapter shows. The results list is cleared and refilled in place, so the
 * adapter built with it always sees the current matches. The same list goes to the details screen
 * when a result is tapped.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.SearchAdapter;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.QuoteReader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the bundled quotes that contain every typed word, ignoring case; a result opens its
 * details.
 */
public class SearchActivity extends BaseActivity {

    private Activity activity;
    private ArrayList<String> quotes;
    private ArrayList<String> results;
    private SearchAdapter adapter;
    private EditText searchField;


    //Init layout views
    private void setupViews(){
        setContentView(R.layout.activity_search);

        this.searchField = findViewById(R.id.edt_search);
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new SearchAdapter(getApplicationContext(), activity, results);
        recyclerView.setAdapter(adapter);

        setupToolbar(true);
        setActionBarTitle(getString(R.string.search));
        enableHomeButton();
    }


    private void setupListeners(){
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Positions index the results, not all quotes, so the details screen steps only
                // through the matches.
                ActivityNavigator.getInstance().startWithIndex(activity, DetailsActivity.class, position, results, false);
            }
        });

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(searchField.getText().toString());
            }
        });
    }


    //An empty query finds nothing
    private void search(String query){
        // Example: "  Love  Life " trims and lowers to "love  life", then splits on runs of
        // whitespace into ["love", "life"]. Locale.ROOT keeps the lowering the same whatever the
        // device language.
        String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        this.results.clear();
        for (String quote : quotes) {
            String text = quote.toLowerCase(Locale.ROOT);
            // Starting from false for a blank query matters: a blank query splits into a single
            // empty word, and every text contains "", so without this check all quotes would
            // match.
            boolean found = !query.trim().isEmpty();
            for (String word : words) {
                // Each word is a plain substring test, so "love" also matches "lovely", and the
                // words may appear in any order.
                found = found && text.contains(word);
            }
            if (found) {
                this.results.add(quote);
            }
        }
        this.adapter.notifyDataSetChanged();

        if (this.results.isEmpty()) {
            showNoData();
        } else {
            hideStatusViews();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.quotes = QuoteReader.readAllQuotes(this);
        this.results = new ArrayList<>();

        setupViews();

        setupListeners();
    }
}
