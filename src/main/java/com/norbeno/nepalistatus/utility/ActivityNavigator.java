/*
 * Starts another activity from a given activity and can finish the caller. Each method attaches
 * extras under fixed keys: an index with a string list, a title with a URL, a list alone, or
 * nothing. Target screens must read the same keys "index", "item", "title" and "url".
 */
package com.norbeno.nepalistatus.utility;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class ActivityNavigator {
    private static ActivityNavigator instance;

    public ActivityNavigator() {

    }

    public static ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    /**
     * When finish is true, the caller is finished right after the launch call and leaves the back
     * stack.
     */
    public void startWithIndex(Activity activity, Class<?> cls, int index, ArrayList<String> list, boolean finish){
        Intent intent = new Intent(activity, cls);
        intent.putExtra("index", index);
        intent.putExtra("item", list);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public void startWithTitleAndUrl(Activity activity, Class<?> cls, String title, String url, boolean finish){
        Intent intent = new Intent(activity, cls);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public void startWithList(Activity activity, Class<?> cls, ArrayList<String> list, boolean finish){
        Intent intent = new Intent(activity, cls);
        intent.putExtra("item", list);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public void start(Activity activity, Class<?> cls, boolean finish){
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

}
