package com.garrozo.android.ui.h5

/**
 * Constant names are kept in lowercase with underscores, so renaming one changes its name() and
 * any text matched against it.
 */
enum class StateEnum {
    charging_back,  // 回充中
    charging,       // 充电中
    charging_pause, // 充电暂停
    charging_finish,    // 充电完成
    cleaning,   // 扫地中
    pause,  // 扫地暂停
    stop,   // 停止
    upgrading,  // 升级中
    error,  // 故障中
    sleep,  // 休眠中
    positioning,    // 定位中
    discovering,    // 探索中
    wiping_back,    // 刷地回水中
    wiping_pause,   // 刷地暂停
    manual_control, // 手动控制
    on_station, // 在基站
    collecting_dust,    // 基站集尘中
    other,  // 其他状态
}
