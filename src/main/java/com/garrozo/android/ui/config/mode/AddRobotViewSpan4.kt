/*
 * Each item receives maxLineSpan whatever the column count, so it always fills one complete grid
 * row.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object AddRobotViewSpan4 : Function1<LazyGridItemSpanScope, GridItemSpan> {
	@Override
	override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
		return GridItemSpan(item.maxLineSpan)
	}
}
