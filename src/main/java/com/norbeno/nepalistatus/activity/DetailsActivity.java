/*
 * Takes a list of quote texts and a start index from the launching intent, then shows one quote at
 * a time. Every button click first changes state (moving the index, toggling the favorite or
 * opening the share dialog) and then calls showQuote. showQuote redraws the text, recomputes
 * whether previous and next are enabled, and sets the favorite label from the stored favorites.
 * Favorites are matched by the full quote text, so the same text reached from any list counts as
 * one favorite.
 */
package com.norbeno.nepalistatus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.data.database.FavoriteDao;
import com.norbeno.nepalistatus.data.preference.PreferenceHelper;
import com.norbeno.nepalistatus.model.favorite.FavoriteItem;
import com.norbeno.nepalistatus.utility.PermissionUtils;
import com.norbeno.nepalistatus.utility.ShareDialogFragment;

import java.util.ArrayList;

/**
 * Shows the quote at the "index" extra of the "item" list, with previous and next through the
 * list, a favorite toggle and sharing as text or image.
 */
public class DetailsActivity extends BaseActivity {

    private Activity activity;
    private int index;
    private ArrayList<String> items;
    private FavoriteDao favoriteDao;

    private View quoteCard;
    private TextView quoteView;
    private Button previousButton, nextButton, favoriteButton;


    //Init data fields
    private void initData(){
        this.activity = this;
        this.favoriteDao = new FavoriteDao(getApplicationContext());

        Intent i = getIntent();
        // Without an "index" extra the screen starts at the first quote.
        this.index = i.getIntExtra("index", 0);
        this.items = i.getStringArrayListExtra("item");
    }


    //Init layout views
    private void setupViews(){
        setContentView(R.layout.activity_details);

        this.quoteCard = findViewById(R.id.lyt_quote);
        this.quoteView = findViewById(R.id.txt_quote);
        this.previousButton = findViewById(R.id.btn_previous);
        this.nextButton = findViewById(R.id.btn_next);
        this.favoriteButton = findViewById(R.id.btn_favorite);

        // The size is the settings' font size in sp
        this.quoteView.setTextSize(Float.parseFloat(PreferenceHelper.getInstance(getApplicationContext()).getFontSize()));

        setupToolbar(true);
        setActionBarTitle(getString(R.string.quote_details));
        enableHomeButton();
    }


    private void setupListeners(){
        // One listener serves all four buttons; whichever branch runs, the shared showQuote call
        // afterwards brings the view back in line with the index and the favorites.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == previousButton) {
                    index--;
                } else if (v == nextButton) {
                    index++;
                } else if (v == favoriteButton) {
                    toggleFavorite();
                } else {
                    share();
                }
                showQuote();
            }
        };
        this.previousButton.setOnClickListener(listener);
        this.nextButton.setOnClickListener(listener);
        this.favoriteButton.setOnClickListener(listener);
        findViewById(R.id.btn_share).setOnClickListener(listener);
    }


    //Show the quote at index; previous and next stop at the ends of the list
    private void showQuote(){
        // Quotes may hold HTML markup, which is rendered rather than shown as tags.
        this.quoteView.setText(Html.fromHtml(items.get(index)));
        this.previousButton.setEnabled(index > 0);
        // Example with three quotes: at index 2 the test 2 < 2 is false, so next is disabled and
        // the index cannot move past the end.
        this.nextButton.setEnabled(index < items.size() - 1);
        this.favoriteButton.setText(isFavorite() ? R.string.remove_favorite : R.string.add_favorite);
    }


    private boolean isFavorite(){
        // A linear scan over every stored favorite, comparing the full quote text; one click on
        // the favorite button runs it twice, once to toggle and once to relabel.
        for (FavoriteItem favorite : favoriteDao.getFavorites()) {
            if (items.get(index).equals(favorite.getDetails())) {
                return true;
            }
        }
        return false;
    }


    private void toggleFavorite(){
        // Reads the current state so the same button can add or remove; showQuote refreshes the
        // label after this returns.
        if (isFavorite()) {
            favoriteDao.removeFavorite(items.get(index));
        } else {
            favoriteDao.addFavorite(items.get(index));
        }
    }


    //Share the quote's text, or a picture of the shown quote
    private void share(){
        // The bitmap has the card's laid-out size, so the picture is the card exactly as shown,
        // including the chosen font size.
        Bitmap bitmap = Bitmap.createBitmap(quoteCard.getWidth(), quoteCard.getHeight(), Bitmap.Config.ARGB_8888);
        quoteCard.draw(new Canvas(bitmap));
        // The text comes from the view after HTML rendering, so the shared text carries no markup
        // tags.
        new ShareDialogFragment(activity, bitmap, quoteView.getText().toString(), activity).show(getFragmentManager(), "share_dialog");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data first, then views, then listeners: showQuote needs both the list and the views, and
        // the listeners need the buttons.
        initData();

        setupViews();

        setupListeners();

        showQuote();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The share dialog asked for storage to save the picture: once granted, it is offered again
        if (requestCode == 114 && PermissionUtils.allGranted(grantResults)) {
            share();
        }
    }
}
