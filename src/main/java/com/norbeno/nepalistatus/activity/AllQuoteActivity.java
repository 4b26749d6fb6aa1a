/*
 * Loads every bundled quote once when the screen is created and shows them in a list. Tapping a
 * row passes its position and this same list to the details screen, which can then step through
 * all quotes from there.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.SearchAdapter;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.QuoteReader;

import java.util.ArrayList;

/**
 * Lists every quote of the bundled category and author assets; a quote opens its details.
 */
public class AllQuoteActivity extends BaseActivity {

    private Activity activity;
    private ArrayList<String> quotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        // Read before the adapter is built, since the adapter and the click handler both use this
        // one list.
        this.quotes = QuoteReader.readAllQuotes(this);

        setContentView(R.layout.activity_item_list);
        RecyclerView recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchAdapter adapter = new SearchAdapter(getApplicationContext(), activity, quotes);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes quotes directly, because the adapter shows that same list
                // in the same order.
                ActivityNavigator.getInstance().startWithIndex(activity, DetailsActivity.class, position, quotes, false);
            }
        });
        recyclerView.setAdapter(adapter);

        setupToolbar(true);
        setActionBarTitle(getString(R.string.all_quotes));
        enableHomeButton();
    }
}
