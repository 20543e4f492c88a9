/*
 * Groups a product's description data and its stock lines. info is a list of Info entries with
 * symbol, name, descriptions and lokalizacja1. stan is a list of TowarStan entries, each pairing a
 * MagazynStr label with a double Ilosc. Both lists are stored and returned as given, not copied,
 * and stay null until set.
 */
package com.galvador.gd.Data;

import java.util.List;

public class TowarInfo {
    /**
     * Info and TowarStan are inner classes, not static ones. Creating one with new therefore needs
     * an enclosing TowarInfo instance, as in towarInfo.new Info().
     */
    public class Info
    {
        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String symbol) {
            Symbol = symbol;
        }

        public String getNazwa() {
            return Nazwa;
        }

        public void setNazwa(String nazwa) {
            Nazwa = nazwa;
        }

        public String getDescr_Short() {
            return Descr_Short;
        }

        public void setDescr_Short(String descr_Short) {
            Descr_Short = descr_Short;
        }

        public String getDescr_Long() {
            return Descr_Long;
        }

        public String getLokalizacja1() {
            return lokalizacja1;
        }

        public void setLokalizacja1(String lokalizacja1) {
            this.lokalizacja1 = lokalizacja1;
        }

        public void setDescr_Long(String descr_Long) {
            Descr_Long = descr_Long;
        }

        private String Descr_Long;
        private String Symbol;
        private String Descr_Short;
        private String Nazwa;
        private String lokalizacja1;
    }

    public class TowarStan
    {

        public String getMagazynStr() {
            return MagazynStr;
        }

        public void setMagazynStr(String magazynStr) {
            MagazynStr = magazynStr;
        }

        public double getIlosc() {
            return Ilosc;
        }

        public void setIlosc(double ilosc) {
            Ilosc = ilosc;
        }

        /**
         * Each entry holds one label and one amount. Nothing enforces unique labels across the
         * list, so duplicate MagazynStr values are kept.
         */
        private String MagazynStr;
        private double Ilosc;
    }

    private List<Info> info;
    private List<TowarStan> stan;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public List<TowarStan> getStan() {
        return stan;
    }

    public void setStan(List<TowarStan> stan) {
        this.stan = stan;
    }
}
