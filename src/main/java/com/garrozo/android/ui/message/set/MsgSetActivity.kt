/*
 * Shows a Compose screen of push notification settings. It collects MsgSetViewModel.uiState and
 * sends each user action back through dispatch as a MsgSetState value. A banner appears when app
 * notifications are off and opens the system's per-app notification settings page. Three cards
 * toggle message categories. A do-not-disturb section is shown only when the injected AccountInfo
 * reports isVerified(). A Ready action is dispatched on every resume, including the return from
 * the settings page the banner opens.
 */
package com.garrozo.android.ui.message.set

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.OnLifecycleEvent
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.MSwitch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.domain.AccountInfo

@AndroidEntryPoint
class MsgSetActivity : MsgSetBaseActivity() {
    /**
     * lateinit because Hilt sets it after construction, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var buildSettings: AccountInfo

    @Composable
    override fun Content() {
        // Applied before the screen is composed.
        setSystemBarsColor()
        // disturbEnabled is read from buildSettings.isVerified() each time Content recomposes, and
        // the back arrow simply finishes this activity.
        MsgSetScreen(
            disturbEnabled = buildSettings.isVerified(),
            upPress = {
                finish()
            }, gotoSet = {
                this.gotoNotificationSet()
            }
        )
    }

    // Opens the system notification settings page of this app.
    private fun Context.gotoNotificationSet() {
        val intent = Intent()
        // This string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, which opens the
        // notification page of the package named in the extra below.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The key is the value of Settings.EXTRA_APP_PACKAGE, and the receiver's own packageName
        // selects this app's page.
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        // NEW_TASK lets this extension start the page from any Context receiver, not only an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The model defaults to a Hilt-provided view model scoped to this activity, so every call
     * shares one state holder.
     */
    @Composable
    fun MsgSetScreen(
        model: MsgSetViewModel = hiltViewModel(),
        disturbEnabled: Boolean,
        upPress: () -> Unit,
        gotoSet: () -> Unit
    ) {
        // Each new uiState emission recomposes the screen with the updated flags and times.
        val viewState by model.uiState.collectAsState()
        val context = LocalContext.current
        // All UI events go through this single lambda into model.dispatch.
        val action: (MsgSetState) -> Unit = {
            model.dispatch(it)
        }
        // Only ON_RESUME is handled and the owner is unused, so state is requested again on the
        // first resume and on every later return to the screen.
        OnLifecycleEvent { owner, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                action(MsgSetState.Ready.INSTANCE)
            }
        }
        BaseScaffold(backgroundColor = MaterialTheme.colors.background, topBar = {
            AppTopBar(title = stringResource(id = R.string.msg_pushSetting), upPress = upPress)
        }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The banner shows only while enableAppNotification is false, and tapping anywhere
                // on the row calls gotoSet.
                if (!viewState.enableAppNotification) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .background(MaterialTheme.colors.primary)
                            .clickable { gotoSet() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight of 0.78 gives the text most of the row, and the arrow image
                        // takes its fixed 16dp after it.
                        Text(
                            text = stringResource(
                                id = R.string.msg_pushSetting_sysPermission_android,
                                stringResource(id = R.string.app_name)
                            ),
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(0.78f),
                            color = Color.White,
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_right_arrow_white),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(width = 16.dp, height = 16.dp)
                        )
                    }
                }
                // Each card sends SwitchPushAction(newChecked, type), with type 1 for this
                // exception card, 2 for device and 3 for system. The switch position comes from
                // viewState, so the card shows whatever the view model last emitted.
                PushSwitchContent(
                    R.string.msg_type_Exception,
                    R.string.msg_type_Exception_tip,
                    viewState.enableAlertNotification
                ) {
                    action.invoke(
                        MsgSetState.SwitchPushAction(
                            it,
                            1
                        )
                    )
                }
                PushSwitchContent(
                    R.string.msg_type_device,
                    R.string.msg_type_device_tip,
                    viewState.enableApplianceNotification
                ) {
                    action.invoke(MsgSetState.SwitchPushAction(it, 2))
                }
                PushSwitchContent(
                    R.string.msg_type_system,
                    R.string.msg_type_system_tip,
                    viewState.enableSystemNotification
                ) {
                    action.invoke(MsgSetState.SwitchPushAction(it, 3))
                }
                // The heading and the disturb row are composed only when disturbEnabled is true.
                if (disturbEnabled) {
                    Text(
                        text = stringResource(id = R.string.msg_pushSetting_nonPush),
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 20.dp, top = 20.dp, bottom = 12.dp)
                            .alpha(0.6f),
                        color = Color.Black,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    // Tapping the row opens DisturbActivity through an explicit Intent built from
                    // the composition's Context.
                    DisturbContent(viewState.enableDisturb, viewState.startTime, viewState.endTime) {
                        context.startActivity(Intent(context, DisturbActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Builds a white rounded card with the title and switch in one row and the description text
     * below it; the switch only reports changes through onCheckedChange.
     */
    @Composable
    private fun PushSwitchContent(
        titleRes: Int,
        descRes: Int,
        switch: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The outer padding comes before background, so the 16dp side margin and 12dp top gap stay
        // unfilled and only the inner area turns white.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier
                        .alpha(0.9f)
                        .weight(1f),
                    fontSize = 16.sp
                )
                // The thumb is white in both states, so only the track color shows the state: the
                // primary color when on and light grey when off.
                MSwitch(
                    checked = switch,
                    onCheckedChange = { onCheckedChange(it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = MaterialTheme.colors.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color(0xFFE2E2E5),
                    )
                )
            }
            Text(
                text = stringResource(id = descRes),
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 12.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.Start),
                color = Color(0xFFA8A8A8),
                fontSize = 12.sp
            )
        }
    }

    /**
     * Draws one clickable row that shows the do-not-disturb time range, or a "not set" label.
     */
    @Composable
    private fun DisturbContent(
        enableDisturb: Boolean,
        startTime: String,
        endTime: String,
        onClick: () -> Unit
    ) {
        // Background, then clip, then clickable, so the touch ripple is bounded by the same 8dp
        // rounded corners as the white fill.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(85.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.msg_pushSetting_nonPushTime),
                modifier = Modifier
                    .padding(start = 24.dp, end = 4.dp)
                    .weight(1f),
                fontSize = 16.sp
            )
            // With enableDisturb true, startTime "22:00" and endTime "07:00" give "22:00~07:00".
            // When it is false the times are ignored and the not-set string is shown.
            Text(
                text = if (enableDisturb) "$startTime~$endTime" else stringResource(id = R.string.msg_pushSetting_notSet),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .alpha(0.9f),
                color = Color(0xFFA8A8A8),
                fontSize = 14.sp
            )
            // The empty contentDescription marks the arrow as decorative for accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 24.dp)
                    .size(width = 16.dp, height = 16.dp)
            )
        }
    }
}
