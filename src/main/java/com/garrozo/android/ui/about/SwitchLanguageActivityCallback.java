package com.garrozo.android.ui.about;

/**
 * Callback that triggers injection of the language switch activity.
 */
public final class SwitchLanguageActivityCallback implements a.b_2 {
    public final HiltSwitchLanguageActivity activity;

    public SwitchLanguageActivityCallback(HiltSwitchLanguageActivity hiltSwitchLanguageActivity) {
        this.activity = hiltSwitchLanguageActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
