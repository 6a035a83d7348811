/*
 * Shows a settings list with one tappable row per SettingType entry, in declaration order, under a
 * top bar whose back action calls upPress. Each tap hands the row's SettingState to a local
 * dispatcher. The dispatcher either starts another activity or, for the Content case, clears the
 * plugin cache, shows a toast and sends a REFRESH message. The view model only supplies those two
 * dependencies, and the screen holds no state of its own.
 */
package com.garrozo.android.ui.setting

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.ui.R
import com.garrozo.android.ui.about.SwitchLanguageActivity
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.message.set.MsgSetActivity
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.wifi.WifiActivity
import app.toast.ToastHelper
import logging.Logger

@Composable
fun SettingScreen(
    viewModel: SettingViewModel = hiltViewModel(),
    upPress: () -> Unit
) {
    setStatusBarColor()
    // Captured by the dispatcher below, which uses it to start each target activity.
    val context = LocalContext.current

    // States are matched against fixed INSTANCE objects by equality, so each row's action depends
    // on its pairing in SettingType; any other state falls to else and the tap does nothing.
    val action = fun(settingState: SettingState) = when (settingState) {
        SettingState.Empty.INSTANCE -> context.startActivity(Intent(context, MsgSetActivity::class.java))
        SettingState.Error.INSTANCE -> WifiActivity.start(context)
        SettingState.Loading.INSTANCE -> context.startActivity(Intent(context, SwitchLanguageActivity::class.java))
        is SettingState.Content -> {
            // 清理缓存
            viewModel.pluginManager.clearCache()
            // The toast and the REFRESH message come after the clearCache call, so a refresh is
            // sent only once that call has returned without throwing.
            ToastHelper.showToastWithMessage(R.string.user_about_clear_cache_success, null)
            Logger.debug("AboutViewModel send Refresh")
            viewModel.notifyManager.send(AppMsgType.REFRESH)
        }
        else -> Unit
    }
    //ui
    BaseScaffold(topBar = {
        AppTopBar(
            title = stringResource(R.string.setting),
            upPress = upPress
        )
    }) {
        // Background is painted with the rounded shape and clip follows it, so row click
        // highlights also stay within the 8dp corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .background(colorResource(id = R.color.white), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
        ) {
            // With the four entries, indices 0 and 3 get 56dp rows and indices 1 and 2 get 52dp.
            SettingType.values().forEachIndexed { index, type ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            if (index == 0 || index == SettingType.values().size - 1) 56.dp else 52.dp
                        )
                        .clickable { action(type.settingAction) }
                        .padding(start = 12.dp, end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the label take all remaining width, pushing the arrow to the
                    // row's end.
                    Text(
                        text = stringResource(type.typeName),
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .weight(1f),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 16.sp
                    )
                    Image(
                        modifier = Modifier.size(16.dp, 16.dp),
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = ""
                    )
                }
                // A divider follows every row but the last, so four rows give three dividers.
                if (index != SettingType.values().size - 1) {
                    EurekaDivider(start = 24.dp)
                }
            }
        }
    }
}
