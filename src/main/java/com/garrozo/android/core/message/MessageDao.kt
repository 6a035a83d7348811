/*
 * Gives Room access to stored MessageRecord rows, and most queries are scoped to one recipient
 * through toUserId. Rows are inserted in bulk, listed newest first, counted, marked read and
 * deleted, and the unread total is a Flow that emits again whenever the table changes.
 */
package com.garrozo.android.core.message

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garrozo.android.core.domain.MessageRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    /**
     * A row whose primary key already exists is replaced, so it raises no conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: ArrayList<MessageRecord>)

    @Query("DELETE from messagerecord where toUserId = :uid")
    suspend fun deleteByUserId(uid: String)

    @Query("DELETE from messagerecord WHERE messageClassification = :messageType and toUserId = :uid")
    suspend fun deleteByClassification(uid: String, messageType: String)

    /**
     * This is a partial update: each ReadAllMessage is matched to a MessageRecord by primary key,
     * and only its columns are written.
     */
    @Update(entity = MessageRecord::class)
    suspend fun updateAll(entities: List<ReadAllMessage>)

    @Query("SELECT * FROM messagerecord WHERE messageClassification = :messageType and toUserId = :uid order by createTime desc")
    suspend fun getByClassification(uid: String, messageType: String): List<MessageRecord>

    /**
     * Unread rows are those whose read column equals the string '0'.
     */
    @Query("SELECT * FROM messagerecord WHERE messageClassification = :messageType AND read = '0' and toUserId = :uid order by createTime desc")
    suspend fun getUnreadByClassification(uid: String, messageType: String): List<MessageRecord>

    @Query("SELECT * FROM messagerecord WHERE messageId = :messageId")
    suspend fun getMessageById(messageId: String): MessageRecord?

    @Query("SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'ALERT' AND read = '0' and toUserId = :uid")
    suspend fun countUnreadAlerts(uid: String): Int

    @Query("SELECT COUNT(*) FROM messagerecord WHERE messageClassification = :messageType and toUserId = :uid")
    suspend fun countByClassification(uid: String, messageType: String): Int

    @Query("SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'SYSTEM' AND read = '0' and toUserId = :uid")
    suspend fun countUnreadSystem(uid: String): Int

    @Query("SELECT COUNT(*) FROM messagerecord WHERE messageClassification = 'INFORM' AND read = '0' and toUserId = :uid")
    suspend fun countUnreadInform(uid: String): Int

    /**
     * This matches on messageId alone, so it removes rows of any recipient, and an empty list
     * deletes nothing.
     */
    @Query("DELETE from messagerecord WHERE messageId IN (:messageId)")
    suspend fun deleteByIds(messageId: List<String>)

    /**
     * This counts unread rows of every classification for the user.
     */
    @Query("SELECT COUNT(*) FROM messagerecord WHERE read = '0' and toUserId = :uid")
    fun observeUnreadCount(uid: String): Flow<Int?>
}
