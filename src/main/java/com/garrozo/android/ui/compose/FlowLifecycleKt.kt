package com.garrozo.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 返回按 Android Lifecycle 收集的 Flow
 *
 * @param flow 源 Flow
 * @param lifecycle 生命周期对象，默认在 Composable 环境下根据 LocalLifecycleOwner.current.lifecycle 获取
 * @param minActiveState 触发响应的最小生命周期状态，默认 Lifecycle.State.STARTED
 * @return 随生命周期收集的 Flow
 */
@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): Flow<T> {
    // Keyed on flow and lifecycle only, so a changed minActiveState alone does not rebuild the
    // wrapped flow; a new flow instance each recomposition would restart collection.
    return remember(flow, lifecycle) {
        flow.flowWithLifecycle(lifecycle, minActiveState)
    }
}
