/*
 * Declares device operations as Kotlin suspend functions seen from Java, each taking a
 * Continuation last and returning either its ApiResult or the suspension marker. Bind, unbind,
 * rename and status updates address a device by a uid string, while removal and detail take an id
 * string. Lists come back as DeviceUser for one user's devices and as DeviceBean for the device
 * and shared lists.
 */
package com.garrozo.android.core.device;

import com.garrozo.android.core.domain.DeviceUser;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import network.ApiResult;

/**
 * 设备 repository。
 */
public interface DeviceRepository {

    Object bindDevice(@NotNull String deviceUid, @NotNull String alias,
                      @NotNull Continuation<? super ApiResult<?>> continuation);

    Object unbindDevice(@NotNull String deviceUid, @NotNull Continuation<? super ApiResult<?>> continuation);

    Object renameDevice(@NotNull String deviceUid, @NotNull String alias,
                        @NotNull Continuation<? super ApiResult<?>> continuation);

    Object getUserDevices(@NotNull String userUid,
                          @NotNull Continuation<? super ApiResult<? extends List<DeviceUser>>> continuation);

    /**
     * The only member without a Continuation: it returns a SharedFlow of Integer values that
     * collectors subscribe to.
     */
    @NotNull
    SharedFlow<Integer> observeDevices();

    Object updateDeviceStatus(@NotNull String deviceUid, @NotNull String status,
                              @NotNull Continuation<? super ApiResult<?>> continuation);
    Object getDeviceList(@NotNull Continuation<? super ApiResult<? extends List<DeviceBean>>> continuation);

    Object getSharedDevices(@NotNull Continuation<? super ApiResult<? extends List<DeviceBean>>> continuation);

    Object removeDevice(@NotNull String deviceId,
                        @NotNull Continuation<? super ApiResult<?>> continuation);
    Object getDeviceDetail(@NotNull String deviceId,@NotNull Continuation<? super ApiResult<?>> continuation);

}
