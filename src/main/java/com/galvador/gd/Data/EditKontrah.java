/*
 * Groups one KontraData record, a list of KontrObjects and two coordinate strings. Through
 * getFirstKontrObj, callers get a non-null first object even when the list is empty.
 */
package com.galvador.gd.Data;

import com.galvador.gd.BaseActivity;

import java.util.List;

public class EditKontrah {
    private KontraData kontrData;
    private List<KontrObjects> kontrObj;
    private String lat;
    private String lon;

    public EditKontrah()
    {

    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public KontraData getKontrData() {
        return kontrData;
    }

    public void setKontrData(KontraData kontrData) {
        this.kontrData = kontrData;
    }

    public List<KontrObjects> getKontrObj() {
        return kontrObj;
    }

    /**
     * Returns element 0. An empty list throws IndexOutOfBoundsException, which is logged through
     * BaseActivity.addDeviceLog and answered with a new KontrObjects holding seven empty strings.
     * A null list is not caught and throws NullPointerException.
     */
    public KontrObjects getFirstKontrObj() {
        try {
            return kontrObj.get(0);
        }
        catch (IndexOutOfBoundsException ioof)
        {
            BaseActivity.addDeviceLog("KontrObj","Brak kontrObject, nie pobrano z bazy");
            return new KontrObjects("","","","","","","");
        }
    }

    public void setKontrObj(List<KontrObjects> kontrObj) {
        this.kontrObj = kontrObj;
    }
}
