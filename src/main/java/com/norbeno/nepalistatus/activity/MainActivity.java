/*
 * Home screen. It loads category and author quote collections from bundled JSON assets, shows up
 * to eight of each at random in two-column grids, rotates a pager over all their quotes, and links
 * to list, search and notification screens. Loading is a chain: initAds calls loadCategoryQuotes,
 * whose parser calls loadAuthorQuotes, whose parser starts the rotation and hides the loading
 * views, so a failure at any step stops every later one. quotePool collects quotes from both
 * sources. A local broadcast receiver, registered only between onResume and onPause, keeps the
 * new-notification badge current.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.AuthorAdapter;
import com.norbeno.nepalistatus.adapter.CategoryAdapter;
import com.norbeno.nepalistatus.adapter.RandomViewPagerAdapter;
import com.norbeno.nepalistatus.data.database.NotificationStore;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.home.Author;
import com.norbeno.nepalistatus.model.home.Category;
import com.norbeno.nepalistatus.model.notification.NotificationItem;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.AdManager;
import com.norbeno.nepalistatus.utility.AppHelper;
import com.norbeno.nepalistatus.utility.ExitHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private Context context;
    private Activity activity;

    //fields
    private RandomViewPagerAdapter randomPagerAdapter = null;
    private CategoryAdapter categoryAdapter;
    private AuthorAdapter authorAdapter;
    /**
     * Background timer that drives the pager; it is cancelled in onDestroy.
     */
    private Timer swipeTimer;
    /**
     * Facebook banner created by loadBannerAd during onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    //collections
    private ArrayList<String> quotePool;
    /**
     * Full parsed list. displayedCategories holds its first entries (up to eight) after shuffling
     * and is the list the adapter and click handler index.
     */
    private ArrayList<Category> categories;
    private ArrayList<Category> displayedCategories;
    private ArrayList<Author> authors;
    private ArrayList<Author> displayedAuthors;

    //Layout views
    private RelativeLayout notificationBanner;
    private ImageButton searchButton;
    private TextView seeAllRandomView, seeAllCategoriesView, seeAllAuthorsView;
    private ViewPager randomPager;
    private RecyclerView authorsRecycler, categoriesRecycler;


    /**
     * Reacts to the local "new_notification" broadcast registered in onResume.
     */
    private BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Refresh new notification count in notification icon
            refreshNotificationCount();
        }
    };

    //Init data fields
    private void initFields(){
        this.activity = this;
        // context must be set before setupViews, which passes it to both adapters.
        this.context = getApplicationContext();

        this.quotePool = new ArrayList<String>();
        this.categories = new ArrayList<Category>();
        this.displayedCategories = new ArrayList<Category>();
        this.authors = new ArrayList<Author>();
        this.displayedAuthors = new ArrayList<Author>();
    }


    //Init layout views
    private void setupViews(){
        //Init main layout view
        setContentView(R.layout.activity_main);

        //Bind click listener views
        this.notificationBanner = findViewById(R.id.notificationView);
        this.searchButton = findViewById(R.id.imgBtnSearch);
        this.seeAllRandomView = findViewById(R.id.txt_see_all_random);
        this.seeAllCategoriesView = findViewById(R.id.txt_see_all_category);
        this.seeAllAuthorsView = findViewById(R.id.txt_see_all_author);

        //Init Quote view pager
        this.randomPager = findViewById(R.id.pagerRandomQuote);

        //Init categories grid view
        this.categoriesRecycler= findViewById(R.id.rvCategories);
        // Two columns, scrolling vertically.
        this.categoriesRecycler.setLayoutManager(new GridLayoutManager(activity,2,GridLayoutManager.VERTICAL,false));
        // displayedCategories is still empty here. parseCategories fills it and then notifies this
        // adapter.
        this.categoryAdapter = new CategoryAdapter(context, activity, this.displayedCategories);
        this.categoriesRecycler.setAdapter(categoryAdapter);


        //Init authors grid view
        this.authorsRecycler = findViewById(R.id.rvAuthors);
        this.authorsRecycler.setLayoutManager(new GridLayoutManager(activity,2,GridLayoutManager.VERTICAL,false));
        // Same pattern as categories: displayedAuthors is filled later by parseAuthors.
        this.authorAdapter = new AuthorAdapter(context, activity, this.displayedAuthors);
        this.authorsRecycler.setAdapter(authorAdapter);


        //Init Toolbar and Drawer
        setupToolbar(false);
        setupDrawer();

        //Init status views
        findStatusViews();
    }


    //Setup click listener for views & items
    private void setupClickListeners(){
        // Notification banner view
        this.notificationBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().start(activity, NotificationListActivity.class, false);
            }
        });

        // Search button
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().start(activity, SearchActivity.class, false);
            }
        });

        //Setup category item click listener
        this.categoryAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes displayedCategories, the list given to CategoryAdapter, not the
                // full categories list.
                Category category = displayedCategories.get(position);
                // Only the card itself opens ItemListActivity, passing along that category's
                // quotes.
                if(v.getId() == R.id.card_view){
                    ActivityNavigator.getInstance().startWithList(activity, ItemListActivity.class, category.getQuotes(), false);
                }
            }
        });


        //Setup authors item click listener
        this.authorAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes displayedAuthors. A card tap opens that author's quotes the
                // same way as a category.
                Author author = displayedAuthors.get(position);
                if(v.getId() == R.id.card_view){
                    ActivityNavigator.getInstance().startWithList(activity, ItemListActivity.class, author.getQuotes(), false);
                }
            }
        });


        // Quotes see all view
        this.seeAllRandomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().start(activity, AllQuoteActivity.class, false);
            }
        });

        // Categories see all view
        this.seeAllCategoriesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().start(activity, AllCategoryActivity.class, false);
            }
        });


        // Authors see all view
        this.seeAllAuthorsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().start(activity, AllAuthorActivity.class, false);
            }
        });

    }



    //Init ads
    private void initAds(){
        // The loading state stays until parseAuthors reaches hideStatusViews.
        showLoading();
        // Runs synchronously and drives the whole chain down to the quote rotation.
        loadCategoryQuotes();

        //Load ads
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));
    }

    //Load all categories quotes from json
    private void loadCategoryQuotes(){
        // Lines are joined without separators. JSON still parses because line breaks only matter
        // as whitespace between tokens.
        StringBuffer strBuff = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/categories/category_quotes.json")));

            String line;
            while ((line = reader.readLine()) != null) {
                strBuff.append(line);
            }

        } catch (IOException e) {
            // On a read failure the buffer holds whatever was read so far, possibly nothing.
            // parseCategories then gets that text, and an empty or partial document ends in its
            // JSONException handler.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Parsing happens after the reader is closed, using only the buffered text.
        this.parseCategories(strBuff.toString());
    }


    //Parse and init all categories quotes
    private void parseCategories(String categories) {
        String name, image;

        try {
            JSONObject jObject = new JSONObject(categories);
            // Expected shape: an "items" array of objects, each with category_name, category_img
            // and a quotes array.
            JSONArray jArray = jObject.getJSONArray("items");

            for (int i = 0; i < jArray.length(); i++) {

                JSONObject jsonCategory = jArray.getJSONObject(i);

                name = jsonCategory.getString("category_name");
                image = jsonCategory.getString("category_img");

                ArrayList<String> list = new ArrayList<String>();

                JSONArray qArray = jsonCategory.getJSONArray("quotes");
                for (int j = 0; j < qArray.length(); j++) {
                    // toString turns each array element into text, so non-string entries are
                    // accepted in their string form.
                    String quote = qArray.get(j).toString();
                    list.add(quote);

                    //Init quote pool
                    this.quotePool.add(quote);
                }
                this.categories.add(new Category(name, image, list));
            }

            // Shuffling before taking the first entries gives a different selection on each
            // launch.
            Collections.shuffle(this.categories);
            // Caps the grid at eight. For example, 20 categories show 8, and 5 categories show all
            // 5.
            int max = 8;

            if (max > this.categories.size()) {
                max = this.categories.size();
            }

            for (int i = 0; i < max; i++) {
                this.displayedCategories.add(this.categories.get(i));
            }

            //Categories collection changed, notify adapter
            this.categoryAdapter.notifyDataSetChanged();

            //load all authors quotes
            this.loadAuthorQuotes();

        } catch (JSONException e) {
            // A malformed category file lands here before loadAuthorQuotes runs, so the authors,
            // the pager and hiding the loading view are all skipped.
            e.printStackTrace();
        }
    }




    //Load all authors quotes from json
    private void loadAuthorQuotes(){
        StringBuffer strBuff = new StringBuffer();
        BufferedReader reader = null;
        try {
            // Same read pattern as loadCategoryQuotes, using the authors asset.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/authors/author_quotes.json")));

            String line;
            while ((line = reader.readLine()) != null) {
                strBuff.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        this.parseAuthors(strBuff.toString());
    }


    //Parse and init all authors quotes
    private void parseAuthors(String authors){
        String name, image;
        try {
            JSONObject jObject = new JSONObject(authors);
            // Expected shape: an "items" array of objects with author_name, author_img and a
            // quotes array.
            JSONArray jArray = jObject.getJSONArray("items");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonAuthor = jArray.getJSONObject(i);
                name = jsonAuthor.getString("author_name");
                image = jsonAuthor.getString("author_img");
                ArrayList<String> list = new ArrayList<String>();

                JSONArray qArray = jsonAuthor.getJSONArray("quotes");
                for (int j = 0; j<qArray.length(); j++){
                    String quote = qArray.get(j).toString();
                    list.add(quote);

                    //Init quote pool
                    this.quotePool.add(quote);
                }
                this.authors.add(new Author(name, image, list));
            }

            // Shuffled here, after both sources have filled quotePool, so the pager mixes category
            // and author quotes.
            Collections.shuffle(this.authors);
            Collections.shuffle(this.quotePool);

            // Same cap of eight as categories, applied after the shuffle.
            int max = 8;
            if (max > this.authors.size()) {
                max = this.authors.size();
            }

            for (int i = 0; i < max; i++) {
                this.displayedAuthors.add(this.authors.get(i));
            }

            //Authors collection changed, notify adapter
            this.authorAdapter.notifyDataSetChanged();

            //start quote rotation
            this.startQuoteRotation();

            //Change status views
            hideStatusViews();

        } catch (JSONException e) {
            // A failure here leaves the pager without an adapter and the loading view shown.
            e.printStackTrace();
        }
    }



    //Start Quote rotation
    private void startQuoteRotation(){
        //Set pager adapter
        randomPagerAdapter = new RandomViewPagerAdapter(activity, quotePool);
        // The pager adapter receives the whole shuffled quotePool.
        this.randomPager.setAdapter(randomPagerAdapter);

        //animation for viewpager
        final Handler handler = new Handler();
        // Advances one page, and reaching index 10 wraps to page 0. The automatic rotation
        // therefore cycles through pages 0 to 9; from page 9 the next step is 0.
        final Runnable Update = new Runnable() {
            public void run() {
                int current = randomPager.getCurrentItem();
                current = current + 1;
                if (current == 10)
                    current = 0;
                randomPager.setCurrentItem(current, true);
            }
        };
        // Timer runs its task on a background thread. Posting to handler, created on the main
        // thread during onCreate, moves the page change onto the UI thread.
        swipeTimer = new Timer();
        // First swipe after 10 seconds, then one every 10 seconds.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 10000, 10000);
    }


    private void loadBannerAd(AdSize adSize) {
        // Stored in the field so onDestroy can release it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", adSize);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Clears the container so a repeat call replaces the banner instead of adding a second
        // one.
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
        adView.setAdListener(listener);

        // Request an ad
        adView.loadAd();
    }





    /**
     * Reads new notifications from NotificationStore on every call. The badge is hidden first and
     * shown with a count only when the list is non-empty; for example, 3 new notifications show
     * "3".
     */
    public void refreshNotificationCount(){
        NotificationStore notificationStore = new NotificationStore(context);
        TextView notiCount = findViewById(R.id.notificationCount);
        notiCount.setVisibility(View.INVISIBLE);
        ArrayList<NotificationItem> notifications = notificationStore.getNewNotifications();

        if(notifications != null && !notifications.isEmpty()){
            int totalNewNoti = notifications.size();
            if(totalNewNoti > 0){
                notiCount.setVisibility(View.VISIBLE);
                notiCount.setText(String.valueOf(totalNewNoti));
            }else{
                notiCount.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes to ExitHelper.confirmExit instead of the default finish.
        ExitHelper.confirmExit(this.activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.initialize(this, getSupportFragmentManager());

        //Init data fields
        initFields();

        //Init layout views
        setupViews();

        // Must follow setupViews, because the parsers notify the adapters and set the pager
        // created there.
        initAds();

        //Setup view click listeners
        setupClickListeners();

        //Facebook Ads
        AudienceNetworkAds.initialize(this);
        loadBannerAd(AdSize.BANNER_HEIGHT_50);
    }

    @Override
    protected void onDestroy() {
        // The rotation starts only once the quotes have loaded
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        // adView is set by loadBannerAd in onCreate, before destroy can run.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause, so badge updates only arrive while this screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotificationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Register receiver to receive new notification push event
        IntentFilter filter = new IntentFilter("new_notification");
        // Paired with the unregister in onPause. The badge is then refreshed directly, to catch
        // notifications that arrived while the receiver was off.
        LocalBroadcastManager.getInstance(this).registerReceiver(newNotificationReceiver, filter);

        //Refresh new notification count
        refreshNotificationCount();

        //Show interstitial ads
        AdManager.getInstance(context).showInterstitial(activity);
    }
}
