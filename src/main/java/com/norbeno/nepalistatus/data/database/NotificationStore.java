/*
 * Wraps one database handle taken from the shared helper when the store is built. Rows are written
 * with a text status. Every read goes through one query method ordered by descending _id, and its
 * cursor is turned into NotificationItem objects whose unread flag is derived from that status.
 */
package com.norbeno.nepalistatus.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.norbeno.nepalistatus.model.notification.NotificationItem;

import java.util.ArrayList;

/**
 * Reads and writes the notifications table; not_status holds "unread" until the user opens one.
 */
public class NotificationStore {
    private static final String UNREAD = "unread";
    private static final String READ = "read";

    private SQLiteDatabase database;

    public NotificationStore(Context context) {
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
    }


    private ArrayList<NotificationItem> cursorToList(Cursor cursor) {
        ArrayList<NotificationItem> items = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int itemId = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("not_title"));
                    String message = cursor.getString(cursor.getColumnIndexOrThrow("not_message"));
                    String url = cursor.getString(cursor.getColumnIndexOrThrow("content_url"));
                    String status = cursor.getString(cursor.getColumnIndexOrThrow("not_status"));
                    // Only the exact "unread" status sets the flag; "read", null or any other
                    // value counts as read.
                    items.add(new NotificationItem(itemId, title, message, url, UNREAD.equals(status)));
                } while (cursor.moveToNext());
            }
            // Closed here after reading, so callers never handle the cursor.
            cursor.close();
        }
        return items;
    }


    /**
     * Stores a new notification as unread; returns the new row id, or -1 on failure.
     */
    public int addNotification(String title, String message, String url) {
        ContentValues values = new ContentValues();
        values.put("not_title", title);
        values.put("not_message", message);
        values.put("content_url", url);
        values.put("not_status", UNREAD);
        // insert returns a long row id, which is narrowed to int for callers.
        return (int) database.insert("notifications", DatabaseColumns.NULL_COLUMN_HACK, values);
    }

    /**
     * Newest first, since the highest _id is the most recent insert.
     */
    public ArrayList<NotificationItem> getNotifications() {
        return query(null, null);
    }

    public ArrayList<NotificationItem> getNewNotifications() {
        // Same ordering as getNotifications, limited to rows whose status is still "unread".
        return query("not_status=?", new String[]{UNREAD});
    }

    private ArrayList<NotificationItem> query(String where, String[] args) {
        String[] columns = {BaseColumns._ID, "not_title", "not_message", "content_url", "not_status"};
        // The selection arguments are bound separately from the where text, so their values need
        // no quoting.
        Cursor cursor = database.query("notifications", columns, where, args, null, null, BaseColumns._ID + " DESC");
        return cursorToList(cursor);
    }

    public void updateStatus(int id, boolean read) {
        ContentValues values = new ContentValues();
        // true writes "read" and false writes back "unread"; an id with no matching row changes
        // nothing.
        values.put("not_status", read ? READ : UNREAD);
        String where = BaseColumns._ID + "=?";
        String args[] = {String.valueOf(id)};
        database.update("notifications", values, where, args);
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        database.delete("notifications", null, null);
    }
}
