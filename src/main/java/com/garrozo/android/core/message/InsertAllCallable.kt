package com.garrozo.android.core.message

import com.garrozo.android.core.domain.MessageRecord
import java.util.concurrent.Callable

/**
 * Runs the replacing insert for a whole list inside one transaction on the DAO's database.
 */
class InsertAllCallable(
      val dao: MessageRecordDao,
      list: ArrayList<MessageRecord>,
    ) : Callable<Unit> {
    val entities: List<MessageRecord> = list

    override fun call() {
    // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so a
    // partial insert is never kept.
    dao.database.beginTransaction()
      try {
                dao.insertAdapter.insert(entities)
                dao.database.setTransactionSuccessful()
      } finally {
                dao.database.endTransaction()
      }
    }
  }
