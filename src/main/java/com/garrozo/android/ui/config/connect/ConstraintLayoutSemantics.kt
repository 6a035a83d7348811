/*
 * A semantics block that stores the DesignInfoProvider under DesignInfoDataKey on the receiver, so
 * anything reading that key from the node's semantics gets this measurer.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.constraintlayout.compose.DesignInfoProvider

class ConstraintLayoutSemantics(private val measurer: DesignInfoProvider) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1[DesignInfoDataKey] = measurer
    }
}
