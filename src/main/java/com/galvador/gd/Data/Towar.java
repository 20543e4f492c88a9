/*
 * Holds a product's text, GUID and search label as three independent strings with plain accessors.
 */
package com.galvador.gd.Data;

public class Towar {
    /**
     * This field shares the class's name. Inside an expression, the name Towar refers to the
     * field, not the type.
     */
    private String Towar;
    private String TowrGUID;

    public String getTowar() {
        return Towar;
    }

    public void setTowar(String towar) {
        Towar = towar;
    }

    public String getTowrGUID() {
        return TowrGUID;
    }

    public void setTowrGUID(String towrGUID) {
        TowrGUID = towrGUID;
    }

    public String getLabelSearch() {
        return LabelSearch;
    }

    public void setLabelSearch(String labelSearch) {
        LabelSearch = labelSearch;
    }

    private String LabelSearch;
}
