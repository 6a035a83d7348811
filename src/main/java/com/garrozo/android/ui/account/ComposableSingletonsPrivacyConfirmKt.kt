/*
 * Two button labels for the privacy confirmation, each drawing one Text in a BoxScope from a
 * string resource, a fixed colour and 14sp.
 */
package com.garrozo.android.ui.account

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

/**
 * Top-level values are created once, so composables receive the same lambda instance each time.
 */
val cancelButtonLambda: @Composable BoxScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_register_agree_cancel),
        color = Color(4280427042L),
        fontSize = 14.sp
    )
}

val agreeButtonLambda: @Composable BoxScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_title_agree),
        color = Color(4294769916L),
        fontSize = 14.sp
    )
}
