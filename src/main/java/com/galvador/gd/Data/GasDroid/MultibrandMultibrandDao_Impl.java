/*
 * Stores and loads Multibrand rows through the MultibrandDao interface on a Room database. Each
 * row has four text columns: symbol, db_info, db_status and sqlError. insertAll writes a list
 * through one shared INSERT OR REPLACE adapter inside a single transaction. getAll returns an
 * RxJava Single whose Callable reads every row when subscribed. It builds each object from symbol
 * and sets the other three fields with setters.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MultibrandMultibrandDao_Impl implements Multibrand.MultibrandDao {
  /**
   * Database handle used by the insertion adapter and by both methods.
   */
  private final RoomDatabase __db;

  /**
   * One adapter built in the constructor serves every insertAll call.
   */
  private final EntityInsertionAdapter<Multibrand> __insertionAdapterOfMultibrand;

  public MultibrandMultibrandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMultibrand = new EntityInsertionAdapter<Multibrand>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that clashes on a uniqueness constraint instead of
        // failing the batch. bind fills the four placeholders in this column order.
        return "INSERT OR REPLACE INTO `Multibrand` (`symbol`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Multibrand value) {
        // All four properties are Strings, so each binds SQL NULL when null and its text
        // otherwise. A null symbol is written as NULL here rather than rejected.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSqlError());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Multibrand> multibrandList) {
    // Throws if a suspending transaction is open, since this blocking write cannot join it.
    __db.assertNotSuspendingTransaction();
    // Either the whole list is committed or, if any insert throws, endTransaction rolls every row
    // back because setTransactionSuccessful was not reached. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMultibrand.insert(multibrandList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Multibrand>> getAll() {
    // The lowercase name still matches `Multibrand`, because SQLite table names ignore case.
    final String _sql = "SELECT * FROM multibrand";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs once per subscription, not at the getAll call, and an empty table gives an
    // empty list.
    return RxRoom.createSingle(new Callable<List<Multibrand>>() {
      @Override
      public List<Multibrand> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name up front, and a missing one throws before any row is
          // read.
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<Multibrand> _result = new ArrayList<Multibrand>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Multibrand _item;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            // Only symbol goes through the constructor; a NULL symbol column arrives as a null
            // argument. The other three columns are set afterwards.
            _item = new Multibrand(_tmpSymbol);
            final String _tmpDb_info;
            if (_cursor.isNull(_cursorIndexOfDbInfo)) {
              _tmpDb_info = null;
            } else {
              _tmpDb_info = _cursor.getString(_cursorIndexOfDbInfo);
            }
            _item.setDb_info(_tmpDb_info);
            final String _tmpDb_status;
            if (_cursor.isNull(_cursorIndexOfDbStatus)) {
              _tmpDb_status = null;
            } else {
              _tmpDb_status = _cursor.getString(_cursorIndexOfDbStatus);
            }
            _item.setDb_status(_tmpDb_status);
            final String _tmpSqlError;
            if (_cursor.isNull(_cursorIndexOfSqlError)) {
              _tmpSqlError = null;
            } else {
              _tmpSqlError = _cursor.getString(_cursorIndexOfSqlError);
            }
            _item.setSqlError(_tmpSqlError);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query statement once this Callable is garbage collected, keeping it usable
        // for repeat subscriptions until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column is a plain String, so no type converters are
    // needed.
    return Collections.emptyList();
  }
}
