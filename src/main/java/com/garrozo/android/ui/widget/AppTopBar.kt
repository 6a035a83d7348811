/*
 * Draws a 44 dp top bar: a row with a back icon or a cancel label at the start, a weighted spacer,
 * optional trailing content and a 16 dp end gap, with the title text laid over that row in the
 * same box. Both leading controls call upPress when tapped through clickableNoRipple.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrozo.android.ui.R

/**
 * iconBack picks the icon (true) or the cancel text (false). icon is a drawable resource id. end
 * gets RowScope as receiver, so it can use row modifiers such as weight.
 */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = colorResource(R.color.black_1),
    end: @Composable (RowScope.() -> Unit)? = null,
    iconBack: Boolean = true,
    cancelColor: Color = Color(0xFFFCFCFC),
    icon: Int = R.drawable.ic_back,
    upPress: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp), contentAlignment = Alignment.CenterStart
    ) {
        // The Row is declared before the title, so Box draws the title on top of it.
        Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            if (iconBack) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight(1.0f)
                        .size(56.dp)
                        .clickableNoRipple {
                            upPress()
                        }
                        .padding(horizontal = 16.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Shown when iconBack is false. It uses cancelColor rather than titleColor.
                Text(
                    text = stringResource(id = R.string.btn_title_cancel),
                    modifier = Modifier
                        .clickableNoRipple { upPress() }
                        .padding(horizontal = 16.dp),
                    color = cancelColor, fontSize = 16.sp,
                )
            }

            // weight(1f) takes all leftover width, which pushes end and the trailing spacer to the
            // end edge.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // This is called with the Row as receiver. When end is null nothing is drawn, but the
            // 16 dp spacer still follows.
            end?.invoke(this)
            Spacer(modifier = Modifier.size(16.dp))

        }
        // CenterStart centres the title vertically and aligns it to the start. The 40 dp padding
        // sets its start offset.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 40.dp),
            color = titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )
    }
}
