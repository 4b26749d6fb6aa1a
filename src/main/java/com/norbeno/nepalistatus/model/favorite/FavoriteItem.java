/*
 * Holds one favorite row: its database id and the stored post text.
 */
package com.norbeno.nepalistatus.model.favorite;

public class FavoriteItem {
    int id;
    String details;

    public FavoriteItem(int id, String details) {
        this.id = id;
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
