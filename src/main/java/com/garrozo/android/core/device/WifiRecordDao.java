/*
 * Room DAO for WifiRecord rows matched by uid and ssid, with each method a suspend function seen
 * from Java that resumes through its Continuation. WifiRecordDaoImpl implements it with the same
 * SQL text.
 */
package com.garrozo.android.core.device;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrozo.android.core.domain.WifiRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface WifiRecordDao {

    /**
     * Resumes with every row for the uid in no guaranteed order, or an empty list when none match.
     */
    @Query("select * from WifiRecord where uid=:uid")
    Object findByUid(
            @NotNull
            String uid,
            @NotNull
            Continuation<? super List<WifiRecord>> continuation
    );


    @Query("delete from WifiRecord where uid=:uid and ssid=:ssid")
    Object deleteByUidAndSsid(
            @NotNull
            String uid,
            @NotNull
            String ssid,
            @NotNull
            Continuation<? super Unit> continuation
    );

    /**
     * Resumes with null when no row matches, and with only the first row when several do.
     */
    @Nullable
    @Query("select * from WifiRecord where uid=:uid and ssid=:ssid")
    Object findByUidAndSsid(
            @NotNull
            String uid,
            @NotNull
            String ssid,
            @NotNull
            Continuation<? super WifiRecord> continuation
    );

    /**
     * With REPLACE, a row that breaks a unique or primary key constraint is deleted and the new
     * one inserted, instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(
            @NotNull
            WifiRecord record,
            @NotNull
            Continuation<? super Unit> continuation
    );
}
