/*
 * Mutable record combining plain text and int fields with four nested objects: a Handlowiec, a
 * Rejon, the inner KontrNIP24 and a KontrStatus. Every accessor stores or returns its field
 * unchanged, with no validation. No link is kept between the int fields handlowiec, rejon and
 * status and their matching objects, so the two can disagree. There is no explicit constructor, so
 * all references start null and all ints 0. EditKontrah holds one instance of this type.
 */
package com.galvador.gd.Data;

import com.galvador.gd.Data.Maps.KontrStatus;

public class KontraData {
    private String emaile;
    private String guid;
    /**
     * This int is stored separately from handlowiecObj; setting one does not update the other.
     */
    private int handlowiec;
    private String localtime;
    private String nazwa;
    private String nazwamiasta;
    private String nip;
    /**
     * nip and pesel are plain strings; no length, digit or checksum validation happens here.
     */
    private String pesel;
    private int rejon;
    /**
     * This int is independent of kontrStatusObj, so a caller that reads both must set both.
     */
    private int status;
    private String symbol;
    private String telefony;
    private String ulica;
    private String zipcode;
    private String notatka;
    private String windykacja;
    private String nast_kontakt;
    /**
     * The four object fields start null, so callers reading them before a setter runs get null and
     * must check.
     */
    private Handlowiec handlowiecObj;
    private Rejon rejonObj;
    /**
     * Holds an instance of the inner non-static class KontrNIP24; creating one with new requires
     * an enclosing KontraData, as in kontraData.new KontrNIP24().
     */
    private KontrNIP24 kontrNIP24;
    private KontrStatus kontrStatusObj;

    /**
     * Reads through this explicitly but behaves like the other getters, returning the stored
     * reference or null.
     */
    public KontrNIP24 getKontrNIP24() {
        return this.kontrNIP24;
    }

    public void setKontrNIP24(KontrNIP24 kontrNIP24) {
        this.kontrNIP24 = kontrNIP24;
    }

    public Rejon getRejonObj() {
        return rejonObj;
    }

    public void setRejonObj(Rejon rejonObj) {
        this.rejonObj = rejonObj;
    }

    public Handlowiec getHandlowiecObj() {
        return handlowiecObj;
    }

    public void setHandlowiecObj(Handlowiec handlowiecObj) {
        this.handlowiecObj = handlowiecObj;
    }

    public KontrStatus getKontrStatusObj() { return kontrStatusObj; }

    public void setKontrStatusObj(KontrStatus kontrStatusObj) { this.kontrStatusObj = kontrStatusObj; }

    public String getNotatka() {
        return notatka;
    }

    public void setNotatka(String notatka) {
        this.notatka = notatka;
    }

    public String getWindykacja() {
        return windykacja;
    }

    public void setWindykacja(String windykacja) {
        this.windykacja = windykacja;
    }

    public String getNast_kontakt() {
        return nast_kontakt;
    }

    public void setNast_kontakt(String nast_kontakt) {
        this.nast_kontakt = nast_kontakt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEmaile() {
        return emaile;
    }

    public void setEmaile(String emaile) {
        this.emaile = emaile;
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

    public String getNazwamiasta() {
        return nazwamiasta;
    }

    public void setNazwamiasta(String nazwamiasta) {
        this.nazwamiasta = nazwamiasta;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getPesel() {
        return pesel;
    }

    public void setPesel(String pesel) {
        this.pesel = pesel;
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

    public String getTelefony() {
        return telefony;
    }

    public void setTelefony(String telefony) {
        this.telefony = telefony;
    }

    public String getUlica() {
        return ulica;
    }

    public void setUlica(String ulica) {
        this.ulica = ulica;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to the KontraData that
     * created it and cannot be constructed without one. Its six String fields are null until set,
     * and its accessors pass values through unchanged.
     */
    public class KontrNIP24 {
        /**
         * The capitalised fields Kod, Miasto, NIP, Nazwa and Ulica sit alongside the lowercase
         * uid; each getter and setter name follows its field name as written.
         */
        private String Kod;
        private String Miasto;
        private String NIP;
        private String Nazwa;
        private String Ulica;
        private String uid;

        public String getKod() {
            return Kod;
        }

        public void setKod(String kod) {
            Kod = kod;
        }

        public String getMiasto() {
            return Miasto;
        }

        public void setMiasto(String miasto) {
            Miasto = miasto;
        }

        public String getNIP() {
            return NIP;
        }

        public void setNIP(String NIP) {
            this.NIP = NIP;
        }

        public String getNazwa() {
            return Nazwa;
        }

        public void setNazwa(String nazwa) {
            Nazwa = nazwa;
        }

        public String getUlica() {
            return Ulica;
        }

        public void setUlica(String ulica) {
            Ulica = ulica;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
