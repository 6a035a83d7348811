/*
 * Implements WifiRecordDao with Room runtime helpers, each method handing a Callable to
 * CoroutinesRoom.execute, which resumes the continuation with its result. Writes run with
 * inTransaction true, using the insertion adapter and the shared delete statement built once in
 * the constructor. Reads acquire a pooled RoomSQLiteQuery, bind arguments, run it through
 * DBUtil.query and map each cursor row to a WifiRecord by column name. Cursors are closed and
 * statements released in finally blocks, so a failing query still hands them back.
 */
package com.garrozo.android.core.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrozo.android.core.domain.WifiRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiRecordDaoImpl implements WifiRecordDao {
    // Database every query and transaction runs against; the same instance is passed to both
    // helpers.
    public final RoomDatabase __db;

    // Built once per DAO; acquire hands out a compiled statement that is reused between calls when
    // it is not already held.
    public final WifiRecordInsertionAdapter __insertionAdapterOfWifiRecord;

    // Shared compiled delete statement; every acquire must be paired with a release so later
    // deletes can reuse it.
    public final WifiRecordDeleteStatement __preparedStmtOfDeleteByUidAndSsid;

    public WifiRecordDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWifiRecord = new WifiRecordInsertionAdapter(__db);
        this.__preparedStmtOfDeleteByUidAndSsid = new WifiRecordDeleteStatement(__db);
    }

    // Begin, write, mark success, then end: the write only commits if it is marked successful before it ends.
    @Override
    public Object insert(final WifiRecord p0, final Continuation<? super Unit> p1) {
        // Passing true runs the callable as a transaction on Room's write path and resumes p1 with
        // Unit; a thrown exception resumes it with that exception instead.
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Released in the inner finally before setTransactionSuccessful, so a failing
                    // bind or insert still returns the statement while the outer finally rolls the
                    // transaction back.
                    final SupportSQLiteStatement _stmt = __insertionAdapterOfWifiRecord.acquire();
                    try {
                        __insertionAdapterOfWifiRecord.bind(_stmt, p0);
                        _stmt.executeInsert();
                    } finally {
                        __insertionAdapterOfWifiRecord.release(_stmt);
                    }
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteByUidAndSsid(final String uid, final String ssid,
                                     final Continuation<? super Unit> p1) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUidAndSsid.acquire();
                // A null argument is bound as SQL NULL; uid=NULL is never true in SQL, so it
                // matches no row and deletes nothing.
                if (uid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, uid);
                }
                if (ssid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, ssid);
                }
                // Unlike insert, binding happens before the transaction begins; only the execute
                // sits inside it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction so the shared statement is free for the next
                    // delete even when the execute throws.
                    __preparedStmtOfDeleteByUidAndSsid.release(_stmt);
                }
            }
        }, p1);
    }

    @Override
    public Object findByUid(final String uid, final Continuation<? super List<WifiRecord>> p1) {
        final String _sql = "select * from WifiRecord where uid=?";
        // A pooled query sized for one argument; call releases it in its finally after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Handed to CoroutinesRoom so cancelling the caller's coroutine can signal cancellation of
        // the read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false: a plain read that is not wrapped in a transaction.
        return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<WifiRecord>>() {
            @Override
            public List<WifiRecord> call() throws Exception {
                // maybeCopy false reads the live cursor directly instead of copying it into memory
                // first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved by name once before the loop; a missing column
                    // throws rather than reading a wrong index.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    // With no matching rows the loop never runs and an empty list is returned,
                    // never null.
                    final List<WifiRecord> _result = new ArrayList<WifiRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WifiRecord _item;
                        final String _tmpUid;
                        // Each column becomes null when it holds SQL NULL and its string
                        // otherwise, so any WifiRecord field may be null.
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        // Argument order uid, ssid, password must match the WifiRecord
                        // constructor.
                        _item = new WifiRecord(_tmpUid,_tmpSsid,_tmpPassword);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object findByUidAndSsid(final String uid, final String ssid,
                                   final Continuation<? super WifiRecord> p1) {
        final String _sql = "select * from WifiRecord where uid=? and ssid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        // ssid is bound directly as a string; WifiRecordDao declares it @NotNull.
        _statement.bindString(_argIndex, ssid);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<WifiRecord>() {
            @Override
            public WifiRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final WifiRecord _result;
                    // Only the first row is read: further matches are ignored, and an empty cursor
                    // resumes the caller with null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _result = new WifiRecord(_tmpUid,_tmpSsid,_tmpPassword);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }
}
