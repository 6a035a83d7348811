/*
 * Turns a key function of (index, item) into a key lookup that takes only the index, over the
 * given list.
 */
package com.garrozo.android.ui.message.category

internal class CategoryItemKey(
    private val key: (Int, MsgRecordDecorator) -> Any,
    private val items: List<MsgRecordDecorator>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
