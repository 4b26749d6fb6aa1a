package com.norbeno.nepalistatus.adapter;

import android.app.Activity;
import android.content.Context;

import com.norbeno.nepalistatus.model.home.Category;

import java.util.ArrayList;

/**
 * RecyclerView adapter for category cards, each showing the category's name and image asset.
 */
public class CategoryAdapter extends CardAdapter<Category> {

    public CategoryAdapter(Context context, Activity activity, ArrayList<Category> subItems) {
        super(context, subItems);
    }

    @Override
    String getName(Category item) {
        return item.getName();
    }

    @Override
    String getImage(Category item) {
        return item.getImage();
    }
}
