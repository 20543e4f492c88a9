/*
 * Stores and reads PozycjaOperacji rows in one SQLite table through Room, and implements the
 * nested PozycjeOperacjiDao interface against the RoomDatabase passed to the constructor. The
 * constructor builds four entity adapters and two reusable delete statements on that database.
 * Each write method wraps its adapter or statement in a begin, mark-successful, end transaction,
 * so an exception leaves no partial change. Each read acquires a pooled query and binds its
 * arguments at once, but runs the query only when the returned RxJava Maybe is subscribed;
 * updateAll and deletePromocja defer their writes the same way through Single. The insert and
 * update binders, and the cursor mapping repeated in the four entity-returning queries, depend on
 * one fixed 35-column order that must match the SQL text.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no mutable state of its own: the six final fields are built once in the constructor and
 * then shared by every call. The compiled statements behind them come from the adapters, which
 * reuse one statement when it is free. Calls that overlap get their own statement.
 */
public final class PozycjaOperacjiPozycjeOperacjiDao_Impl implements PozycjaOperacji.PozycjeOperacjiDao {
  /**
   * Every adapter, shared statement and transaction in this class goes through this one database,
   * so all of them see the same connection rules and the same transaction nesting.
   */
  private final RoomDatabase __db;

  /**
   * Backs insertAll only; its INSERT OR IGNORE keeps the existing row when an incoming row breaks
   * a uniqueness constraint.
   */
  private final EntityInsertionAdapter<PozycjaOperacji> __insertionAdapterOfPozycjaOperacji;

  /**
   * Backs the single-row insert only; its INSERT OR REPLACE makes the incoming row win over any
   * row it conflicts with.
   */
  private final EntityInsertionAdapter<PozycjaOperacji> __insertionAdapterOfPozycjaOperacji_1;

  /**
   * Deletes by the entity's zmpoguid alone; no other field of the passed object takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<PozycjaOperacji> __deletionAdapterOfPozycjaOperacji;

  /**
   * Rewrites all 35 columns of the row whose zmpoguid equals the entity's, and is shared by update
   * and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<PozycjaOperacji> __updateAdapterOfPozycjaOperacji;

  /**
   * Reusable statement behind deletePromocja, compiled on first acquire and handed back with
   * release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePromocja;

  /**
   * Reusable statement behind usunButle; its WHERE clause is the same as the one getPusteButle
   * selects with.
   */
  private final SharedSQLiteStatement __preparedStmtOfUsunButle;

  /**
   * Only builds the adapter objects; no SQL is compiled or run here, because each createQuery is
   * called later, when a statement is first needed.
   */
  public PozycjaOperacjiPozycjeOperacjiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPozycjaOperacji = new EntityInsertionAdapter<PozycjaOperacji>(__db) {
      @Override
      public String createQuery() {
        // Thirty-five columns and thirty-five placeholders; the nth column name gets the value
        // bound at position n in bind below, so adding or moving a column means editing both in
        // step. With OR IGNORE, a conflicting row is skipped without an error, so the caller is
        // not told which rows were not stored.
        return "INSERT OR IGNORE INTO `PozycjaOperacji` (`zmpoguid`,`oppoguid`,`idntowr`,`towar`,`opngguid`,`ilosc`,`ilosc_zam`,`ilosc_pozostala`,`obcebutle`,`obcebutle_platne`,`cenabrt`,`cena`,`wartosc`,`wartvat`,`wartbrt`,`idnvat`,`stawkaVAT`,`uwagi`,`rodzaj`,`podrodzaj`,`powod_niezrealizowania`,`cena_minimalna`,`alocaltime`,`kolor`,`status`,`butlePromocyjne`,`nrseryjny`,`powod_rekl`,`gaz_luzem`,`ilosc_L_do_przeliczen`,`extra1`,`extra2`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaOperacji value) {
        if (value.getZmpoguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmpoguid());
        }
        if (value.getOppoguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOppoguid());
        }
        if (value.getIdntowr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdntowr());
        }
        if (value.getTowar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTowar());
        }
        if (value.getOpngguid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpngguid());
        }
        // Integer fields go in as INTEGER through bindLong; an int widens to long without loss.
        stmt.bindLong(6, value.getIlosc());
        stmt.bindLong(7, value.getIlosc_zam());
        if (value.getIlosc_pozostala() == null) {
          stmt.bindNull(8);
        } else {
          // ilosc_pozostala is held as a String and stored as text, unlike the integer quantities
          // around it, and is null-checked like the other strings.
          stmt.bindString(8, value.getIlosc_pozostala());
        }
        stmt.bindLong(9, value.getObcebutle());
        stmt.bindLong(10, value.getObcebutle_platne());
        // Prices, values and the VAT rate are doubles and go in as REAL through bindDouble;
        // positions 11 to 15 and 17 follow this pattern.
        stmt.bindDouble(11, value.getCenabrt());
        stmt.bindDouble(12, value.getCena());
        stmt.bindDouble(13, value.getWartosc());
        stmt.bindDouble(14, value.getWartvat());
        stmt.bindDouble(15, value.getWartbrt());
        stmt.bindLong(16, value.getIdnvat());
        stmt.bindDouble(17, value.getStawkaVAT());
        if (value.getUwagi() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi());
        }
        stmt.bindLong(19, value.getRodzaj());
        stmt.bindLong(20, value.getPodrodzaj());
        stmt.bindLong(21, value.getPowod_niezrealizowania());
        stmt.bindDouble(22, value.getCena_minimalna());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAlocaltime());
        }
        stmt.bindLong(24, value.getKolor());
        stmt.bindLong(25, value.getStatus());
        stmt.bindLong(26, value.getButlePromocyjne());
        if (value.getNrseryjny() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNrseryjny());
        }
        stmt.bindLong(28, value.getPowod_rekl());
        stmt.bindLong(29, value.getGaz_luzem());
        // Position 30 is a double too, although the quantity columns before it are bound as
        // integers.
        stmt.bindDouble(30, value.getIlosc_L_do_przeliczen());
        if (value.getExtra1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getExtra2());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSqlError());
        }
      }
    };
    this.__insertionAdapterOfPozycjaOperacji_1 = new EntityInsertionAdapter<PozycjaOperacji>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the IGNORE variant; only the conflict clause differs. Example: if a
        // row with the same unique key already exists, the old row is deleted and this one is
        // stored in its place, so every column takes the new value, nulls included.
        return "INSERT OR REPLACE INTO `PozycjaOperacji` (`zmpoguid`,`oppoguid`,`idntowr`,`towar`,`opngguid`,`ilosc`,`ilosc_zam`,`ilosc_pozostala`,`obcebutle`,`obcebutle_platne`,`cenabrt`,`cena`,`wartosc`,`wartvat`,`wartbrt`,`idnvat`,`stawkaVAT`,`uwagi`,`rodzaj`,`podrodzaj`,`powod_niezrealizowania`,`cena_minimalna`,`alocaltime`,`kolor`,`status`,`butlePromocyjne`,`nrseryjny`,`powod_rekl`,`gaz_luzem`,`ilosc_L_do_przeliczen`,`extra1`,`extra2`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaOperacji value) {
        if (value.getZmpoguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmpoguid());
        }
        if (value.getOppoguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOppoguid());
        }
        if (value.getIdntowr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdntowr());
        }
        if (value.getTowar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTowar());
        }
        if (value.getOpngguid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpngguid());
        }
        stmt.bindLong(6, value.getIlosc());
        stmt.bindLong(7, value.getIlosc_zam());
        if (value.getIlosc_pozostala() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIlosc_pozostala());
        }
        stmt.bindLong(9, value.getObcebutle());
        stmt.bindLong(10, value.getObcebutle_platne());
        stmt.bindDouble(11, value.getCenabrt());
        stmt.bindDouble(12, value.getCena());
        stmt.bindDouble(13, value.getWartosc());
        stmt.bindDouble(14, value.getWartvat());
        stmt.bindDouble(15, value.getWartbrt());
        stmt.bindLong(16, value.getIdnvat());
        stmt.bindDouble(17, value.getStawkaVAT());
        if (value.getUwagi() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi());
        }
        stmt.bindLong(19, value.getRodzaj());
        stmt.bindLong(20, value.getPodrodzaj());
        stmt.bindLong(21, value.getPowod_niezrealizowania());
        stmt.bindDouble(22, value.getCena_minimalna());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAlocaltime());
        }
        stmt.bindLong(24, value.getKolor());
        stmt.bindLong(25, value.getStatus());
        stmt.bindLong(26, value.getButlePromocyjne());
        if (value.getNrseryjny() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNrseryjny());
        }
        stmt.bindLong(28, value.getPowod_rekl());
        stmt.bindLong(29, value.getGaz_luzem());
        stmt.bindDouble(30, value.getIlosc_L_do_przeliczen());
        if (value.getExtra1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getExtra2());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSqlError());
        }
      }
    };
    this.__deletionAdapterOfPozycjaOperacji = new EntityDeletionOrUpdateAdapter<PozycjaOperacji>(__db) {
      @Override
      public String createQuery() {
        // When zmpoguid is null the bound NULL makes the comparison NULL rather than true, so no
        // row is deleted and no error is raised.
        return "DELETE FROM `PozycjaOperacji` WHERE `zmpoguid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaOperacji value) {
        if (value.getZmpoguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmpoguid());
        }
      }
    };
    this.__updateAdapterOfPozycjaOperacji = new EntityDeletionOrUpdateAdapter<PozycjaOperacji>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses positions 1 to 35 in the insert order, and the WHERE key is position
        // 36. OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in
        // the caller and rolls back the whole transaction, including rows of updateAll that
        // already succeeded.
        return "UPDATE OR ABORT `PozycjaOperacji` SET `zmpoguid` = ?,`oppoguid` = ?,`idntowr` = ?,`towar` = ?,`opngguid` = ?,`ilosc` = ?,`ilosc_zam` = ?,`ilosc_pozostala` = ?,`obcebutle` = ?,`obcebutle_platne` = ?,`cenabrt` = ?,`cena` = ?,`wartosc` = ?,`wartvat` = ?,`wartbrt` = ?,`idnvat` = ?,`stawkaVAT` = ?,`uwagi` = ?,`rodzaj` = ?,`podrodzaj` = ?,`powod_niezrealizowania` = ?,`cena_minimalna` = ?,`alocaltime` = ?,`kolor` = ?,`status` = ?,`butlePromocyjne` = ?,`nrseryjny` = ?,`powod_rekl` = ?,`gaz_luzem` = ?,`ilosc_L_do_przeliczen` = ?,`extra1` = ?,`extra2` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `zmpoguid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaOperacji value) {
        if (value.getZmpoguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZmpoguid());
        }
        if (value.getOppoguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOppoguid());
        }
        if (value.getIdntowr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdntowr());
        }
        if (value.getTowar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTowar());
        }
        if (value.getOpngguid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOpngguid());
        }
        stmt.bindLong(6, value.getIlosc());
        stmt.bindLong(7, value.getIlosc_zam());
        if (value.getIlosc_pozostala() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIlosc_pozostala());
        }
        stmt.bindLong(9, value.getObcebutle());
        stmt.bindLong(10, value.getObcebutle_platne());
        stmt.bindDouble(11, value.getCenabrt());
        stmt.bindDouble(12, value.getCena());
        stmt.bindDouble(13, value.getWartosc());
        stmt.bindDouble(14, value.getWartvat());
        stmt.bindDouble(15, value.getWartbrt());
        stmt.bindLong(16, value.getIdnvat());
        stmt.bindDouble(17, value.getStawkaVAT());
        if (value.getUwagi() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi());
        }
        stmt.bindLong(19, value.getRodzaj());
        stmt.bindLong(20, value.getPodrodzaj());
        stmt.bindLong(21, value.getPowod_niezrealizowania());
        stmt.bindDouble(22, value.getCena_minimalna());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAlocaltime());
        }
        stmt.bindLong(24, value.getKolor());
        stmt.bindLong(25, value.getStatus());
        stmt.bindLong(26, value.getButlePromocyjne());
        if (value.getNrseryjny() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNrseryjny());
        }
        stmt.bindLong(28, value.getPowod_rekl());
        stmt.bindLong(29, value.getGaz_luzem());
        stmt.bindDouble(30, value.getIlosc_L_do_przeliczen());
        if (value.getExtra1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getExtra2());
        }
        if (value.getDb_info() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSqlError());
        }
        // The WHERE key uses the same getter as the SET key at position 1, so an update finds the
        // row by the entity's current zmpoguid and writes that same value back; this path cannot
        // move a row to a new key.
        if (value.getZmpoguid() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getZmpoguid());
        }
      }
    };
    this.__preparedStmtOfDeletePromocja = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE with % on both sides matches PROMOCJA anywhere in zmpoguid, and SQLite's LIKE
        // ignores ASCII case by default. Example: with opngguid X, keys 'A-PROMOCJA-1' and
        // 'promocja' are deleted, but 'PROMO' is not. Rows of other operations are never touched.
        final String _query = "DELETE FROM PozycjaOperacji where zmpoguid LIKE '%PROMOCJA%' and  opngguid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUsunButle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The = comparison on uwagi is an exact, case-sensitive text match under the default
        // collation, so 'butla' or 'Butla ' is not deleted.
        final String _query = "DELETE FROM PozycjaOperacji where opngguid=? AND uwagi = 'Butla'";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PozycjaOperacji> pozycje) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its shared statement once per element, in list order,
      // inside this one transaction.
      __insertionAdapterOfPozycjaOperacji.insert(pozycje);
      // Reached only if every insert succeeded; this flag is what lets endTransaction commit
      // instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths: it commits when marked successful, and otherwise rolls back and lets
      // the exception reach the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PozycjaOperacji pozycja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPozycjaOperacji_1.insert(pozycja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PozycjaOperacji pozycja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this void method drops.
      __deletionAdapterOfPozycjaOperacji.handle(pozycja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> updateAll(final List<PozycjaOperacji> pozycje) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        // The transaction opens on whatever thread subscribes, because Single.fromCallable runs
        // the callable on the subscribing thread unless a scheduler is applied.
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity and adds up the affected-row counts.
          // _total starts at 0 and is set only here.
          _total +=__updateAdapterOfPozycjaOperacji.handleMultiple(pozycje);
          __db.setTransactionSuccessful();
          // Returning from inside try still runs the finally block, so the transaction commits
          // after the count is taken and before it is emitted.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final PozycjaOperacji pozycja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict thrown here skips the success mark, so the finally block rolls back.
      __updateAdapterOfPozycjaOperacji.handle(pozycja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> deletePromocja(final String opngguid) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired inside call, so each subscription binds its own argument and
        // gives the statement back when it is done.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromocja.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction opens; binding does not touch the database,
        // so this order is harmless.
        if (opngguid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, opngguid);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the DELETE removed; that count becomes
          // the emitted value.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and sits in finally, so the shared statement is
          // given back even when the delete throws.
          __preparedStmtOfDeletePromocja.release(_stmt);
        }
      }
    });
  }

  @Override
  public void usunButle(final String opngguid) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement; the release in finally below is what keeps later calls from
    // compiling a new one each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUsunButle.acquire();
    int _argIndex = 1;
    if (opngguid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, opngguid);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped; zero rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUsunButle.release(_stmt);
    }
  }

  @Override
  public Maybe<List<PozycjaOperacji>> getAll() {
    final String _sql = "SELECT * FROM PozycjaOperacji";
    // Zero means the query has no arguments; the pooled query is taken now but run only inside
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable never returns null, so the Maybe emits a list, possibly empty, and does not
    // complete empty.
    return Maybe.fromCallable(new Callable<List<PozycjaOperacji>>() {
      @Override
      public List<PozycjaOperacji> call() throws Exception {
        // Runs the query directly on the database. The false argument asks for the cursor as
        // returned rather than a copied one, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the table's column order does not
          // matter, but a missing column throws and fails the Maybe.
          final int _cursorIndexOfZmpoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "zmpoguid");
          final int _cursorIndexOfOppoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "oppoguid");
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfTowar = CursorUtil.getColumnIndexOrThrow(_cursor, "towar");
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc");
          final int _cursorIndexOfIloscZam = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_zam");
          final int _cursorIndexOfIloscPozostala = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_pozostala");
          final int _cursorIndexOfObcebutle = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle");
          final int _cursorIndexOfObcebutlePlatne = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle_platne");
          final int _cursorIndexOfCenabrt = CursorUtil.getColumnIndexOrThrow(_cursor, "cenabrt");
          final int _cursorIndexOfCena = CursorUtil.getColumnIndexOrThrow(_cursor, "cena");
          final int _cursorIndexOfWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "wartosc");
          final int _cursorIndexOfWartvat = CursorUtil.getColumnIndexOrThrow(_cursor, "wartvat");
          final int _cursorIndexOfWartbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "wartbrt");
          final int _cursorIndexOfIdnvat = CursorUtil.getColumnIndexOrThrow(_cursor, "idnvat");
          final int _cursorIndexOfStawkaVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "stawkaVAT");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_niezrealizowania");
          final int _cursorIndexOfCenaMinimalna = CursorUtil.getColumnIndexOrThrow(_cursor, "cena_minimalna");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfButlePromocyjne = CursorUtil.getColumnIndexOrThrow(_cursor, "butlePromocyjne");
          final int _cursorIndexOfNrseryjny = CursorUtil.getColumnIndexOrThrow(_cursor, "nrseryjny");
          final int _cursorIndexOfPowodRekl = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_rekl");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfIloscLDoPrzeliczen = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_L_do_przeliczen");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // getCount presizes the list to the number of rows, so adding items needs no regrowth.
          final List<PozycjaOperacji> _result = new ArrayList<PozycjaOperacji>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty cursor skips the loop and the list
          // stays empty.
          while(_cursor.moveToNext()) {
            final PozycjaOperacji _item;
            // Text columns are checked with isNull so that a SQL NULL becomes a Java null rather
            // than whatever getString would do.
            final String _tmpZmpoguid;
            if (_cursor.isNull(_cursorIndexOfZmpoguid)) {
              _tmpZmpoguid = null;
            } else {
              _tmpZmpoguid = _cursor.getString(_cursorIndexOfZmpoguid);
            }
            final String _tmpOppoguid;
            if (_cursor.isNull(_cursorIndexOfOppoguid)) {
              _tmpOppoguid = null;
            } else {
              _tmpOppoguid = _cursor.getString(_cursorIndexOfOppoguid);
            }
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            final String _tmpTowar;
            if (_cursor.isNull(_cursorIndexOfTowar)) {
              _tmpTowar = null;
            } else {
              _tmpTowar = _cursor.getString(_cursorIndexOfTowar);
            }
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            // Numeric columns are read without a null check, straight into primitives.
            final int _tmpIlosc;
            _tmpIlosc = _cursor.getInt(_cursorIndexOfIlosc);
            final int _tmpIlosc_zam;
            _tmpIlosc_zam = _cursor.getInt(_cursorIndexOfIloscZam);
            final int _tmpObcebutle;
            _tmpObcebutle = _cursor.getInt(_cursorIndexOfObcebutle);
            final int _tmpObcebutle_platne;
            _tmpObcebutle_platne = _cursor.getInt(_cursorIndexOfObcebutlePlatne);
            final double _tmpCenabrt;
            _tmpCenabrt = _cursor.getDouble(_cursorIndexOfCenabrt);
            final double _tmpCena;
            _tmpCena = _cursor.getDouble(_cursorIndexOfCena);
            final double _tmpWartosc;
            _tmpWartosc = _cursor.getDouble(_cursorIndexOfWartosc);
            final double _tmpWartvat;
            _tmpWartvat = _cursor.getDouble(_cursorIndexOfWartvat);
            final double _tmpWartbrt;
            _tmpWartbrt = _cursor.getDouble(_cursorIndexOfWartbrt);
            final int _tmpIdnvat;
            _tmpIdnvat = _cursor.getInt(_cursorIndexOfIdnvat);
            final double _tmpStawkaVAT;
            _tmpStawkaVAT = _cursor.getDouble(_cursorIndexOfStawkaVAT);
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpPowod_niezrealizowania;
            _tmpPowod_niezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpCena_minimalna;
            _tmpCena_minimalna = _cursor.getDouble(_cursorIndexOfCenaMinimalna);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final int _tmpKolor;
            _tmpKolor = _cursor.getInt(_cursorIndexOfKolor);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpButlePromocyjne;
            _tmpButlePromocyjne = _cursor.getInt(_cursorIndexOfButlePromocyjne);
            final String _tmpNrseryjny;
            if (_cursor.isNull(_cursorIndexOfNrseryjny)) {
              _tmpNrseryjny = null;
            } else {
              _tmpNrseryjny = _cursor.getString(_cursorIndexOfNrseryjny);
            }
            final int _tmpPowod_rekl;
            _tmpPowod_rekl = _cursor.getInt(_cursorIndexOfPowodRekl);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            // The constructor takes 30 values in its own parameter order, which leaves out
            // ilosc_pozostala and differs from the table order; the arguments must follow the
            // constructor, not the column list.
            _item = new PozycjaOperacji(_tmpZmpoguid,_tmpOppoguid,_tmpIdntowr,_tmpTowar,_tmpOpngguid,_tmpIlosc,_tmpIlosc_zam,_tmpObcebutle,_tmpObcebutle_platne,_tmpCenabrt,_tmpCena,_tmpWartosc,_tmpWartvat,_tmpWartbrt,_tmpIdnvat,_tmpStawkaVAT,_tmpUwagi,_tmpRodzaj,_tmpPodrodzaj,_tmpPowod_niezrealizowania,_tmpCena_minimalna,_tmpAlocaltime,_tmpKolor,_tmpStatus,_tmpButlePromocyjne,_tmpNrseryjny,_tmpPowod_rekl,_tmpGaz_luzem,_tmpExtra1,_tmpExtra2);
            // The five columns the constructor does not take are read after it and set through
            // setters, so a column added to the table without a constructor parameter needs a
            // setter call here.
            final String _tmpIlosc_pozostala;
            if (_cursor.isNull(_cursorIndexOfIloscPozostala)) {
              _tmpIlosc_pozostala = null;
            } else {
              _tmpIlosc_pozostala = _cursor.getString(_cursorIndexOfIloscPozostala);
            }
            _item.setIlosc_pozostala(_tmpIlosc_pozostala);
            final double _tmpIlosc_L_do_przeliczen;
            _tmpIlosc_L_do_przeliczen = _cursor.getDouble(_cursorIndexOfIloscLDoPrzeliczen);
            _item.setIlosc_L_do_przeliczen(_tmpIlosc_L_do_przeliczen);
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
          // Returned inside try so the finally block closes the cursor before the list is emitted.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws partway through a row.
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
  public Maybe<List<PozycjaOperacji>> getPozycjeDlaZamowienia(final String opngguid) {
    final String _sql = "SELECT * FROM PozycjaOperacji  where opngguid=?";
    // One argument slot; the value bound here is captured and reused by every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (opngguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opngguid);
    }
    return Maybe.fromCallable(new Callable<List<PozycjaOperacji>>() {
      @Override
      public List<PozycjaOperacji> call() throws Exception {
        // Same execution path as getAll; only the WHERE clause and its bound argument differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZmpoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "zmpoguid");
          final int _cursorIndexOfOppoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "oppoguid");
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfTowar = CursorUtil.getColumnIndexOrThrow(_cursor, "towar");
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc");
          final int _cursorIndexOfIloscZam = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_zam");
          final int _cursorIndexOfIloscPozostala = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_pozostala");
          final int _cursorIndexOfObcebutle = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle");
          final int _cursorIndexOfObcebutlePlatne = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle_platne");
          final int _cursorIndexOfCenabrt = CursorUtil.getColumnIndexOrThrow(_cursor, "cenabrt");
          final int _cursorIndexOfCena = CursorUtil.getColumnIndexOrThrow(_cursor, "cena");
          final int _cursorIndexOfWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "wartosc");
          final int _cursorIndexOfWartvat = CursorUtil.getColumnIndexOrThrow(_cursor, "wartvat");
          final int _cursorIndexOfWartbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "wartbrt");
          final int _cursorIndexOfIdnvat = CursorUtil.getColumnIndexOrThrow(_cursor, "idnvat");
          final int _cursorIndexOfStawkaVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "stawkaVAT");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_niezrealizowania");
          final int _cursorIndexOfCenaMinimalna = CursorUtil.getColumnIndexOrThrow(_cursor, "cena_minimalna");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfButlePromocyjne = CursorUtil.getColumnIndexOrThrow(_cursor, "butlePromocyjne");
          final int _cursorIndexOfNrseryjny = CursorUtil.getColumnIndexOrThrow(_cursor, "nrseryjny");
          final int _cursorIndexOfPowodRekl = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_rekl");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfIloscLDoPrzeliczen = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_L_do_przeliczen");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Same 35-column mapping as getAll; a column added to the entity must be mapped in each
          // of the four entity-returning queries.
          final List<PozycjaOperacji> _result = new ArrayList<PozycjaOperacji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaOperacji _item;
            final String _tmpZmpoguid;
            if (_cursor.isNull(_cursorIndexOfZmpoguid)) {
              _tmpZmpoguid = null;
            } else {
              _tmpZmpoguid = _cursor.getString(_cursorIndexOfZmpoguid);
            }
            final String _tmpOppoguid;
            if (_cursor.isNull(_cursorIndexOfOppoguid)) {
              _tmpOppoguid = null;
            } else {
              _tmpOppoguid = _cursor.getString(_cursorIndexOfOppoguid);
            }
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            final String _tmpTowar;
            if (_cursor.isNull(_cursorIndexOfTowar)) {
              _tmpTowar = null;
            } else {
              _tmpTowar = _cursor.getString(_cursorIndexOfTowar);
            }
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final int _tmpIlosc;
            _tmpIlosc = _cursor.getInt(_cursorIndexOfIlosc);
            final int _tmpIlosc_zam;
            _tmpIlosc_zam = _cursor.getInt(_cursorIndexOfIloscZam);
            final int _tmpObcebutle;
            _tmpObcebutle = _cursor.getInt(_cursorIndexOfObcebutle);
            final int _tmpObcebutle_platne;
            _tmpObcebutle_platne = _cursor.getInt(_cursorIndexOfObcebutlePlatne);
            final double _tmpCenabrt;
            _tmpCenabrt = _cursor.getDouble(_cursorIndexOfCenabrt);
            final double _tmpCena;
            _tmpCena = _cursor.getDouble(_cursorIndexOfCena);
            final double _tmpWartosc;
            _tmpWartosc = _cursor.getDouble(_cursorIndexOfWartosc);
            final double _tmpWartvat;
            _tmpWartvat = _cursor.getDouble(_cursorIndexOfWartvat);
            final double _tmpWartbrt;
            _tmpWartbrt = _cursor.getDouble(_cursorIndexOfWartbrt);
            final int _tmpIdnvat;
            _tmpIdnvat = _cursor.getInt(_cursorIndexOfIdnvat);
            final double _tmpStawkaVAT;
            _tmpStawkaVAT = _cursor.getDouble(_cursorIndexOfStawkaVAT);
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpPowod_niezrealizowania;
            _tmpPowod_niezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpCena_minimalna;
            _tmpCena_minimalna = _cursor.getDouble(_cursorIndexOfCenaMinimalna);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final int _tmpKolor;
            _tmpKolor = _cursor.getInt(_cursorIndexOfKolor);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpButlePromocyjne;
            _tmpButlePromocyjne = _cursor.getInt(_cursorIndexOfButlePromocyjne);
            final String _tmpNrseryjny;
            if (_cursor.isNull(_cursorIndexOfNrseryjny)) {
              _tmpNrseryjny = null;
            } else {
              _tmpNrseryjny = _cursor.getString(_cursorIndexOfNrseryjny);
            }
            final int _tmpPowod_rekl;
            _tmpPowod_rekl = _cursor.getInt(_cursorIndexOfPowodRekl);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            // Same 30-argument constructor order as in getAll, followed by the same five setters.
            _item = new PozycjaOperacji(_tmpZmpoguid,_tmpOppoguid,_tmpIdntowr,_tmpTowar,_tmpOpngguid,_tmpIlosc,_tmpIlosc_zam,_tmpObcebutle,_tmpObcebutle_platne,_tmpCenabrt,_tmpCena,_tmpWartosc,_tmpWartvat,_tmpWartbrt,_tmpIdnvat,_tmpStawkaVAT,_tmpUwagi,_tmpRodzaj,_tmpPodrodzaj,_tmpPowod_niezrealizowania,_tmpCena_minimalna,_tmpAlocaltime,_tmpKolor,_tmpStatus,_tmpButlePromocyjne,_tmpNrseryjny,_tmpPowod_rekl,_tmpGaz_luzem,_tmpExtra1,_tmpExtra2);
            final String _tmpIlosc_pozostala;
            if (_cursor.isNull(_cursorIndexOfIloscPozostala)) {
              _tmpIlosc_pozostala = null;
            } else {
              _tmpIlosc_pozostala = _cursor.getString(_cursorIndexOfIloscPozostala);
            }
            _item.setIlosc_pozostala(_tmpIlosc_pozostala);
            final double _tmpIlosc_L_do_przeliczen;
            _tmpIlosc_L_do_przeliczen = _cursor.getDouble(_cursorIndexOfIloscLDoPrzeliczen);
            _item.setIlosc_L_do_przeliczen(_tmpIlosc_L_do_przeliczen);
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
  public Maybe<String> getKwotaZamowienia(final String opngguid) {
    // Formatting happens in SQLite's printf, so the string comes back already rounded to two
    // places and the caller does no number formatting.
    final String _sql = "SELECT printf(\"%.2f\", SUM(wartosc)) from PozycjaOperacji where opngguid =? and ilosc + ilosc_L_do_przeliczen > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (opngguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opngguid);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An aggregate query always yields one row, so moveToFirst is the normal path; the else
          // branch only guards an empty cursor.
          if (_cursor.moveToFirst()) {
            // A NULL result becomes a Java null, which makes Maybe.fromCallable complete empty
            // instead of emitting a value.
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
  public Maybe<String> getKwotaParsed(final double kwota) {
    final String _sql = "SELECT printf(\"%.2f\", ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindDouble takes a primitive, so no null check is needed and the argument is always bound.
    _statement.bindDouble(_argIndex, kwota);
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // The single-row result is read the same way as in getKwotaZamowienia.
          if (_cursor.moveToFirst()) {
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
  public Maybe<PozycjaOperacji> getPozycja(final String zmpoguid) {
    final String _sql = "SELECT * FROM PozycjaOperacji where zmpoguid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zmpoguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zmpoguid);
    }
    return Maybe.fromCallable(new Callable<PozycjaOperacji>() {
      @Override
      public PozycjaOperacji call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZmpoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "zmpoguid");
          final int _cursorIndexOfOppoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "oppoguid");
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfTowar = CursorUtil.getColumnIndexOrThrow(_cursor, "towar");
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc");
          final int _cursorIndexOfIloscZam = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_zam");
          final int _cursorIndexOfIloscPozostala = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_pozostala");
          final int _cursorIndexOfObcebutle = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle");
          final int _cursorIndexOfObcebutlePlatne = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle_platne");
          final int _cursorIndexOfCenabrt = CursorUtil.getColumnIndexOrThrow(_cursor, "cenabrt");
          final int _cursorIndexOfCena = CursorUtil.getColumnIndexOrThrow(_cursor, "cena");
          final int _cursorIndexOfWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "wartosc");
          final int _cursorIndexOfWartvat = CursorUtil.getColumnIndexOrThrow(_cursor, "wartvat");
          final int _cursorIndexOfWartbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "wartbrt");
          final int _cursorIndexOfIdnvat = CursorUtil.getColumnIndexOrThrow(_cursor, "idnvat");
          final int _cursorIndexOfStawkaVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "stawkaVAT");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_niezrealizowania");
          final int _cursorIndexOfCenaMinimalna = CursorUtil.getColumnIndexOrThrow(_cursor, "cena_minimalna");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfButlePromocyjne = CursorUtil.getColumnIndexOrThrow(_cursor, "butlePromocyjne");
          final int _cursorIndexOfNrseryjny = CursorUtil.getColumnIndexOrThrow(_cursor, "nrseryjny");
          final int _cursorIndexOfPowodRekl = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_rekl");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfIloscLDoPrzeliczen = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_L_do_przeliczen");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final PozycjaOperacji _result;
          // Only the first row is mapped, so if several rows shared a zmpoguid, the one SQLite
          // happens to return first would be used.
          if(_cursor.moveToFirst()) {
            final String _tmpZmpoguid;
            if (_cursor.isNull(_cursorIndexOfZmpoguid)) {
              _tmpZmpoguid = null;
            } else {
              _tmpZmpoguid = _cursor.getString(_cursorIndexOfZmpoguid);
            }
            final String _tmpOppoguid;
            if (_cursor.isNull(_cursorIndexOfOppoguid)) {
              _tmpOppoguid = null;
            } else {
              _tmpOppoguid = _cursor.getString(_cursorIndexOfOppoguid);
            }
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            final String _tmpTowar;
            if (_cursor.isNull(_cursorIndexOfTowar)) {
              _tmpTowar = null;
            } else {
              _tmpTowar = _cursor.getString(_cursorIndexOfTowar);
            }
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final int _tmpIlosc;
            _tmpIlosc = _cursor.getInt(_cursorIndexOfIlosc);
            final int _tmpIlosc_zam;
            _tmpIlosc_zam = _cursor.getInt(_cursorIndexOfIloscZam);
            final int _tmpObcebutle;
            _tmpObcebutle = _cursor.getInt(_cursorIndexOfObcebutle);
            final int _tmpObcebutle_platne;
            _tmpObcebutle_platne = _cursor.getInt(_cursorIndexOfObcebutlePlatne);
            final double _tmpCenabrt;
            _tmpCenabrt = _cursor.getDouble(_cursorIndexOfCenabrt);
            final double _tmpCena;
            _tmpCena = _cursor.getDouble(_cursorIndexOfCena);
            final double _tmpWartosc;
            _tmpWartosc = _cursor.getDouble(_cursorIndexOfWartosc);
            final double _tmpWartvat;
            _tmpWartvat = _cursor.getDouble(_cursorIndexOfWartvat);
            final double _tmpWartbrt;
            _tmpWartbrt = _cursor.getDouble(_cursorIndexOfWartbrt);
            final int _tmpIdnvat;
            _tmpIdnvat = _cursor.getInt(_cursorIndexOfIdnvat);
            final double _tmpStawkaVAT;
            _tmpStawkaVAT = _cursor.getDouble(_cursorIndexOfStawkaVAT);
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpPowod_niezrealizowania;
            _tmpPowod_niezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpCena_minimalna;
            _tmpCena_minimalna = _cursor.getDouble(_cursorIndexOfCenaMinimalna);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final int _tmpKolor;
            _tmpKolor = _cursor.getInt(_cursorIndexOfKolor);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpButlePromocyjne;
            _tmpButlePromocyjne = _cursor.getInt(_cursorIndexOfButlePromocyjne);
            final String _tmpNrseryjny;
            if (_cursor.isNull(_cursorIndexOfNrseryjny)) {
              _tmpNrseryjny = null;
            } else {
              _tmpNrseryjny = _cursor.getString(_cursorIndexOfNrseryjny);
            }
            final int _tmpPowod_rekl;
            _tmpPowod_rekl = _cursor.getInt(_cursorIndexOfPowodRekl);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            // Same constructor order and setters as the list queries, but the object is assigned
            // to _result rather than added to a list.
            _result = new PozycjaOperacji(_tmpZmpoguid,_tmpOppoguid,_tmpIdntowr,_tmpTowar,_tmpOpngguid,_tmpIlosc,_tmpIlosc_zam,_tmpObcebutle,_tmpObcebutle_platne,_tmpCenabrt,_tmpCena,_tmpWartosc,_tmpWartvat,_tmpWartbrt,_tmpIdnvat,_tmpStawkaVAT,_tmpUwagi,_tmpRodzaj,_tmpPodrodzaj,_tmpPowod_niezrealizowania,_tmpCena_minimalna,_tmpAlocaltime,_tmpKolor,_tmpStatus,_tmpButlePromocyjne,_tmpNrseryjny,_tmpPowod_rekl,_tmpGaz_luzem,_tmpExtra1,_tmpExtra2);
            final String _tmpIlosc_pozostala;
            if (_cursor.isNull(_cursorIndexOfIloscPozostala)) {
              _tmpIlosc_pozostala = null;
            } else {
              _tmpIlosc_pozostala = _cursor.getString(_cursorIndexOfIloscPozostala);
            }
            _result.setIlosc_pozostala(_tmpIlosc_pozostala);
            final double _tmpIlosc_L_do_przeliczen;
            _tmpIlosc_L_do_przeliczen = _cursor.getDouble(_cursorIndexOfIloscLDoPrzeliczen);
            _result.setIlosc_L_do_przeliczen(_tmpIlosc_L_do_przeliczen);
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
            // No row gives null, which Maybe.fromCallable turns into an empty completion rather
            // than an error.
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
  public Maybe<List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem>> getPozycjeDoraportu() {
    // Keeps rows with status 1 that are not the rodzaj 9, podrodzaj 4 pair, whose document type
    // has przychod 0, and whose operation has myStatus 3 or 4. If no RodzajDokumentu row matches,
    // the subquery yields NULL and the row is dropped. Rows are grouped by idntowr, so towar and
    // m.ilosc_r, which are not aggregated, come from one row of the group. wydano is the summed
    // ilosc cast to text, for example 3 plus 4 gives "7".
    final String _sql = "SELECT po.towar, \n"
            + "       CAST(SUM(po.ilosc) AS TEXT) AS wydano, \n"
            + "       m.ilosc_r AS nowewydano, \n"
            + "       SUM(po.obcebutle) AS obce, \n"
            + "       SUM(po.gaz_luzem) AS gaz_luzem, \n"
            + "       SUM(po.ilosc_L_do_przeliczen) AS ilosc_L_do_przeliczen \n"
            + "FROM PozycjaOperacji po \n"
            + "LEFT JOIN PozycjaMagazynowa m ON m.idntowr = po.idntowr \n"
            + "WHERE po.status = 1 AND NOT (po.rodzaj = 9 AND po.podrodzaj = 4)\n"
            + "  AND (SELECT rd.przychod \n"
            + "       FROM RodzajDokumentu rd \n"
            + "       WHERE rd.rodzaj = po.rodzaj AND rd.podrodzaj = po.podrodzaj) = 0 \n"
            + "  AND EXISTS (SELECT 1 \n"
            + "              FROM operacja o \n"
            + "              WHERE o.guid = po.opngguid and o.myStatus in (3,4)) \n"
            + "GROUP BY po.idntowr";
    // The query has no arguments, so nothing is bound before the Maybe is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem>>() {
      @Override
      public List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No column lookup by name is done here; values are read by position in the SELECT list.
          final List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem> _result = new ArrayList<PozycjaOperacji.PozycjeOperacjiDao.RaportItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaOperacji.PozycjeOperacjiDao.RaportItem _item;
            _item = new PozycjaOperacji.PozycjeOperacjiDao.RaportItem();
            // Index 0 is towar and index 1 is wydano, both null-checked text. Reordering the
            // SELECT list without changing these indexes would put values into the wrong fields.
            if (_cursor.isNull(0)) {
              _item.towar = null;
            } else {
              _item.towar = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item.wydano = null;
            } else {
              _item.wydano = _cursor.getString(1);
            }
            // Indexes 2 to 5 are read with getInt and no null check, although nowewydano comes
            // from a LEFT JOIN that has no value when a product has no PozycjaMagazynowa row.
            _item.nowewydano = _cursor.getInt(2);
            _item.obce = _cursor.getInt(3);
            _item.gaz_luzem = _cursor.getInt(4);
            _item.ilosc_L_do_przeliczen = _cursor.getInt(5);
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
  public Maybe<List<PozycjaOperacji>> getPusteButle(final String opngguid) {
    // Exact, case-sensitive match on uwagi, as in the usunButle statement.
    final String _sql = "SELECT * FROM PozycjaOperacji where opngguid=? AND uwagi = 'Butla'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (opngguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opngguid);
    }
    return Maybe.fromCallable(new Callable<List<PozycjaOperacji>>() {
      @Override
      public List<PozycjaOperacji> call() throws Exception {
        // Same cursor mapping as getAll and getPozycjeDlaZamowienia; only the filter differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZmpoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "zmpoguid");
          final int _cursorIndexOfOppoguid = CursorUtil.getColumnIndexOrThrow(_cursor, "oppoguid");
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfTowar = CursorUtil.getColumnIndexOrThrow(_cursor, "towar");
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfIlosc = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc");
          final int _cursorIndexOfIloscZam = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_zam");
          final int _cursorIndexOfIloscPozostala = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_pozostala");
          final int _cursorIndexOfObcebutle = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle");
          final int _cursorIndexOfObcebutlePlatne = CursorUtil.getColumnIndexOrThrow(_cursor, "obcebutle_platne");
          final int _cursorIndexOfCenabrt = CursorUtil.getColumnIndexOrThrow(_cursor, "cenabrt");
          final int _cursorIndexOfCena = CursorUtil.getColumnIndexOrThrow(_cursor, "cena");
          final int _cursorIndexOfWartosc = CursorUtil.getColumnIndexOrThrow(_cursor, "wartosc");
          final int _cursorIndexOfWartvat = CursorUtil.getColumnIndexOrThrow(_cursor, "wartvat");
          final int _cursorIndexOfWartbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "wartbrt");
          final int _cursorIndexOfIdnvat = CursorUtil.getColumnIndexOrThrow(_cursor, "idnvat");
          final int _cursorIndexOfStawkaVAT = CursorUtil.getColumnIndexOrThrow(_cursor, "stawkaVAT");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_niezrealizowania");
          final int _cursorIndexOfCenaMinimalna = CursorUtil.getColumnIndexOrThrow(_cursor, "cena_minimalna");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfButlePromocyjne = CursorUtil.getColumnIndexOrThrow(_cursor, "butlePromocyjne");
          final int _cursorIndexOfNrseryjny = CursorUtil.getColumnIndexOrThrow(_cursor, "nrseryjny");
          final int _cursorIndexOfPowodRekl = CursorUtil.getColumnIndexOrThrow(_cursor, "powod_rekl");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfIloscLDoPrzeliczen = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_L_do_przeliczen");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaOperacji> _result = new ArrayList<PozycjaOperacji>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaOperacji _item;
            final String _tmpZmpoguid;
            if (_cursor.isNull(_cursorIndexOfZmpoguid)) {
              _tmpZmpoguid = null;
            } else {
              _tmpZmpoguid = _cursor.getString(_cursorIndexOfZmpoguid);
            }
            final String _tmpOppoguid;
            if (_cursor.isNull(_cursorIndexOfOppoguid)) {
              _tmpOppoguid = null;
            } else {
              _tmpOppoguid = _cursor.getString(_cursorIndexOfOppoguid);
            }
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            final String _tmpTowar;
            if (_cursor.isNull(_cursorIndexOfTowar)) {
              _tmpTowar = null;
            } else {
              _tmpTowar = _cursor.getString(_cursorIndexOfTowar);
            }
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final int _tmpIlosc;
            _tmpIlosc = _cursor.getInt(_cursorIndexOfIlosc);
            final int _tmpIlosc_zam;
            _tmpIlosc_zam = _cursor.getInt(_cursorIndexOfIloscZam);
            final int _tmpObcebutle;
            _tmpObcebutle = _cursor.getInt(_cursorIndexOfObcebutle);
            final int _tmpObcebutle_platne;
            _tmpObcebutle_platne = _cursor.getInt(_cursorIndexOfObcebutlePlatne);
            final double _tmpCenabrt;
            _tmpCenabrt = _cursor.getDouble(_cursorIndexOfCenabrt);
            final double _tmpCena;
            _tmpCena = _cursor.getDouble(_cursorIndexOfCena);
            final double _tmpWartosc;
            _tmpWartosc = _cursor.getDouble(_cursorIndexOfWartosc);
            final double _tmpWartvat;
            _tmpWartvat = _cursor.getDouble(_cursorIndexOfWartvat);
            final double _tmpWartbrt;
            _tmpWartbrt = _cursor.getDouble(_cursorIndexOfWartbrt);
            final int _tmpIdnvat;
            _tmpIdnvat = _cursor.getInt(_cursorIndexOfIdnvat);
            final double _tmpStawkaVAT;
            _tmpStawkaVAT = _cursor.getDouble(_cursorIndexOfStawkaVAT);
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpPowod_niezrealizowania;
            _tmpPowod_niezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpCena_minimalna;
            _tmpCena_minimalna = _cursor.getDouble(_cursorIndexOfCenaMinimalna);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final int _tmpKolor;
            _tmpKolor = _cursor.getInt(_cursorIndexOfKolor);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpButlePromocyjne;
            _tmpButlePromocyjne = _cursor.getInt(_cursorIndexOfButlePromocyjne);
            final String _tmpNrseryjny;
            if (_cursor.isNull(_cursorIndexOfNrseryjny)) {
              _tmpNrseryjny = null;
            } else {
              _tmpNrseryjny = _cursor.getString(_cursorIndexOfNrseryjny);
            }
            final int _tmpPowod_rekl;
            _tmpPowod_rekl = _cursor.getInt(_cursorIndexOfPowodRekl);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            _item = new PozycjaOperacji(_tmpZmpoguid,_tmpOppoguid,_tmpIdntowr,_tmpTowar,_tmpOpngguid,_tmpIlosc,_tmpIlosc_zam,_tmpObcebutle,_tmpObcebutle_platne,_tmpCenabrt,_tmpCena,_tmpWartosc,_tmpWartvat,_tmpWartbrt,_tmpIdnvat,_tmpStawkaVAT,_tmpUwagi,_tmpRodzaj,_tmpPodrodzaj,_tmpPowod_niezrealizowania,_tmpCena_minimalna,_tmpAlocaltime,_tmpKolor,_tmpStatus,_tmpButlePromocyjne,_tmpNrseryjny,_tmpPowod_rekl,_tmpGaz_luzem,_tmpExtra1,_tmpExtra2);
            final String _tmpIlosc_pozostala;
            if (_cursor.isNull(_cursorIndexOfIloscPozostala)) {
              _tmpIlosc_pozostala = null;
            } else {
              _tmpIlosc_pozostala = _cursor.getString(_cursorIndexOfIloscPozostala);
            }
            _item.setIlosc_pozostala(_tmpIlosc_pozostala);
            final double _tmpIlosc_L_do_przeliczen;
            _tmpIlosc_L_do_przeliczen = _cursor.getDouble(_cursorIndexOfIloscLDoPrzeliczen);
            _item.setIlosc_L_do_przeliczen(_tmpIlosc_L_do_przeliczen);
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

  /**
   * Returns an empty list because every column is read and written as a String or a primitive, so
   * no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
