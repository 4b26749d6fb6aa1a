/*
 * Lists authors from a bundled JSON asset in a two-column grid, and tapping an author's card opens
 * ItemListActivity with that author's quotes. onCreate fixes the order: fields, then views and
 * adapter, then the asset read and parse, then the click listener. The authors list created in
 * initFields is the one passed to the adapter, and the click handler indexes into it. Interstitial
 * and banner ads are requested through AdManager during setup and again on every resume.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.AuthorAdapter;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.home.Author;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.AdManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAuthorActivity extends BaseActivity {

    private Context context;
    private Activity activity;
    private AuthorAdapter adapter;
    /**
     * Filled only by parseAuthors, and handed to the adapter in initViews.
     */
    private ArrayList<Author> authors;
    private RecyclerView recyclerView;

    /**
     * Expects {"items":[{"author_name","author_img","quotes":[...]}]}. A missing key throws
     * JSONException partway through, so authors parsed before it stay in the list, but the
     * shuffle, the adapter refresh and hideStatusViews are skipped.
     */
    private void parseAuthors(String response) {
        try {
            JSONArray jArray = new JSONObject(response).getJSONArray("items");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObjAuth = jArray.getJSONObject(i);
                String name = jObjAuth.getString("author_name");
                String image = jObjAuth.getString("author_img");
                ArrayList<String> quotes = new ArrayList<>();
                JSONArray jArrayQuote = jObjAuth.getJSONArray("quotes");
                for (int j = 0; j < jArrayQuote.length(); j++) {
                    // Non-string entries are turned into text, so ["a", 3] yields the quotes "a"
                    // and "3".
                    quotes.add(jArrayQuote.get(j).toString());
                }
                authors.add(new Author(name, image, quotes));
            }
            // Order changes on every launch; click positions still match because both read the
            // same shuffled list.
            Collections.shuffle(authors);
            adapter.notifyDataSetChanged();
            hideStatusViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initViews, which passes authors to the adapter.
     */
    private void initFields() {
        activity = this;
        context = getApplicationContext();
        authors = new ArrayList<>();
    }

    private void initViews() {
        setContentView(R.layout.activity_common_recycler);
        recyclerView = findViewById(R.id.rvCommon);
        // Two columns, so 5 authors fill 3 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2, RecyclerView.VERTICAL,false));
        adapter = new AuthorAdapter(context, activity, authors);
        recyclerView.setAdapter(adapter);

        initToolbar();
        setupToolbar(true);
        setActionBarTitle(getString(R.string.author_list));
        enableHomeButton();
    }

    private void initData() {
        showLoading();
        loadJsonFromAssets();
        AdManager.getInstance(context).tryShowInterstitial();
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));
    }

    private void loadJsonFromAssets() {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            String temp;
            // readLine drops line breaks, which JSON treats as whitespace, so the joined text
            // still parses.
            bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("json/authors/author_quotes.json")));
            while ((temp = bufferedReader.readLine()) != null)
                stringBuffer.append(temp);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // If open failed, bufferedReader is still null; the exception from close is caught
                // by the catch below.
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On a failed read this gets empty or partial text, and parseAuthors ends in its
        // JSONException catch.
        parseAuthors(stringBuffer.toString());
    }

    public void setupItemClicks() {
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // Uses the adapter position as an index into authors.
                final Author author = authors.get(position);

                if (v.getId() == R.id.card_view) {
                    ActivityNavigator.getInstance().startWithList(activity, ItemListActivity.class, author.getQuotes(), false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        initViews();
        // initData must follow initViews, because parsing refreshes the adapter.
        initData();
        // The adapter must exist before a listener can be attached.
        setupItemClicks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and on each return to this screen.
        AdManager.getInstance(context).showInterstitial(activity);
    }
}
