/*
 * Wraps a message response and derives unread counts and badge text for two classifications,
 * "INFORM" for device and "SYSTEM" for system. Each uses the first matching entry in
 * unreadMessageNumbers.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class ClassMessageComposeResp(
	// 指定消息分档
	val specifiedClassificationMessages: MessageDetail,

	// 未读消息合集
	val unreadMessageNumbers: List<UnreadMessageNumber>
) {
	/**
	 * A missing classification counts as 0.
	 */
	val deviceUnreadMsgNumber: Int
		get() = unreadMessageNumbers.firstOrNull { it.messageClassification == "INFORM" }?.number ?: 0


	val systemUnreadMsgNumber: Int
		get() = unreadMessageNumbers.firstOrNull { it.messageClassification == "SYSTEM" }?.number ?: 0

	val deviceUnreadMsgDesc: String
		get() {
			val unReadDeviceNum = unreadMessageNumbers.firstOrNull {
				it.messageClassification == "INFORM"
			}?.number ?: 0

			return calculate(unReadDeviceNum)
		}

	val systemUnreadMsgDesc: String
		get() {
			val unReadSystemNum = unreadMessageNumbers.firstOrNull {
				it.messageClassification == "SYSTEM"
			}?.number ?: 0

			return calculate(unReadSystemNum)
		}

	/**
	 * Turns a count into badge text, for example 150 gives "99+", 0 gives "" and 7 gives "7".
	 */
	private fun calculate(number: Int): String {
		return when {
			number > 99 -> "99+"
			number == 0 -> ""
			else -> number.toString()
		}
	}
}
