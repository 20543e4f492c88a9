package com.galvador.gd.Data;

/**
 * A sales region from /getRejonyList, matched to a client by klucz.
 */
public class Rejon {
    private int klucz;

    public int getKlucz() {
        return klucz;
    }
}
