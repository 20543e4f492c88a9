/*
 * Holds one item row. It carries product identifiers and names, a quantity with packed and IloscDo
 * amounts, a net value, and status, message and error fields. It also keeps a raw LocalTime string
 * with a parsed Date beside it. All access goes through plain getters and setters with no checks,
 * but JednostkaStr and Ilosc_w_Mag_Str are also public fields. PositionAdapter fills the Date by
 * parsing LocalTime and sorts rows on it. PozycjaItemView shows TowrSymb and Ilosc_str and picks a
 * colour from Status_Poz.
 */
package com.galvador.gd.Data;

import java.util.Date;

public class Pozycja {

    private int IDN;
    private String GUID;
    private String IdnTowr;
    /**
     * Quantities are doubles, so sums and comparisons can carry binary rounding. Ilosc_str is kept
     * separately and is the text the list row shows.
     */
    private double Ilosc;

    private double Spakowano;
    private String TowrSymb;
    private String TowrNazwa;
    private String towrnazwa2;
    private int kat0;
    private String ExtFlags;
    private double WartNet;
    private String lokalizacja1;



    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    /**
     * Null until set. PositionAdapter derives it from LocalTime and leaves it unchanged when
     * parsing fails.
     */
    private Date data;

    public String getLocalTime() {
        return LocalTime;
    }

    public void setLocalTime(String localTime) {
        LocalTime = localTime;
    }
    /**
     * Must be in the form yyyy-MM-dd HH:mm:ss for PositionAdapter's parse to succeed. Any other
     * form leaves data as it was.
     */
    private String LocalTime;
    private String Typ_poz;

    public String getJednostkaStr() {
        return JednostkaStr;
    }

    public void setJednostkaStr(String jednostkaStr) {
        JednostkaStr = jednostkaStr;
    }

    /**
     * Public and also reachable through its getter and setter, so other code can change it
     * directly without the setter.
     */
    public String JednostkaStr;

    /**
     * The getter and setter names drop the _Str suffix of the field they wrap. A search for the
     * accessor by the field's name will therefore miss getIlosc_w_Mag.
     */
    public String getIlosc_w_Mag() {
        return Ilosc_w_Mag_Str;
    }

    public void setIlosc_w_Mag(String ilosc_w_Mag) {
        Ilosc_w_Mag_Str = ilosc_w_Mag;
    }

    public String Ilosc_w_Mag_Str;

    public String getLokalizacja1() {
        return lokalizacja1;
    }

    public void setLokalizacja1(String lokalizacja1) {
        this.lokalizacja1 = lokalizacja1;
    }

    public String getTyp_poz() {
        return Typ_poz;
    }

    public void setTyp_poz(String typ_poz) {
        Typ_poz = typ_poz;
    }


    /**
     * Int flag with no range enforced; it starts at 0.
     */
    private int exported;

    public int getExported() {
        return exported;
    }

    public void setExported(int exported) {
        this.exported = exported;
    }


    public String getIlosc_str() {
        return Ilosc_str;
    }

    public void setIlosc_str(String ilosc_str) {
        Ilosc_str = ilosc_str;
    }

    private String Ilosc_str;

    public int getStatus_Poz() {
        return Status_Poz;
    }

    public void setStatus_Poz(int status_Poz) {
        Status_Poz = status_Poz;
    }

    /**
     * PozycjaItemView shows the name in red for values below 100 and in green for 100 or more.
     * Changing the scale here changes the row colours.
     */
    private int Status_Poz;

    public String getStatus_Poz_Str() {
        return Status_Poz_Str;
    }

    public void setStatus_Poz_Str(String status_Poz_Str) {
        Status_Poz_Str = status_Poz_Str;
    }

    private String Status_Poz_Str;

    public double getIloscDo() {
        return IloscDo;
    }

    public void setIloscDo(double iloscDo) {
        IloscDo = iloscDo;
    }

    /**
     * Kept independent of Ilosc and Spakowano. Nothing here checks that Spakowano stays within
     * Ilosc or IloscDo.
     */
    private double IloscDo;

    public int getIs_Poz_do_ZM() {
        return Is_Poz_do_ZM;
    }





    public void setIs_Poz_do_ZM(int is_Poz_do_ZM) {
        Is_Poz_do_ZM = is_Poz_do_ZM;
    }

    private int Is_Poz_do_ZM;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    private String MSG;


    public int getERR() {
        return ERR;
    }

    public void setERR(int ERR) {
        this.ERR = ERR;
    }

    /**
     * The explicit 0 matches the int default. It is the only field here given a value in its
     * declaration.
     */
    private int ERR = 0;

    public String getPyStatus() {
        return pyStatus;
    }

    public void setPyStatus(String pyStatus) {
        this.pyStatus = pyStatus;
    }

    private String pyStatus;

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

    public String getIdnTowr() {
        return IdnTowr;
    }

    public void setIdnTowr(String idnTowr) {
        IdnTowr = idnTowr;
    }

    public double getIlosc() {
        return Ilosc;
    }

    public void setIlosc(double ilosc) {
        Ilosc = ilosc;
    }

    public double getSpakowano() {
        return Spakowano;
    }

    public void setSpakowano(double spakowano) {
        Spakowano = spakowano;
    }

    public String getTowrSymb() {
        return TowrSymb;
    }

    public void setTowrSymb(String towrSymb) {
        TowrSymb = towrSymb;
    }

    public String getTowrNazwa() {
        return TowrNazwa;
    }

    public void setTowrNazwa(String towrNazwa) {
        TowrNazwa = towrNazwa;
    }

    public String getTowrnazwa2() {
        return towrnazwa2;
    }

    public void setTowrnazwa2(String towrnazwa2) {
        this.towrnazwa2 = towrnazwa2;
    }

    public int getKat0() {
        return kat0;
    }

    public void setKat0(int kat0) {
        this.kat0 = kat0;
    }

    public String getExtFlags() {
        return ExtFlags;
    }

    public void setExtFlags(String extFlags) {
        ExtFlags = extFlags;
    }

    public double getWartNet() {
        return WartNet;
    }

    public void setWartNet(double wartNet) {
        WartNet = wartNet;
    }
}
