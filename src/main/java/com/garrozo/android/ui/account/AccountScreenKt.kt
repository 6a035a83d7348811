/*
 * Builds an account settings screen in Compose: profile rows, a card of account functions and a
 * logout button, with taps routed to three dialogs or to the caller's callbacks. Data comes in
 * from three AccountViewModel flows, and user choices go back as AccountAction values through
 * submitAction. AccountScreen owns the three boolean flags that show the dialogs. It passes the
 * MutableState objects themselves to the dialog functions, so a dialog can close itself by
 * clearing its flag. Two success flags from the model become one-shot effects rather than UI.
 */
package com.garrozo.android.ui.account

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.widget.dialog.EurekaDialog
import com.garrozo.android.ui.widget.dialog.EurekaEditTextDialog

@Composable
fun AccountScreen(
    model: AccountViewModel = hiltViewModel(),
    showAvatar: (String) -> Unit,
    logout: () -> Unit
) {
    // Wraps the model in a plain function so the dialog helpers can send actions without holding
    // the view model.
    val action: (AccountAction) -> Unit = { model.submitAction(it) }
    // collectAsState without an initial value needs a StateFlow, so each of these three states
    // starts with the flow's current value. Reading .value below recomposes the screen whenever
    // the flow emits.
    val userInfoState = model.userInfoFlow.collectAsState()
    val deleteSuccessState = model.deleteSuccessFlow.collectAsState()
    val submitSuccessState = model.submitSuccessFlow.collectAsState()
    // Each runs once when its flow turns true, not on every recomposition: a deleted account
    // then goes the logout way, and a finished logout leaves the screen.
    if (deleteSuccessState.value) LaunchedEffect(Unit) { action(AccountAction.DismissAction) }
    if (submitSuccessState.value) LaunchedEffect(Unit) { logout() }
    val context = LocalContext.current
    // The flags live in remember, not rememberSaveable, so an open dialog closes after a
    // configuration change.
    val changeNameDialog = remember { mutableStateOf(false) }
    val deleteAccountDialog = remember { mutableStateOf(false) }
    val logoutDialog = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Only NAME and AVATAR taps do anything here. EMAIL and AREA rows are still clickable but
        // fall into the empty branch, because AccountInfo has exactly those four entries.
        InfoView(userInfoState.value) {
            when (it) {
                AccountInfo.NAME -> changeNameDialog.value = true
                AccountInfo.AVATAR -> showAvatar(userInfoState.value.avatar)
                else -> {}
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The contact value goes to the reset-password screen as its email. The lambda only ever
        // gets true from FuncView, which opens the delete dialog.
        FuncView(context, userInfoState.value.contact) { deleteAccountDialog.value = it }
        // Background is drawn before clip, with the same 8dp corner on both, so the ripple from
        // clickable stays inside the rounded shape.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 7.dp)
                .height(44.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable { logoutDialog.value = true }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.user_my_account_logout),
                color = Color(0xFFFF3B30),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        // These calls sit inside the Column so each dialog's AnimatedVisibility resolves to the
        // ColumnScope overload. Each one draws nothing while its flag is false.
        deleteDialog(deleteAccountDialog, action)
        logoutDialog(logoutDialog, action)
        nameDialog(changeNameDialog, userInfoState.value.name, action)
    }
}


/**
 * Draws one row per AccountFunc entry in declaration order. It passes each tap to an activity
 * launch or to the delete-dialog callback.
 */
@Composable
fun FuncView(context: Context, email: String, openValueChange: (Boolean) -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
) {
    for ((index, value) in AccountFunc.values().withIndex()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable {
                    // RestFunc starts ResetPwdActivity with the email under the "email" extra.
                    // DeleteFunc only raises the dialog flag. Any other entry is inert.
                    when (value) {
                        AccountFunc.RestFunc -> context.startActivity(
                            Intent(context, ResetPwdActivity::class.java).also { intent ->
                                intent.putExtra("email", email)
                            }
                        )
                        AccountFunc.DeleteFunc -> openValueChange(true)
                        else -> {}
                    }
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = value.stringRes),
                modifier = Modifier.padding(horizontal = 12.dp),
                fontSize = 16.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(16.dp),
            )
        }
        // Dividers go between rows only. With n entries, rows 0 to n−2 get one below them and the
        // last row gets none.
        if (index != AccountFunc.values().size - 1) {
            EurekaDivider()
        }
    }
}

/**
 * Lays out the four AccountInfo rows as label, flexible gap, value and an optional arrow, and
 * reports the tapped entry to callback.
 */
@Composable
fun InfoView(userInfo: UserInfo, callback: (AccountInfo) -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
) {
    for ((index, value) in AccountInfo.values().withIndex()) {
        // There is no else, so this when must cover every AccountInfo entry. Adding an entry will
        // not compile until it is mapped to a UserInfo field here.
        val infoValue = when (value) {
            AccountInfo.AVATAR -> userInfo.avatar
            AccountInfo.NAME -> userInfo.name
            AccountInfo.EMAIL -> userInfo.contact
            AccountInfo.AREA -> userInfo.area
        }
        // clickable comes before padding, so the whole 48dp row, padding included, takes the tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable { callback(value) }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = value.stringRes),
                modifier = Modifier.padding(end = 12.dp),
                fontSize = 16.sp
            )
            // The weighted spacer takes all leftover width, pushing the value and arrow to the
            // row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            when (value) {
                AccountInfo.AVATAR -> {
                    // The avatar string is handed to Coil as the request data. The same default
                    // drawable shows while loading and on failure, cropped into a 32dp circle.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(infoValue)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(id = R.drawable.ic_dialog_user_default_small),
                        error = painterResource(id = R.drawable.ic_dialog_user_default_small),
                        contentScale = ContentScale.Crop
                    )
                }
                else -> {
                    // Non-avatar values are shown as plain text at 60% opacity.
                    Text(
                        text = infoValue,
                        modifier = Modifier.alpha(0.6f),
                        fontSize = 14.sp,
                    )
                }
            }
            // Arrows mark the two rows that AccountScreen acts on when tapped.
            if (value == AccountInfo.AVATAR || value == AccountInfo.NAME) {
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                )
            }
        }
        // AccountInfo has four entries, so dividers follow indices 0, 1 and 2.
        if (index != AccountInfo.values().size - 1) {
            EurekaDivider()
        }
    }
}


/**
 * Has a ColumnScope receiver only so AnimatedVisibility inside it picks the column variant. The
 * flag passed in is shared with AccountScreen.
 */
@Composable
fun ColumnScope.deleteDialog(
    deleteAccountDialog: MutableState<Boolean>,
    action: (AccountAction) -> Unit
) {
    if (deleteAccountDialog.value) {
        AnimatedVisibility(
            visible = deleteAccountDialog.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            EurekaDialog(
                title = stringResource(R.string.alert_title),
                content = stringResource(R.string.user_my_account_delete_notice),
                leftValue = stringResource(R.string.user_register_reset),
                buttonColor = Color(0xFFFF3B30)
            ) {
                // A true answer sends ResetAction. The flag is cleared on either answer, so the
                // dialog closes whether confirmed or dismissed.
                if (it) action(AccountAction.ResetAction)
                deleteAccountDialog.value = false
            }
        }
    }
}

@Composable
fun ColumnScope.logoutDialog(logoutDialog: MutableState<Boolean>, action: (AccountAction) -> Unit) {
    if (logoutDialog.value) {
        AnimatedVisibility(
            visible = logoutDialog.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            EurekaDialog(
                title = stringResource(R.string.user_my_account_logout),
                content = stringResource(R.string.user_my_account_logout_notice),
                buttonColor = Color(0xFFFF3B30)
            ) {
                // Confirming sends DismissAction, the same action AccountScreen sends after a
                // successful delete.
                if (it) action(AccountAction.DismissAction)
                logoutDialog.value = false
            }
        }
    }
}

@Composable
fun ColumnScope.nameDialog(
    changeNameDialog: MutableState<Boolean>,
    userName: String,
    action: (AccountAction) -> Unit
) {
    if (changeNameDialog.value) {
        AnimatedVisibility(
            visible = changeNameDialog.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Opens with the current name filled in. The dialog's callback returns whether it was
            // submitted and the edited text.
            EurekaEditTextDialog(
                title = stringResource(R.string.user_account_name_edit),
                content = userName,
                rightValue = stringResource(R.string.robot_btn_save),
                errorMsg = stringResource(R.string.username_error_tips)
            ) { isSubmit, name ->
                if (isSubmit) action(AccountAction.NameAction(name))
                // Cleared after submit or cancel alike, so the dialog leaves composition once the
                // callback returns.
                changeNameDialog.value = false
            }
        }
    }
}
