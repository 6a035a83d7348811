/*
 * Hosts the invite screen for a DeviceBean taken from the activity's intent. InviteScreen collects
 * the view model's state, draws a scaffold with a top bar and the InviteContent body, and overlays
 * dialogs chosen by flags in that state. User input reaches the view model as InviteAction objects
 * through small callback classes that each call onAction.
 */
package com.garrozo.android.ui.device

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.CustomTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.dialog.FBIWarningDialog
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import com.garrozo.android.ui.widget.dialog.UserInfoDialog
import com.garrozo.android.ui.widget.shadow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteActivity : InviteActivityBase() {
    @Composable
    override fun Content() {
        // The caller must put a DeviceBean under "obj1". A missing extra or a value of another
        // type makes this cast throw.
        val deviceBean = this.intent.extras?.get("obj1") as DeviceBean
        // The view model comes from the default hiltViewModel().
        InviteScreen(deviceBean = deviceBean)
    }
}

/**
 * A stateless body that reads the email from the passed state on every recomposition. Typing sends
 * ChangeEmailAction and the button sends CancelInviteAction.
 */
@Composable
fun InviteContent(inviteViewStateIn: State<InviteViewState>, viewModel: InviteViewModel) {
    // One empty Modifier is the base for each child, so no child inherits another child's chain.
    val modifier = Modifier
    Column(modifier = modifier.fillMaxSize()) {
        // The same 12 dp serves as the title's top padding, the field's side padding, two shadow
        // values and the corner radius.
        val padding = 12.dp
        Text(
            text = stringResource(R.string.share_invite),
            modifier = modifier.padding(start = 24.dp, top = padding),
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Reading .value here subscribes this composable, so the field redraws whenever the email
        // in the state changes.
        val email = inviteViewStateIn.value.email
        CustomTextField(
            modifier = modifier
                .padding(horizontal = padding)
                .padding(top = 36.dp)
                .fillMaxWidth()
                .height(60.dp)
                .shadow(Color.Black, 0.02f, padding, padding, 4.dp)
                .background(Color.White, RoundedCornerShape(padding)),
            value = email,
            onValueChange = InviteContentEmailLambda(viewModel),
        )
        // The weighted spacer takes all leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(modifier.weight(1f))
        EurekaButton(
            modifier = modifier.padding(horizontal = 16.dp).padding(bottom = 20.dp).fillMaxWidth(),
            enabled = true,
            text = stringResource(R.string.share_inviteBotton),
            onClick = InviteContentCancelLambda(viewModel),
        )
    }
}

/**
 * Invite screen; with no view model passed one is taken from the local store owner.
 */
@Composable
fun InviteScreen(viewModel: InviteViewModel = hiltViewModel(), deviceBean: DeviceBean) {
    // The top bar's finish callback casts this context to Activity, so the screen must be hosted
    // directly by an activity.
    val context = LocalContext.current
    val inviteViewStateIn = viewModel.state.collectAsState()
    setSystemBarsColor()
    BaseScaffold(
        topBar = { InviteScreenTopBarLambda(context)() },
        content = { InviteScreenContentLambda(inviteViewStateIn, viewModel)() },
    )
    // Dialogs are drawn after the scaffold so they overlay it. Each flag is checked on its own, so
    // more than one dialog can show at once.
    if (inviteViewStateIn.value.isLoading) {
        LoadingDialog()
    }
    if (inviteViewStateIn.value.showUserDialog) {
        // The user dialog needs both the flag and a non-null userInfo; if either is missing,
        // nothing is drawn.
        inviteViewStateIn.value.userInfo?.let { userInfo ->
            UserInfoDialog(userInfo, InviteScreenClearLambda(viewModel), InviteScreenInviteLambda(viewModel, deviceBean))
        }
    }
    // In this warning, cancel only submits, while confirm submits and then cancels.
    if (inviteViewStateIn.value.showUnknownUserDialog) {
        FBIWarningDialog(
            fbi = R.drawable.ic_fbi_warning,
            fbiContent = R.string.mz_error_type_ud_not_found,
            confirm = R.string.netconfig_discoverRetry,
            onCancel = InviteScreenSubmitLambda(viewModel),
            onConfirm = InviteScreenDismissLambda(viewModel),
        )
    }
}
