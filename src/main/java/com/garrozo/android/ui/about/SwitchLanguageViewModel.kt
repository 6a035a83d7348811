package com.garrozo.android.ui.about

import android.content.Context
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

@HiltViewModel
class SwitchLanguageViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val areaService: AreaService,
) : ViewModel() {

    private val state: MutableStateFlow<SwitchLanguageViewState>
    val stateFlow: StateFlow<SwitchLanguageViewState>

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

    init {
        val initialItems = getLocale()
        state = MutableStateFlow(
            SwitchLanguageViewState(initialItems)
        )
        stateFlow = state.asStateFlow()
    }
}
