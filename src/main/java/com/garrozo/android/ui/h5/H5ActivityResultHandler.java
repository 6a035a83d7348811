/*
 * Serves two unrelated roles: it returns a picked file from an activity result to the web view's
 * pending file chooser callback, and as a Firebase component factory it builds a
 * VersionInfoComponent from the registered VersionEntry set and a shared VersionRegistry.
 */
package com.garrozo.android.ui.h5;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.priralio.container.LoggingWebChromeClient;

import java.util.Set;

import app.libversion.VersionEntry;
import app.libversion.VersionInfoComponent;
import app.libversion.VersionRegistry;

public final class H5ActivityResultHandler implements ComponentFactory<VersionInfoComponent>, ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result1) {
        Intent intent = result1.getData();
        // A cancelled pick has no intent or data, so the web callback receives null.
        Uri data = intent != null ? intent.getData() : null;
        // Hand the picked file back to the pending web callback
        ValueCallback<Uri[]> fileChooserCallback = LoggingWebChromeClient.Companion.getFileChooserCallback();
        // With no pending chooser callback the result is dropped; otherwise the callback gets a
        // one-element array or null.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(data != null ? new Uri[]{data} : null);
        }
    }

    @Override
    public VersionInfoComponent create(ComponentContainer container) {
        Set<VersionEntry> boundTypes = container.setOf(VersionEntry.class);
        // Lazily create the shared instance
        VersionRegistry instance = VersionRegistry.instance;
        // Double-checked creation: the field is read again under the class lock so only one
        // registry is created even when two threads race.
        if (instance == null) {
            synchronized (VersionRegistry.class) {
                instance = VersionRegistry.instance;
                if (instance == null) {
                    instance = new VersionRegistry();
                    VersionRegistry.instance = instance;
                }
            }
        }
        // Each call returns a new component, but all of them share the same registry instance.
        return new VersionInfoComponent(boundTypes, instance);
    }
}
