/*
 * Stores, lists and deletes favorite posts in the favorite table, where each row holds only an id
 * and the post text. Rows are removed by matching their text, not their id, and listing returns
 * the newest rows first by descending id.
 */
package com.norbeno.nepalistatus.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.norbeno.nepalistatus.model.favorite.FavoriteItem;

import java.util.ArrayList;

public class FavoriteDao {
    private SQLiteDatabase database;

    public FavoriteDao(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
    }


    /**
     * Walks the cursor from its first row, building one item per row, then closes it; a null or
     * empty cursor yields an empty list.
     */
    private ArrayList<FavoriteItem> cursorToList(Cursor cursor) {
        ArrayList<FavoriteItem> items = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int itemId = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                    String details = cursor.getString(cursor.getColumnIndexOrThrow("post_details"));
                    items.add(new FavoriteItem(itemId, details));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return items;
    }


    public int addFavorite(String details) {
        ContentValues values = new ContentValues();
        values.put("post_details", details);
        // Returns the new row id, or -1 if SQLite rejects the insert; the long is narrowed to int.
        return (int) database.insert("favorite", DatabaseColumns.NULL_COLUMN_HACK, values);
    }

    public ArrayList<FavoriteItem> getFavorites() {
        String[] columns = {BaseColumns._ID, "post_details"};
        Cursor cursor = database.query("favorite", columns, null, null, null, null, BaseColumns._ID + " DESC");
        return cursorToList(cursor);
    }

    public void clearFavorites() {
        database.delete("favorite", null, null);
    }

    /**
     * Deletes every row whose text equals details exactly, so duplicate entries all go at once.
     */
    public void removeFavorite(String details) {
        String where = "post_details=?";
        String args[] = {details};
        database.delete("favorite", where, args);
    }
}
