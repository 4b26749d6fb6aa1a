/*
 * Provides one SQLite helper for the app's database file, which creates three tables:
 * notifications, plus two identically shaped tables of post text used for favorites and markers.
 * Any version change, up or down, drops all three tables and recreates them, so every stored row
 * is lost.
 */
package com.norbeno.nepalistatus.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created lazily and without synchronization; the Context from the first call is the one the
     * helper keeps.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "mydb.db", null, 2);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY,not_title TEXT,not_message TEXT,content_url TEXT,not_status TEXT )");
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY,post_details TEXT )");
        db.execSQL("CREATE TABLE marker (_id INTEGER PRIMARY KEY,post_details TEXT )");

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notifications");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        db.execSQL("DROP TABLE IF EXISTS marker");

        // Rebuilds the empty schema after the drops.
        onCreate(db);
    }
}
