/*
 * Defines the SQLite schema behind the Database class and hands out one DAO object per entity over
 * that schema. When the file is opened, the RoomOpenHelper delegate built in createOpenHelper does
 * the schema work. It creates the eighteen entity tables on a new file, drops and recreates them
 * on a destructive rebuild, and checks every table column by column after migrations. It also
 * wires up the invalidation tracker on each open. Every DAO getter builds its implementation
 * lazily, at most once, and passes this database to it, so all DAOs share one open helper, one
 * tracker and one lock. createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker, clearAllTables and the converter map each list the same tables or
 * DAOs, so a new entity has to be added to all of them together.
 */
package com.galvador.gd.Utils;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvador.gd.Data.GasDroid.DeviceLog;
import com.galvador.gd.Data.GasDroid.DeviceLogDeviceLogDao_Impl;
import com.galvador.gd.Data.GasDroid.GpsLog;
import com.galvador.gd.Data.GasDroid.GpsLogGpsLogDao_Impl;
import com.galvador.gd.Data.GasDroid.MainMenu;
import com.galvador.gd.Data.GasDroid.MainMenuMainMenuTaskDao_Impl;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.MenuTaskMenuTaskDao_Impl;
import com.galvador.gd.Data.GasDroid.Multibrand;
import com.galvador.gd.Data.GasDroid.MultibrandMultibrandDao_Impl;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.OperacjaOperacjaDao_Impl;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowania;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PowodReklamacjiPowodReklamacjiDao_Impl;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowaPozycjeMagazynowaDao_Impl;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.PozycjaOperacjiPozycjeOperacjiDao_Impl;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.RodzajDokumentuRodzajDokumentuDao_Impl;
import com.galvador.gd.Data.GasDroid.StawkaVat;
import com.galvador.gd.Data.GasDroid.StawkaVatStawkiVatDao_Impl;
import com.galvador.gd.Data.GasDroid.VatItem;
import com.galvador.gd.Data.GasDroid.VatItemVatItemDao_Impl;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.WyjazdWyjazdDao_Impl;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.ZalegloscZalegloscDao_Impl;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.ZamowienieZamowienieDao_Impl;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.Data.GasDroid.ZaplataZaplataDao_Impl;
import com.galvador.gd.Data.Login;
import com.galvador.gd.Data.LoginLoginDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: the abstract Database declares the DAO getters overridden at the
 * bottom, and the RoomDatabase hooks above them supply schema creation, validation, change
 * tracking and table clearing. The annotation only silences unchecked-cast and deprecation
 * warnings for this class and changes nothing at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cached Wyjazd DAO, null until wyjazdDao() first runs; volatile so that a thread reading it
  // outside the lock never sees a reference to a half-built object, which the double-checked
  // getter depends on.
  private volatile Wyjazd.WyjazdDao _wyjazdDao;

  // Lazy cache for zamowienieDao(); written once under the database lock and read without it
  // afterwards.
  private volatile Zamowienie.ZamowienieDao _zamowienieDao;

  // Lazy cache for pozycjeMagazynowaDao(); same volatile, write-once rule as the other DAO fields.
  private volatile PozycjaMagazynowa.PozycjeMagazynowaDao _pozycjeMagazynowaDao;

  // Lazy cache for loginDao(); null until first requested.
  private volatile Login.LoginDao _loginDao;

  // Lazy cache for pozycjeOperacjiDao(); written once under the database lock.
  private volatile PozycjaOperacji.PozycjeOperacjiDao _pozycjeOperacjiDao;

  // Lazy cache for powodNiezrealizowaniaDao(); null until first requested.
  private volatile PowodNiezrealizowania.PowodNiezrealizowaniaDao _powodNiezrealizowaniaDao;

  // Lazy cache for gpsLogDao(); written once under the database lock.
  private volatile GpsLog.GpsLogDao _gpsLogDao;

  // Lazy cache for vatItemDao(); null until first requested.
  private volatile VatItem.VatItemDao _vatItemDao;

  // Lazy cache for stawkiVatDao(); written once under the database lock.
  private volatile StawkaVat.StawkiVatDao _stawkiVatDao;

  // Lazy cache for operacjaDao(); null until first requested.
  private volatile Operacja.OperacjaDao _operacjaDao;

  // Lazy cache for multibrandDao(); written once under the database lock.
  private volatile Multibrand.MultibrandDao _multibrandDao;

  // Lazy cache for menuTaskDao(); null until first requested.
  private volatile MenuTask.MenuTaskDao _menuTaskDao;

  // Lazy cache for mainMenuTaskDao(); written once under the database lock.
  private volatile MainMenu.MainMenuTaskDao _mainMenuTaskDao;

  // Lazy cache for rodzajDokumentuDao(); null until first requested.
  private volatile RodzajDokumentu.RodzajDokumentuDao _rodzajDokumentuDao;

  // Lazy cache for zaplataDao(); written once under the database lock.
  private volatile Zaplata.ZaplataDao _zaplataDao;

  // Lazy cache for zalegloscDao(); null until first requested.
  private volatile Zaleglosc.ZalegloscDao _zalegloscDao;

  // Lazy cache for powodReklamacjiDao(); written once under the database lock.
  private volatile PowodReklamacji.PowodReklamacjiDao _powodReklamacjiDao;

  // Lazy cache for deviceLogDao(); null until first requested.
  private volatile DeviceLog.DeviceLogDao _deviceLogDao;

  // RoomDatabase calls this while setting itself up from the builder's configuration. It wraps the
  // schema delegate below in a RoomOpenHelper callback and asks the configured factory for the
  // real SupportSQLiteOpenHelper. Nothing is opened here; the delegate's methods run later, when
  // the helper first opens the file and SQLite reports whether it is new, older or current.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate carries schema version 104, which the open helper compares with the version
    // stored in the file to choose between create, upgrade or plain open. The two strings after
    // the delegate are identity hashes. On every open the helper reads room_master_table and
    // accepts the file only if the stored hash equals one of them, so the first string must stay
    // identical to the value inserted at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(104) {
      // Runs on an empty file, and again right after dropAllTables when the schema is rebuilt
      // destructively. Each statement uses IF NOT EXISTS, so a table that already exists with
      // different columns is silently kept; onValidateSchema, not this method, is what detects
      // that. TEXT primary keys are spelled NOT NULL because SQLite otherwise accepts NULL in a
      // key column that is not an integer rowid alias.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Wyjazd holds one row per guid. Every INTEGER and REAL column is NOT NULL with no
        // default, so an insert that leaves any of them unset fails with a constraint error. Every
        // TEXT column except the key may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Wyjazd` (`guid` TEXT NOT NULL, `data` TEXT, `nrrej` TEXT, `kierowca` TEXT, `areaguid` TEXT, `trasa` TEXT, `dzial` TEXT, `autoNrZS` INTEGER NOT NULL, `autoNrFV` INTEGER NOT NULL, `autoNrWZ` INTEGER NOT NULL, `min_wersja` TEXT, `formatNumeru` TEXT, `formatNumeruWZ` TEXT, `formatNumeruFV` TEXT, `formatNumeruZS` TEXT, `detal_kontrguid` TEXT, `limit_ilosc` INTEGER NOT NULL, `limit_wartosc` INTEGER NOT NULL, `licznik_s` INTEGER NOT NULL, `send_retry` INTEGER NOT NULL, `licznik_e` INTEGER NOT NULL, `kasaBO` REAL NOT NULL, `poziom_upr` INTEGER NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`guid`))");
        // Zamowienie is keyed by opngguid alone, with 42 columns in all. Coordinates are stored as
        // nullable TEXT here, whereas gpslog stores lat and lon as REAL NOT NULL, so the two
        // tables cannot be compared numerically in SQL without a cast.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zamowienie` (`opngguid` TEXT NOT NULL, `kontrsymbol` TEXT, `nazwa` TEXT, `kontrguid` TEXT, `towary` TEXT, `status` INTEGER NOT NULL, `alocaltime` TEXT, `adresFV` TEXT, `adres` TEXT, `rodzaj_klienta` INTEGER NOT NULL, `potw_drukuj_ceny` INTEGER NOT NULL, `ilepoz` INTEGER NOT NULL, `kolenosc` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `uwagi` TEXT, `uwagiFV` TEXT, `uwagi_kontrah` TEXT, `zaleglosci` REAL NOT NULL, `telefon` TEXT, `nrDok` TEXT, `rodzaj` INTEGER NOT NULL, `stan_klatki` TEXT, `nip` TEXT, `odbiorcy` TEXT, `terminPlatnosci` TEXT, `sposobPlatnosci` INTEGER NOT NULL, `kolor` TEXT, `prom_interval` INTEGER NOT NULL, `prom_dsb` INTEGER NOT NULL, `blokada` INTEGER NOT NULL, `uzasadnienie_blokady` TEXT, `podrodzaj` INTEGER NOT NULL, `ustawianoStatusNiezrealizowania` INTEGER NOT NULL, `powodNiezrealizowania` INTEGER NOT NULL, `kwotaAktualnegoZamowienia` REAL NOT NULL, `myStatus` INTEGER NOT NULL, `paragon_printed` INTEGER NOT NULL, `rodzajzm` INTEGER NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`opngguid`))");
        // Login is keyed by Session_GUID. Administrator, IS_Warning, err_logon_count and
        // logon_tries are declared REAL NOT NULL. The declared type is part of what
        // onValidateSchema compares, so changing any of them to INTEGER needs a migration that
        // rebuilds this table as well as an edit to the expected column map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Login` (`Session_GUID` TEXT NOT NULL, `Administrator` REAL NOT NULL, `GUID` TEXT, `IS_Warning` REAL NOT NULL, `KontrGUID` TEXT, `LAST_MSG` TEXT, `MSG_LONG` TEXT, `Msg` TEXT, `Msg_Warning` TEXT, `NazwiskoImiona` TEXT, `STATUS` TEXT, `User_account_Type` INTEGER NOT NULL, `Verify_OK` INTEGER NOT NULL, `Verify_Status` TEXT, `Verify_Status_All` TEXT, `err_logon_count` REAL NOT NULL, `log_USER` TEXT, `log_USER_GUID` TEXT, `logon_tries` REAL NOT NULL, `_MSG` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`Session_GUID`))");
        // PozycjaOperacji is keyed by zmpoguid. Its opngguid column is a plain nullable TEXT with
        // no foreign key to Zamowienie, so SQLite enforces no link between the two tables and
        // deleting a Zamowienie row leaves these rows in place. ilosc_pozostala is TEXT while
        // ilosc and ilosc_zam are INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PozycjaOperacji` (`zmpoguid` TEXT NOT NULL, `oppoguid` TEXT, `idntowr` TEXT, `towar` TEXT, `opngguid` TEXT, `ilosc` INTEGER NOT NULL, `ilosc_zam` INTEGER NOT NULL, `ilosc_pozostala` TEXT, `obcebutle` INTEGER NOT NULL, `obcebutle_platne` INTEGER NOT NULL, `cenabrt` REAL NOT NULL, `cena` REAL NOT NULL, `wartosc` REAL NOT NULL, `wartvat` REAL NOT NULL, `wartbrt` REAL NOT NULL, `idnvat` INTEGER NOT NULL, `stawkaVAT` REAL NOT NULL, `uwagi` TEXT, `rodzaj` INTEGER NOT NULL, `podrodzaj` INTEGER NOT NULL, `powod_niezrealizowania` INTEGER NOT NULL, `cena_minimalna` REAL NOT NULL, `alocaltime` TEXT, `kolor` INTEGER NOT NULL, `status` INTEGER NOT NULL, `butlePromocyjne` INTEGER NOT NULL, `nrseryjny` TEXT, `powod_rekl` INTEGER NOT NULL, `gaz_luzem` INTEGER NOT NULL, `ilosc_L_do_przeliczen` REAL NOT NULL, `extra1` TEXT, `extra2` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`zmpoguid`))");
        // PowodNiezrealizowania is keyed by the TEXT column Value, while
        // Zamowienie.powodNiezrealizowania and PozycjaOperacji.powod_niezrealizowania are INTEGER.
        // No constraint relates them, so any matching between them is up to the code that reads
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PowodNiezrealizowania` (`Value` TEXT NOT NULL, `DisplayValue` TEXT, `ParamExtra` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`Value`))");
        // PozycjaMagazynowa is keyed by idntowr, the same column name that PozycjaOperacji carries
        // as a nullable, unconstrained TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PozycjaMagazynowa` (`idntowr` TEXT NOT NULL, `symbol` TEXT, `nazwa` TEXT, `sort` TEXT, `iloscBO` INTEGER NOT NULL, `usluga` INTEGER NOT NULL, `wyroznik` TEXT, `iloscMM` INTEGER NOT NULL, `vat` INTEGER NOT NULL, `ilosc_p` INTEGER NOT NULL, `ilosc_r` INTEGER NOT NULL, `waga` INTEGER NOT NULL, `butla_podstawowa` TEXT, `butla_podstawowa_guid` TEXT, `butla` INTEGER NOT NULL, `ilosc_wymiana` INTEGER NOT NULL, `ilosc_kupiona` INTEGER NOT NULL, `gaz_luzem` INTEGER NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`idntowr`))");
        // gpslog is the only table with a lowercase name. SQLite matches table names
        // case-insensitively, but the drop, validation, tracker and delete code all spell it in
        // lowercase, and keeping that spelling keeps the validation message and tracker name
        // consistent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gpslog` (`guid` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` TEXT, PRIMARY KEY(`guid`))");
        // VatItem's only key is an INTEGER column declared through PRIMARY KEY(`idnvat`), so
        // SQLite uses idnvat as the rowid and lookups by it use the table's own b-tree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VatItem` (`idnvat` INTEGER NOT NULL, `brutto` REAL NOT NULL, `vat` REAL NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`idnvat`))");
        // Operacja is keyed by guid. kontrguid and wyjazdguid are unconstrained TEXT. VatTable,
        // pozycje, zaplataZa and wydruk are nullable TEXT whose content format is decided by the
        // code that writes them, not by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Operacja` (`guid` TEXT NOT NULL, `rodzaj` INTEGER NOT NULL, `podrodzaj` INTEGER NOT NULL, `datawystaw` TEXT, `datasprzed` TEXT, `dataplatnosci` TEXT, `sposobplatn` INTEGER NOT NULL, `nrdokfin` TEXT, `nr` INTEGER NOT NULL, `zaplacono` REAL NOT NULL, `kontrguid` TEXT, `wyjazdguid` TEXT, `opis` TEXT, `myStatus` INTEGER NOT NULL, `wymieniono_butle` INTEGER NOT NULL, `paragon_printed` INTEGER NOT NULL, `paragon_printed_send` INTEGER NOT NULL, `VatTable` TEXT, `pozycje` TEXT, `zaplataZa` TEXT, `wydruk` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`guid`))");
        // StawkaVat is keyed by the INTEGER column ID, which becomes the rowid. value is REAL NOT
        // NULL and IDFiskalny is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StawkaVat` (`ID` INTEGER NOT NULL, `shortname` TEXT, `value` REAL NOT NULL, `IDFiskalny` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`ID`))");
        // Multibrand has only its key symbol and the three nullable columns db_info, db_status and
        // sqlError, so a row carries little beyond its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Multibrand` (`symbol` TEXT NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`symbol`))");
        // MenuTask is keyed by ID. parentID is INTEGER NOT NULL without a foreign key, so SQLite
        // accepts any number there, including one that matches no ID in the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuTask` (`ID` INTEGER NOT NULL, `parentID` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `label` TEXT, `paramName` TEXT, `paramType` TEXT, `param_min` INTEGER NOT NULL, `param_max` INTEGER NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`ID`))");
        // RodzajDokumentu has a composite key in the order (rodzaj, podrodzaj). For example, rows
        // (1, 0) and (1, 1) can coexist, but inserting a second (1, 0) violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RodzajDokumentu` (`rodzaj` INTEGER NOT NULL, `podrodzaj` INTEGER NOT NULL, `nazwa` TEXT, `Ma_Kontrahenta` INTEGER NOT NULL, `przychod` INTEGER NOT NULL, `kasa` INTEGER NOT NULL, `opis` TEXT, `param1` TEXT, `param2` TEXT, `param3` TEXT, `param4` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`rodzaj`, `podrodzaj`))");
        // Zaplata has just three columns and, unlike most tables here, no db_info, db_status or
        // sqlError.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zaplata` (`guid` TEXT NOT NULL, `kwota` REAL NOT NULL, `nrDok` TEXT, PRIMARY KEY(`guid`))");
        // Zaleglosc is keyed by (guid, nrdokfin), so one guid can appear in several rows as long
        // as each has a different nrdokfin. For example, (g, "A") and (g, "B") are distinct rows.
        // Its rodzaj column is TEXT, while the rodzaj columns of Zamowienie, PozycjaOperacji,
        // Operacja and RodzajDokumentu are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zaleglosc` (`guid` TEXT NOT NULL, `kontrguid` TEXT, `nrdokfin` TEXT NOT NULL, `datawystaw` TEXT, `dataplatnosci` TEXT, `rozliczono` REAL NOT NULL, `pozostalo` REAL NOT NULL, `STATUS` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `rodzaj` TEXT, `aktualna` INTEGER NOT NULL, PRIMARY KEY(`guid`, `nrdokfin`))");
        // PowodReklamacji is keyed by the INTEGER column klucz, which becomes the rowid. valuex is
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PowodReklamacji` (`klucz` INTEGER NOT NULL, `valuex` TEXT, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`klucz`))");
        // MainMenu is keyed by ID. The Color_BG and Color_FG columns are stored as nullable TEXT,
        // so any parsing of them happens outside SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainMenu` (`ID` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `Descr_Short` TEXT, `Color_BG` TEXT, `Color_FG` TEXT, `Descr_Long` TEXT, `isMainMenu` INTEGER NOT NULL, `db_info` TEXT, `db_status` TEXT, `sqlError` TEXT, PRIMARY KEY(`ID`))");
        // DeviceLog has four columns keyed by guid and, like gpslog and Zaplata, none of the
        // db_info, db_status or sqlError columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceLog` (`guid` TEXT NOT NULL, `time` TEXT, `log` TEXT, `tag` TEXT, PRIMARY KEY(`guid`))");
        // room_master_table stores the identity hash the open helper checks on every open. It is
        // not an entity table, so it appears in no drop, delete, validation or tracker list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Written in the same run that creates the tables, using the same string passed as the
        // first hash to RoomOpenHelper. INSERT OR REPLACE on a fixed id keeps exactly one row, so
        // recreating the schema after a destructive rebuild overwrites the stored hash instead of
        // adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '614174e47fb27183d7593e89d02b5258')");
      }

      // Used when the helper rebuilds the schema destructively, and followed by createAllTables.
      // room_master_table is not dropped here; its single row is overwritten when the tables are
      // created again.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The drop order is free because no table declares a foreign key, so none depends on
        // another.
        _db.execSQL("DROP TABLE IF EXISTS `Wyjazd`");
        _db.execSQL("DROP TABLE IF EXISTS `Zamowienie`");
        _db.execSQL("DROP TABLE IF EXISTS `Login`");
        _db.execSQL("DROP TABLE IF EXISTS `PozycjaOperacji`");
        _db.execSQL("DROP TABLE IF EXISTS `PowodNiezrealizowania`");
        _db.execSQL("DROP TABLE IF EXISTS `PozycjaMagazynowa`");
        _db.execSQL("DROP TABLE IF EXISTS `gpslog`");
        _db.execSQL("DROP TABLE IF EXISTS `VatItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Operacja`");
        _db.execSQL("DROP TABLE IF EXISTS `StawkaVat`");
        _db.execSQL("DROP TABLE IF EXISTS `Multibrand`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuTask`");
        _db.execSQL("DROP TABLE IF EXISTS `RodzajDokumentu`");
        _db.execSQL("DROP TABLE IF EXISTS `Zaplata`");
        _db.execSQL("DROP TABLE IF EXISTS `Zaleglosc`");
        _db.execSQL("DROP TABLE IF EXISTS `PowodReklamacji`");
        _db.execSQL("DROP TABLE IF EXISTS `MainMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceLog`");
        // mCallbacks is RoomDatabase's list of builder callbacks and is null when none were added.
        // Each callback hears about the data loss only after every table has already been dropped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the loop visits the callbacks registered
          // when the drops finished.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called only when the file is new, after createAllTables has run, so each builder callback
      // can seed or inspect empty tables. An existing file never reaches this method.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, after any create or migration has finished.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Publishes the connection to RoomDatabase's mDatabase first, so the tracker setup and the
        // callbacks below work against an open database.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection before any user
        // callback runs, so a query or write made from onOpen already goes through a ready
        // tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called just before migration steps run. It drops any full-text search sync triggers so
      // migrations act on plain tables; createAllTables makes no full-text tables, so on this
      // schema there is normally nothing to drop.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: there are no full-text triggers or views in this schema that would need to be
      // restored after migrations.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // The helper calls this after running migrations and rejects the file with the returned
      // message when the result is invalid. The method walks the tables in createAllTables order.
      // For each one it builds the expected TableInfo from a column map and empty foreign key and
      // index sets, then compares it with what TableInfo.read finds in the file. The first
      // mismatch returns at once, so later tables go unchecked and the message names only that one
      // table.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Each Column gives a name, declared type, notNull flag, position in the primary key (0
        // means not in the key), expected default (null means none) and origin. For example, guid
        // is ("TEXT", notNull true, position 1) and data is ("TEXT", false, 0). The map capacity
        // of 26 equals the column count and only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsWyjazd = new HashMap<String, TableInfo.Column>(26);
        _columnsWyjazd.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("nrrej", new TableInfo.Column("nrrej", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("kierowca", new TableInfo.Column("kierowca", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("areaguid", new TableInfo.Column("areaguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("trasa", new TableInfo.Column("trasa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("dzial", new TableInfo.Column("dzial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("autoNrZS", new TableInfo.Column("autoNrZS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("autoNrFV", new TableInfo.Column("autoNrFV", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("autoNrWZ", new TableInfo.Column("autoNrWZ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("min_wersja", new TableInfo.Column("min_wersja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("formatNumeru", new TableInfo.Column("formatNumeru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("formatNumeruWZ", new TableInfo.Column("formatNumeruWZ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("formatNumeruFV", new TableInfo.Column("formatNumeruFV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("formatNumeruZS", new TableInfo.Column("formatNumeruZS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("detal_kontrguid", new TableInfo.Column("detal_kontrguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("limit_ilosc", new TableInfo.Column("limit_ilosc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("limit_wartosc", new TableInfo.Column("limit_wartosc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("licznik_s", new TableInfo.Column("licznik_s", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("send_retry", new TableInfo.Column("send_retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("licznik_e", new TableInfo.Column("licznik_e", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("kasaBO", new TableInfo.Column("kasaBO", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("poziom_upr", new TableInfo.Column("poziom_upr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWyjazd.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets assert that Wyjazd has no foreign keys and no indices. TableInfo.equals
        // compares these as well, so a migration that adds an index here without listing it in
        // this set makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWyjazd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWyjazd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWyjazd = new TableInfo("Wyjazd", _columnsWyjazd, _foreignKeysWyjazd, _indicesWyjazd);
        // TableInfo.read describes the table as it exists in the open file. A table that is
        // missing yields no columns and therefore never equals the expected description.
        final TableInfo _existingWyjazd = TableInfo.read(_db, "Wyjazd");
        // On a mismatch, the message gives the table name, then the entity class in parentheses,
        // then the expected and found descriptions one after the other, so the two column lists
        // can be compared by eye.
        if (!_infoWyjazd.equals(_existingWyjazd)) {
          return new RoomOpenHelper.ValidationResult(false, "Wyjazd(com.galvador.gd.Data.GasDroid.Wyjazd).\n"
                  + " Expected:\n" + _infoWyjazd + "\n"
                  + " Found:\n" + _existingWyjazd);
        }
        // Zamowienie expects exactly 42 columns with opngguid alone as key. If a migration added a
        // 43rd column with ALTER TABLE, the found map would hold 43 entries, equals would fail,
        // and the message would name Zamowienie.
        final HashMap<String, TableInfo.Column> _columnsZamowienie = new HashMap<String, TableInfo.Column>(42);
        _columnsZamowienie.put("opngguid", new TableInfo.Column("opngguid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("kontrsymbol", new TableInfo.Column("kontrsymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("nazwa", new TableInfo.Column("nazwa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("kontrguid", new TableInfo.Column("kontrguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("towary", new TableInfo.Column("towary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("alocaltime", new TableInfo.Column("alocaltime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("adresFV", new TableInfo.Column("adresFV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("adres", new TableInfo.Column("adres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("rodzaj_klienta", new TableInfo.Column("rodzaj_klienta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("potw_drukuj_ceny", new TableInfo.Column("potw_drukuj_ceny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("ilepoz", new TableInfo.Column("ilepoz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("kolenosc", new TableInfo.Column("kolenosc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("uwagi", new TableInfo.Column("uwagi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("uwagiFV", new TableInfo.Column("uwagiFV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("uwagi_kontrah", new TableInfo.Column("uwagi_kontrah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("zaleglosci", new TableInfo.Column("zaleglosci", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("telefon", new TableInfo.Column("telefon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("nrDok", new TableInfo.Column("nrDok", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("rodzaj", new TableInfo.Column("rodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("stan_klatki", new TableInfo.Column("stan_klatki", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("nip", new TableInfo.Column("nip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("odbiorcy", new TableInfo.Column("odbiorcy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("terminPlatnosci", new TableInfo.Column("terminPlatnosci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("sposobPlatnosci", new TableInfo.Column("sposobPlatnosci", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("kolor", new TableInfo.Column("kolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("prom_interval", new TableInfo.Column("prom_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("prom_dsb", new TableInfo.Column("prom_dsb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("blokada", new TableInfo.Column("blokada", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("uzasadnienie_blokady", new TableInfo.Column("uzasadnienie_blokady", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("podrodzaj", new TableInfo.Column("podrodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("ustawianoStatusNiezrealizowania", new TableInfo.Column("ustawianoStatusNiezrealizowania", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("powodNiezrealizowania", new TableInfo.Column("powodNiezrealizowania", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("kwotaAktualnegoZamowienia", new TableInfo.Column("kwotaAktualnegoZamowienia", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("myStatus", new TableInfo.Column("myStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("paragon_printed", new TableInfo.Column("paragon_printed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("rodzajzm", new TableInfo.Column("rodzajzm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZamowienie.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZamowienie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZamowienie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZamowienie = new TableInfo("Zamowienie", _columnsZamowienie, _foreignKeysZamowienie, _indicesZamowienie);
        final TableInfo _existingZamowienie = TableInfo.read(_db, "Zamowienie");
        if (!_infoZamowienie.equals(_existingZamowienie)) {
          return new RoomOpenHelper.ValidationResult(false, "Zamowienie(com.galvador.gd.Data.GasDroid.Zamowienie).\n"
                  + " Expected:\n" + _infoZamowienie + "\n"
                  + " Found:\n" + _existingZamowienie);
        }
        // Login expects 23 columns. Administrator, IS_Warning, err_logon_count and logon_tries
        // must be found with REAL type and notNull set. A file where one of them was created as
        // INTEGER would fail here even though the column name matches.
        final HashMap<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(23);
        _columnsLogin.put("Session_GUID", new TableInfo.Column("Session_GUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Administrator", new TableInfo.Column("Administrator", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("GUID", new TableInfo.Column("GUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("IS_Warning", new TableInfo.Column("IS_Warning", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("KontrGUID", new TableInfo.Column("KontrGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("LAST_MSG", new TableInfo.Column("LAST_MSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("MSG_LONG", new TableInfo.Column("MSG_LONG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Msg", new TableInfo.Column("Msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Msg_Warning", new TableInfo.Column("Msg_Warning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("NazwiskoImiona", new TableInfo.Column("NazwiskoImiona", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("User_account_Type", new TableInfo.Column("User_account_Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Verify_OK", new TableInfo.Column("Verify_OK", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Verify_Status", new TableInfo.Column("Verify_Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("Verify_Status_All", new TableInfo.Column("Verify_Status_All", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("err_logon_count", new TableInfo.Column("err_logon_count", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("log_USER", new TableInfo.Column("log_USER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("log_USER_GUID", new TableInfo.Column("log_USER_GUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("logon_tries", new TableInfo.Column("logon_tries", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("_MSG", new TableInfo.Column("_MSG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("Login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        final TableInfo _existingLogin = TableInfo.read(_db, "Login");
        if (!_infoLogin.equals(_existingLogin)) {
          return new RoomOpenHelper.ValidationResult(false, "Login(com.galvador.gd.Data.Login).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        // PozycjaOperacji expects 35 columns keyed by zmpoguid. The column types here must follow
        // createAllTables exactly, including TEXT for ilosc_pozostala and REAL for the price and
        // value columns.
        final HashMap<String, TableInfo.Column> _columnsPozycjaOperacji = new HashMap<String, TableInfo.Column>(35);
        _columnsPozycjaOperacji.put("zmpoguid", new TableInfo.Column("zmpoguid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("oppoguid", new TableInfo.Column("oppoguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("idntowr", new TableInfo.Column("idntowr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("towar", new TableInfo.Column("towar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("opngguid", new TableInfo.Column("opngguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("ilosc", new TableInfo.Column("ilosc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("ilosc_zam", new TableInfo.Column("ilosc_zam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("ilosc_pozostala", new TableInfo.Column("ilosc_pozostala", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("obcebutle", new TableInfo.Column("obcebutle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("obcebutle_platne", new TableInfo.Column("obcebutle_platne", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("cenabrt", new TableInfo.Column("cenabrt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("cena", new TableInfo.Column("cena", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("wartosc", new TableInfo.Column("wartosc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("wartvat", new TableInfo.Column("wartvat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("wartbrt", new TableInfo.Column("wartbrt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("idnvat", new TableInfo.Column("idnvat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("stawkaVAT", new TableInfo.Column("stawkaVAT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("uwagi", new TableInfo.Column("uwagi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("rodzaj", new TableInfo.Column("rodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("podrodzaj", new TableInfo.Column("podrodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("powod_niezrealizowania", new TableInfo.Column("powod_niezrealizowania", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("cena_minimalna", new TableInfo.Column("cena_minimalna", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("alocaltime", new TableInfo.Column("alocaltime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("kolor", new TableInfo.Column("kolor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("butlePromocyjne", new TableInfo.Column("butlePromocyjne", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("nrseryjny", new TableInfo.Column("nrseryjny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("powod_rekl", new TableInfo.Column("powod_rekl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("gaz_luzem", new TableInfo.Column("gaz_luzem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("ilosc_L_do_przeliczen", new TableInfo.Column("ilosc_L_do_przeliczen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaOperacji.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPozycjaOperacji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPozycjaOperacji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPozycjaOperacji = new TableInfo("PozycjaOperacji", _columnsPozycjaOperacji, _foreignKeysPozycjaOperacji, _indicesPozycjaOperacji);
        final TableInfo _existingPozycjaOperacji = TableInfo.read(_db, "PozycjaOperacji");
        if (!_infoPozycjaOperacji.equals(_existingPozycjaOperacji)) {
          return new RoomOpenHelper.ValidationResult(false, "PozycjaOperacji(com.galvador.gd.Data.GasDroid.PozycjaOperacji).\n"
                  + " Expected:\n" + _infoPozycjaOperacji + "\n"
                  + " Found:\n" + _existingPozycjaOperacji);
        }
        // PowodNiezrealizowania expects six columns, with the TEXT column Value as the sole key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsPowodNiezrealizowania = new HashMap<String, TableInfo.Column>(6);
        _columnsPowodNiezrealizowania.put("Value", new TableInfo.Column("Value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodNiezrealizowania.put("DisplayValue", new TableInfo.Column("DisplayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodNiezrealizowania.put("ParamExtra", new TableInfo.Column("ParamExtra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodNiezrealizowania.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodNiezrealizowania.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodNiezrealizowania.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowodNiezrealizowania = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPowodNiezrealizowania = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowodNiezrealizowania = new TableInfo("PowodNiezrealizowania", _columnsPowodNiezrealizowania, _foreignKeysPowodNiezrealizowania, _indicesPowodNiezrealizowania);
        final TableInfo _existingPowodNiezrealizowania = TableInfo.read(_db, "PowodNiezrealizowania");
        if (!_infoPowodNiezrealizowania.equals(_existingPowodNiezrealizowania)) {
          return new RoomOpenHelper.ValidationResult(false, "PowodNiezrealizowania(com.galvador.gd.Data.GasDroid.PowodNiezrealizowania).\n"
                  + " Expected:\n" + _infoPowodNiezrealizowania + "\n"
                  + " Found:\n" + _existingPowodNiezrealizowania);
        }
        // PozycjaMagazynowa expects 21 columns keyed by idntowr. Every INTEGER column here is
        // expected with notNull set, matching the NOT NULL declarations in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPozycjaMagazynowa = new HashMap<String, TableInfo.Column>(21);
        _columnsPozycjaMagazynowa.put("idntowr", new TableInfo.Column("idntowr", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("nazwa", new TableInfo.Column("nazwa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("iloscBO", new TableInfo.Column("iloscBO", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("usluga", new TableInfo.Column("usluga", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("wyroznik", new TableInfo.Column("wyroznik", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("iloscMM", new TableInfo.Column("iloscMM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("vat", new TableInfo.Column("vat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("ilosc_p", new TableInfo.Column("ilosc_p", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("ilosc_r", new TableInfo.Column("ilosc_r", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("waga", new TableInfo.Column("waga", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("butla_podstawowa", new TableInfo.Column("butla_podstawowa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("butla_podstawowa_guid", new TableInfo.Column("butla_podstawowa_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("butla", new TableInfo.Column("butla", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("ilosc_wymiana", new TableInfo.Column("ilosc_wymiana", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("ilosc_kupiona", new TableInfo.Column("ilosc_kupiona", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("gaz_luzem", new TableInfo.Column("gaz_luzem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPozycjaMagazynowa.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPozycjaMagazynowa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPozycjaMagazynowa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPozycjaMagazynowa = new TableInfo("PozycjaMagazynowa", _columnsPozycjaMagazynowa, _foreignKeysPozycjaMagazynowa, _indicesPozycjaMagazynowa);
        final TableInfo _existingPozycjaMagazynowa = TableInfo.read(_db, "PozycjaMagazynowa");
        if (!_infoPozycjaMagazynowa.equals(_existingPozycjaMagazynowa)) {
          return new RoomOpenHelper.ValidationResult(false, "PozycjaMagazynowa(com.galvador.gd.Data.GasDroid.PozycjaMagazynowa).\n"
                  + " Expected:\n" + _infoPozycjaMagazynowa + "\n"
                  + " Found:\n" + _existingPozycjaMagazynowa);
        }
        // gpslog expects four columns. lat and lon must be REAL and not null, and the table is
        // looked up and reported under its lowercase name.
        final HashMap<String, TableInfo.Column> _columnsGpslog = new HashMap<String, TableInfo.Column>(4);
        _columnsGpslog.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpslog.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpslog.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpslog.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpslog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpslog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGpslog = new TableInfo("gpslog", _columnsGpslog, _foreignKeysGpslog, _indicesGpslog);
        final TableInfo _existingGpslog = TableInfo.read(_db, "gpslog");
        if (!_infoGpslog.equals(_existingGpslog)) {
          return new RoomOpenHelper.ValidationResult(false, "gpslog(com.galvador.gd.Data.GasDroid.GpsLog).\n"
                  + " Expected:\n" + _infoGpslog + "\n"
                  + " Found:\n" + _existingGpslog);
        }
        // VatItem expects six columns with the INTEGER column idnvat as the key. brutto and vat
        // are expected as REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVatItem = new HashMap<String, TableInfo.Column>(6);
        _columnsVatItem.put("idnvat", new TableInfo.Column("idnvat", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVatItem.put("brutto", new TableInfo.Column("brutto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVatItem.put("vat", new TableInfo.Column("vat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVatItem.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVatItem.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVatItem.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVatItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVatItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVatItem = new TableInfo("VatItem", _columnsVatItem, _foreignKeysVatItem, _indicesVatItem);
        final TableInfo _existingVatItem = TableInfo.read(_db, "VatItem");
        if (!_infoVatItem.equals(_existingVatItem)) {
          return new RoomOpenHelper.ValidationResult(false, "VatItem(com.galvador.gd.Data.GasDroid.VatItem).\n"
                  + " Expected:\n" + _infoVatItem + "\n"
                  + " Found:\n" + _existingVatItem);
        }
        // Operacja expects 24 columns keyed by guid. nr and the status and flag columns are
        // expected as INTEGER NOT NULL, and zaplacono as REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOperacja = new HashMap<String, TableInfo.Column>(24);
        _columnsOperacja.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("rodzaj", new TableInfo.Column("rodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("podrodzaj", new TableInfo.Column("podrodzaj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("datawystaw", new TableInfo.Column("datawystaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("datasprzed", new TableInfo.Column("datasprzed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("dataplatnosci", new TableInfo.Column("dataplatnosci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("sposobplatn", new TableInfo.Column("sposobplatn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("nrdokfin", new TableInfo.Column("nrdokfin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("nr", new TableInfo.Column("nr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("zaplacono", new TableInfo.Column("zaplacono", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("kontrguid", new TableInfo.Column("kontrguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("wyjazdguid", new TableInfo.Column("wyjazdguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("opis", new TableInfo.Column("opis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("myStatus", new TableInfo.Column("myStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("wymieniono_butle", new TableInfo.Column("wymieniono_butle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("paragon_printed", new TableInfo.Column("paragon_printed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("paragon_printed_send", new TableInfo.Column("paragon_printed_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("VatTable", new TableInfo.Column("VatTable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("pozycje", new TableInfo.Column("pozycje", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("zaplataZa", new TableInfo.Column("zaplataZa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("wydruk", new TableInfo.Column("wydruk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperacja.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperacja = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperacja = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperacja = new TableInfo("Operacja", _columnsOperacja, _foreignKeysOperacja, _indicesOperacja);
        final TableInfo _existingOperacja = TableInfo.read(_db, "Operacja");
        if (!_infoOperacja.equals(_existingOperacja)) {
          return new RoomOpenHelper.ValidationResult(false, "Operacja(com.galvador.gd.Data.GasDroid.Operacja).\n"
                  + " Expected:\n" + _infoOperacja + "\n"
                  + " Found:\n" + _existingOperacja);
        }
        // StawkaVat expects seven columns keyed by ID. value is expected as REAL NOT NULL and
        // IDFiskalny as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsStawkaVat = new HashMap<String, TableInfo.Column>(7);
        _columnsStawkaVat.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("shortname", new TableInfo.Column("shortname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("IDFiskalny", new TableInfo.Column("IDFiskalny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStawkaVat.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStawkaVat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStawkaVat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStawkaVat = new TableInfo("StawkaVat", _columnsStawkaVat, _foreignKeysStawkaVat, _indicesStawkaVat);
        final TableInfo _existingStawkaVat = TableInfo.read(_db, "StawkaVat");
        if (!_infoStawkaVat.equals(_existingStawkaVat)) {
          return new RoomOpenHelper.ValidationResult(false, "StawkaVat(com.galvador.gd.Data.GasDroid.StawkaVat).\n"
                  + " Expected:\n" + _infoStawkaVat + "\n"
                  + " Found:\n" + _existingStawkaVat);
        }
        // Multibrand expects four columns: the TEXT key symbol plus the three nullable columns.
        final HashMap<String, TableInfo.Column> _columnsMultibrand = new HashMap<String, TableInfo.Column>(4);
        _columnsMultibrand.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultibrand.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultibrand.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultibrand.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultibrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultibrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultibrand = new TableInfo("Multibrand", _columnsMultibrand, _foreignKeysMultibrand, _indicesMultibrand);
        final TableInfo _existingMultibrand = TableInfo.read(_db, "Multibrand");
        if (!_infoMultibrand.equals(_existingMultibrand)) {
          return new RoomOpenHelper.ValidationResult(false, "Multibrand(com.galvador.gd.Data.GasDroid.Multibrand).\n"
                  + " Expected:\n" + _infoMultibrand + "\n"
                  + " Found:\n" + _existingMultibrand);
        }
        // MenuTask expects 13 columns keyed by ID. parentID, sort, level, param_min and param_max
        // must all be INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMenuTask = new HashMap<String, TableInfo.Column>(13);
        _columnsMenuTask.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("parentID", new TableInfo.Column("parentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("paramName", new TableInfo.Column("paramName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("paramType", new TableInfo.Column("paramType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("param_min", new TableInfo.Column("param_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("param_max", new TableInfo.Column("param_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuTask.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTask = new TableInfo("MenuTask", _columnsMenuTask, _foreignKeysMenuTask, _indicesMenuTask);
        final TableInfo _existingMenuTask = TableInfo.read(_db, "MenuTask");
        if (!_infoMenuTask.equals(_existingMenuTask)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuTask(com.galvador.gd.Data.GasDroid.MenuTask).\n"
                  + " Expected:\n" + _infoMenuTask + "\n"
                  + " Found:\n" + _existingMenuTask);
        }
        // RodzajDokumentu expects 14 columns with a two-column key. The expected key order is what
        // separates it from a table holding the same columns with a different key.
        final HashMap<String, TableInfo.Column> _columnsRodzajDokumentu = new HashMap<String, TableInfo.Column>(14);
        _columnsRodzajDokumentu.put("rodzaj", new TableInfo.Column("rodzaj", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 puts podrodzaj second in the key. A table created with PRIMARY
        // KEY(`podrodzaj`, `rodzaj`) has the same columns but swapped positions, so it fails this
        // check.
        _columnsRodzajDokumentu.put("podrodzaj", new TableInfo.Column("podrodzaj", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("nazwa", new TableInfo.Column("nazwa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("Ma_Kontrahenta", new TableInfo.Column("Ma_Kontrahenta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("przychod", new TableInfo.Column("przychod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("kasa", new TableInfo.Column("kasa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("opis", new TableInfo.Column("opis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("param1", new TableInfo.Column("param1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("param2", new TableInfo.Column("param2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("param3", new TableInfo.Column("param3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("param4", new TableInfo.Column("param4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRodzajDokumentu.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRodzajDokumentu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRodzajDokumentu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRodzajDokumentu = new TableInfo("RodzajDokumentu", _columnsRodzajDokumentu, _foreignKeysRodzajDokumentu, _indicesRodzajDokumentu);
        final TableInfo _existingRodzajDokumentu = TableInfo.read(_db, "RodzajDokumentu");
        if (!_infoRodzajDokumentu.equals(_existingRodzajDokumentu)) {
          return new RoomOpenHelper.ValidationResult(false, "RodzajDokumentu(com.galvador.gd.Data.GasDroid.RodzajDokumentu).\n"
                  + " Expected:\n" + _infoRodzajDokumentu + "\n"
                  + " Found:\n" + _existingRodzajDokumentu);
        }
        // Zaplata expects three columns: guid as key, kwota as REAL NOT NULL and nrDok as nullable
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsZaplata = new HashMap<String, TableInfo.Column>(3);
        _columnsZaplata.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaplata.put("kwota", new TableInfo.Column("kwota", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaplata.put("nrDok", new TableInfo.Column("nrDok", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZaplata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZaplata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZaplata = new TableInfo("Zaplata", _columnsZaplata, _foreignKeysZaplata, _indicesZaplata);
        final TableInfo _existingZaplata = TableInfo.read(_db, "Zaplata");
        if (!_infoZaplata.equals(_existingZaplata)) {
          return new RoomOpenHelper.ValidationResult(false, "Zaplata(com.galvador.gd.Data.GasDroid.Zaplata).\n"
                  + " Expected:\n" + _infoZaplata + "\n"
                  + " Found:\n" + _existingZaplata);
        }
        // Zaleglosc expects 11 columns with the composite key (guid, nrdokfin).
        final HashMap<String, TableInfo.Column> _columnsZaleglosc = new HashMap<String, TableInfo.Column>(11);
        _columnsZaleglosc.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("kontrguid", new TableInfo.Column("kontrguid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // nrdokfin must be both NOT NULL and second in the key. A table keyed on guid alone would
        // give it position 0 and fail validation.
        _columnsZaleglosc.put("nrdokfin", new TableInfo.Column("nrdokfin", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("datawystaw", new TableInfo.Column("datawystaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("dataplatnosci", new TableInfo.Column("dataplatnosci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("rozliczono", new TableInfo.Column("rozliczono", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("pozostalo", new TableInfo.Column("pozostalo", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("rodzaj", new TableInfo.Column("rodzaj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZaleglosc.put("aktualna", new TableInfo.Column("aktualna", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZaleglosc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZaleglosc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZaleglosc = new TableInfo("Zaleglosc", _columnsZaleglosc, _foreignKeysZaleglosc, _indicesZaleglosc);
        final TableInfo _existingZaleglosc = TableInfo.read(_db, "Zaleglosc");
        if (!_infoZaleglosc.equals(_existingZaleglosc)) {
          return new RoomOpenHelper.ValidationResult(false, "Zaleglosc(com.galvador.gd.Data.GasDroid.Zaleglosc).\n"
                  + " Expected:\n" + _infoZaleglosc + "\n"
                  + " Found:\n" + _existingZaleglosc);
        }
        // PowodReklamacji expects five columns with the INTEGER column klucz as key.
        final HashMap<String, TableInfo.Column> _columnsPowodReklamacji = new HashMap<String, TableInfo.Column>(5);
        _columnsPowodReklamacji.put("klucz", new TableInfo.Column("klucz", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodReklamacji.put("valuex", new TableInfo.Column("valuex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodReklamacji.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodReklamacji.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowodReklamacji.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowodReklamacji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPowodReklamacji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowodReklamacji = new TableInfo("PowodReklamacji", _columnsPowodReklamacji, _foreignKeysPowodReklamacji, _indicesPowodReklamacji);
        final TableInfo _existingPowodReklamacji = TableInfo.read(_db, "PowodReklamacji");
        if (!_infoPowodReklamacji.equals(_existingPowodReklamacji)) {
          return new RoomOpenHelper.ValidationResult(false, "PowodReklamacji(com.galvador.gd.Data.GasDroid.PowodReklamacji).\n"
                  + " Expected:\n" + _infoPowodReklamacji + "\n"
                  + " Found:\n" + _existingPowodReklamacji);
        }
        // MainMenu expects ten columns keyed by ID. sort and isMainMenu are expected as INTEGER
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMainMenu = new HashMap<String, TableInfo.Column>(10);
        _columnsMainMenu.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("Descr_Short", new TableInfo.Column("Descr_Short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("Color_BG", new TableInfo.Column("Color_BG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("Color_FG", new TableInfo.Column("Color_FG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("Descr_Long", new TableInfo.Column("Descr_Long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("isMainMenu", new TableInfo.Column("isMainMenu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("db_info", new TableInfo.Column("db_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("db_status", new TableInfo.Column("db_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainMenu.put("sqlError", new TableInfo.Column("sqlError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainMenu = new TableInfo("MainMenu", _columnsMainMenu, _foreignKeysMainMenu, _indicesMainMenu);
        final TableInfo _existingMainMenu = TableInfo.read(_db, "MainMenu");
        if (!_infoMainMenu.equals(_existingMainMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "MainMenu(com.galvador.gd.Data.GasDroid.MainMenu).\n"
                  + " Expected:\n" + _infoMainMenu + "\n"
                  + " Found:\n" + _existingMainMenu);
        }
        // DeviceLog is the last table checked. It expects four columns keyed by guid, all TEXT,
        // with only the key not null.
        final HashMap<String, TableInfo.Column> _columnsDeviceLog = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceLog.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLog.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLog.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLog.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceLog = new TableInfo("DeviceLog", _columnsDeviceLog, _foreignKeysDeviceLog, _indicesDeviceLog);
        final TableInfo _existingDeviceLog = TableInfo.read(_db, "DeviceLog");
        if (!_infoDeviceLog.equals(_existingDeviceLog)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceLog(com.galvador.gd.Data.GasDroid.DeviceLog).\n"
                  + " Expected:\n" + _infoDeviceLog + "\n"
                  + " Found:\n" + _existingDeviceLog);
        }
        // Reached only when all eighteen tables matched their expected descriptions; no message is
        // needed in that case.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "614174e47fb27183d7593e89d02b5258", "998f14272129e483a5e4df314e241833");
    // The helper configuration carries the builder's context, the file name and the RoomOpenHelper
    // callback. The callback is what links SQLite's create, upgrade and open events to the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation behind the
    // returned helper is chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers every entity table with the tracker so that observers and observable queries are
  // notified when one of them changes. The two empty maps state that there are no full-text shadow
  // tables and no views. Observing a table name missing from this list fails because the tracker
  // does not know it, so a new entity's table must be added here.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wyjazd","Zamowienie","Login","PozycjaOperacji","PowodNiezrealizowania","PozycjaMagazynowa","gpslog","VatItem","Operacja","StawkaVat","Multibrand","MenuTask","RodzajDokumentu","Zaplata","Zaleglosc","PowodReklamacji","MainMenu","DeviceLog");
  }

  // Deletes every row from all eighteen tables but keeps the schema and room_master_table, so the
  // file still passes the identity check the next time it is opened.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries; the
    // deletes, checkpoint and VACUUM below can take a long time on a large file.
    super.assertNotMainThread();
    // Takes the writable connection straight from the open helper, opening the file if nothing has
    // opened it yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through RoomDatabase so the invalidation tracker syncs its triggers
      // first. All the deletes then form one transaction: either every table empties, or an
      // exception leaves them all unchanged.
      super.beginTransaction();
      // The delete order does not matter because no table has a foreign key.
      _db.execSQL("DELETE FROM `Wyjazd`");
      _db.execSQL("DELETE FROM `Zamowienie`");
      _db.execSQL("DELETE FROM `Login`");
      _db.execSQL("DELETE FROM `PozycjaOperacji`");
      _db.execSQL("DELETE FROM `PowodNiezrealizowania`");
      _db.execSQL("DELETE FROM `PozycjaMagazynowa`");
      _db.execSQL("DELETE FROM `gpslog`");
      _db.execSQL("DELETE FROM `VatItem`");
      _db.execSQL("DELETE FROM `Operacja`");
      _db.execSQL("DELETE FROM `StawkaVat`");
      _db.execSQL("DELETE FROM `Multibrand`");
      _db.execSQL("DELETE FROM `MenuTask`");
      _db.execSQL("DELETE FROM `RodzajDokumentu`");
      _db.execSQL("DELETE FROM `Zaplata`");
      _db.execSQL("DELETE FROM `Zaleglosc`");
      _db.execSQL("DELETE FROM `PowodReklamacji`");
      _db.execSQL("DELETE FROM `MainMenu`");
      _db.execSQL("DELETE FROM `DeviceLog`");
      // Reached only after the last DELETE succeeds. An exception before this point skips it, and
      // endTransaction then rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction level opened above. If clearAllTables runs inside an outer
      // transaction, this closes only the inner level, and the deletes commit or roll back
      // together with the outer transaction.
      super.endTransaction();
      // Runs a full write-ahead-log checkpoint so pending changes reach the main file before
      // VACUUM. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. In that case the rows are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing.
  // RoomDatabase checks this map against the converters given to the builder during setup. All
  // eighteen DAOs are listed, each keyed by its nested interface type, not by its implementation
  // class.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Wyjazd.WyjazdDao.class, WyjazdWyjazdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Zamowienie.ZamowienieDao.class, ZamowienieZamowienieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PozycjaMagazynowa.PozycjeMagazynowaDao.class, PozycjaMagazynowaPozycjeMagazynowaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Login.LoginDao.class, LoginLoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PozycjaOperacji.PozycjeOperacjiDao.class, PozycjaOperacjiPozycjeOperacjiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PowodNiezrealizowania.PowodNiezrealizowaniaDao.class, PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GpsLog.GpsLogDao.class, GpsLogGpsLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VatItem.VatItemDao.class, VatItemVatItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StawkaVat.StawkiVatDao.class, StawkaVatStawkiVatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Operacja.OperacjaDao.class, OperacjaOperacjaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Multibrand.MultibrandDao.class, MultibrandMultibrandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuTask.MenuTaskDao.class, MenuTaskMenuTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MainMenu.MainMenuTaskDao.class, MainMenuMainMenuTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RodzajDokumentu.RodzajDokumentuDao.class, RodzajDokumentuRodzajDokumentuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Zaplata.ZaplataDao.class, ZaplataZaplataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Zaleglosc.ZalegloscDao.class, ZalegloscZalegloscDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PowodReklamacji.PowodReklamacjiDao.class, PowodReklamacjiPowodReklamacjiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLog.DeviceLogDao.class, DeviceLogDeviceLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no auto-migration spec class has to be supplied to the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Declares no auto-migrations, so moving a file from an older schema version depends on
  // migrations or a destructive fallback configured on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments gives an empty fixed-size list; adding to it throws.
    return Arrays.asList();
  }

  // Double-checked lazy initialisation. The unlocked read of the volatile field returns an
  // existing DAO without taking a lock; otherwise the getter locks this database and checks again,
  // because another thread may have built the DAO while this one waited. The result is one
  // WyjazdWyjazdDao_Impl per database object, constructed with this database.
  @Override
  public Wyjazd.WyjazdDao wyjazdDao() {
    if (_wyjazdDao != null) {
      return _wyjazdDao;
    } else {
      // Every DAO getter here locks the database object itself, so two getters never construct
      // DAOs at the same moment, and other code that synchronises on the database shares this
      // monitor.
      synchronized(this) {
        // Checks again inside the lock. Without this, two threads that both saw null would each
        // build a DAO and one of the two objects would be lost.
        if(_wyjazdDao == null) {
          _wyjazdDao = new WyjazdWyjazdDao_Impl(this);
        }
        // Returns from inside the lock, so the value returned is the one this thread or the
        // earlier winner stored.
        return _wyjazdDao;
      }
    }
  }

  // Same double-checked pattern as wyjazdDao, building ZamowienieZamowienieDao_Impl once and
  // caching it in _zamowienieDao.
  @Override
  public Zamowienie.ZamowienieDao zamowienieDao() {
    if (_zamowienieDao != null) {
      return _zamowienieDao;
    } else {
      synchronized(this) {
        if(_zamowienieDao == null) {
          _zamowienieDao = new ZamowienieZamowienieDao_Impl(this);
        }
        return _zamowienieDao;
      }
    }
  }

  // The getter and interface use the plural pozycjeMagazynowaDao while the entity is
  // PozycjaMagazynowa. The getter builds PozycjaMagazynowaPozycjeMagazynowaDao_Impl once under the
  // database lock.
  @Override
  public PozycjaMagazynowa.PozycjeMagazynowaDao pozycjeMagazynowaDao() {
    if (_pozycjeMagazynowaDao != null) {
      return _pozycjeMagazynowaDao;
    } else {
      synchronized(this) {
        if(_pozycjeMagazynowaDao == null) {
          _pozycjeMagazynowaDao = new PozycjaMagazynowaPozycjeMagazynowaDao_Impl(this);
        }
        return _pozycjeMagazynowaDao;
      }
    }
  }

  // Builds LoginLoginDao_Impl on first request. Login comes from the Data package instead of the
  // subpackage holding the other entities, but it shares this database and lock.
  @Override
  public Login.LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginLoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  // Plural getter name for the PozycjaOperacji entity; builds
  // PozycjaOperacjiPozycjeOperacjiDao_Impl once and reuses it afterwards.
  @Override
  public PozycjaOperacji.PozycjeOperacjiDao pozycjeOperacjiDao() {
    if (_pozycjeOperacjiDao != null) {
      return _pozycjeOperacjiDao;
    } else {
      synchronized(this) {
        if(_pozycjeOperacjiDao == null) {
          _pozycjeOperacjiDao = new PozycjaOperacjiPozycjeOperacjiDao_Impl(this);
        }
        return _pozycjeOperacjiDao;
      }
    }
  }

  // Builds PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl on first call; later calls return
  // the cached instance without locking.
  @Override
  public PowodNiezrealizowania.PowodNiezrealizowaniaDao powodNiezrealizowaniaDao() {
    if (_powodNiezrealizowaniaDao != null) {
      return _powodNiezrealizowaniaDao;
    } else {
      synchronized(this) {
        if(_powodNiezrealizowaniaDao == null) {
          _powodNiezrealizowaniaDao = new PowodNiezrealizowaniaPowodNiezrealizowaniaDao_Impl(this);
        }
        return _powodNiezrealizowaniaDao;
      }
    }
  }

  // Builds GpsLogGpsLogDao_Impl once; the entity class is GpsLog while its table is the lowercase
  // gpslog.
  @Override
  public GpsLog.GpsLogDao gpsLogDao() {
    if (_gpsLogDao != null) {
      return _gpsLogDao;
    } else {
      synchronized(this) {
        if(_gpsLogDao == null) {
          _gpsLogDao = new GpsLogGpsLogDao_Impl(this);
        }
        return _gpsLogDao;
      }
    }
  }

  // Builds VatItemVatItemDao_Impl on first call and returns the same object afterwards.
  @Override
  public VatItem.VatItemDao vatItemDao() {
    if (_vatItemDao != null) {
      return _vatItemDao;
    } else {
      synchronized(this) {
        if(_vatItemDao == null) {
          _vatItemDao = new VatItemVatItemDao_Impl(this);
        }
        return _vatItemDao;
      }
    }
  }

  // Plural getter stawkiVatDao for the StawkaVat entity; builds StawkaVatStawkiVatDao_Impl once
  // under the database lock.
  @Override
  public StawkaVat.StawkiVatDao stawkiVatDao() {
    if (_stawkiVatDao != null) {
      return _stawkiVatDao;
    } else {
      synchronized(this) {
        if(_stawkiVatDao == null) {
          _stawkiVatDao = new StawkaVatStawkiVatDao_Impl(this);
        }
        return _stawkiVatDao;
      }
    }
  }

  // Builds OperacjaOperacjaDao_Impl on first call; concurrent first callers all receive the single
  // instance.
  @Override
  public Operacja.OperacjaDao operacjaDao() {
    if (_operacjaDao != null) {
      return _operacjaDao;
    } else {
      synchronized(this) {
        if(_operacjaDao == null) {
          _operacjaDao = new OperacjaOperacjaDao_Impl(this);
        }
        return _operacjaDao;
      }
    }
  }

  // Builds MultibrandMultibrandDao_Impl once and caches it in _multibrandDao.
  @Override
  public Multibrand.MultibrandDao multibrandDao() {
    if (_multibrandDao != null) {
      return _multibrandDao;
    } else {
      synchronized(this) {
        if(_multibrandDao == null) {
          _multibrandDao = new MultibrandMultibrandDao_Impl(this);
        }
        return _multibrandDao;
      }
    }
  }

  // Builds MenuTaskMenuTaskDao_Impl on first call and returns it on every later one.
  @Override
  public MenuTask.MenuTaskDao menuTaskDao() {
    if (_menuTaskDao != null) {
      return _menuTaskDao;
    } else {
      synchronized(this) {
        if(_menuTaskDao == null) {
          _menuTaskDao = new MenuTaskMenuTaskDao_Impl(this);
        }
        return _menuTaskDao;
      }
    }
  }

  // The interface is MainMenuTaskDao nested in MainMenu, and the table it sits beside is MainMenu,
  // not MenuTask; builds MainMenuMainMenuTaskDao_Impl once.
  @Override
  public MainMenu.MainMenuTaskDao mainMenuTaskDao() {
    if (_mainMenuTaskDao != null) {
      return _mainMenuTaskDao;
    } else {
      synchronized(this) {
        if(_mainMenuTaskDao == null) {
          _mainMenuTaskDao = new MainMenuMainMenuTaskDao_Impl(this);
        }
        return _mainMenuTaskDao;
      }
    }
  }

  // Builds RodzajDokumentuRodzajDokumentuDao_Impl on first call; later calls skip the lock.
  @Override
  public RodzajDokumentu.RodzajDokumentuDao rodzajDokumentuDao() {
    if (_rodzajDokumentuDao != null) {
      return _rodzajDokumentuDao;
    } else {
      synchronized(this) {
        if(_rodzajDokumentuDao == null) {
          _rodzajDokumentuDao = new RodzajDokumentuRodzajDokumentuDao_Impl(this);
        }
        return _rodzajDokumentuDao;
      }
    }
  }

  // Builds ZaplataZaplataDao_Impl once and reuses it for the life of this database object.
  @Override
  public Zaplata.ZaplataDao zaplataDao() {
    if (_zaplataDao != null) {
      return _zaplataDao;
    } else {
      synchronized(this) {
        if(_zaplataDao == null) {
          _zaplataDao = new ZaplataZaplataDao_Impl(this);
        }
        return _zaplataDao;
      }
    }
  }

  // Builds ZalegloscZalegloscDao_Impl on first call and caches it in _zalegloscDao.
  @Override
  public Zaleglosc.ZalegloscDao zalegloscDao() {
    if (_zalegloscDao != null) {
      return _zalegloscDao;
    } else {
      synchronized(this) {
        if(_zalegloscDao == null) {
          _zalegloscDao = new ZalegloscZalegloscDao_Impl(this);
        }
        return _zalegloscDao;
      }
    }
  }

  // Builds PowodReklamacjiPowodReklamacjiDao_Impl once under the database lock.
  @Override
  public PowodReklamacji.PowodReklamacjiDao powodReklamacjiDao() {
    if (_powodReklamacjiDao != null) {
      return _powodReklamacjiDao;
    } else {
      synchronized(this) {
        if(_powodReklamacjiDao == null) {
          _powodReklamacjiDao = new PowodReklamacjiPowodReklamacjiDao_Impl(this);
        }
        return _powodReklamacjiDao;
      }
    }
  }

  // The last of the eighteen getters; builds DeviceLogDeviceLogDao_Impl once and returns the
  // cached object afterwards.
  @Override
  public DeviceLog.DeviceLogDao deviceLogDao() {
    if (_deviceLogDao != null) {
      return _deviceLogDao;
    } else {
      synchronized(this) {
        if(_deviceLogDao == null) {
          _deviceLogDao = new DeviceLogDeviceLogDao_Impl(this);
        }
        return _deviceLogDao;
      }
    }
  }
}
