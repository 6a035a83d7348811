/*
 * Two possible outcomes of a feedback submit, Success or Failure, and neither carries any data.
 */
package com.garrozo.android.ui.feedback

/** How a feedback submit ended. */
sealed class SendResultState {
    object Success : SendResultState()
    object Failure : SendResultState()
}
