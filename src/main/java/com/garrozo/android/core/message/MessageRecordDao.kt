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
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import converters.Converters
import db.room.query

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
            override fun bind(statement: SupportSQLiteStatement, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.fromUserId)
                }
                // The message column is always bound through the converter, with no null branch,
                // unlike the other columns.
                statement.bindString(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.updateTime)
                }
                // The boolean is stored as an integer, 1 for read and 0 for unread, which the read
                // = '0' filters below rely on.
                statement.bindLong(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.messageClassification)
                }
            }
        }

    // These adapters are created but not kept.
    init {
        object : EntityInsertionAdapter<MessageRecord>(database) {
            override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `MessageRecord` (`messageId`,`toUserId`,`fromUserId`,`message`,`createTime`,`updateTime`,`read`,`messageClassification`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.fromUserId)
                }
                statement.bindString(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.updateTime)
                }
                statement.bindLong(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.messageClassification)
                }
            }
        }
        MessageRecordDeleteAdapter(database)
        // Position 9 feeds the WHERE clause, so the row is matched by the same messageId it is
        // being set to.
        object : EntityDeletionOrUpdateAdapter<MessageRecord>(database) {
            override fun createQuery(): String =
                "UPDATE OR ABORT `MessageRecord` SET `messageId` = ?,`toUserId` = ?,`fromUserId` = ?,`message` = ?,`createTime` = ?,`updateTime` = ?,`read` = ?,`messageClassification` = ? WHERE `messageId` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: MessageRecord) {
                if (entity.messageId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.messageId)
                }
                if (entity.toUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.toUserId)
                }
                if (entity.fromUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.fromUserId)
                }
                statement.bindString(4, messageConverter.fromMessage(entity.message))
                if (entity.createTime == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.createTime)
                }
                if (entity.updateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.updateTime)
                }
                statement.bindLong(7, (if (entity.read) 1L else 0L))
                if (entity.messageClassification == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.messageClassification)
                }
                if (entity.messageId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.messageId)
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
        CoroutinesRoom.execute(database, true, InsertAllCallable(this, messageRecords))
    }

    override suspend fun updateAll(messages: List<ReadAllMessage>) {
        CoroutinesRoom.execute(database, true, MessageInsertCallable(this, messages))
    }

    /**
     * A null userId binds SQL NULL, and "toUserId = NULL" matches no row, so nothing is deleted.
     */
    override suspend fun deleteByUserId(userId: String) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // The statement is released in the finally block so the shared instance is
                // returned even when the delete throws.
                val _stmt: SupportSQLiteStatement = deleteByToUserIdStatement.acquire()
                if (userId == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, userId)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByToUserIdStatement.release(_stmt)
                }
            }
        })
    }

    override suspend fun deleteByClassification(toUserId: String, classification: String) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = deleteByClassificationStatement.acquire()
                // Bind order follows the SQL: classification is position 1 and the user id
                // position 2.
                if (classification == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, classification)
                }
                if (toUserId == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindString(2, toUserId)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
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
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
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
                val _stmt: SupportSQLiteStatement = database.compileStatement(_sql)
                // SQLite parameter indexes start at 1, not 0.
                var _argIndex: Int = 1
                for (_item: String? in messageIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindString(_argIndex, _item)
                    }
                    _argIndex++
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    override suspend fun getUnreadByClassification(toUserId: String, classification: String):
            List<MessageRecord> {
        // Unread rows only, newest createTime first; a null argument matches nothing because
        // comparing with NULL is never true.
        val _sql: String =
            "SELECT * FROM messagerecord WHERE messageClassification = ? AND read = '0' and toUserId = ? order by createTime desc"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (classification == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, classification)
        }
        if (toUserId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, toUserId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object :
            Callable<List<MessageRecord>> {
            override fun call(): List<MessageRecord> {
                // The cursor and query are closed in the finally block on every path, so each call
                // needs a fresh query object.
                val _cursor: Cursor = query(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = getColumnIndexOrThrow(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = getColumnIndexOrThrow(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = getColumnIndexOrThrow(_cursor,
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
                            MessageRecord(_tmpMessageId!!, _tmpToUserId!!, _tmpFromUserId!!, _tmpMessage,
                                _tmpCreateTime!!, _tmpUpdateTime!!, _tmpRead,
                                _tmpMessageClassification!!)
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
    override suspend fun getByClassification(toUserId: String, classification: String):
            List<MessageRecord> {
        val _sql: String =
            "SELECT * FROM messagerecord WHERE messageClassification = ? and toUserId = ? order by createTime desc"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (classification == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, classification)
        }
        if (toUserId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, toUserId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object :
            Callable<List<MessageRecord>> {
            override fun call(): List<MessageRecord> {
                val _cursor: Cursor = query(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = getColumnIndexOrThrow(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = getColumnIndexOrThrow(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = getColumnIndexOrThrow(_cursor,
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
                            MessageRecord(_tmpMessageId!!, _tmpToUserId!!, _tmpFromUserId!!, _tmpMessage,
                                _tmpCreateTime!!, _tmpUpdateTime!!, _tmpRead,
                                _tmpMessageClassification!!)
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
    override suspend fun getMessageById(messageId: String): MessageRecord? {
        val _sql: String = "SELECT * FROM messagerecord WHERE messageId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (messageId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, messageId)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object :
            Callable<MessageRecord?> {
            override fun call(): MessageRecord? {
                val _cursor: Cursor = query(database, _statement)
                try {
                    val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                    val _cursorIndexOfToUserId: Int = getColumnIndexOrThrow(_cursor, "toUserId")
                    val _cursorIndexOfFromUserId: Int = getColumnIndexOrThrow(_cursor, "fromUserId")
                    val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "updateTime")
                    val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_cursor, "read")
                    val _cursorIndexOfMessageClassification: Int = getColumnIndexOrThrow(_cursor,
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
                        _result = MessageRecord(_tmpMessageId!!, _tmpToUserId!!, _tmpFromUserId!!,
                            _tmpMessage, _tmpCreateTime!!, _tmpUpdateTime!!, _tmpRead,
                            _tmpMessageClassification!!)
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
    override suspend fun countUnreadAlerts(id: String): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'ALERT' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(database, _statement)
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
        }) ?: 0
    }

    override suspend fun countUnreadInform(id: String): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'INFORM' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(database, _statement)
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
        }) ?: 0
    }

    override suspend fun countUnreadSystem(id: String): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'SYSTEM' AND read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(database, _statement)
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
        }) ?: 0
    }

    /**
     * classification is non-null here, so it is bound without a null check.
     */
    override suspend fun countByClassification(id: String, classification: String): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE messageClassification = ? and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindString(1, classification)
        if (id == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, id)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(database, _statement)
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
        }) ?: 0
    }

    /**
     * This returns a Flow tied to the messagerecord table, so the count is emitted again after
     * writes to that table.
     */
    override fun observeUnreadCount(toUserId: String): Flow<Int?> {
        val _sql: String =
            "SELECT COUNT(*) FROM messagerecord WHERE read = '0' and toUserId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (toUserId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, toUserId)
        }
        return CoroutinesRoom.createFlow(database, false, arrayOf("messagerecord"), object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(database, _statement)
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
