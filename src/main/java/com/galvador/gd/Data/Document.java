/*
 * Mutable record of one document's values, exposed only through paired getters and setters that
 * store and return fields unchanged with no validation. A static field holds one selected instance
 * shared across the whole process, so one part of the program can set it and another can read it
 * later. There is no explicit constructor, so the implicit no-argument one leaves every String
 * field null, the int fields 0 and Brutto 0.0 until setters run.
 */
package com.galvador.gd.Data;

public class Document {
    /**
     * Static, so there is one selection per class loader, not one per screen; it stays null until
     * setSelectedDocument runs, and each later call replaces the previous value without notice.
     */
    private static Document selectedDocument;
    private String AreaGUID;
    /**
     * Stored as a double, so amounts kept here carry binary floating-point rounding; sums of many
     * getBrutto values can differ in the last digits from exact decimal totals.
     */
    private double Brutto;
    /**
     * Kept as a String, not a date type, so no format is checked or parsed here; whatever text is
     * set is returned as is.
     */
    private String Create_AT;
    private String CreatorGUID;
    private String Descr_Long;
    private String Descr_Short;
    private String DoMagazynu;
    private String ExtFlags;
    private String GUID;
    /**
     * The int identifiers and counters default to 0, so 0 cannot be told apart from a value that
     * was never set.
     */
    private int IDN;
    private int IlePoz;
    private int Is_Lock;
    private int Is_ZM_to_MAG_Scan;
    private String KontrGUID;
    private String KontrNazwa;
    private String KontrSymbol;
    private String NrDokMag;
    private int Rodzaj;
    private int Rodzaj_Typ;
    private int Tymczasowa;
    private String ZMagazynu;
    /**
     * The five katcol fields are independent ints with their own getter and setter pairs; nothing
     * ties them together or bounds their range.
     */
    private int katcol0;
    private int katcol1;
    private int katcol2;
    private int katcol3;
    private int katcol4;
    /**
     * Lower-camel, unlike its neighbours, but accessed the same way: getPyStatus and setPyStatus
     * only pass the reference through.
     */
    private String pyStatus;

    public static Document getSelectedDocument() {
        return selectedDocument;
    }

    /**
     * Accepts null, which clears the shared selection; later getSelectedDocument calls then return
     * null.
     */
    public static void setSelectedDocument(Document selectedDocument) {
        Document.selectedDocument = selectedDocument;
    }

    public String getNrDokMag() {
        return NrDokMag;
    }

    public void setNrDokMag(String nrDokMag) {
        NrDokMag = nrDokMag;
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

    public int getIs_ZM_to_MAG_Scan() {
        return Is_ZM_to_MAG_Scan;
    }

    public void setIs_ZM_to_MAG_Scan(int is_ZM_to_MAG_Scan) {
        Is_ZM_to_MAG_Scan = is_ZM_to_MAG_Scan;
    }

    public int getIs_Lock() {
        return Is_Lock;
    }

    public void setIs_Lock(int is_Lock) {
        Is_Lock = is_Lock;
    }

    public int getTymczasowa() {
        return Tymczasowa;
    }

    public void setTymczasowa(int tymczasowa) {
        Tymczasowa = tymczasowa;
    }

    public double getBrutto() {
        return Brutto;
    }

    public void setBrutto(double brutto) {
        Brutto = brutto;
    }

    public int getIlePoz() {
        return IlePoz;
    }

    public void setIlePoz(int ilePoz) {
        IlePoz = ilePoz;
    }

    public int getRodzaj() {
        return Rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        Rodzaj = rodzaj;
    }

    public int getRodzaj_Typ() {
        return Rodzaj_Typ;
    }

    public void setRodzaj_Typ(int rodzaj_Typ) {
        Rodzaj_Typ = rodzaj_Typ;
    }

    public String getPyStatus() {
        return pyStatus;
    }

    public void setPyStatus(String pyStatus) {
        this.pyStatus = pyStatus;
    }

    public int getIDN() {
        return IDN;
    }

    public void setIDN(int IDN) {
        this.IDN = IDN;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getKontrGUID() {
        return KontrGUID;
    }

    public void setKontrGUID(String kontrGUID) {
        KontrGUID = kontrGUID;
    }

    public String getKontrSymbol() {
        return KontrSymbol;
    }

    public void setKontrSymbol(String kontrSymbol) {
        KontrSymbol = kontrSymbol;
    }

    public String getKontrNazwa() {
        return KontrNazwa;
    }

    public void setKontrNazwa(String kontrNazwa) {
        KontrNazwa = kontrNazwa;
    }

    public String getZMagazynu() {
        return ZMagazynu;
    }

    public void setZMagazynu(String ZMagazynu) {
        this.ZMagazynu = ZMagazynu;
    }

    public String getDoMagazynu() {
        return DoMagazynu;
    }

    public void setDoMagazynu(String doMagazynu) {
        DoMagazynu = doMagazynu;
    }

    public String getAreaGUID() {
        return AreaGUID;
    }

    public void setAreaGUID(String areaGUID) {
        AreaGUID = areaGUID;
    }

    public int getKatcol0() {
        return katcol0;
    }

    public void setKatcol0(int katcol0) {
        this.katcol0 = katcol0;
    }

    public int getKatcol1() {
        return katcol1;
    }

    public void setKatcol1(int katcol1) {
        this.katcol1 = katcol1;
    }

    public int getKatcol2() {
        return katcol2;
    }

    public void setKatcol2(int katcol2) {
        this.katcol2 = katcol2;
    }

    public int getKatcol3() {
        return katcol3;
    }

    public void setKatcol3(int katcol3) {
        this.katcol3 = katcol3;
    }

    public int getKatcol4() {
        return katcol4;
    }

    public void setKatcol4(int katcol4) {
        this.katcol4 = katcol4;
    }

    public String getExtFlags() {
        return ExtFlags;
    }

    public void setExtFlags(String extFlags) {
        ExtFlags = extFlags;
    }

    public String getCreate_AT() {
        return Create_AT;
    }

    public void setCreate_AT(String create_AT) {
        Create_AT = create_AT;
    }

    public String getCreatorGUID() {
        return CreatorGUID;
    }

    public void setCreatorGUID(String creatorGUID) {
        CreatorGUID = creatorGUID;
    }
}
