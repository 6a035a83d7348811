/*
 * Runs a three-step email flow: sending a verification code, checking it, then setting a password
 * for registration or reset. Each public call launches in viewModelScope, checks its input, sets
 * showLoading around one repository call and reports the outcome as an AccountResult event.
 * verifyCode keeps the email and code only on success, and setPassword reads them, so it has to
 * follow a successful verifyCode. type must be assigned before any call, because all three read
 * it. uiState also carries the resend countdown.
 */
package com.garrozo.android.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.ApiResult
import com.garrozo.android.core.countDownCoroutines
import com.garrozo.android.core.InputValidator
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.account.VerificationCodeType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val accountService: AccountRepository,
) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * screen must set it before calling any method here.
     */
    lateinit var type: VerificationCodeType
    private var email: String? = null
    private var code: String? = null

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val eventFlow = MutableSharedFlow<AccountResult>()
    val events: SharedFlow<AccountResult> = eventFlow.asSharedFlow()

    // countDown is -1 while no resend countdown is running
    private val mutableUiState = MutableStateFlow(
        RegisterViewState(false, -1)
    )
    val uiState: StateFlow<RegisterViewState> = mutableUiState.asStateFlow()

    fun sendEmailVerifyCode(email: String) {
        viewModelScope.launch {
            if (!InputValidator.isValidEmail(email)) {
                eventFlow.emit(AccountResult.CancelledResult)
                return@launch
            }

            // A running countdown blocks a new send, and the caller gets the same LoadingResult
            // that a successful send produces.
            if (uiState.value.countDown != -1) {
                eventFlow.emit(AccountResult.LoadingResult)
                return@launch
            }

            mutableUiState.value = uiState.value.copy(
                showLoading = true
            )
            val result = accountService.sendVerificationCode(email, type)
            mutableUiState.value = uiState.value.copy(
                showLoading = false
            )
            if (result.isSuccess()) {
                // Passes 60, a callback that copies each count into countDown, and a finish
                // callback, all running in viewModelScope.
                countDownCoroutines(
                    60,
                    { count ->
                        mutableUiState.value = uiState.value.copy(
                            countDown = count
                        )
                    },
                    {
                        // Putting -1 back is what lets the check above allow the next send.
                        mutableUiState.value = uiState.value.copy(
                            countDown = -1
                        )
                    },
                    viewModelScope
                )
                eventFlow.emit(AccountResult.LoadingResult)
            } else {
                eventFlow.emit(AccountResult.Failure(result))
            }
        }
    }

    fun setPassword(password: String) {
        viewModelScope.launch {
            // 6-16 characters combining at least two of: letters, digits, symbols
            val regex1 = Regex("^(?=.*[a-zA-Z])(?=.*[\\d])[A-Za-z\\d]{6,16}$")
            val regex2 =
                Regex("^(?=.*[a-zA-Z])(?=.*[{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^])[A-Za-z{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^]{6,16}$")
            val regex3 =
                Regex("^(?=.*[\\d])(?=.*[{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^])[\\d{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^]{6,16}$")
            val regex4 =
                Regex("^(?=.*[a-zA-Z])(?=.*[\\d])(?=.*[{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^])[a-zA-Z\\d{}\\[\\]#%*+=_|~<>€£¥•.,?!'-/:;()\$&@\"^]{6,16}$")

            // The password passes if any one of the four patterns matches. Each pattern allows 6
            // to 16 characters from its own classes, and its lookaheads require at least one
            // character of every class it names. For example, "abc123" matches regex1. "abcdef" is
            // letters only and matches none, and "abc 123" contains a space that no class allows,
            // so both emit EmptyResult.
            if (password.isEmpty() || (!password.matches(regex1) &&
                        !password.matches(regex2) &&
                        !password.matches(regex3) &&
                        !password.matches(regex4))
            ) {
                eventFlow.emit(AccountResult.EmptyResult)
                return@launch
            }

            // These are copied into locals because the fields are mutable, so the null checks
            // below could not smart-cast them.
            val email = this@RegisterViewModel.email
            val code = this@RegisterViewModel.code
            if (email.isNullOrBlank()) {
                eventFlow.emit(AccountResult.CancelledResult)
                return@launch
            }
            if (code.isNullOrBlank()) {
                eventFlow.emit(AccountResult.PendingResult)
                return@launch
            }

            mutableUiState.value = uiState.value.copy(
                showLoading = true
            )
            // Only REGISTER and RESET_PASSWORD reach the repository. Any other type builds an
            // ApiResult locally, naming the type, and that result goes through the same success
            // check below.
            val result = when (type) {
                VerificationCodeType.REGISTER -> {
                    accountService.register(email, password, code)
                }

                VerificationCodeType.RESET_PASSWORD -> {
                    accountService.resetPassword(email, password, code)
                }

                else -> {
                    ApiResult("4", "set password not support $type")
                }
            }
            mutableUiState.value = uiState.value.copy(
                showLoading = false
            )

            if (result.isSuccess()) {
                // A successful register or reset is reported as IdleResult, not SuccessResult,
                // which verifyCode uses.
                eventFlow.emit(AccountResult.IdleResult)
            } else {
                eventFlow.emit(AccountResult.Failure(result))
            }
        }
    }

    fun verifyCode(email: String, code: String) {
        viewModelScope.launch {
            if (!InputValidator.isValidEmail(email)) {
                eventFlow.emit(AccountResult.CancelledResult)
                return@launch
            }

            // The code is checked only for blankness here, and its correctness is left to the
            // repository call.
            if (code.isBlank()) {
                eventFlow.emit(AccountResult.PendingResult)
                return@launch
            }

            mutableUiState.value = uiState.value.copy(
                showLoading = true
            )
            val result = accountService.verifyCode(email, type, code)
            mutableUiState.value = uiState.value.copy(
                showLoading = false
            )
            if (result.isSuccess()) {
                // The email and code are kept only after the server accepts them, so a failed
                // attempt leaves any earlier pair in place for setPassword.
                this@RegisterViewModel.email = email
                this@RegisterViewModel.code = code
                eventFlow.emit(AccountResult.SuccessResult)
            } else {
                eventFlow.emit(AccountResult.Failure(result))
            }
        }
    }
}

/** The view state with the given values changed (RegisterViewState is a plain Java value class). */
private fun RegisterViewState.copy(showLoading: Boolean = this.showLoading, countDown: Int = this.countDown) =
    RegisterViewState(showLoading, countDown)
