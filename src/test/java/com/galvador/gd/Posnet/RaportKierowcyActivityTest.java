/*
 * Checks the driver's report, opened from the main menu's options, against three sales stored in
 * the database. The first check covers the sums and the per-goods rows shown on screen, and the
 * second covers the printout. The report reads the synced orders, so the test waits for the sync
 * before storing the sales.
 */
package com.galvador.gd.Posnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.JobTestBase;
import com.galvador.gd.MainActivity;
import com.galvador.gd.R;
import com.galvador.gd.SyncTest;
import com.galvador.gd.Utils.Database;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** The driver's report from the main menu's options, its sums shown and printed. */
public class RaportKierowcyActivityTest extends JobTestBase {

    @Test
    public void reportShowsAndPrintsTheDaysSums() {
        pairPrinter();
        MainActivity main = login("kierowca", "kierowca1");
        Database db = Database.getDatabase(app);
        // The sales below are built from the synced order lines and document kinds, so both must
        // be in the database first.
        waitFor("the orders", () -> db.pozycjeOperacjiDao().getPozycjeDlaZamowienia("ZM-004").blockingGet().size() == 2
                && db.rodzajDokumentuDao().getAll().blockingGet().size() > 0);
        // The day's documents: a receipt sent, an invoice whose post failed, a receipt not finished
        sprzedaz(db, "ZM-001", 4, 100.0, 1);
        sprzedaz(db, "ZM-004", 3, 250.5, 0);
        // The receipt sums follow from these amounts: ZS 140.00 is 100.0 plus 40.0, FV 250.50 is
        // the ZM-004 sale, and the total 390.50 is their sum.
        sprzedaz(db, "ZM-003", 0, 40.0, 0);

        // Menu item 1 opens the report.
        main.onOptionsItemSelected(new RoboMenuItem(1));
        RaportKierowcyActivity raport = opened(main, RaportKierowcyActivity.class);
        ListView lista = raport.findViewById(R.id.lVRaport);
        waitFor("the goods", () -> lista.getAdapter() != null && lista.getAdapter().getCount() == 3);
        assertEquals("Raport kierowcy", raport.getTitle().toString());
        assertEquals(List.of("390.50", "140.00", "250.50", "0.00"), List.of(tekst(raport, R.id.raportKwota), tekst(raport, R.id.kwotaZS),
                tekst(raport, R.id.kwotaFV), tekst(raport, R.id.kwotaWZ)));
        List<String> wiersze = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View w = lista.getAdapter().getView(i, null, lista);
            wiersze.add(tekst(w, R.id.textTowar) + "|" + tekst(w, R.id.textWydano) + "|" + tekst(w, R.id.textObce));
        }
        // The foreign count of 1 comes from ZM-001, the only sale stored with one foreign bottle.
        assertEquals(List.of("Gaz propan-butan 11 kg|6|1", "Reduktor gazowy z wężem|1|0", "Przegląd instalacji gazowej|1|0"), wiersze);

        raport.onOptionsItemSelected(new RoboMenuItem(R.id.menuRaportDrukujRaport));
        // The printout is complete once the frame starting with "formend" arrives.
        waitFor("the printout", () -> printer.frames().stream().anyMatch(f -> f.startsWith("formend")));
        List<String> wydruk = printer.lines();
        // Each printed row has the goods name cut or padded to 22 characters, then the issued and
        // foreign counts in 7-character columns, as in "Reduktor gazowy z węże".
        int towary = wydruk.indexOf("Gaz propan-butan 11 kg      6      1");
        assertEquals(List.of("Gaz propan-butan 11 kg      6      1", "Reduktor gazowy z węże      1      0", "Przegląd instalacji ga      1      0"),
                wydruk.subList(towary, towary + 3));
        assertTrue(wydruk.containsAll(List.of("Kierowca: Jan Kowalski", "Kwota ZS:          140.00", "Kwota FV:          250.50", "Kwota pobrana:     390.50")));
        // "Zamknij" closes the report
        raport.findViewById(R.id.zamknijBtn).performClick();
        assertTrue(raport.isFinishing());
    }

    /** A sale of the order's lines, stored as the sale screens store it. */
    private static void sprzedaz(Database db, String zamowienie, int myStatus, double zaplacono, int obce) {
        // Takes the order's operation as SyncTest.operacja builds it from the database, with the
        // given status.
        Operacja op = SyncTest.operacja(db, zamowienie, myStatus);
        op.setZaplacono(zaplacono);
        db.operacjaDao().insert(op);
        for (PozycjaOperacji p : op.getPozycje()) {
            // Every line is marked with status 1.
            p.setStatus(1);
            // Foreign bottles are set only on the T-P11 line; all other lines get zero.
            p.setObcebutle(p.getIdntowr().equals("T-P11") ? obce : 0);
            db.pozycjeOperacjiDao().update(p);
        }
    }

    /**
     * Reads a TextView's text by id from the activity's whole window.
     */
    private static String tekst(Activity a, int id) {
        return tekst(a.getWindow().getDecorView(), id);
    }

    private static String tekst(View w, int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }
}
