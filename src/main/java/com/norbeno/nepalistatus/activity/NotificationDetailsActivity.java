/*
 * Shows one notification's title and message from the launching intent's extras, and opens its URL
 * in CustomUrlActivity when one is present. onCreate must read the extras in initCache and build
 * the views in setupViews before bindData fills them in. When launched with from_push set, leaving
 * the screen starts MainActivity in a fresh task, so the user lands on the home screen instead of
 * leaving the app.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.utility.ActivityNavigator;
import com.norbeno.nepalistatus.utility.AdManager;

public class NotificationDetailsActivity extends BaseActivity {

    private Context appContext;
    private Activity activity;

    private TextView titleView, messageView;
    private Button readButton;

    private String title, message, url;
    /**
     * Stays false unless the intent sets from_push. NotificationListActivity opens this screen
     * without it.
     */
    private boolean fromPush = false;


    //Init data cache
    private void initCache(){
        // The launching intent is expected to carry extras; title, message and url are each null
        // when their key is absent.
        Bundle bundle = getIntent().getExtras();
        this.title = bundle.getString("title");
        this.message = bundle.getString("message");
        this.url = bundle.getString("url");
        this.fromPush = bundle.getBoolean("from_push", false);
    }


    //Init views
    private void setupViews(){
        setContentView(R.layout.activity_notification_details);

        this.titleView = findViewById(R.id.title);
        this.messageView = findViewById(R.id.message);
        this.readButton = findViewById(R.id.btn_read);

        setupToolbar(true);
        setActionBarTitle(getString(R.string.notifications));
        enableHomeButton();
    }

    private void bindData(){
        this.titleView.setText(this.title);
        this.messageView.setText(this.message);

        // The read button is enabled only for a non-null, non-empty URL, so the click handler
        // can't start CustomUrlActivity without one.
        if(this.url != null && !this.url.isEmpty()){
            this.readButton.setEnabled(true);
        }else{
            this.readButton.setEnabled(false);
        }

        // appContext is set in onCreate before bindData runs.
        AdManager.getInstance(this.appContext).loadBanner(findViewById(R.id.adsView));
    }


    private void setupListeners(){
        this.readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().startWithTitleAndUrl(activity, CustomUrlActivity.class, title, url, false);
            }
        });
    }


    private void goBack(){
        if(fromPush){
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the current task, so MainActivity becomes
            // the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // This screen closes whether or not MainActivity was started.
        finish();
    }

    @Override
    public void onBackPressed() {
        this.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Init fields
        this.activity = this;
        this.appContext = this.activity.getApplicationContext();

        //init data cache
        this.initCache();

        //init main views
        this.setupViews();

        //Bind data and load ads
        this.bindData();

        // Runs after setupViews, so readButton already exists.
        this.setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow follows the same path as back, including the push case.
                this.goBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
