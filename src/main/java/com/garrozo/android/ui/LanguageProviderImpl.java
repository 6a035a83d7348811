/*
 * Singleton that implements getDeviceModel by returning the language of the current app language,
 * which LanguageUtils resolves from the application context injected by Hilt.
 */
package com.garrozo.android.ui;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.List;

import zyd.and.kit.android.language.AppLanguage;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.domain.DeviceModelProvider;

import org.jetbrains.annotations.NotNull;

@Singleton
@StabilityInferred(parameters = 0)
public final class LanguageProviderImpl implements DeviceModelProvider {
    @NotNull
    public final Context context;

    @Inject
    public LanguageProviderImpl(@ApplicationContext @NotNull Context context) {
        this.context = context;
    }

    @Override
    @NotNull
    public final String getDeviceModel() {
        List<AppLanguage> list = LanguageUtils.supportedLanguages;
        // The result comes from LanguageUtils' current language for this context, not from any
        // device property. It can therefore change when the app language is switched.
        return LanguageUtils.getCurrentLanguage(this.context).getLanguage();
    }
}
