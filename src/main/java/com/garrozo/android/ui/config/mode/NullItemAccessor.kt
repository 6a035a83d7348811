package com.garrozo.android.ui.config.mode

/**
 * Gives a null content type for every index, while still reading the item so a bad index throws.
 */
public class NullItemAccessor(
	private val items: List<*>,
) : Function1<Int, Nothing?> {
	@Override
	public override fun invoke(index: Int): Nothing? {
		// the item is read but not used
		items[index]
		return null
	}
}
