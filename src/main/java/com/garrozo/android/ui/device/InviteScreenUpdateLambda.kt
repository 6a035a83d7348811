package com.garrozo.android.ui.device

import androidx.compose.runtime.Composer
import com.garrozo.android.core.device.DeviceBean

/**
 * Recomposes InviteScreen with the same arguments.
 */
internal class InviteScreenUpdateLambda (
    private val viewModel: InviteViewModel,
    private val deviceBean:DeviceBean,
    private val updateChanged:Int,
    private val updateDefault: Int
    ) : Function2<Composer?, Int, Unit> {
    /**
     * The default mask is kept as given, while bit 1 is forced on the changed flags.
     */
    override fun invoke(composer: Composer?, force: Int) {
        InviteScreen(viewModel,deviceBean,composer, updateChanged or 1,updateDefault)
    }
}
