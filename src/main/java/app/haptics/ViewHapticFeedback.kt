/*
 * Forwards every Compose haptic request to the wrapped View, ignoring the requested type and
 * always passing constant 9.
 */
package app.haptics

import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class ViewHapticFeedback(val view: View) : HapticFeedback {

  override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
    view.performHapticFeedback(9)
  }
}
