/*
 * Binds a list of items to cards, each showing a name and an image read from the app's assets;
 * subclasses supply only how to get an item's name and image path. onCreateViewHolder inflates a
 * card and gives it the click listener set at that moment. For that reason, setOnItemClickListener
 * has to run before the RecyclerView creates holders, or those holders keep no listener.
 * onBindViewHolder fills a holder's text and image for a position, and a click on a card reports
 * that position back through the listener.
 */
package com.norbeno.nepalistatus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nepalistatus.R;
import com.norbeno.nepalistatus.listener.ItemClickListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * RecyclerView adapter for cards that show a name and an image asset; the category and author
 * adapters say which name and image each item has.
 */
public abstract class CardAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private ItemClickListener clickListener;
    /**
     * Kept as given, not copied; a null list counts as zero items rather than failing.
     */
    private ArrayList<T> items;

    CardAdapter(Context context, ArrayList<T> subItems) {

        this.context = context;
        this.items = subItems;

    }

    abstract String getName(T item);

    abstract String getImage(T item);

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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_recycler, viewGroup, false);
        return new CardViewHolder(view, clickListener);
    }

    /**
     * The image is a path under the assets; one that cannot be read leaves the card without an
     * image.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        String image = getImage(items.get(position));

        holder.nameView.setText(getName(items.get(position)));
        try {
            holder.imageView.setImageDrawable(Drawable.createFromStream(context.getAssets().open(image), image));
        } catch (IOException e) {
            // Holders are recycled, so clearing here stops a card from keeping the image of the
            // item it last showed.
            holder.imageView.setImageDrawable(null);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * The whole card is the click target.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener clickListener;
        private TextView nameView;
        private ImageView imageView;

        public CardViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);

            this.clickListener = clickListener;

            nameView = itemView.findViewById(R.id.txt_name);
            imageView = itemView.findViewById(R.id.img_card);

            CardView cardView = itemView.findViewById(R.id.card_view);
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // A holder created before any listener was set ignores clicks.
            if (clickListener != null) {
                // The position is read at click time, so it follows moves since binding; it can be
                // RecyclerView.NO_POSITION while the item is being removed.
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }
}
