/*
 * Four about-screen actions: loading, setting a nullable env, and two update outcomes.
 */
package com.garrozo.android.ui.about

sealed class AboutAction {
    object Loading : AboutAction()
    data class SetAppEnvAction(val env: String?) : AboutAction()
    object NoUpdate : AboutAction()
    object ShowUpdate : AboutAction()
}
