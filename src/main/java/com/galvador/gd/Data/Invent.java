/*
 * Mutable record whose getter and setter pairs copy values unchanged, plus one static selected
 * instance shared by the whole process. The explicit empty constructor leaves the String fields
 * null and the int fields 0 until setters fill them.
 */
package com.galvador.gd.Data;

public class Invent {
    public Invent () {}
    /**
     * Static and so shared by every caller; it is null until setSelectedInvent runs, and each
     * later call replaces it.
     */
    private static Invent selectedInvent;
    /**
     * The three C_ counters are plain ints; nothing here checks that they stay non-negative or
     * that one does not exceed another.
     */
    private int C_Pozycji;
    private int C_Spakowano;
    private int C_exported;
    /**
     * Held as text; no date parsing or format check happens here.
     */
    private String Datawplywu;
    private String Descr_Long;
    private String DoMagazynu;
    private String GUID;
    private String Magazyn;
    private int Rodzaj;
    private int Rodzaj_typ;
    /**
     * No fixed set of allowed values is enforced; any int set is returned unchanged.
     */
    private int Status;
    private int Tymczasowa;
    private String World;
    private int a;
    private int b;

    public static Invent getSelectedInvent() {
        return selectedInvent;
    }

    /**
     * Passing null clears the shared selection for every reader.
     */
    public static void setSelectedInvent(Invent selectedInvent) {
        Invent.selectedInvent = selectedInvent;
    }

    public String getWorld() {
        return World;
    }

    public void setWorld(String world) {
        World = world;
    }

    public String getDescr_Long() {
        return Descr_Long;
    }

    public void setDescr_Long(String descr_Long) {
        Descr_Long = descr_Long;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public int getRodzaj() {
        return Rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        Rodzaj = rodzaj;
    }

    public int getRodzaj_typ() {
        return Rodzaj_typ;
    }

    public void setRodzaj_typ(int rodzaj_typ) {
        Rodzaj_typ = rodzaj_typ;
    }

    public String getDatawplywu() {
        return Datawplywu;
    }

    public void setDatawplywu(String datawplywu) {
        Datawplywu = datawplywu;
    }

    public String getDoMagazynu() {
        return DoMagazynu;
    }

    public void setDoMagazynu(String doMagazynu) {
        DoMagazynu = doMagazynu;
    }

    public String getMagazyn() {
        return Magazyn;
    }

    public void setMagazyn(String magazyn) {
        Magazyn = magazyn;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTymczasowa() {
        return Tymczasowa;
    }

    public void setTymczasowa(int tymczasowa) {
        Tymczasowa = tymczasowa;
    }

    public int getC_Pozycji() {
        return C_Pozycji;
    }

    public void setC_Pozycji(int c_Pozycji) {
        C_Pozycji = c_Pozycji;
    }

    public int getC_Spakowano() {
        return C_Spakowano;
    }

    public void setC_Spakowano(int c_Spakowano) {
        C_Spakowano = c_Spakowano;
    }

    public int getC_exported() {
        return C_exported;
    }

    public void setC_exported(int c_exported) {
        C_exported = c_exported;
    }
}
