package com.garrozo.android.ui.device

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garrozo.android.ui.widget.AppTopBar

/**
 * Top bar of the invite screen; going back closes the activity.
 */
internal class InviteScreenTopBarLambda(private val context: Context) :
    Function2<Composer?, Int, Unit> {
    /**
     * Draws the top bar with an empty title; back closes the hosting activity.
     */
    @Composable
    override fun invoke(composer2: Composer?, int: Int) {
        // Value 2 in bits 0b1011 means unchanged; composer2 is dereferenced only when that holds.
        if (int and 11 != 2 || !composer2!!.skipping) {
            AppTopBar(
                null,
                "",
                0L,
                null,
                false,
                0L,
                0,
                InviteScreenFinishLambda(context),
                composer2,
                48,
                125
            )
        } else {
            // Nothing was drawn, so the group is skipped to its end.
            composer2.skipToGroupEnd()
        }
    }
}
