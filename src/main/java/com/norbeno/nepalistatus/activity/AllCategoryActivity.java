/*
 * Lists quote categories from a bundled JSON asset in a two-column grid, and tapping a card opens
 * ItemListActivity with that category's quotes. The categories list made in initFields is passed
 * to the adapter, filled by the parse, and indexed by the click handler, so onCreate must keep its
 * order: fields, views, data, clicks. A second banner is also placed in banner_container through
 * AudienceNetworkAds, alongside the AdManager interstitial and banner.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.CategoryAdapter;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.home.Category;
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

public class AllCategoryActivity extends BaseActivity {

    private Context context;
    private Activity activity;
    private CategoryAdapter adapter;
    /**
     * Filled only by parseCategories; the same instance backs the adapter and the click lookups.
     */
    private ArrayList<Category> categories;
    private RecyclerView recyclerView;

    /**
     * Clears banner_container before adding the new AdView, so repeated calls replace the banner
     * instead of stacking views. The listener overrides four callbacks and each body is empty.
     */
    private void loadBannerAd(AdSize size) {
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", size);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Needs setContentView to have run, or findViewById returns null.
        adContainer.removeAllViewsInLayout();
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }


    /**
     * Each item needs "category_name", "category_img" and a "quotes" array. A missing key throws
     * JSONException: categories added before it remain, but there is no shuffle, no refresh and no
     * hideStatusViews.
     */
    private void parseCategories(String response) {
        try {
            JSONArray cArray = new JSONObject(response).getJSONArray("items");
            for (int i = 0; i < cArray.length(); i++) {
                JSONObject cObj = cArray.getJSONObject(i);
                String title = cObj.getString("category_name");
                String image = cObj.getString("category_img");
                ArrayList<String> quotes = new ArrayList<>();
                JSONArray quoteArray = cObj.getJSONArray("quotes");
                for (int j = 0; j < quoteArray.length(); j++) {
                    // Elements are stringified, so a number 7 in the array becomes the quote "7".
                    quotes.add(quoteArray.get(j).toString());
                }
                categories.add(new Category(title, image, quotes));
            }
            // Shuffled before notify, so the grid and the click lookups share one random order.
            Collections.shuffle(categories);
            adapter.notifyDataSetChanged();
            hideStatusViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before initViews so the adapter receives the list that parsing fills later.
     */
    private void initFields() {
        activity = this;
        context = getApplicationContext();
        categories = new ArrayList<>();
    }

    private void initViews() {
        setContentView(R.layout.activity_common_recycler);
        recyclerView =  findViewById(R.id.rvCommon);
        // Vertical two-column grid: 7 categories take 4 rows, with the last row half full.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2,RecyclerView.VERTICAL,false));
        adapter = new CategoryAdapter(context, activity, categories);
        recyclerView.setAdapter(adapter);

        initToolbar();
        setupToolbar(true);
        setActionBarTitle(getString(R.string.category_list));
        enableHomeButton();
    }

    private void initData() {
        showLoading();
        // Reads synchronously on the main thread, then parses; the interstitial and banner
        // requests follow.
        loadJsonFromAssets();
        AdManager.getInstance(context).tryShowInterstitial();
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));
    }

    private void loadJsonFromAssets() {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            String temp;
            // Lines are joined without separators; JSON's newlines are only whitespace, so parsing
            // is unaffected.
            bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("json/categories/category_quotes.json")));
            while ((temp = bufferedReader.readLine()) != null)
                stringBuffer.append(temp);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // A failed open leaves the reader null; the exception from close lands in the
                // catch below.
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even after an IOException, so empty or partial text reaches parseCategories and
        // fails there as JSONException.
        parseCategories(stringBuffer.toString());
    }

    public void setupItemClicks() {
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // The position from the adapter is used directly as an index into categories.
                final Category category = categories.get(position);

                if (v.getId() == R.id.card_view) {
                    // Only a tap whose view is the card opens the list; other view ids do nothing.
                    ActivityNavigator.getInstance().startWithList(activity, ItemListActivity.class, category.getQuotes(), false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        initViews();
        initData();
        setupItemClicks();
        // Initialised after setContentView and before loadBannerAd, so the banner container exists
        // and the SDK is started when the AdView loads.
        AudienceNetworkAds.initialize(this);
        loadBannerAd(AdSize.BANNER_HEIGHT_50);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's home arrow, enabled in initViews, closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after onCreate.
        AdManager.getInstance(context).showInterstitial(activity);
    }
}
