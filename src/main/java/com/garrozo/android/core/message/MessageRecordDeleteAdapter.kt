package com.garrozo.android.core.message

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import com.garrozo.android.core.domain.MessageRecord
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Deletes one row by messageId; a null id binds NULL and matches no row.
 */
class MessageRecordDeleteAdapter(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<MessageRecord>(database) {
    override fun createQuery(): String = "DELETE FROM `MessageRecord` WHERE `messageId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: MessageRecord) {
        if (entity.messageId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.messageId)
        }
    }
}
