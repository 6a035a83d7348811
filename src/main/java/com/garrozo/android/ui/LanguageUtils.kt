/*
 * Maps the device's first configured locale to one of the app's languages. SYSTEM is filtered out
 * of the AppLanguage values once, when the object loads.
 */
package com.garrozo.android.ui

import android.content.Context
import zyd.and.kit.android.language.AppLanguage

/**
 * The app's languages and the one in use (the context's locale; English when not supported).
 */
object LanguageUtils {
    @JvmField
    val supportedLanguages: List<AppLanguage> = AppLanguage.values().filter { it != AppLanguage.SYSTEM }

    @JvmStatic
    fun getSupportedLanguages(): List<AppLanguage> = supportedLanguages

    @JvmStatic
    fun getCurrentLanguage(context: Context): AppLanguage {
        val locale = context.resources.configuration.locales[0]
        // There are two passes, with case ignored: the full tag first, then the language alone.
        // E.g. a locale tagged "pt-BR" takes a value whose locale is "pt-BR", otherwise one whose
        // locale is "pt".
        return supportedLanguages.find { it.locale.equals(locale.toLanguageTag(), ignoreCase = true) }
            ?: supportedLanguages.find { it.locale.equals(locale.language, ignoreCase = true) }
            ?: AppLanguage.EN
    }
}
