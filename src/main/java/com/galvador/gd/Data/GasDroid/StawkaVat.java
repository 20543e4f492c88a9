/*
 * Holds one VAT rate as received through APIResponse: its database ID, the short name shown to
 * users, the numeric rate value and a fiscal-printer rate identifier, all exposed through plain
 * getters and setters. A nested DAO interface declares how these rates are stored and read.
 */
package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class StawkaVat extends APIResponse{

    /**
     * ID bazy danych
     */
    private int ID;
    /**
     * Wyświetlana nazwa stawki
     */
    private String shortname;
    /**
     * wartość VAT
     */
    private double value;
    /**
     * Identyfikator stawki drukarki fiskalnej
     */
    private String IDFiskalny;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getIDFiskalny() {
        return IDFiskalny;
    }

    public void setIDFiskalny(String IDFiskalny) {
        this.IDFiskalny = IDFiskalny;
    }

    /**
     * getAll declares a Single that delivers the whole list. getStawka declares a Maybe, so a
     * lookup by Id may finish with no value.
     */
    public interface StawkiVatDao
    {
        void insertAll(List<StawkaVat> linie);

        void insert(StawkaVat stawka);

        Single<List<StawkaVat>> getAll();

        Maybe<StawkaVat> getStawka(int Id);
    }
}
