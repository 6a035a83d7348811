/*
 * Lists the developer menu rows in display order, each pairing a label with its dispatched
 * AboutAction.
 */
package com.garrozo.android.ui.about

enum class DevFunc(val desc: String, val action: AboutAction) {
    ENV("切换App环境", AboutAction.Loading),
    WEB("打开Web Debug", AboutAction.ShowUpdate),
    AP("首选Ap配网", AboutAction.NoUpdate),
}
