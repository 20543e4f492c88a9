/*
 * Stores and loads Operacja rows in the Operacja table through Room. The two statement adapters
 * built in the constructor turn one Operacja into 24 bound parameters, and insert, insertAll and
 * update run them inside a transaction. Each read method prepares a query and wraps it in a lazy
 * Maybe. On subscription it walks the cursor and rebuilds each Operacja from its 24 columns,
 * turning four text columns back into lists through Converters. The insert list, the update list,
 * the read mapping and the Operacja constructor call all share one column set, so a column added
 * to one must be added to all of them. getKasaRaport instead sums paid amounts by document kind
 * into a RaportKasa.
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

import com.galvador.gd.Data.GasDroid.Zaleglosc.ZalegloscDao.RaportKasa;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Operacja.OperacjaDao on top of one RoomDatabase. It keeps two statement adapters that
 * hold the write SQL and its binding logic, so each write reuses them instead of building SQL text
 * again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OperacjaOperacjaDao_Impl implements Operacja.OperacjaDao {
  // Database handle shared by every method here, used both to open transactions for writes and to
  // run the read queries.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so inserting an Operacja that conflicts with an existing row on
  // a key or unique column replaces that row instead of failing.
  private final EntityInsertionAdapter<Operacja> __insertionAdapterOfOperacja;

  // Writes with UPDATE OR ABORT and matches the target row by guid. A guid with no stored row
  // changes nothing and inserts nothing.
  private final EntityDeletionOrUpdateAdapter<Operacja> __updateAdapterOfOperacja;

  // Builds both adapters once per DAO instance. They hold only SQL text and binding code; the
  // database is written only when insert, insertAll or update call them.
  public OperacjaOperacjaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperacja = new EntityInsertionAdapter<Operacja>(__db) {
      @Override
      public String createQuery() {
        // Placeholder k receives column k of this list, and bind below must fill all 24 positions
        // in exactly this order. Adding a column means changing the list, the placeholder count
        // and bind together, and the update adapter as well.
        return "INSERT OR REPLACE INTO `Operacja` (`guid`,`rodzaj`,`podrodzaj`,`datawystaw`,`datasprzed`,`dataplatnosci`,`sposobplatn`,`nrdokfin`,`nr`,`zaplacono`,`kontrguid`,`wyjazdguid`,`opis`,`myStatus`,`wymieniono_butle`,`paragon_printed`,`paragon_printed_send`,`VatTable`,`pozycje`,`zaplataZa`,`wydruk`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operacja value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        // rodzaj and podrodzaj are ints widened to long for bindLong. rodzaj is also the kind that
        // getKasaRaport splits its sums by (0, 1 and 10).
        stmt.bindLong(2, value.getRodzaj());
        stmt.bindLong(3, value.getPodrodzaj());
        if (value.getDatawystaw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatawystaw());
        }
        if (value.getDatasprzed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDatasprzed());
        }
        if (value.getDataplatnosci() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataplatnosci());
        }
        // sposobplatn is an int stored at position 7, between the three date strings and nrdokfin.
        // Order matters here only because it must match the column list above.
        stmt.bindLong(7, value.getSposobplatn());
        if (value.getNrdokfin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNrdokfin());
        }
        // nr is stored as an integer and zaplacono as a floating value. zaplacono is the amount
        // that getKasaRaport later adds up, so a change to its type affects the report as well.
        stmt.bindLong(9, value.getNr());
        stmt.bindDouble(10, value.getZaplacono());
        if (value.getKontrguid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKontrguid());
        }
        if (value.getWyjazdguid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWyjazdguid());
        }
        if (value.getOpis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOpis());
        }
        // myStatus is the value the not-sent queries filter on (2 or 3 in one, anything but 4 in
        // the other). paragon_printed and paragon_printed_send drive getAllPrintedStatusesNotSend.
        stmt.bindLong(14, value.getMyStatus());
        stmt.bindLong(15, value.getWymieniono_butle());
        stmt.bindLong(16, value.getParagon_printed());
        stmt.bindLong(17, value.getParagon_printed_send());
        // The four list fields are flattened into single text columns through Converters. Each
        // result is checked for null on its own, so a null result is stored as SQL NULL instead of
        // failing the bind.
        final String _tmp = Converters.fromArrayList(value.getVatTable());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        // Each writer must pair with the reader used in the queries: PozycjaOperacjifromArrayList
        // with PozycjaOperacjifromString, just as fromArrayList pairs with fromString for
        // VatTable.
        final String _tmp_1 = Converters.PozycjaOperacjifromArrayList(value.getPozycje());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        // ZaplatafromArrayList pairs with ZaplatafromString when reading. Changing the stored
        // format on one side without the other would make stored rows unreadable.
        final String _tmp_2 = Converters.ZaplatafromArrayList(value.getZaplataZa());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        // wydruk uses fromArrayListToString, read back with fromStringToArray. It is one of the
        // fields the read path sets through a setter rather than the constructor.
        final String _tmp_3 = Converters.fromArrayListToString(value.getWydruk());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // db_info, db_status and sqlError are plain nullable strings that close the list at
        // positions 22 to 24, matching the tail of the column list.
        if (value.getDb_info() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSqlError());
        }
      }
    };
    this.__updateAdapterOfOperacja = new EntityDeletionOrUpdateAdapter<Operacja>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 24 columns as the insert and adds a 25th placeholder for the WHERE clause.
        // guid is both assigned and matched from the same getter, so the key is written back
        // unchanged and this statement cannot move a row to a new guid.
        return "UPDATE OR ABORT `Operacja` SET `guid` = ?,`rodzaj` = ?,`podrodzaj` = ?,`datawystaw` = ?,`datasprzed` = ?,`dataplatnosci` = ?,`sposobplatn` = ?,`nrdokfin` = ?,`nr` = ?,`zaplacono` = ?,`kontrguid` = ?,`wyjazdguid` = ?,`opis` = ?,`myStatus` = ?,`wymieniono_butle` = ?,`paragon_printed` = ?,`paragon_printed_send` = ?,`VatTable` = ?,`pozycje` = ?,`zaplataZa` = ?,`wydruk` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operacja value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        stmt.bindLong(2, value.getRodzaj());
        stmt.bindLong(3, value.getPodrodzaj());
        if (value.getDatawystaw() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatawystaw());
        }
        if (value.getDatasprzed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDatasprzed());
        }
        if (value.getDataplatnosci() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataplatnosci());
        }
        stmt.bindLong(7, value.getSposobplatn());
        if (value.getNrdokfin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNrdokfin());
        }
        stmt.bindLong(9, value.getNr());
        stmt.bindDouble(10, value.getZaplacono());
        if (value.getKontrguid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKontrguid());
        }
        if (value.getWyjazdguid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWyjazdguid());
        }
        if (value.getOpis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOpis());
        }
        stmt.bindLong(14, value.getMyStatus());
        stmt.bindLong(15, value.getWymieniono_butle());
        stmt.bindLong(16, value.getParagon_printed());
        stmt.bindLong(17, value.getParagon_printed_send());
        // Same converter as the insert path for VatTable. The update must produce the same text
        // format, or rows written by update would read back differently from rows written by
        // insert.
        final String _tmp = Converters.fromArrayList(value.getVatTable());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        final String _tmp_1 = Converters.PozycjaOperacjifromArrayList(value.getPozycje());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        final String _tmp_2 = Converters.ZaplatafromArrayList(value.getZaplataZa());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        final String _tmp_3 = Converters.fromArrayListToString(value.getWydruk());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // The three status strings are bound at 22 to 24 as on insert; a null value clears the
        // stored column rather than keeping the old one.
        if (value.getDb_info() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSqlError());
        }
        // The WHERE key comes from the same getGuid. If it is null, WHERE guid = NULL is never
        // true in SQL, so the update changes zero rows and raises no error here.
        if (value.getGuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGuid());
        }
      }
    };
  }

  // Writes every item in one transaction. If any row throws, setTransactionSuccessful is never
  // reached and endTransaction rolls back the rows already written, so the list is stored all or
  // nothing. An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<Operacja> operacje) {
    // Room's guard, which throws if this blocking call is made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperacja.insert(operacje);
      // Marks the work for commit. It takes effect only when endTransaction runs in finally, and
      // any exception thrown above skips this line, so the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one row using the same transaction pattern. A conflicting existing row is replaced
  // because of the OR REPLACE clause.
  @Override
  public void insert(final Operacja operacja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperacja.insert(operacja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose guid equals operacja's guid. handle returns the number of changed rows,
  // which is dropped here, so callers cannot tell an update of zero rows from an update of one.
  @Override
  public void update(final Operacja operacja) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure inside UPDATE OR ABORT throws out of handle. That skips
      // setTransactionSuccessful, so nothing is committed.
      __updateAdapterOfOperacja.handle(operacja);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table, with no set order because the SQL has no ORDER BY. The query
  // does not run here: Maybe.fromCallable defers it to each subscription, so the list reflects the
  // table at subscribe time and each new subscription reads it again.
  @Override
  public Maybe<List<Operacja>> getAll() {
    // SQLite matches table names without regard to case, so operacja here is the same table as
    // `Operacja` in the write statements.
    final String _sql = "SELECT * FROM operacja";
    // Borrows a statement from Room's shared pool with zero bind arguments. It goes back to the
    // pool only in finalize below, when the callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Operacja>>() {
      @Override
      public List<Operacja> call() throws Exception {
        // Runs on the thread that subscribes. The false argument asks for the cursor as returned,
        // without first copying it into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. Each lookup throws if
          // its column is missing from the result, so the table must hold all 24 names or every
          // read fails at once.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDatasprzed = CursorUtil.getColumnIndexOrThrow(_cursor, "datasprzed");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfSposobplatn = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobplatn");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
          final int _cursorIndexOfZaplacono = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplacono");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfWyjazdguid = CursorUtil.getColumnIndexOrThrow(_cursor, "wyjazdguid");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfWymienionoButle = CursorUtil.getColumnIndexOrThrow(_cursor, "wymieniono_butle");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfParagonPrintedSend = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed_send");
          final int _cursorIndexOfVatTable = CursorUtil.getColumnIndexOrThrow(_cursor, "VatTable");
          final int _cursorIndexOfPozycje = CursorUtil.getColumnIndexOrThrow(_cursor, "pozycje");
          final int _cursorIndexOfZaplataZa = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplataZa");
          final int _cursorIndexOfWydruk = CursorUtil.getColumnIndexOrThrow(_cursor, "wydruk");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Presized to the row count. An empty table gives an empty list, and the Maybe then
          // emits that empty list rather than completing without a value.
          final List<Operacja> _result = new ArrayList<Operacja>(_cursor.getCount());
          // Each pass turns the current row into one Operacja. Nullable text columns are checked
          // with isNull so SQL NULL becomes a Java null, while int and double columns are read
          // directly with no null check.
          while(_cursor.moveToNext()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDatasprzed;
            if (_cursor.isNull(_cursorIndexOfDatasprzed)) {
              _tmpDatasprzed = null;
            } else {
              _tmpDatasprzed = _cursor.getString(_cursorIndexOfDatasprzed);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final int _tmpSposobplatn;
            _tmpSposobplatn = _cursor.getInt(_cursorIndexOfSposobplatn);
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final int _tmpNr;
            // nr is read as an int and zaplacono as a double, the same types they were bound with.
            _tmpNr = _cursor.getInt(_cursorIndexOfNr);
            final double _tmpZaplacono;
            _tmpZaplacono = _cursor.getDouble(_cursorIndexOfZaplacono);
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpWyjazdguid;
            if (_cursor.isNull(_cursorIndexOfWyjazdguid)) {
              _tmpWyjazdguid = null;
            } else {
              _tmpWyjazdguid = _cursor.getString(_cursorIndexOfWyjazdguid);
            }
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            final int _tmpWymieniono_butle;
            _tmpWymieniono_butle = _cursor.getInt(_cursorIndexOfWymienionoButle);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVatTable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVatTable);
            }
            final ArrayList<VatItem> _tmpVatTable;
            // The list columns are parsed back from text by Converters, using the readers that
            // pair with the writers in the adapters. Whatever the converter returns for a NULL
            // column is passed on unchanged.
            _tmpVatTable = Converters.fromString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPozycje)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPozycje);
            }
            final ArrayList<PozycjaOperacji> _tmpPozycje;
            _tmpPozycje = Converters.PozycjaOperacjifromString(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZaplataZa)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZaplataZa);
            }
            final ArrayList<Zaplata> _tmpZaplataZa;
            _tmpZaplataZa = Converters.ZaplatafromString(_tmp_2);
            final Operacja _item;
            // The constructor takes 19 values in its own order, not the column order. After opis
            // come paragon_printed, the three lists, then myStatus, zaplacono and
            // wymieniono_butle. Passing them by column position instead would swap same-typed ints
            // such as myStatus and paragon_printed without any compile error.
            _item = new Operacja(_tmpGuid,_tmpRodzaj,_tmpPodrodzaj,_tmpDatawystaw,_tmpDatasprzed,_tmpDataplatnosci,_tmpSposobplatn,_tmpNrdokfin,_tmpNr,_tmpKontrguid,_tmpWyjazdguid,_tmpOpis,_tmpParagon_printed,_tmpVatTable,_tmpPozycje,_tmpZaplataZa,_tmpMyStatus,_tmpZaplacono,_tmpWymieniono_butle);
            // The five columns the constructor does not take (paragon_printed_send, wydruk,
            // db_info, db_status and sqlError) are read after the object exists and applied
            // through setters.
            final int _tmpParagon_printed_send;
            _tmpParagon_printed_send = _cursor.getInt(_cursorIndexOfParagonPrintedSend);
            _item.setParagon_printed_send(_tmpParagon_printed_send);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWydruk)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWydruk);
            }
            final ArrayList<String> _tmpWydruk;
            // wydruk goes through fromStringToArray, the reader paired with fromArrayListToString
            // on the write side.
            _tmpWydruk = Converters.fromStringToArray(_tmp_3);
            _item.setWydruk(_tmpWydruk);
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
          // The finally below closes the cursor both when mapping succeeds and when a converter or
          // lookup throws. In the error case the exception reaches the subscriber as an error
          // signal.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this callable is collected. The statement therefore
      // stays held while the Maybe is reachable, and the same Maybe can be subscribed to many
      // times meanwhile.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the rows whose myStatus is 2 or 3. For example, rows with myStatus 1, 2, 3 and 4 yield
  // only the rows with 2 and 3. Each row is mapped exactly as in getAll.
  @Override
  public Maybe<List<Operacja>> getAllNotSend() {
    // Uses an OR of two equality tests and no ORDER BY, so the order of the result is not defined.
    final String _sql = "SELECT * FROM operacja where myStatus = 3 OR myStatus = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Operacja>>() {
      @Override
      public List<Operacja> call() throws Exception {
        // The query runs again on every subscription, so rows whose myStatus changes to 2 or 3
        // between subscriptions appear in the later result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDatasprzed = CursorUtil.getColumnIndexOrThrow(_cursor, "datasprzed");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfSposobplatn = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobplatn");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
          final int _cursorIndexOfZaplacono = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplacono");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfWyjazdguid = CursorUtil.getColumnIndexOrThrow(_cursor, "wyjazdguid");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfWymienionoButle = CursorUtil.getColumnIndexOrThrow(_cursor, "wymieniono_butle");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfParagonPrintedSend = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed_send");
          final int _cursorIndexOfVatTable = CursorUtil.getColumnIndexOrThrow(_cursor, "VatTable");
          final int _cursorIndexOfPozycje = CursorUtil.getColumnIndexOrThrow(_cursor, "pozycje");
          final int _cursorIndexOfZaplataZa = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplataZa");
          final int _cursorIndexOfWydruk = CursorUtil.getColumnIndexOrThrow(_cursor, "wydruk");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Sized to the number of matching rows. When nothing has status 2 or 3, the subscriber
          // receives an empty list.
          final List<Operacja> _result = new ArrayList<Operacja>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDatasprzed;
            if (_cursor.isNull(_cursorIndexOfDatasprzed)) {
              _tmpDatasprzed = null;
            } else {
              _tmpDatasprzed = _cursor.getString(_cursorIndexOfDatasprzed);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final int _tmpSposobplatn;
            _tmpSposobplatn = _cursor.getInt(_cursorIndexOfSposobplatn);
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final int _tmpNr;
            _tmpNr = _cursor.getInt(_cursorIndexOfNr);
            final double _tmpZaplacono;
            _tmpZaplacono = _cursor.getDouble(_cursorIndexOfZaplacono);
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpWyjazdguid;
            if (_cursor.isNull(_cursorIndexOfWyjazdguid)) {
              _tmpWyjazdguid = null;
            } else {
              _tmpWyjazdguid = _cursor.getString(_cursorIndexOfWyjazdguid);
            }
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            final int _tmpWymieniono_butle;
            _tmpWymieniono_butle = _cursor.getInt(_cursorIndexOfWymienionoButle);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVatTable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVatTable);
            }
            final ArrayList<VatItem> _tmpVatTable;
            _tmpVatTable = Converters.fromString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPozycje)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPozycje);
            }
            final ArrayList<PozycjaOperacji> _tmpPozycje;
            _tmpPozycje = Converters.PozycjaOperacjifromString(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZaplataZa)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZaplataZa);
            }
            final ArrayList<Zaplata> _tmpZaplataZa;
            _tmpZaplataZa = Converters.ZaplatafromString(_tmp_2);
            final Operacja _item;
            // Uses the same 19-argument order as getAll, with the remaining five fields set
            // afterwards. All list queries must change together if the constructor changes.
            _item = new Operacja(_tmpGuid,_tmpRodzaj,_tmpPodrodzaj,_tmpDatawystaw,_tmpDatasprzed,_tmpDataplatnosci,_tmpSposobplatn,_tmpNrdokfin,_tmpNr,_tmpKontrguid,_tmpWyjazdguid,_tmpOpis,_tmpParagon_printed,_tmpVatTable,_tmpPozycje,_tmpZaplataZa,_tmpMyStatus,_tmpZaplacono,_tmpWymieniono_butle);
            final int _tmpParagon_printed_send;
            _tmpParagon_printed_send = _cursor.getInt(_cursorIndexOfParagonPrintedSend);
            _item.setParagon_printed_send(_tmpParagon_printed_send);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWydruk)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWydruk);
            }
            final ArrayList<String> _tmpWydruk;
            _tmpWydruk = Converters.fromStringToArray(_tmp_3);
            _item.setWydruk(_tmpWydruk);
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

  // Returns every row whose myStatus is anything other than 4, so it is wider than getAllNotSend:
  // a row with myStatus 0 or 1 appears here but not there. A NULL myStatus would fail the != test,
  // but the adapters always bind a number.
  @Override
  public Maybe<List<Operacja>> getAllNotSend2() {
    final String _sql = "SELECT * FROM operacja where myStatus != 4";
    // No bind arguments are needed, since the status value 4 is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Operacja>>() {
      @Override
      public List<Operacja> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDatasprzed = CursorUtil.getColumnIndexOrThrow(_cursor, "datasprzed");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfSposobplatn = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobplatn");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
          final int _cursorIndexOfZaplacono = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplacono");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfWyjazdguid = CursorUtil.getColumnIndexOrThrow(_cursor, "wyjazdguid");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfWymienionoButle = CursorUtil.getColumnIndexOrThrow(_cursor, "wymieniono_butle");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfParagonPrintedSend = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed_send");
          final int _cursorIndexOfVatTable = CursorUtil.getColumnIndexOrThrow(_cursor, "VatTable");
          final int _cursorIndexOfPozycje = CursorUtil.getColumnIndexOrThrow(_cursor, "pozycje");
          final int _cursorIndexOfZaplataZa = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplataZa");
          final int _cursorIndexOfWydruk = CursorUtil.getColumnIndexOrThrow(_cursor, "wydruk");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // An empty result, such as a table where every row has myStatus 4, yields an empty list
          // rather than an empty Maybe.
          final List<Operacja> _result = new ArrayList<Operacja>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDatasprzed;
            if (_cursor.isNull(_cursorIndexOfDatasprzed)) {
              _tmpDatasprzed = null;
            } else {
              _tmpDatasprzed = _cursor.getString(_cursorIndexOfDatasprzed);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final int _tmpSposobplatn;
            _tmpSposobplatn = _cursor.getInt(_cursorIndexOfSposobplatn);
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final int _tmpNr;
            _tmpNr = _cursor.getInt(_cursorIndexOfNr);
            final double _tmpZaplacono;
            _tmpZaplacono = _cursor.getDouble(_cursorIndexOfZaplacono);
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpWyjazdguid;
            if (_cursor.isNull(_cursorIndexOfWyjazdguid)) {
              _tmpWyjazdguid = null;
            } else {
              _tmpWyjazdguid = _cursor.getString(_cursorIndexOfWyjazdguid);
            }
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            final int _tmpWymieniono_butle;
            _tmpWymieniono_butle = _cursor.getInt(_cursorIndexOfWymienionoButle);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVatTable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVatTable);
            }
            final ArrayList<VatItem> _tmpVatTable;
            _tmpVatTable = Converters.fromString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPozycje)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPozycje);
            }
            final ArrayList<PozycjaOperacji> _tmpPozycje;
            _tmpPozycje = Converters.PozycjaOperacjifromString(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZaplataZa)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZaplataZa);
            }
            final ArrayList<Zaplata> _tmpZaplataZa;
            _tmpZaplataZa = Converters.ZaplatafromString(_tmp_2);
            final Operacja _item;
            // Maps each row into an Operacja the same way as the other list queries, so a row here
            // equals what getOperacja returns for the same guid.
            _item = new Operacja(_tmpGuid,_tmpRodzaj,_tmpPodrodzaj,_tmpDatawystaw,_tmpDatasprzed,_tmpDataplatnosci,_tmpSposobplatn,_tmpNrdokfin,_tmpNr,_tmpKontrguid,_tmpWyjazdguid,_tmpOpis,_tmpParagon_printed,_tmpVatTable,_tmpPozycje,_tmpZaplataZa,_tmpMyStatus,_tmpZaplacono,_tmpWymieniono_butle);
            final int _tmpParagon_printed_send;
            _tmpParagon_printed_send = _cursor.getInt(_cursorIndexOfParagonPrintedSend);
            _item.setParagon_printed_send(_tmpParagon_printed_send);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWydruk)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWydruk);
            }
            final ArrayList<String> _tmpWydruk;
            _tmpWydruk = Converters.fromStringToArray(_tmp_3);
            _item.setWydruk(_tmpWydruk);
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

  // Returns the rows with paragon_printed equal to 1 and paragon_printed_send equal to 0. A row
  // with 1 and 1, or with 0 and 0, is left out, and so is any other value such as 2 in either
  // flag.
  @Override
  public Maybe<List<Operacja>> getAllPrintedStatusesNotSend() {
    final String _sql = "SELECT * FROM operacja where paragon_printed = 1 and paragon_printed_send = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Operacja>>() {
      @Override
      public List<Operacja> call() throws Exception {
        // Executed lazily on subscription, as in the other readers, so a row whose
        // paragon_printed_send has been set to 1 by update no longer appears in a later
        // subscription.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDatasprzed = CursorUtil.getColumnIndexOrThrow(_cursor, "datasprzed");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfSposobplatn = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobplatn");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
          final int _cursorIndexOfZaplacono = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplacono");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfWyjazdguid = CursorUtil.getColumnIndexOrThrow(_cursor, "wyjazdguid");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfWymienionoButle = CursorUtil.getColumnIndexOrThrow(_cursor, "wymieniono_butle");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfParagonPrintedSend = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed_send");
          final int _cursorIndexOfVatTable = CursorUtil.getColumnIndexOrThrow(_cursor, "VatTable");
          final int _cursorIndexOfPozycje = CursorUtil.getColumnIndexOrThrow(_cursor, "pozycje");
          final int _cursorIndexOfZaplataZa = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplataZa");
          final int _cursorIndexOfWydruk = CursorUtil.getColumnIndexOrThrow(_cursor, "wydruk");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final List<Operacja> _result = new ArrayList<Operacja>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDatasprzed;
            if (_cursor.isNull(_cursorIndexOfDatasprzed)) {
              _tmpDatasprzed = null;
            } else {
              _tmpDatasprzed = _cursor.getString(_cursorIndexOfDatasprzed);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final int _tmpSposobplatn;
            _tmpSposobplatn = _cursor.getInt(_cursorIndexOfSposobplatn);
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final int _tmpNr;
            _tmpNr = _cursor.getInt(_cursorIndexOfNr);
            final double _tmpZaplacono;
            _tmpZaplacono = _cursor.getDouble(_cursorIndexOfZaplacono);
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpWyjazdguid;
            if (_cursor.isNull(_cursorIndexOfWyjazdguid)) {
              _tmpWyjazdguid = null;
            } else {
              _tmpWyjazdguid = _cursor.getString(_cursorIndexOfWyjazdguid);
            }
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            final int _tmpWymieniono_butle;
            _tmpWymieniono_butle = _cursor.getInt(_cursorIndexOfWymienionoButle);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVatTable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVatTable);
            }
            final ArrayList<VatItem> _tmpVatTable;
            _tmpVatTable = Converters.fromString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPozycje)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPozycje);
            }
            final ArrayList<PozycjaOperacji> _tmpPozycje;
            _tmpPozycje = Converters.PozycjaOperacjifromString(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZaplataZa)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZaplataZa);
            }
            final ArrayList<Zaplata> _tmpZaplataZa;
            _tmpZaplataZa = Converters.ZaplatafromString(_tmp_2);
            final Operacja _item;
            // Both flags are restored on the mapped object: paragon_printed through the
            // constructor and paragon_printed_send through the setter just below.
            _item = new Operacja(_tmpGuid,_tmpRodzaj,_tmpPodrodzaj,_tmpDatawystaw,_tmpDatasprzed,_tmpDataplatnosci,_tmpSposobplatn,_tmpNrdokfin,_tmpNr,_tmpKontrguid,_tmpWyjazdguid,_tmpOpis,_tmpParagon_printed,_tmpVatTable,_tmpPozycje,_tmpZaplataZa,_tmpMyStatus,_tmpZaplacono,_tmpWymieniono_butle);
            final int _tmpParagon_printed_send;
            _tmpParagon_printed_send = _cursor.getInt(_cursorIndexOfParagonPrintedSend);
            _item.setParagon_printed_send(_tmpParagon_printed_send);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWydruk)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWydruk);
            }
            final ArrayList<String> _tmpWydruk;
            _tmpWydruk = Converters.fromStringToArray(_tmp_3);
            _item.setWydruk(_tmpWydruk);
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
          // The cursor is closed here even if building an Operacja throws partway through the
          // loop.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one row by guid. The guid is bound when this method is called, not at subscription.
  // If no row matches, the callable returns null and Maybe.fromCallable completes without emitting
  // a value instead of signalling an error.
  @Override
  public Maybe<Operacja> getOperacja(final String guid) {
    final String _sql = "SELECT * FROM operacja where guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid is bound as NULL, and guid = NULL is never true, so the Maybe then always
    // completes empty.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    return Maybe.fromCallable(new Callable<Operacja>() {
      @Override
      public Operacja call() throws Exception {
        // Each subscription re-runs the lookup with the guid bound earlier, so the same Maybe can
        // report a row that appeared after the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfDatawystaw = CursorUtil.getColumnIndexOrThrow(_cursor, "datawystaw");
          final int _cursorIndexOfDatasprzed = CursorUtil.getColumnIndexOrThrow(_cursor, "datasprzed");
          final int _cursorIndexOfDataplatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplatnosci");
          final int _cursorIndexOfSposobplatn = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobplatn");
          final int _cursorIndexOfNrdokfin = CursorUtil.getColumnIndexOrThrow(_cursor, "nrdokfin");
          final int _cursorIndexOfNr = CursorUtil.getColumnIndexOrThrow(_cursor, "nr");
          final int _cursorIndexOfZaplacono = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplacono");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfWyjazdguid = CursorUtil.getColumnIndexOrThrow(_cursor, "wyjazdguid");
          final int _cursorIndexOfOpis = CursorUtil.getColumnIndexOrThrow(_cursor, "opis");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfWymienionoButle = CursorUtil.getColumnIndexOrThrow(_cursor, "wymieniono_butle");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfParagonPrintedSend = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed_send");
          final int _cursorIndexOfVatTable = CursorUtil.getColumnIndexOrThrow(_cursor, "VatTable");
          final int _cursorIndexOfPozycje = CursorUtil.getColumnIndexOrThrow(_cursor, "pozycje");
          final int _cursorIndexOfZaplataZa = CursorUtil.getColumnIndexOrThrow(_cursor, "zaplataZa");
          final int _cursorIndexOfWydruk = CursorUtil.getColumnIndexOrThrow(_cursor, "wydruk");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          final Operacja _result;
          // Only the first row is mapped. If several rows shared a guid the rest would be ignored,
          // and with no ORDER BY which one comes first is not defined.
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final String _tmpDatawystaw;
            if (_cursor.isNull(_cursorIndexOfDatawystaw)) {
              _tmpDatawystaw = null;
            } else {
              _tmpDatawystaw = _cursor.getString(_cursorIndexOfDatawystaw);
            }
            final String _tmpDatasprzed;
            if (_cursor.isNull(_cursorIndexOfDatasprzed)) {
              _tmpDatasprzed = null;
            } else {
              _tmpDatasprzed = _cursor.getString(_cursorIndexOfDatasprzed);
            }
            final String _tmpDataplatnosci;
            if (_cursor.isNull(_cursorIndexOfDataplatnosci)) {
              _tmpDataplatnosci = null;
            } else {
              _tmpDataplatnosci = _cursor.getString(_cursorIndexOfDataplatnosci);
            }
            final int _tmpSposobplatn;
            _tmpSposobplatn = _cursor.getInt(_cursorIndexOfSposobplatn);
            final String _tmpNrdokfin;
            if (_cursor.isNull(_cursorIndexOfNrdokfin)) {
              _tmpNrdokfin = null;
            } else {
              _tmpNrdokfin = _cursor.getString(_cursorIndexOfNrdokfin);
            }
            final int _tmpNr;
            _tmpNr = _cursor.getInt(_cursorIndexOfNr);
            final double _tmpZaplacono;
            _tmpZaplacono = _cursor.getDouble(_cursorIndexOfZaplacono);
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpWyjazdguid;
            if (_cursor.isNull(_cursorIndexOfWyjazdguid)) {
              _tmpWyjazdguid = null;
            } else {
              _tmpWyjazdguid = _cursor.getString(_cursorIndexOfWyjazdguid);
            }
            final String _tmpOpis;
            if (_cursor.isNull(_cursorIndexOfOpis)) {
              _tmpOpis = null;
            } else {
              _tmpOpis = _cursor.getString(_cursorIndexOfOpis);
            }
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            final int _tmpWymieniono_butle;
            _tmpWymieniono_butle = _cursor.getInt(_cursorIndexOfWymienionoButle);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVatTable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVatTable);
            }
            final ArrayList<VatItem> _tmpVatTable;
            _tmpVatTable = Converters.fromString(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPozycje)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPozycje);
            }
            final ArrayList<PozycjaOperacji> _tmpPozycje;
            _tmpPozycje = Converters.PozycjaOperacjifromString(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZaplataZa)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZaplataZa);
            }
            final ArrayList<Zaplata> _tmpZaplataZa;
            _tmpZaplataZa = Converters.ZaplatafromString(_tmp_2);
            // Same 19-argument constructor order as in the list queries, followed by the same five
            // setters.
            _result = new Operacja(_tmpGuid,_tmpRodzaj,_tmpPodrodzaj,_tmpDatawystaw,_tmpDatasprzed,_tmpDataplatnosci,_tmpSposobplatn,_tmpNrdokfin,_tmpNr,_tmpKontrguid,_tmpWyjazdguid,_tmpOpis,_tmpParagon_printed,_tmpVatTable,_tmpPozycje,_tmpZaplataZa,_tmpMyStatus,_tmpZaplacono,_tmpWymieniono_butle);
            final int _tmpParagon_printed_send;
            _tmpParagon_printed_send = _cursor.getInt(_cursorIndexOfParagonPrintedSend);
            _result.setParagon_printed_send(_tmpParagon_printed_send);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWydruk)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWydruk);
            }
            final ArrayList<String> _tmpWydruk;
            _tmpWydruk = Converters.fromStringToArray(_tmp_3);
            _result.setWydruk(_tmpWydruk);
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
            // No matching row: this null becomes an empty completion of the Maybe.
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

  // Builds a cash summary over all rows. kwota sums zaplacono over the whole table, while kwotaZS,
  // kwotaFV and kwotaWZ sum it only for rodzaj 0, 1 and 10. Rows of any other rodzaj count only in
  // kwota. For example, rows (rodzaj 0, 10.5), (1, 20), (10, 5) and (2, 3) give kwota 38.5,
  // kwotaZS 10.5, kwotaFV 20 and kwotaWZ 5.
  @Override
  public Maybe<RaportKasa> getKasaRaport() {
    // The CASE expressions add 0 for rows outside the kind, so each partial sum covers only its
    // kind. printf formats each sum as text with two decimals, which getDouble below reads back as
    // a number; a sum of 19.999, for instance, arrives as 20.0.
    final String _sql = "SELECT printf(\"%.2f\",sum(zaplacono)) as kwota, printf(\"%.2f\",SUM(case when rodzaj=0 then zaplacono else 0 end )) as kwotaZS, printf(\"%.2f\",SUM(case when rodzaj=1 then zaplacono else 0 end )) as kwotaFV, printf(\"%.2f\",SUM(case when rodzaj=10 then zaplacono else 0 end )) as kwotaWZ FROM Operacja";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<RaportKasa>() {
      @Override
      public RaportKasa call() throws Exception {
        // An aggregate query with no GROUP BY returns exactly one row even on an empty table,
        // where SUM yields NULL before formatting. moveToFirst therefore succeeds for this SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RaportKasa _result;
          if(_cursor.moveToFirst()) {
            _result = new RaportKasa();
            // The four amounts are read by position, 0 to 3 in the order of the SELECT list, not
            // by their aliases. Reordering the SELECT would swap the amounts without any error.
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

  // Reports no converter classes for Room to supply. Converters is used here only through static
  // calls, so no converter instances are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
