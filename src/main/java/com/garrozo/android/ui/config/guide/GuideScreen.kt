/*
 * Shows one step of a device network-setup guide in Jetpack Compose. ConfigGuideScreen reads a
 * bluetooth and location permission bit mask, which may send the user back. It then collects the
 * guide steps from DeviceConfigViewModel, reports the current index to it, and renders
 * ConfigStepGuidView for steps[index]. That view shows a step title, text and a Glide-loaded
 * picture, with a next button that stays disabled until a checkbox is ticked. Pressing next calls
 * navigateToNextStep(index + 1), or navigateToConfig on the last step.
 */
package com.garrozo.android.ui.config.guide

import android.text.TextUtils
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.garrozo.android.core.domain.GuideStep
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.config.vm.ConfigAction.GuideStepAction
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel
import com.garrozo.android.ui.config.vm.mode.bleAndLocationPermission
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.MCheckbox
import logging.Logger

@Composable
fun ConfigGuideScreen(
    viewModel: DeviceConfigViewModel,
    modelBean: Product,
    index: Int,
    isBtConfig: Boolean,
    upPress: () -> Unit,
    navigateToConfig: () -> Unit,
    navigateToNoDevice: () -> Unit,
    navigateToNextStep: (Int) -> Unit,
    help: () -> Unit,
) {
    setStatusBarColor()

    // bit flags describing the bluetooth / location permission state
    val bleCheckResult = bleAndLocationPermission(isBtConfig)
    // Branches are tested in order, so bit 1 takes priority. Because && binds tighter than ||, the
    // second branch fires for bit 2 alone or for bits 0x20 and 4 together. For example, 0x24
    // triggers upPress, while 0x20 alone falls through to the no-op branch.
    when {
        (bleCheckResult.value and 1) != 0 -> {
            if (isBtConfig) {
                LaunchedEffect(Unit) {
                }
            }
        }
        (bleCheckResult.value and 2) != 0 ||
            (bleCheckResult.value and 0x20) != 0 && (bleCheckResult.value and 4) != 0 -> {
            // Keyed on Unit, so upPress runs once when this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                upPress()
            }
        }
        else -> {
            // no ops
        }
    }
    // The value stays null until the view model has loaded the steps, and the null case is handled
    // below.
    val stepInfo = viewModel.configGuideSteps.collectAsState()

    val context = LocalContext.current

    BaseScaffold(
        topBar = {
            AppTopBar(title = stringResource(id = R.string.netconfig_title),
                upPress = upPress,
                end = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_help),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                help()
                            },
                    )
                }
            )
        },
    ) {
        val steps = stepInfo.value
        if (steps != null) {
            // An index past the end leaves the guide, for example index 3 with only 3 steps. This
            // avoids reading steps[index] out of range.
            if (steps.size <= index) {
                Logger.logE(msg = "step list size < index")
                navigateToConfig()
            } else {
                // Tells the view model which step is shown, once per entry into composition.
                LaunchedEffect(Unit) {
                    viewModel.onAction(GuideStepAction(step = index))
                }
                ConfigStepGuidView(index = index, step = steps[index]) {
                    // With 3 steps, index 2 finishes the guide and goes to config, while index 0
                    // moves on to step 1.
                    if (index == steps.size - 1) {
                        Logger.logI(msg = "guide finish navigate to config")
                        navigateToConfig()
                    } else {
                        navigateToNextStep(index + 1)
                    }
                }
            }
        } else {
            // Steps are still loading, so the scaffold body stays empty until the state flow emits
            // a list.
            Logger.logI(msg = "config loading, ignore ui")
        }
    }
}

@Composable
fun ConfigPicContent(
    picUrl: String?
) {
    // A null or empty URL renders nothing, so a step without a picture adds no space here.
    picUrl?.let {
        if (!TextUtils.isEmpty(it)) {
            val context = LocalContext.current
            // The Glide load starts inside factory, which runs when the ImageView is created.
            AndroidView(
                factory = { ctx ->
                    ImageView(ctx).apply {
                        // The suffix check is case-sensitive. Matching URLs are decoded as
                        // animated GIFs, and anything else goes through Glide's default loading.
                        if (picUrl.endsWith(".gif")) {
                            Glide.with(context)
                                .asGif()
                                .load(picUrl)
                                .into(this)
                        } else {
                            Glide.with(context)
                                .load(picUrl)
                                .into(this)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}

/**
 * 下一步
 */
@Composable
fun NextStepContent(
    modifier: Modifier = Modifier,
    confirmText: String? = null,
    navigateToConfig: () -> Unit,
) {
    // checkbox state that enables the next button
    var complete by remember {
        // Starts false, so the next button is disabled until the user ticks the checkbox.
        mutableStateOf(false)
    }
    // The state lives here and is passed down, while CheckableNextStep only reports changes
    // through the lambda.
    CheckableNextStep(modifier, confirmText, complete, {
        complete = it
    }, navigateToConfig)
}

/**
 * Has no state of its own. The caller owns checked and must store the value from onCheckedChange,
 * or the box never toggles and the button stays disabled.
 */
@Composable
fun CheckableNextStep(
    modifier: Modifier,
    confirmText: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    navigateToConfig: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MCheckbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
            Spacer(
                modifier = Modifier
                    .width(5.dp)
            )
            Text(
                text = if (!TextUtils.isEmpty(confirmText)) confirmText!! else {
                    stringResource(id = R.string.robot_config_notice_complete)
                },
                modifier = Modifier,
                fontSize = 14f.sp,
            )
        }
        Spacer(
            modifier = Modifier
                .height(25.dp)
        )
        // Enabled follows checked, so navigateToConfig can only run after the checkbox is ticked.
        EurekaButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = checked,
            text = stringResource(id = R.string.robot_btn_next),
            onClick = { navigateToConfig() }
        )
    }
}

@Composable
fun ConfigStepGuidView(
    index: Int,
    step: GuideStep,
    next: () -> Unit
) {
    // Both columns are stacked in the same Box. In the bottom column, the weighted spacer takes
    // the leftover height, which pushes the checkbox and button to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier,
        ) {
            // index + 1 turns the zero-based index into the shown step number, so index 0 reads as
            // step 1.
            Text(
                text = stringResource(id = R.string.netconfig_Step_android, index + 1),
                modifier = Modifier.padding(start = 23.dp, top = 35.dp, end = 23.dp),
                fontSize = 36.sp,
            )
            Text(
                text = step.content,
                modifier = Modifier.padding(start = 23.dp, top = 23.dp, end = 23.dp),
                fontSize = 14.sp,
            )
            Spacer(
                modifier = Modifier
                    .height(30.dp),
            )
            // 图片
            ConfigPicContent(picUrl = step.picUrl)

            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // 底部
        Column(
            modifier = Modifier,
        ) {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            // next is passed in as navigateToConfig, so the button runs the advance-or-finish
            // lambda from ConfigGuideScreen.
            NextStepContent(confirmText = step.confirmText, navigateToConfig = next)

            Spacer(
                modifier = Modifier
                    .height(44.dp)
            )

            // Adds the navigation bar height so the button sits above the system bar.
            Spacer(
                modifier = Modifier
                    .navigationBarsPadding()
            )
        }
    }
}
