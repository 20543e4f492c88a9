/*
 * Describes one document kind as a mutable bean built on APIResponse, with a nested DAO interface
 * for loading and looking up these kinds. Its only constructor takes all eleven values in field
 * order, so no no-arg instance can be created. Accessors return fields unchanged, and the DAO
 * looks up a single entry by the pair of rodzaj and podrodzaj.
 */
package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class RodzajDokumentu extends APIResponse {

    private int rodzaj;
    private int podrodzaj;
    private String nazwa;
    /**
     * The field starts with a capital letter, so the setter's parameter ma_Kontrahenta differs
     * only in case and the assignment can omit this.
     */
    private int Ma_Kontrahenta;
    private int przychod;   //czy dokument jest przychodem
    private int kasa; //czy dokument jest do rozliczenia
    private String opis; // jego zastosowanie
    private String param1;  //potencjalny parametr
    private String param2;  //potencjalny parametr
    private String param3;  //potencjalny parametr
    private String param4;  //potencjalny parametr

    public int getKasa() {
        return kasa;
    }

    public void setKasa(int kasa) {
        this.kasa = kasa;
    }

    public int getMa_Kontrahenta() {
        return Ma_Kontrahenta;
    }

    public void setMa_Kontrahenta(int ma_Kontrahenta) {
        Ma_Kontrahenta = ma_Kontrahenta;
    }

    public int getPrzychod() {
        return przychod;
    }

    public void setPrzychod(int przychod) {
        this.przychod = przychod;
    }

    public int getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(int rodzaj) {
        this.rodzaj = rodzaj;
    }

    public int getPodrodzaj() {
        return podrodzaj;
    }

    public void setPodrodzaj(int podrodzaj) {
        this.podrodzaj = podrodzaj;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getParam4() {
        return param4;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    /**
     * The parameter order is rodzaj, podrodzaj, nazwa, Ma_Kontrahenta, przychod, kasa, opis, then
     * param1 to param4. Five int parameters share one type, so swapping two of them still
     * compiles.
     */
    public RodzajDokumentu(int rodzaj, int podrodzaj, String nazwa, int Ma_Kontrahenta, int przychod, int kasa, String opis, String param1, String param2, String param3, String param4) {
        this.rodzaj = rodzaj;
        this.podrodzaj = podrodzaj;
        this.nazwa = nazwa;
        this.Ma_Kontrahenta = Ma_Kontrahenta;
        this.przychod = przychod;
        this.kasa = kasa;
        this.opis = opis;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    public interface RodzajDokumentuDao {
        void insertAll(List<RodzajDokumentu> rodzaje);

        /**
         * getAll is a Single, so it emits a list or an error. getAllToMake is a Maybe and may
         * complete empty without emitting.
         */
        Single<List<RodzajDokumentu>> getAll();

        Maybe<List<RodzajDokumentu>> getAllToMake();

        /**
         * Looks up one kind by both integers together. As a Maybe, it completes empty rather than
         * erroring when nothing is emitted.
         */
        Maybe<RodzajDokumentu> getRodzaj(int rodzaj, int podrodzaj);

    }


}
