/*
 * Flat record that puts Kontrah-level fields beside obj_ fields named as in KontrObjects, so one
 * instance carries both sets without nested objects. The only constructor sets all seventeen
 * fields at once. Each field has a getter and setter that pass values through unchanged, with no
 * validation.
 */
package com.galvador.gd.Data;

public class Kontrah {
    private String  adresFV;
    private String guid;
    /**
     * handlowiec and rejon are int codes only; unlike KontraData, this class has no matching
     * object fields.
     */
    private int handlowiec;
    private String localtime;
    private String nazwa;
    private String obj_adres;
    private String obj_guid;
    /**
     * The coordinates stay text here, as in KontrObjects; nothing parses or range-checks them.
     */
    private String obj_lat;
    private String obj_lon;
    private String obj_nazwa;
    private String obj_symbol;
    private int rejon;
    private int status;
    private String symbol;
    /**
     * data_wizyty and localtime are strings, so ordering or comparing them depends on their text
     * format, which this class neither sets nor checks.
     */
    private String data_wizyty;
    private String info;
    /**
     * This text sits next to the int status; the class does not derive one from the other, so the
     * two can disagree.
     */
    private String status_kolor;

    /**
     * Takes seventeen parameters by position: ints at positions 3, 12 and 13, strings everywhere
     * else. Adjacent strings such as obj_lat and obj_lon, or obj_nazwa and obj_symbol, can be
     * swapped by mistake without a compile error, storing each in the other's field. There are no
     * defaults, so every value must be passed, null included.
     */
    public Kontrah(String adresFV, String guid, int handlowiec, String localtime, String nazwa, String obj_adres, String obj_guid, String obj_lat, String obj_lon, String obj_nazwa, String obj_symbol, int rejon,int status, String symbol, String data_wizyty, String info, String status_kolor) {
        this.adresFV = adresFV;
        this.guid = guid;
        this.handlowiec = handlowiec;
        this.localtime = localtime;
        this.nazwa = nazwa;
        this.obj_adres = obj_adres;
        this.obj_guid = obj_guid;
        this.obj_lat = obj_lat;
        this.obj_lon = obj_lon;
        this.obj_nazwa = obj_nazwa;
        this.obj_symbol = obj_symbol;
        this.rejon = rejon;
        this.status = status;
        this.symbol = symbol;
        this.data_wizyty = data_wizyty;
        this.info = info;
        this.status_kolor = status_kolor;
    }

    public String getStatus_kolor() {
        return status_kolor;
    }

    public void setStatus_kolor(String status_kolor) {
        this.status_kolor = status_kolor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData_wizyty() {
        return data_wizyty;
    }

    public void setData_wizyty(String data_wizyty) {
        this.data_wizyty = data_wizyty;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAdresFV() {
        return adresFV;
    }

    public void setAdresFV(String adresFV) {
        this.adresFV = adresFV;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getHandlowiec() {
        return handlowiec;
    }

    public void setHandlowiec(int handlowiec) {
        this.handlowiec = handlowiec;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getObj_adres() {
        return obj_adres;
    }

    public void setObj_adres(String obj_adres) {
        this.obj_adres = obj_adres;
    }

    public String getObj_guid() {
        return obj_guid;
    }

    public void setObj_guid(String obj_guid) {
        this.obj_guid = obj_guid;
    }

    public String getObj_lat() {
        return obj_lat;
    }

    public void setObj_lat(String obj_lat) {
        this.obj_lat = obj_lat;
    }

    public String getObj_lon() {
        return obj_lon;
    }

    public void setObj_lon(String obj_lon) {
        this.obj_lon = obj_lon;
    }

    public String getObj_nazwa() {
        return obj_nazwa;
    }

    public void setObj_nazwa(String obj_nazwa) {
        this.obj_nazwa = obj_nazwa;
    }

    public String getObj_symbol() {
        return obj_symbol;
    }

    public void setObj_symbol(String obj_symbol) {
        this.obj_symbol = obj_symbol;
    }

    public int getRejon() {
        return rejon;
    }

    public void setRejon(int rejon) {
        this.rejon = rejon;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
