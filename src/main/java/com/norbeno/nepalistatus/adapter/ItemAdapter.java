/*
 * Shows ItemData entries as numbered RecyclerView rows, with the title rendered from HTML, a
 * randomly colored circle tag and a marker icon for marked entries. onCreateViewHolder inflates a
 * row and gives it the click listener stored at that time. onBindViewHolder then sets the title,
 * the one-based number, the tag color and the marker visibility from the entry at that position. A
 * tap on the row container reaches the ItemClickListener with the adapter position and the tapped
 * view.
 */
package com.norbeno.nepalistatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.item.ItemData;

import java.util.ArrayList;
import java.util.Random;

public class ItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    private ItemClickListener clickListener;
    /**
     * Backing list; getItemCount treats null as empty.
     */
    private ArrayList<ItemData> items;

    public ItemAdapter(Context context, Activity activity, ArrayList<ItemData> subItems) {

        this.context = context;
        this.activity = activity;
        this.items = subItems;

    }

    /**
     * Returning zero for a null list keeps the RecyclerView empty rather than failing on size().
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
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public void bindItem(ItemViewHolder viewHolder, int position) {

        // The title goes through Html.fromHtml, so any markup in it is rendered rather than shown
        // as text.
        String item = items.get(position).getTitle();

        viewHolder.titleView.setText(Html.fromHtml(item));
        // Rows are numbered from one, so position 2 shows "3".
        viewHolder.tagView.setText(String.valueOf(position + 1));

        // Pick a random circle color for the position tag
        int min = 1;
        int max = 6;
        Random r = new Random();
        // nextInt(6) gives 0 to 5, and adding one maps it onto the six cases; each bind draws a
        // new color, so a row scrolled away and back may come back a different color.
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

        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // row could keep the marker from a marked item it showed before.
        if (items.get(position).isMarked()) {

            viewHolder.markerView.setVisibility(View.VISIBLE);

        }else {
            viewHolder.markerView.setVisibility(View.GONE);
        }

    }

    /**
     * Each holder copies the listener at creation, so call this before rows are created for the
     * listener to reach them.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_recycler, parent, false);

        return new ItemViewHolder(view, viewType, clickListener);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set once in the constructor; a later setOnItemClickListener call does not update it.
         */
        private ItemClickListener clickListener;
        private RelativeLayout container;
        private TextView titleView;
        private TextView tagView;
        private ImageView markerView;

        public ItemViewHolder(View itemView, int viewType, ItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            tagView = itemView.findViewById(R.id.item_tag);
            titleView = itemView.findViewById(R.id.item_title);
            markerView = itemView.findViewById(R.id.img_marker);

            container = itemView.findViewById(R.id.lyt_container);

            // The holder itself handles container clicks and forwards them through onClick.
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION during a pending update; the
                // listener receives it unchanged.
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }


}
