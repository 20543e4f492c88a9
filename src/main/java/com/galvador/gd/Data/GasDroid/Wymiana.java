/*
 * Room entity for the Wymiana table, keyed by the non-null string idntowr. It holds a symbol, a
 * name, a guid string and two int quantities, with plain getters and setters and no other logic.
 * Unlike VatItem and Wyjazd it does not extend APIResponse.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Wymiana {
    @PrimaryKey
    private @NonNull
    String idntowr;
    private String symbol;
    private String nazwa;
    private String butla_podstawowa_guid;
    private int ilosc_wydana;
    private int ilosc_wymiana;

    public String getIdntowr() {
        return idntowr;
    }

    public void setIdntowr(String idntowr) {
        this.idntowr = idntowr;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getButla_podstawowa_guid() {
        return butla_podstawowa_guid;
    }

    public void setButla_podstawowa_guid(String butla_podstawowa_guid) {
        this.butla_podstawowa_guid = butla_podstawowa_guid;
    }

    public int getIlosc_wydana() {
        return ilosc_wydana;
    }

    public void setIlosc_wydana(int ilosc_wydana) {
        this.ilosc_wydana = ilosc_wydana;
    }

    public int getIlosc_wymiana() {
        return ilosc_wymiana;
    }

    public void setIlosc_wymiana(int ilosc_wymiana) {
        this.ilosc_wymiana = ilosc_wymiana;
    }
}
