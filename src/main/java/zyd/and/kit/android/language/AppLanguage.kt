/*
 * Lists the selectable app languages, each with a code, a name shown to the user, and a locale tag
 * that defaults to the code. @Keep keeps the entries from being removed by code shrinking.
 */
package zyd.and.kit.android.language

import androidx.annotation.Keep

@Keep
@Suppress("unused")
enum class AppLanguage(
    val language: String,
    val display: String,
    val locale: String = language
) {
    ZH("zh", "简体中文", "zh-CN"),
    ZH_TW("zh-tw", "繁體中文（台灣）", "zh-TW"),
    EN("en", "English"),
    KO("ko", "한국어"),
    ES("es", "Español"),
    FR("fr", "Français"),
    /**
     * The locale tag "in" here differs from the language code "id".
     */
    ID("id", "Bahasa Indonesia", "in"),
    IT("it", "Italiano"),
    RU("ru", "Русский"),
    RO("ro", "Limba română"),
    TH("th", "ภาษาไทย"),
    VI("vi", "Tiếng Việt"),
    DE("de", "Deutsch"),
    JA("ja", "日本語"),
    NL("nl", "Nederlands"),
    /**
     * The locale tag "iw" here differs from the language code "he".
     */
    HE("he", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw"),
    PT("pt", "Português"),
    CS("cs", "Čeština"),
    PL("pl", "Polski"),
    LV("lv", "Latviski"),
    LT("lt", "Lietuvių"),
    UK("uk", "українська"),
    EL("el", "Ελληνικά"),
    SK("sk", "Slovenský"),
    TR("tr", "Türkçe"),
    KK("kk", "Қазақ тілі"),
    UZ("uz", "O'zbekcha"),
    AR("ar", "عربي"),
    BG("bg", "български език"),
    ET("et", "Eesti keel"),
    HU("hu", "Hungarian"),
    /**
     * SYSTEM's locale defaults to "System", the same as its language field, which is not a
     * language tag.
     */
    SYSTEM("System", "Follow System");
}
