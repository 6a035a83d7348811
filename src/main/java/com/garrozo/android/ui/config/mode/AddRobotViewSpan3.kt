package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.m_2

private object AddRobotViewSpan3 : Function1<m_2, c_2> {
	@Override
	override fun invoke(item: m_2): c_2 {
		return c_2(item.a())
	}
}
