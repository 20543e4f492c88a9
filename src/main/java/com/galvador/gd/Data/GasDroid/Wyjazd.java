/*
 * Room entity for the wyjazd table, keyed by a non-null guid string. It holds strings, int
 * counters and limits, a double cash balance and a long retry count, each exposed through a plain
 * getter and setter. Only getDetal_kontrguid alters a value, mapping null or empty to an empty
 * string. The nested WyjazdDao declares replace-on-conflict inserts, an update, reads and deletes
 * over the whole table, and lookups by guid returned as Maybe.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import static androidx.room.OnConflictStrategy.REPLACE;

@Entity
public class Wyjazd extends APIResponse {
    @PrimaryKey
    private @NonNull
    String guid;
    private String data;
    private String nrrej;
    private String trasa;
    private String dzial;
    private String kierowca;
    private int poziom_upr = 0;
    private double kasaBO;
    private String areaguid;
    private int autoNrZS;
    private int autoNrFV;
    private int autoNrWZ;
    private String min_wersja;
    private int licznik_e;
    private int licznik_s;
    private String formatNumeru;
    private String formatNumeruWZ;
    private String formatNumeruFV;
    private String formatNumeruZS;
    private long send_retry;
    private String detal_kontrguid;
    private int limit_ilosc;
    private int limit_wartosc;

    public long getSend_retry() {
        return send_retry;
    }

    public void setSend_retry(long send_retry) {
        this.send_retry = send_retry;
    }

    public int getLicznik_s() {
        return licznik_s;
    }

    public void setLicznik_s(int licznik_s) {
        this.licznik_s = licznik_s;
    }

    public int getLicznik_e() {
        return licznik_e;
    }

    public void setLicznik_e(int licznik_e) {
        this.licznik_e = licznik_e;
    }

    public double getKasaBO() {
        return kasaBO;
    }

    public void setKasaBO(double kasaBO) {
        this.kasaBO = kasaBO;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNrrej() {
        return nrrej;
    }

    public void setNrrej(String nrrej) {
        this.nrrej = nrrej;
    }

    public String getKierowca() {
        return kierowca;
    }

    public void setKierowca(String kierowca) {
        this.kierowca = kierowca;
    }

    public String getAreaguid() {
        return areaguid;
    }

    public void setAreaguid(String areaguid) {
        this.areaguid = areaguid;
    }

    public String getTrasa() {
        return trasa;
    }

    public void setTrasa(String trasa) {
        this.trasa = trasa;
    }

    public String getDzial() {
        return dzial;
    }

    public void setDzial(String dzial) {
        this.dzial = dzial;
    }

    public int getAutoNrZS() {
        return autoNrZS;
    }

    public void setAutoNrZS(int autoNrZS) {
        this.autoNrZS = autoNrZS;
    }

    public int getAutoNrFV() {
        return autoNrFV;
    }

    public void setAutoNrFV(int autoNrFV) {
        this.autoNrFV = autoNrFV;
    }

    public int getAutoNrWZ() {
        return autoNrWZ;
    }

    public void setAutoNrWZ(int autoNrWZ) {
        this.autoNrWZ = autoNrWZ;
    }

    public String getMin_wersja() {
        return min_wersja;
    }

    public void setMin_wersja(String min_wersja) {
        this.min_wersja = min_wersja;
    }

    public String getFormatNumeru() {
        return formatNumeru;
    }

    public void setFormatNumeru(String formatNumeru) {
        this.formatNumeru = formatNumeru;
    }

    public String getFormatNumeruWZ() {
        return formatNumeruWZ;
    }

    public void setFormatNumeruWZ(String formatNumeruWZ) {
        this.formatNumeruWZ = formatNumeruWZ;
    }

    public String getFormatNumeruFV() {
        return formatNumeruFV;
    }

    public void setFormatNumeruFV(String formatNumeruFV) {
        this.formatNumeruFV = formatNumeruFV;
    }

    public String getFormatNumeruZS() {
        return formatNumeruZS;
    }

    public void setFormatNumeruZS(String formatNumeruZS) {
        this.formatNumeruZS = formatNumeruZS;
    }

    public String getDetal_kontrguid() {
        // StringUtils.isEmpty is true for both null and an empty string, so callers never receive
        // null here; for example, an unset field returns "".
        if (StringUtils.isEmpty(this.detal_kontrguid))
            return "";
        return detal_kontrguid;
    }

    public void setDetal_kontrguid(String detal_kontrguid) {
        this.detal_kontrguid = detal_kontrguid;
    }

    public int getLimit_ilosc() {
        return limit_ilosc;
    }

    public void setLimit_ilosc(int limit_ilosc) {
        this.limit_ilosc = limit_ilosc;
    }

    public int getLimit_wartosc() {
        return limit_wartosc;
    }

    public void setLimit_wartosc(int limit_wartosc) {
        this.limit_wartosc = limit_wartosc;
    }

    public int getPoziom_upr() {
        return poziom_upr;
    }

    public void setPoziom_upr(int poziom_upr) {
        this.poziom_upr = poziom_upr;
    }

    /**
     * Lookups compare the guid column to the bound wyjazdguid; SQLite ignores case in names, so
     * kasabo reads the column of the kasaBO field.
     */
    @Dao
    public interface WyjazdDao {
        /**
         * REPLACE overwrites any existing row with the same guid instead of failing.
         */
        @Insert(onConflict = REPLACE)
        void insertAll(List<Wyjazd> wyjazdList);

        @Insert(onConflict = REPLACE)
        void insert(Wyjazd wyjazd);

        /**
         * Updates the row whose guid equals this object's guid; all other rows are left alone.
         */
        @Update
        void update(Wyjazd wyjazd);

        @Query("SELECT * FROM wyjazd")
        Maybe<List<Wyjazd>> getAll();

        /**
         * Emits the stored balance for one guid, or completes empty when no row has that guid.
         */
        @Query("SELECT kasabo FROM wyjazd where guid=:wyjazdguid")
        Maybe<Double> getStanKasy(String wyjazdguid);

        /**
         * Same lookup pattern as getStanKasy, returning only the kierowca column.
         */
        @Query("SELECT kierowca FROM wyjazd where guid=:wyjazdguid")
        Maybe<String> getKierowca(String wyjazdguid);

        /**
         * Full row for one guid; guid is the primary key, so at most one row matches.
         */
        @Query("SELECT * FROM wyjazd  where guid=:wyjazdguid")
        Maybe<Wyjazd> getWyjazd(String wyjazdguid);

        /**
         * Removes every row, with no filter, leaving the table empty.
         */
        @Query("DELETE FROM wyjazd")
        void deleteAll();
    }
}
