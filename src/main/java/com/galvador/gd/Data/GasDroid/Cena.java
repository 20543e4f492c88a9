package com.galvador.gd.Data.GasDroid;

import com.galvador.gd.Data.APIResponse;

/**
 * Price of one product for one client, as /gd/cena returns it. cena_minimalna is the lowest price
 * the seller may set.
 */
public class Cena extends APIResponse {
    private double cena;
    private double cena_minimalna;

    public double getCena() {
        return cena;
    }

    public double getCena_minimalna() {
        return cena_minimalna;
    }
}
