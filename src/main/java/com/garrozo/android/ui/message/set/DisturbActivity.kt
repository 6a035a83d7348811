/*
 * Shows a do-not-disturb settings screen built with Compose: an on/off switch and a card with
 * start and end time rows, all fed by DisturbViewModel. composeDisturbScreen collects the view
 * model's uiState and defines one action lambda that turns each MsgSetAction into a view model
 * call. The switch row and the time rows are stateless: they display values passed down from that
 * state and report user input upward through callbacks. A picked time travels from
 * TimePickerDialog as a StartTimePickAction or EndTimePickAction into the action lambda, and the
 * screen redraws once uiState emits the new values.
 */
package com.garrozo.android.ui.message.set

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.widget.MSwitch
import com.garrozo.android.ui.widget.dialog.TimePickerDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity whose Content hosts the do-not-disturb screen; the view model is supplied by Hilt
 * through hiltViewModel in composeDisturbScreen.
 */
@AndroidEntryPoint
class DisturbActivity : DisturbBaseActivity() {

    /**
     * Displays switchOn and forwards every toggle to onCheckedChange without holding its own copy,
     * so the switch shows the new position only after the caller passes an updated switchOn.
     */
    @Composable
    fun composeDisturbSwitch(switchOn: Boolean, onCheckedChange: (Boolean) -> Unit) {
        // White 64dp card with rounded corners; the label and the switch are centred vertically
        // inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(64.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all remaining width, which pushes the switch to the
            // card's end.
            Text(
                text = stringResource(id = R.string.msg_pushSetting_nonPushSwitch),
                modifier = Modifier
                    .alpha(0.9f)
                    .padding(start = 24.dp)
                    .weight(1f),
                fontSize = 16.sp,
            )
            // The thumb is white in both states; only the track colour changes, using the theme's
            // primary colour when on and a fixed light grey when off.
            MSwitch(
                checked = switchOn,
                onCheckedChange = { onCheckedChange.invoke(it) },
                modifier = Modifier.padding(end = 20.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = MaterialTheme.colors.primary,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFE2E2E5)
                )
            )
        }
    }

    @Composable
    override fun Content() {
        setStatusBarColor()
        // The top bar's up button ends this activity through finish.
        composeDisturbScreen(
            upPress = { finish() }
        )
    }

    /**
     * Draws the start and end rows and opens a time picker for whichever row is tapped; times must
     * be strings with a colon between hour and minute.
     */
    @Composable
    fun composeDisturbTimes(startTime: String, endTime: String, action: (MsgSetAction) -> Unit) {
        // remember keeps each dialog flag across recompositions only; the two flags are
        // independent, one per dialog.
        var showStartPicker by remember { mutableStateOf(false) }
        var showEndPicker by remember { mutableStateOf(false) }

        // clip comes after background so the ripple of the clickable child rows is cut to the same
        // rounded corners as the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
        ) {
            // 开始时间
            composeDisturbContent(
                time = startTime,
                desc = stringResource(id = R.string.msg_pushSetting_nonPushStart),
                onClick = {
                    showStartPicker = true
                }
            )
            // 中间分割线
            EurekaDivider(24.dp, 0.5.dp)
            // 结束时间
            composeDisturbContent(
                time = endTime,
                desc = stringResource(id = R.string.msg_pushSetting_nonPushEnd),
                onClick = {
                    showEndPicker = true
                }
            )
        }
        // Only onDismissRequest clears this flag. timePick sends the picked time and leaves closing the
        // dialog to onDismissRequest.
        if (showStartPicker) {
            // Destructuring needs at least two parts, so a startTime without a colon throws here;
            // for example "22:30" gives hour "22" and minute "30", and any part after the second
            // is ignored.
            val (hour, minute) = startTime.split(":")
            TimePickerDialog(
                title = stringResource(id = R.string.msg_pushSetting_nonPushStart),
                hour = hour,
                minute = minute,
                timePick = {
                    action.invoke(
                        MsgSetAction.StartTimePickAction(it)
                    )
                },
                onDismissRequest = { showStartPicker = false }
            )
        }
        // Mirrors the start picker but reads endTime and sends EndTimePickAction.
        if (showEndPicker) {
            val (hour, minute) = endTime.split(":")
            TimePickerDialog(
                title = stringResource(id = R.string.msg_pushSetting_nonPushEnd),
                hour = hour,
                minute = minute,
                timePick = {
                    action.invoke(
                        MsgSetAction.EndTimePickAction(it)
                    )
                },
                onDismissRequest = { showEndPicker = false }
            )
        }
    }

    /**
     * One tappable row: the label on the left, then the time in grey and an arrow icon on the
     * right.
     */
    @Composable
    fun composeDisturbContent(time: String, desc: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .clickable {
                    // The whole 58dp row is the touch target, not just the arrow.
                    onClick.invoke()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = desc,
                modifier = Modifier.padding(start = 24.dp),
                fontSize = 16.sp
            )
            // The weighted spacer takes the free width so the time and arrow stay at the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = time.toString(),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .alpha(0.9f),
                color = Color(0xFFA8A8A8),
                fontSize = 14.sp,
            )
            Image(
                painterResource(R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 24.dp)
                    .size(width = 16.dp, height = 16.dp)
            )
        }
    }

    /**
     * hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
     * recompositions reuse the same model.
     */
    @Composable
    fun composeDisturbScreen(
        model: DisturbViewModel = hiltViewModel(),
        upPress: () -> Unit
    ) {
        // Reading state.value below subscribes the composition, so each new uiState emission
        // redraws the switch and time rows.
        val state = model.uiState.collectAsState()
        // The single entry point for user events; the child composables never call the model
        // directly.
        val action: (MsgSetAction) -> Unit = {
            when (it) {
                is MsgSetAction.DisturbSwitchAction -> {
                    model.switchDisturb(it.switch)
                }

                is MsgSetAction.StartTimePickAction -> {
                    // The unchanged end time is read from model.uiState.value at event time, not
                    // from the collected snapshot; e.g. with end "07:00", picking "23:00" calls
                    // disturbTime("23:00", "07:00").
                    model.disturbTime(startTime = it.time, endTime = model.uiState.value.endTime)
                }

                is MsgSetAction.EndTimePickAction -> {
                    // Same pattern reversed: the current start time is kept and only the end time
                    // is replaced.
                    model.disturbTime(
                        startTime = model.uiState.value.startTime,
                        endTime = it.time
                    )
                }

            }
        }
        // The top bar title uses the same string as the section header below it.
        BaseScaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(id = R.string.msg_pushSetting_nonPush),
                    upPress = upPress,
                )
            }
        ) {
            // Vertical scrolling keeps every row reachable when the screen is too short for the
            // content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Small grey header above the switch card.
                Text(
                    text = stringResource(id = R.string.msg_pushSetting_nonPush),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = 20.dp,
                            top = 16.dp,
                            bottom = 12.dp
                        )
                        .alpha(0.6f),
                    color = Color.Gray,
                    fontSize = 12.sp
                )
                // A toggle becomes DisturbSwitchAction and reaches switchDisturb; the switch moves
                // once enableDisturb changes in uiState.
                composeDisturbSwitch(
                    switchOn = state.value.enableDisturb,
                    onCheckedChange = { action.invoke(MsgSetAction.DisturbSwitchAction(it)) }
                )
                // Small grey header above the time card, with more top padding to separate it from
                // the switch card.
                Text(
                    text = stringResource(id = R.string.msg_pushSetting_nonPushTime),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            bottom = 12.dp
                        )
                        .alpha(0.6f),
                    color = Color.Gray,
                    fontSize = 12.sp
                )
                // Both times come from the same state snapshot, and the shared action lambda
                // carries picked values back to the model.
                composeDisturbTimes(
                    startTime = state.value.startTime,
                    endTime = state.value.endTime,
                    action = action
                )
            }
        }

    }
}
