package com.garrozo.android.ui.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Composable content used by the loading dialog
 */
object ComposableSingletons {
    /**
     * Loading animation centered in a rounded, translucent box
     */
    val loadingComposable: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(136.dp)
                .background(
                    color = Color(color = 3424789026),
                    shape = RoundedCornerShape(20)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The composition loads asynchronously from the app's assets folder, so it is null at
            // first; LottieAnimation draws nothing until loading finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset(assetName = "loading.json"))
            // With iterations set to IterateForever, progress runs from 0 to 1 repeatedly, so the
            // animation keeps looping while the dialog is shown.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
            // The 50 dp animation sits centered inside the 136 dp box, leaving the rounded
            // background visible around it.
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier.size(50.dp)
            )
        }
    }
}
