/*
 * Shows the stored favorites' quote texts in a list that this screen owns and the adapter also
 * holds. The list starts empty and is first filled in onResume, which reloads it from the database
 * each time the screen comes to the front. Deleting a row or confirming the clear-all dialog
 * writes to the database and then reloads the same way. Each reload also switches between the list
 * and the no-data view.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.FavoriteAdapter;
import com.norbeno.nepalistatus.data.database.FavoriteDao;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.favorite.FavoriteItem;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.CustomDialogFragment;

import java.util.ArrayList;

/**
 * Lists the stored favorites, newest first. A row opens its details, its delete button removes
 * it, and a menu action clears all of them after confirmation.
 */
public class FavoriteActivity extends BaseActivity {

    private Activity activity;
    private FavoriteDao favoriteDao;
    private FavoriteAdapter adapter;
    /**
     * One instance for the screen's whole life; replacing it would leave the adapter showing the
     * old list.
     */
    private ArrayList<String> favorites;


    //Init views
    private void setupViews(){
        setContentView(R.layout.activity_common_recycler);

        RecyclerView recyclerView = findViewById(R.id.rvCommon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list; refreshList refills it in place.
        this.adapter = new FavoriteAdapter(getApplicationContext(), activity, favorites);
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The adapter reports clicks on a row's delete button and on the row itself
                // through one callback, told apart by the clicked view's id.
                if (v.getId() == R.id.btn_delete) {
                    // The DAO is given the quote text, not a row id, and the list is then reloaded
                    // from storage rather than edited in place.
                    favoriteDao.removeFavorite(favorites.get(position));
                    refreshList();
                } else {
                    // The details screen gets the favorites list, so previous and next step
                    // through favorites only.
                    ActivityNavigator.getInstance().startWithIndex(activity, DetailsActivity.class, position, favorites, false);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        setupToolbar(true);
        setActionBarTitle(getString(R.string.favorites));
        enableHomeButton();
    }


    private void refreshList(){
        // Example: deleting the second of three favorites leaves two rows, and
        // notifyDataSetChanged redraws every row because the positions after it shift by one.
        this.favorites.clear();
        for (FavoriteItem favorite : favoriteDao.getFavorites()) {
            this.favorites.add(favorite.getDetails());
        }
        this.adapter.notifyDataSetChanged();

        if (this.favorites.isEmpty()) {
            showNoData();
        } else {
            hideStatusViews();
        }
    }


    //Handle dialog fragment result
    @Override
    public void onResult(Boolean yes, String message) {
        // Replaces the base handling, so here only the dialog carrying the "delete_all_fav" id is
        // acted on, and only on yes.
        if (yes && message.equals("delete_all_fav")) {
            this.favoriteDao.clearFavorites();
            this.refreshList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.favoriteDao = new FavoriteDao(getApplicationContext());
        this.favorites = new ArrayList<>();

        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_delete_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menus_delete_all) {
            CustomDialogFragment dialog = CustomDialogFragment.newInstance(getString(R.string.favorites),
                    getString(R.string.delete_all_favorite), getString(R.string.yes), getString(R.string.no), "delete_all_fav");
            // The answer arrives later through onResult, not as a return value of show.
            dialog.show(getSupportFragmentManager(), "dialog_fragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Favorites removed in the details screen are gone on return
        this.refreshList();
    }
}
