package com.garrozo.android.ui.widget.dialog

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
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * A fixed 136dp square with 80% opaque dark grey background (alpha 0xCC) and corners rounded to 20
 * percent of its size.
 */
internal val eurekaDialog: @Composable () -> Unit = {
    Box(
        Modifier.size(136.dp)
            .background(
                color = Color(0xCC222222),
                shape = RoundedCornerShape(20)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Loads the animation from the app's assets; the composition is null until parsing
        // finishes, so nothing animates before then.
        val composition by
        rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("loading.json"),
        )
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the dialog stays
        // composed.
        val progress by
        animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier.size(50.dp)
        )
    }
}
