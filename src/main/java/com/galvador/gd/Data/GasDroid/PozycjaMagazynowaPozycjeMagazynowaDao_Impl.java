/*
 * Maps rows of the PozycjaMagazynowa table to and from Java objects through the Room library, and
 * exposes lists, single rows and a stock total as RxJava streams. Writes go through three
 * whole-row adapters (an insert that skips conflicts, an insert that replaces, and an update keyed
 * on idntowr) and three reusable statements that change one or two counts; each write runs in its
 * own transaction on the calling thread. Read methods bind their query when called but touch the
 * database only when the returned Maybe or Single is subscribed, copying each cursor row into a
 * new object by column name. Each bound query is given back to Room's pool only when its callable
 * is garbage-collected, so one returned stream can be subscribed again.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvador.gd.Data.StanWyjazdu;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every method of PozycjaMagazynowa.PozycjeMagazynowaDao against a single RoomDatabase;
 * the three entity adapters and three shared statements are created once in the constructor and
 * kept for the whole life of the object, so repeated calls reuse them instead of building new
 * ones.
 */
@SuppressWarnings("unchecked")
public final class PozycjaMagazynowaPozycjeMagazynowaDao_Impl implements PozycjaMagazynowa.PozycjeMagazynowaDao  {
  /**
   * Database handle used for every transaction and every query in this class; all six adapters and
   * statements below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Adapter whose SQL uses INSERT OR IGNORE, used only by insertAll: a row that breaks a
   * constraint, such as an idntowr already present, is skipped silently instead of raising an
   * error.
   */
  private final EntityInsertionAdapter<PozycjaMagazynowa> __insertionAdapterOfPozycjaMagazynowa;

  /**
   * Adapter whose SQL uses INSERT OR REPLACE, used only by insert: on a constraint conflict SQLite
   * deletes the existing row and writes the new one, so every column takes the object's value.
   */
  private final EntityInsertionAdapter<PozycjaMagazynowa> __insertionAdapterOfPozycjaMagazynowa_1;

  /**
   * Whole-row update adapter used by update and updateAll; it rewrites all 21 columns of the row
   * whose idntowr equals the object's idntowr.
   */
  private final EntityDeletionOrUpdateAdapter<PozycjaMagazynowa> __updateAdapterOfPozycjaMagazynowa;

  /**
   * Reusable statement that overwrites iloscBO and iloscMM for one idntowr; used only by
   * updateIloscBOAndMM.
   */
  private final SharedSQLiteStatement __updateAdapterOfPozycjaMagazynowa_update;

  /**
   * Reusable statement that adds an amount to ilosc_r in place; used only by updateStanyRozchod.
   */
  private final SharedSQLiteStatement __updateAdapterOfPozycjaMagazynowa_update_1;

  /**
   * Reusable statement that adds an amount to ilosc_p in place; used only by updateStanyPrzychod.
   */
  private final SharedSQLiteStatement __updateAdapterOfPozycjaMagazynowa_update_2;

  /**
   * Builds the three entity adapters and three shared statements around the given database. No SQL
   * is compiled here: the library calls each createQuery only when that statement is first
   * acquired, so the constructor itself does no database work.
   */
  public PozycjaMagazynowaPozycjeMagazynowaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below fills the 21 placeholders in exactly the order of the column list in
    // createQuery; adding, removing or moving a column means changing both in step, or values end
    // up in the wrong columns.
    this.__insertionAdapterOfPozycjaMagazynowa = new EntityInsertionAdapter<PozycjaMagazynowa>(__db) {
      @Override
      public String createQuery() {
        // Lists all 21 columns by name rather than relying on the table's declared order. OR
        // IGNORE applies to any constraint conflict, not only a repeated key, so the offending row
        // is dropped and the statement still reports success.
        return "INSERT OR IGNORE INTO `PozycjaMagazynowa` (`idntowr`,`symbol`,`nazwa`,`sort`,`iloscBO`,`usluga`,`wyroznik`,`iloscMM`,`vat`,`ilosc_p`,`ilosc_r`,`waga`,`butla_podstawowa`,`butla_podstawowa_guid`,`butla`,`ilosc_wymiana`,`ilosc_kupiona`,`gaz_luzem`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Text columns pass through a null check because bindString rejects a Java null, so null
      // becomes SQL NULL; numeric getters are bound straight with bindLong and are never written
      // as NULL. Example: an object with symbol null and iloscBO 7 binds NULL to slot 2 and 7 to
      // slot 5.
      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaMagazynowa value) {
        // Slot 1 is idntowr, the same value the update adapter matches on in its WHERE clause.
        if (value.getIdntowr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdntowr());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSort());
        }
        // Slots 5 and 6 are iloscBO and usluga; slot 7, wyroznik, returns to the nullable text
        // pattern.
        stmt.bindLong(5, value.getIloscBO());
        stmt.bindLong(6, value.getUsluga());
        if (value.getWyroznik() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWyroznik());
        }
        // Slots 8 to 12 hold iloscMM, vat, ilosc_p, ilosc_r and waga, matching positions 8 to 12
        // of the column list.
        stmt.bindLong(8, value.getIloscMM());
        stmt.bindLong(9, value.getVat());
        stmt.bindLong(10, value.getIlosc_p());
        stmt.bindLong(11, value.getIlosc_r());
        stmt.bindLong(12, value.getWaga());
        if (value.getButla_podstawowa() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getButla_podstawowa());
        }
        if (value.getButla_podstawowa_guid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButla_podstawowa_guid());
        }
        // Slots 15 to 18 are butla, ilosc_wymiana, ilosc_kupiona and gaz_luzem; the value bound
        // for butla decides whether the row can appear in getDostepneButle and getWymianaButli,
        // which both test butla = 1.
        stmt.bindLong(15, value.getButla());
        stmt.bindLong(16, value.getIlosc_wymiana());
        stmt.bindLong(17, value.getIlosc_kupiona());
        stmt.bindLong(18, value.getGaz_luzem());
        // Slots 19 to 21 are the text columns db_info, db_status and sqlError, each stored as NULL
        // when its getter returns null.
        if (value.getDb_info() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSqlError());
        }
      }
    };
    // Same 21 columns and bind order as the ignore adapter; only the conflict clause differs, so
    // the two bind methods have to be changed together whenever a column changes.
    this.__insertionAdapterOfPozycjaMagazynowa_1 = new EntityInsertionAdapter<PozycjaMagazynowa>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE the clashing row is removed before the new one is written, so nothing
        // from the old row survives; counters such as ilosc_r built up by the additive statements
        // are replaced by the object's values.
        return "INSERT OR REPLACE INTO `PozycjaMagazynowa` (`idntowr`,`symbol`,`nazwa`,`sort`,`iloscBO`,`usluga`,`wyroznik`,`iloscMM`,`vat`,`ilosc_p`,`ilosc_r`,`waga`,`butla_podstawowa`,`butla_podstawowa_guid`,`butla`,`ilosc_wymiana`,`ilosc_kupiona`,`gaz_luzem`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding matches the ignore adapter slot for slot; for example slot 21 is sqlError, bound
      // as NULL when getSqlError returns null.
      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaMagazynowa value) {
        if (value.getIdntowr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdntowr());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSort());
        }
        stmt.bindLong(5, value.getIloscBO());
        stmt.bindLong(6, value.getUsluga());
        if (value.getWyroznik() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWyroznik());
        }
        stmt.bindLong(8, value.getIloscMM());
        stmt.bindLong(9, value.getVat());
        stmt.bindLong(10, value.getIlosc_p());
        stmt.bindLong(11, value.getIlosc_r());
        stmt.bindLong(12, value.getWaga());
        if (value.getButla_podstawowa() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getButla_podstawowa());
        }
        if (value.getButla_podstawowa_guid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButla_podstawowa_guid());
        }
        stmt.bindLong(15, value.getButla());
        stmt.bindLong(16, value.getIlosc_wymiana());
        stmt.bindLong(17, value.getIlosc_kupiona());
        stmt.bindLong(18, value.getGaz_luzem());
        if (value.getDb_info() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSqlError());
        }
      }
    };
    // Update adapter: its SQL has 22 placeholders, the first 21 for the new column values and the
    // last for the WHERE key.
    this.__updateAdapterOfPozycjaMagazynowa = new EntityDeletionOrUpdateAdapter<PozycjaMagazynowa>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete another row that would clash on a unique column instead
        // of failing the update. Because idntowr is both set and matched with the same value, a
        // successful update leaves the row's key unchanged.
        return "UPDATE OR REPLACE `PozycjaMagazynowa` SET `idntowr` = ?,`symbol` = ?,`nazwa` = ?,`sort` = ?,`iloscBO` = ?,`usluga` = ?,`wyroznik` = ?,`iloscMM` = ?,`vat` = ?,`ilosc_p` = ?,`ilosc_r` = ?,`waga` = ?,`butla_podstawowa` = ?,`butla_podstawowa_guid` = ?,`butla` = ?,`ilosc_wymiana` = ?,`ilosc_kupiona` = ?,`gaz_luzem` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `idntowr` = ?";
      }

      // Slots 1 to 21 follow the insert adapters' order exactly; only slot 22, bound at the end,
      // is extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, PozycjaMagazynowa value) {
        if (value.getIdntowr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdntowr());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSort());
        }
        stmt.bindLong(5, value.getIloscBO());
        stmt.bindLong(6, value.getUsluga());
        if (value.getWyroznik() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWyroznik());
        }
        stmt.bindLong(8, value.getIloscMM());
        stmt.bindLong(9, value.getVat());
        stmt.bindLong(10, value.getIlosc_p());
        stmt.bindLong(11, value.getIlosc_r());
        stmt.bindLong(12, value.getWaga());
        if (value.getButla_podstawowa() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getButla_podstawowa());
        }
        if (value.getButla_podstawowa_guid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButla_podstawowa_guid());
        }
        stmt.bindLong(15, value.getButla());
        stmt.bindLong(16, value.getIlosc_wymiana());
        stmt.bindLong(17, value.getIlosc_kupiona());
        stmt.bindLong(18, value.getGaz_luzem());
        if (value.getDb_info() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSqlError());
        }
        // Slot 22 is the WHERE value, taken from the same getIdntowr as slot 1, so an object can
        // only update the row it already names; if getIdntowr returns null, idntowr = NULL is
        // never true in SQL and no row changes.
        if (value.getIdntowr() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIdntowr());
        }
      }
    };
    // Sets both counts to absolute values, overwriting whatever the row held, unlike the two
    // additive statements that follow.
    this.__updateAdapterOfPozycjaMagazynowa_update = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is iloscBO, iloscMM, then the idntowr key; updateIloscBOAndMM binds
        // them at indices 1, 2 and 3 in that order.
        final String _query = "UPDATE pozycjamagazynowa SET iloscBO = ?, iloscMM = ? WHERE idntowr = ?";
        return _query;
      }
    };
    // Adds to ilosc_r inside SQL rather than reading the value into Java, changing it and writing
    // it back, so the read and the write happen in one statement. Example: ilosc_r 4 with an
    // amount of 3 becomes 7; a negative amount subtracts.
    this.__updateAdapterOfPozycjaMagazynowa_update_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pozycjamagazynowa SET ilosc_r = ilosc_r + ? where idntowr=?";
        return _query;
      }
    };
    // Same additive pattern on ilosc_p: the first placeholder is the amount, the second the
    // idntowr key. Example: ilosc_p 10 with an amount of 2 becomes 12.
    this.__updateAdapterOfPozycjaMagazynowa_update_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pozycjamagazynowa SET ilosc_p = ilosc_p + ? where idntowr=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction: if any row throws, the transaction ends without
   * being marked successful and none of the list is kept. Conflicting rows are skipped by OR
   * IGNORE rather than throwing, so a list holding the same idntowr twice keeps only the first
   * copy. An empty list just opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<PozycjaMagazynowa> pozycje) {
    // Throws IllegalStateException when called from inside one of Room's suspending transactions,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // One transaction makes the batch all-or-nothing and lets SQLite commit every row at once
    // instead of once per row.
    __db.beginTransaction();
    try {
      // The list form binds and executes the one compiled statement once per object in iteration
      // order.
      __insertionAdapterOfPozycjaMagazynowa.insert(pozycje);
      // Marking success has to come after the insert and before endTransaction; an exception skips
      // this line, so endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one object with OR REPLACE in its own transaction, so an existing row with the same
   * idntowr is replaced wholesale, including any ilosc_p or ilosc_r totals added to it by the
   * additive update methods.
   */
  @Override
  public void insert(final PozycjaMagazynowa pozycja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPozycjaMagazynowa_1.insert(pozycja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the whole-row update for every object in one transaction; an object whose idntowr matches
   * no row changes nothing and raises no error. The count of affected rows from the adapter is not
   * returned to the caller.
   */
  @Override
  public void updateAll(final List<PozycjaMagazynowa> pozycje) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the same compiled update once per object, so the list's
      // order decides the order of the writes.
      __updateAdapterOfPozycjaMagazynowa.handleMultiple(pozycje);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of updateAll: all 21 columns of the row keyed by the object's idntowr are
   * overwritten, so any text field left null on the object becomes NULL in the row.
   */
  @Override
  public void update(final PozycjaMagazynowa pozycje) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the one object and runs the update; an idntowr not present in the table
      // simply affects zero rows.
      __updateAdapterOfPozycjaMagazynowa.handle(pozycje);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites both counts for one item. The shared statement is acquired and bound before the
   * transaction starts and released only after endTransaction. Example: idntowr X with iloscBO 12
   * and iloscMM 3 leaves X's row holding 12 and 3 whatever it held before, and no other column
   * changes.
   */
  @Override
  public void updateIloscBOAndMM(final String idntowr, final int iloscBO, final int iloscMM) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free and compiles a fresh one
    // while another caller holds it; the release in the finally block is what frees it for reuse.
    final SupportSQLiteStatement _stmt = __updateAdapterOfPozycjaMagazynowa_update.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, iloscBO);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, iloscMM);
    _argIndex = 3;
    // A null key is bound as SQL NULL; since idntowr = NULL is never true in SQL, the update then
    // matches no row and still completes without error.
    if (idntowr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idntowr);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is not used here, so an
      // unknown idntowr looks the same to the caller as a successful update.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally block, so the statement is freed
      // whether the update and commit succeed or throw.
      __updateAdapterOfPozycjaMagazynowa_update.release(_stmt);
    }
  }

  /**
   * Adds ilosc to the row's ilosc_r through the additive statement, in its own transaction. The
   * amount is bound with bindDouble, so a fractional value reaches SQLite as a REAL, while the
   * read methods in this class read ilosc_r with getInt. Example: ilosc_r 5 and ilosc 2 give 7,
   * which lowers the iloscBO + iloscMM + ilosc_p - ilosc_r balance used by the stock queries by 2.
   */
  @Override
  public void updateStanyRozchod(final String idntowr, final double ilosc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPozycjaMagazynowa_update_1.acquire();
    int _argIndex = 1;
    // The amount takes placeholder 1 and the key placeholder 2, matching the ilosc_r statement's
    // SQL.
    _stmt.bindDouble(_argIndex, ilosc);
    _argIndex = 2;
    // Same null handling as updateIloscBOAndMM: a null idntowr matches no row, so the call changes
    // nothing.
    if (idntowr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idntowr);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Frees the shared ilosc_r statement after the transaction ends, on both success and
      // failure.
      __updateAdapterOfPozycjaMagazynowa_update_1.release(_stmt);
    }
  }

  /**
   * Counterpart of updateStanyRozchod for ilosc_p: the amount is added in SQL to the row keyed by
   * idntowr. Example: ilosc_p 0 and ilosc 4 give 4, which raises the balance the stock queries
   * compute by 4; a negative ilosc lowers it instead.
   */
  @Override
  public void updateStanyPrzychod(final String idntowr, final double ilosc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPozycjaMagazynowa_update_2.acquire();
    int _argIndex = 1;
    // Amount first, key second, matching the placeholder order of the ilosc_p statement.
    _stmt.bindDouble(_argIndex, ilosc);
    _argIndex = 2;
    if (idntowr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idntowr);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfPozycjaMagazynowa_update_2.release(_stmt);
    }
  }

  /**
   * Returns every row of the table ordered by sort. Because the callable always returns a list,
   * never null, the Maybe emits a list, possibly empty, and never completes without a value.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getAll() {
    // Ordering is done by SQLite on the sort column alone; rows with equal sort come back in no
    // guaranteed order.
    final String _sql = "SELECT * FROM pozycjamagazynowa order by sort";
    // Takes a query object from Room's pool sized for zero arguments; it stays held until finalize
    // below rather than being returned after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription calls call() afresh on the subscribing thread, so re-subscribing re-reads
    // the table and sees writes made in between; nothing is emitted again automatically when the
    // table changes.
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        // Runs the query; false tells Room not to copy the cursor into memory first, and null
        // means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the order SELECT * returns; a renamed or dropped column makes getColumnIndexOrThrow
          // throw, and the Maybe delivers that as an error.
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // getCount sizes the list to the number of rows up front, so it does not grow during the
          // loop.
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          // moveToNext starts before the first row and returns false past the last, so an empty
          // result leaves the list empty.
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            // Text columns are tested with isNull so a SQL NULL becomes a Java null explicitly;
            // the integer columns below are read with getInt without that test, since the write
            // adapters never store NULL in them.
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
            // Each row gets its own new object, so no instance is shared between list entries.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      // Gives the pooled query back to Room only when this callable is garbage-collected, so the
      // returned Maybe can be subscribed many times with the same statement; the exact moment of
      // release is left to the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one item by idntowr and emits it through a Single. No matching row produces
   * EmptyResultSetException as an error rather than a null value.
   */
  @Override
  public Single<PozycjaMagazynowa> getPozycja(final String idntowr) {
    // The key is bound into the query once, when this method is called; each later subscription
    // re-reads the current row for that same key.
    final String _sql = "SELECT * FROM pozycjamagazynowa where idntowr=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idntowr binds SQL NULL, which matches no row, so the Single fails with
    // EmptyResultSetException.
    if (idntowr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idntowr);
    }
    // RxRoom.createSingle wraps the callable so that any exception thrown inside it, including the
    // empty-result one below, reaches the subscriber as onError.
    return RxRoom.createSingle(new Callable<PozycjaMagazynowa>() {
      @Override
      public PozycjaMagazynowa call() throws Exception {
        // The read happens only when the Single is subscribed, not when getPozycja returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final PozycjaMagazynowa _result;
          // Only the first row is read; any further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            _result = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _result.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _result.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _result.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _result.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _result.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _result.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _result.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _result.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _result.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _result.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _result.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _result.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _result.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _result.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _result.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _result.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _result.setGaz_luzem(_tmpGaz_luzem);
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
            // No row: the result stays null and is turned into an exception just below.
            _result = null;
          }
          // A Single cannot emit null, so an empty result is reported as EmptyResultSetException
          // with the SQL text in the message.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as getAll: the bound query lives as long as this callable.
        _statement.release();
      }
    });
  }

  /**
   * Returns rows with usluga = 1 regardless of stock, plus every other row except PROMOCJA whose
   * balance iloscBO + iloscMM + ilosc_p - ilosc_r is above zero, ordered by sort.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getDostepnePozycje() {
    // The OR puts usluga = 1 on one side and the whole bracketed test on the other, so usluga = 1
    // alone is enough, even for the PROMOCJA row. Example: iloscBO 10, iloscMM 2, ilosc_p 3,
    // ilosc_r 15 gives 0, which fails > 0, so that row appears only if usluga is 1; with ilosc_r
    // 14 the balance is 1 and it appears.
    final String _sql = "SELECT * FROM pozycjamagazynowa where usluga = 1 or (idntowr <> 'PROMOCJA' AND (iloscBO+ iloscMM + ilosc_p) - ilosc_r > 0) order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Returns rows other than PROMOCJA with a positive balance, with no usluga shortcut, so a usluga
   * row with no stock is left out here although getDostepnePozycje would list it.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getDostepnePozycjeSklepy() {
    // Rows are ordered by sort, then by butla, so among rows with equal sort a lower butla value
    // comes first. Example: balance 3 + 0 + 0 - 3 = 0 excludes a row; 3 + 0 + 1 - 3 = 1 keeps it.
    final String _sql = "SELECT * FROM pozycjamagazynowa where idntowr <> 'PROMOCJA' AND (iloscBO+ iloscMM + ilosc_p) - ilosc_r > 0 order by sort, butla";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Returns rows with butla = 1 and a positive balance. Unlike the other stock queries it tests
   * neither idntowr nor usluga, so a PROMOCJA or usluga row with butla 1 and stock also appears.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getDostepneButle() {
    // Both conditions must hold: a row with butla 1 but balance 0, or with balance 5 but butla 0,
    // is excluded.
    final String _sql = "SELECT * FROM pozycjamagazynowa where (iloscBO+ iloscMM + ilosc_p) - ilosc_r > 0 and butla = 1 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Returns every non-usluga row except PROMOCJA with no stock test at all, so items with a zero
   * or negative balance are included, ordered by sort.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getOferta() {
    // usluga != 1 keeps any value other than 1, such as 0 or 2; a NULL usluga would fail the
    // comparison, though the write adapters here always bind a number for it.
    final String _sql = "SELECT * FROM pozycjamagazynowa where usluga != 1 AND idntowr <> 'PROMOCJA' ORDER BY sort ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Returns non-usluga rows other than PROMOCJA that show any recorded quantity, ordered by sort.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getPozycjeMagazynowe() {
    // The sum adds ilosc_r instead of subtracting it, so the test is for any movement at all
    // rather than for stock left. Example: iloscBO 0, iloscMM 0, ilosc_p 0, ilosc_r 5 sums to 5
    // and is listed though its balance is -5; a row with all four at 0 is not.
    final String _sql = "SELECT * FROM pozycjamagazynowa where usluga != 1 AND idntowr <> 'PROMOCJA' AND (iloscBO+ iloscMM + ilosc_p + ilosc_r) > 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Same stock filter as getDostepnePozycjeSklepy plus usluga != 1, ordered by sort alone:
   * non-usluga rows other than PROMOCJA whose balance is above zero.
   */
  @Override
  public Maybe<List<PozycjaMagazynowa>> getRozladunek() {
    // Example: iloscBO 4, iloscMM 0, ilosc_p 2, ilosc_r 6 gives 0 and is left out; after
    // updateStanyPrzychod adds 1 to ilosc_p the balance is 1 and the row appears on the next
    // subscription.
    final String _sql = "SELECT * FROM pozycjamagazynowa where usluga != 1 AND idntowr <> 'PROMOCJA' AND (iloscBO+ iloscMM + ilosc_p) - ilosc_r > 0 order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PozycjaMagazynowa>>() {
      @Override
      public List<PozycjaMagazynowa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<PozycjaMagazynowa> _result = new ArrayList<PozycjaMagazynowa>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PozycjaMagazynowa _item;
            _item = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _item.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _item.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _item.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _item.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _item.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _item.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _item.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _item.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _item.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _item.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _item.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _item.setGaz_luzem(_tmpGaz_luzem);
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
   * Fetches the row keyed by the fixed string PROMOCJA; if no such row exists the Single fails
   * with EmptyResultSetException instead of emitting.
   */
  @Override
  public Single<PozycjaMagazynowa> getPromocja() {
    // The key is a literal inside the SQL, so the query has no arguments and the pooled object is
    // acquired with a count of zero.
    final String _sql = "SELECT * FROM pozycjamagazynowa where idntowr='PROMOCJA'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<PozycjaMagazynowa>() {
      @Override
      public PozycjaMagazynowa call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdntowr = CursorUtil.getColumnIndexOrThrow(_cursor, "idntowr");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIloscBO = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscBO");
          final int _cursorIndexOfUsluga = CursorUtil.getColumnIndexOrThrow(_cursor, "usluga");
          final int _cursorIndexOfWyroznik = CursorUtil.getColumnIndexOrThrow(_cursor, "wyroznik");
          final int _cursorIndexOfIloscMM = CursorUtil.getColumnIndexOrThrow(_cursor, "iloscMM");
          final int _cursorIndexOfVat = CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfIloscP = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_p");
          final int _cursorIndexOfIloscR = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_r");
          final int _cursorIndexOfWaga = CursorUtil.getColumnIndexOrThrow(_cursor, "waga");
          final int _cursorIndexOfButlaPodstawowa = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa");
          final int _cursorIndexOfButlaPodstawowaGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "butla_podstawowa_guid");
          final int _cursorIndexOfButla = CursorUtil.getColumnIndexOrThrow(_cursor, "butla");
          final int _cursorIndexOfIloscWymiana = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_wymiana");
          final int _cursorIndexOfIloscKupiona = CursorUtil.getColumnIndexOrThrow(_cursor, "ilosc_kupiona");
          final int _cursorIndexOfGazLuzem = CursorUtil.getColumnIndexOrThrow(_cursor, "gaz_luzem");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final PozycjaMagazynowa _result;
          // Only the first matching row is mapped; any others would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new PozycjaMagazynowa();
            final String _tmpIdntowr;
            if (_cursor.isNull(_cursorIndexOfIdntowr)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(_cursorIndexOfIdntowr);
            }
            _result.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            _result.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            _result.setNazwa(_tmpNazwa);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _result.setSort(_tmpSort);
            final int _tmpIloscBO;
            _tmpIloscBO = _cursor.getInt(_cursorIndexOfIloscBO);
            _result.setIloscBO(_tmpIloscBO);
            final int _tmpUsluga;
            _tmpUsluga = _cursor.getInt(_cursorIndexOfUsluga);
            _result.setUsluga(_tmpUsluga);
            final String _tmpWyroznik;
            if (_cursor.isNull(_cursorIndexOfWyroznik)) {
              _tmpWyroznik = null;
            } else {
              _tmpWyroznik = _cursor.getString(_cursorIndexOfWyroznik);
            }
            _result.setWyroznik(_tmpWyroznik);
            final int _tmpIloscMM;
            _tmpIloscMM = _cursor.getInt(_cursorIndexOfIloscMM);
            _result.setIloscMM(_tmpIloscMM);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            _result.setVat(_tmpVat);
            final int _tmpIlosc_p;
            _tmpIlosc_p = _cursor.getInt(_cursorIndexOfIloscP);
            _result.setIlosc_p(_tmpIlosc_p);
            final int _tmpIlosc_r;
            _tmpIlosc_r = _cursor.getInt(_cursorIndexOfIloscR);
            _result.setIlosc_r(_tmpIlosc_r);
            final int _tmpWaga;
            _tmpWaga = _cursor.getInt(_cursorIndexOfWaga);
            _result.setWaga(_tmpWaga);
            final String _tmpButla_podstawowa;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowa)) {
              _tmpButla_podstawowa = null;
            } else {
              _tmpButla_podstawowa = _cursor.getString(_cursorIndexOfButlaPodstawowa);
            }
            _result.setButla_podstawowa(_tmpButla_podstawowa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(_cursorIndexOfButlaPodstawowaGuid)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(_cursorIndexOfButlaPodstawowaGuid);
            }
            _result.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpButla;
            _tmpButla = _cursor.getInt(_cursorIndexOfButla);
            _result.setButla(_tmpButla);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(_cursorIndexOfIloscWymiana);
            _result.setIlosc_wymiana(_tmpIlosc_wymiana);
            final int _tmpIlosc_kupiona;
            _tmpIlosc_kupiona = _cursor.getInt(_cursorIndexOfIloscKupiona);
            _result.setIlosc_kupiona(_tmpIlosc_kupiona);
            final int _tmpGaz_luzem;
            _tmpGaz_luzem = _cursor.getInt(_cursorIndexOfGazLuzem);
            _result.setGaz_luzem(_tmpGaz_luzem);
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
            _result = null;
          }
          // A missing PROMOCJA row ends here, as an error delivered to the subscriber.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
   * Sums the balance iloscBO + iloscMM + ilosc_p - ilosc_r over every row of the table, PROMOCJA
   * and usluga rows included, and wraps the total in a StanWyjazdu.
   */
  @Override
  public Single<StanWyjazdu> getStanWyjazdu() {
    // An aggregate without GROUP BY always yields exactly one row, even over an empty table, so
    // moveToFirst below succeeds in that case too. Example: rows (5, 0, 2, 3) and (1, 1, 0, 0)
    // give 4 + 2 = 6.
    final String _sql = "SELECT sum(iloscBO+iloscMM+ilosc_p-ilosc_r) as stan FROM pozycjamagazynowa";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StanWyjazdu>() {
      @Override
      public StanWyjazdu call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StanWyjazdu _result;
          // moveToFirst lands on the single aggregate row.
          if(_cursor.moveToFirst()) {
            final int _tmpStan;
            // Read by position 0, the stan alias, because the query returns only that one column.
            _tmpStan = _cursor.getInt(0);
            _result = new StanWyjazdu(_tmpStan);
          } else {
            _result = null;
          }
          // Keeps the Single's no-null rule; with one aggregate row this is reached only if the
          // cursor reports no rows.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
   * Joins the lines of one operation (PozycjaOperacji rows with the given opngguid and non-zero
   * obcebutle) to every PozycjaMagazynowa row with butla = 1 whose butla_podstawowa_guid equals
   * that of the line's own item, found through the pm subquery, and returns one Wymiana per
   * matching bottle row, grouped by b.idntowr.
   */
  @Override
  public Maybe<List<Wymiana>> getWymianaButli(final String opngguid) {
    // b.idntowr=b.butla_podstawowa_guid evaluates to 1 or 0 in SQLite, so each joined line adds
    // its ilosc only to the bottle row whose idntowr equals its own butla_podstawowa_guid; other
    // bottles in the group get 0. Example: lines of 2 and 3 for items with guid G, bottle rows G
    // and Y both holding guid G: row G sums 5, row Y sums 0. ilosc_wydana and ilosc_wymiana use
    // the same expression, so they are always equal.
    final String _sql = "select b.idntowr, b.symbol, b.nazwa, b.butla_podstawowa_guid,\n"
            + "sum((b.idntowr=b.butla_podstawowa_guid)*po.ilosc) as ilosc_wydana,\n"
            + "sum((b.idntowr=b.butla_podstawowa_guid)*po.ilosc) as ilosc_wymiana  \n"
            + "FROM PozycjaOperacji po, PozycjaMagazynowa b \n"
            + "WHERE po.opngguid=?  \n"
            + "AND po.obcebutle<>0 \n"
            + "AND b.butla_podstawowa_guid  in (SELECT pm.butla_podstawowa_guid FROM PozycjaMagazynowa pm WHERE pm.idntowr=po.idntowr ) AND b.butla = 1    \n"
            + " GROUP BY b.idntowr\n"
            + " ORDER BY b.butla_podstawowa_guid, ilosc_wydana desc";
    // One argument, the opngguid. Results are ordered by guid and then by ilosc_wydana descending,
    // so in each guid group the row that received the quantities comes first and its zero-valued
    // siblings follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null opngguid binds SQL NULL, so po.opngguid = NULL matches nothing and the Maybe emits an
    // empty list.
    if (opngguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opngguid);
    }
    // As with the other list queries, the callable always returns a list, so the Maybe emits a
    // value rather than completing empty, and each subscription re-runs the join.
    return Maybe.fromCallable(new Callable<List<Wymiana>>() {
      @Override
      public List<Wymiana> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position 0 to 5 in the order of the SELECT list (idntowr, symbol,
          // nazwa, butla_podstawowa_guid, ilosc_wydana, ilosc_wymiana); reordering that list
          // without changing these indices would send values to the wrong setters.
          final List<Wymiana> _result = new ArrayList<Wymiana>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wymiana _item;
            _item = new Wymiana();
            final String _tmpIdntowr;
            if (_cursor.isNull(0)) {
              _tmpIdntowr = null;
            } else {
              _tmpIdntowr = _cursor.getString(0);
            }
            _item.setIdntowr(_tmpIdntowr);
            final String _tmpSymbol;
            if (_cursor.isNull(1)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(1);
            }
            _item.setSymbol(_tmpSymbol);
            final String _tmpNazwa;
            if (_cursor.isNull(2)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(2);
            }
            _item.setNazwa(_tmpNazwa);
            final String _tmpButla_podstawowa_guid;
            if (_cursor.isNull(3)) {
              _tmpButla_podstawowa_guid = null;
            } else {
              _tmpButla_podstawowa_guid = _cursor.getString(3);
            }
            _item.setButla_podstawowa_guid(_tmpButla_podstawowa_guid);
            final int _tmpIlosc_wydana;
            // Both sums are read with getInt; the base bottle row carries the total of its
            // matching line quantities and the other rows in its group carry 0.
            _tmpIlosc_wydana = _cursor.getInt(4);
            _item.setIlosc_wydana(_tmpIlosc_wydana);
            final int _tmpIlosc_wymiana;
            _tmpIlosc_wymiana = _cursor.getInt(5);
            _item.setIlosc_wymiana(_tmpIlosc_wymiana);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Holds the bound opngguid query until this callable is collected, as in the other read
        // methods.
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no type converters: every field maps straight to a SQLite text or
   * numeric value, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
