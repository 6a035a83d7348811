/*
 * Room insertion adapter for WifiRecord: createQuery supplies an INSERT OR REPLACE with three
 * placeholders, and bind fills them from a record in column order uid, ssid, password, writing SQL
 * NULL for any null field. WifiRecordDaoImpl acquires, binds, executes and releases it inside a
 * transaction.
 */
package com.garrozo.android.core.device;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrozo.android.core.domain.WifiRecord;

public final class WifiRecordInsertionAdapter extends EntityInsertionAdapter<WifiRecord> {
    public WifiRecordInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WifiRecord` (`uid`,`ssid`,`password`) VALUES (?,?,?)";
    }

    /**
     * Placeholder indexes are 1-based and must match the column list in createQuery.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, WifiRecord record) {
        if (record.getUid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, record.getUid());
        }

        if (record.getSsid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, record.getSsid());
        }
        if (record.getPassword() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, record.getPassword());
        }
    }
}
