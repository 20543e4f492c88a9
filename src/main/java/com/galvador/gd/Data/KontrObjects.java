/*
 * Holds seven text values for one object, all set by the single seven-argument constructor and
 * then readable and replaceable through getter and setter pairs that pass references through
 * unchanged. Coordinates are kept as strings, so no numeric range or format is checked here.
 */
package com.galvador.gd.Data;

public class KontrObjects {
    private String guid;
    private String obj_adres;
    private String obj_guid;
    private String obj_lat;
    private String obj_lon;
    private String obj_nazwa;
    private String obj_symbol;

    /**
     * Arguments are assigned by position in the order guid, obj_adres, obj_guid, obj_lat, obj_lon,
     * obj_nazwa, obj_symbol. Swapping two String arguments still compiles but stores values in the
     * wrong fields. EditKontrah builds its fallback instance by passing seven empty strings.
     */
    public KontrObjects(String guid, String obj_adres, String obj_guid, String obj_lat, String obj_lon, String obj_nazwa, String obj_symbol) {
        this.guid = guid;
        this.obj_adres = obj_adres;
        this.obj_guid = obj_guid;
        this.obj_lat = obj_lat;
        this.obj_lon = obj_lon;
        this.obj_nazwa = obj_nazwa;
        this.obj_symbol = obj_symbol;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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
}
