package com.garrozo.android.ui.message.category

// All items share the same (null) content type.
internal class CategoryItemContentType(
    private val items: List<MsgRecordDecorator>,
) : (Int) -> Any? {

    /**
     * The lookup is kept only for its bounds check. The result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
