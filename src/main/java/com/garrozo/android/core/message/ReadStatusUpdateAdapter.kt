package com.garrozo.android.core.message

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import y1.f_2

class ReadStatusUpdateAdapter(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<ReadAllMessage>(database) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `MessageRecord` SET `messageId` = ?,`read` = ? WHERE `messageId` = ?"

    /**
     * The id is bound twice, at 1 as the new value and at 3 in WHERE, so the row keeps its id.
     */
    override fun bind(statement: f_2, entity: ReadAllMessage) {
    val _v = entity.messageId
    if (_v == null) {
      statement.O(1)
    } else {
      statement.m(1, _v)
    }
    val _v_1 = entity.read
    // Read is stored as 1 or 0 to match the integer read column.
    statement.y(2, (if (_v_1) 1L else 0L))
        if (_v == null) {
            statement.O(3)
        } else {
            statement.m(3, _v)
        }
    }
}
