/*
 * Screens extend this class and call its helpers from onCreate after setContentView, since each
 * helper looks up views by id in the current layout. The toolbar is found on the first
 * setupToolbar call and kept in a field. setActionBarTitle and enableHomeButton use the support
 * action bar that this call installs, so they belong after it. The status views are likewise found
 * on first use.
 */
package com.norbeno.nepalistatus.activity;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.CustomDialogFragment;
import com.norbeno.nepalistatus.utility.ExitHelper;

/**
 * Common screen parts: the toolbar, the home screen's drawer, the loading and no-data views, and
 * the answer of the exit dialog.
 */
public class BaseActivity extends AppCompatActivity implements CustomDialogFragment.ResultCallback {

    private Toolbar toolbar;
    private View loadingView, noDataView;

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // From here on getSupportActionBar returns this toolbar's bar; before it, the title and
        // home-button helpers have no bar to change.
        setSupportActionBar(toolbar);
    }

    // With true the toolbar shows the up arrow
    public void setupToolbar(boolean showUp) {
        if (toolbar == null) {
            initToolbar();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    // The hamburger opens the drawer, whose two entries open the favorites and the settings
    public void setupDrawer() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Passes the toolbar field, which is set only after setupToolbar has run, so a screen
        // calls that first.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // Matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();

        View.OnClickListener entryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                // Any id other than the favorites entry opens the settings, which is why both
                // entries can share one listener.
                Class<?> screen = v.getId() == R.id.nav_favorites ? FavoriteActivity.class : SettingsActivity.class;
                ActivityNavigator.getInstance().start(BaseActivity.this, screen, false);
            }
        };
        findViewById(R.id.nav_favorites).setOnClickListener(entryListener);
        findViewById(R.id.nav_settings).setOnClickListener(entryListener);
    }

    public void findStatusViews() {
        loadingView = findViewById(R.id.loading_view);
        noDataView = findViewById(R.id.no_data_view);
    }

    public void showLoading() {
        setStatusViews(View.VISIBLE, View.GONE);
    }

    public void hideStatusViews() {
        setStatusViews(View.GONE, View.GONE);
    }

    public void showNoData() {
        setStatusViews(View.GONE, View.VISIBLE);
    }

    // Screens that never called findStatusViews still find their views here
    private void setStatusViews(int loading, int noData) {
        // Only loadingView is checked, so the layout must hold both the loading view and the
        // no-data view.
        if (loadingView == null) {
            findStatusViews();
        }
        loadingView.setVisibility(loading);
        noDataView.setVisibility(noData);
    }

    // The up arrow closes the screen
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResult(Boolean result, String id) {
        // The exit dialog reports its answer together with its id; any other dialog id, or a "no",
        // leaves the screen open.
        if (result && ExitHelper.EXIT_ID.equals(id)) {
            finish();
        }
    }
}
