/*
 * Turns an index into a key by passing both the index and its item to key.
 */
package com.garrozo.android.ui.config.mode

public class ItemKeyAccessor<T>(
	private val key: (Int, T) -> Any,
	private val items: List<T>,
) : Function1<Int, Any> {
	@Override
	public override fun invoke(index: Int): Any {
		return key(index, items[index])
	}
}
