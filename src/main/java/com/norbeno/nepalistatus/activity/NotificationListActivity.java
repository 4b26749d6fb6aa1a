/*
 * Lists stored notifications, opens one on tap after updating its status, and can delete all of
 * them after a confirmation dialog. refreshList reloads from NotificationStore into the list the
 * adapter was built with, shows the no-data view when that list is empty, and toggles the
 * delete-all menu item. It runs from onResume and again from onCreateOptionsMenu, because the menu
 * item may not exist yet on the first resume. The dialog's answer comes back through onResult and
 * is matched by the "delete_all_not" tag.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.adapter.NotificationAdapter;
import com.norbeno.nepalistatus.data.database.NotificationStore;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.notification.NotificationItem;
import com.norbeno.nepalistatus.utility.AdManager;
import com.norbeno.nepalistatus.utility.CustomDialogFragment;

import java.util.ArrayList;

public class NotificationListActivity extends BaseActivity {
    private Activity activity;
    private Context context;

    private RecyclerView notificationsRecycler;
    private NotificationStore notificationStore;
    private NotificationAdapter notificationAdapter;
    /**
     * Same list object given to NotificationAdapter. It is refilled in place, never reassigned.
     */
    private ArrayList<NotificationItem> notifications;

    //Menu items
    private MenuItem deleteAllItem;


    //Init data cache
    private void initCache(){
        // Created before setupViews passes it to the adapter.
        this.notifications = new ArrayList<>();
    }


    //Init views
    private void setupViews(){
        setContentView(R.layout.activity_notification);

        this.notificationsRecycler = findViewById(R.id.rv_recycler);
        this.notificationAdapter = new NotificationAdapter(this.activity, this.notifications);
        this.notificationsRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        this.notificationsRecycler.setAdapter(this.notificationAdapter);

        findStatusViews();

        setupToolbar(true);
        setActionBarTitle(getString(R.string.notifications));
        enableHomeButton();
    }


    private void loadAds(){
        //Load ads
        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));
    }


    private void refreshList(){
        showLoading();
        // The store is created on the first refresh. The item click handler and onResult use the
        // store created here.
        if(this.notificationStore == null){
            this.notificationStore = new NotificationStore(this.context);
        }
        // Clearing before addAll keeps repeated refreshes from duplicating rows.
        this.notifications.clear();
        this.notifications.addAll(this.notificationStore.getNotifications());
        this.notificationAdapter.notifyDataSetChanged();

        hideStatusViews();

        //Hide delete all menu item
        if(this.notifications.size() == 0){
            showNoData();
            if(this.deleteAllItem != null){
                this.deleteAllItem.setVisible(false);
            }
        }else{
            if(this.deleteAllItem != null){
                this.deleteAllItem.setVisible(true);
            }
        }
    }


    private void setupItemClicks(){
        //Add Item click listener
        this.notificationAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped notification's status is set to true by id before the details screen
                // opens.
                notificationStore.updateStatus(notifications.get(position).getId(), true);

                // No from_push extra is added, so back on the details screen simply returns here.
                Intent intent = new Intent(context, NotificationDetailsActivity.class);
                intent.putExtra("title", notifications.get(position).getTitle());
                intent.putExtra("message", notifications.get(position).getMessage());
                intent.putExtra("url", notifications.get(position).getUrl());
                startActivity(intent);
            }
        });
    }


    //Handle dialog fragment result
    @Override
    public void onResult(Boolean yes, String message) {
        // Both must hold: a yes answer, and the tag given to the dialog in onOptionsItemSelected.
        if(yes && message.equals("delete_all_not")){
            this.notificationStore.deleteAll();
            this.refreshList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        this.context = this.activity.getApplicationContext();

        //Init data cache
        this.initCache();

        //Setup views
        this.setupViews();

        //Load banner ads
        this.loadAds();

        //Setup item clicks
        this.setupItemClicks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_delete_all, menu);
        this.deleteAllItem = menu.findItem(R.id.menus_delete_all);
        // Refreshes again now that deleteAllItem exists, so its visibility matches the list.
        this.refreshList();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.menus_delete_all:
                FragmentManager manager = getSupportFragmentManager();
                // The last argument is the tag that onResult checks before deleting.
                CustomDialogFragment dialog = CustomDialogFragment.newInstance(getString(R.string.notifications),
                        getString(R.string.delete_all_notification), getString(R.string.yes), getString(R.string.no), "delete_all_not");
                dialog.show(manager, "dialog_fragment");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is built in onCreate, so this refresh runs on every resume, including the
        // first.
        if (this.notificationAdapter != null){
            this.refreshList();
        }
    }
}
