/*
 * Turns each UiResult pushed into it into one UI side effect: an initial result calls the home
 * navigation callback, empty and loading results show a toast from a string resource, and a
 * failure passes the message built from its appResult to ModuleRegistry.showError.
 */
package com.garrozo.android.ui.account

import android.content.Context
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import kotlinx.coroutines.flow.FlowCollector
import app.modules.ModuleRegistry
import app.toast.ToastHelper.showToast

/**
 * 接收 login 信息
 */
class LoginResultCollector(
    private val onNavigateToHome: () -> Unit,
    private val context: Context
) : FlowCollector<UiResult> {
    /**
     * Runs inside the collecting coroutine, so each event is fully handled before the flow can
     * deliver the next one.
     */
    override suspend fun emit(value: UiResult) {
        when (value) {
            is UiResult.InitialResult -> {
                onNavigateToHome()
            }

            is UiResult.EmptyResult -> {
                showToast(R.string.user_reset_password_notice_empty, context)
            }

            is UiResult.LoadingResult -> {
                showToast(R.string.mz_notice_email_format, context)
            }

            is UiResult.Failure -> {
                ModuleRegistry.showError(UiFormatUtils.getErrorMessage(value.appResult, context))
            }
        }

    }

}
