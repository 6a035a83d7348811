package com.garrozo.android.core.device;

import com.garrozo.android.core.domain.WifiRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 保存连接过的wifi信息
 */
public interface WifiRecordRepository {

    Object getAllRecords(@NotNull Continuation<? super List<WifiRecord>> continuation);


    /**
     * Looks up by ssid only; which user's record is meant is decided by the implementation.
     */
    @Nullable
    Object findRecord(@NotNull String ssid, @NotNull Continuation<? super WifiRecord> continuation);

    /**
     * Saves (inserts or replaces) the ssid and password for the current user.
     */
    Object saveRecord(@NotNull String ssid, @NotNull String password, @NotNull Continuation<? super Unit> continuation);

    /**
     * Removes the current user's saved network of this ssid.
     */
    Object deleteRecord(@NotNull String ssid, @NotNull Continuation<? super Unit> continuation);

}
