/*
 * Binds NotificationItem entries to RecyclerView rows that show a title and a message, and draws
 * unread entries' titles in bold. onCreateViewHolder inflates the row and passes in the click
 * listener held at that moment. A tap anywhere on the row forwards the adapter position and the
 * view to that listener.
 */
package com.norbeno.nepalistatus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.listener.ItemClickListener;
import com.norbeno.nepalistatus.model.notification.NotificationItem;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemClickListener clickListener;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private ArrayList<NotificationItem> items;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> subItems) {

        this.context = context;
        this.items = subItems;

    }

    /**
     * The row count is the list size; there is no null guard here, unlike the other list adapters.
     */
    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((NotificationAdapter.NotificationViewHolder) viewHolder, position);
    }

    /**
     * Rows with a null title show only the subtitle, so a recycled holder keeps no text of the
     * item it showed before.
     */
    public void bindItem(NotificationAdapter.NotificationViewHolder viewHolder, int position) {

        String title = items.get(position).getTitle();
        String subtitle = items.get(position).getMessage();

        // The typeface is only set when a title exists; for a null title it stays as the previous
        // row left it, which shows nothing because the title text is cleared.
        if (title != null) {

            // Unread notifications get a bold title
            if (items.get(position).isUnread()) {
                // Both branches are needed because holders are recycled; without the NORMAL
                // branch, a read item could inherit bold from an earlier unread row.
                viewHolder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.titleView.setTypeface(null, Typeface.NORMAL);
            }

            viewHolder.titleView.setText(title);
            viewHolder.subtitleView.setText(subtitle);

        } else {
            viewHolder.titleView.setText(null);
            viewHolder.subtitleView.setText(subtitle);
        }


    }

    /**
     * Holders copy the listener when created, so set it before the list first lays out rows.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public NotificationAdapter.NotificationViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);

        return new NotificationAdapter.NotificationViewHolder(view, viewType, clickListener);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener clickListener;
        private TextView titleView;
        private TextView subtitleView;
        private ImageView imageView;

        public NotificationViewHolder(View itemView, int viewType, ItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            // The whole row view is the click target, so a tap anywhere on the row calls onClick.
            itemView.setOnClickListener(this);

            titleView = itemView.findViewById(R.id.tv_noti_title);
            subtitleView = itemView.findViewById(R.id.tv_noti_sub_title);
            imageView = itemView.findViewById(R.id.img_noti);

        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {

                // getAdapterPosition may be RecyclerView.NO_POSITION while the row is being
                // removed; the listener gets that value as it is.
                clickListener.onItemClick(getAdapterPosition(), v);

            }

        }
    }


}
