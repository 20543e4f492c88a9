/*
 * Implements `PowodReklamacjiDao` using Room's runtime classes. The constructor prepares an
 * `INSERT OR REPLACE` adapter with five columns. Each insert method wraps that adapter in a
 * committed transaction. `getAll` reads every row into new entities inside an RxJava `Single` that
 * queries on subscription.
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
public final class PowodReklamacjiPowodReklamacjiDao_Impl implements PowodReklamacji.PowodReklamacjiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PowodReklamacji> __insertionAdapterOfPowodReklamacji;

  public PowodReklamacjiPowodReklamacjiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO instance and reused by both insert methods.
    this.__insertionAdapterOfPowodReklamacji = new EntityInsertionAdapter<PowodReklamacji>(__db) {
      @Override
      public String createQuery() {
        // The order of these five columns sets the bind indexes in `bind`: `klucz` is 1 and
        // `sqlError` is 5.
        return "INSERT OR REPLACE INTO `PowodReklamacji` (`klucz`,`valuex`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PowodReklamacji value) {
        // `klucz` is a primitive `int`, so it is always bound as a number and needs no null check.
        stmt.bindLong(1, value.getKlucz());
        // Every string is bound as NULL when it is null, because the statement has no default to
        // fall back on.
        if (value.getValuex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValuex());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSqlError());
        }
      }
    };
  }

  // Either all reasons in the list are written or none are: the transaction only commits after
  // `setTransactionSuccessful`, and an exception skips that call.
  @Override
  public void insertAll(final List<PowodReklamacji> powody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowodReklamacji.insert(powody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A single row still goes through a transaction, the same as the list version.
  @Override
  public void insert(final PowodReklamacji powod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPowodReklamacji.insert(powod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes no parameters, so the statement is acquired with 0 arguments. The query only runs when
  // the `Single` is subscribed.
  @Override
  public Single<List<PowodReklamacji>> getAll() {
    final String _sql = "SELECT * FROM powodreklamacji";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PowodReklamacji>>() {
      @Override
      public List<PowodReklamacji> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All five column indexes are looked up before the loop. A missing column throws here,
          // before any row is read.
          final int _cursorIndexOfKlucz = CursorUtil.getColumnIndexOrThrow(_cursor, "klucz");
          final int _cursorIndexOfValuex = CursorUtil.getColumnIndexOrThrow(_cursor, "valuex");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PowodReklamacji> _result = new ArrayList<PowodReklamacji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PowodReklamacji _item;
            _item = new PowodReklamacji();
            final int _tmpKlucz;
            // Read with `getInt` and no `isNull` check, because the `int` field cannot hold null.
            _tmpKlucz = _cursor.getInt(_cursorIndexOfKlucz);
            _item.setKlucz(_tmpKlucz);
            final String _tmpValuex;
            if (_cursor.isNull(_cursorIndexOfValuex)) {
              _tmpValuex = null;
            } else {
              _tmpValuex = _cursor.getString(_cursorIndexOfValuex);
            }
            _item.setValuex(_tmpValuex);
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
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed for the int and string columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
