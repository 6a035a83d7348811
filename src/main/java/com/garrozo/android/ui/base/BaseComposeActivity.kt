/*
 * Gives every Compose screen the same theme and toast target; subclasses supply only Content.
 * onCreate sets three colours from resources and leaves the rest at the lightColors defaults.
 * onResume hands ToastHelper a weak reference to this activity, which does not keep a closed
 * screen in memory.
 */
package com.garrozo.android.ui.base

import android.os.Bundle
import app.toast.ToastHelper
import java.lang.ref.WeakReference
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garrozo.android.ui.R

/**
 * Base of every Compose screen: on create it shows the screen's [Content] inside the app's
 * Material theme (colours from R.color).
 */
abstract class BaseComposeActivity : ComposeHiltAppCompatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // colorResource is composable, so the colours are read inside setContent rather than
            // before it.
            MaterialTheme(
                colors = lightColors(
                    primary = colorResource(R.color.primary),
                    primaryVariant = colorResource(R.color.primary_variant),
                    background = colorResource(R.color.background_color),
                )
            ) { Content() }
        }
    }

    override fun onResume() {
        // As in the view-based bases: toasts are shown on the screen in front.
        ToastHelper.activityRef = WeakReference(this)
        super.onResume()
    }

    /** The screen's content. */
    @Composable
    abstract fun Content()
}
