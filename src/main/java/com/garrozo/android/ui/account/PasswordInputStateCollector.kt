/*
 * Turns each AccountResult from the account view model's events into one UI reaction. IdleResult
 * calls the navigation callback. Loading and success results do nothing. The empty, cancelled and
 * pending results each show a fixed toast. A failure shows a message built from its appResult.
 */
package com.garrozo.android.ui.account

import android.content.Context
import app.toast.ToastHelper
import app.modules.ModuleRegistry
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import kotlinx.coroutines.flow.FlowCollector

class PasswordInputStateCollector(
    private val onNavigateToInputPassword: () -> Unit,
    private val context: Context
) : FlowCollector<AccountResult> {
    override suspend fun emit(value: AccountResult) {
        when (value) {
            is AccountResult.IdleResult -> onNavigateToInputPassword()
            is AccountResult.LoadingResult,
            is AccountResult.SuccessResult -> { }
            is AccountResult.EmptyResult -> {
                ToastHelper.showToast(R.string.user_register_password_notice, context)
            }
            is AccountResult.CancelledResult -> {
                ToastHelper.showToast(R.string.mz_notice_email_format, context)
            }
            is AccountResult.PendingResult -> {
                ToastHelper.showToast(R.string.empty_confirmation_code, context)
            }
            is AccountResult.Failure -> {
                // For failures, the error text comes from UiFormatUtils using this Context and is
                // shown through ModuleRegistry instead of ToastHelper.
                ModuleRegistry.showMessage(
                    UiFormatUtils.getErrorMessage(value.appResult, context)
                )
            }
        }
    }
}
