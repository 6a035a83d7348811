/*
 * Stacks a status-bar spacer, the top bar and the content in a full-height column filled with
 * backgroundColor.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BaseScaffold(
    backgroundColor: Color = MaterialTheme.colors.background,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // background comes before navigationBarsPadding, so the colour also fills the navigation-bar
    // inset at the bottom.
    Column(modifier = Modifier
        .fillMaxHeight()
        .background(backgroundColor)
        .navigationBarsPadding()) {
        // This empty spacer takes the status-bar height, so the background shows under the status
        // bar and topBar starts below it.
        Spacer(modifier = Modifier.statusBarsPadding())
        topBar()
        content()
    }
}
