/*
 * Holds one order's number, GUID, int Rodzaj and several text fields, all strings except Rodzaj,
 * through plain getters and setters. Two static slots, selectedProdOrder and selectedOrder, each
 * keep a single Order for the whole process. Setting one does not touch the other, and both are
 * null until set.
 */
package com.galvador.gd.Data;

public class Order {
    private int Rodzaj;
    private String Nrzamw;
    private String Descr_Short;
    private String Descr_Long;
    /**
     * Data_Realizacji and TerminRealizacji are both kept as raw strings. Nothing in this class
     * parses, compares or validates them, so an unusable value surfaces only where a caller reads
     * it.
     */
    private String Data_Realizacji;
    private String Rodzaj_Realizacji;

    public static Order getSelectedProdOrder() {
        return selectedProdOrder;
    }

    public static void setSelectedProdOrder(Order selectedProdOrder) {
        Order.selectedProdOrder = selectedProdOrder;
    }

    /**
     * These static fields are declared after their accessors, which makes no difference in Java.
     * Each holds one reference that every set replaces.
     */
    private static Order selectedProdOrder;
    private static Order selectedOrder;

    public static Order getSelectedOrder() {
        return selectedOrder;
    }

    public static void setSelectedOrder(Order selectedOrder) {
        Order.selectedOrder = selectedOrder;
    }

    public String getRodzaj_Realizacji() {
        return Rodzaj_Realizacji;
    }

    public void setRodzaj_Realizacji(String rodzaj_Realizacji) {
        Rodzaj_Realizacji = rodzaj_Realizacji;
    }

    public String getData_Realizacji() {
        return Data_Realizacji;
    }

    public void setData_Realizacji(String data_Realizacji) {
        Data_Realizacji = data_Realizacji;
    }

    public String getDescr_Long() {
        return Descr_Long;
    }

    public void setDescr_Long(String descr_Long) {
        Descr_Long = descr_Long;
    }

    public String getDescr_Short() {
        return Descr_Short;
    }

    public void setDescr_Short(String descr_Short) {
        Descr_Short = descr_Short;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    private String GUID;

    public String getNrzamw() {
        return Nrzamw;
    }

    public void setNrzamw(String nrzamw) {
        Nrzamw = nrzamw;
    }

    public String getTerminRealizacji() {
        return TerminRealizacji;
    }

    public void setTerminRealizacji(String terminRealizacji) {
        TerminRealizacji = terminRealizacji;
    }

    private String TerminRealizacji;

    public int getRodzaj() {
        return Rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        Rodzaj = rodzaj;
    }
}
