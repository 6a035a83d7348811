/*
 * Uses the product's id as its key and ignores the index.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.core.domain.Product

private object ProductKey : Function2<Int, Product, Any> {
	@Override
	override fun invoke(index: Int, item: Product): Any {
		return item.id
	}
}
