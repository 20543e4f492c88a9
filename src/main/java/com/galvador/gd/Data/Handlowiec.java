package com.galvador.gd.Data;

/**
 * A sales rep from /getHandlowcyList, matched to a client by klucz.
 */
public class Handlowiec {
    private int klucz;

    public int getKlucz() {
        return klucz;
    }
}
