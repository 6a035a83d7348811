package com.garrozo.android.ui.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2

// Shared composable lambda instances for the base scaffold.
@Suppress("unused")
public object `ComposableSingletons$BaseScaffoldKt` {
    /**
     * Kept as a JvmField singleton so callers reuse this one lambda instance rather than
     * allocating a new one on each composition.
     */
    @JvmField
    public val baseScaffoldContent: ComposableLambdaImpl = a_2.c(1432108920, { bridge: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b10 || !bridge.skipping) {
            val composerValue = ComposerKt.a
        } else {
            bridge.skipToGroupEnd()
        }
    }, false)

    /**
     * The second lambda is built during object initialisation even though no field holds it.
     */
    init {
        // Second instance is created but not kept.
        a_2.c(474365210, { bridge: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b10 || !bridge.skipping) {
                val composerValue = ComposerKt.a
            } else {
                bridge.skipToGroupEnd()
            }
        }, false)
    }
}
