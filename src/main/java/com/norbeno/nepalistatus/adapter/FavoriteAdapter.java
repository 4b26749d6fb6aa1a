/*
 * Shows a list of HTML-formatted strings as numbered rows in a RecyclerView, each with a randomly
 * colored circle tag and a delete button. onCreateViewHolder inflates a row and hands it the click
 * listener stored at that moment, and onBindViewHolder fills in the title, the one-based number
 * and the tag color. Taps on the row body and on the delete button both reach the same
 * ItemClickListener with the row position and the tapped view. The constructor keeps the caller's
 * list itself, so changes to it appear after the adapter is notified.
 */
package com.norbeno.nepalistatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class FavoriteAdapter extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    private ItemClickListener clickListener;
    /**
     * Backing list; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<String> items;

    public FavoriteAdapter(Context context, Activity activity, ArrayList<String> subItems) {

        this.context = context;
        this.activity = activity;
        this.items = subItems;

    }

    /**
     * Returning zero for a null list lets the RecyclerView show no rows instead of failing on
     * size().
     */
    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        } else {
            return 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((FavoriteViewHolder) viewHolder, position);
    }

    /**
     * Runs for every bind and rebind of a row; position must be a valid index into items.
     */
    public void bindItem(FavoriteViewHolder viewHolder, int position) {

        String item = items.get(position).toString();

        viewHolder.titleView.setText(Html.fromHtml(item));
        // Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
        viewHolder.tagView.setText(String.valueOf(position + 1));

        // Pick a random circle color for the position tag
        int min = 1;
        int max = 6;
        Random r = new Random();
        // nextInt(6) yields 0 to 5, and adding one gives 1 to 6, so one of the six cases below
        // always applies; a new Random on each bind means a row can change color when it is
        // rebound after scrolling.
        int colorIndex = r.nextInt(max - min + 1) + min;

        switch (colorIndex) {

            case 1:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_blue));
                break;
            case 2:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_red));
                break;
            case 3:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_orange));
                break;
            case 4:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_purple));
                break;
            case 5:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_green));
                break;
            case 6:
                viewHolder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_deep_blue));
                break;

        }

    }

    /**
     * Each holder copies the listener when it is created, so set it before rows are first laid
     * out; holders made earlier keep the listener they were given.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public FavoriteViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_recycler, parent, false);

        return new FavoriteViewHolder(view, viewType, clickListener);
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Fixed in the constructor; a later setOnItemClickListener call does not reach this
         * holder.
         */
        private ItemClickListener clickListener;
        private RelativeLayout container;
        private TextView titleView;
        private TextView tagView;
        private ImageButton deleteButton;

        public FavoriteViewHolder(View itemView, int viewType, ItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            tagView = itemView.findViewById(R.id.item_tag);
            titleView = itemView.findViewById(R.id.item_title);
            deleteButton = itemView.findViewById(R.id.btn_delete);

            container = itemView.findViewById(R.id.lyt_container);

            // Both views report to the same onClick, so the listener uses the passed view to tell
            // a row tap from a delete tap.
            container.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending,
                // so the listener should check it before indexing the list.
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }


}
