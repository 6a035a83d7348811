package com.garrozo.android.ui.message

import com.garrozo.android.core.domain.MessageRecord

/**
 * Description: 这里是对数据的封装
 */
data class MsgViewState(
    val isRefreshing: Boolean = false,
    val messageRecords: List<MessageRecord> = emptyList(),
    val deviceMsgAmount: String = "",
    val systemMsgAmount: String = ""
)
