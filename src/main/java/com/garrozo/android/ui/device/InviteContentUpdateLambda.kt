/*
 * Stores a state and a view model so InviteContent can be called as a no-argument composable that
 * draws with the stored values.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Recomposes InviteContent with the same arguments.
 */
internal class InviteContentUpdateLambda(
    private val viewState: State<InviteViewState>,
    private val viewModel: InviteViewModel,
) {
    @Composable
    operator fun invoke() {
        // It passes the State itself, not its value, so each call reads the current value.
        InviteContent(viewState, viewModel)
    }
}
