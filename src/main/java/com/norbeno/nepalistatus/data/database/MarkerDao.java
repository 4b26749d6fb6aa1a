/*
 * Mirrors the favorite store for the marker table: it adds post text, lists rows newest id first,
 * and removes rows by exact text match. It goes through the same single database helper, so both
 * stores share one writable connection.
 */
package com.norbeno.nepalistatus.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.norbeno.nepalistatus.model.marker.MarkerItem;

import java.util.ArrayList;

public class MarkerDao {
    private SQLiteDatabase database;

    public MarkerDao(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
    }


    /**
     * Converts each row to a MarkerItem and closes the cursor; null or empty input gives an empty
     * list.
     */
    private ArrayList<MarkerItem> cursorToList(Cursor cursor) {
        ArrayList<MarkerItem> items = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int itemId = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                    String details = cursor.getString(cursor.getColumnIndexOrThrow("post_details"));
                    items.add(new MarkerItem(itemId, details));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return items;
    }


    public int addMarker(String details) {
        ContentValues values = new ContentValues();
        values.put("post_details", details);
        // Yields the new row id, or -1 if SQLite rejects the insert.
        return (int) database.insert("marker", DatabaseColumns.NULL_COLUMN_HACK, values);
    }

    public ArrayList<MarkerItem> getMarkers() {
        String[] columns = {BaseColumns._ID, "post_details"};
        Cursor cursor = database.query("marker", columns, null, null, null, null, BaseColumns._ID + " DESC");
        return cursorToList(cursor);
    }

    /**
     * All rows with identical text are removed together.
     */
    public void removeMarker(String details) {
        String where = "post_details=?";
        String args[] = {details};
        database.delete("marker", where, args);
    }
}
