/*
 * Implements the RodzajDokumentu DAO on a Room database with one write path and three read paths.
 * The write path is insertAll, which sends a whole list through a single INSERT OR REPLACE adapter
 * inside one transaction. The read paths are getAll, getAllToMake and getRodzaj, and each turns
 * rows of the rodzajdokumentu table into RodzajDokumentu objects. Each read builds and binds its
 * query when called, but opens a cursor only when the returned RxJava Single or Maybe runs its
 * callable. The pooled query object goes back to the pool in finalize, not after each run. Every
 * row becomes an object built from eleven constructor columns, and then db_info, db_status and
 * sqlError are filled in through setters.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class RodzajDokumentuRodzajDokumentuDao_Impl implements RodzajDokumentu.RodzajDokumentuDao {
  // The database that the insertion adapter and all three query callables share. Queries and
  // transactions all go through this one handle.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every insertAll call. It holds the INSERT text and
  // the per-column binding for a RodzajDokumentu.
  private final EntityInsertionAdapter<RodzajDokumentu> __insertionAdapterOfRodzajDokumentu;

  public RodzajDokumentuRodzajDokumentuDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfRodzajDokumentu = new EntityInsertionAdapter<RodzajDokumentu>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint overwrites the stored row
        // instead of making the insert fail, so inserting the same list twice does not throw. The
        // fourteen placeholders are numbered 1 to 14 in the order of the column list, and bind
        // below must use exactly those positions.
        return "INSERT OR REPLACE INTO `RodzajDokumentu` (`rodzaj`,`podrodzaj`,`nazwa`,`Ma_Kontrahenta`,`przychod`,`kasa`,`opis`,`param1`,`param2`,`param3`,`param4`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RodzajDokumentu value) {
        // The int fields are always bound with bindLong. Each String field is checked first, so a
        // Java null is stored as SQL NULL through bindNull, and other values go through
        // bindString.
        stmt.bindLong(1, value.getRodzaj());
        stmt.bindLong(2, value.getPodrodzaj());
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        // The index is the column's place in the INSERT list. For example, Ma_Kontrahenta is the
        // fourth name, so it binds at 4. Adding a column means changing both the list and these
        // indexes.
        stmt.bindLong(4, value.getMa_Kontrahenta());
        stmt.bindLong(5, value.getPrzychod());
        stmt.bindLong(6, value.getKasa());
        if (value.getOpis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOpis());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParam3());
        }
        if (value.getParam4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getParam4());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSqlError());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<RodzajDokumentu> multibrandList) {
    // Room checks here that no suspending transaction is open on this thread before this blocking
    // method starts its own.
    db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes it all-or-nothing. If any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    // An empty list just commits nothing.
    db.beginTransaction();
    try {
      __insertionAdapterOfRodzajDokumentu.insert(multibrandList);
      db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached, and rolls back otherwise.
      db.endTransaction();
    }
  }

  @Override
  public Single<List<RodzajDokumentu>> getAll() {
    // The lowercase table name still matches the `RodzajDokumentu` table that inserts go to,
    // because SQLite compares table names without regard to case.
    final String _sql = "SELECT * FROM rodzajdokumentu";
    // Acquired from Room's query pool with zero arguments. It stays captured by the callable below
    // until that callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's Single runs the callable when subscribed. The callable always returns a list, so an
    // empty table gives an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<RodzajDokumentu>>() {
      @Override
      public List<RodzajDokumentu> call() throws Exception {
        // The false flag means the query runs with no cancellation signal, so a long read cannot
        // be cancelled part way.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if any of the fourteen columns is missing, so a schema mismatch fails here and
          // no row is misread.
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfMaKontrahenta = CursorUtil.getColumnIndexOrThrow(_cursor, "Ma_Kontrahenta");
          final int _cursorIndexOfPrzychod = CursorUtil.getColumnIndexOrThrow(_cursor, "przychod");
          final int _cursorIndexOfKasa = CursorUtil.getColumnIndexOrThrow(_cursor, "kasa");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Pre-sized to the cursor's row count, so the list does not grow while rows are added.
          final List<RodzajDokumentu> _result = new ArrayList<RodzajDokumentu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpNazwa;
            // Each String column is tested with isNull first, so SQL NULL becomes a Java null
            // rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final int _tmpMa_Kontrahenta;
            _tmpMa_Kontrahenta = _cursor.getInt(_cursorIndexOfMaKontrahenta);
            final int _tmpPrzychod;
            _tmpPrzychod = _cursor.getInt(_cursorIndexOfPrzychod);
            final int _tmpKasa;
            _tmpKasa = _cursor.getInt(_cursorIndexOfKasa);
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final String _tmpParam1;
            if (_cursor.isNull(_cursorIndexOfParam1)) {
              _tmpParam1 = null;
            } else {
              _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
            }
            final String _tmpParam2;
            if (_cursor.isNull(_cursorIndexOfParam2)) {
              _tmpParam2 = null;
            } else {
              _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            }
            final String _tmpParam3;
            if (_cursor.isNull(_cursorIndexOfParam3)) {
              _tmpParam3 = null;
            } else {
              _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            }
            final String _tmpParam4;
            if (_cursor.isNull(_cursorIndexOfParam4)) {
              _tmpParam4 = null;
            } else {
              _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            }
            // The constructor takes the first eleven columns in this exact order. db_info,
            // db_status and sqlError are not constructor arguments and are set on the object after
            // it is built.
            final RodzajDokumentu _item = new RodzajDokumentu(_tmpRodzaj,_tmpPodrodzaj,_tmpNazwa,_tmpMa_Kontrahenta,_tmpPrzychod,_tmpKasa,_tmpOpis,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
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
          // Closed in finally, so the cursor is released even when a column lookup or a row
          // mapping throws.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is garbage-collected. Until then,
      // every subscription to the same Single reruns the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<RodzajDokumentu>> getAllToMake() {
    // Excludes rows whose rodzaj is 0 or 1. For example, with stored rodzaj values 0, 1, 2 and 5,
    // only the rows with 2 and 5 are returned.
    final String _sql = "SELECT * FROM rodzajdokumentu where rodzaj not in(0,1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxJava's fromCallable completes empty only when the callable returns null. This callable
    // always returns a list, so the Maybe emits a value even when no row matches, and that value
    // is an empty list.
    return Maybe.fromCallable(new Callable<List<RodzajDokumentu>>() {
      @Override
      public List<RodzajDokumentu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfMaKontrahenta = CursorUtil.getColumnIndexOrThrow(_cursor, "Ma_Kontrahenta");
          final int _cursorIndexOfPrzychod = CursorUtil.getColumnIndexOrThrow(_cursor, "przychod");
          final int _cursorIndexOfKasa = CursorUtil.getColumnIndexOrThrow(_cursor, "kasa");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<RodzajDokumentu> _result = new ArrayList<RodzajDokumentu>(_cursor.getCount());
          // Rows are mapped exactly as in getAll, so any change to the column mapping has to be
          // made in all three queries.
          while(_cursor.moveToNext()) {
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final int _tmpMa_Kontrahenta;
            _tmpMa_Kontrahenta = _cursor.getInt(_cursorIndexOfMaKontrahenta);
            final int _tmpPrzychod;
            _tmpPrzychod = _cursor.getInt(_cursorIndexOfPrzychod);
            final int _tmpKasa;
            _tmpKasa = _cursor.getInt(_cursorIndexOfKasa);
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final String _tmpParam1;
            if (_cursor.isNull(_cursorIndexOfParam1)) {
              _tmpParam1 = null;
            } else {
              _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
            }
            final String _tmpParam2;
            if (_cursor.isNull(_cursorIndexOfParam2)) {
              _tmpParam2 = null;
            } else {
              _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            }
            final String _tmpParam3;
            if (_cursor.isNull(_cursorIndexOfParam3)) {
              _tmpParam3 = null;
            } else {
              _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            }
            final String _tmpParam4;
            if (_cursor.isNull(_cursorIndexOfParam4)) {
              _tmpParam4 = null;
            } else {
              _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            }
            final RodzajDokumentu _item = new RodzajDokumentu(_tmpRodzaj,_tmpPodrodzaj,_tmpNazwa,_tmpMa_Kontrahenta,_tmpPrzychod,_tmpKasa,_tmpOpis,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<RodzajDokumentu> getRodzaj(final int rodzaj, final int podrodzaj) {
    final String _sql = "SELECT * FROM rodzajdokumentu where rodzaj=? and podrodzaj=?";
    // Two arguments are bound by position, 1 for rodzaj and 2 for podrodzaj, in the order of the ?
    // marks in the SQL. The values are fixed now, so each subscription reruns the same lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rodzaj);
    _argIndex = 2;
    _statement.bindLong(_argIndex, podrodzaj);
    // fromCallable treats a null result as completing with no value. That is how "no such row"
    // reaches the caller as an empty Maybe.
    return Maybe.fromCallable(new Callable<RodzajDokumentu>() {
      @Override
      public RodzajDokumentu call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfMaKontrahenta = CursorUtil.getColumnIndexOrThrow(_cursor, "Ma_Kontrahenta");
          final int _cursorIndexOfPrzychod = CursorUtil.getColumnIndexOrThrow(_cursor, "przychod");
          final int _cursorIndexOfKasa = CursorUtil.getColumnIndexOrThrow(_cursor, "kasa");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final RodzajDokumentu _result;
          // Only the first row is read. If several rows share the same rodzaj and podrodzaj, the
          // others are ignored, and the query has no ORDER BY to say which one comes first.
          if(_cursor.moveToFirst()) {
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final int _tmpMa_Kontrahenta;
            _tmpMa_Kontrahenta = _cursor.getInt(_cursorIndexOfMaKontrahenta);
            final int _tmpPrzychod;
            _tmpPrzychod = _cursor.getInt(_cursorIndexOfPrzychod);
            final int _tmpKasa;
            _tmpKasa = _cursor.getInt(_cursorIndexOfKasa);
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final String _tmpParam1;
            if (_cursor.isNull(_cursorIndexOfParam1)) {
              _tmpParam1 = null;
            } else {
              _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
            }
            final String _tmpParam2;
            if (_cursor.isNull(_cursorIndexOfParam2)) {
              _tmpParam2 = null;
            } else {
              _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            }
            final String _tmpParam3;
            if (_cursor.isNull(_cursorIndexOfParam3)) {
              _tmpParam3 = null;
            } else {
              _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            }
            final String _tmpParam4;
            if (_cursor.isNull(_cursorIndexOfParam4)) {
              _tmpParam4 = null;
            } else {
              _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            }
            _result = new RodzajDokumentu(_tmpRodzaj,_tmpPodrodzaj,_tmpNazwa,_tmpMa_Kontrahenta,_tmpPrzychod,_tmpKasa,_tmpOpis,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4);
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
            // Null here makes the Maybe complete without emitting, not fail.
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

  // Returns an empty list because every column is an int or a String and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
