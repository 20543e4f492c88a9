package com.galvador.gd.Data.Maps;

/**
 * A client status from /getStatusyList. klucz -1 is the "all" entry of the map filter, param1 "H"
 * marks the statuses a rep may set and param5 is the legend's font colour.
 */
public class KontrStatus {
    private int klucz;
    private String valuex;
    private String param1;
    private String param5;

    public int getKlucz() {
        return klucz;
    }

    public String getValuex() {
        return valuex;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam5() {
        return param5;
    }
}
