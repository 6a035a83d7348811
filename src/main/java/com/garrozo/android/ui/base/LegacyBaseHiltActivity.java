/*
 * Abstract Hilt entry-point activity built on LegacyHiltAppCompatBaseActivity. Each onResume first
 * saves a weak reference to this instance in ToastHelper.activityRef, then runs the superclass
 * resume.
 */
package com.garrozo.android.ui.base;

import androidx.compose.runtime.internal.StabilityInferred;

import app.toast.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public abstract class LegacyBaseHiltActivity extends LegacyHiltAppCompatBaseActivity {

    public LegacyBaseHiltActivity() {
    }

    /**
     * Final, so subclasses cannot override onResume, and the reference is refreshed on every
     * resume.
     */
    @Override
    public final void onResume() {
        ToastHelper.activityRef = new WeakReference<>(this);
        super.onResume();
    }
}
