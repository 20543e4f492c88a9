/*
 * Implements the Zaleglosc DAO on a RoomDatabase. Three statement adapters, built once in the
 * constructor, turn an entity into bound parameters for insert, delete and update, and each write
 * method runs its adapter inside its own transaction. Each read method binds its query when
 * called, but runs it only when the returned Maybe is subscribed. It then maps the cursor rows
 * into Zaleglosc objects or the cash summary.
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

public final class ZalegloscZalegloscDao_Impl implements Zaleglosc.ZalegloscDao {
  private final RoomDatabase db;

  /**
   * Shared by insert and insertAll; its SQL ignores key conflicts, matching the IGNORE strategy
   * declared on the interface.
   */
  private final EntityInsertionAdapter<Zaleglosc> __insertionAdapterOfZaleglosc;

  private final EntityDeletionOrUpdateAdapter<Zaleglosc> __deletionAdapterOfZaleglosc;

  private final EntityDeletionOrUpdateAdapter<Zaleglosc> __updateAdapterOfZaleglosc;

  public ZalegloscZalegloscDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Parameter positions in bind follow the column list in createQuery, 1 to 11; reordering one
    // without the other would write values into the wrong columns.
    this.__insertionAdapterOfZaleglosc = new EntityInsertionAdapter<Zaleglosc>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Zaleglosc` (`guid`,`kontrguid`,`nrdokfin`,`datawystaw`,`dataplatnosci`,`rozliczono`,`pozostalo`,`STATUS`,`checked`,`rodzaj`,`aktualna`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zaleglosc value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getKontrguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKontrguid());
        }
        if (value.getNrdokfin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrdokfin());
        }
        if (value.getDatawystaw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatawystaw());
        }
        if (value.getDataplatnosci() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataplatnosci());
        }
        stmt.bindDouble(6, value.getRozliczono());
        stmt.bindDouble(7, value.getPozostalo());
        stmt.bindLong(8, value.getSTATUS());
        stmt.bindLong(9, value.getChecked());
        if (value.getRodzaj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRodzaj());
        }
        stmt.bindLong(11, value.getAktualna());
      }
    };
    // Only the two key columns are bound, so deletion depends solely on the entity's guid and
    // nrdokfin, whatever its other fields hold.
    this.__deletionAdapterOfZaleglosc = new EntityDeletionOrUpdateAdapter<Zaleglosc>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Zaleglosc` WHERE `guid` = ? AND `nrdokfin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zaleglosc value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getNrdokfin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNrdokfin());
        }
      }
    };
    this.__updateAdapterOfZaleglosc = new EntityDeletionOrUpdateAdapter<Zaleglosc>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, such as a key pair that
        // already belongs to another row; the exception then escapes handle and the surrounding
        // transaction is not marked successful.
        return "UPDATE OR ABORT `Zaleglosc` SET `guid` = ?,`kontrguid` = ?,`nrdokfin` = ?,`datawystaw` = ?,`dataplatnosci` = ?,`rozliczono` = ?,`pozostalo` = ?,`STATUS` = ?,`checked` = ?,`rodzaj` = ?,`aktualna` = ? WHERE `guid` = ? AND `nrdokfin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zaleglosc value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getKontrguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKontrguid());
        }
        if (value.getNrdokfin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrdokfin());
        }
        if (value.getDatawystaw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatawystaw());
        }
        if (value.getDataplatnosci() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataplatnosci());
        }
        stmt.bindDouble(6, value.getRozliczono());
        stmt.bindDouble(7, value.getPozostalo());
        stmt.bindLong(8, value.getSTATUS());
        stmt.bindLong(9, value.getChecked());
        if (value.getRodzaj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRodzaj());
        }
        stmt.bindLong(11, value.getAktualna());
        if (value.getGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGuid());
        }
        if (value.getNrdokfin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNrdokfin());
        }
      }
    };
  }

  /**
   * The whole list is written in one transaction; if any row throws, setTransactionSuccessful is
   * skipped, endTransaction rolls back every row from this call, and the exception propagates.
   */
  @Override
  public void insertAll(final List<Zaleglosc> zalegloscList) {
    // Refuses to run while a coroutine-based Room transaction is suspended on this thread; every
    // write method starts with this check before opening its own transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfZaleglosc.insert(zalegloscList);
      // Must come after the write and before endTransaction; without it the finally block would
      // roll the changes back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insert(final Zaleglosc zaleglosc) {
    // Same transaction pattern as insertAll, for a single row; an ignored conflict still commits,
    // with nothing changed.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfZaleglosc.insert(zaleglosc);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(final Zaleglosc zaleglosc) {
    // Deleting an entity whose key pair matches no row changes nothing and still commits.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__deletionAdapterOfZaleglosc.handle(zaleglosc);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final Zaleglosc zaleglosc) {
    // An update whose key pair matches no row changes nothing and is not treated as an error here.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__updateAdapterOfZaleglosc.handle(zaleglosc);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Maybe<List<Zaleglosc>> getAll() {
    final String _sql = "SELECT * FROM zaleglosc";
    // The statement is acquired now but released only in the callable's finalize, so every
    // subscription to the returned Maybe reuses it. Because the query runs in call, a later
    // subscription sees the table as it is at that moment.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zaleglosc>>() {
      @Override
      public List<Zaleglosc> call() throws Exception {
        // The query runs on whatever thread subscribes. The cursor is closed in finally even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // here instead of on each row.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfRozliczono = CursorUtil.getColumnIndexOrThrow(_cursor, "rozliczono");
          final int _cursorIndexOfPozostalo = CursorUtil.getColumnIndexOrThrow(_cursor, "pozostalo");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfAktualna = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualna");
          // Sized from the cursor's row count; an empty table yields an empty list, which the
          // Maybe still emits as a success.
          final List<Zaleglosc> _result = new ArrayList<Zaleglosc>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Zaleglosc _item;
            final String _tmpGuid;
            // Text columns are checked for NULL so that a missing value becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final double _tmpRozliczono;
            // The numeric columns are read without a NULL check, as getDouble and getInt require.
            _tmpRozliczono = _cursor.getDouble(_cursorIndexOfRozliczono);
            final double _tmpPozostalo;
            _tmpPozostalo = _cursor.getDouble(_cursorIndexOfPozostalo);
            final int _tmpSTATUS;
            _tmpSTATUS = _cursor.getInt(_cursorIndexOfSTATUS);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            final String _tmpRodzaj;
            if (_cursor.isNull(_cursorIndexOfRodzaj)) {
              _tmpRodzaj = null;
            } else {
              _tmpRodzaj = _cursor.getString(_cursorIndexOfRodzaj);
            }
            final int _tmpAktualna;
            _tmpAktualna = _cursor.getInt(_cursorIndexOfAktualna);
            // Arguments follow the constructor's parameter order, which matches the column order
            // in the table.
            _item = new Zaleglosc(_tmpGuid,_tmpKontrguid,_tmpNrdokfin,_tmpDatawystaw,_tmpDataplatnosci,_tmpRozliczono,_tmpPozostalo,_tmpSTATUS,_tmpChecked,_tmpRodzaj,_tmpAktualna);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Zaleglosc>> getAllForKontr(final String kontrguid) {
    final String _sql = "SELECT * FROM zaleglosc where kontrguid=? order by datawystaw desc";
    // One bind slot, filled right away, so the kontrguid passed at call time is the value used on
    // every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null kontrguid binds NULL, and kontrguid=NULL is never true in SQL, so the result is an
    // empty list and never the rows whose kontrguid is null.
    if (kontrguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kontrguid);
    }
    return Maybe.fromCallable(new Callable<List<Zaleglosc>>() {
      @Override
      public List<Zaleglosc> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfRozliczono = CursorUtil.getColumnIndexOrThrow(_cursor, "rozliczono");
          final int _cursorIndexOfPozostalo = CursorUtil.getColumnIndexOrThrow(_cursor, "pozostalo");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfAktualna = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualna");
          // The mapping below repeats getAll's row-by-row conversion; the rows arrive already
          // ordered by datawystaw descending from the query.
          final List<Zaleglosc> _result = new ArrayList<Zaleglosc>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Zaleglosc _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final double _tmpRozliczono;
            _tmpRozliczono = _cursor.getDouble(_cursorIndexOfRozliczono);
            final double _tmpPozostalo;
            _tmpPozostalo = _cursor.getDouble(_cursorIndexOfPozostalo);
            final int _tmpSTATUS;
            _tmpSTATUS = _cursor.getInt(_cursorIndexOfSTATUS);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            final String _tmpRodzaj;
            if (_cursor.isNull(_cursorIndexOfRodzaj)) {
              _tmpRodzaj = null;
            } else {
              _tmpRodzaj = _cursor.getString(_cursorIndexOfRodzaj);
            }
            final int _tmpAktualna;
            _tmpAktualna = _cursor.getInt(_cursorIndexOfAktualna);
            _item = new Zaleglosc(_tmpGuid,_tmpKontrguid,_tmpNrdokfin,_tmpDatawystaw,_tmpDataplatnosci,_tmpRozliczono,_tmpPozostalo,_tmpSTATUS,_tmpChecked,_tmpRodzaj,_tmpAktualna);
            _result.add(_item);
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

  @Override
  public Maybe<RaportKasa> getKasaRaport() {
    // Must stay identical to the query on the interface, because the reader below depends on the
    // four columns being in this order.
    final String _sql = "SELECT sum(rozliczono) as kwota, SUM(case when rodzaj='ST ZS' then rozliczono else 0 end ) as kwotaZS, SUM(case when rodzaj='ST FV' then rozliczono else 0 end ) as kwotaFV, SUM(case when rodzaj='MG WZ' then rozliczono else 0 end ) as kwotaWZ FROM Zaleglosc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<RaportKasa>() {
      @Override
      public RaportKasa call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final RaportKasa _result;
          // The aggregate always produces one row, so this branch normally runs. When no row
          // exists, the null result makes the Maybe complete empty without emitting.
          if(_cursor.moveToFirst()) {
            _result = new RaportKasa();
            // Columns are read by index, 0 to 3, matching the SELECT order kwota, kwotaZS,
            // kwotaFV, kwotaWZ, not by the alias names.
            _result.kwota = _cursor.getDouble(0);
            _result.kwotaZS = _cursor.getDouble(1);
            _result.kwotaFV = _cursor.getDouble(2);
            _result.kwotaWZ = _cursor.getDouble(3);
          } else {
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
   * Empty because every column is a String, double or int, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
