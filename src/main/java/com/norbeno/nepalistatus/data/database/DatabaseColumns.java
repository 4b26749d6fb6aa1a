package com.norbeno.nepalistatus.data.database;

import android.provider.BaseColumns;

/**
 * Inherits _ID from BaseColumns so the DAOs can name the primary key column.
 */
public class DatabaseColumns implements BaseColumns {
    /**
     * Passed as the nullColumnHack of inserts; being null, no row
     * is inserted when the values are empty.
     */
    public static final String NULL_COLUMN_HACK = null;
}
