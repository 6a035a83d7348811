package com.garrozo.android.core.message

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * With a null user id this deletes nothing, since equality with NULL is never true.
 */
class DeleteByToUserIdStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE from messagerecord where toUserId = ?"
}
