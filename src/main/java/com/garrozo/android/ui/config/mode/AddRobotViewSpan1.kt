package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.m_2

/**
 * Each item gets a span of item.a(), so with full-line spans every entry fills its own grid row.
 */
private object AddRobotViewSpan1 : Function1<m_2, c_2> {
	@Override
	override fun invoke(item: m_2): c_2 {
		return c_2(item.a())
	}
}
