/*
 * Shows the developer options screen: DevActivity hosts DevScreen, which collects DevViewModel
 * state and draws one row per DevFunc entry. Tapping a row dispatches that entry's AboutAction.
 * While state.showApp is true, AppEnvDialog offers four environment names. Choosing one dispatches
 * SetAppEnvAction with that name, and dismissing the dialog dispatches it with null. Each row's
 * value is picked by index, so the rows depend on the order of the DevFunc entries.
 */
package com.garrozo.android.ui.about

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaDivider
import dagger.hilt.android.AndroidEntryPoint

/**
 * Makes this an injection target, so hiltViewModel() in DevScreen can supply DevViewModel.
 */
@AndroidEntryPoint
class DevActivity : HiltDevActivity() {

    @Composable
    override fun Content() {
        setStatusBarColor()
        // The up arrow finishes the activity.
        DevScreen(upPress = {
            this@DevActivity.finish()
        })
    }
}

//开发者设置页
@Composable
fun DevScreen(
    viewModel: DevViewModel = hiltViewModel(),
    upPress: () -> Unit
) {
    // Any new state from dispatch recomposes the screen, for example when showApp flips and the
    // dialog appears.
    val devState = viewModel.state.collectAsState()
    // The dialog is in the composition only while showApp is true, and SetAppEnvAction resets it
    // to false, which removes it.
    if(devState.value.showApp) {
        AppEnvDialog {
            // The value is null when the dialog is dismissed, and the ViewModel then falls back to
            // "prod".
            viewModel.dispatch(AboutAction.SetAppEnvAction(it))
        }
    }
    BaseScaffold(
        topBar = {
            AppTopBar(
                title = "Developer options",
                upPress = upPress
            )
        }
    ) {
        Column(
            modifier = Modifier
                .padding(top = 30.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
        ) {
            // The repeat index selects both the DevFunc entry and, further down, the state value
            // shown for it.
            repeat(DevFunc.values().size) {
                // Tapping the ENV row dispatches Loading, which opens the environment dialog. The
                // other rows dispatch actions that toggle flags.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable(onClick = { viewModel.dispatch(DevFunc.values()[it].action) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f makes the label take the free width, which pushes the value and
                    // the arrow to the right edge.
                    Text(DevFunc.values()[it].desc,
                        color = Color.Black,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .alpha(0.9f)
                            .weight(1f))
                    // With the order ENV, WEB, AP, index 0 shows env, 1 shows webDebug and 2 shows
                    // apDebug. Any other index would also show apDebug.
                    Text(when(it) {
                        0 ->  devState.value.env
                        1 ->  devState.value.webDebug.toString()
                        else -> devState.value.apDebug.toString()
                    },
                        color = Color.Black,
                        fontSize = 16.sp,
                        modifier = Modifier.alpha(0.9f))
                    Image(
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .size(width = 12.dp, height = 24.dp)
                    )
                }
                // Draws a divider between rows but not after the last one; with three entries the
                // dividers follow rows 0 and 1.
                if(it != DevFunc.values().size - 1) EurekaDivider()
            }
        }
    }
}
/**
 * A full-width 48dp row that passes its own env string back through onClick.
 */
@Composable
fun EnvItem(env: String, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick(env) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = env, color = Color(0x80222222), fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}
/**
 * The dialog's callback receives the tapped env name, or null when the dialog is dismissed by back
 * press or an outside tap.
 */
@Composable
fun AppEnvDialog(onClick: (String?) -> Unit) {
    // The context is read here because the dialog body casts it to Activity, so this composable
    // needs an Activity context.
    val context = LocalContext.current
    Dialog(
            properties = DialogProperties(
                usePlatformDefaultWidth = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
            onDismissRequest = { onClick(null) }
        ) {
            // The dialog takes 90% of the screen width
            val displayMetrics = (context as Activity).resources.displayMetrics
            // widthPixels divided by density gives dp. For example, 1080px at density 3.0 is
            // 360dp, and 90% of that is 324dp.
            Column(
                modifier = Modifier
                    .width((displayMetrics.widthPixels / displayMetrics.density * 0.9).toFloat().dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp)),
            ) {
                // Tapping an item does not close the dialog here; it closes only when the
                // dispatched action sets showApp back to false.
                EnvItem("prod", onClick)
                EurekaDivider()
                EnvItem("dev", onClick)
                EurekaDivider()
                EnvItem("test", onClick)
                EurekaDivider()
                EnvItem("beta", onClick)
            }
        }
}
