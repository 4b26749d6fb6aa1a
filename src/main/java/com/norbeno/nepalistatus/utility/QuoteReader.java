/*
 * Gathers the quote strings of the two bundled JSON assets into one list, taking the assets in the
 * order of ASSETS. Each asset is read whole, parsed as an object whose "items" array holds objects
 * with a "quotes" array, and every entry is appended in file order. When an asset fails to open or
 * parse, the error is printed and the next asset is still read, so the caller gets a shorter list
 * rather than an exception.
 */
package com.norbeno.nepalistatus.utility;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads every quote of the bundled category and author assets, in file order, for the all-quotes
 * and search screens.
 */
public class QuoteReader {

    /**
     * The order here sets the list order: all category quotes come before any author quote.
     */
    private static final String[] ASSETS = {"json/categories/category_quotes.json", "json/authors/author_quotes.json"};

    public static ArrayList<String> readAllQuotes(Context context) {
        ArrayList<String> quotes = new ArrayList<>();
        for (String asset : ASSETS) {
            StringBuilder content = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which the JSON parser accepts because
                    // line breaks only separate tokens.
                    content.append(line);
                }
                JSONArray items = new JSONObject(content.toString()).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONArray itemQuotes = items.getJSONObject(i).getJSONArray("quotes");
                    for (int j = 0; j < itemQuotes.length(); j++) {
                        quotes.add(itemQuotes.get(j).toString());
                    }
                }
            } catch (IOException | JSONException e) {
                // If the failure comes partway through the items, the quotes already added from
                // this asset stay in the list.
                e.printStackTrace();
            }
        }
        return quotes;
    }
}
