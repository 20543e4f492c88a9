package com.galvador.gd.Data.GasDroid;

/**
 * A file sent to /blob/add: guid is the client or trip it belongs to, blob the Base64 content and
 * typ its kind (1 device logs, 22 photo, 27 zipped database, 31 voice note).
 */
public class DokumentBlob {
    private String guid;
    private String opngguid;
    private String nazwa;
    private String opis;
    private String blob;
    private int typ;

    public DokumentBlob(String guid, String opngguid, String nazwa, String opis, String blob, int typ) {
        this.guid = guid;
        this.opngguid = opngguid;
        this.nazwa = nazwa;
        this.opis = opis;
        this.blob = blob;
        this.typ = typ;
    }
}
