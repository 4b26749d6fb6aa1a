package com.norbeno.nepalistatus.model.home;

import java.util.ArrayList;

/**
 * One author of the bundled quotes: its name, its image asset and its quotes.
 */
public class Author {
    String name;
    String image;
    ArrayList<String> quotes;

    public Author(String name, String image, ArrayList<String> quotes) {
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
