/*
 * Turns each AccountResult emitted by a flow into user feedback for the email verification step.
 * Empty input, CancelledResult and PendingResult each show a different toast, a Failure shows a
 * message built from its ApiResult, and success calls the navigation callback. Idle, loading and
 * any other results do nothing. The collector keeps no state between emissions.
 */
package com.garrozo.android.ui.account

import android.content.Context
import app.modules.ModuleRegistry
import app.toast.ToastHelper
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import kotlinx.coroutines.flow.FlowCollector

class EmailStateCollector(
    private val onNavigateToInputPassword: () -> Unit,
    private val context: Context
) : FlowCollector<AccountResult> {
    /**
     * Called once per emitted value on the collecting coroutine; VerifyEmailScreen collects it
     * inside a LaunchedEffect, so these calls run in that composition scope.
     */
    override suspend fun emit(value: AccountResult) {
        when (value) {
            is AccountResult.IdleResult -> {}
            is AccountResult.EmptyResult -> {
                // 邮箱为空
                ToastHelper.showToast(R.string.user_reset_password_notice_empty, context)
            }

            is AccountResult.Failure -> ModuleRegistry.showMessage(UiFormatUtils.getErrorMessage(value.appResult, context))
            is AccountResult.SuccessResult -> {
                //跳转到输入密码页面
                onNavigateToInputPassword()
            }

            is AccountResult.LoadingResult -> {}
            is AccountResult.CancelledResult -> {
                //邮箱格式错误
                ToastHelper.showToast(R.string.mz_notice_email_format, context)
            }

            is AccountResult.PendingResult -> {
                //验证码为空
                ToastHelper.showToast(R.string.empty_confirmation_code, context)
            }

            else -> {

            }
        }
    }
}
