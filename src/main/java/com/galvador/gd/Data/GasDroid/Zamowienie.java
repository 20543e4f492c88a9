/*
 * Room entity for the zamowienie table, with its DAO nested inside, and a subclass of APIResponse,
 * so the same objects can be stored locally and passed wherever an APIResponse is expected. Each
 * row is keyed by a caller-supplied opngguid. Objects come from one of three constructors or from
 * DAO reads. They are written with insert or insertAll, which replace any row with the same key,
 * and changed with update. The DAO selects rows by key, by status (3 versus anything else) or by
 * the powodNiezrealizowania/ustawianoStatusNiezrealizowania pair, and returns RxJava Maybe values,
 * so a read runs only when subscribed. Several String getters turn null into an empty string, so
 * callers reading through them need no null check.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;

import java.util.List;

@Entity
public class Zamowienie extends APIResponse {

    /**
     * The key is never generated: each constructor sets it from its first argument, and it must be
     * non-null before the object is written. A second insert with the same value replaces the
     * earlier row instead of adding one.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String opngguid;
    public String getOpngguid() {
        return opngguid;
    }

    public void setOpngguid(String opngguid) {
        this.opngguid = opngguid;
    }
    /**
     * Starts at 0. getNiewyslanePowodyNiezrealizowania matches only rows where this is exactly 1,
     * powodNiezrealizowania is 0 and status is not 3, so any other value keeps a row out of that
     * query.
     */
    @ColumnInfo(name = "ustawianoStatusNiezrealizowania")
    private int ustawianoStatusNiezrealizowania = 0;
    public int getUstawianoStatusNiezrealizowania() {
        return ustawianoStatusNiezrealizowania;
    }

    public void setUstawianoStatusNiezrealizowania(int ustawianoStatusNiezrealizowania) {
        this.ustawianoStatusNiezrealizowania = ustawianoStatusNiezrealizowania;
    }

    /**
     * No constructor takes this value, so it stays 0 unless setParagon_printed is called.
     */
    @ColumnInfo(name = "paragon_printed")
    private int paragon_printed = 0;
    public int getParagon_printed() {
        return paragon_printed;
    }

    public void setParagon_printed(int paragon_printed) {
        this.paragon_printed = paragon_printed;
    }



    /**
     * None of the fields here has a default value. Object fields stay null and ints stay 0 unless
     * a constructor or setter fills them.
     */
    private String kontrsymbol, nazwa, adres, nrDok, uwagi, kontrguid, terminPlatnosci;
    private int sposobPlatnosci, rodzaj, podrodzaj, rodzajzm;

     /**
      * Separate from status. No constructor sets it, and none of the DAO queries filter on it.
      */
     @ColumnInfo(name = "myStatus")
    private int myStatus;
    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    /**
     * Sets these twelve fields only; every other field keeps its declared default, such as status
     * 0 and towary null. An object built here, once stored, therefore matches the status <> 3
     * queries, and getTowary returns "" for it.
     */
    public Zamowienie(String opngguid, int sposobPlatnosci, String nrDok, String kontrsymbol, String nazwa, String kontrguid, String adres, String uwagi, int rodzaj, int podrodzaj, String terminPlatnosci, int rodzajzm) {
        this.opngguid = opngguid;
        this.kontrsymbol = kontrsymbol;
        this.nazwa = nazwa;
        this.adres = adres;
        this.sposobPlatnosci = sposobPlatnosci;
        this.nrDok = nrDok;
        this.uwagi = uwagi;
        this.kontrguid = kontrguid;
        this.rodzaj = rodzaj;
        this.podrodzaj = podrodzaj;
        this.terminPlatnosci = terminPlatnosci;
        this.rodzajzm = rodzajzm;
    }
    /**
     * Takes nazwa before kontrsymbol, the reverse of the twelve-argument constructor. Both are
     * Strings, so swapped arguments still compile. The status field is left at 0 here as well.
     */
    public Zamowienie(String opngguid, String nazwa, String kontrsymbol, String alocaltime, int rodzaj, int podrodzaj, int rodzajzm) {
        this.opngguid = opngguid;
        this.nazwa = nazwa;
        this.kontrsymbol = kontrsymbol;
        this.rodzaj = rodzaj;
        this.alocaltime = alocaltime;
        this.podrodzaj = podrodzaj;
        this.rodzajzm = rodzajzm;
    }
    /**
     * Filled by the full constructor or by the setter. The other two constructors leave it at 0.0.
     */
    @ColumnInfo(name = "kwotaAktualnegoZamowienia")
    private double kwotaAktualnegoZamowienia;

    public int getRodzajzm() {
        return rodzajzm;
    }

    public void setRodzajzm(int rodzajzm) {
        this.rodzajzm = rodzajzm;
    }

    @ColumnInfo(name = "potw_drukuj_ceny")
    private int potw_drukuj_ceny;

    @ColumnInfo(name = "ilepoz")
    private int ilepoz;

    /**
     * getAll sorts ascending by this column. Rows with equal values, such as several left at 0,
     * come back in an order SQLite does not define.
     */
    @ColumnInfo(name = "kolenosc")
    private int kolenosc;

    /**
     * Latitude and longitude are kept as text and never parsed here, so any string, including an
     * empty one, is stored as given.
     */
    @ColumnInfo(name = "latitude")
    private String latitude;

    @ColumnInfo(name = "longitude")
    private String longitude;


    @ColumnInfo(name = "uwagi_kontrah")
    private String uwagi_kontrah;

    /**
     * Returns "" in place of null so callers can compare or concatenate directly. The setter still
     * accepts null.
     */
    public String getUwagi_kontrah() {
        if (uwagi_kontrah != null)
            return uwagi_kontrah;
        return "";
    }

    public void setUwagi_kontrah(String uwagi_kontrah) {
        this.uwagi_kontrah = uwagi_kontrah;
    }

    public int getPodrodzaj() {
        return podrodzaj;
    }

    public void setPodrodzaj(int podrodzaj) {
        this.podrodzaj = podrodzaj;
    }

    @ColumnInfo(name = "blokada")
    private int blokada;
    public int getBlokada() {
        return blokada;
    }

    public void setBlokada(int blokada) {
        this.blokada = blokada;
    }

    @ColumnInfo(name = "uzasadnienie_blokady")
    private String uzasadnienie_blokady;

    public String getUzasadnienie_blokady() {
        return uzasadnienie_blokady;
    }

    public void setUzasadnienie_blokady(String uzasadnienie_blokady) {
        this.uzasadnienie_blokady = uzasadnienie_blokady;
    }

    @ColumnInfo(name = "powodNiezrealizowania")
    private int powodNiezrealizowania = 0;
    public int getPowodNiezrealizowania() {
        return powodNiezrealizowania;
    }

    public void setPowodNiezrealizowania(int powodNiezrealizowania) {
        this.powodNiezrealizowania = powodNiezrealizowania;
    }

    public String getKontrsymbol() {
        return kontrsymbol;
    }

    public void setKontrsymbol(String kontrsymbol) {
        this.kontrsymbol = kontrsymbol;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getKontrguid() {
        return kontrguid;
    }

    public void setKontrguid(String kontrguid) {
        this.kontrguid = kontrguid;
    }

    /**
     * Same null-to-empty rule as getUwagi_kontrah. getTowary never returns null.
     */
    public String getTowary() {
        if (towary != null)
            return towary;
        return "";
    }

    public void setTowary(String towary) {
        this.towary = towary;
    }

    private String towary;

    /**
     * The DAO treats the value 3 on its own: getAllDone selects status = 3, and
     * getNiezrealizowaneZamowienia, getNiezrealizowaneZamowienia2 and
     * getNiewyslanePowodyNiezrealizowania select status <> 3. Every other value falls into the
     * second group.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;
    /**
     * Kept as a plain String; only the seven-argument constructor and the full constructor set it.
     */
    public String getAlocaltime() {
        return alocaltime;
    }

    public void setAlocaltime(String alocaltime) {
        this.alocaltime = alocaltime;
    }

    private String alocaltime;
    @ColumnInfo(name = "adresFV")
    private String adresFV;

    public String getAdresFV() {
        return adresFV;
    }

    public void setAdresFV(String adresFV) {
        this.adresFV = adresFV;
    }

    public String getAdres() {
        return adres;
    }

    public void setAdres(String adres) {
        this.adres = adres;
    }

    @ColumnInfo(name = "rodzaj_klienta")
    private int rodzaj_klienta;

    public int getRodzaj_klienta() {
        return rodzaj_klienta;
    }

    public void setRodzaj_klienta(int rodzaj_klienta) {
        this.rodzaj_klienta = rodzaj_klienta;
    }

    public int getPotw_drukuj_ceny() {
        return potw_drukuj_ceny;
    }

    public void setPotw_drukuj_ceny(int potw_drukuj_ceny) {
        this.potw_drukuj_ceny = potw_drukuj_ceny;
    }

    public int getIlepoz() {
        return ilepoz;
    }

    public void setIlepoz(int ilepoz) {
        this.ilepoz = ilepoz;
    }

    public int getKolenosc() {
        return kolenosc;
    }

    public void setKolenosc(int kolenosc) {
        this.kolenosc = kolenosc;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getKwotaAktualnegoZamowienia() {
        return kwotaAktualnegoZamowienia;
    }

    public void setKwotaAktualnegoZamowienia(double kwotaAktualnegoZamowienia) {
        this.kwotaAktualnegoZamowienia = kwotaAktualnegoZamowienia;
    }

    public String getUwagi() {
        if (uwagi != null)
            return uwagi;
        return "";
    }

    public void setUwagi(String uwagi) {
        this.uwagi = uwagi;
    }

    /**
     * Returns "" when uwagiFV is null, like the other note getters.
     */
    public String getUwagiFV() {
        if (uwagiFV != null)
            return uwagiFV;
        return "";
    }

    public void setUwagiFV(String uwagiFV) {
        this.uwagiFV = uwagiFV;
    }

    public double getZaleglosci() {
        return zaleglosci;
    }

    public void setZaleglosci(double zaleglosci) {
        this.zaleglosci = zaleglosci;
    }

    public String getTelefon() {
        return telefon;
    }

    /**
     * Unlike getTelefon, this never returns null. A null number becomes the fixed text "Brak
     * telefonu", while an empty string passes through as "".
     */
    public String getCheckTelefon() {
        return telefon == null ? "Brak telefonu" : telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    private String uwagiFV;
    private double zaleglosci;
    private String telefon;

    public String getNrDok() {
        return nrDok;
    }

    public void setNrDok(String nrDok) {
        this.nrDok = nrDok;
    }

    public int getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        this.rodzaj = rodzaj;
    }

    /**
     * Free text stored as given; nothing here checks its format.
     */
    @ColumnInfo(name = "stan_klatki")
    private String stan_klatki;

    public String getStan_klatki() {
        return stan_klatki;
    }

    public void setStan_klatki(String stan_klatki) {
        this.stan_klatki = stan_klatki;
    }

    @ColumnInfo(name = "nip")
    private String nip;

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    @ColumnInfo(name = "odbiorcy")
    private String odbiorcy;

    public String getOdbiorcy() {
        return odbiorcy;
    }

    public void setOdbiorcy(String odbiorcy) {
        this.odbiorcy = odbiorcy;
    }

    public String getTerminPlatnosci() {
        return terminPlatnosci;
    }

    public void setTerminPlatnosci(String terminPlatnosci) {
        this.terminPlatnosci = terminPlatnosci;
    }

    public int getSposobPlatnosci() {
        return sposobPlatnosci;
    }

    public void setSposobPlatnosci(int sposobPlatnosci) {
        this.sposobPlatnosci = sposobPlatnosci;
    }

    @ColumnInfo(name = "kolor")
    private String kolor;

    public String getKolor() {
        return kolor;
    }

    public void setKolor(String kolor) {
        this.kolor = kolor;
    }

    /**
     * Set only through the full constructor or this field's setter; nothing in this class reads it
     * apart from the getter.
     */
    @ColumnInfo(name = "prom_interval")
    private int prom_interval;

    public int getProm_interval() {
        return prom_interval;
    }

    public void setProm_interval(int prom_interval) {
        this.prom_interval = prom_interval;
    }

    @ColumnInfo(name = "prom_dsb")
    private int prom_dsb;

    public int getProm_dsb() {
        return prom_dsb;
    }

    public void setProm_dsb(int prom_dsb) {
        this.prom_dsb = prom_dsb;
    }


    /**
     * Covers every field declared here except paragon_printed, myStatus and uwagi_kontrah, which
     * keep 0, 0 and null. Its parameter order differs from the field order and has long runs of
     * same-typed Strings and ints, so a misplaced argument compiles silently.
     */
    public Zamowienie(String opngguid, String kontrsymbol, String nazwa, String kontrguid, String towary, int status, String alocaltime, String adresFV, String adres, int rodzaj_klienta, int potw_drukuj_ceny, int ilepoz, int kolenosc, String latitude, String longitude, String uwagi, String uwagiFV, double zaleglosci, String telefon, String nrDok, int rodzaj, String stan_klatki, String nip, String odbiorcy, String terminPlatnosci, int sposobPlatnosci, String kolor, int prom_interval, int prom_dsb, int blokada, String uzasadnienie_blokady, int podrodzaj, int ustawianoStatusNiezrealizowania, int powodNiezrealizowania, double kwotaAktualnegoZamowienia, int rodzajzm) {
        this.opngguid = opngguid;
        this.kontrsymbol = kontrsymbol;
        this.nazwa = nazwa;
        this.kontrguid = kontrguid;

        this.towary = towary;
        this.status = status;
        this.alocaltime = alocaltime;
        this.adresFV = adresFV;
        this.adres = adres;
        this.rodzaj_klienta = rodzaj_klienta;
        this.potw_drukuj_ceny = potw_drukuj_ceny;
        this.ilepoz = ilepoz;
        this.kolenosc = kolenosc;
        this.latitude = latitude;
        this.longitude = longitude;


        this.uwagi = uwagi;
        this.uwagiFV = uwagiFV;
        this.zaleglosci = zaleglosci;
        this.telefon = telefon;

        this.nrDok = nrDok;
        this.rodzaj = rodzaj;

        this.stan_klatki = stan_klatki;
        this.nip = nip;
        this.odbiorcy = odbiorcy;

        this.terminPlatnosci = terminPlatnosci;
        this.sposobPlatnosci = sposobPlatnosci;
        this.kolor = kolor;
        this.prom_interval = prom_interval;
        this.prom_dsb = prom_dsb;
        this.blokada = blokada;
        this.uzasadnienie_blokady = uzasadnienie_blokady;
        this.podrodzaj = podrodzaj;
        this.ustawianoStatusNiezrealizowania = ustawianoStatusNiezrealizowania;
        this.powodNiezrealizowania = powodNiezrealizowania;
        this.kwotaAktualnegoZamowienia = kwotaAktualnegoZamowienia;
        this.rodzajzm = rodzajzm;
    }

    /**
     * Room supplies the implementation. Writes run on the calling thread, while each read is
     * deferred into a Maybe that queries the table when subscribed.
     */
    @Dao
    public interface ZamowienieDao {
        /**
         * REPLACE removes any row with the same opngguid and writes the whole new object. Columns
         * the new object never set, such as a paragon_printed still at 0, overwrite the stored
         * values.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<Zamowienie> zamowienie);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(Zamowienie zamowienie);

        /**
         * Matches the row by opngguid. If no row has that key, nothing changes and no error is
         * raised.
         */
        @Update
        void update(Zamowienie zamowienie);

        @Delete
        void delete(Zamowienie zamowienie);

        /**
         * Returns all rows, including those with status 3, sorted by kolenosc.
         */
        @Query("SELECT * FROM zamowienie ORDER BY kolenosc asc")
        Maybe<List<Zamowienie>> getAll();

        /**
         * Selects rows flagged with ustawianoStatusNiezrealizowania = 1 that still have
         * powodNiezrealizowania 0 and a status other than 3. For example, a row with values 1, 0
         * and 2 is returned, while the same row with status 3 is not.
         */
        @Query("SELECT * FROM zamowienie WHERE powodNiezrealizowania = 0 AND ustawianoStatusNiezrealizowania = 1 AND status <> 3 ")
        Maybe<List<Zamowienie>> getNiewyslanePowodyNiezrealizowania();


        /**
         * At most one row can match, because opngguid is the key. When none matches, the Maybe
         * completes without a value.
         */
        @Query("SELECT * FROM zamowienie WHERE opngguid = :guid")
        Maybe<Zamowienie> getZamowienie(String guid);

        @Query("SELECT * FROM zamowienie WHERE status = 3")
        Maybe<List<Zamowienie>> getAllDone();

        /**
         * Same query as getNiezrealizowaneZamowienia2; both return every row whose status is not
         * 3.
         */
        @Query("SELECT * FROM zamowienie WHERE status <> 3")
        Maybe<List<Zamowienie>> getNiezrealizowaneZamowienia();

        @Query("SELECT * FROM zamowienie WHERE status <> 3")
        Maybe<List<Zamowienie>> getNiezrealizowaneZamowienia2();

        /**
         * Deletes by the key string alone, so no entity object is needed. An unknown guid deletes
         * nothing.
         */
        @Query("DELETE FROM zamowienie WHERE opngguid = :guid")
        void deleteZamowienie(String guid);


    }

}
