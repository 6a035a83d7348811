/*
 * Builds the language list from the app's locales_config XML and keeps the user's pick in a
 * StateFlow. On Reload it switches the process and AppCompat to that locale. SelectAction only
 * rewrites the selected flags, so the app language changes only when Reload is dispatched, which
 * then sends a one-off Success event.
 */
package com.garrozo.android.ui.about

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import com.garrozo.android.core.account.AreaService
import zyd.and.kit.android.language.AppLanguage
import com.garrozo.android.ui.LanguageUtils
import com.garrozo.android.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger
import org.xmlpull.v1.XmlPullParser
import java.util.Locale

@HiltViewModel
class SwitchLanguageViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val areaService: AreaService,
) : ViewModel() {

    private val state: MutableStateFlow<SwitchLanguageViewState>
    val stateFlow: StateFlow<SwitchLanguageViewState>

    /**
     * Buffered, so trySend in dispatch succeeds without suspending even before anyone collects;
     * receiveAsFlow hands each event to a single collector, and events are not replayed.
     */
    private val events: Channel<Any> = Channel(Channel.BUFFERED)
    val effects = events.receiveAsFlow()

    // 获取R.xml.locales_config的locale-config节点
    private fun getLocale(): List<LanguageItem> {
        val availableLocales = mutableListOf<AppLanguage>()
        val xmlPullParser = context.resources.getXml(R.xml.locales_config)
        var eventType = xmlPullParser.next()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // 解析locale_config节点
            if (eventType == XmlPullParser.START_TAG) {
                if ("locale" == xmlPullParser.name) {
                    // The first attribute is read by position, whatever its name. It is matched
                    // case-insensitively against the supported list; unmatched values are logged
                    // and dropped, and the rest keep their XML order.
                    val locale = xmlPullParser.getAttributeValue(0)
                    val language =
                        LanguageUtils.getSupportedLanguages()
                            .find { it.locale.equals(locale, ignoreCase = true) }
                    if (null != language) {
                        availableLocales.add(language)
                    } else
                        Logger.warn("find not support locale language: $locale")
                }
            }
            eventType = xmlPullParser.next()
        }

        return availableLocales.map { LanguageItem(it, it === LanguageUtils.getCurrentLanguage(context)) }
    }

    /**
     * state and stateFlow have no initializers, so they must be assigned here, after getLocale has
     * read the XML.
     */
    init {
        val initialItems = getLocale()
        state = MutableStateFlow(
            SwitchLanguageViewState(initialItems)
        )
        stateFlow = state.asStateFlow()
    }

    fun dispatch(action: SwitchLanguageAction) {
        when (action) {
            is SwitchLanguageAction.SelectAction -> state.value =
                SwitchLanguageViewState(state.value.list.map { it.copy(selected = it.language == action.language) })

            is SwitchLanguageAction.Reload -> {
                // With no selected row, Reload returns without touching the locale or sending an
                // event.
                val language = state.value.list.firstOrNull { it.selected }?.language ?: return
                // The app's resources take the locale at once (LanguageUtils, the Accept-Language
                // header); AppCompat keeps it and recreates the open screens in it.
                val locale = Locale.forLanguageTag(language.locale)
                Locale.setDefault(locale)
                context.resources.apply {
                    updateConfiguration(Configuration(configuration).apply { setLocale(locale) }, displayMetrics)
                }
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
                // Area names come in the request language, so the cached list is fetched again.
                areaService.needsRefresh = true
                events.trySend(SwitchLanguageResult.Success(language))
            }
        }
    }
}
