package com.garrozo.android.ui.device

import android.content.Context
import androidx.compose.runtime.Composable
import com.garrozo.android.ui.widget.AppTopBar

/**
 * Top bar of the invite screen; going back closes the activity.
 */
internal class InviteScreenTopBarLambda(private val context: Context) {
    /**
     * Draws the top bar with an empty title; back closes the hosting activity.
     */
    @Composable
    operator fun invoke() {
        AppTopBar(title = "", upPress = InviteScreenFinishLambda(context))
    }
}
