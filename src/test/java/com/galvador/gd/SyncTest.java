package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The background sync of what was stored while offline, and the rules of its rounds. */
public class SyncTest extends JobTestBase {

    @Test
    public void networkUpSendsWhatWaitsAndTheIntervalHoldsTheNextRound() throws Exception {
        MainActivity main = login("kierowca", "kierowca1");
        Database db = Database.getDatabase(app);
        // A sale sent earlier and printed after, its printed status not sent yet
        Operacja wydrukowana = operacja(db, "ZM-004", 4);
        assertEquals("OK", main.rest.postOPNG(Constants.AUTHORIZATION, "t", BaseActivity.getSession(app), 0, 0, wydrukowana).execute().body().getDb_status());
        wydrukowana.setParagon_printed(1);
        db.operacjaDao().insert(wydrukowana);
        // Stored offline: a GPS fix, a reason for an order not delivered, a sale whose post failed,
        // a sale still being made
        fix(54.3801, 18.6069, 0);
        powod(db, "ZM-002", 1);
        db.operacjaDao().insert(operacja(db, "ZM-001", 3));
        db.operacjaDao().insert(operacja(db, "ZM-003", 0));

        networkUp();
        waitFor("the round", () -> db.gpsLogDao().getAll().blockingGet().isEmpty()
                && db.zamowienieDao().getZamowienie("ZM-002").blockingGet().getUstawianoStatusNiezrealizowania() == 2
                && db.operacjaDao().getOperacja("ZM-001").blockingGet().getMyStatus() == 4
                && db.operacjaDao().getOperacja("ZM-004").blockingGet().getParagon_printed_send() == 1);
        assertEquals(List.of("GPS-MASS-LOG 54.3801 18.6069"), pingi());
        assertEquals(1, i(record("zamowienia", "opngguid", "ZM-002"), "powodNiezrealizowania"));
        assertEquals(List.of("ZM-004", "ZM-001"), rows("operacje").stream().map(o -> o.get("guid").getAsString()).collect(Collectors.toList()));
        assertEquals(1, i(record("operacje", "guid", "ZM-004"), "paragon_printed"));
        assertEquals(1, i(record("wyjazdy", "guid", "W-KIER-01").getAsJsonObject("stan").getAsJsonObject("T-REG"), "r"));

        // A screen resumed within the interval (the trip's send_retry, 600 s) starts no round
        long runda = ostatniaRunda();
        opened(MagazynActivityTest.clickMainMenu(main, 4), MagazynActivity.class);
        assertEquals(runda, ostatniaRunda());
        ustawOstatniaRunde(runda - 600_001);
        fix(54.4449, 18.5673, 40);
        opened(MagazynActivityTest.clickMainMenu(main, 4), MagazynActivity.class);
        assertNotEquals(runda - 600_001, ostatniaRunda());
        waitFor("the second fix", () -> pingi().size() == 2);
    }

    @Test
    public void answersAndFailuresDecideWhatIsMarkedSent() throws Exception {
        MainActivity main = login("kierowca", "kierowca1");
        Database db = Database.getDatabase(app);
        // Sent before but its answer was lost: the server answers "Duplicate entry"
        Operacja powtorna = operacja(db, "ZM-001", 3);
        main.rest.postOPNG(Constants.AUTHORIZATION, "t", BaseActivity.getSession(app), 0, 0, powtorna).execute();
        db.operacjaDao().insert(powtorna);
        // Refused by the server: a sale of another trip, an unknown reason, the printed status of
        // a sale the server does not have
        Operacja obca = operacja(db, "ZM-003", 2);
        obca.setWyjazdguid("W-SPRZ-01");
        db.operacjaDao().insert(obca);
        powod(db, "ZM-002", 9);
        Operacja nieznana = operacja(db, "ZM-004", 4);
        nieznana.setParagon_printed(1);
        db.operacjaDao().insert(nieznana);

        networkUp();
        waitFor("the answers", () -> db.operacjaDao().getOperacja("ZM-001").blockingGet().getMyStatus() == 4
                && db.operacjaDao().getOperacja("ZM-003").blockingGet().getMyStatus() == 3
                && logi(db, "SYNC POWODY") > 0 && logi(db, "STATUS WYDRUKU") > 0);
        assertEquals(1, db.zamowienieDao().getZamowienie("ZM-002").blockingGet().getUstawianoStatusNiezrealizowania());
        assertEquals(0, db.operacjaDao().getOperacja("ZM-004").blockingGet().getParagon_printed_send());

        // No server: every call fails and the rows wait for the next round; the reason is tried
        // four times
        server.stop();
        Operacja przerwana = operacja(db, "ZM-002", 2);
        przerwana.setGuid("OP-2");
        db.operacjaDao().insert(przerwana);
        fix(54.3801, 18.6069, 0);
        ustawOstatniaRunde(0);
        opened(MagazynActivityTest.clickMainMenu(main, 4), MagazynActivity.class);
        waitFor("the failures", () -> db.operacjaDao().getOperacja("OP-2").blockingGet().getMyStatus() == 3
                && logi(db, "ERR") > 0 && logi(db, "RETRY") == 4 && logi(db, "STATUS WYDRUKU") > 1);
        assertEquals(1, db.gpsLogDao().getAll().blockingGet().size());
        assertEquals(1, db.zamowienieDao().getZamowienie("ZM-002").blockingGet().getUstawianoStatusNiezrealizowania());
        assertEquals(0, db.operacjaDao().getOperacja("ZM-004").blockingGet().getParagon_printed_send());
    }

    /** A fix from the GPS provider, given some seconds after the first one. */
    private void fix(double lat, double lon, int sekundy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(sekundy));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reason chosen offline, as the visit list stores it. */
    private static void powod(Database db, String zamowienie, int powod) {
        Zamowienie zm = db.zamowienieDao().getZamowienie(zamowienie).blockingGet();
        zm.setPowodNiezrealizowania(powod);
        zm.setUstawianoStatusNiezrealizowania(1);
        db.zamowienieDao().update(zm);
    }

    /**
     * A sale on the order's lines, stored with the given myStatus, made once the download has
     * stored both the order and its lines (they come in separate answers, in either order).
     */
    public static Operacja operacja(Database db, String zamowienie, int myStatus) {
        waitFor("the order " + zamowienie + " and its lines", () -> db.zamowienieDao().getZamowienie(zamowienie).blockingGet() != null
                && !db.pozycjeOperacjiDao().getPozycjeDlaZamowienia(zamowienie).blockingGet().isEmpty());
        Zamowienie zm = db.zamowienieDao().getZamowienie(zamowienie).blockingGet();
        ArrayList<PozycjaOperacji> pozycje = new ArrayList<>(db.pozycjeOperacjiDao().getPozycjeDlaZamowienia(zamowienie).blockingGet());
        return new Operacja(zamowienie, zm.getRodzaj(), zm.getPodrodzaj(), "2024-01-01", "2024-01-01", "2024-01-01", 0, "1", 1,
                zm.getKontrguid(), BaseActivity.getWybranyWyjazd().getGuid(), "", 0, new ArrayList<>(), pozycje, new ArrayList<>(), myStatus, 100.0, 0);
    }

    /** How many entries of this tag the app has written to its device log. */
    private static int logi(Database db, String tag) {
        try (Cursor c = db.query("SELECT count(*) FROM DeviceLog WHERE tag = ?", new Object[]{tag})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static long ostatniaRunda() throws Exception {
        return runda().getLong(null);
    }

    private static void ustawOstatniaRunde(long czas) throws Exception {
        runda().setLong(null, czas);
    }

    private static Field runda() throws Exception {
        Field f = BaseActivity.class.getDeclaredField("lastCronRunTimestamp");
        f.setAccessible(true);
        return f;
    }

    private List<String> pingi() {
        return rows("pingi").stream().map(p -> p.get("info").getAsString() + " " + p.get("lat").getAsString() + " " + p.get("lon").getAsString())
                .collect(Collectors.toList());
    }


    private static int i(JsonObject o, String pole) {
        return o == null || !o.has(pole) ? 0 : o.get(pole).getAsInt();
    }
}
