/*
 * Defines a table of records keyed jointly by guid and nrdokfin, each holding text dates, two
 * amounts (rozliczono, pozostalo) and integer flags, plus the data-access interface over that
 * table. Rows are written through insert, update and delete, which match rows on the two key
 * columns, and read back as Maybe streams: all rows, rows for one kontrguid, or a single summary.
 * That summary returns the sum of rozliczono overall and for three rodzaj values.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;

import java.util.List;

/**
 * The key is the pair of guid and nrdokfin, so two rows may share a guid as long as their nrdokfin
 * differs; both key columns are declared non-null.
 */
@Entity(primaryKeys = {"guid", "nrdokfin"})
public class Zaleglosc {

    @ColumnInfo(name = "guid")
    @NonNull
    private String guid;
    @ColumnInfo(name = "kontrguid")
    private String kontrguid;
    @ColumnInfo(name = "nrdokfin")
    @NonNull
    private String nrdokfin;
    @ColumnInfo(name = "datawystaw")
    private String datawystaw;
    @ColumnInfo(name = "dataplatnosci")
    private String dataplatnosci;
    @ColumnInfo(name = "rozliczono")
    private double rozliczono;
    @ColumnInfo(name = "pozostalo")
    private double pozostalo;
    @ColumnInfo(name="STATUS")
    private int STATUS;
    @ColumnInfo(name="checked")
    private int checked;
    @ColumnInfo(name="rodzaj")
    private String rodzaj;
    @ColumnInfo(name ="aktualna")
    private int aktualna;

    // Takes every column in table order; the DAO's readers rebuild each row through this
    // constructor, so adding a column means extending this signature and every call that builds
    // rows from a cursor.
    public Zaleglosc(String guid, String kontrguid, String nrdokfin, String datawystaw, String dataplatnosci, double rozliczono, double pozostalo, int STATUS, int checked, String rodzaj, int aktualna) {
        this.guid = guid;
        this.kontrguid = kontrguid;
        this.nrdokfin = nrdokfin;
        this.datawystaw = datawystaw;
        this.dataplatnosci = dataplatnosci;
        this.rozliczono = rozliczono;
        this.pozostalo = pozostalo;
        this.STATUS = STATUS;
        this.checked = checked;
        this.rodzaj = rodzaj;
        this.aktualna = aktualna;
    }

    public int getAktualna() {
        return aktualna;
    }

    public void setAktualna(int aktualna) {
        this.aktualna = aktualna;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getKontrguid() {
        return kontrguid;
    }

    public void setKontrguid(String kontrguid) {
        this.kontrguid = kontrguid;
    }

    public String getNrdokfin() {
        return nrdokfin;
    }

    public void setNrdokfin(String nrdokfin) {
        this.nrdokfin = nrdokfin;
    }

    public String getDatawystaw() {
        return datawystaw;
    }

    public void setDatawystaw(String datawystaw) {
        this.datawystaw = datawystaw;
    }

    public String getDataplatnosci() {
        return dataplatnosci;
    }

    public void setDataplatnosci(String dataplatnosci) {
        this.dataplatnosci = dataplatnosci;
    }

    public double getRozliczono() {
        return rozliczono;
    }

    public void setRozliczono(double rozliczono) {
        this.rozliczono = rozliczono;
    }

    public double getPozostalo() {
        return pozostalo;
    }

    public void setPozostalo(double pozostalo) {
        this.pozostalo = pozostalo;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(String rodzaj) {
        this.rodzaj = rodzaj;
    }

    @Dao
    public interface ZalegloscDao{

        /**
         * With IGNORE, any row whose guid and nrdokfin pair already exists is skipped silently and
         * the stored row keeps its old values, so this cannot be used to refresh existing data.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        void insertAll(List<Zaleglosc> zalegloscList);

        @Insert(onConflict = OnConflictStrategy.IGNORE)
        void insert(Zaleglosc zaleglosc);

        @Delete
        void delete(Zaleglosc zaleglosc);

        /**
         * The row is found by its current guid and nrdokfin, so changing either key field before
         * calling this targets a different row, or none, rather than renaming the stored one.
         */
        @Update
        void update(Zaleglosc zaleglosc);

        @Query("SELECT * FROM zaleglosc")
        Maybe<List<Zaleglosc>> getAll();

        /**
         * datawystaw is stored as text, so the descending order is a text comparison and follows
         * date order only if the stored format sorts that way.
         */
        @Query("SELECT * FROM zaleglosc where kontrguid=:kontrguid order by datawystaw desc")
        Maybe<List<Zaleglosc>> getAllForKontr(String kontrguid);

        /**
         * An aggregate without GROUP BY yields exactly one row even on an empty table, where every
         * SUM is NULL. A row whose rodzaj matches none of the three values, or is null, counts
         * only toward kwota: rows of 'ST FV' 100, 'MG WZ' 50 and another type 20 give kwota 170,
         * kwotaFV 100, kwotaWZ 50, kwotaZS 0.
         */
        @Query("SELECT sum(rozliczono) as kwota, " +
                "SUM(case when rodzaj='ST ZS' then rozliczono else 0 end ) as kwotaZS, " +
                "SUM(case when rodzaj='ST FV' then rozliczono else 0 end ) as kwotaFV, " +
                "SUM(case when rodzaj='MG WZ' then rozliczono else 0 end ) as kwotaWZ " +
                "FROM Zaleglosc")
        Maybe<RaportKasa> getKasaRaport();


        /**
         * Holds the single summary row; the reader fills the fields by column position, so the
         * SELECT must list kwota, kwotaZS, kwotaFV, kwotaWZ in this order.
         */
        class RaportKasa{
            public double kwota;
            public double kwotaZS;
            public double kwotaFV;
            public double kwotaWZ;
        }

    }
}
