/*
 * Implements `PowodNiezrealizowaniaDao` on top of Room's runtime classes. The constructor builds
 * one insertion adapter that maps the six columns to statement parameters. Both insert methods run
 * that adapter inside a transaction. `getAll` wraps the SELECT in an RxJava `Single` that reads
 * the cursor row by row into new entity objects. The database passed to the constructor is shared
 * by every method.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl implements PowodNiezrealizowania.PowodNiezrealizowaniaDao {
  private final RoomDatabase __db;

  // Holds the compiled `INSERT OR REPLACE` statement once, so that each insert only binds values
  // and runs it.
  private final EntityInsertionAdapter<PowodNiezrealizowania> __insertionAdapterOfPowodNiezrealizowania;

  public PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPowodNiezrealizowania = new EntityInsertionAdapter<PowodNiezrealizowania>(__db) {
      @Override
      public String createQuery() {
        // The order of the columns here fixes the parameter indexes used in `bind`: `Value` is 1
        // and `sqlError` is 6. Both must change together.
        return "INSERT OR REPLACE INTO `PowodNiezrealizowania` (`Value`,`DisplayValue`,`ParamExtra`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowodNiezrealizowania value) {
        // Each string column is checked for null, because the statement needs an explicit
        // `bindNull` for a missing value. A null `Value` is bound as NULL for the primary key.
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        if (value.getDisplayValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayValue());
        }
        if (value.getParamExtra() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParamExtra());
        }
        // `db_info`, `db_status` and `sqlError` are read through getters of `APIResponse`, so they
        // are stored alongside this entity's own fields.
        if (value.getDb_info() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSqlError());
        }
      }
    };
  }

  // The whole list is inserted in one transaction, so either every row is written or none is.
  // `assertNotSuspendingTransaction` guards against calling this from inside a coroutine-based
  // transaction.
  @Override
  public void insertAll(final List<PowodNiezrealizowania> powody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowodNiezrealizowania.insert(powody);
      // Marking success before `endTransaction` is what commits. If an insert throws first, the
      // `finally` block ends the transaction without it, and the rows are rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PowodNiezrealizowania powod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowodNiezrealizowania.insert(powod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<PowodNiezrealizowania>> getAll() {
    // The query has no `?` parameters, so the statement is acquired with 0 arguments.
    final String _sql = "SELECT * FROM powodniezrealizowania";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `Callable` runs at subscription time, not when `getAll` is called, and it runs again for
    // each new subscriber.
    return RxRoom.createSingle(new Callable<List<PowodNiezrealizowania>>() {
      @Override
      public List<PowodNiezrealizowania> call() throws Exception {
        // Runs the query without a cancellation signal. The `false` flag asks `DBUtil` not to copy
        // the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. If any of the six columns is
          // missing from the table, this throws before any row is read.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
          final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayValue");
          final int _cursorIndexOfParamExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "ParamExtra");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // The cursor's row count sizes the list in advance. With zero rows the loop never runs,
          // and an empty list is emitted.
          final List<PowodNiezrealizowania> _result = new ArrayList<PowodNiezrealizowania>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowodNiezrealizowania _item;
            _item = new PowodNiezrealizowania();
            final String _tmpValue;
            // Every field is read through an `isNull` check, so NULL columns become null strings
            // on the entity.
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final String _tmpDisplayValue;
            if (_cursor.isNull(_cursorIndexOfDisplayValue)) {
              _tmpDisplayValue = null;
            } else {
              _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
            }
            _item.setDisplayValue(_tmpDisplayValue);
            final String _tmpParamExtra;
            if (_cursor.isNull(_cursorIndexOfParamExtra)) {
              _tmpParamExtra = null;
            } else {
              _tmpParamExtra = _cursor.getString(_cursorIndexOfParamExtra);
            }
            _item.setParamExtra(_tmpParamExtra);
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
          _cursor.close();
        }
      }

      // Gives the pooled statement back to `RoomSQLiteQuery` once the `Callable` is collected, so
      // a later `acquire` can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because no type converters are needed; every column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
