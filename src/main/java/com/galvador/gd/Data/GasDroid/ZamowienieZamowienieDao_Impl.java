/*
 * Stores and reads Zamowienie rows in a Room database behind the Zamowienie.ZamowienieDao
 * interface. Writes go through four entity adapters and one shared delete statement. Each is built
 * once in the constructor against the same RoomDatabase, and each runs inside its own transaction,
 * which commits only if the statement completes. Reads return RxJava Maybe values. Their callables
 * run the SELECT only when subscribed, map all 42 columns by name into a Zamowienie (36 through
 * the constructor, six through setters) and close the cursor before returning.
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
 * Implements the DAO by holding one prepared-statement helper per write operation, all tied to the
 * database passed in. The helpers cache their compiled statements, so one instance should be
 * created per RoomDatabase and reused, not rebuilt per call. Read methods hold no per-instance
 * state: each builds its own query object when called.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZamowienieZamowienieDao_Impl implements Zamowienie.ZamowienieDao {
  // Every write method opens and closes transactions on this database. Every read callable
  // captures it, so the SELECT runs against it only when the returned Maybe is subscribed, which
  // can be much later than the method call.
  private final RoomDatabase db;

  // Used only by insertAll. It issues INSERT OR IGNORE, so a batch keeps going past rows that
  // break a constraint instead of failing as a whole.
  private final EntityInsertionAdapter<Zamowienie> __insertIgnoreAdapter;

  // Used only by insert. It issues INSERT OR REPLACE, so a conflicting existing row is removed and
  // replaced by the new values instead of the insert failing.
  private final EntityInsertionAdapter<Zamowienie> __insertReplaceAdapter;

  // Used only by delete(Zamowienie). It reads nothing but opngguid from the entity, so the other
  // 41 fields of the passed object have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<Zamowienie> __deletionAdapter;

  // Used only by update. It binds all 42 column values plus opngguid a second time for the WHERE
  // clause, so the matched row is overwritten in full, not patched field by field.
  private final EntityDeletionOrUpdateAdapter<Zamowienie> __updateAdapter;

  // Backs deleteZamowienie(String). Unlike the entity adapters it takes a bare key, so callers can
  // delete a row without loading or building a Zamowienie first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteZamowienie;

  // Only stores the database and builds the five statement helpers. The SQL text of each helper is
  // prepared when a method first acquires that statement, not here, so constructing the DAO does
  // not touch the database file.
  public ZamowienieZamowienieDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Insert helper for insertAll. Its createQuery and bind must list the same 42 columns in the
    // same order, because placeholders are filled purely by position.
    this.__insertIgnoreAdapter = new EntityInsertionAdapter<Zamowienie>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind below: opngguid is ?1,
        // status is ?6, zaleglosci is ?19, kwotaAktualnegoZamowienia is ?36 and sqlError is ?42.
        // Adding or reordering a column means renumbering every later bind call in this adapter
        // and in the replace and update adapters.
        return "INSERT OR IGNORE INTO `Zamowienie` (`opngguid`,`kontrsymbol`,`nazwa`,`kontrguid`,`towary`,`status`,`alocaltime`,`adresFV`,`adres`,`rodzaj_klienta`,`potw_drukuj_ceny`,`ilepoz`,`kolenosc`,`latitude`,`longitude`,`uwagi`,`uwagiFV`,`uwagi_kontrah`,`zaleglosci`,`telefon`,`nrDok`,`rodzaj`,`stan_klatki`,`nip`,`odbiorcy`,`terminPlatnosci`,`sposobPlatnosci`,`kolor`,`prom_interval`,`prom_dsb`,`blokada`,`uzasadnienie_blokady`,`podrodzaj`,`ustawianoStatusNiezrealizowania`,`powodNiezrealizowania`,`kwotaAktualnegoZamowienia`,`myStatus`,`paragon_printed`,`rodzajzm`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zamowienie value) {
        // A null key is still written as NULL rather than rejected here. Whether the row is
        // accepted then depends on the table's constraints, and with OR IGNORE a rejected row is
        // skipped without an error.
        if (value.getOpngguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpngguid());
        }
        if (value.getKontrsymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKontrsymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getKontrguid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKontrguid());
        }
        if (value.getTowary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTowary());
        }
        // status is a primitive int, so it is widened to long without a null branch. A status of 0
        // is stored as the integer 0, which the read queries compare against directly.
        stmt.bindLong(6, value.getStatus());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlocaltime());
        }
        if (value.getAdresFV() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdresFV());
        }
        if (value.getAdres() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdres());
        }
        // Four consecutive int columns (placeholders 10 to 13). kolenosc at ?13 is the value that
        // getAll and getAllDone sort by, ascending.
        stmt.bindLong(10, value.getRodzaj_klienta());
        stmt.bindLong(11, value.getPotw_drukuj_ceny());
        stmt.bindLong(12, value.getIlepoz());
        stmt.bindLong(13, value.getKolenosc());
        // Latitude and longitude are bound as text, not numbers, so the database keeps whatever
        // string the entity holds. For example, "52.23" is stored as that exact text.
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getUwagi() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUwagi());
        }
        if (value.getUwagiFV() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUwagiFV());
        }
        if (value.getUwagi_kontrah() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi_kontrah());
        }
        // zaleglosci is a double bound at ?19. It sits between uwagi_kontrah (?18) and telefon
        // (?20) here, even though the entity constructor takes it right after uwagiFV.
        stmt.bindDouble(19, value.getZaleglosci());
        if (value.getTelefon() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTelefon());
        }
        if (value.getNrDok() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNrDok());
        }
        // rodzaj on the order row at ?22 is a column of this table. The rodzaj tested in the read
        // queries belongs to the Operacja table instead.
        stmt.bindLong(22, value.getRodzaj());
        if (value.getStan_klatki() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStan_klatki());
        }
        if (value.getNip() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNip());
        }
        if (value.getOdbiorcy() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOdbiorcy());
        }
        if (value.getTerminPlatnosci() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTerminPlatnosci());
        }
        // sposobPlatnosci is an int code at ?27, while terminPlatnosci just above it is stored as
        // nullable text.
        stmt.bindLong(27, value.getSposobPlatnosci());
        if (value.getKolor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKolor());
        }
        stmt.bindLong(29, value.getProm_interval());
        stmt.bindLong(30, value.getProm_dsb());
        // blokada is an int at ?31, and uzasadnienie_blokady, the nullable text that follows at
        // ?32, is bound independently. Nothing here requires one to be set when the other is.
        stmt.bindLong(31, value.getBlokada());
        if (value.getUzasadnienie_blokady() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUzasadnienie_blokady());
        }
        // Placeholders 33 to 39 are all ints. powodNiezrealizowania (?35) is filtered on by the
        // two getNiezrealizowane queries, ustawianoStatusNiezrealizowania (?34) by
        // getNiewyslanePowodyNiezrealizowania, and myStatus (?37) and paragon_printed (?38) by
        // getAll and getNiezrealizowaneZamowienia2.
        stmt.bindLong(33, value.getPodrodzaj());
        stmt.bindLong(34, value.getUstawianoStatusNiezrealizowania());
        stmt.bindLong(35, value.getPowodNiezrealizowania());
        stmt.bindDouble(36, value.getKwotaAktualnegoZamowienia());
        stmt.bindLong(37, value.getMyStatus());
        stmt.bindLong(38, value.getParagon_printed());
        stmt.bindLong(39, value.getRodzajzm());
        // The last three columns are nullable text. On read they are restored through setters
        // instead of the entity constructor, so a change to them must be mirrored in both the bind
        // code and the setter calls.
        if (value.getDb_info() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSqlError());
        }
      }
    };
    // Insert helper for insert(Zamowienie). Its bind body must stay identical to the ignore
    // adapter's, because both fill the same 42-placeholder column list and only the conflict
    // clause differs.
    this.__insertReplaceAdapter = new EntityInsertionAdapter<Zamowienie>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted first and the
        // new row is inserted in its place. Values of the old row that are not in the new object
        // are not merged but lost.
        return "INSERT OR REPLACE INTO `Zamowienie` (`opngguid`,`kontrsymbol`,`nazwa`,`kontrguid`,`towary`,`status`,`alocaltime`,`adresFV`,`adres`,`rodzaj_klienta`,`potw_drukuj_ceny`,`ilepoz`,`kolenosc`,`latitude`,`longitude`,`uwagi`,`uwagiFV`,`uwagi_kontrah`,`zaleglosci`,`telefon`,`nrDok`,`rodzaj`,`stan_klatki`,`nip`,`odbiorcy`,`terminPlatnosci`,`sposobPlatnosci`,`kolor`,`prom_interval`,`prom_dsb`,`blokada`,`uzasadnienie_blokady`,`podrodzaj`,`ustawianoStatusNiezrealizowania`,`powodNiezrealizowania`,`kwotaAktualnegoZamowienia`,`myStatus`,`paragon_printed`,`rodzajzm`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zamowienie value) {
        if (value.getOpngguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpngguid());
        }
        if (value.getKontrsymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKontrsymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getKontrguid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKontrguid());
        }
        if (value.getTowary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTowary());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlocaltime());
        }
        if (value.getAdresFV() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdresFV());
        }
        if (value.getAdres() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdres());
        }
        // The four int columns again. A Zamowienie whose ilepoz is 0 is stored without complaint,
        // but getAll and getNiezrealizowaneZamowienia2 skip it through their z.ilepoz > 0 test
        // unless paragon_printed is 2.
        stmt.bindLong(10, value.getRodzaj_klienta());
        stmt.bindLong(11, value.getPotw_drukuj_ceny());
        stmt.bindLong(12, value.getIlepoz());
        stmt.bindLong(13, value.getKolenosc());
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getUwagi() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUwagi());
        }
        if (value.getUwagiFV() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUwagiFV());
        }
        if (value.getUwagi_kontrah() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi_kontrah());
        }
        // zaleglosci again goes to ?19 by double. Because the column list puts uwagi_kontrah at
        // ?18, the constructor argument order cannot be used as a guide to this numbering.
        stmt.bindDouble(19, value.getZaleglosci());
        if (value.getTelefon() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTelefon());
        }
        if (value.getNrDok() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNrDok());
        }
        stmt.bindLong(22, value.getRodzaj());
        if (value.getStan_klatki() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStan_klatki());
        }
        if (value.getNip() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNip());
        }
        if (value.getOdbiorcy() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOdbiorcy());
        }
        if (value.getTerminPlatnosci() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTerminPlatnosci());
        }
        stmt.bindLong(27, value.getSposobPlatnosci());
        if (value.getKolor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKolor());
        }
        // prom_interval, prom_dsb and blokada are primitive ints (?29 to ?31). A value never set
        // on the entity is stored as 0, not NULL.
        stmt.bindLong(29, value.getProm_interval());
        stmt.bindLong(30, value.getProm_dsb());
        stmt.bindLong(31, value.getBlokada());
        if (value.getUzasadnienie_blokady() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUzasadnienie_blokady());
        }
        stmt.bindLong(33, value.getPodrodzaj());
        stmt.bindLong(34, value.getUstawianoStatusNiezrealizowania());
        stmt.bindLong(35, value.getPowodNiezrealizowania());
        stmt.bindDouble(36, value.getKwotaAktualnegoZamowienia());
        stmt.bindLong(37, value.getMyStatus());
        stmt.bindLong(38, value.getParagon_printed());
        stmt.bindLong(39, value.getRodzajzm());
        // These three trailing text columns complete the 42 values. The column count in
        // createQuery and the last bind index here must both stay at 42.
        if (value.getDb_info() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSqlError());
        }
      }
    };
    // Delete helper for delete(Zamowienie). handle() binds the entity and runs the statement, and
    // returns the number of rows removed, which delete() does not use.
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<Zamowienie>(__db) {
      @Override
      public String createQuery() {
        // Only opngguid identifies the row. If the entity's opngguid is null, the comparison
        // `opngguid = NULL` is never true in SQL, so nothing is deleted and no error is raised.
        return "DELETE FROM `Zamowienie` WHERE `opngguid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zamowienie value) {
        if (value.getOpngguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpngguid());
        }
      }
    };
    // Update helper for update(Zamowienie). It rewrites every column of the row whose opngguid
    // equals the entity's opngguid.
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<Zamowienie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement with an exception. Because
        // update() then skips setTransactionSuccessful, the whole transaction rolls back. The SET
        // list includes opngguid itself, which the entity sets to the same value used in the
        // WHERE, so the key is left unchanged.
        return "UPDATE OR ABORT `Zamowienie` SET `opngguid` = ?,`kontrsymbol` = ?,`nazwa` = ?,`kontrguid` = ?,`towary` = ?,`status` = ?,`alocaltime` = ?,`adresFV` = ?,`adres` = ?,`rodzaj_klienta` = ?,`potw_drukuj_ceny` = ?,`ilepoz` = ?,`kolenosc` = ?,`latitude` = ?,`longitude` = ?,`uwagi` = ?,`uwagiFV` = ?,`uwagi_kontrah` = ?,`zaleglosci` = ?,`telefon` = ?,`nrDok` = ?,`rodzaj` = ?,`stan_klatki` = ?,`nip` = ?,`odbiorcy` = ?,`terminPlatnosci` = ?,`sposobPlatnosci` = ?,`kolor` = ?,`prom_interval` = ?,`prom_dsb` = ?,`blokada` = ?,`uzasadnienie_blokady` = ?,`podrodzaj` = ?,`ustawianoStatusNiezrealizowania` = ?,`powodNiezrealizowania` = ?,`kwotaAktualnegoZamowienia` = ?,`myStatus` = ?,`paragon_printed` = ?,`rodzajzm` = ?,`db_info` = ?,`db_status` = ?,`sqlError` = ? WHERE `opngguid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zamowienie value) {
        if (value.getOpngguid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpngguid());
        }
        if (value.getKontrsymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKontrsymbol());
        }
        if (value.getNazwa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNazwa());
        }
        if (value.getKontrguid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKontrguid());
        }
        if (value.getTowary() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTowary());
        }
        // status is again bound with bindLong at ?6. The three adapters share this numbering
        // exactly, since all of them are built from the same 42-column order.
        stmt.bindLong(6, value.getStatus());
        if (value.getAlocaltime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlocaltime());
        }
        if (value.getAdresFV() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdresFV());
        }
        if (value.getAdres() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdres());
        }
        stmt.bindLong(10, value.getRodzaj_klienta());
        stmt.bindLong(11, value.getPotw_drukuj_ceny());
        stmt.bindLong(12, value.getIlepoz());
        stmt.bindLong(13, value.getKolenosc());
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getUwagi() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUwagi());
        }
        if (value.getUwagiFV() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUwagiFV());
        }
        if (value.getUwagi_kontrah() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUwagi_kontrah());
        }
        // zaleglosci at ?19 as a double, matching the insert adapters. A mismatch here would
        // silently put the value in the wrong column on update only.
        stmt.bindDouble(19, value.getZaleglosci());
        if (value.getTelefon() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTelefon());
        }
        if (value.getNrDok() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNrDok());
        }
        stmt.bindLong(22, value.getRodzaj());
        if (value.getStan_klatki() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStan_klatki());
        }
        if (value.getNip() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNip());
        }
        if (value.getOdbiorcy() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOdbiorcy());
        }
        if (value.getTerminPlatnosci() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTerminPlatnosci());
        }
        stmt.bindLong(27, value.getSposobPlatnosci());
        if (value.getKolor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKolor());
        }
        stmt.bindLong(29, value.getProm_interval());
        stmt.bindLong(30, value.getProm_dsb());
        stmt.bindLong(31, value.getBlokada());
        if (value.getUzasadnienie_blokady() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUzasadnienie_blokady());
        }
        stmt.bindLong(33, value.getPodrodzaj());
        stmt.bindLong(34, value.getUstawianoStatusNiezrealizowania());
        stmt.bindLong(35, value.getPowodNiezrealizowania());
        // kwotaAktualnegoZamowienia at ?36 is the second double column. Every other number column
        // in the table is bound as a long.
        stmt.bindDouble(36, value.getKwotaAktualnegoZamowienia());
        stmt.bindLong(37, value.getMyStatus());
        stmt.bindLong(38, value.getParagon_printed());
        stmt.bindLong(39, value.getRodzajzm());
        if (value.getDb_info() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSqlError());
        }
        // The WHERE value comes from the same getter as ?1. If the entity's opngguid is null, both
        // become NULL, no row matches, and the update changes nothing without raising an error.
        if (value.getOpngguid() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getOpngguid());
        }
      }
    };
    // Shared statement for deleteZamowienie. It is compiled once and reused through acquire and
    // release, so two calls running at the same moment may each get a separate statement rather
    // than sharing one.
    this.__preparedStmtOfDeleteZamowienie = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name refers to the same table as the adapters' `Zamowienie`,
        // because SQLite matches table names without regard to case.
        String _query = "DELETE FROM zamowienie where opngguid=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every accepted row is committed together
  // or none is if an exception escapes. Rows skipped by OR IGNORE do not count as failures, and
  // nothing tells the caller how many were written. An empty list opens and commits an empty
  // transaction.
  @Override
  public void insertAll(final List<Zamowienie> zamowienia) {
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction, before any database work starts.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The adapter loops over the list and reuses one bound statement per row. A null element or
      // a failure in a getter throws here, leaving the transaction unmarked.
      this.__insertIgnoreAdapter.insert(zamowienia);
      // Marks the transaction for commit. It is reached only if every insert above returned
      // normally.
      this.db.setTransactionSuccessful();
    } finally {
      // In a finally block so the transaction is always closed. Without setTransactionSuccessful
      // having run, endTransaction rolls back any rows already inserted in this call.
      this.db.endTransaction();
    }
  }

  // Writes a single order with replace-on-conflict semantics. Calling it twice with the same key
  // leaves one row holding the second call's values.
  @Override
  public void insert(final Zamowienie zamowienie) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Any exception here skips the commit below, and the finally block rolls back.
      this.__insertReplaceAdapter.insert(zamowienie);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Removes the row keyed by the entity's opngguid inside a transaction. Deleting an order that is
  // not stored is a quiet no-op, because the row count returned by handle is ignored.
  @Override
  public void delete(final Zamowienie zamowienie) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The row count is dropped, so the caller cannot tell whether a row was removed.
      this.__deletionAdapter.handle(zamowienie);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Overwrites the stored row in full. If no row has this opngguid, zero rows change and the
  // method returns normally. A constraint violation throws and the transaction is rolled back.
  @Override
  public void update(final Zamowienie zamowienie) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // For a missing key this affects zero rows and throws nothing. Use insert instead when the
      // row may not exist yet.
      this.__updateAdapter.handle(zamowienie);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Deletes by key without an entity. The statement is borrowed from the shared helper, bound, run
  // in a transaction and then handed back.
  @Override
  public void deleteZamowienie(final String opngguid) {
    this.db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one if that is already in use.
    // Every path through this method must reach release below, or later calls would compile a
    // fresh statement each time.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteZamowienie.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL. As with delete(), `opngguid = NULL` matches no row, so
    // deleteZamowienie(null) removes nothing.
    if (opngguid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, opngguid);
    }
    // The key is bound before the transaction starts. A failure while binding therefore leaves no
    // transaction to clean up.
    this.db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here, so 0 and
      // 1 look the same to the caller.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      // The transaction is ended first, then the statement is released, both in finally. This
      // keeps the borrowed statement from leaking when the delete throws.
      this.db.endTransaction();
      this.__preparedStmtOfDeleteZamowienie.release(_stmt);
    }
  }

  // Builds the query immediately but runs it only on subscription. The Maybe always emits a list,
  // empty if nothing matches, and never completes empty, since the callable never returns null.
  @Override
  public Maybe<List<Zamowienie>> getAll() {
    // SQL evaluates AND before OR, so this selects rows where (ilepoz > 0 and no Operacja with the
    // same kontrguid has rodzaj 0, 1 or 10 and myStatus = 0 and status = 0), or else
    // paragon_printed = 2. For example, a row with ilepoz 0, status 5 and paragon_printed 2 is
    // still returned. Results are sorted by kolenosc, lowest first.
    final String _sql = "SELECT * FROM zamowienie z where z.ilepoz > 0 AND not exists (select 1 from Operacja o where o.kontrguid = z.kontrguid and o.rodzaj in (0,1,10)) and (z.myStatus = 0 and z.status = 0) or z.paragon_printed = 2 order by z.kolenosc asc;";
    // Borrows a query holder from Room's shared pool with room for 0 arguments, since this SQL has
    // no placeholders. It is returned to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers all database work to subscription time and runs it on whatever scheduler
    // the caller subscribes on. Subscribing twice runs the SELECT twice against the same statement
    // object.
    return Maybe.fromCallable(new Callable<List<Zamowienie>>() {
      @Override
      public List<Zamowienie> call() throws Exception {
        // Runs the SELECT and returns a live cursor: the false flag asks for no in-memory copy and
        // null means no cancellation signal. The cursor must therefore be closed, which the
        // finally block does.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop rather than per row.
          // getColumnIndexOrThrow throws if a column is missing from the result, so renaming a
          // column without updating these strings fails at read time, not at build time.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // getCount gives the exact number of rows, so the list is sized up front and is not
          // regrown while rows are added.
          final List<Zamowienie> _result = new ArrayList<Zamowienie>(_cursor.getCount());
          // moveToNext starts before the first row and returns false once past the last. With zero
          // matching rows the loop body never runs and the empty list is returned.
          while(_cursor.moveToNext()) {
            final Zamowienie _item;
            final String _tmpOpngguid;
            // Text columns are checked with isNull first, so a NULL in the database becomes a null
            // String in the entity rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            // Int columns are read with getInt without a null check. On Android cursors a NULL
            // value read this way comes back as 0, so NULL and 0 cannot be told apart after
            // loading.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            // zaleglosci is read with getDouble, and a NULL here likewise comes back as 0.0.
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // The constructor takes 36 values in its own positional order, which is not the column
            // order: uwagi_kontrah is left out and zaleglosci follows uwagiFV directly. Swapping
            // two same-typed arguments here would compile yet store values in the wrong fields.
            _item = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            // The six values the constructor does not take are read after construction and applied
            // through setters. This one is the text column that in the table sits between uwagiFV
            // and zaleglosci.
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            _item.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            // myStatus is restored through a setter. getAll's filter on myStatus = 0 has already
            // been applied in SQL, so every item reaching this point that did not match through
            // paragon_printed = 2 holds 0 here.
            _item.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            // paragon_printed is restored through a setter as well. Rows with value 2 are the ones
            // that reach this list through the OR branch of the WHERE clause.
            _item.setParagon_printed(_tmpParagon_printed);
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
            // sqlError is the last of the six setter-restored fields. After it, the entity holds
            // all 42 column values.
            _item.setSqlError(_tmpSqlError);
            _result.add(_item);
          }
          // The list is returned while the cursor is still open. The finally block then closes the
          // cursor, and the returned objects do not depend on it.
          return _result;
        } finally {
          // Closes the cursor even when a column lookup or a getter throws, so a failed read does
          // not leave the cursor open.
          _cursor.close();
        }
      }

      // Returns the pooled query holder only when the callable object is garbage-collected, not
      // after each run. This keeps the statement usable for every resubscription of the returned
      // Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists orders whose customer has a matching Operacja. The result always comes as a list,
  // possibly empty, sorted by kolenosc.
  @Override
  public Maybe<List<Zamowienie>> getAllDone() {
    // A row qualifies when at least one Operacja row has the same kontrguid and rodzaj 0, 1 or 10.
    // This is the negation of one condition in getAll, but getAll also accepts paragon_printed =
    // 2, so a row with such an Operacja and paragon_printed 2 appears in both lists.
    final String _sql = "SELECT * FROM zamowienie z where exists (select 1 from Operacja o where o.kontrguid = z.kontrguid and o.rodzaj in (0,1,10)) order by z.kolenosc asc;";
    // Zero arguments again, because the SQL has no placeholders. The pooled holder lives until
    // finalize below runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zamowienie>>() {
      @Override
      public List<Zamowienie> call() throws Exception {
        // The query is issued only when this callable runs on subscription, so it sees the
        // Operacja rows present at that moment, not at method-call time.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The same 42 name lookups as in getAll. SELECT * returns every column of the table, so
          // a column added to the table does not break this step, but a renamed one does.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // The list is pre-sized from the row count of the cursor produced by this query alone.
          final List<Zamowienie> _result = new ArrayList<Zamowienie>(_cursor.getCount());
          // One Zamowienie is built per joined-filter row. The EXISTS test does not duplicate
          // rows, so a customer with three qualifying Operacja rows still yields each of its
          // orders once.
          while(_cursor.moveToNext()) {
            final Zamowienie _item;
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            // kolenosc is read back as an int. It is the same value the ORDER BY used, so the list
            // positions follow ascending kolenosc.
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // The constructor call repeats getAll's argument order exactly. Both must change
            // together if the Zamowienie constructor changes.
            _item = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            // Setter step for the field left out of the constructor. An item from this method
            // otherwise carries the same data it would carry from getAll.
            _item.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            _item.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            _item.setParagon_printed(_tmpParagon_printed);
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
            // Each built order is added in cursor order, which the ORDER BY clause fixes as
            // ascending kolenosc.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally also covers the case where building an item throws part way through
          // the rows.
          _cursor.close();
        }
      }

      // Releases this method's own pooled holder. Each call to getAllDone acquires a separate
      // holder, so each returned Maybe releases one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one order by key. It returns an empty Maybe when no row matches, and a Maybe with
  // that order otherwise.
  @Override
  public Maybe<Zamowienie> getZamowienie(final String opngguid) {
    final String _sql = "SELECT * FROM zamowienie where opngguid=?";
    // Borrows a pooled holder with room for 1 argument, matching the single placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound now, at call time, not at subscription. A null key binds NULL, which
    // matches no row, so getZamowienie(null) completes empty.
    if (opngguid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opngguid);
    }
    // The value type is a single Zamowienie, not a list, so "no row" has to be signalled by
    // returning null from the callable, which Maybe.fromCallable turns into completion without a
    // value.
    return Maybe.fromCallable(new Callable<Zamowienie>() {
      @Override
      public Zamowienie call() throws Exception {
        // The bound key travels with the statement captured here. Resubscribing reruns the lookup
        // with the same key and sees current table contents.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are again looked up by name. This method reads at most one row, but
          // the lookup cost is the same as for the list queries.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Declared final and assigned exactly once on each branch below: either the built entity
          // or null.
          final Zamowienie _result;
          // Only the first row is read. If more than one row had this opngguid, the rest would be
          // ignored, and without an ORDER BY which one comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            // status is read with getInt like the other int columns, so a stored NULL would show
            // up as 0 in the returned order.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // The single result is built with the same 36-argument constructor as the list
            // queries, followed by the six setters.
            _result = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            // uwagi_kontrah is applied right after construction, before the int and text setters,
            // so a failure here leaves _result half filled but never returned.
            _result.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            _result.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            _result.setParagon_printed(_tmpParagon_printed);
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
            // sqlError completes the entity. The object is returned only after all six setters
            // have run.
            _result.setSqlError(_tmpSqlError);
          } else {
            // No matching row. Returning null makes the Maybe complete with no value instead of
            // emitting.
            _result = null;
          }
          // The value may be null here, and that null signals the empty Maybe described above.
          return _result;
        } finally {
          // The cursor is closed whether the row existed, was missing, or reading it threw.
          _cursor.close();
        }
      }

      // Releases the one-argument holder, including the key bound in it, once the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists orders with powodNiezrealizowania 0 that have no Operacja tied to them by key. The list
  // comes back in no set order.
  @Override
  public Maybe<List<Zamowienie>> getNiezrealizowaneZamowienia() {
    // Unlike the other queries, this one matches Operacja by o.guid = z.opngguid, not by kontrguid
    // and rodzaj, so any Operacja whose guid equals the order key excludes it regardless of
    // rodzaj. With no ORDER BY, row order is whatever SQLite returns.
    final String _sql = "select * from zamowienie z where not exists (select o.guid from operacja o where o.guid = z.opngguid) and z.powodNiezrealizowania = 0";
    // No placeholders, so zero arguments. The holder is kept until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zamowienie>>() {
      @Override
      public List<Zamowienie> call() throws Exception {
        // This query reads only this order table plus a lookup into operacja (SQLite treats
        // Operacja and operacja as the same table), with no transaction, because a single SELECT
        // already sees one consistent snapshot.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Same name-based column mapping as the other list queries, so all five list methods
          // return fully populated entities.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Sized from getCount, as in the other list methods.
          final List<Zamowienie> _result = new ArrayList<Zamowienie>(_cursor.getCount());
          // Each qualifying row becomes one entity. Since powodNiezrealizowania = 0 is applied in
          // SQL, every item here reads that field back as 0 (or from a NULL column, which getInt
          // also reports as 0).
          while(_cursor.moveToNext()) {
            final Zamowienie _item;
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            // Because the filter is exactly 0, a row stored with any other reason code, such as 3,
            // is left out of this list.
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // Same constructor order as elsewhere. powodNiezrealizowania is the 34th argument
            // here.
            _item = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            // The setter step for uwagi_kontrah, required because the constructor has no parameter
            // for it.
            _item.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            _item.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            _item.setParagon_printed(_tmpParagon_printed);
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
          // Returns the possibly empty list. An empty result still emits a value rather than
          // completing empty.
          return _result;
        } finally {
          // The cursor is closed before the emitted list reaches the subscriber.
          _cursor.close();
        }
      }

      // Hands the zero-argument holder back to the pool once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getAll with an extra powodNiezrealizowania = 0 test and no sort. The OR at the end lets
  // paragon_printed = 2 rows through regardless of the other tests.
  @Override
  public Maybe<List<Zamowienie>> getNiezrealizowaneZamowienia2() {
    // AND binds tighter than OR, so this reads as (ilepoz > 0 and powodNiezrealizowania = 0 and no
    // Operacja with the same kontrguid and rodzaj 0, 1 or 10 and myStatus = 0 and status = 0), or
    // else paragon_printed = 2. A row with powodNiezrealizowania 3 and paragon_printed 2 is
    // therefore returned. There is no ORDER BY, so the order is not fixed.
    final String _sql = "SELECT * FROM zamowienie z where z.ilepoz > 0 and z.powodNiezrealizowania = 0 AND not exists (select 1 from Operacja o where o.kontrguid = z.kontrguid and o.rodzaj in (0,1,10)) and (z.myStatus = 0 and z.status = 0) or z.paragon_printed = 2";
    // Zero-argument holder, as in the other fixed queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zamowienie>>() {
      @Override
      public List<Zamowienie> call() throws Exception {
        // Runs on subscription. Two subscriptions at different times can return different lists if
        // rows or Operacja entries changed in between.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The same 42 lookups. The filters above only choose rows, and every returned row still
          // carries all columns.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // The list capacity matches the number of rows this query produced.
          final List<Zamowienie> _result = new ArrayList<Zamowienie>(_cursor.getCount());
          // Items are appended in the order the cursor yields them, which with no ORDER BY is not
          // guaranteed to follow kolenosc.
          while(_cursor.moveToNext()) {
            final Zamowienie _item;
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // Constructor call identical to the other methods. If paragon_printed is 2 the row may
            // still have ilepoz 0, and that 0 is passed through here unchanged.
            _item = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            _item.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            _item.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            // paragon_printed is restored by setter. Rows that entered only through the OR branch
            // read back 2 here.
            _item.setParagon_printed(_tmpParagon_printed);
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
          // Returns every qualifying order, as a list that may be empty.
          return _result;
        } finally {
          // As elsewhere, the cursor is closed on both normal and exceptional exit.
          _cursor.close();
        }
      }

      // Releases the pooled holder when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists every order whose ustawianoStatusNiezrealizowania equals 1. The result always comes as a
  // list, unsorted.
  @Override
  public Maybe<List<Zamowienie>> getNiewyslanePowodyNiezrealizowania() {
    // Only the exact value 1 matches. A row with 0 or 2 is excluded, and a NULL in this column
    // matches nothing. There is no ORDER BY and no other filter.
    final String _sql = "SELECT * FROM zamowienie where ustawianoStatusNiezrealizowania = 1";
    // No placeholders, so the pooled holder is taken with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Zamowienie>>() {
      @Override
      public List<Zamowienie> call() throws Exception {
        // The read happens on subscription, so rows whose flag was changed to something other than
        // 1 before then are no longer returned.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column lookups by name, identical to the other list queries, so entities from this
          // method are interchangeable with theirs.
          final int _cursorIndexOfOpngguid = CursorUtil.getColumnIndexOrThrow(_cursor, "opngguid");
          final int _cursorIndexOfKontrsymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrsymbol");
          final int _cursorIndexOfNazwa = CursorUtil.getColumnIndexOrThrow(_cursor, "nazwa");
          final int _cursorIndexOfKontrguid = CursorUtil.getColumnIndexOrThrow(_cursor, "kontrguid");
          final int _cursorIndexOfTowary = CursorUtil.getColumnIndexOrThrow(_cursor, "towary");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAlocaltime = CursorUtil.getColumnIndexOrThrow(_cursor, "alocaltime");
          final int _cursorIndexOfAdresFV = CursorUtil.getColumnIndexOrThrow(_cursor, "adresFV");
          final int _cursorIndexOfAdres = CursorUtil.getColumnIndexOrThrow(_cursor, "adres");
          final int _cursorIndexOfRodzajKlienta = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj_klienta");
          final int _cursorIndexOfPotwDrukujCeny = CursorUtil.getColumnIndexOrThrow(_cursor, "potw_drukuj_ceny");
          final int _cursorIndexOfIlepoz = CursorUtil.getColumnIndexOrThrow(_cursor, "ilepoz");
          final int _cursorIndexOfKolenosc = CursorUtil.getColumnIndexOrThrow(_cursor, "kolenosc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUwagi = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi");
          final int _cursorIndexOfUwagiFV = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagiFV");
          final int _cursorIndexOfUwagiKontrah = CursorUtil.getColumnIndexOrThrow(_cursor, "uwagi_kontrah");
          final int _cursorIndexOfZaleglosci = CursorUtil.getColumnIndexOrThrow(_cursor, "zaleglosci");
          final int _cursorIndexOfTelefon = CursorUtil.getColumnIndexOrThrow(_cursor, "telefon");
          final int _cursorIndexOfNrDok = CursorUtil.getColumnIndexOrThrow(_cursor, "nrDok");
          final int _cursorIndexOfRodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzaj");
          final int _cursorIndexOfStanKlatki = CursorUtil.getColumnIndexOrThrow(_cursor, "stan_klatki");
          final int _cursorIndexOfNip = CursorUtil.getColumnIndexOrThrow(_cursor, "nip");
          final int _cursorIndexOfOdbiorcy = CursorUtil.getColumnIndexOrThrow(_cursor, "odbiorcy");
          final int _cursorIndexOfTerminPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "terminPlatnosci");
          final int _cursorIndexOfSposobPlatnosci = CursorUtil.getColumnIndexOrThrow(_cursor, "sposobPlatnosci");
          final int _cursorIndexOfKolor = CursorUtil.getColumnIndexOrThrow(_cursor, "kolor");
          final int _cursorIndexOfPromInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_interval");
          final int _cursorIndexOfPromDsb = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_dsb");
          final int _cursorIndexOfBlokada = CursorUtil.getColumnIndexOrThrow(_cursor, "blokada");
          final int _cursorIndexOfUzasadnienieBlokady = CursorUtil.getColumnIndexOrThrow(_cursor, "uzasadnienie_blokady");
          final int _cursorIndexOfPodrodzaj = CursorUtil.getColumnIndexOrThrow(_cursor, "podrodzaj");
          final int _cursorIndexOfUstawianoStatusNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "ustawianoStatusNiezrealizowania");
          final int _cursorIndexOfPowodNiezrealizowania = CursorUtil.getColumnIndexOrThrow(_cursor, "powodNiezrealizowania");
          final int _cursorIndexOfKwotaAktualnegoZamowienia = CursorUtil.getColumnIndexOrThrow(_cursor, "kwotaAktualnegoZamowienia");
          final int _cursorIndexOfMyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "myStatus");
          final int _cursorIndexOfParagonPrinted = CursorUtil.getColumnIndexOrThrow(_cursor, "paragon_printed");
          final int _cursorIndexOfRodzajzm = CursorUtil.getColumnIndexOrThrow(_cursor, "rodzajzm");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Pre-sized from getCount, like the other lists.
          final List<Zamowienie> _result = new ArrayList<Zamowienie>(_cursor.getCount());
          // Builds one entity per flagged row. Every item here reads
          // ustawianoStatusNiezrealizowania back as 1.
          while(_cursor.moveToNext()) {
            final Zamowienie _item;
            final String _tmpOpngguid;
            if (_cursor.isNull(_cursorIndexOfOpngguid)) {
              _tmpOpngguid = null;
            } else {
              _tmpOpngguid = _cursor.getString(_cursorIndexOfOpngguid);
            }
            final String _tmpKontrsymbol;
            if (_cursor.isNull(_cursorIndexOfKontrsymbol)) {
              _tmpKontrsymbol = null;
            } else {
              _tmpKontrsymbol = _cursor.getString(_cursorIndexOfKontrsymbol);
            }
            final String _tmpNazwa;
            if (_cursor.isNull(_cursorIndexOfNazwa)) {
              _tmpNazwa = null;
            } else {
              _tmpNazwa = _cursor.getString(_cursorIndexOfNazwa);
            }
            final String _tmpKontrguid;
            if (_cursor.isNull(_cursorIndexOfKontrguid)) {
              _tmpKontrguid = null;
            } else {
              _tmpKontrguid = _cursor.getString(_cursorIndexOfKontrguid);
            }
            final String _tmpTowary;
            if (_cursor.isNull(_cursorIndexOfTowary)) {
              _tmpTowary = null;
            } else {
              _tmpTowary = _cursor.getString(_cursorIndexOfTowary);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAlocaltime;
            if (_cursor.isNull(_cursorIndexOfAlocaltime)) {
              _tmpAlocaltime = null;
            } else {
              _tmpAlocaltime = _cursor.getString(_cursorIndexOfAlocaltime);
            }
            final String _tmpAdresFV;
            if (_cursor.isNull(_cursorIndexOfAdresFV)) {
              _tmpAdresFV = null;
            } else {
              _tmpAdresFV = _cursor.getString(_cursorIndexOfAdresFV);
            }
            final String _tmpAdres;
            if (_cursor.isNull(_cursorIndexOfAdres)) {
              _tmpAdres = null;
            } else {
              _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
            }
            final int _tmpRodzaj_klienta;
            _tmpRodzaj_klienta = _cursor.getInt(_cursorIndexOfRodzajKlienta);
            final int _tmpPotw_drukuj_ceny;
            _tmpPotw_drukuj_ceny = _cursor.getInt(_cursorIndexOfPotwDrukujCeny);
            final int _tmpIlepoz;
            _tmpIlepoz = _cursor.getInt(_cursorIndexOfIlepoz);
            final int _tmpKolenosc;
            _tmpKolenosc = _cursor.getInt(_cursorIndexOfKolenosc);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpUwagi;
            if (_cursor.isNull(_cursorIndexOfUwagi)) {
              _tmpUwagi = null;
            } else {
              _tmpUwagi = _cursor.getString(_cursorIndexOfUwagi);
            }
            final String _tmpUwagiFV;
            if (_cursor.isNull(_cursorIndexOfUwagiFV)) {
              _tmpUwagiFV = null;
            } else {
              _tmpUwagiFV = _cursor.getString(_cursorIndexOfUwagiFV);
            }
            final double _tmpZaleglosci;
            _tmpZaleglosci = _cursor.getDouble(_cursorIndexOfZaleglosci);
            final String _tmpTelefon;
            if (_cursor.isNull(_cursorIndexOfTelefon)) {
              _tmpTelefon = null;
            } else {
              _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            }
            final String _tmpNrDok;
            if (_cursor.isNull(_cursorIndexOfNrDok)) {
              _tmpNrDok = null;
            } else {
              _tmpNrDok = _cursor.getString(_cursorIndexOfNrDok);
            }
            final int _tmpRodzaj;
            _tmpRodzaj = _cursor.getInt(_cursorIndexOfRodzaj);
            final String _tmpStan_klatki;
            if (_cursor.isNull(_cursorIndexOfStanKlatki)) {
              _tmpStan_klatki = null;
            } else {
              _tmpStan_klatki = _cursor.getString(_cursorIndexOfStanKlatki);
            }
            final String _tmpNip;
            if (_cursor.isNull(_cursorIndexOfNip)) {
              _tmpNip = null;
            } else {
              _tmpNip = _cursor.getString(_cursorIndexOfNip);
            }
            final String _tmpOdbiorcy;
            if (_cursor.isNull(_cursorIndexOfOdbiorcy)) {
              _tmpOdbiorcy = null;
            } else {
              _tmpOdbiorcy = _cursor.getString(_cursorIndexOfOdbiorcy);
            }
            final String _tmpTerminPlatnosci;
            if (_cursor.isNull(_cursorIndexOfTerminPlatnosci)) {
              _tmpTerminPlatnosci = null;
            } else {
              _tmpTerminPlatnosci = _cursor.getString(_cursorIndexOfTerminPlatnosci);
            }
            final int _tmpSposobPlatnosci;
            _tmpSposobPlatnosci = _cursor.getInt(_cursorIndexOfSposobPlatnosci);
            final String _tmpKolor;
            if (_cursor.isNull(_cursorIndexOfKolor)) {
              _tmpKolor = null;
            } else {
              _tmpKolor = _cursor.getString(_cursorIndexOfKolor);
            }
            final int _tmpProm_interval;
            _tmpProm_interval = _cursor.getInt(_cursorIndexOfPromInterval);
            final int _tmpProm_dsb;
            _tmpProm_dsb = _cursor.getInt(_cursorIndexOfPromDsb);
            final int _tmpBlokada;
            _tmpBlokada = _cursor.getInt(_cursorIndexOfBlokada);
            final String _tmpUzasadnienie_blokady;
            if (_cursor.isNull(_cursorIndexOfUzasadnienieBlokady)) {
              _tmpUzasadnienie_blokady = null;
            } else {
              _tmpUzasadnienie_blokady = _cursor.getString(_cursorIndexOfUzasadnienieBlokady);
            }
            final int _tmpPodrodzaj;
            _tmpPodrodzaj = _cursor.getInt(_cursorIndexOfPodrodzaj);
            final int _tmpUstawianoStatusNiezrealizowania;
            // The filtered column is read back like any other int, so each item holds the value 1
            // the WHERE clause required.
            _tmpUstawianoStatusNiezrealizowania = _cursor.getInt(_cursorIndexOfUstawianoStatusNiezrealizowania);
            final int _tmpPowodNiezrealizowania;
            _tmpPowodNiezrealizowania = _cursor.getInt(_cursorIndexOfPowodNiezrealizowania);
            final double _tmpKwotaAktualnegoZamowienia;
            _tmpKwotaAktualnegoZamowienia = _cursor.getDouble(_cursorIndexOfKwotaAktualnegoZamowienia);
            final int _tmpRodzajzm;
            _tmpRodzajzm = _cursor.getInt(_cursorIndexOfRodzajzm);
            // Same 36-argument constructor as elsewhere, with ustawianoStatusNiezrealizowania as
            // the 33rd argument.
            _item = new Zamowienie(_tmpOpngguid,_tmpKontrsymbol,_tmpNazwa,_tmpKontrguid,_tmpTowary,_tmpStatus,_tmpAlocaltime,_tmpAdresFV,_tmpAdres,_tmpRodzaj_klienta,_tmpPotw_drukuj_ceny,_tmpIlepoz,_tmpKolenosc,_tmpLatitude,_tmpLongitude,_tmpUwagi,_tmpUwagiFV,_tmpZaleglosci,_tmpTelefon,_tmpNrDok,_tmpRodzaj,_tmpStan_klatki,_tmpNip,_tmpOdbiorcy,_tmpTerminPlatnosci,_tmpSposobPlatnosci,_tmpKolor,_tmpProm_interval,_tmpProm_dsb,_tmpBlokada,_tmpUzasadnienie_blokady,_tmpPodrodzaj,_tmpUstawianoStatusNiezrealizowania,_tmpPowodNiezrealizowania,_tmpKwotaAktualnegoZamowienia,_tmpRodzajzm);
            final String _tmpUwagi_kontrah;
            if (_cursor.isNull(_cursorIndexOfUwagiKontrah)) {
              _tmpUwagi_kontrah = null;
            } else {
              _tmpUwagi_kontrah = _cursor.getString(_cursorIndexOfUwagiKontrah);
            }
            _item.setUwagi_kontrah(_tmpUwagi_kontrah);
            final int _tmpMyStatus;
            _tmpMyStatus = _cursor.getInt(_cursorIndexOfMyStatus);
            _item.setMyStatus(_tmpMyStatus);
            final int _tmpParagon_printed;
            _tmpParagon_printed = _cursor.getInt(_cursorIndexOfParagonPrinted);
            _item.setParagon_printed(_tmpParagon_printed);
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
            // Last setter, completing the entity before it is added to the list.
            _item.setSqlError(_tmpSqlError);
            _result.add(_item);
          }
          // The list is returned with every flagged order, or empty if none is flagged.
          return _result;
        } finally {
          // Cursor closed in finally, as in every read method.
          _cursor.close();
        }
      }

      // Releases the holder once this callable is collected, matching the acquire at the start of
      // the method.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no type converters are needed. Every column is read and written directly as text,
  // integer or floating point, so the returned list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
