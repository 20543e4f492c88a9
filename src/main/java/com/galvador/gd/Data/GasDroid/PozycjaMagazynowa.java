/*
 * Holds one stock item as a mutable bean built on APIResponse, plus a nested DAO interface that
 * declares how such items are stored and queried. The class does no validation and derives no
 * values: each field is written through its setter and read back unchanged through its getter. The
 * DAO's reads return RxJava Maybe or Single, so results arrive only when a caller subscribes.
 * Several DAO methods take an idntowr string that matches the field of the same name.
 */
package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.StanWyjazdu;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class PozycjaMagazynowa extends APIResponse {

    /**
     * Both counts can also be written together through the DAO's updateIloscBOAndMM, which takes
     * them in one call with an idntowr.
     */
    private int iloscBO;
    private int iloscMM;

    private String idntowr;

    private int waga;

    public String getWyroznik() {
        return wyroznik;
    }

    public void setWyroznik(String wyroznik) {
        this.wyroznik = wyroznik;
    }

    private String wyroznik;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    private String sort;


    private String symbol;
    private String nazwa;
    private String butla_podstawowa;
    private String butla_podstawowa_guid;
    private int ilosc_r;
    private int ilosc_p;
    private int vat;
    private int ilosc_wymiana;
    private int ilosc_kupiona;
    private int butla;

    public int getGaz_luzem() {
        return gaz_luzem;
    }

    public void setGaz_luzem(int gaz_luzem) {
        this.gaz_luzem = gaz_luzem;
    }

    /**
     * The explicit 0 matches Java's default for int, so an instance made by the implicit no-arg
     * constructor reads 0 here until the setter is called.
     */
    private int gaz_luzem = 0;
    private int usluga;

    public int getIlosc_wymiana() {
        return ilosc_wymiana;
    }

    public void setIlosc_wymiana(int ilosc_wymiana) {
        this.ilosc_wymiana = ilosc_wymiana;
    }


    public int getIlosc_kupiona() {
        return ilosc_kupiona;
    }

    public void setIlosc_kupiona(int ilosc_kupiona) {
        this.ilosc_kupiona = ilosc_kupiona;
    }

    public int getWaga() {
        return waga;
    }

    public void setWaga(int waga) {
        this.waga = waga;
    }

    public String getButla_podstawowa() {
        return butla_podstawowa;
    }

    public void setButla_podstawowa(String butla_podstawowa) {
        this.butla_podstawowa = butla_podstawowa;
    }

    public String getButla_podstawowa_guid() {
        return butla_podstawowa_guid;
    }

    public void setButla_podstawowa_guid(String butla_podstawowa_guid) {
        this.butla_podstawowa_guid = butla_podstawowa_guid;
    }


    public int getButla() {
        return butla;
    }

    public void setButla(int butla) {
        this.butla = butla;
    }


    public int getVat() {
        return vat;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    public int getIlosc_p() {
        return ilosc_p;
    }

    public void setIlosc_p(int ilosc_p) {
        this.ilosc_p = ilosc_p;
    }

    public int getIlosc_r() {
        return ilosc_r;
    }

    public void setIlosc_r(int ilosc_r) {
        this.ilosc_r = ilosc_r;
    }

    public String getIdntowr() {
        return idntowr;
    }

    public void setIdntowr(String idntowr) {
        this.idntowr = idntowr;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public int getIloscBO() {
        return iloscBO;
    }

    public void setIloscBO(int iloscBO) {
        this.iloscBO = iloscBO;
    }

    public int getIloscMM() {
        return iloscMM;
    }

    public void setIloscMM(int iloscMM) {
        this.iloscMM = iloscMM;
    }

    public int getUsluga() {
        return usluga;
    }

    public void setUsluga(int usluga) {
        this.usluga = usluga;
    }

    /**
     * Only signatures are declared here. A Maybe result may complete empty without emitting. A
     * Single must emit exactly one value or signal an error, so callers of getPozycja, getPromocja
     * and getStanWyjazdu need an error handler as well as a success handler.
     */
    public interface PozycjeMagazynowaDao {

        void insert(PozycjaMagazynowa pozycja);

        void update(PozycjaMagazynowa pozycja);

        Maybe<List<PozycjaMagazynowa>> getPozycjeMagazynowe();

        Maybe<List<PozycjaMagazynowa>> getAll();

        Single<PozycjaMagazynowa> getPozycja(String idntowr);

        Maybe<List<PozycjaMagazynowa>> getDostepneButle();

        Maybe<List<PozycjaMagazynowa>> getDostepnePozycjeSklepy();

        Maybe<List<PozycjaMagazynowa>> getDostepnePozycje();

        Single<PozycjaMagazynowa> getPromocja();


        Maybe<List<PozycjaMagazynowa>> getOferta();

        Maybe<List<PozycjaMagazynowa>> getRozladunek();

        /**
         * Returns Wymiana objects rather than this class. Its butla argument is a String, whereas
         * this class's butla field is an int.
         */
        Maybe<List<Wymiana>> getWymianaButli(String butla);

        Single<StanWyjazdu> getStanWyjazdu();

        /**
         * These batch writes return void and report no row count, unlike
         * PozycjeOperacjiDao.updateAll, which returns Single<Integer>.
         */
        void insertAll(List<PozycjaMagazynowa> pozycje);

        void updateAll(List<PozycjaMagazynowa> pozycjeLista);

        void updateIloscBOAndMM(String idntowr, int IloscBO, int IloscMM);

        /**
         * This method and updateStanyRozchod take the quantity as a double, while the count fields
         * of this class are all int.
         */
        void updateStanyPrzychod(String idntowr, double Ilosc);

        void updateStanyRozchod(String idntowr, double Ilosc);
    }
}
