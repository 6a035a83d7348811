package com.garrozo.android.framework.database

import android.content.Context
import androidx.room.e_2
import androidx.room.k_2
import androidx.room.s_2
import androidx.room.util.TableInfo
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.garrozo.android.core.device.WifiRecordDao
import com.garrozo.android.core.device.WifiRecordDaoImpl
import com.garrozo.android.core.message.MessageDao
import com.garrozo.android.core.message.MessageRecordDao
import y1.c_2
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Room-style implementation; DAOs are built lazily so each getter always returns the same instance
 * for this database.
 */
class AppDatabase_Impl : AppDatabase() {
  val _wifiRecordDao: Lazy<WifiRecordDaoImpl> = lazy {
    WifiRecordDaoImpl(this)
  }

  val _messageRecordDao: Lazy<MessageRecordDao> = lazy {
    MessageRecordDao(this)
  }

  public override fun createOpenHelper(config: e_2): c_2 {
    val _openCallback: s_2 = s_2(config, object : s_2.a_2() {
      // Validates on open that each table's columns match what the entities expect, returning a
      // failed result with both layouts instead of throwing.
      public override fun a(_db: FrameworkSQLiteDatabase): s_2.b_2 {
        val _columnsWifiRecord: HashMap<String, TableInfo.a_2> = HashMap<String, TableInfo.a_2>(3)
        // The fourth argument is the primary key position: uid is 1 and ssid is 2, so WifiRecord
        // has a composite key of uid then ssid.
        _columnsWifiRecord.put("uid", TableInfo.a_2("uid", "TEXT", true, 1, null, 1))
        _columnsWifiRecord.put("ssid", TableInfo.a_2("ssid", "TEXT", true, 2, null, 1))
        _columnsWifiRecord.put("password", TableInfo.a_2("password", "TEXT", true, 0, null, 1))
        val _foreignKeysWifiRecord: HashSet<TableInfo.b_2> = HashSet<TableInfo.b_2>(0)
        val _indicesWifiRecord: HashSet<TableInfo.d_2> = HashSet<TableInfo.d_2>(0)
        val _infoWifiRecord: TableInfo = TableInfo("WifiRecord", _columnsWifiRecord,
            _foreignKeysWifiRecord, _indicesWifiRecord)
        val _existingWifiRecord: TableInfo = TableInfo.a(_db, "WifiRecord")
        // WifiRecord is checked first; a mismatch there returns before MessageRecord is looked at.
        if (!_infoWifiRecord.equals(_existingWifiRecord)) {
          return s_2.b_2(false, """
              |WifiRecord(com.garrozo.android.core.domain.WifiRecord).
              | Expected:
              |""".trimMargin() + _infoWifiRecord + """
              |
              | Found:
              |""".trimMargin() + _existingWifiRecord)
        }
        val _columnsMessageRecord: HashMap<String, TableInfo.a_2> = HashMap<String, TableInfo.a_2>(8)
        _columnsMessageRecord.put("messageId", TableInfo.a_2("messageId", "TEXT", true, 1, null,
            1))
        _columnsMessageRecord.put("toUserId", TableInfo.a_2("toUserId", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("fromUserId", TableInfo.a_2("fromUserId", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("message", TableInfo.a_2("message", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("createTime", TableInfo.a_2("createTime", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("updateTime", TableInfo.a_2("updateTime", "TEXT", true, 0, null,
            1))
        // read is stored as INTEGER while every other column is TEXT, so it is the only numeric
        // field in this table.
        _columnsMessageRecord.put("read", TableInfo.a_2("read", "INTEGER", true, 0, null, 1))
        _columnsMessageRecord.put("messageClassification", TableInfo.a_2("messageClassification", "TEXT", true,
            0, null, 1))
        val _foreignKeysMessageRecord: HashSet<TableInfo.b_2> = HashSet<TableInfo.b_2>(0)
        val _indicesMessageRecord: HashSet<TableInfo.d_2> = HashSet<TableInfo.d_2>(0)
        val _infoMessageRecord: TableInfo = TableInfo("MessageRecord", _columnsMessageRecord,
            _foreignKeysMessageRecord, _indicesMessageRecord)
        val _existingMessageRecord: TableInfo = TableInfo.a(_db, "MessageRecord")
        if (!_infoMessageRecord.equals(_existingMessageRecord)) {
          return s_2.b_2(false, """
              |MessageRecord(com.garrozo.android.core.domain.MessageRecord).
              | Expected:
              |""".trimMargin() + _infoMessageRecord + """
              |
              | Found:
              |""".trimMargin() + _existingMessageRecord)
        }
        // Reached only when both tables matched exactly.
        return s_2.b_2(true, null)
      }
    })
    val _context: Context = config.a
    val _sqliteConfig: c_2.b_2 = c_2.b_2(_context, config.b, _openCallback)
    return config.c.a(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): k_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Both table names are tracked so observers on either table see changes; no shadow or view
    // tables exist.
    return k_2(this, _shadowTablesMap, _viewTables, "WifiRecord", "MessageRecord")
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<v1.a_2> {
    // No automatic migrations are declared, so any schema change needs a version bump plus a
    // migration.
    val _autoMigrations: List<v1.a_2> = Arrays.asList<v1.a_2>()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val __autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return __autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO is registered with an empty converter list.
    _typeConvertersMap.put(WifiRecordDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getWifiDao(): WifiRecordDao = _wifiRecordDao.value

  public override fun getMessageDao(): MessageDao = _messageRecordDao.value
}
