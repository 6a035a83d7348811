package com.garrozo.android.core.message

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import com.garrozo.android.core.domain.Message
import com.garrozo.android.core.domain.MessageRecord
import converter.Converters
import y1.f_2

/**
 * Room-style data access for the MessageRecord table, built from one shared RoomDatabase; every
 * suspend call runs its statement off the main thread through CoroutinesRoom.
 */
class MessageRecordDao(
    val database: RoomDatabase
) : MessageDao {
    val messageConverter = Converters()
    /**
     * This adapter is the only insert path kept: REPLACE means a record whose messageId already
     * exists overwrites the stored row instead of failing.
     */
    val insertAdapter: EntityInsertionAdapter<MessageRecord> =
        object : EntityInsertionAdapter<MessageRecord>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `MessageRecord` (`messageId`,`toUserId`,`fromUserId`,`message`,`createTime`,`updateTime`,`read`,`messageClassification`) VALUES (?,?,?,?,?,?,?,?)"

            // Parameter positions follow the column list in the query, 1 through 8; reordering
            // either side silently stores values in the wrong columns.
            override fun bind(statement: f_2, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.O(1)
                } else {
                    statement.m(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.O(2)
                } else {
                    statement.m(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.O(3)
                } else {
                    statement.m(3, entity.fromUserId)
                }
                // The message column is always bound through the converter, with no null branch,
                // unlike the other columns.
                statement.m(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.O(5)
                } else {
                    statement.m(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.O(6)
                } else {
                    statement.m(6, entity.updateTime)
                }
                // The boolean is stored as an integer, 1 for read and 0 for unread, which the read
                // = '0' filters below rely on.
                statement.y(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.O(8)
                } else {
                    statement.m(8, entity.messageClassification)
                }
            }
        }

    // These adapters are created but not kept.
    init {
        object : EntityInsertionAdapter<MessageRecord>(database) {
            override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `MessageRecord` (`messageId`,`toUserId`,`fromUserId`,`message`,`createTime`,`updateTime`,`read`,`messageClassification`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: f_2, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.O(1)
                } else {
                    statement.m(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.O(2)
                } else {
                    statement.m(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.O(3)
                } else {
                    statement.m(3, entity.fromUserId)
                }
                statement.m(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.O(5)
                } else {
                    statement.m(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.O(6)
                } else {
                    statement.m(6, entity.updateTime)
                }
                statement.y(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.O(8)
                } else {
                    statement.m(8, entity.messageClassification)
                }
            }
        }
        MessageRecordDeleteAdapter(database)
        // Position 9 feeds the WHERE clause, so the row is matched by the same messageId it is
        // being set to.
        object : EntityDeletionOrUpdateAdapter<MessageRecord>(database) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `MessageRecord` SET `messageId` = ?,`toUserId` = ?,`fromUserId` = ?,`message` = ?,`createTime` = ?,`updateTime` = ?,`read` = ?,`messageClassification` = ? WHERE `messageId` = ?"

            override fun bind(statement: f_2, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.O(1)
                } else {
                    statement.m(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.O(2)
                } else {
                    statement.m(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.O(3)
                } else {
                    statement.m(3, entity.fromUserId)
                }
                statement.m(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.O(5)
                } else {
                    statement.m(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.O(6)
                } else {
                    statement.m(6, entity.updateTime)
                }
                statement.y(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.O(8)
                } else {
                    statement.m(8, entity.messageClassification)
                }
                if (entity.messageId == null) {
                    statement.O(9)
                } else {
                    statement.m(9, entity.messageId)
                }
            }
        }
    }

    /**
     * Shared statements are compiled once per instance and handed out through acquire and release.
     */
    val updateReadStatus: ReadStatusUpdateAdapter = ReadStatusUpdateAdapter(database)
    val deleteByToUserIdStatement: DeleteByToUserIdStatement = DeleteByToUserIdStatement(database)
    val deleteByClassificationStatement: DeleteByClassificationStatement =
        DeleteByClassificationStatement(database)

    /**
     * All records go in one transaction, so a failure part way leaves none of them stored.
     */
    override suspend fun insertAll(messageRecords: ArrayList<MessageRecord>) {
        CoroutinesRoom.c(database, InsertAllCallable(this, messageRecords))
    }

    override suspend fun updateAll(messages: ArrayList<ReadAllMessage>) {
        CoroutinesRoom.c(database, MessageInsertCallable(this, messages))
    }

    /**
     * A null userId binds SQL NULL, and "toUserId = NULL" matches no row, so nothing is deleted.
     */
    override suspend fun deleteByUserId(userId: String?) {
        CoroutinesRoom.c(database, object : Callable<Unit> {
            override fun call() {
                // The statement is released in the finally block so the shared instance is
                // returned even when the delete throws.
                val _stmt: f_2 = deleteByToUserIdStatement.acquire()
                if (userId == null) {
                    _stmt.O(1)
                } else {
                    _stmt.m(1, userId)
                }
                database.beginTransaction()
                try {
                    _stmt.p()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByToUserIdStatement.release(_stmt)
                }
            }
        })
    }

    override suspend fun deleteByClassification(toUserId: String?, classification: String?) {
        CoroutinesRoom.c(database, object : Callable<Unit> {
            override fun call() {
                val _stmt: f_2 = deleteByClassificationStatement.acquire()
                // Bind order follows the SQL: classification is position 1 and the user id
                // position 2.
                if (classification == null) {
                    _stmt.O(1)
                } else {
                    _stmt.m(1, classification)
                }
                if (toUserId == null) {
                    _stmt.O(2)
                } else {
                    _stmt.m(2, toUserId)
                }
                database.beginTransaction()
                try {
                    _stmt.p()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByClassificationStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * The IN list is sized to the ids, so the SQL differs per call and cannot use a shared
     * statement.
     */
    override suspend fun deleteByIds(messageIds: List<String>) {
        CoroutinesRoom.c(database, object : Callable<Unit> {
            override fun call() {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append("DELETE from messagerecord WHERE messageId IN (")
                val _inputSize: Int = messageIds.size
                // One placeholder per id, separated by commas.
                for (_i in 0 until _inputSize) {
                    _stringBuilder.append("?")
                    if (_i < _inputSize - 1) {
                        _stringBuilder.append(",")
                    }
                }
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                // This statement is compiled directly, so the thread and transaction checks are
                // made here by hand.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                val _stmt: f_2 = database.openHelper.D().q(_sql)
                // SQLite parameter indexes start at 1, not 0.
                var _argIndex: Int = 1
                for (_item: String? in messageIds) {
                    if (_item == null) {
                        _stmt.O(_argIndex)
                    } else {
                        _stmt.m(_argIndex, _item)
                    }
                    _argIndex++
                }
                database.beginTransaction()
                try {
                    _stmt.p()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    override suspend fun getUnreadByClassification(toUserId: String?, classification: String?):
            List<MessageRecord> {
        // Unread rows only, newest createTime first; a null argument matches nothing because
        // comparing with NULL is never true.
        val _sql: String =
            "SELECT * FROM messagerecord WHERE messageClassification = ? AND read = '0' and toUserId = ? order by createTime desc"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(2, _sql)
        if (classification == null) {
            _statement.O(1)
        } else {
            _statement.m(1, classification)
        }
        if (toUserId == null) {
            _statement.O(2)
        } else {
            _statement.m(2, toUserId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object :
            Callable<List<MessageRecord>> {
            override fun call(): List<MessageRecord> {
                // The cursor and query are closed in the finally block on every path, so each call
                // needs a fresh query object.
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = w1.a_2.a(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = w1.a_2.a(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = w1.a_2.a(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = w1.a_2.a(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = w1.a_2.a(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = w1.a_2.a(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = w1.a_2.a(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = w1.a_2.a(_cursor,
                        "messageClassification")
                    // Capacity is presized to the row count to avoid regrowth while reading.
                    val _result: MutableList<MessageRecord> = ArrayList(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _tmpMessageId: String?
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                        }
                        val _tmpToUserId: String?
                        if (_cursor.isNull(_cursorIndexOfToUserId)) {
                            _tmpToUserId = null
                        } else {
                            _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId)
                        }
                        val _tmpFromUserId: String?
                        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                            _tmpFromUserId = null
                        } else {
                            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId)
                        }
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMessage)
                        }
                        val _tmpMessage: Message
                        // The converter receives null when the stored message column is NULL.
                        _tmpMessage = messageConverter.toMessage(_tmp)
                        val _tmpCreateTime: String?
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime)
                        }
                        val _tmpUpdateTime: String?
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime)
                        }
                        val _tmpRead: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRead)
                        // Any non-zero value reads as true, not only 1.
                        _tmpRead = _tmp_1 != 0
                        val _tmpMessageClassification: String?
                        if (_cursor.isNull(_cursorIndexOfMessageClassification)) {
                            _tmpMessageClassification = null
                        } else {
                            _tmpMessageClassification =
                                _cursor.getString(_cursorIndexOfMessageClassification)
                        }
                        _result.add(
                            MessageRecord(_tmpMessageId, _tmpToUserId, _tmpFromUserId, _tmpMessage,
                                _tmpCreateTime, _tmpUpdateTime, _tmpRead,
                                _tmpMessageClassification)
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Same as the unread query but without the read filter.
     */
    override suspend fun getByClassification(toUserId: String?, classification: String?):
            List<MessageRecord> {
        val _sql: String =
            "SELECT * FROM messagerecord WHERE messageClassification = ? and toUserId = ? order by createTime desc"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(2, _sql)
        if (classification == null) {
            _statement.O(1)
        } else {
            _statement.m(1, classification)
        }
        if (toUserId == null) {
            _statement.O(2)
        } else {
            _statement.m(2, toUserId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object :
            Callable<List<MessageRecord>> {
            override fun call(): List<MessageRecord> {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = w1.a_2.a(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = w1.a_2.a(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = w1.a_2.a(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = w1.a_2.a(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = w1.a_2.a(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = w1.a_2.a(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = w1.a_2.a(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = w1.a_2.a(_cursor,
                        "messageClassification")
                    val _result: MutableList<MessageRecord> = ArrayList(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _tmpMessageId: String?
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                        }
                        val _tmpToUserId: String?
                        if (_cursor.isNull(_cursorIndexOfToUserId)) {
                            _tmpToUserId = null
                        } else {
                            _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId)
                        }
                        val _tmpFromUserId: String?
                        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                            _tmpFromUserId = null
                        } else {
                            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId)
                        }
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMessage)
                        }
                        val _tmpMessage: Message
                        _tmpMessage = messageConverter.toMessage(_tmp)
                        val _tmpCreateTime: String?
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime)
                        }
                        val _tmpUpdateTime: String?
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime)
                        }
                        val _tmpRead: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRead)
                        _tmpRead = _tmp_1 != 0
                        val _tmpMessageClassification: String?
                        if (_cursor.isNull(_cursorIndexOfMessageClassification)) {
                            _tmpMessageClassification = null
                        } else {
                            _tmpMessageClassification =
                                _cursor.getString(_cursorIndexOfMessageClassification)
                        }
                        _result.add(
                            MessageRecord(_tmpMessageId, _tmpToUserId, _tmpFromUserId, _tmpMessage,
                                _tmpCreateTime, _tmpUpdateTime, _tmpRead,
                                _tmpMessageClassification)
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Only the first row is read; no match returns null.
     */
    override suspend fun getMessageById(messageId: String?): MessageRecord? {
        val _sql: String = "SELECT * FROM messagerecord WHERE messageId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
        if (messageId == null) {
            _statement.O(1)
        } else {
            _statement.m(1, messageId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object :
            Callable<MessageRecord?> {
            override fun call(): MessageRecord? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = w1.a_2.a(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = w1.a_2.a(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = w1.a_2.a(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = w1.a_2.a(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = w1.a_2.a(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = w1.a_2.a(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = w1.a_2.a(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = w1.a_2.a(_cursor,
                        "messageClassification")
                    val _result: MessageRecord?
                    if (_cursor.moveToFirst()) {
                        val _tmpMessageId: String?
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                        }
                        val _tmpToUserId: String?
                        if (_cursor.isNull(_cursorIndexOfToUserId)) {
                            _tmpToUserId = null
                        } else {
                            _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId)
                        }
                        val _tmpFromUserId: String?
                        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                            _tmpFromUserId = null
                        } else {
                            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId)
                        }
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMessage)
                        }
                        val _tmpMessage: Message
                        _tmpMessage = messageConverter.toMessage(_tmp)
                        val _tmpCreateTime: String?
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime)
                        }
                        val _tmpUpdateTime: String?
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime)
                        }
                        val _tmpRead: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRead)
                        _tmpRead = _tmp_1 != 0
                        val _tmpMessageClassification: String?
                        if (_cursor.isNull(_cursorIndexOfMessageClassification)) {
                            _tmpMessageClassification = null
                        } else {
                            _tmpMessageClassification =
                                _cursor.getString(_cursorIndexOfMessageClassification)
                        }
                        _result = MessageRecord(_tmpMessageId, _tmpToUserId, _tmpFromUserId,
                            _tmpMessage, _tmpCreateTime, _tmpUpdateTime, _tmpRead,
                            _tmpMessageClassification)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * COUNT(*) always yields one row, so the null branches are reached only if that changes.
     */
    override suspend fun countUnreadAlerts(id: String?): Int? {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'ALERT' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
        if (id == null) {
            _statement.O(1)
        } else {
            _statement.m(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun countUnreadInform(id: String?): Int? {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'INFORM' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
        if (id == null) {
            _statement.O(1)
        } else {
            _statement.m(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun countUnreadSystem(id: String?): Int? {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'SYSTEM' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
        if (id == null) {
            _statement.O(1)
        } else {
            _statement.m(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * classification is non-null here, so it is bound without a null check.
     */
    override suspend fun countByClassification(id: String?, classification: String): Int? {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = ? and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(2, _sql)
        _statement.m(1, classification)
        if (id == null) {
            _statement.O(2)
        } else {
            _statement.m(2, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.b(database, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * This returns a Flow tied to the messagerecord table, so the count is emitted again after
     * writes to that table.
     */
    override fun observeUnreadCount(toUserId: String?): Flow<Int?> {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
        if (toUserId == null) {
            _statement.O(1)
        } else {
            _statement.m(1, toUserId)
        }
        return CoroutinesRoom.a(database, arrayOf("messagerecord"), object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = w1.b_2.a(database, _statement)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null
                        } else {
                            _result = _cursor.getInt(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor closes after each emission but the query object stays bound for
                    // later runs.
                    _cursor.close()
                }
            }

            // The query runs again on every table change, so it is released only here.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
