/*
 * Carries one status record as strings: product symbol, name and id, GUIDs, quantities, Last_Id,
 * Status, pyStatus and MSG. It also holds two ints, Ile_Poz and ERR. Every field is read and
 * written through plain accessors with no checks. Strings start null and both ints start at 0.
 */
package com.galvador.gd.Data;

public class Status {
    private String towrsymb;
    private String towrnazwa;
    private String oppo_GUID;
    /**
     * Ilosc and Ilosc_Fakt are strings, unlike Pozycja's double Ilosc. Any arithmetic needs
     * parsing by the caller, which must also handle null or non-numeric values.
     */
    private String Ilosc;
    private String Last_Id;
    private String Status;
    private String pyStatus;
    private String MSG;
    /**
     * Defaults to 0 without an initialiser, the same starting value that Pozycja sets explicitly
     * for its ERR.
     */
    private int ERR;

    public String getGUID_dostawy() {
        return GUID_dostawy;
    }

    public void setGUID_dostawy(String GUID_dostawy) {
        this.GUID_dostawy = GUID_dostawy;
    }

    private String GUID_dostawy;

    public String getIlosc_Fakt() {
        return Ilosc_Fakt;
    }




    public void setIlosc_Fakt(String ilosc_Fakt) {
        Ilosc_Fakt = ilosc_Fakt;
    }

    private String Ilosc_Fakt;

    public String getTowrsymb() {
        return towrsymb;
    }

    public void setTowrsymb(String towrsymb) {
        this.towrsymb = towrsymb;
    }

    public String getTowrnazwa() {
        return towrnazwa;
    }

    public void setTowrnazwa(String towrnazwa) {
        this.towrnazwa = towrnazwa;
    }

    public String getIdnTowr() {
        return IdnTowr;
    }

    public void setIdnTowr(String idnTowr) {
        IdnTowr = idnTowr;
    }

    private String IdnTowr;

    public int getIle_Poz() {
        return Ile_Poz;
    }

    public void setIle_Poz(int ile_Poz) {
        Ile_Poz = ile_Poz;
    }

    /**
     * One of only two int fields here. Like ERR, it is 0 until setIle_Poz runs.
     */
    private int Ile_Poz;

    public String getOppo_GUID() {
        return oppo_GUID;
    }

    public void setOppo_GUID(String oppo_GUID) {
        this.oppo_GUID = oppo_GUID;
    }

    public String getIlosc() {
        return Ilosc;
    }

    public void setIlosc(String ilosc) {
        Ilosc = ilosc;
    }

    public String getLast_Id() {
        return Last_Id;
    }

    public void setLast_Id(String last_Id) {
        Last_Id = last_Id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPyStatus() {
        return pyStatus;
    }

    public void setPyStatus(String pyStatus) {
        this.pyStatus = pyStatus;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getERR() {
        return ERR;
    }

    public void setERR(int ERR) {
        this.ERR = ERR;
    }
}
