/*
 * Listener that, once an animation ends, clears field e on the HideBottomViewOnScrollBehavior it
 * was given.
 */
package app.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewListener extends AnimatorListenerAdapter {
  public final HideBottomViewOnScrollBehavior behavior;

  public HideBottomViewListener(HideBottomViewOnScrollBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    behavior.e = null;
  }
}
