/*
 * Abstract compose activity for ModeActivity. Its constructor adds ModeContextListener, and its
 * final injectIfNeeded, guarded by modeActivityInjected, passes the instance to
 * ModeActivityInjector.
 */
package com.garrozo.android.ui.config.mode;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class ModeActivityBase extends BaseComposeActivity {
   public boolean modeActivityInjected = false;

   public ModeActivityBase() {
      this.addOnContextAvailableListener(new ModeContextListener(this));
   }

   @Override
   public final void injectIfNeeded() {
      if (!this.modeActivityInjected) {
         // Set first, so further callbacks from any registered listener skip injection.
         this.modeActivityInjected = true;
         ModeActivityInjector activityInjector = (ModeActivityInjector)this.generatedComponent();
         // Throws ClassCastException here unless the runtime class is ModeActivity.
         ModeActivity activity = (ModeActivity)this;
         activityInjector.injectModeActivity(activity);
      }
   }
}
