package com.garrozo.android.core.message

import java.util.concurrent.Callable

class MessageInsertCallable(private val dao: MessageRecordDao, private val entities: List<ReadAllMessage>) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        // Updates run in one transaction, so either all entities are marked or none are.
        database.beginTransaction()
        try {
            dao.updateReadStatus.handleMultiple(entities)
            database.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful, as when an update throws, this rolls every update
            // back.
            database.endTransaction()
        }
    }
}
