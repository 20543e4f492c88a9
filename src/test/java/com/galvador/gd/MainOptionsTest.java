/*
 * These tests call onOptionsItemSelected with RoboMenuItem IDs 2 and 3, and also use the back
 * button. The results are checked against the server's "pliki" rows, its trips and the local
 * tables. The upload test decodes the base64 zip blobs and checks each entry's name and content.
 * The closing test walks the dialog chain and the odometer check, then expects a logout and empty
 * tables. The seller test shows that pending operations are sent before a close, and the back test
 * logs out but keeps the trip. sesjaAktywna asks the server, through the app's REST client,
 * whether the stored session still works.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonObject;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The main menu's options (logs and database, closing the trip) and logging out. */
public class MainOptionsTest extends JobTestBase {

    @Test
    public void logsAndDatabaseAreUploaded() throws Exception {
        MainActivity main = login("kierowca", "kierowca1");
        // Menu item 2 leads to two uploads, logs first and then the database.
        main.onOptionsItemSelected(new RoboMenuItem(2));
        waitFor("both files", () -> pliki().size() == 2);
        // The expected name joins a fixed prefix, today's ISO date (yyyy-MM-dd), the plate and the
        // driver's name, the last two with spaces removed.
        String nazwa = "T1Gdańsk-Sopot-Gdynia_" + LocalDate.now() + "_GD4521K_JanKowalski";
        JsonObject logi = pliki().get(0), baza = pliki().get(1);
        // Type, name and description are compared as one list, so a failure shows all three
        // together.
        assertEquals(List.of(1, nazwa, "Logi v: 2.77"), List.of(logi.get("typ").getAsInt(), logi.get("nazwa").getAsString(), logi.get("opis").getAsString()));
        assertEquals(List.of(27, nazwa, "Baza danych ZIP v: 2.77"), List.of(baza.get("typ").getAsInt(), baza.get("nazwa").getAsString(), baza.get("opis").getAsString()));
        assertTrue(rozpakuj(logi, "device_log.txt").contains("LOGIN OK kierowca"));
        // "SQLite format 3" is the header every SQLite database file begins with.
        assertTrue(rozpakuj(baza, Database.DATABASE_NAME).startsWith("SQLite format 3"));
    }

    @Test
    public void closingTheTripChecksSendsTheEndReadingAndEmptiesTheTables() throws Exception {
        MainActivity main = login("kierowca", "kierowca1");
        Database db = Database.getDatabase(app);
        // The four unfulfilled orders must be stored before closing, or the first warning would
        // not appear.
        waitFor("the orders", () -> db.zamowienieDao().getNiezrealizowaneZamowienia2().blockingGet().size() == 4);
        // A start reading of 12000 is sent first, because the end reading is checked against it.
        main.findViewById(R.id.btnStart).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editIlosc)).setText("12000");
        clickDialogButton("Wyślij");
        waitFor("the start reading", () -> dialogMessage() == null);
        // Menu item 3 closes the trip and starts the chain of confirmation dialogs.
        main.onOptionsItemSelected(new RoboMenuItem(3));
        waitFor("the unfulfilled orders", () -> dialogMessage() != null);
        assertEquals("Masz niezrealizowane zamowienia, nie można zamknąć wyjazdu", dialogMessage());
        // Each warning can be overridden, leading on to the next question.
        clickDialogButton("Tak, zamknij");
        assertEquals("Nie rozładowałeś się", dialogMessage());
        clickDialogButton("Dalej");
        assertEquals("Zamknięcie wyjazdu spowoduje wylogowanie! Czy chcesz kontynuować?", dialogMessage());
        clickDialogButton("Tak, zamknij!");
        // No end reading yet: the odometer, which must be above the start reading
        assertEquals("Podaj stan licznika dla GD 4521K", dialogMessage());
        EditText licznik = ShadowDialog.getLatestDialog().findViewById(R.id.editIlosc);
        // 11999 is below the start reading of 12000, so a toast refuses it.
        licznik.setText("11999");
        clickDialogButton("Wyślij");
        assertEquals("Podaj prawidłową wartość z licznika", ShadowToast.getTextOfLatestToast());
        // 12345,2 is accepted and rounded up to the 12346 expected at the server.
        licznik.setText("12345,2");
        clickDialogButton("Wyślij");

        // The main screen finishing is the sign of the logout.
        waitFor("the logout", main::isFinishing);
        JsonObject wyjazd = server.dane().getAsJsonArray("wyjazdy").get(0).getAsJsonObject();
        assertEquals(12346, wyjazd.get("licznik_e").getAsInt());
        // Closing uploads the same two files, with descriptions marking the end of the route.
        assertEquals(List.of("Logi - koniec trasy v: 2.77", "Baza danych ZIP- koniec trasy v: 2.77"), List.of(pliki().get(0).get("opis").getAsString(), pliki().get(1).get("opis").getAsString()));
        assertFalse(sesjaAktywna(main));
        // After closing, the trip and order tables are empty.
        assertTrue(db.wyjazdDao().getAll().blockingGet().isEmpty());
        assertTrue(db.zamowienieDao().getAll().blockingGet().isEmpty());
    }

    /** The seller closes the day without the driver's checks, but not while data waits to be sent. */
    @Test
    public void closingWithUnsentDataSendsItFirst() {
        MainActivity main = login("sprzedawca", "sprzedawca1");
        networkUp();
        Database db = Database.getDatabase(app);
        // A pending operation "ZM-101" with status 3 is inserted straight into the database.
        db.operacjaDao().insert(SyncTest.operacja(db, "ZM-101", 3));
        main.onOptionsItemSelected(new RoboMenuItem(3));
        waitFor("the question", () -> dialogMessage() != null && dialogMessage().startsWith("W bazie znajdują się dane"));
        // The two files are uploaded before the question is asked.
        assertEquals(2, pliki().size());
        // "Tak" sends at once, within the interval, and leaves the user logged in
        clickDialogButton("Tak");
        // The wait ends when the operation's status reads 4, the sent state this test waits for.
        waitFor("the sale sent", () -> db.operacjaDao().getOperacja("ZM-101").blockingGet().getMyStatus() == 4);
        assertFalse(main.isFinishing());
        // With nothing left to send, a second close logs out, and the operations table is then
        // empty.
        main.onOptionsItemSelected(new RoboMenuItem(3));
        waitFor("the logout", main::isFinishing);
        assertTrue(db.operacjaDao().getAll().blockingGet().isEmpty());
    }

    @Test
    public void backLogsOutWithoutClosing() throws Exception {
        MainActivity main = login("kierowca", "kierowca1");
        main.onBackPressed();
        assertEquals("Czy chcesz się wylogować?", dialogMessage());
        clickDialogButton("Tak, wyloguj!");
        waitFor("the screen closes", main::isFinishing);
        assertFalse(sesjaAktywna(main));
        // Logging out by the back button still keeps the one stored trip.
        assertEquals(1, Database.getDatabase(app).wyjazdDao().getAll().blockingGet().size());
    }

    /** Whether the server still knows the stored session. */
    private boolean sesjaAktywna(MainActivity main) throws Exception {
        // Retrofit's execute() makes the call synchronously. A first row whose db_info is "nie
        // zalogowany" means the session is gone, and any other value counts as active.
        return !"nie zalogowany".equals(main.rest.getPowodyNiezrealizowania(Constants.AUTHORIZATION, "t", BaseActivity.getSession(app)).execute().body().get(0).getDb_info());
    }

    /** The content of the single entry of an uploaded zip, checked to have this name. */
    private static String rozpakuj(JsonObject plik, String wpis) throws Exception {
        // The MIME decoder accepts base64 split over several lines.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(plik.get("blob").getAsString())))) {
            // Only the first entry is read, and its name must match.
            ZipEntry e = zip.getNextEntry();
            assertEquals(wpis, e.getName());
            // ISO-8859-1 maps every byte to one char, so binary database bytes survive for the
            // startsWith check.
            return new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private List<JsonObject> pliki() {
        // Rows of the server's "pliki" table, in upload order.
        return rows("pliki");
    }
}
