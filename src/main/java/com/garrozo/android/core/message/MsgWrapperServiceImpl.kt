/*
 * Implements the message repository by pairing a remote message API with a local message table
 * scoped to userPreference.regionName, plus a product list used to attach product pictures to
 * messages. Remote operations (status updates, deletes, classification statistics, full reload)
 * run first, and the local table changes only when the call reports success. Reads come from the
 * DAO. getMessageById and loadMessages fill each record's imageUrl from the product list that
 * obtainProducts keeps in this singleton and shares across all calls.
 */
package com.garrozo.android.core.message

import app.domain.UserProfile
import com.garrozo.android.core.domain.MessageRecord
import com.garrozo.android.core.domain.Product
import network.ApiResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import config.ConfigStore

@Singleton
internal class MsgWrapperServiceImpl @Inject constructor(
    private val messageApi: MessageApi,
    private val userPreference: UserProfile,
    private val msgRecordDao: MessageDao,
    private val productSource: ConfigStore
) : MessageRepository {

    /**
     * Shared product cache. It stays empty until a fetch succeeds, and while it is empty every
     * lookup fetches again.
     */
    private val products = arrayListOf<Product>()

    override suspend fun clearAll() {
        // Requests page 1 with Int.MAX_VALUE as the size, so all messages arrive in one call. On
        // success this user's rows are replaced. If data is null, the rows are deleted and nothing
        // is inserted. On failure the local rows are kept.
        messageApi.getMessages(1, Int.MAX_VALUE).takeIf { it.isSuccess }?.let {
            msgRecordDao.deleteByUserId(userPreference.regionName)
            it.data?.let { msgRecordDao.insertAll(it.messages) }
        }
    }

    override suspend fun getSystemMsgAmount(): String {
        val temp = msgRecordDao.countUnreadSystem(userPreference.regionName)
        // Badge text: 0 gives an empty string, 1 to 99 give the number, and anything above, such
        // as 150, gives "99+".
        return if (temp > 99) "99+" else if (temp == 0) {
            ""
        } else {
            temp.toString()
        }
    }

    override suspend fun countByClassification(classification: String): Int {
        return msgRecordDao.countByClassification(userPreference.regionName, classification)
    }

    override suspend fun getMessageById(messageId: String): MessageRecord? {
        val products = obtainProducts()
        return msgRecordDao.getMessageById(messageId)?.also { record ->
            record.message.extras?.apply {
                (products.find { it.id == record.message.extras?.productId }?.smallPicture).let {
                    imageUrl = it.orEmpty()
                }
            }
        }
    }

    override suspend fun getDeviceMsgAmount(): String {
        val temp = msgRecordDao.countUnreadInform(userPreference.regionName)
        // Uses the same badge rule as getSystemMsgAmount, applied to unread device messages.
        return if (temp > 99) "99+" else if (temp == 0) {
            ""
        } else {
            temp.toString()
        }
    }

    override suspend fun saveMessages(list: ArrayList<String>): Boolean {
        // Marks the ids as read on the server first, and marks the local rows only after that call
        // succeeds.
        return messageApi.updateMessageStatuses(MessageOperationBean(list)).let {
            if (it.isSuccess) {
                msgRecordDao.updateAll(list.map { ReadAllMessage(it) })
                true
            } else {
                false
            }
        }
    }

    override suspend fun deleteMessages(list: List<String>): ApiResult<Boolean> {
        return messageApi.deleteMessages(MessageOperationBean(list)).let { result ->
            if (result.isSuccess) {
                msgRecordDao.deleteByIds(list)
                // A success is reported as code "0" with true. A failure keeps the server's code
                // and message with false and leaves the local rows untouched.
                ApiResult("0", data = true)
            } else {
                ApiResult(result.code, result.message, false)
            }
        }
    }

    override suspend fun isMessageRead(classification: String): Boolean {
        val messages = msgRecordDao.getUnreadByClassification(userPreference.regionName, classification)
        val messageList = messages.map { it.messageId }
        // Returns false without a network call when nothing is unread, so false covers both
        // nothing to mark and a failed request.
        return if (messageList.isEmpty()) {
            false
        } else {
            messageApi.updateMessageStatuses(MessageOperationBean(messageList)).let {
                if (it.isSuccess) {
                    msgRecordDao.updateAll(messageList.map { ReadAllMessage(it) })
                    true
                } else {
                    false
                }
            }
        }
    }

    override suspend fun loadMessages(classification: String): List<MessageRecord> {
        val products = obtainProducts()
        // Applies the same picture fill as getMessageById to every record in the classification.
        return msgRecordDao.getByClassification(userPreference.regionName, classification).map { record ->
            record.message.extras?.apply {
                (products.find { it.id == record.message.extras?.productId }?.smallPicture).let {
                    imageUrl = it.orEmpty()
                }
            }
            record
        }
    }

    override suspend fun loadMessageSummary(classification: String): Triple<String?, String?, Int>? {
        return messageApi.getClassMessageStatistics(MessageClassification(classification)).takeIf {
            it.isSuccess
        }?.let { result ->
            msgRecordDao.deleteByClassification(userPreference.regionName, classification)
            val data = result.requireData()
            msgRecordDao.insertAll(data.specifiedClassificationMessages.messages)
            // The local count is taken after reinsertion. For example, 2 local unread alerts plus
            // 3 device and 4 system gives 9. When the request fails, the method returns null.
            val unreadCount = msgRecordDao.countUnreadAlerts(userPreference.regionName) +
                    data.deviceUnreadMsgNumber +
                    data.systemUnreadMsgNumber
            return Triple(
                data.deviceUnreadMsgDesc,
                data.systemUnreadMsgDesc,
                unreadCount
            )
        }
    }

    override fun observeUnreadCount(): Flow<Int?> {
        // The flow is bound to the regionName read at the time of this call.
        return msgRecordDao.observeUnreadCount(userPreference.regionName)
    }

    // Loads the product list once and reuses the cached copy afterwards
    private suspend fun obtainProducts() = products.apply {
        if (isEmpty()) {
            // A failed fetch leaves the list empty, so the next call retries. clear before addAll
            // makes the fetched list replace the contents.
            productSource.fetchProducts("1").takeIf { it.isSuccess }?.let {
                clear()
                addAll(it.requireData())
            }
        }
    }
}
