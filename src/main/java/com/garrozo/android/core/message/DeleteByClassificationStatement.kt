package com.garrozo.android.core.message

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByClassificationStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    /**
     * Parameter 1 is the classification and 2 the user id, matching the bind order in the caller.
     */
    override fun createQuery(): String =
        "DELETE from messagerecord WHERE messageClassification = ? and toUserId = ?"
}
