/*
 * Click callback that hands the stored product to nav2Guide on each call.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.core.domain.Product

internal class Nav2GuideClick(
	private val nav2Guide: (Product) -> Unit,
	private val product: Product,
) : () -> Unit {
	@Override
	override fun invoke() {
		nav2Guide(product)
	}
}
