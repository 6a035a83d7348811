/*
 * Lets an accessibility action finish a swipe-dismiss without a gesture: perform asks the wrapped
 * SwipeDismissBehavior whether the view qualifies, moves it, and reports to the behavior's
 * listener.
 */
package app.behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import accessibility.ViewCommand;

import java.util.WeakHashMap;

/**
 * Accessibility command that dismisses a view by sliding it one full width sideways and making it
 * transparent, then tells the behavior's dismiss listener.
 */
public final class SwipeDismissListener implements ViewCommand {
  public final SwipeDismissBehavior swipeBehavior;

  public SwipeDismissListener(SwipeDismissBehavior behavior) {
    this.swipeBehavior = behavior;
  }

  @Override
  public final boolean perform(@NonNull View v) {
    SwipeDismissBehavior behavior = this.swipeBehavior;
    // When behavior.s rejects the view, nothing changes and perform returns false.
    if (!behavior.s(v)) {
      return false;
    } else {
      WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.a;
      boolean isRtl = ViewCompat.e_2.d(v) == 1;
      int swipeDirection = behavior.c;
      // Example: width 300, behavior.c 1 and isRtl false gives an offset of -300; every other
      // combination, including any c other than 0 or 1, gives +300.
      boolean canSwipeDismissView = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
      int width = v.getWidth();
      v.offsetLeftAndRight(canSwipeDismissView ? -width : width);
      v.setAlpha(0.0F);
      SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
      if (listener != null) {
        listener.onDismiss(v);
      }
      // True is returned even when no dismiss listener is set.
      return true;
    }
  }
}
