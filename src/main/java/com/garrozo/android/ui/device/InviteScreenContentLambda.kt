/*
 * Fills BaseScaffold's content slot. Holding the State object lets each invocation draw
 * InviteContent with the current value.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Body of the invite screen.
 */
internal class InviteScreenContentLambda(
    private val viewState: State<InviteViewState>,
    private val viewModel: InviteViewModel
) {
    @Composable
    operator fun invoke() {
        InviteContent(viewState, viewModel)
    }
}
