/*
 * Holds the account screen's state: three StateFlows expose delete success, submit success and the
 * displayed user info, and only this view model writes them. Construction fills the user info from
 * the stored profile at once. It refreshes that info after fetching the current user, and again on
 * every USER_MSG push message. submitAction sends a user action to one of three paths: account
 * deletion, a name update that rebuilds the info from the server's reply and posts USER_MSG, or
 * logout. Failures show a toast or an error message and leave the flows unchanged.
 */
package com.garrozo.android.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.domain.UserBean
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.domain.UserProfile
import app.toast.ToastHelper

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userPreference: UserProfile,
    private val accountService: AccountRepository,
    private val notifyManager: PushMessageHandler,
) : ViewModel() {
    private val deleteSuccess = MutableStateFlow(false)
    val deleteSuccessFlow = deleteSuccess.asStateFlow()
    private val submitSuccess = MutableStateFlow(false)
    val submitSuccessFlow = submitSuccess.asStateFlow()
    /**
     * Starts as UserInfo.EMPTY until the first updateUserInfo call in init replaces it.
     */
    private val userInfo = MutableStateFlow(UserInfo.EMPTY)

    val userInfoFlow = userInfo.asStateFlow()

    init {
        // Runs synchronously first, so the stored values are shown before fetchCurrentUser
        // returns.
        updateUserInfo()
        viewModelScope.launch {
            accountService.fetchCurrentUser()
            updateUserInfo()
        }
        viewModelScope.launch {
            // Collected until viewModelScope is cancelled, so each matching message re-reads the
            // stored profile.
            notifyManager.messages()
                .filter { event -> event == AppMsgType.USER_MSG }
                .collect { _ -> updateUserInfo() }
        }

    }

    fun updateUserInfo() {
        val phone = userPreference.phoneNumber ?: ""
        // Each fallback skips null and empty strings: with countryCode "" and bindingId "abc",
        // name is "abc"; if all three are null or empty it becomes "".
        val name =
            userPreference.countryCode.emptyToNull()
                ?: userPreference.bindingId.emptyToNull()
                ?: userPreference.avatar.emptyToNull()
                ?: ""
        val contact =
            userPreference.bindingId.emptyToNull()
                ?: userPreference.avatar.emptyToNull()
                ?: ""
        val area = userPreference.email ?: ""
        userInfo.value = UserInfo(phone, name, contact, area)
    }

    fun deleteMe() {
        viewModelScope.launch {
            val checkResults = accountService.deleteAccount()
            // deleteSuccess only ever goes from false to true; a failed deletion leaves it false
            // and shows a toast.
            if (checkResults.isSuccess()) {
                deleteSuccess.value = true
            } else {
                ToastHelper.showToastWithMessage(R.string.user_my_account_delete_failed, null)
            }
        }
    }

    /**
     * ResetAction deletes the account and NameAction updates the profile; every other action takes
     * the else branch and sets submitSuccess.
     */
    fun submitAction(action: AccountAction) {
        if (action is AccountAction.ResetAction) {
            // The delete dialog's action: the account is deleted on the server, then logged out.
            deleteMe()
        } else if (action is AccountAction.NameAction) {
            viewModelScope.launch {
                val results = accountService.updateUserName(action.name)
                if (results.isSuccess()) {
                    // The cast assumes a successful result carries a UserBean; any other type
                    // throws ClassCastException inside the coroutine.
                    val userBean = results.data() as UserBean
                    val avatar = userBean.avatar.emptyToNull() ?: ""
                    // userName is taken even when empty, unlike the fields after it, which fall
                    // through when empty.
                    val name =
                        userBean.userName
                            ?: userBean.email.emptyToNull()
                            ?: userBean.mobilePhone.emptyToNull()
                            ?: ""
                    val contact =
                        userBean.email.emptyToNull()
                            ?: userBean.mobilePhone.emptyToNull()
                            ?: ""
                    val area = userBean.countryName ?: ""
                    userInfo.value = UserInfo(avatar, name, contact, area)
                    notifyManager.post(AppMsgType.USER_MSG)
                } else {
                    UiFormatUtils.showError(results)
                }
            }
        } else {
            viewModelScope.launch {
                accountService.logout()
                // Set after logout returns, with no check of its result.
                submitSuccess.value = true
            }
        }
    }
}

/** [StringUtils.emptyToNull] as an extension. */
private fun String?.emptyToNull(): String? = StringUtils.emptyToNull(this)
