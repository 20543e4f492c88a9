/*
 * Records one user log entry: ids, a czas string, info text, the user's lat and lon, a kontrahent
 * string, an int status with its text, and an object's address, lat, lon and distance_in_km. All
 * fields have plain getters and setters. Nothing here computes the distance from the two
 * coordinate pairs or checks coordinate ranges.
 */
package com.galvador.gd.Data;

public class UserLog {
    private int idn;
    private String useridn;
    /**
     * Kept as a string; no time format is parsed or enforced here.
     */
    private String czas;
    private String info;
    /**
     * Doubles default to 0.0, so an entry never given coordinates reads as 0.0, 0.0 rather than as
     * missing.
     */
    private double lat;
    private double lon;

    private String kontrahent;
    private int status;
    private String status_str;
    private String obj_adres;
    private double obj_lat;
    private double obj_lon;
    /**
     * Set only by callers. The class does not derive it from lat/lon and obj_lat/obj_lon, so it
     * can disagree with them if either pair changes afterwards.
     */
    private double distance_in_km;

    public double getDistance_in_km() {
        return distance_in_km;
    }

    public void setDistance_in_km(double distance_in_km) {
        this.distance_in_km = distance_in_km;
    }

    public double getObj_lat() {
        return obj_lat;
    }

    public void setObj_lat(double obj_lat) {
        this.obj_lat = obj_lat;
    }

    public double getObj_lon() {
        return obj_lon;
    }

    public void setObj_lon(double obj_lon) {
        this.obj_lon = obj_lon;
    }

    public String getObj_adres() {
        return obj_adres;
    }

    public void setObj_adres(String obj_adres) {
        this.obj_adres = obj_adres;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public int getIdn() {
        return idn;
    }

    public void setIdn(int idn) {
        this.idn = idn;
    }

    public String getUseridn() {
        return useridn;
    }

    public void setUseridn(String useridn) {
        this.useridn = useridn;
    }

    public String getCzas() {
        return czas;
    }

    public void setCzas(String czas) {
        this.czas = czas;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getKontrahent() {
        return kontrahent;
    }

    public void setKontrahent(String kontrahent) {
        this.kontrahent = kontrahent;
    }
}
