/*
 * Click listener that finishes the owning H5Activity when the back view is tapped.
 */
package com.garrozo.android.ui.h5

import android.view.View

class BackClickListener(private val activity: H5Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
