package com.garrozo.android.ui.device

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Recomposes InviteContent with the same arguments.
 */
internal class InviteContentUpdateLambda(
    private val viewState: State<InviteViewState>,
    private val viewModel: InviteViewModel,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    /**
     * The incoming force value is ignored; bit 1 is set on the stored flags instead.
     */
    override fun invoke(composer: Composer?, force: Int) {
        InviteContent(viewState,viewModel, composer, this.changed or 1)
    }
}
