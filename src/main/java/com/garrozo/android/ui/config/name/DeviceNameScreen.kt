/*
 * Shows the screen where the user names a device after setup. Every UI event becomes a
 * DeviceNameAction passed to the view model, and the screen redraws from the state flow that the
 * view model exposes. On first entry the name is filled from the passed deviceName. The save
 * button sends SaveName with deviceId. Once the state reports updateSuccess, the screen calls
 * navigateHome.
 */
package com.garrozo.android.ui.config.name

import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.config.vm.name.DeviceNameAction
import com.garrozo.android.ui.config.vm.name.DeviceNameState
import com.garrozo.android.ui.config.vm.name.DeviceNameViewModel
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.CustomTextField
import com.garrozo.android.ui.widget.EurekaButton

/**
 * deviceName is used only as the starting text, and deviceId is used only in the save action;
 * later edits live in the view model state, not in these parameters.
 */
@Composable
fun DeviceNameScreen(
    viewModel: DeviceNameViewModel = hiltViewModel(),
    deviceName: String,
    deviceId: String,
    upPress: () -> Unit,
    navigateHome: () -> Unit,
) {
    setSystemBarsColor(MaterialTheme.colors.surface)
    // The text field and the save button both go through this one lambda, so the view model is the
    // single place where the name and the save result change.
    val action: (DeviceNameAction) -> Unit = {
        viewModel.handleAction(it)
    }

    // Until the flow emits, the screen draws DeviceNameState.DEFAULT, so the first frame can show
    // an empty name before the seeding below takes effect.
    val state: State<DeviceNameState> =
        viewModel.state.collectAsState(DeviceNameState.DEFAULT)
    // This check runs during composition rather than in an effect, so navigateHome is invoked on
    // any composition pass where the collected state has updateSuccess set.
    if (state.value.updateSuccess) {
        navigateHome()
    }
    // Seed the editable name with the device's current name
    LaunchedEffect(Unit) {
        // Keying on Unit makes this run once when the screen enters composition, not on each
        // recomposition, so user edits are not reset to deviceName.
        action(DeviceNameAction.ModifyName(deviceName))
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        backgroundColor = Color.White,
        topBar = {
            AppTopBar(
                title = "",
                upPress = upPress,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(65.dp))
                Text(
                    text = stringResource(R.string.robot_config_success_notice),
                    modifier = Modifier
                        .height(25.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(131.dp))
                Text(
                    text = stringResource(R.string.robot_config_success_name),
                    modifier = Modifier
                        .alpha(0.6f)
                        .height(17.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp,
                )

                Spacer(modifier = Modifier.height(8.dp))
                // The field shows only the state value and reports each change as ModifyName, so
                // typed text appears only after the view model updates the state.
                CustomTextField(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    value = state.value.deviceName,
                    label = stringResource(R.string.robot_config_success_name_placeholder),
                    onValueChange = { action(DeviceNameAction.ModifyName(it)) },
                )
                // The weight takes the remaining height, which pushes the save button toward the
                // bottom with 64dp left beneath it.
                Spacer(modifier = Modifier.weight(1f))
                // The button is enabled for any non-empty name, including a whitespace-only one
                // such as a single space. A click sends only deviceId, and the name to save comes
                // from the view model's state.
                EurekaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    enabled = !TextUtils.isEmpty(state.value.deviceName),
                    text = stringResource(R.string.robot_btn_save),
                    onClick = { action(DeviceNameAction.SaveName(deviceId)) },
                )
                Spacer(modifier = Modifier.height(64.dp))
            }
        },
    )
}
