/*
 * Stores and reads Wyjazd rows in a Room SQLite database through the Wyjazd.WyjazdDao interface.
 * The constructor prepares three reusable statements on the shared database: an insert that skips
 * conflicting rows, an update keyed on guid, and a delete of every row. The write methods run
 * these statements synchronously, each inside its own transaction. The read methods bind their
 * arguments at once but put the query inside an RxJava Maybe, so the SQL runs only when the Maybe
 * is subscribed, and each result row is mapped onto a Wyjazd through its setters. Column names and
 * parameter positions in the SQL strings must stay in step with the binding and reading code,
 * because the code matches them only by position or by name.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Apart from the statements prepared in the constructor, the class holds no state between calls.
 * Each Maybe returned by a read method carries its own pooled query object.
 */
@SuppressWarnings("unchecked")
public final class WyjazdWyjazdDao_Impl implements Wyjazd.WyjazdDao {
  /**
   * Every statement and transaction runs against this database. The adapters and the shared
   * statement below are tied to it when they are created.
   */
  private final RoomDatabase __db;

  /**
   * Runs INSERT OR IGNORE for a single Wyjazd or for each element of a list, reusing one compiled
   * statement.
   */
  private final EntityInsertionAdapter<Wyjazd> __insertionAdapterOfWyjazd;

  /**
   * Runs the guid-keyed UPDATE. Only the update side of this adapter is used in this class.
   */
  private final EntityDeletionOrUpdateAdapter<Wyjazd> __updateAdapterOfWyjazd;

  /**
   * Shared statement that must be acquired before use and released afterwards, as deleteAll does,
   * so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WyjazdWyjazdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The constructor only builds the statement holders. Each statement is compiled from its
    // createQuery string and bound to an object when it executes.
    this.__insertionAdapterOfWyjazd = new EntityInsertionAdapter<Wyjazd>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would violate a UNIQUE, PRIMARY KEY or NOT NULL constraint is
        // skipped without an error. So inserting an object whose key already exists leaves the
        // stored row unchanged instead of replacing it. The 26 columns listed here fix the
        // parameter positions that bind must follow.
        return "INSERT OR IGNORE INTO `Wyjazd` (`guid`,`data`,`nrrej`,`kierowca`,`areaguid`,`trasa`,`dzial`,`autoNrZS`,`autoNrFV`,`autoNrWZ`,`min_wersja`,`formatNumeru`,`formatNumeruWZ`,`formatNumeruFV`,`formatNumeruZS`,`detal_kontrguid`,`limit_ilosc`,`limit_wartosc`,`licznik_s`,`send_retry`,`licznik_e`,`kasaBO`,`poziom_upr`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wyjazd value) {
        // Positions 1 to 26 follow the column list in createQuery. Null String fields are bound as
        // SQL NULL instead of being passed to bindString.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getNrrej() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrrej());
        }
        if (value.getKierowca() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKierowca());
        }
        if (value.getAreaguid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAreaguid());
        }
        if (value.getTrasa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrasa());
        }
        if (value.getDzial() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDzial());
        }
        // Primitive fields need no null check and are bound as integers. Positions 8 to 10 hold
        // the three autoNr columns.
        stmt.bindLong(8, value.getAutoNrZS());
        stmt.bindLong(9, value.getAutoNrFV());
        stmt.bindLong(10, value.getAutoNrWZ());
        if (value.getMin_wersja() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMin_wersja());
        }
        if (value.getFormatNumeru() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFormatNumeru());
        }
        if (value.getFormatNumeruWZ() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFormatNumeruWZ());
        }
        if (value.getFormatNumeruFV() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFormatNumeruFV());
        }
        if (value.getFormatNumeruZS() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFormatNumeruZS());
        }
        if (value.getDetal_kontrguid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDetal_kontrguid());
        }
        // Positions 17 to 23 take the limits, counters and send_retry. kasaBO is the only
        // floating-point column and is the only one bound with bindDouble.
        stmt.bindLong(17, value.getLimit_ilosc());
        stmt.bindLong(18, value.getLimit_wartosc());
        stmt.bindLong(19, value.getLicznik_s());
        stmt.bindLong(20, value.getSend_retry());
        stmt.bindLong(21, value.getLicznik_e());
        stmt.bindDouble(22, value.getKasaBO());
        stmt.bindLong(23, value.getPoziom_upr());
        // The last three text columns end the list at position 26. Adding a column means extending
        // both the SQL column list and this binding sequence in the same order.
        if (value.getDb_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSqlError());
        }
      }
    };
    this.__updateAdapterOfWyjazd = new EntityDeletionOrUpdateAdapter<Wyjazd>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts the statement and the exception
        // escapes handle. update() then ends its transaction without marking it successful, so
        // nothing from that call is kept. The WHERE clause uses the object's own guid, so the
        // target row is found by the guid the object carries. If no row has that guid, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `Wyjazd` SET `guid` = ?,`data` = ?,`nrrej` = ?,`kierowca` = ?,`areaguid` = ?,`trasa` = ?,`dzial` = ?,`autoNrZS` = ?,`autoNrFV` = ?,`autoNrWZ` = ?,`min_wersja` = ?,`formatNumeru` = ?,`formatNumeruWZ` = ?,`formatNumeruFV` = ?,`formatNumeruZS` = ?,`detal_kontrguid` = ?,`limit_ilosc` = ?,`limit_wartosc` = ?,`licznik_s` = ?,`send_retry` = ?,`licznik_e` = ?,`kasaBO` = ?,`poziom_upr` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wyjazd value) {
        // Positions 1 to 26 match the insert binding exactly, so both statements write the same
        // values for the same object.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getNrrej() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNrrej());
        }
        if (value.getKierowca() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKierowca());
        }
        if (value.getAreaguid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAreaguid());
        }
        if (value.getTrasa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrasa());
        }
        if (value.getDzial() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDzial());
        }
        stmt.bindLong(8, value.getAutoNrZS());
        stmt.bindLong(9, value.getAutoNrFV());
        stmt.bindLong(10, value.getAutoNrWZ());
        if (value.getMin_wersja() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMin_wersja());
        }
        if (value.getFormatNumeru() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFormatNumeru());
        }
        if (value.getFormatNumeruWZ() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFormatNumeruWZ());
        }
        if (value.getFormatNumeruFV() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFormatNumeruFV());
        }
        if (value.getFormatNumeruZS() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFormatNumeruZS());
        }
        if (value.getDetal_kontrguid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDetal_kontrguid());
        }
        stmt.bindLong(17, value.getLimit_ilosc());
        stmt.bindLong(18, value.getLimit_wartosc());
        stmt.bindLong(19, value.getLicznik_s());
        stmt.bindLong(20, value.getSend_retry());
        stmt.bindLong(21, value.getLicznik_e());
        stmt.bindDouble(22, value.getKasaBO());
        stmt.bindLong(23, value.getPoziom_upr());
        if (value.getDb_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSqlError());
        }
        // Position 27 fills the WHERE clause with the same guid bound at position 1, so the SET
        // never changes a row's guid. For an object with guid "A", the statement becomes SET guid
        // = 'A' … WHERE guid = 'A'. A null guid binds NULL here, and guid = NULL matches no row.
        if (value.getGuid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGuid());
        }
      }
    };
    // Statement without parameters that empties the table. Its table name differs in case from
    // `Wyjazd` in the other statements, but SQLite treats both spellings as the same table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from wyjazd";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Wyjazd> wyjazdy) {
    // Room checks that this blocking call is not made from inside a suspending transaction. The
    // check runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back. Rows skipped by OR
    // IGNORE do not throw and do not stop the remaining inserts.
    __db.beginTransaction();
    try {
      // Inserts the list in iteration order with the single compiled statement. An empty list
      // executes nothing and still commits an empty transaction.
      __insertionAdapterOfWyjazd.insert(wyjazdy);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. Otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Wyjazd wyjazd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR IGNORE skips an object whose key already exists without any error, so the caller gets
      // no signal that nothing was written. update() is the way to change an existing row.
      __insertionAdapterOfWyjazd.insert(wyjazd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Wyjazd wyjazd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE. The count of changed rows is discarded, so
      // here a missing row looks the same as a successful update.
      __updateAdapterOfWyjazd.handle(wyjazd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts so that the finally block can
    // always release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of this table only. Rows in other tables, such as operacja used by
      // getStanKasy, are not touched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement returns to the shared slot
      // whether the delete committed or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<Wyjazd>> getAll() {
    // Reads every column of every row. The order of the rows is whatever SQLite returns, since the
    // query has no ORDER BY.
    final String _sql = "SELECT * FROM wyjazd";
    // Pooled query object with zero arguments. It is released in the Callable's finalize, not
    // after the query, because the Maybe can be subscribed again and must rerun the same
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription, and the query then runs on the subscribing
    // thread. Each new subscription reruns the query and builds a fresh list.
    return Maybe.fromCallable(new Callable<List<Wyjazd>>() {
      @Override
      public List<Wyjazd> call() throws Exception {
        // Runs with no cancellation signal and without copying the cursor first. The cursor is
        // closed in the finally below whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if any named column is missing from the result, so the
          // read fails instead of returning partly filled objects.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfNrrej = CursorUtil.getColumnIndexOrThrow(_cursor, "nrrej");
          final int _cursorIndexOfKierowca = CursorUtil.getColumnIndexOrThrow(_cursor, "kierowca");
          final int _cursorIndexOfAreaguid = CursorUtil.getColumnIndexOrThrow(_cursor, "areaguid");
          final int _cursorIndexOfTrasa = CursorUtil.getColumnIndexOrThrow(_cursor, "trasa");
          final int _cursorIndexOfDzial = CursorUtil.getColumnIndexOrThrow(_cursor, "dzial");
          final int _cursorIndexOfAutoNrZS = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrZS");
          final int _cursorIndexOfAutoNrFV = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrFV");
          final int _cursorIndexOfAutoNrWZ = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrWZ");
          final int _cursorIndexOfMinWersja = CursorUtil.getColumnIndexOrThrow(_cursor, "min_wersja");
          final int _cursorIndexOfFormatNumeru = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeru");
          final int _cursorIndexOfFormatNumeruWZ = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruWZ");
          final int _cursorIndexOfFormatNumeruFV = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruFV");
          final int _cursorIndexOfFormatNumeruZS = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruZS");
          final int _cursorIndexOfDetalKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "detal_kontrguid");
          final int _cursorIndexOfLimitIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_ilosc");
          final int _cursorIndexOfLimitWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_wartosc");
          final int _cursorIndexOfLicznikS = CursorUtil.getColumnIndexOrThrow(_cursor, "licznik_s");
          final int _cursorIndexOfSendRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "send_retry");
          final int _cursorIndexOfLicznikE = CursorUtil.getColumnIndexOrThrow(_cursor, "licznik_e");
          final int _cursorIndexOfKasaBO = CursorUtil.getColumnIndexOrThrow(_cursor, "kasaBO");
          final int _cursorIndexOfPoziomUpr = CursorUtil.getColumnIndexOrThrow(_cursor, "poziom_upr");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // The list's capacity comes from the cursor's row count. With zero rows the loop never
          // runs and an empty list is returned, so the Maybe emits an empty list rather than
          // completing without a value.
          final List<Wyjazd> _result = new ArrayList<Wyjazd>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wyjazd _item;
            // Each row gets a new Wyjazd filled through setters. Wyjazd therefore needs a
            // no-argument constructor and a setter for every mapped column.
            _item = new Wyjazd();
            final String _tmpGuid;
            // Text columns are checked with isNull, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _item.setGuid(_tmpGuid);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item.setData(_tmpData);
            final String _tmpNrrej;
            if (_cursor.isNull(_cursorIndexOfNrrej)) {
              _tmpNrrej = null;
            } else {
              _tmpNrrej = _cursor.getString(_cursorIndexOfNrrej);
            }
            _item.setNrrej(_tmpNrrej);
            final String _tmpKierowca;
            if (_cursor.isNull(_cursorIndexOfKierowca)) {
              _tmpKierowca = null;
            } else {
              _tmpKierowca = _cursor.getString(_cursorIndexOfKierowca);
            }
            _item.setKierowca(_tmpKierowca);
            final String _tmpAreaguid;
            if (_cursor.isNull(_cursorIndexOfAreaguid)) {
              _tmpAreaguid = null;
            } else {
              _tmpAreaguid = _cursor.getString(_cursorIndexOfAreaguid);
            }
            _item.setAreaguid(_tmpAreaguid);
            final String _tmpTrasa;
            if (_cursor.isNull(_cursorIndexOfTrasa)) {
              _tmpTrasa = null;
            } else {
              _tmpTrasa = _cursor.getString(_cursorIndexOfTrasa);
            }
            _item.setTrasa(_tmpTrasa);
            final String _tmpDzial;
            if (_cursor.isNull(_cursorIndexOfDzial)) {
              _tmpDzial = null;
            } else {
              _tmpDzial = _cursor.getString(_cursorIndexOfDzial);
            }
            _item.setDzial(_tmpDzial);
            final int _tmpAutoNrZS;
            // Numeric columns are read without a null check, straight into primitive values.
            _tmpAutoNrZS = _cursor.getInt(_cursorIndexOfAutoNrZS);
            _item.setAutoNrZS(_tmpAutoNrZS);
            final int _tmpAutoNrFV;
            _tmpAutoNrFV = _cursor.getInt(_cursorIndexOfAutoNrFV);
            _item.setAutoNrFV(_tmpAutoNrFV);
            final int _tmpAutoNrWZ;
            _tmpAutoNrWZ = _cursor.getInt(_cursorIndexOfAutoNrWZ);
            _item.setAutoNrWZ(_tmpAutoNrWZ);
            final String _tmpMin_wersja;
            if (_cursor.isNull(_cursorIndexOfMinWersja)) {
              _tmpMin_wersja = null;
            } else {
              _tmpMin_wersja = _cursor.getString(_cursorIndexOfMinWersja);
            }
            _item.setMin_wersja(_tmpMin_wersja);
            final String _tmpFormatNumeru;
            if (_cursor.isNull(_cursorIndexOfFormatNumeru)) {
              _tmpFormatNumeru = null;
            } else {
              _tmpFormatNumeru = _cursor.getString(_cursorIndexOfFormatNumeru);
            }
            _item.setFormatNumeru(_tmpFormatNumeru);
            final String _tmpFormatNumeruWZ;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruWZ)) {
              _tmpFormatNumeruWZ = null;
            } else {
              _tmpFormatNumeruWZ = _cursor.getString(_cursorIndexOfFormatNumeruWZ);
            }
            _item.setFormatNumeruWZ(_tmpFormatNumeruWZ);
            final String _tmpFormatNumeruFV;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruFV)) {
              _tmpFormatNumeruFV = null;
            } else {
              _tmpFormatNumeruFV = _cursor.getString(_cursorIndexOfFormatNumeruFV);
            }
            _item.setFormatNumeruFV(_tmpFormatNumeruFV);
            final String _tmpFormatNumeruZS;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruZS)) {
              _tmpFormatNumeruZS = null;
            } else {
              _tmpFormatNumeruZS = _cursor.getString(_cursorIndexOfFormatNumeruZS);
            }
            _item.setFormatNumeruZS(_tmpFormatNumeruZS);
            final String _tmpDetal_kontrguid;
            if (_cursor.isNull(_cursorIndexOfDetalKontrguid)) {
              _tmpDetal_kontrguid = null;
            } else {
              _tmpDetal_kontrguid = _cursor.getString(_cursorIndexOfDetalKontrguid);
            }
            _item.setDetal_kontrguid(_tmpDetal_kontrguid);
            final int _tmpLimit_ilosc;
            _tmpLimit_ilosc = _cursor.getInt(_cursorIndexOfLimitIlosc);
            _item.setLimit_ilosc(_tmpLimit_ilosc);
            final int _tmpLimit_wartosc;
            _tmpLimit_wartosc = _cursor.getInt(_cursorIndexOfLimitWartosc);
            _item.setLimit_wartosc(_tmpLimit_wartosc);
            final int _tmpLicznik_s;
            _tmpLicznik_s = _cursor.getInt(_cursorIndexOfLicznikS);
            _item.setLicznik_s(_tmpLicznik_s);
            final long _tmpSend_retry;
            // send_retry is the only column read as a long; the other numeric columns here are
            // read as int. Values in those columns beyond the int range are therefore not
            // guaranteed to survive the read.
            _tmpSend_retry = _cursor.getLong(_cursorIndexOfSendRetry);
            _item.setSend_retry(_tmpSend_retry);
            final int _tmpLicznik_e;
            _tmpLicznik_e = _cursor.getInt(_cursorIndexOfLicznikE);
            _item.setLicznik_e(_tmpLicznik_e);
            final double _tmpKasaBO;
            // kasaBO is read back as a double, matching the bindDouble used by both adapters.
            _tmpKasaBO = _cursor.getDouble(_cursorIndexOfKasaBO);
            _item.setKasaBO(_tmpKasaBO);
            final int _tmpPoziom_upr;
            _tmpPoziom_upr = _cursor.getInt(_cursorIndexOfPoziomUpr);
            _item.setPoziom_upr(_tmpPoziom_upr);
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
          // Closing here frees the cursor on every path, including an exception thrown for a
          // missing column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room's pool only when the Callable is garbage-collected.
        // Until then its bound arguments stay valid for every subscription.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Wyjazd> getWyjazd(final String wyjazdGuid) {
    // Looks up one row by guid. The argument is bound once, here, when getWyjazd is called, not
    // when the Maybe is subscribed.
    final String _sql = "SELECT * FROM wyjazd where guid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds SQL NULL. Because guid = NULL is never true, the Maybe then completes
    // empty.
    if (wyjazdGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wyjazdGuid);
    }
    return Maybe.fromCallable(new Callable<Wyjazd>() {
      // The column-by-column mapping below repeats the one in getAll, so any change to the column
      // set must be made in both places.
      @Override
      public Wyjazd call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfNrrej = CursorUtil.getColumnIndexOrThrow(_cursor, "nrrej");
          final int _cursorIndexOfKierowca = CursorUtil.getColumnIndexOrThrow(_cursor, "kierowca");
          final int _cursorIndexOfAreaguid = CursorUtil.getColumnIndexOrThrow(_cursor, "areaguid");
          final int _cursorIndexOfTrasa = CursorUtil.getColumnIndexOrThrow(_cursor, "trasa");
          final int _cursorIndexOfDzial = CursorUtil.getColumnIndexOrThrow(_cursor, "dzial");
          final int _cursorIndexOfAutoNrZS = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrZS");
          final int _cursorIndexOfAutoNrFV = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrFV");
          final int _cursorIndexOfAutoNrWZ = CursorUtil.getColumnIndexOrThrow(_cursor, "autoNrWZ");
          final int _cursorIndexOfMinWersja = CursorUtil.getColumnIndexOrThrow(_cursor, "min_wersja");
          final int _cursorIndexOfFormatNumeru = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeru");
          final int _cursorIndexOfFormatNumeruWZ = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruWZ");
          final int _cursorIndexOfFormatNumeruFV = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruFV");
          final int _cursorIndexOfFormatNumeruZS = CursorUtil.getColumnIndexOrThrow(_cursor, "formatNumeruZS");
          final int _cursorIndexOfDetalKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "detal_kontrguid");
          final int _cursorIndexOfLimitIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_ilosc");
          final int _cursorIndexOfLimitWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_wartosc");
          final int _cursorIndexOfLicznikS = CursorUtil.getColumnIndexOrThrow(_cursor, "licznik_s");
          final int _cursorIndexOfSendRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "send_retry");
          final int _cursorIndexOfLicznikE = CursorUtil.getColumnIndexOrThrow(_cursor, "licznik_e");
          final int _cursorIndexOfKasaBO = CursorUtil.getColumnIndexOrThrow(_cursor, "kasaBO");
          final int _cursorIndexOfPoziomUpr = CursorUtil.getColumnIndexOrThrow(_cursor, "poziom_upr");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final Wyjazd _result;
          // Only the first row is read. If several rows shared a guid, which one comes first is
          // not fixed, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new Wyjazd();
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _result.setGuid(_tmpGuid);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result.setData(_tmpData);
            final String _tmpNrrej;
            if (_cursor.isNull(_cursorIndexOfNrrej)) {
              _tmpNrrej = null;
            } else {
              _tmpNrrej = _cursor.getString(_cursorIndexOfNrrej);
            }
            _result.setNrrej(_tmpNrrej);
            final String _tmpKierowca;
            if (_cursor.isNull(_cursorIndexOfKierowca)) {
              _tmpKierowca = null;
            } else {
              _tmpKierowca = _cursor.getString(_cursorIndexOfKierowca);
            }
            _result.setKierowca(_tmpKierowca);
            final String _tmpAreaguid;
            if (_cursor.isNull(_cursorIndexOfAreaguid)) {
              _tmpAreaguid = null;
            } else {
              _tmpAreaguid = _cursor.getString(_cursorIndexOfAreaguid);
            }
            _result.setAreaguid(_tmpAreaguid);
            final String _tmpTrasa;
            if (_cursor.isNull(_cursorIndexOfTrasa)) {
              _tmpTrasa = null;
            } else {
              _tmpTrasa = _cursor.getString(_cursorIndexOfTrasa);
            }
            _result.setTrasa(_tmpTrasa);
            final String _tmpDzial;
            if (_cursor.isNull(_cursorIndexOfDzial)) {
              _tmpDzial = null;
            } else {
              _tmpDzial = _cursor.getString(_cursorIndexOfDzial);
            }
            _result.setDzial(_tmpDzial);
            final int _tmpAutoNrZS;
            _tmpAutoNrZS = _cursor.getInt(_cursorIndexOfAutoNrZS);
            _result.setAutoNrZS(_tmpAutoNrZS);
            final int _tmpAutoNrFV;
            _tmpAutoNrFV = _cursor.getInt(_cursorIndexOfAutoNrFV);
            _result.setAutoNrFV(_tmpAutoNrFV);
            final int _tmpAutoNrWZ;
            _tmpAutoNrWZ = _cursor.getInt(_cursorIndexOfAutoNrWZ);
            _result.setAutoNrWZ(_tmpAutoNrWZ);
            final String _tmpMin_wersja;
            if (_cursor.isNull(_cursorIndexOfMinWersja)) {
              _tmpMin_wersja = null;
            } else {
              _tmpMin_wersja = _cursor.getString(_cursorIndexOfMinWersja);
            }
            _result.setMin_wersja(_tmpMin_wersja);
            final String _tmpFormatNumeru;
            if (_cursor.isNull(_cursorIndexOfFormatNumeru)) {
              _tmpFormatNumeru = null;
            } else {
              _tmpFormatNumeru = _cursor.getString(_cursorIndexOfFormatNumeru);
            }
            _result.setFormatNumeru(_tmpFormatNumeru);
            final String _tmpFormatNumeruWZ;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruWZ)) {
              _tmpFormatNumeruWZ = null;
            } else {
              _tmpFormatNumeruWZ = _cursor.getString(_cursorIndexOfFormatNumeruWZ);
            }
            _result.setFormatNumeruWZ(_tmpFormatNumeruWZ);
            final String _tmpFormatNumeruFV;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruFV)) {
              _tmpFormatNumeruFV = null;
            } else {
              _tmpFormatNumeruFV = _cursor.getString(_cursorIndexOfFormatNumeruFV);
            }
            _result.setFormatNumeruFV(_tmpFormatNumeruFV);
            final String _tmpFormatNumeruZS;
            if (_cursor.isNull(_cursorIndexOfFormatNumeruZS)) {
              _tmpFormatNumeruZS = null;
            } else {
              _tmpFormatNumeruZS = _cursor.getString(_cursorIndexOfFormatNumeruZS);
            }
            _result.setFormatNumeruZS(_tmpFormatNumeruZS);
            final String _tmpDetal_kontrguid;
            if (_cursor.isNull(_cursorIndexOfDetalKontrguid)) {
              _tmpDetal_kontrguid = null;
            } else {
              _tmpDetal_kontrguid = _cursor.getString(_cursorIndexOfDetalKontrguid);
            }
            _result.setDetal_kontrguid(_tmpDetal_kontrguid);
            final int _tmpLimit_ilosc;
            _tmpLimit_ilosc = _cursor.getInt(_cursorIndexOfLimitIlosc);
            _result.setLimit_ilosc(_tmpLimit_ilosc);
            final int _tmpLimit_wartosc;
            _tmpLimit_wartosc = _cursor.getInt(_cursorIndexOfLimitWartosc);
            _result.setLimit_wartosc(_tmpLimit_wartosc);
            final int _tmpLicznik_s;
            _tmpLicznik_s = _cursor.getInt(_cursorIndexOfLicznikS);
            _result.setLicznik_s(_tmpLicznik_s);
            final long _tmpSend_retry;
            _tmpSend_retry = _cursor.getLong(_cursorIndexOfSendRetry);
            _result.setSend_retry(_tmpSend_retry);
            final int _tmpLicznik_e;
            _tmpLicznik_e = _cursor.getInt(_cursorIndexOfLicznikE);
            _result.setLicznik_e(_tmpLicznik_e);
            final double _tmpKasaBO;
            _tmpKasaBO = _cursor.getDouble(_cursorIndexOfKasaBO);
            _result.setKasaBO(_tmpKasaBO);
            final int _tmpPoziom_upr;
            _tmpPoziom_upr = _cursor.getInt(_cursorIndexOfPoziomUpr);
            _result.setPoziom_upr(_tmpPoziom_upr);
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
            // No row yields null, which Maybe.fromCallable turns into completion without a value
            // rather than an error.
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

  @Override
  public Maybe<String> getKierowca(final String wyjazdGuid) {
    // Selects a single column, so the cursor holds only kierowca, at index 0.
    final String _sql = "SELECT kierowca FROM wyjazd where guid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wyjazdGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wyjazdGuid);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // A missing row and a row whose kierowca is NULL both give null. The Maybe completes
          // empty in either case, so a subscriber cannot tell the two apart.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  @Override
  public Maybe<Double> getStanKasy(final String wyjazdGuid) {
    // Adds the kasaBO value of one wyjazd to the sum of zaplacono over its operacja rows that have
    // nr > 0 and paragon_printed > 0. COALESCE turns a NULL kasaBO, or a SUM over no matching
    // rows, into 0. printf then formats the total as text with two decimals: for example, kasaBO
    // 50 plus payments 12.5 and 7.25 gives "69.75". The first ? is the subquery's wyjazdguid and
    // the second is the outer guid, in the order they appear in the text.
    final String _sql = "SELECT printf(\"%.2f\", COALESCE(kasaBO, 0) + COALESCE((SELECT SUM(zaplacono) FROM operacja WHERE nr > 0 and paragon_printed>0 AND  wyjazdguid =?), 0))  FROM wyjazd where guid =?";
    // Two arguments, both filled from the same wyjazdGuid below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (wyjazdGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wyjazdGuid);
    }
    // Binds the same value again for the outer WHERE. Leaving this second placeholder unbound
    // would leave it NULL, and the outer WHERE would then match no row.
    _argIndex = 2;
    if (wyjazdGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wyjazdGuid);
    }
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // If no wyjazd row has that guid, there is no result row at all. The Maybe then
          // completes empty, even when matching operacja rows exist.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The column holds the text produced by printf, and getDouble converts it back to a
              // number. The emitted value is therefore the total already rounded to two decimals,
              // 69.75 in the example above.
              _result = _cursor.getDouble(0);
            }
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
        // Same pooled-query release as in the other read methods. Both bound arguments stay set
        // until it runs.
        _statement.release();
      }
    });
  }

  /**
   * Reports that no type converters are needed. Every mapped field is a String or a primitive
   * handled directly by the binding and reading code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
