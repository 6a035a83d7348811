package com.garrozo.android.core.message

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ReadStatusUpdateAdapter(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<ReadAllMessage>(database) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `MessageRecord` SET `messageId` = ?,`read` = ? WHERE `messageId` = ?"

    /**
     * The id is bound twice, at 1 as the new value and at 3 in WHERE, so the row keeps its id.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ReadAllMessage) {
    val _v = entity.messageId
    if (_v == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, _v)
    }
    val _v_1 = entity.read
    // Read is stored as 1 or 0 to match the integer read column.
    statement.bindLong(2, (if (_v_1) 1L else 0L))
        if (_v == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _v)
        }
    }
}
