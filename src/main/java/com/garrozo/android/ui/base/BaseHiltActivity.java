/*
 * Abstract Hilt entry-point activity. On each resume it stores a weak reference to itself in
 * ToastHelper.activityRef, replacing any earlier one, and only then runs the superclass onResume.
 */
package com.garrozo.android.ui.base;

import androidx.compose.runtime.internal.StabilityInferred;

import app.toast.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public abstract class BaseHiltActivity extends HiltAppCompatBaseActivity {

    public BaseHiltActivity() {
    }

    /**
     * Declared final, so subclasses cannot override onResume. Because the reference is weak, it
     * does not by itself keep a finished activity from being garbage collected.
     */
    @Override
    public final void onResume() {
        ToastHelper.activityRef = new WeakReference<>(this);
        super.onResume();
    }
}
