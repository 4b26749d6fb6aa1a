package com.norbeno.nepalistatus.model.item;

/**
 * One row of a quote list: the quote and whether it is stored as a favorite.
 */
public class ItemData {
    String title;
    Boolean marked;

    public ItemData(String title, Boolean marked) {
        this.title = title;
        this.marked = marked;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isMarked() {
        return marked;
    }
}
