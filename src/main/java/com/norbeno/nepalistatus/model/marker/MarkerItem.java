/*
 * Holds one marker row: its database id and the stored post text.
 */
package com.norbeno.nepalistatus.model.marker;

public class MarkerItem {
    int id;
    String details;

    public MarkerItem(int id, String details) {
        this.id = id;
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
