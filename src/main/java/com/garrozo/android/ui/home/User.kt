/*
 * Immutable avatar and name pair, with a shared EMPTY instance holding two empty strings.
 */
package com.garrozo.android.ui.home

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class User(
    val avatar: String,
    val name: String
) {
    companion object {
        val EMPTY = User("", "")
    }
}
