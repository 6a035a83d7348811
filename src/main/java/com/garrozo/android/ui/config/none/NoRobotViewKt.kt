/*
 * Renders a screen with a top bar, a scrollable column holding an illustration, a notice and a
 * card of help tips, and a block of actions pinned to the bottom. The caller supplies three
 * callbacks: upPress is wired to both the system back action and the top bar, reTry to the primary
 * button, and tryOtherWay to a faded text link. No state is kept here apart from the tips column's
 * scroll position. TipText gives both lines in the tip card the same text style.
 */
package com.garrozo.android.ui.config.none

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.shadow

@Composable
fun NoRobotView(
    upPress: () -> Unit,
    reTry: () -> Unit,
    tryOtherWay: () -> Unit,
) {
    // to handle the back button event
    BackHandler {
        // Routing system back to the same upPress the top bar uses means both ways of leaving the
        // screen behave alike.
        upPress()
    }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            AppTopBar(
                title = stringResource(R.string.home_add_device),
                upPress = upPress,
            )
        },
        backgroundColor = MaterialTheme.colors.background,
    ) { contentPadding ->

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 44.dp)
                .padding(contentPadding)
        ) {
            // The content and btn references let the tips column be sized against the position of
            // the button column.
            val (content, btn) = createRefs()

            // scrollable tips area sits above the bottom-anchored buttons
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        // Together with fillToConstraints, this makes the scroll column exactly as
                        // tall as the gap between the parent top and the buttons, so long tips
                        // scroll instead of running underneath the buttons.
                        bottom.linkTo(btn.top)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_holder),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .padding(top = 95.dp)
                        .align(Alignment.CenterHorizontally)
                )

                // The horizontal padding here is added to the column's own 16dp, so the notice
                // sits narrower than the tip card below.
                Text(
                    text = stringResource(R.string.no_ap_mode),
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 10.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFA8A8A8),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The padding comes before shadow and background, so the 20dp vertical gap lies
                // outside the white rounded card and its shadow.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .shadow(color = Color.Black, borderRadius = 12.dp, shadowRadius = 12.dp)
                        .background(Color.White, RoundedCornerShape(12.dp))
                ) {
                    Column(modifier = Modifier.padding(20.dp)) {
                        TipText(stringResource(R.string.robot_add_help_location))
                        Spacer(modifier = Modifier.height(8.dp))
                        // The 8dp spacer is the only gap between the two tips. Any further tip
                        // would need its own spacer to match.
                        TipText(stringResource(R.string.distribution_wifi_tips))
                    }
                }

                // The trailing 50dp keeps the last tip from ending flush against the buttons when
                // scrolled to the bottom.
                Spacer(modifier = Modifier.height(50.dp))
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(btn) {
                        // Only the bottom edge is constrained, so this block's measured height
                        // decides how much room the tips column above receives.
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EurekaButton(
                    Modifier.fillMaxWidth(),
                    true,
                    stringResource(R.string.netconfig_discoverRetry),
                    onClick = {
                        reTry()
                    }
                )
                // The fixed 64dp height reserves a constant block under the primary button: an
                // 18dp gap plus the link, whatever the link text's size.
                Column(
                    modifier = Modifier.height(64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(18.dp))

                    Text(
                        text = stringResource(R.string.robot_config_try_other_ways),
                        modifier = Modifier.alpha(0.6f).clickable {
                            tryOtherWay()
                        },
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.onSurface
                    )
                }
            }
        }
    }
}

/**
 * A shared style for the tip-card lines, so both tips use the same font size and colour.
 */
@Composable
fun TipText(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        color = Color(0x99000000)
    )
}
