/*
 * Shows the app upgrade screen and starts the download service for it. The AppInfo passed in the
 * launching intent under "obj1" goes three ways: into the view model through the injected assisted
 * factory, into UpgradeService under the same key, and into the header card. Progress comes back
 * as broadcasts that are turned into UpgradeAction.ProgressAction and emitted into the view model.
 * The screen redraws from the view model's collected state, showing a progress ring, a percentage
 * and the total. Pressing back in the top bar finishes the activity.
 */
package com.garrozo.android.ui.about

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garrozo.android.core.upgrade.AppInfo
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.SystemBroadcastReceiver
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.BrushRoundProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint
class UpgradeActivity : HiltUpgradeActivity() {
    @Inject
    lateinit var assistedFactory: UpgradeViewModel.UpgradeViewModelFactory

    @Composable
    override fun Content() {
        setSystemBarsColor()
        // The intent must carry an AppInfo under "obj1": the non-null cast throws if extras are
        // missing or the value has another type.
        val appInfo = intent.extras?.get("obj1") as AppInfo
        // The viewModels delegate keeps the instance in the activity's ViewModelStore. The
        // factoryProducer is called only when no UpgradeViewModel is stored yet, so appInfo is
        // fixed when the view model is first created.
        val viewModel: UpgradeViewModel by viewModels(
            factoryProducer = {
                UpgradeViewModelProviderFactory(
                    assistedFactory,
                    appInfo,
                )
            },
        )
        val service = Intent(this, UpgradeService::class.java)
        // The service reads the same "obj1" key convention, so the screen and the download work
        // from one AppInfo.
        service.putExtra("obj1", appInfo)
        startService(service)
        // upPress is wired to the top bar's back action, so leaving this screen closes the
        // activity.
        UpgradeContent(appInfo, viewModel) { finish() }
    }

    @Composable
    fun UpgradeContent(
        appInfo: AppInfo,
        viewModel: UpgradeViewModel,
        upPress: () -> Unit,
    ) {
        // Reading viewState.value below subscribes the composition, so each new state from
        // emitState redraws the progress ring, the percentage and the total.
        val viewState = viewModel.state.collectAsState()
        // Listens only for the "com.obode.update.MESSAGING_EVENT" action and expects the progress
        // as a Float under "obj1".
        SystemBroadcastReceiver(
            action = arrayListOf("com.obode.update.MESSAGING_EVENT"),
            onSystemEvent = { intent ->
                val p = intent?.extras?.getFloat("obj1")?.let {
                    UpgradeAction.ProgressAction(it)
                }
                if (p != null) {
                    // The chain yields null, and nothing is emitted, only when the intent or its
                    // extras are null. Bundle.getFloat returns 0f for a missing key, so a
                    // broadcast with extras but no progress value emits 0.
                    viewModel.emitState(p)
                }
            },
        )
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            BaseScaffold(
                topBar = {
                    AppTopBar(
                        title = stringResource(id = R.string.update_downoad)
                    ) {
                        upPress()
                    }
                },
                content = {
                    val cornerRadius = 12.dp
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 18.dp)
                            .size(84.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    arrayListOf(Color(0xFF333333), Color(0xFF535353)),
                                ),
                                shape = RoundedCornerShape(cornerRadius),
                            )
                            .clip(RoundedCornerShape(cornerRadius))
                            .clickable { },
                    ) {
                        // The two references let the text column be placed relative to the icon
                        // instead of to the parent.
                        val (icon, info) = createRefs()
                        Image(
                            painter = painterResource(id = R.mipmap.ic_launcher),
                            contentDescription = "",
                            modifier = Modifier
                                .size(60.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .constrainAs(icon) {
                                    // Linking both top and bottom to the parent centres the 60dp
                                    // icon vertically inside the 84dp card. The 12dp start margin
                                    // keeps it off the rounded edge.
                                    start.linkTo(parent.start, margin = 12.dp)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                        )
                        Column(
                            modifier = Modifier.constrainAs(info) {
                                // The column starts 12dp after the icon's end and is centred
                                // vertically the same way as the icon.
                                start.linkTo(icon.end, margin = 12.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        ) {
                            Text(
                                text = stringResource(id = R.string.app_name),
                                modifier = Modifier,
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // The version comes from the AppInfo the screen was opened with, not
                            // from the view model state, so it does not change during the
                            // download.
                            Text(
                                text = appInfo.versionName,
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .alpha(0.8f),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(60.dp))
                    val strokeWidth = with(LocalDensity.current) { cornerRadius.toPx() }
                    val progress = viewState.value.progress
                    val trackColor = colorResource(id = R.color.grey_1)
                    val brush = Brush.linearGradient(
                        arrayListOf(MaterialTheme.colors.primary, MaterialTheme.colors.primary),
                    )
                    BrushRoundProgressIndicator(
                        progress,
                        Modifier
                            .size(160.dp)
                            .align(Alignment.Center),
                        brush,
                        trackColor,
                        strokeWidth,
                    ) {
                        // The ring's stroke width reuses the 12dp corner radius converted to
                        // pixels. The label treats progress as a fraction: for example, 0.456 ×
                        // 100 = 45.6, which roundToInt makes 46 and shows as "46%".
                        Text(
                            text = "${(viewState.value.progress * 100).roundToInt()}%",
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Light,
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.update_downoadTips) + " " + viewState.value.total,
                        modifier = Modifier
                            .alpha(0.8f)
                            .padding(top = 20.dp),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                    )
                },
            )
        }
    }
}
