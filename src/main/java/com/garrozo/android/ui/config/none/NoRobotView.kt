/*
 * Provides a composable icon that draws the add drawable at 25 dp, scaled to fit without cropping
 * and with no content description.
 */
package com.garrozo.android.ui.config.none

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R

val noRobotIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_add), null, Modifier.size(25.dp), contentScale = ContentScale.Fit)
}
