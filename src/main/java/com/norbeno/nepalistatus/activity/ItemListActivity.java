/*
 * Shows a list of quote strings passed in the launching intent, marks each one that matches a
 * stored favorite, and opens a details screen at the tapped position. onCreate reads the intent in
 * initData, builds the RecyclerView around the items list in setupContent, then starts ads and
 * wires clicks. The adapter must exist before setupItemClicks runs. onResume then calls
 * refreshItems, which rebuilds items from itemNames and the favorites store each time the screen
 * comes back to the front, so favorite marks changed on other screens show up. itemNames and items
 * share the same order, so an adapter position is also an index into itemNames.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.ItemAdapter;
import com.norbeno.nepalistatus.data.database.FavoriteDao;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.item.ItemData;
import com.norbeno.nepalistatus.model.favorite.FavoriteItem;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.AdManager;

import java.util.ArrayList;
import java.util.List;

public class ItemListActivity extends BaseActivity {

    /**
     * Quote strings from the launching intent's "item" extra. They are the source for items and
     * the list handed to DetailsActivity.
     */
    private ArrayList<String> itemNames;

    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    /**
     * Same list object given to ItemAdapter in setupContent. refreshItems clears and refills it
     * instead of reassigning it, so the field keeps pointing at the list passed to the adapter.
     */
    private ArrayList<ItemData> items;
    private FavoriteDao favoriteStore;
    /**
     * Snapshot of the stored favorites, taken again on each refreshItems call. Only the matching
     * loop reads it.
     */
    private List<FavoriteItem> favorites;


    private void loadBannerAd(AdSize adSize) {
        // Facebook Audience Network banner. onCreate calls AudienceNetworkAds.initialize right
        // before this method.
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", adSize);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Clears the container first, so a repeat call replaces the banner instead of stacking a
        // second one.
        adContainer.removeAllViewsInLayout();
        adContainer.addView(adView);

        // Create an ad listener to get notified when the ad is loaded
        AdListener listener = new AdListener() {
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
        };
        // Every callback is empty, so load results and clicks have no effect on this screen.
        adView.setAdListener(listener);

        // Request an ad
        adView.loadAd();
    }


    //Init data fields
    private void initData(){
        // activity and context must be set first because setupContent passes both to ItemAdapter.
        this.activity = this;
        this.context = activity.getApplicationContext();

        //Init data collection
        this.favorites = new ArrayList<>();
        this.items = new ArrayList<>();

        //Get items from previous screen
        Intent i = getIntent();
        if(i != null){
            // Reads the list stored under the "item" key; every row shown on this screen comes
            // from it.
            this.itemNames = i.getStringArrayListExtra("item");
        }
    }


    //Init layout views
    private void setupContent(){
        //Setup Content View
        setContentView(R.layout.activity_item_list);
        this.recyclerView = findViewById(R.id.rvContent);
        // Vertical, non-reversed list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // items is still empty here. It is filled by refreshItems on the first onResume.
        this.adapter = new ItemAdapter(context,activity,items);
        this.recyclerView.setAdapter(adapter);
        findStatusViews();

        //Setup toolbar
        setupToolbar(true);
        setActionBarTitle(getString(R.string.quote_list));
        enableHomeButton();
    }

    //Load banner ads
    private void loadAds(){
        // The loading state set here is cleared by hideStatusViews at the end of refreshItems.
        showLoading();
        //Load banner and interest ads
        AdManager.getInstance(context).tryShowInterstitial();
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));
    }

    public void setupItemClicks(){
        //Add Item click listener
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only taps on the row container navigate; other views reported through the same
                // listener do nothing.
                if(v.getId() == R.id.lyt_container){
                    // position indexes itemNames directly because items is built from itemNames in
                    // the same order. The full list goes along with the starting index.
                    ActivityNavigator.getInstance().startWithIndex(activity, DetailsActivity.class, position, itemNames, false);
                }
            }
        });
    }


    //Refresh favorite state of each item
    public void refreshItems(){
        showLoading();
        // The DAO is created on the first refresh and reused afterwards.
        if(this.favoriteStore == null){
            this.favoriteStore = new FavoriteDao(context);
        }

        // Both lists are emptied before refilling, so repeated resumes don't duplicate rows: 3
        // names give 3 items on every resume, not 6 on the second.
        this.favorites.clear();
        this.items.clear();

        this.favorites.addAll(this.favoriteStore.getFavorites());

        // A quote counts as a favorite when it exactly equals a stored favorite's details. The
        // nested loop does at most names × favorites comparisons, e.g. 50 quotes and 10 favorites
        // give 500.
        for (int i = 0; i < itemNames.size(); i++) {
            Boolean state = false;
            for (int j = 0; j < favorites.size(); j++) {
                if(itemNames.get(i).equals(favorites.get(j).getDetails())){
                    state = true;
                    // One match is enough, so the inner loop stops at the first hit.
                    break;
                }
            }
            this.items.add(new ItemData(itemNames.get(i),state));
        }
        // Full redraw, since the favorite flag of any row may have changed.
        this.adapter.notifyDataSetChanged();
        hideStatusViews();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in dependency order: fields, then views and adapter, then ads, then the click
        // listener that needs the adapter.
        super.onCreate(savedInstanceState);

        //Init data fields
        initData();

        //Setup Content
        setupContent();

        //Load banner ads
        loadAds();

        //Setup item click listener
        setupItemClicks();

        //Facebook Ads
        AudienceNetworkAds.initialize(this);
        loadBannerAd(AdSize.BANNER_HEIGHT_50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes this screen and returns to whatever launched it.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume(){
        super.onResume();

        // onCreate always builds the adapter before onResume, so this refresh runs on every
        // resume, including the first.
        if(this.adapter != null){
            refreshItems();
        }
    }
}
