/*
 * Stores and reads StawkaVat rows in SQLite through Room, implementing the StawkiVatDao interface.
 * The constructor builds one insertion adapter that both insert methods share. Each write runs in
 * its own transaction on the injected RoomDatabase. The two reads acquire a pooled query when
 * called and wrap the cursor work in a Callable that runs on subscription. That Callable copies
 * every column of each row into a fresh StawkaVat through its setters.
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

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StawkaVatStawkiVatDao_Impl implements StawkaVat.StawkiVatDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its binding logic; insert and insertAll both reuse it, so the
   * SQL and the column order are defined once.
   */
  private final EntityInsertionAdapter<StawkaVat> __insertionAdapterOfStawkaVat;

  public StawkaVatStawkiVatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStawkaVat = new EntityInsertionAdapter<StawkaVat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a primary or unique key overwrite the stored one
        // instead of failing, so inserting the same rates again acts as an upsert.
        return "INSERT OR REPLACE INTO `StawkaVat` (`ID`,`shortname`,`value`,`IDFiskalny`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StawkaVat value) {
        // Placeholders are numbered from 1 in the order of the column list above; moving a column
        // in the SQL means renumbering every bind call here.
        stmt.bindLong(1, value.getID());
        // bindString does not accept null, so each nullable string field is bound with bindNull to
        // store SQL NULL.
        if (value.getShortname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortname());
        }
        stmt.bindDouble(3, value.getValue());
        if (value.getIDFiskalny() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIDFiskalny());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSqlError());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<StawkaVat> vatItemList) {
    // Room check that rejects this blocking call while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // either the whole list is stored or none of it.
    try {
      __insertionAdapterOfStawkaVat.insert(vatItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StawkaVat vatItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insertAll, applied to one entity.
      __insertionAdapterOfStawkaVat.insert(vatItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<StawkaVat>> getAll() {
    // SQLite table names ignore case, so stawkavat names the same table as the StawkaVat used by
    // the insert.
    final String _sql = "SELECT * FROM stawkavat";
    // Acquired once when getAll is called, not per subscription, so every subscriber to the
    // returned Single reuses this statement; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription; an empty table yields an empty list rather than an error,
    // because the callable never returns null.
    return RxRoom.createSingle(new Callable<List<StawkaVat>>() {
      @Override
      public List<StawkaVat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run and reused for every row; a missing
          // column throws before any row is read.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIDFiskalny = CursorUtil.getColumnIndexOrThrow(_cursor, "IDFiskalny");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // getCount sizes the list up front, so it does not grow while rows are appended.
          final List<StawkaVat> _result = new ArrayList<StawkaVat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StawkaVat _item;
            _item = new StawkaVat();
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            _item.setID(_tmpID);
            final String _tmpShortname;
            if (_cursor.isNull(_cursorIndexOfShortname)) {
              _tmpShortname = null;
            } else {
              _tmpShortname = _cursor.getString(_cursorIndexOfShortname);
            }
            _item.setShortname(_tmpShortname);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
            final String _tmpIDFiskalny;
            if (_cursor.isNull(_cursorIndexOfIDFiskalny)) {
              _tmpIDFiskalny = null;
            } else {
              _tmpIDFiskalny = _cursor.getString(_cursorIndexOfIDFiskalny);
            }
            _item.setIDFiskalny(_tmpIDFiskalny);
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
          // Closed in finally so the cursor is freed even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, because the
        // statement must outlive every subscription to the Single.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<StawkaVat> getStawka(final int id) {
    final String _sql = "SELECT * FROM stawkavat where id=?";
    // One argument slot, filled at once with id; the value is fixed when getStawka is called, not
    // when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable completes empty when the callable returns null, so a missing id shows up
    // as an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<StawkaVat>() {
      @Override
      public StawkaVat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIDFiskalny = CursorUtil.getColumnIndexOrThrow(_cursor, "IDFiskalny");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final StawkaVat _result;
          // Only the first row is read; for example, getStawka(5) reads the first row whose ID is
          // 5 and ignores any later ones.
          if(_cursor.moveToFirst()) {
            _result = new StawkaVat();
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            _result.setID(_tmpID);
            final String _tmpShortname;
            if (_cursor.isNull(_cursorIndexOfShortname)) {
              _tmpShortname = null;
            } else {
              _tmpShortname = _cursor.getString(_cursorIndexOfShortname);
            }
            _result.setShortname(_tmpShortname);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _result.setValue(_tmpValue);
            final String _tmpIDFiskalny;
            if (_cursor.isNull(_cursorIndexOfIDFiskalny)) {
              _tmpIDFiskalny = null;
            } else {
              _tmpIDFiskalny = _cursor.getString(_cursorIndexOfIDFiskalny);
            }
            _result.setIDFiskalny(_tmpIDFiskalny);
            final String _tmpDb_info;
            if (_cursor.isNull(_cursorIndexOfDbInfo)) {
              _tmpDb_info = null;
            } else {
              _tmpDb_info = _cursor.getString(_cursorIndexOfDbInfo);
            }
            _result.setDb_info(_tmpDb_info);
            final String _tmpDb_status;
            if (_cursor.isNull(_cursorIndexOfDbStatus)) {
              _tmpDb_status = null;
            } else {
              _tmpDb_status = _cursor.getString(_cursorIndexOfDbStatus);
            }
            _result.setDb_status(_tmpDb_status);
            final String _tmpSqlError;
            if (_cursor.isNull(_cursorIndexOfSqlError)) {
              _tmpSqlError = null;
            } else {
              _tmpSqlError = _cursor.getString(_cursorIndexOfSqlError);
            }
            _result.setSqlError(_tmpSqlError);
          } else {
            // No matching row: null here becomes an empty completion of the Maybe.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because no type converters are needed to map these int, double and String columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
