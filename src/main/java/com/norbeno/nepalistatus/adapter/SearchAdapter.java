/*
 * Shows a list of HTML-formatted strings as numbered RecyclerView rows, each with a randomly
 * colored circle tag. onCreateViewHolder inflates a row and hands it the click listener stored at
 * that time. onBindViewHolder fills in the title, the one-based number and a freshly drawn tag
 * color. A tap on the row container reports the adapter position and the tapped view to the
 * ItemClickListener.
 */
package com.norbeno.nepalistatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    private ItemClickListener clickListener;
    /**
     * Backing list kept by reference; null is shown as an empty list.
     */
    private ArrayList<String> items;

    public SearchAdapter(Context context, Activity activity, ArrayList<String> subItems) {

        this.context = context;
        this.activity = activity;
        this.items = subItems;

    }

    /**
     * Returning zero for a null list gives an empty RecyclerView instead of a failure on size().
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
        bindItem((SearchViewHolder) viewHolder, position);
    }

    public void bindItem(SearchViewHolder viewHolder, int position) {

        // toString on a String returns the entry unchanged; Html.fromHtml then renders any markup
        // in it.
        String item = items.get(position).toString();

        viewHolder.titleView.setText(Html.fromHtml(item));
        // Rows are numbered from one: position 0 shows "1".
        viewHolder.tagView.setText(String.valueOf(position + 1));

        // Pick a random circle color for the position tag
        int min = 1;
        int max = 6;
        Random r = new Random();
        // nextInt(6) gives 0 to 5, and adding one gives 1 to 6, which covers exactly the six
        // cases; a new Random on each bind means a rebound row may get a different color.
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
     * Each holder copies the listener at creation, so set it before rows are created; existing
     * holders keep their old one.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public SearchViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recycler, parent, false);

        return new SearchViewHolder(view, viewType, clickListener);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener clickListener;
        private RelativeLayout container;
        private TextView titleView;
        private TextView tagView;

        public SearchViewHolder(View itemView, int viewType, ItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            tagView = itemView.findViewById(R.id.item_tag);
            titleView = itemView.findViewById(R.id.item_title);

            container = itemView.findViewById(R.id.lyt_container);

            // Only the container is wired to onClick, with the holder acting as the handler.
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                // The position can be RecyclerView.NO_POSITION during a pending update, so the
                // listener should check it before use.
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }


}
