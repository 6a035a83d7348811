package db.room

import android.database.Cursor
import androidx.annotation.RestrictTo
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * Query data from a database without a cancellation signal.
 *
 * @param db The database to query.
 * @param sqLiteQuery The query to run.
 *
 * @return Result of the query.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun query(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery): Cursor {
    // A null cancellation signal means the query cannot be cancelled once started; the caller owns
    // and must close the cursor.
    return db.query(sqLiteQuery, null)
}
