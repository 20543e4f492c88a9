/*
 * Implements VatItemDao for Room. It writes VatItem rows through an insertion adapter and an
 * update adapter, both built once in the constructor, and reads all rows back through a deferred
 * Maybe. Every write is wrapped in a transaction on the shared RoomDatabase. Rows are rebuilt with
 * the three-argument constructor for the key and amounts, and the inherited db_info, db_status and
 * sqlError strings are set afterwards.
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

public final class VatItemVatItemDao_Impl implements VatItem.VatItemDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; its statement replaces any existing row with the same idnvat.
   */
  private final EntityInsertionAdapter<VatItem> __insertionAdapterOfVatItem;

  /**
   * Used only by update; matches the stored row by idnvat.
   */
  private final EntityDeletionOrUpdateAdapter<VatItem> __updateAdapterOfVatItem;

  public VatItemVatItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVatItem = new EntityInsertionAdapter<VatItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VatItem` (`idnvat`,`brutto`,`vat`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VatItem value) {
        stmt.bindLong(1, value.getIdnvat());
        stmt.bindDouble(2, value.getBrutto());
        stmt.bindDouble(3, value.getVat());
        // Columns 4 to 6 hold the strings inherited from APIResponse, bound as NULL when absent
        // because bindString refuses null.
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
    this.__updateAdapterOfVatItem = new EntityDeletionOrUpdateAdapter<VatItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; an item whose
        // idnvat matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `VatItem` SET `idnvat` = ?,`brutto` = ?,`vat` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `idnvat` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VatItem value) {
        // Slot 1 writes idnvat back to itself, while slot 7 supplies the same key to the WHERE
        // clause; for example, an item with idnvat 3 binds 3 to both.
        stmt.bindLong(1, value.getIdnvat());
        stmt.bindDouble(2, value.getBrutto());
        stmt.bindDouble(3, value.getVat());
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
        stmt.bindLong(7, value.getIdnvat());
      }
    };
  }

  @Override
  public void insertAll(final List<VatItem> vatItemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // A failure on any item skips setTransactionSuccessful, so endTransaction rolls back the whole
    // list.
    try {
      __insertionAdapterOfVatItem.insert(vatItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final VatItem vatItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVatItem.insert(vatItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VatItem vatItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single item; its count of changed rows is discarded here.
      __updateAdapterOfVatItem.handle(vatItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<VatItem>> getAll() {
    final String _sql = "SELECT * FROM vatitem";
    // Acquired when getAll is called and shared by every subscription to the returned Maybe; it is
    // released in finalize once the Callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list is never null, so the Maybe emits a value on every successful query, an empty list
    // for an empty table.
    return Maybe.fromCallable(new Callable<List<VatItem>>() {
      @Override
      public List<VatItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdnvat = CursorUtil.getColumnIndexOrThrow(_cursor, "idnvat");
          final int _cursorIndexOfBrutto = CursorUtil.getColumnIndexOrThrow(_cursor, "brutto");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<VatItem> _result = new ArrayList<VatItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VatItem _item;
            final int _tmpIdnvat;
            _tmpIdnvat = _cursor.getInt(_cursorIndexOfIdnvat);
            final double _tmpBrutto;
            _tmpBrutto = _cursor.getDouble(_cursorIndexOfBrutto);
            final double _tmpVat;
            _tmpVat = _cursor.getDouble(_cursorIndexOfVat);
            // Key and amounts must go through the constructor because VatItem declares no
            // no-argument constructor; only the inherited strings are set afterwards.
            _item = new VatItem(_tmpIdnvat,_tmpBrutto,_tmpVat);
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
          // Closed in finally so a failing lookup or setter still frees the cursor.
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
   * No type converters are needed for these int, double and String columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
