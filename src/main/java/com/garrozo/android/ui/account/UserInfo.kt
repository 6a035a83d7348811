/*
 * Holds four non-null profile strings; EMPTY is one shared instance with every field an empty
 * string.
 */
package com.garrozo.android.ui.account

data class UserInfo(
    val avatar: String,
    val name: String,
    val contact: String,
    val area: String,
) {
    companion object {
        val EMPTY = UserInfo(
            avatar = "",
            name = "",
            contact = "",
            area = ""
        )
    }
}
