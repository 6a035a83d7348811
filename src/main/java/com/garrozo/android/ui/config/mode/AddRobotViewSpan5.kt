package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Gives each item the span item.maxLineSpan, the same value the other span objects return.
 */
private object AddRobotViewSpan5 : Function1<LazyGridItemSpanScope, GridItemSpan> {
	@Override
	override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
		return GridItemSpan(item.maxLineSpan)
	}
}
