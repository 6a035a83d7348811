package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Base for the contact activity; it injects once through the activity component. The listener
 * registered by the compose base calls this override.
 */
public abstract class HiltContactUsActivity extends BaseComposeActivity {
    public boolean injected = false;

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The entry point injects no members; the cast checks the runtime type.
            ((ContactUsEntryPoint) generatedComponent()).injectContactUsActivity((ContactUsActivity) this);
        }
    }
}
