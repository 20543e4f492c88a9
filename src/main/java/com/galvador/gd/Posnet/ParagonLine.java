/*
 * Holds one line of data as plain package-visible fields, set by the ten-argument constructor or
 * left at Java defaults by the empty one; no method here reads or changes them.
 */
package com.galvador.gd.Posnet;

public class ParagonLine {
    String nazwaTowaru;
    int ilosc;
    String idVat;
    double cena;
    double Brutto;
    int butleObce;
    double rabat;
    int gaz_luzem;
    double ilosc_L_do_przeliczen;
    String extra1;


    public ParagonLine() {
    }

    public ParagonLine(String nazwaTowaru, int ilosc, String idVat, double cena, double Brutto, int butleObce, double rabat, int gaz_luzem, double ilosc_L_do_przeliczen, String extra1) {
    	// Strips every occurrence of "_vat8" from the name, e.g. "Gaz_vat8" becomes "Gaz"; a null
    	// name throws NullPointerException here.
    	String nazwaTowaru1  = nazwaTowaru.replace("_vat8", "");
        this.nazwaTowaru = nazwaTowaru1;
        this.ilosc = ilosc;
        this.idVat = idVat;
        this.cena = cena;
        this.Brutto = Brutto;
        this.butleObce = butleObce;
        this.rabat = rabat;
        this.gaz_luzem = gaz_luzem;
        this.ilosc_L_do_przeliczen = ilosc_L_do_przeliczen;
        this.extra1 = extra1;
    }
}
