/*
 * Defines a sales or stock operation record that Room stores in the `operacja` table, keyed by the
 * string `guid`. The nested `OperacjaDao` interface reads, inserts, replaces and updates these
 * rows, and returns query results as RxJava `Maybe` values. The VAT table, the line items
 * (`pozycje`) and the payment list (`zaplataZa`) are marked `@Ignore`, so they live only on the
 * object and are not stored in this table. `wydruk` collects print lines through `addWydrukLine`,
 * and the two `paragon_printed` flags drive the DAO's not-sent filters.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Operacja extends APIResponse {
    /**
     * Both flags start at 0. `getAllPrintedStatusesNotSend` only returns rows whose
     * `paragon_printed` is not 0.
     */
    private int paragon_printed = 0, paragon_printed_send = 0;
    /**
     * Starts as an empty list so that `addWydrukLine` works without calling the setter first. If
     * `setWydruk(null)` is called, every later `addWydrukLine` throws a `NullPointerException`.
     */
    private ArrayList<String> wydruk = new ArrayList<String>();

    public ArrayList<String> getWydruk() {
        return wydruk;
    }

    public void setWydruk(ArrayList<String> wydruk) {
        this.wydruk = wydruk;
    }

    public void addWydrukLine(String line){
        wydruk.add(line);
    }



    /**
     * `guid` is the primary key. The `get`/`update` calls in the DAO and the REPLACE inserts all
     * match rows on this value, so two objects with the same guid overwrite each other.
     */
    @PrimaryKey
    @NonNull
    private String guid;
    private int wymieniono_butle=0;

    public int getWymieniono_butle() {
        return wymieniono_butle;
    }

    public void setWymieniono_butle(int wymieniono_butle) {
        this.wymieniono_butle = wymieniono_butle;
    }

    public int getParagon_printed_send() {
        return paragon_printed_send;
    }

    public void setParagon_printed_send(int paragon_printed_send) {
        this.paragon_printed_send = paragon_printed_send;
    }

    public int getParagon_printed() {
        return paragon_printed;
    }

    public void setParagon_printed(int paragon_printed) {
        this.paragon_printed = paragon_printed;
    }

    /**
     * Holds the cashier-report totals, and its field names match the column aliases of
     * `getKasaRaport`. That query itself maps its result to `Zaleglosc.ZalegloscDao.RaportKasa`.
     */
    class RaportKasa {
        public double kwota,kwotaZS,kwotaFV,kwotaWZ;


    }
    private int rodzaj;
    private int podrodzaj;
    private String datawystaw;
    private String datasprzed;
    private String dataplatnosci;
    private int sposobplatn;
    private String nrdokfin;

    public int getNr() {
        return nr;
    }

    public void setNr(int nr) {
        this.nr = nr;
    }

    private int nr;
    private String kontrguid;
    private String wyjazdguid;
    private String opis;
    @Ignore
    private ArrayList<VatItem> VatTable;
    @Ignore
    private ArrayList<PozycjaOperacji> pozycje;



    @NonNull
    public String getGuid() {
        return guid;
    }

    public void setGuid(@NonNull String guid) {
        this.guid = guid;
    }

    public double getZaplacono() {
        return zaplacono;
    }

    public void setZaplacono(double zaplacono) {
        this.zaplacono = zaplacono;
    }

    @Ignore
    private ArrayList<Zaplata> zaplataZa;



    public ArrayList<Zaplata> getZaplataZa() {
        return zaplataZa;
    }

    public void setZaplataZa(ArrayList<Zaplata> zaplataZa) {
        this.zaplataZa = zaplataZa;
    }




    public int getPodrodzaj() {
        return podrodzaj;
    }

    public void setPodrodzaj(int podrodzaj) {
        this.podrodzaj = podrodzaj;
    }


    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    private int myStatus;
    private double zaplacono;

    /**
     * Each `Maybe` query runs when it is subscribed. A list query emits a list, and `getOperacja`
     * completes without a value when no row has the given guid.
     */
    @Dao
    public interface OperacjaDao {
        @Query("SELECT * FROM operacja")
        Maybe<List<Operacja>> getAll();
        /**
         * Returns rows whose `db_status` differs from `"S"`. A row with a NULL `db_status` is left
         * out, because in SQL a comparison with NULL is never true.
         */
        @Query("SELECT * FROM operacja where db_status <> \"S\"")
        Maybe<List<Operacja>> getAllNotSend();
        /**
         * Each of the four subqueries sums `wartoscnetto - wydano`. `rodzaj` 2 goes to `kwotaZS`,
         * 0 to `kwotaFV`, 1 to `kwotaWZ`, and `kwota` covers every row. Example: a `rodzaj`=0 row
         * with 100 and 20, plus a `rodzaj`=2 row with 50 and 0, gives `kwotaFV` 80, `kwotaZS` 50
         * and `kwota` 130. `kwotaWZ` is NULL, because SUM over no rows is NULL.
         */
        @Query("Select (SELECT sum(wartoscnetto-wydano) FROM operacja where rodzaj=2) as kwotaZS,(SELECT sum(wartoscnetto-wydano) FROM operacja where rodzaj=0) as kwotaFV,(SELECT sum(wartoscnetto-wydano) FROM operacja where rodzaj=1) as kwotaWZ, (SELECT sum(wartoscnetto-wydano) FROM operacja) as kwota")
        Maybe<Zaleglosc.ZalegloscDao.RaportKasa> getKasaRaport();
        @Query("SELECT * FROM operacja where db_status <> \"S\" and paragon_printed<>0")
        Maybe<List<Operacja>> getAllPrintedStatusesNotSend();
        /**
         * Selects an operation when its own `db_status` is `'X'`, or when at least one of its
         * `pozycjeoperacji` rows (matched by `operguid`) has `db_status` `'X'`. A single marked
         * line item is enough to return the whole operation.
         */
        @Query("SELECT * FROM operacja where operacja.db_status = 'X' or (select count(*) from pozycjeoperacji where operguid =operacja.guid and pozycjeoperacji.db_status='X')  > 0")
        Maybe<List<Operacja>> getAllNotSend2();
        @Query("SELECT * FROM operacja where guid=:guid")
        Maybe<Operacja> getOperacja(String guid);

        /**
         * REPLACE deletes any existing row with the same guid and inserts the new one in its
         * place, so re-importing an operation overwrites it instead of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<Operacja> operacja);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(Operacja operacja);

        /**
         * Updates the row whose guid matches. If no row matches, nothing is written.
         */
        @Update
        void update(Operacja operacja);
    }

    public int getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        this.rodzaj = rodzaj;
    }

    public String getDatawystaw() {
        return datawystaw;
    }

    public void setDatawystaw(String datawystaw) {
        this.datawystaw = datawystaw;
    }

    public String getDatasprzed() {
        return datasprzed;
    }

    public void setDatasprzed(String datasprzed) {
        this.datasprzed = datasprzed;
    }

    public String getDataplatnosci() {
        return dataplatnosci;
    }

    public void setDataplatnosci(String dataplatnosci) {
        this.dataplatnosci = dataplatnosci;
    }

    public int getSposobplatn() {
        return sposobplatn;
    }

    public void setSposobplatn(int sposobplatn) {
        this.sposobplatn = sposobplatn;
    }

    public String getNrdokfin() {
        return nrdokfin;
    }

    public void setNrdokfin(String nrdokfin) {
        this.nrdokfin = nrdokfin;
    }

    public String getKontrguid() {
        return kontrguid;
    }

    public void setKontrguid(String kontrguid) {
        this.kontrguid = kontrguid;
    }

    public String getWyjazdguid() {
        return wyjazdguid;
    }

    public void setWyjazdguid(String wyjazdguid) {
        this.wyjazdguid = wyjazdguid;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    /**
     * `wydruk` and `paragon_printed_send` are not parameters, so they keep their defaults of an
     * empty list and 0. The three lists are stored as the references passed in, so later changes
     * made by the caller show up here.
     */
    public Operacja(@NonNull String guid, int rodzaj, int podrodzaj, String datawystaw, String datasprzed, String dataplatnosci, int sposobplatn, String nrdokfin, int nr, String kontrguid, String wyjazdguid, String opis, int paragon_printed, ArrayList<VatItem> vatTable, ArrayList<PozycjaOperacji> pozycje, ArrayList<Zaplata> zaplataZa, int myStatus, double zaplacono, int wymieniono_butle) {
        this.guid = guid;
        this.rodzaj = rodzaj;
        this.podrodzaj = podrodzaj;
        this.datawystaw = datawystaw;
        this.datasprzed = datasprzed;
        this.dataplatnosci = dataplatnosci;
        this.sposobplatn = sposobplatn;
        this.nrdokfin = nrdokfin;
        this.nr = nr;
        this.kontrguid = kontrguid;
        this.wyjazdguid = wyjazdguid;
        this.opis = opis;
        this.paragon_printed = paragon_printed;
        VatTable = vatTable;
        this.pozycje = pozycje;
        this.zaplataZa = zaplataZa;
        this.myStatus = myStatus;
        this.zaplacono = zaplacono;
        this.wymieniono_butle=wymieniono_butle;
    }

    public ArrayList<VatItem> getVatTable() {
        return VatTable;
    }

    public void setVatTable(ArrayList<VatItem> vatTable) {
        VatTable = vatTable;
    }

    public ArrayList<PozycjaOperacji> getPozycje() {
        return pozycje;
    }

    public void setPozycje(ArrayList<PozycjaOperacji> pozycje) {
        this.pozycje = pozycje;
    }


}
