package com.norbeno.nepalistatus.model.home;

import java.util.ArrayList;

/**
 * One category of the bundled quotes: its name, its image asset and its quotes.
 */
public class Category {
    String name;
    String image;
    ArrayList<String> quotes;

    public Category(String name, String image, ArrayList<String> quotes) {
        this.name = name;
        this.image = image;
        this.quotes = quotes;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getQuotes() {
        return quotes;
    }
}
