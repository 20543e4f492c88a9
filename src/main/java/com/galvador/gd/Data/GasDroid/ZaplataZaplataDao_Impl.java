/*
 * Implements ZaplataDao on top of a RoomDatabase. The constructor builds one insert adapter and
 * one update adapter, and each binds the three Zaplata columns by position. Every write method
 * wraps its adapter call in a transaction, so a failure rolls back the whole call. getAll defers
 * its SELECT into a Maybe and maps each cursor row to a new Zaplata through its three-argument
 * constructor.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZaplataZaplataDao_Impl implements Zaplata.ZaplataDao {
  private final RoomDatabase __db;

  /**
   * Runs INSERT OR REPLACE with guid, kwota and nrDok bound in that order. Null strings are bound
   * as SQL NULL.
   */
  private final EntityInsertionAdapter<Zaplata> __insertionAdapterOfZaplata;

  private final EntityDeletionOrUpdateAdapter<Zaplata> __updateAdapterOfZaplata;

  public ZaplataZaplataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZaplata = new EntityInsertionAdapter<Zaplata>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Zaplata` (`guid`,`kwota`,`nrDok`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zaplata value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        stmt.bindDouble(2, value.getKwota());
        if (value.getNrDok() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrDok());
        }
      }
    };
    // Binds guid at position 1 and again at position 4 for the WHERE clause. The row is found by
    // its current guid, and every column is rewritten. OR ABORT makes a constraint failure abort
    // the statement, and the error reaches update.
    this.__updateAdapterOfZaplata = new EntityDeletionOrUpdateAdapter<Zaplata>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Zaplata` SET `guid` = ?,`kwota` = ?,`nrDok` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zaplata value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        stmt.bindDouble(2, value.getKwota());
        if (value.getNrDok() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrDok());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuid());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Zaplata> zaplataList) {
    // setTransactionSuccessful is reached only if the insert returns normally. If any item fails,
    // endTransaction in the finally block rolls back the items already written, so insertAll
    // stores all of the list or none of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZaplata.insert(zaplataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Zaplata zaplata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZaplata.insert(zaplata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Zaplata zaplata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE statement from the constructor for this one object.
      __updateAdapterOfZaplata.handle(zaplata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<Zaplata>> getAll() {
    final String _sql = "SELECT * FROM zaplata";
    // The statement has no bind arguments. It is built now, but it runs only when the returned
    // Maybe is subscribed, and each subscription runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zaplata>>() {
      @Override
      public List<Zaplata> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, and a missing column throws before any
          // row is read.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfKwota = CursorUtil.getColumnIndexOrThrow(_cursor, "kwota");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          // The list is sized to the cursor's row count, so it does not grow during the loop.
          final List<Zaplata> _result = new ArrayList<Zaplata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Zaplata _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final double _tmpKwota;
            _tmpKwota = _cursor.getDouble(_cursorIndexOfKwota);
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            _item = new Zaplata(_tmpGuid,_tmpKwota,_tmpNrDok);
            _result.add(_item);
          }
          // An empty table yields an empty list. Because the list is never null, the Maybe emits
          // it rather than completing empty.
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released only when this callable is finalized, not after each
        // run, so repeated subscriptions can reuse it.
        _statement.release();
      }
    });
  }

  /**
   * Zaplata has only String and double columns, so no type converters are needed and the list is
   * empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
