/*
 * Wraps one int given at construction, read only through getStan.
 */
package com.galvador.gd.Data;

public class StanWyjazdu {
    private int stan;

    public int getStan() {
        return stan;
    }

    public StanWyjazdu(int stan)

    {
        this.stan=stan;
    }
}
