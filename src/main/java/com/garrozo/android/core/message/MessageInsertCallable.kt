package com.garrozo.android.core.message

import com.garrozo.android.core.domain.MessageRecord
import java.util.concurrent.Callable

class MessageInsertCallable(private val dao: MessageRecordDao, private val entities: ArrayList<MessageRecord>) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        // Inserts run in one transaction, so either all entities are stored or none are.
        database.beginTransaction()
        try {
            dao.updateAdapter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful, as when insert throws, this rolls every insert
            // back.
            database.endTransaction()
        }
    }
}
