/*
 * Touch listener that hides the soft keyboard for the focused view of FeedbackActivity once a
 * gesture ends with ACTION_UP.
 */
package com.garrozo.android.ui.feedback

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardOnTouchListener(private val activity: FeedbackActivity) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false
    }

}
