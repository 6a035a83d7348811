/*
 * Builds and opens the SQLite database behind AppDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the WifiRecord and MessageRecord tables, then
 * hands it to the configured open-helper factory. The DAO getters return lazily built instances
 * bound to this database, and clearAllTables empties both tables in one transaction. Table names
 * and columns are spelled out separately in the CREATE statements, the validation maps and the
 * invalidation tracker, so a schema change has to update all of them together.
 */
package com.garrozo.android.framework.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garrozo.android.core.device.WifiRecordDao
import com.garrozo.android.core.device.WifiRecordDaoImpl
import com.garrozo.android.core.message.MessageDao
import com.garrozo.android.core.message.MessageRecordDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is constructed with this database on first use and reused for the life of this
   * object.
   */
  val _wifiRecordDao: Lazy<WifiRecordDaoImpl> = lazy {
    WifiRecordDaoImpl(this)
  }

  val _messageRecordDao: Lazy<MessageRecordDao> = lazy {
    MessageRecordDao(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 given to the delegate is the schema version and matches version = 1 on AppDatabase.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps creation harmless when a table already exists; WifiRecord's key is
        // the pair (uid, ssid), so one ssid can be stored once per uid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WifiRecord` (`uid` TEXT NOT NULL, `ssid` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`uid`, `ssid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageRecord` (`messageId` TEXT NOT NULL, `toUserId` TEXT NOT NULL, `fromUserId` TEXT NOT NULL, `message` TEXT NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `read` INTEGER NOT NULL, `messageClassification` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `WifiRecord`")
        db.execSQL("DROP TABLE IF EXISTS `MessageRecord`")
        // Registered callbacks are notified only after both tables are gone.
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, so both already see the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Compares the expected shape of each table with what TableInfo.read finds on disk; the
      // first mismatch returns an invalid result carrying both descriptions, and Room then refuses
      // the open.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsWifiRecord: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // The fourth argument is the primary-key position: uid is 1 and ssid is 2, matching
        // PRIMARY KEY(`uid`, `ssid`), while 0 keeps password out of the key.
        _columnsWifiRecord.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsWifiRecord.put("ssid", TableInfo.Column("ssid", "TEXT", true, 2, null, 1))
        _columnsWifiRecord.put("password", TableInfo.Column("password", "TEXT", true, 0, null, 1))
        val _foreignKeysWifiRecord: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWifiRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWifiRecord: TableInfo = TableInfo("WifiRecord", _columnsWifiRecord,
            _foreignKeysWifiRecord, _indicesWifiRecord)
        val _existingWifiRecord: TableInfo = TableInfo.read(_db, "WifiRecord")
        if (!_infoWifiRecord.equals(_existingWifiRecord)) {
          return RoomOpenHelper.ValidationResult(false, """
              |WifiRecord(com.garrozo.android.core.domain.WifiRecord).
              | Expected:
              |""".trimMargin() + _infoWifiRecord + """
              |
              | Found:
              |""".trimMargin() + _existingWifiRecord)
        }
        // Only messageId has key position 1; read is checked as INTEGER and every other column as
        // non-null TEXT.
        val _columnsMessageRecord: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsMessageRecord.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null,
            1))
        _columnsMessageRecord.put("toUserId", TableInfo.Column("toUserId", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("fromUserId", TableInfo.Column("fromUserId", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("createTime", TableInfo.Column("createTime", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("updateTime", TableInfo.Column("updateTime", "TEXT", true, 0, null,
            1))
        _columnsMessageRecord.put("read", TableInfo.Column("read", "INTEGER", true, 0, null, 1))
        _columnsMessageRecord.put("messageClassification", TableInfo.Column("messageClassification", "TEXT", true,
            0, null, 1))
        val _foreignKeysMessageRecord: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessageRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMessageRecord: TableInfo = TableInfo("MessageRecord", _columnsMessageRecord,
            _foreignKeysMessageRecord, _indicesMessageRecord)
        val _existingMessageRecord: TableInfo = TableInfo.read(_db, "MessageRecord")
        if (!_infoMessageRecord.equals(_existingMessageRecord)) {
          return RoomOpenHelper.ValidationResult(false, """
              |MessageRecord(com.garrozo.android.core.domain.MessageRecord).
              | Expected:
              |""".trimMargin() + _infoMessageRecord + """
              |
              | Found:
              |""".trimMargin() + _existingMessageRecord)
        }
        // Reached only when both tables matched, including having no foreign keys or indices.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "10ff696e014f540d5035d39e7943ad83", "10ff696e014f540d5035d39e7943ad83")
    val _context: Context = config.context
    // The helper uses the context and database name from config with the callback above, so every
    // create, open and validation step goes through the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
      SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread because the work below blocks.
    assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // Both DELETEs share one transaction, so if either fails neither table is emptied.
      beginTransaction()
      _db.execSQL("DELETE FROM `WifiRecord`")
      _db.execSQL("DELETE FROM `MessageRecord`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // After the transaction ends, a full WAL checkpoint is forced and its cursor closed at once,
      // moving the deletions into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables or views, so both maps stay empty and the tracker watches
    // just the two entity tables, notifying observers after writes to either.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "WifiRecord", "MessageRecord")
  }

  /**
   * Version 1 has no automatic migrations, so an empty list is returned and no specs are required.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return __autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO is registered with an empty list, so neither needs a type converter supplied at
    // build time.
    _typeConvertersMap.put(WifiRecordDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Reading .value builds the DAO on the first call; later calls return the same instance.
   */
  public override fun getWifiDao(): WifiRecordDao = _wifiRecordDao.value

  public override fun getMessageDao(): MessageDao = _messageRecordDao.value
}
