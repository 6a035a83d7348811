/*
 * Returns null for any item, giving every item the same content type.
 */
package com.garrozo.android.ui.config.mode

public object ItemContentType : Function1<Any?, Nothing?> {
	@Override
	public override fun invoke(item: Any?): Nothing? {
		return null
	}
}
