/*
 * Click listener that hides the soft keyboard for the activity's focused view; if no view has
 * focus, a null window token is passed.
 */
package com.garrozo.android.ui.feedback

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
