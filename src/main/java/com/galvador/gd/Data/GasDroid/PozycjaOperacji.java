/*
 * Represents one line of an operation as a mutable bean built on APIResponse, and nests a DAO
 * interface with a report row type for querying these lines. Three constructors fill different
 * subsets of the fields. Any field a constructor does not assign keeps Java's default (null, 0 or
 * 0.0) or its explicit initializer of 0. Because constructors are declared, Java adds no no-arg
 * constructor, so every instance comes from one of these three. Two fields, ilosc_L_do_przeliczen
 * and ilosc_pozostala, are assigned by no constructor and change only through their setters.
 */
package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class PozycjaOperacji extends APIResponse {

    public double getIlosc_L_do_przeliczen() {
        return ilosc_L_do_przeliczen;
    }

    public void setIlosc_L_do_przeliczen(double ilosc_L_do_przeliczen) {
        this.ilosc_L_do_przeliczen = ilosc_L_do_przeliczen;
    }


    /**
     * Declared as a double here, while the RaportItem field of the same name is an int, so the
     * value can be given a fraction on this class but not on the report row.
     */
    private double ilosc_L_do_przeliczen = 0;

    public void setIlosc_pozostala(String ilosc_pozostala) {
        this.ilosc_pozostala = ilosc_pozostala;
    }

    public String getIlosc_pozostala() {
        return ilosc_pozostala;
    }


    /**
     * Stored as a String, unlike the other quantity fields, which are int or double. It stays null
     * until setIlosc_pozostala is called.
     */
    private String ilosc_pozostala;


    public int getGaz_luzem() {
        return gaz_luzem;
    }

    public void setGaz_luzem(int gaz_luzem) {
        this.gaz_luzem = gaz_luzem;
    }

    private int gaz_luzem = 0;

    public int getPowod_rekl() {
        return powod_rekl;
    }

    public void setPowod_rekl(int powod_rekl) {
        this.powod_rekl = powod_rekl;
    }

    private int powod_rekl;

    private int podrodzaj;

    public int getPodrodzaj() {
        return podrodzaj;
    }

    public void setPodrodzaj(int podrodzaj) {
        this.podrodzaj = podrodzaj;
    }


    public String getNrseryjny() {
        return nrseryjny;
    }

    public void setNrseryjny(String nrseryjny) {
        this.nrseryjny = nrseryjny;
    }

    private String nrseryjny;

    /**
     * The explicit 0 matches the default. Only the full constructor and the setter change it.
     */
    private int butlePromocyjne = 0;

    public int getButlePromocyjne() {
        return butlePromocyjne;
    }

    public void setButlePromocyjne(int butlePromocyjne) {
        this.butlePromocyjne = butlePromocyjne;
    }

    private String zmpoguid;
    private String oppoguid;

    public String getZmpoguid() {
        return zmpoguid;
    }

    public void setZmpoguid(String zmpoguid) {
        this.zmpoguid = zmpoguid;
    }

    public String getOppoguid() {
        return oppoguid;
    }

    public void setOppoguid(String oppoguid) {
        this.oppoguid = oppoguid;
    }

    private String idntowr;

    private String towar;

    private String opngguid;

    private int ilosc;

    private int ilosc_zam;

    private int obcebutle;

    private int obcebutle_platne;

    private double cenabrt;

    private double cena;

    private double wartosc;

    private double wartvat;

    private double wartbrt;

    private int idnvat;

    private double stawkaVAT;

    private String uwagi;

    private int rodzaj;

    private int powod_niezrealizowania;

    private double cena_minimalna;

    /**
     * Kept as a String. No constructor or method here parses or formats it.
     */
    private String alocaltime;

    private int kolor = 0;

    private int status = 0;

    /**
     * Assigns every field except ilosc_L_do_przeliczen and ilosc_pozostala. The parameter order
     * differs from the field declaration order: podrodzaj follows rodzaj, and extra1 and extra2
     * come last. With this many int, double and String parameters of the same type in a row,
     * swapped arguments compile silently. For example, passing cena where cenabrt is expected
     * raises no error.
     */
    public PozycjaOperacji(String zmpoguid, String oppoguid, String idntowr, String towar, String opngguid, int ilosc, int ilosc_zam, int obcebutle, int obcebutle_platne, double cenabrt, double cena, double wartosc, double wartvat, double wartbrt, int idnvat, double stawkaVAT, String uwagi, int rodzaj, int podrodzaj, int powod_niezrealizowania, double cena_minimalna, String alocaltime, int kolor, int status, int butlePromocyjne, String nrseryjny, int powod_rekl, int gaz_luzem, String extra1, String extra2) {

        this.zmpoguid = zmpoguid;
        this.oppoguid = oppoguid;
        this.idntowr = idntowr;
        this.towar = towar;
        this.opngguid = opngguid;
        this.ilosc = ilosc;
        this.ilosc_zam = ilosc_zam;
        this.obcebutle = obcebutle;
        this.obcebutle_platne = obcebutle_platne;
        this.cenabrt = cenabrt;
        this.cena = cena;
        this.wartosc = wartosc;
        this.wartvat = wartvat;
        this.wartbrt = wartbrt;
        this.idnvat = idnvat;
        this.stawkaVAT = stawkaVAT;
        this.uwagi = uwagi;
        this.rodzaj = rodzaj;
        this.podrodzaj = podrodzaj;
        this.powod_niezrealizowania = powod_niezrealizowania;
        this.cena_minimalna = cena_minimalna;
        this.alocaltime = alocaltime;
        this.kolor = kolor;
        this.status = status;
        this.butlePromocyjne = butlePromocyjne;
        this.nrseryjny = nrseryjny;
        this.powod_rekl = powod_rekl;
        this.gaz_luzem = gaz_luzem;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * These fields are declared after the constructor that assigns them. Java allows this because
     * field order does not restrict access from constructors or methods.
     */
    private String extra1;

    private String extra2;




    /**
     * Fills ten fields. The value and price fields are set only partly: wartvat and wartbrt are
     * assigned, but cena, cenabrt and wartosc stay 0.0, and towar, opngguid and uwagi stay null. A
     * line built this way therefore reports getWartosc() as 0.0 even when getWartbrt() is
     * non-zero.
     */
    public PozycjaOperacji(String zmpoguid, String oppoguid, String idntowr, int ilosc, int obcebutle, int obcebutle_platne, double wartvat, double wartbrt, int idnvat, String nrseryjny) {

        this.zmpoguid = zmpoguid;
        this.oppoguid = oppoguid;
        this.idntowr = idntowr;
        this.ilosc = ilosc;
        this.obcebutle = obcebutle;
        this.obcebutle_platne = obcebutle_platne;
        this.wartvat = wartvat;
        this.wartbrt = wartbrt;
        this.idnvat = idnvat;
        this.nrseryjny = nrseryjny;

    }

    /**
     * Fills only zmpoguid, idntowr, towar, opngguid and ilosc. Every other field, including
     * oppoguid, keeps its default, so getOppoguid() returns null for a line made here until
     * setOppoguid is called.
     */
    public PozycjaOperacji(String zmpoguid, String idntowr, String towar, String opngguid, int ilosc) {

        this.zmpoguid = zmpoguid;
        this.idntowr = idntowr;
        this.towar = towar;
        this.opngguid = opngguid;
        this.ilosc = ilosc;
    }


    public String getIdntowr() {
        return idntowr;
    }

    public void setIdntowr(String idntowr) {
        this.idntowr = idntowr;
    }

    public String getTowar() {
        return towar;
    }

    public void setTowar(String towar) {
        this.towar = towar;
    }

    public String getOpngguid() {
        return opngguid;
    }

    public void setOpngguid(String opngguid) {
        this.opngguid = opngguid;
    }

    public int getIlosc() {
        return ilosc;
    }

    public void setIlosc(int ilosc) {
        this.ilosc = ilosc;
    }

    public int getIlosc_zam() {
        return ilosc_zam;
    }

    public void setIlosc_zam(int ilosc_zam) {
        this.ilosc_zam = ilosc_zam;
    }

    public int getObcebutle() {
        return obcebutle;
    }

    public void setObcebutle(int obcebutle) {
        this.obcebutle = obcebutle;
    }

    public int getObcebutle_platne() {
        return obcebutle_platne;
    }

    public void setObcebutle_platne(int obcebutle_platne) {
        this.obcebutle_platne = obcebutle_platne;
    }

    public double getCenabrt() {
        return cenabrt;
    }

    public void setCenabrt(double cenabrt) {
        this.cenabrt = cenabrt;
    }

    public double getCena() {
        return cena;
    }

    public void setCena(double cena) {
        this.cena = cena;
    }

    public double getWartosc() {
        return wartosc;
    }

    public void setWartosc(double wartosc) {
        this.wartosc = wartosc;
    }

    public double getWartvat() {
        return wartvat;
    }

    public void setWartvat(double wartvat) {
        this.wartvat = wartvat;
    }

    public double getWartbrt() {
        return wartbrt;
    }

    public void setWartbrt(double wartbrt) {
        this.wartbrt = wartbrt;
    }

    public int getIdnvat() {
        return idnvat;
    }

    public void setIdnvat(int idnvat) {
        this.idnvat = idnvat;
    }

    public double getStawkaVAT() {
        return stawkaVAT;
    }

    public void setStawkaVAT(double stawkaVAT) {
        this.stawkaVAT = stawkaVAT;
    }

    public String getUwagi() {
        return uwagi;
    }

    public void setUwagi(String uwagi) {
        this.uwagi = uwagi;
    }

    public int getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        this.rodzaj = rodzaj;
    }

    public int getPowod_niezrealizowania() {
        return powod_niezrealizowania;
    }

    public void setPowod_niezrealizowania(int powod_niezrealizowania) {
        this.powod_niezrealizowania = powod_niezrealizowania;
    }

    public double getCena_minimalna() {
        return cena_minimalna;
    }

    public void setCena_minimalna(double cena_minimalna) {
        this.cena_minimalna = cena_minimalna;
    }

    public String getAlocaltime() {
        return alocaltime;
    }

    public void setAlocaltime(String alocaltime) {
        this.alocaltime = alocaltime;
    }

    public int getKolor() {
        return kolor;
    }

    public void setKolor(int kolor) {
        this.kolor = kolor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declares persistence for operation lines. Unlike PozycjeMagazynowaDao, it includes deletes,
     * and its getPozycja returns a Maybe rather than a Single, so an absent line completes empty
     * instead of signalling an error.
     */
    public interface PozycjeOperacjiDao {
        void insert(PozycjaOperacji pozycja);

        void delete(PozycjaOperacji pozycja);

        void update(PozycjaOperacji pozycja);

        Maybe<List<PozycjaOperacji>> getAll();

        Maybe<List<PozycjaOperacji>> getPozycjeDlaZamowienia(String zmpoguid);

        void insertAll(List<PozycjaOperacji> pozycja);

        /**
         * Two removal paths are keyed by oppoguid. usunButle returns nothing, while deletePromocja
         * returns a Single<Integer> that the caller must subscribe to before its count is
         * delivered.
         */
        void usunButle(String oppoguid);

        Single<Integer> deletePromocja(String oppoguid);

        /**
         * Both amount lookups return a String, not a number. As Maybes, they may complete empty,
         * so callers must handle the empty case as well as a value.
         */
        Maybe<String> getKwotaZamowienia(String zmpoguid);

        Maybe<String> getKwotaParsed(double kwota);

        /**
         * Unlike insertAll, this returns a Single<Integer>, so the batch runs only when subscribed
         * and then emits an integer result.
         */
        Single<Integer> updateAll(List<PozycjaOperacji> pozycjeLista);

        Maybe<List<PozycjaOperacji>> getPusteButle(String zmpoguid);

        Maybe<PozycjaOperacji> getPozycja(String oppoguid);

        Maybe<List<RaportItem>> getPozycjeDoraportu();

        /**
         * A class declared inside an interface is implicitly public and static, so it can be
         * created as new PozycjeOperacjiDao.RaportItem() with no DAO instance. Its fields are
         * public and also have accessors, so both access paths reach the same storage. nowewydano
         * has no getter or setter and is reached only through the field. wydano is a String, while
         * the other counts are int.
         */
        public class RaportItem {
            public String getTowar() {
                return towar;
            }

            public void setTowar(String towar) {
                this.towar = towar;
            }

            public String getWydano() {
                return wydano;
            }

            public void setWydano(String wydano) {
                this.wydano = wydano;
            }

            public int getObce() {
                return obce;
            }

            public void setObce(int obce) {
                this.obce = obce;
            }

            public int getGaz_luzem() {
                return gaz_luzem;
            }

            public void setGaz_luzem(int gaz_luzem) {
                this.gaz_luzem = gaz_luzem;
            }

            /**
             * Returns an int, unlike the double field of the same name on PozycjaOperacji, so a
             * fractional value has no representation on this row.
             */
            public int getIlosc_L_do_przeliczen() {
                return ilosc_L_do_przeliczen;
            }

            public void setIlosc_L_do_przeliczen(int ilosc_L_do_przeliczen) {
                this.ilosc_L_do_przeliczen = ilosc_L_do_przeliczen;
            }

            public String towar;
            public String wydano;
            public int obce;
            public int nowewydano;
            public int gaz_luzem;
            public int ilosc_L_do_przeliczen;
        }
    }
}
