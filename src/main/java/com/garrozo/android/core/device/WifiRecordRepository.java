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
     * Takes both ssid and password, whereas the DAO deletes by uid and ssid.
     */
    Object deleteRecord(@NotNull String ssid, @NotNull String password, @NotNull Continuation<? super Unit> continuation);

    /**
     * Removes every saved network for the given uid.
     */
    Object deleteAllForUser(@NotNull String uid, @NotNull Continuation<? super Unit> continuation);

}
