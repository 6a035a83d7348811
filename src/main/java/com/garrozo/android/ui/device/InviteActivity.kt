package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import com.garrozo.android.core.device.DeviceBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteActivity : InviteActivityBase() {
    @Composable
    override fun Content(composer: Composer?, changed: Int) {
        // Every path below must reach endRestartGroup, or the group stack is left unbalanced.
        val composer = composer!!.startRestartGroup(-1147776042)
        var `$dirty` = changed
        // When the caller has not settled whether this changed, it is asked now: 4 means changed,
        // 2 means unchanged.
        if (changed and 14 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(this)) 4 else 2
        }
        // Skips only when unchanged (bits equal 2) and the composer allows skipping.
        if (`$dirty` and 11 != 2 || !composer.skipping) {
            // The cast throws if the "obj1" extra is absent or not a DeviceBean.
            val deviceBean = this.intent.extras?.get("obj1") as DeviceBean
            InviteScreen(null, deviceBean, composer, 0x40, 1)
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup: ScopeUpdateScope? = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // Re-runs Content with bit 1 set to force recomposition of this scope.
            endRestartGroup.updateScope { composer1: Composer, _: Int ->
                this.Content(composer1, changed or 1)
            }
        }
    }
}
