/*
 * Room database that holds the app's local tables and hands out one shared instance. The
 * annotation lists eighteen entity classes and the abstract methods expose one DAO per entity,
 * whose implementations Room generates at build time. Callers get the instance through getDatabase
 * and then call a DAO accessor; because main-thread queries are allowed, DAO calls can run on the
 * UI thread.
 */
package com.galvador.gd.Utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galvador.gd.Data.GasDroid.DeviceLog;
import com.galvador.gd.Data.GasDroid.GpsLog;
import com.galvador.gd.Data.GasDroid.MainMenu;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Multibrand;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowania;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.StawkaVat;
import com.galvador.gd.Data.GasDroid.VatItem;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.Data.Login;

/**
 * The schema version is 1; changing any entity needs a higher version, and with the destructive
 * fallback that upgrade drops existing data unless a migration is supplied.
 */
@androidx.room.Database(entities = {Login.class, Zamowienie.class, Wyjazd.class, PozycjaMagazynowa.class, MainMenu.class, MenuTask.class, Multibrand.class, Zaleglosc.class,
                                    VatItem.class, RodzajDokumentu.class, StawkaVat.class, DeviceLog.class, GpsLog.class, Operacja.class, PowodReklamacji.class, PowodNiezrealizowania.class,
                                    Zaplata.class , PozycjaOperacji.class},
        version=1, exportSchema=false)

public abstract class Database extends RoomDatabase {

    // File name on the device; changing it makes Room open a separate, empty database instead of
    // upgrading the old file.
    public static final String DATABASE_NAME = "gasdroid2_db_v2.77";
    public abstract Login.LoginDao loginDao();
    public abstract Zamowienie.ZamowienieDao zamowienieDao();
    public abstract Wyjazd.WyjazdDao wyjazdDao();
    public abstract PozycjaMagazynowa.PozycjeMagazynowaDao pozycjeMagazynowaDao();
    public abstract MainMenu.MainMenuTaskDao mainMenuTaskDao();
    public abstract MenuTask.MenuTaskDao menuTaskDao();
    public abstract Multibrand.MultibrandDao multibrandDao();
    public abstract Zaleglosc.ZalegloscDao zalegloscDao();
    public abstract VatItem.VatItemDao vatItemDao();
    public abstract RodzajDokumentu.RodzajDokumentuDao rodzajDokumentuDao();
    public abstract StawkaVat.StawkiVatDao stawkiVatDao();

    public abstract DeviceLog.DeviceLogDao deviceLogDao();
    public abstract GpsLog.GpsLogDao gpsLogDao();

    public abstract Operacja.OperacjaDao operacjaDao();
    public abstract PowodReklamacji.PowodReklamacjiDao powodReklamacjiDao();
    public abstract PowodNiezrealizowania.PowodNiezrealizowaniaDao powodNiezrealizowaniaDao();
    public abstract Zaplata.ZaplataDao zaplataDao();

    public abstract PozycjaOperacji.PozycjeOperacjiDao pozycjeOperacjiDao();

    // volatile lets the double-checked locking below publish a fully built instance to other
    // threads.
    private static volatile Database database=null;
    // Only the first call's context is used, and only its application context, so no Activity is
    // held; later calls ignore the argument. fallbackToDestructiveMigration recreates the tables
    // on a version mismatch that has no migration.
    public static Database getDatabase(final Context context) {
        if (database == null) {
            synchronized (Database.class) {
                if (database == null) {
                    database= Room.databaseBuilder(context.getApplicationContext(),
                            Database.class, Database.DATABASE_NAME).fallbackToDestructiveMigration().allowMainThreadQueries().build();
                }
            }
        }
        return database;
    }
}
