/*
 * Runs a prepared Room query against the DAO's database and reads the first column of the first
 * row as an Integer. It gives null when there is no row or the value is SQL NULL. The cursor is
 * closed in a finally block, and the query is released when this object is finalized.
 */
package com.garrozo.android.core.message;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ScalarIntQuery implements Callable {

    public final MessageRecordDao database;
    
    public final RoomSQLiteQuery query;

    public ScalarIntQuery(MessageRecordDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = db.room.RoomQueryKtKt.query(database.getDatabase(), query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
