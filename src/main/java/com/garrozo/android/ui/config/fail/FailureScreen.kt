/*
 * Renders a setup-failure screen. FailureScreen collects the view model's state, routes system
 * back to onBack and the top bar's up arrow to upPress, and passes the error code, state and
 * callbacks to FailedSetupContent. FailedSetupContent lays out, top to bottom, the failure heading
 * with the code, the ssid and pwd values from state, hint texts, a retry button pinned near the
 * bottom, and a link to another setup route when isBtConfig is true.
 */
package com.garrozo.android.ui.config.fail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.rememberFlowWithLifecycle
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.config.vm.fail.FailureViewModel
import com.garrozo.android.ui.config.vm.fail.FailureViewState
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.CustomTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.EurekaTipText
import com.garrozo.android.ui.widget.FailConfigTipText

@Composable
fun FailureScreen(
    model: FailureViewModel = hiltViewModel(),
    code: String,
    msg: String,
    isBtConfig: Boolean,
    upPress: () -> Unit,
    reTry: () -> Unit,
    tryOtherWay: () -> Unit,
    onBack: () -> Unit
) {
    setSystemBarsColor(color = MaterialTheme.colors.surface)
    // Until model.state emits, the screen draws a freshly constructed FailureViewState, so the
    // text fields first show that object's defaults rather than the saved values.
    val state by rememberFlowWithLifecycle(model.state, minActiveState = Lifecycle.State.CREATED)
        .collectAsState(initial = FailureViewState())
    // Intercepts the system back gesture so it calls onBack, which is separate from upPress on the
    // toolbar arrow. The caller can therefore give the two exits different behaviour.
    BackHandler(onBack = onBack)
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AppTopBar(title = "", upPress = upPress) },
        backgroundColor = Color.White
    ) {
        // The Scaffold content lambda's padding parameter is not applied here; the column below
        // only gets systemBarsPadding through the Scaffold modifier.
        FailedSetupContent(
            code,
            msg,
            isBtConfig,
            state,
            reTry,
            tryOtherWay
        )
    }
}

@Composable
private fun FailedSetupContent(
    code: String,
    msg: String,
    isBtConfig: Boolean,
    state: FailureViewState,
    reTry: () -> Unit,
    tryOtherWay: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(65.dp))
        // Builds one centred line from two spans: a bold 18sp heading in the primary colour, then
        // the code in smaller translucent grey text.
        Text(
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.primary,
                        fontSize = 18.sp
                    )
                ) {
                    append(stringResource(R.string.robot_connect_failed_code))
                }
                withStyle(
                    SpanStyle(
                        color = Color(0x99222222),
                        fontSize = 14.sp
                    )
                ) {
                    // The spaces and parentheses are literal, so code "E12" renders as the heading
                    // followed by " (E12) ". An empty code still leaves " () ".
                    append(" ($code) ")
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(83.dp))
        EurekaTipText(tip = stringResource(id = R.string.robot_connect_result_step_1))
        Spacer(modifier = Modifier.height(8.dp))
        // The no-op onValueChange means typed characters are never stored. The field keeps showing
        // state.ssid, and the next recomposition with unchanged state restores that text.
        CustomTextField(value = state.ssid, onValueChange = {})
        Spacer(modifier = Modifier.height(12.dp))
        // Same as the ssid field: the shown value always comes from state.pwd and typing does not
        // change it.
        CustomTextField(value = state.pwd, onValueChange = {})
        Spacer(modifier = Modifier.height(8.dp))
        FailConfigTipText(text = stringResource(id = R.string.robot_connect_result_step_1_5g))
        Spacer(modifier = Modifier.height(4.dp))
        FailConfigTipText(text = stringResource(id = R.string.robot_connect_result_step_1_verify))
        Spacer(modifier = Modifier.height(24.dp))
        EurekaTipText(tip = stringResource(id = R.string.robot_connect_result_step_2))
        // Takes the remaining space so the retry button sits at the bottom
        Spacer(modifier = Modifier.weight(1f))

        // The column below the retry button holds the link, inside the padded width.
        EurekaButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.netconfig_discoverRetry),
            onClick = reTry
        )
        // The fixed 64dp height reserves the same space whether or not the link is shown. Because
        // the weighted spacer above absorbs all remaining height, the retry button ends 64dp above
        // the bottom in both modes.
        Column(
            modifier = Modifier.height(64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When isBtConfig is false the column stays empty but keeps its 64dp height.
            if (isBtConfig) {
                Spacer(modifier = Modifier.height(8.dp))

                // Only the text's own bounds are clickable, not the whole 64dp area, and a tap
                // just invokes tryOtherWay.
                Text(
                    modifier = Modifier.clickable { tryOtherWay() },
                    text = stringResource(id = R.string.robot_config_try_other_ways),
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
