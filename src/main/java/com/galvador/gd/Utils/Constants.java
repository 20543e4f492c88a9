/*
 * Application-wide constants shared by other classes: fixed header names and token strings, a
 * server base address, two location-change thresholds, a price value and a ready-made
 * authorization header.
 */
package com.galvador.gd.Utils;

import okhttp3.Credentials;

public class Constants {
    public static final String TOKEN = "toookeeen";
    public static final String TEMPWYJAZD = "d24ce33e-1957-11ed-9e1d-525400eb203e*";
    public static final String TEMPSESSION = "CON:20221021.082144:5600";
    public static final String AUTH = "Authorization";
    public static final String API_URL = "https://update.example:5212";
    public static final int LOCATION_CHANGE_TIME = 30000;
    public static final int LOCATION_CHANGE_DIST = 100;
    public static final float CENA_ZA_BUTLE_OBCE = 10.00f;

    private static final String INTERFACE_LOGIN = "YOUR_API_LOGIN";
    private static final String INTERFACE_PASSWORD = "YOUR_API_PASSWORD";
    /**
     * Credentials.basic builds a Basic header value from the two private fields once, when the
     * class is first loaded.
     */
    public static final String AUTHORIZATION = Credentials.basic(INTERFACE_LOGIN, INTERFACE_PASSWORD);

}
