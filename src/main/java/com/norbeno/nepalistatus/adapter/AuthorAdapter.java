package com.norbeno.nepalistatus.adapter;

import android.app.Activity;
import android.content.Context;

import com.norbeno.nepalistatus.model.home.Author;

import java.util.ArrayList;

/**
 * RecyclerView adapter for author cards, each showing the author's name and image asset.
 */
public class AuthorAdapter extends CardAdapter<Author> {

    public AuthorAdapter(Context context, Activity activity, ArrayList<Author> subItems) {
        super(context, subItems);
    }

    @Override
    String getName(Author item) {
        return item.getName();
    }

    @Override
    String getImage(Author item) {
        return item.getImage();
    }
}
