/*
 * Room access code for the gpslog table. Inserts and the full delete run inside their own
 * transactions on the caller's thread, while getAll wraps its query in a Maybe so it runs on
 * whatever thread subscribes. The constructor builds the insert adapter and a shared delete
 * statement once per DAO. The query object of getAll is built once per call and reused by each
 * subscription.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the gpslog table. Every write runs in its own transaction; getAll runs its query
 * each time its Maybe is subscribed to.
 */
@SuppressWarnings("unchecked")
public final class GpsLogGpsLogDao_Impl implements GpsLog.GpsLogDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement and binds each GpsLog into it.
   */
  private final EntityInsertionAdapter<GpsLog> __insertionAdapterOfGpsLog;

  /**
   * One reusable DELETE statement; deleteAll borrows it with acquire and hands it back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GpsLogGpsLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsLog = new EntityInsertionAdapter<GpsLog>(__db) {
      @Override
      public String createQuery() {
        // A point with the same guid replaces the stored one.
        return "INSERT OR REPLACE INTO `gpslog` (`guid`,`lat`,`lon`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsLog value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        // lat and lon are primitives, so they are bound directly with no null branch, while guid
        // and time may bind NULL.
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM gpslog";
      }
    };
  }

  @Override
  public void insert(final GpsLog gpsLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsLog.insert(gpsLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<GpsLog>> getAll() {
    final String _sql = "SELECT * FROM gpslog";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // An empty table yields an empty list rather than an empty Maybe.
    return Maybe.fromCallable(new Callable<List<GpsLog>>() {
      @Override
      public List<GpsLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized from the row count so the list never has to grow.
          final List<GpsLog> _result = new ArrayList<GpsLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsLog _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item = new GpsLog(_tmpGuid,_tmpLat,_tmpLon,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when the callable is garbage collected,
        // so it stays usable for every subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, whether or not
    // the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored point; a failure skips setTransactionSuccessful, so endTransaction
      // rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // All columns are strings or doubles, so no type converters are required.
    return Collections.emptyList();
  }
}
