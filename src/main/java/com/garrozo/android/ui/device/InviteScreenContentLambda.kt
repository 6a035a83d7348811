package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Body of the invite screen.
 */
internal class InviteScreenContentLambda(
    private val viewState: State<InviteViewState>,
    private val viewModel: InviteViewModel
) :
    Function2<Composer?, Int, Unit> {
    /**
     * Draws the screen body from the shared view state and view model.
     */
    @Composable
    override fun invoke(composer4: Composer?, int: Int) {
        // Recomposes unless the bits say unchanged and the composer can skip.
        if (int and 11 != 2 || !composer4!!.skipping) {
            InviteContent(viewState, viewModel, composer4, 0x40)
        } else {
            composer4.skipToGroupEnd()
        }
    }
}
