/*
 * Abstract compose activity for ConfigActivity. It registers ConfigContextListener and replaces
 * injectIfNeeded with a final version guarded by its own configActivityInjected flag, which passes
 * the activity to ConfigActivityInjector.
 */
package com.garrozo.android.ui.config;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class ConfigActivityBase extends BaseComposeActivity {
    public boolean configActivityInjected = false;

    public ConfigActivityBase() {
        this.addOnContextAvailableListener(new ConfigContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.configActivityInjected) {
            // Any listener that calls injectIfNeeded reaches this override, so the flag keeps
            // repeated callbacks from injecting twice.
            this.configActivityInjected = true;
            ConfigActivityInjector activityInjector = (ConfigActivityInjector)this.generatedComponent();
            // The cast fails with ClassCastException unless the runtime class is ConfigActivity.
            ConfigActivity activity = (ConfigActivity)this;
            activityInjector.injectConfigActivity(activity);
        }
    }
}
