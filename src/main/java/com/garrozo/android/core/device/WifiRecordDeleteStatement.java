/*
 * Shared compiled delete used by WifiRecordDaoImpl; placeholder 1 takes the uid and placeholder 2
 * the ssid.
 */
package com.garrozo.android.core.device;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WifiRecordDeleteStatement extends SharedSQLiteStatement {
    public WifiRecordDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from WifiRecord where uid=? and ssid=?";
    }
}
