package app.haptics

import android.view.View

class ViewHapticFeedback(val view: View) : HapticFeedback {

  /**
   * Whether the view actually played the feedback is not returned.
   */
  override fun performHapticClick() {
    view.performHapticFeedback(9)
  }
}
