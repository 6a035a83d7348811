/*
 * Declares the Room database over the WifiRecord and MessageRecord tables at schema version 1,
 * using Converters for column types and exposing one DAO per table through abstract getters.
 */
package com.garrozo.android.framework.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garrozo.android.core.device.WifiRecordDao
import com.garrozo.android.core.domain.MessageRecord
import com.garrozo.android.core.domain.WifiRecord
import com.garrozo.android.core.message.MessageDao
import converters.Converters

@Database(
    entities = [WifiRecord::class, MessageRecord::class],
    version = 1,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getWifiDao(): WifiRecordDao
    abstract fun getMessageDao(): MessageDao


}
