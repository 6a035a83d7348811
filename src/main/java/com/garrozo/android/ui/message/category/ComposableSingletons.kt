/*
 * Supplies a composable list-item lambda under a fixed key that either skips its group or emits
 * content built from Modifier and 20.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier

// List item content: a fixed-size spacer, skipped when the composer allows it.
val spacerLambda: ComposableLambdaImpl =
    a_2.c(-1268742533, { itemScope: LazyItemScope, composer: Composer?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            // Reached only when masked flags equal 16; for example, changed = 16 skips, while
            // changed = 17 masks to 17 and recomposes.
            composer.skipToGroupEnd()
        } else {
            h0_2.a(SizeKt.j(Modifier, 20), composer, 6)
        }
    }, false)
