/*
 * Renders the about screen from the view model's state flow: an optional loading dialog, an
 * optional update dialog, then a column with the logo, the version label, a card of AboutFunc
 * rows, an optional contact card and a contact-us card. Row taps and both update-dialog buttons go
 * through one local action lambda. That lambda either opens a protocol page or forwards an
 * UpgradeUiState to viewModel.submit. Leaving the screen, calling and emailing are handed to the
 * caller's lambdas, while the developer and contact activities are started directly from the
 * context. ContactItem is the shared two-line clickable row used by both contact cards.
 */
package com.garrozo.android.ui.about

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrozo.android.ui.AppUpgrader
import com.garrozo.android.ui.Logo
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.longPress
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import com.garrozo.android.ui.widget.dialog.UpdateDialog

/**
 * The screen reads viewModel.state, versionKey and appContact, and writes back only through
 * submit.
 */
@Composable
fun AboutScreen(
    viewModel: AboutViewModel = hiltViewModel(),
    upPress: () -> Unit,
    callPhone: (String) -> Unit,
    callEmail: (String) -> Unit
) {
    // This is a plain call in the composable body, so it runs again on every recomposition of this
    // screen.
    setStatusBarColor()

    val context = LocalContext.current
    // The Idle and Checking states serve as markers for the agreement and privacy pages: they open
    // ProtocolViewActivity with the key "agreement" or "privacy" and never reach the view model.
    // Every other state is submitted. For example, a row whose func.action is Idle opens the
    // agreement page.
    val action: (UpgradeUiState) -> Unit = { upgradeAction ->
        when (upgradeAction) {
            is UpgradeUiState.Idle -> ProtocolViewActivity.Launcher.start(context, "agreement")
            is UpgradeUiState.Checking -> ProtocolViewActivity.Launcher.start(context, "privacy")
            else -> viewModel.submit(upgradeAction)
        }
    }

    // Collecting the flow as state makes the whole screen recompose whenever the view model emits
    // a new state.
    val viewState by viewModel.state.collectAsState()

    // The dialog stays on screen as long as the loading flag is true; only a new state from the
    // view model removes it.
    if (viewState.loading) {
        LoadingDialog()
    }

    // Copying the property into a local val lets the null check below smart-cast it, so the dialog
    // lambdas can use it as non-null.
    val appInfo = viewState.appInfo
    if (viewState.showUpdate && appInfo != null) {
        UpdateDialog(
            appInfo,
            { action(UpgradeUiState.Failed.INSTANCE) },
            {
                // The confirm button first submits the same Failed state as the dismiss button,
                // then starts the upgrade with the appInfo shown in the dialog.
                action(UpgradeUiState.Failed.INSTANCE)
                AppUpgrader.upgrade(context, appInfo)
            })
    }

    BaseScaffold(
        topBar = {
            AppTopBar(title = stringResource(R.string.about), upPress = upPress)
        }
    ) {
        Column {
            Spacer(modifier = Modifier.height(40.dp))
            // Long-pressing the logo opens the developer screen
            Logo(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .longPress {
                        context.startActivity(Intent(context, DevActivity::class.java))
                    }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The label resource and versionKey are joined with no separator, so any spacing must
            // come from the resource text.
            Text(
                text = stringResource(R.string.app_version_label) + viewModel.versionKey,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .alpha(0.9f)
                    .align(Alignment.CenterHorizontally),
                fontSize = 14.sp
            )
            // The three cards share this shape. The background is painted in the shape, and the
            // clip then keeps row ripples inside the rounded corners.
            val shape = RoundedCornerShape(8.dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 50.dp, end = 12.dp, bottom = 0.dp)
                    .background(Color.White, shape)
                    .clip(shape = shape)
            ) {
                // One row is drawn for each AboutFunc constant, in declaration order, and a tap
                // passes that constant's action to the action lambda.
                AboutFunc.values().forEachIndexed { index, func ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 54.dp)
                            .clickable { action(func.action) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(func.stringRes),
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                                .weight(1f)
                                .alpha(0.9f),
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                        // Once the fixed-size arrow is laid out, the leftover width is split by
                        // weight: 1 for the label, 0.01 for this spacer, and 0.5 for the status
                        // text when it is present.
                        Spacer(modifier = Modifier.weight(0.01f))
                        if (func == AboutFunc.CheckUpdateFunc) {
                            // A value of 1 shows the new-version text and 2 shows the no-update
                            // text. Any other value gives an empty string, but that Text still
                            // takes its 0.5 weight.
                            val text = when (viewState.noUpdate) {
                                1 -> stringResource(R.string.update_newVersion)
                                2 -> stringResource(R.string.update_noUpdate)
                                else -> ""
                            }
                            Text(
                                text = text,
                                modifier = Modifier
                                    .weight(0.5f)
                                    .alpha(0.9f),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        Image(
                            painter = painterResource(id = R.drawable.ic_right_arrow),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .size(16.dp, 16.dp)
                        )
                    }
                    // Dividers go only between rows. With three constants, for example, dividers
                    // follow the rows at index 0 and 1, and none follows the row at index 2.
                    if (index != AboutFunc.values().size - 1) {
                        EurekaDivider()
                    }
                }
            }

            // The contact card shows appContact's entries, each only when its value is non-null.
            viewModel.appContact?.let { appContact ->
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                        .background(Color.White, shape)
                        .clip(shape = shape)
                ) {
                    // The divider is emitted together with the phone row, so it is present exactly
                    // when a phone entry is shown.
                    appContact.phone?.let { phone ->
                        ContactItem(
                            title = stringResource(R.string.service_hotline),
                            content = phone,
                            onClick = { callPhone(phone) })
                        EurekaDivider()
                    }
                    appContact.email?.let { email ->
                        ContactItem(
                            title = stringResource(R.string.service_email),
                            content = email,
                            onClick = { callEmail(email) })
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .background(Color.White, shape)
                    .clip(shape = shape)
            ) {
                // The contact page (the hotline and global support) is reached from its own card.
                ContactItem(stringResource(R.string.user_contact), ServiceEnum.Hotline.content) {
                    // This card starts ContactUsActivity itself instead of going through a caller
                    // lambda, and its content line always shows ServiceEnum.Hotline.content.
                    context.startActivity(Intent(context, ContactUsActivity::class.java))
                }
            }
            // The spacer takes the navigation-bar inset as its height, so the last card ends above
            // the system navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

/**
 * The whole row area is clickable, spans the full width and is at least 64dp tall. Its content is
 * centred vertically, with a dimmed title above a bold primary-coloured value.
 */
@Composable
fun ContactItem(
    title: String, content: String, onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center
    ) {
        // The 5dp top padding here pairs with the 5dp bottom padding on the value text, giving the
        // two lines balanced spacing inside the row.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 5.dp)
                .alpha(0.6f),
            fontSize = 14.sp
        )
        Text(
            text = content,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 5.dp),
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
    }
}
