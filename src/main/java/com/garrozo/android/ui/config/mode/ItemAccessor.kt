/*
 * Adapts a per-item contentType function into an index lookup over the given list.
 */
package com.garrozo.android.ui.config.mode

public class ItemAccessor<T>(
	private val contentType: (T) -> Any?,
	private val items: List<T>,
) : Function1<Int, Any?> {
	@Override
	public override fun invoke(index: Int): Any? {
		return contentType(items[index])
	}
}
