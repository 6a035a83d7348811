package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Each item gets a span of item.maxLineSpan, so with full-line spans every entry fills its own grid row.
 */
private object AddRobotViewSpan1 : Function1<LazyGridItemSpanScope, GridItemSpan> {
	@Override
	override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
		return GridItemSpan(item.maxLineSpan)
	}
}
