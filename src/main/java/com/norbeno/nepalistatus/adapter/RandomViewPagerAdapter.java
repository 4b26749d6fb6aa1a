/*
 * Supplies a ViewPager with ten pages, each inflating a layout and showing one entry of a string
 * list as rendered HTML. Each page's view is also its key object, so isViewFromObject compares by
 * equality and destroyItem removes that same view from the container.
 */
package com.norbeno.nepalistatus.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norbeno.nepalistatus.R;

import java.util.ArrayList;

public class RandomViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    public RandomViewPagerAdapter(Context context, ArrayList<String> subItems) {

        this.context = context;
        this.items = subItems;

        inflater = LayoutInflater.from(context);

    }

    // Always shows a fixed number of pages
    @Override
    public int getCount() {

        // Pages 0 to 9 each read items at the same index, so the list must hold at least ten
        // entries.
        return 10;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.item_random_view_pager, container, false);

        TextView textView = itemView.findViewById(R.id.txt_title);

        textView.setText(Html.fromHtml(items.get(position)));

        // PagerAdapter expects instantiateItem to add the page view itself; returning the view as
        // the key lets destroyItem remove it later.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
