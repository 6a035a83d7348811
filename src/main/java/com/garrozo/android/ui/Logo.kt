/*
 * Draws the light logo drawable at the size and place the caller's modifier gives, with the app
 * name as its content description so screen readers announce it.
 */
package com.garrozo.android.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** The app logo (light variant) for the about and contact pages. */
@Composable
fun Logo(modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.ic_logo_light), contentDescription = stringResource(R.string.app_name), modifier = modifier)
}
