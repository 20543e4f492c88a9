/*
 * Two tests on the main screen after a driver logs in. The first waits for the menu, stock and
 * arrears together, then checks the header labels. It then checks each dictionary table's row
 * count in its own wait, because they arrive separately. The second opens the start dialog and
 * shows that a reading of 0 keeps it open. It then enters "123456,2" and finds 123457 stored both
 * locally and in the server's data, with the start button hidden afterwards.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Utils.Database;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The day's data on the dashboard, and the start of the trip with the odometer. */
public class MainActivityTest extends JobTestBase {

    @Test
    public void dashboardShowsTripAndStoresTheDaysData() {
        MainActivity main = login("kierowca", "kierowca1");
        // The same Room database the app uses, read directly to count the stored rows.
        Database db = Database.getDatabase(app);
        ListView menu = main.findViewById(R.id.mainMenu);
        // Arrears are fetched last, after the orders have arrived.
        waitFor("the menu, the stock and the arrears", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 6
                && db.pozycjeMagazynowaDao().getAll().blockingGet().size() == 5 && db.zalegloscDao().getAll().blockingGet().size() == 2);
        // The header labels come from the trip's driver and registration plate.
        assertEquals("Kierowca: Jan Kowalski", ((TextView) main.findViewById(R.id.tvKierowca)).getText().toString());
        assertEquals("Nr rej.: GD 4521K", ((TextView) main.findViewById(R.id.tvNrRej)).getText().toString());
        // Only the ending is compared, since the label carries other text before the cash figure.
        assertTrue(((TextView) main.findViewById(R.id.tvData)).getText().toString().endsWith("Stan kasy: 150.0"));
        // Each dictionary arrives in its own answer, so each is awaited.
        waitFor("the orders", () -> db.zamowienieDao().getAll().blockingGet().size() == 4);
        waitFor("the order lines", () -> db.pozycjeOperacjiDao().getAll().blockingGet().size() == 6);
        waitFor("the VAT rates", () -> db.stawkiVatDao().getAll().blockingGet().size() == 5);
        waitFor("the document kinds", () -> db.rodzajDokumentuDao().getAll().blockingGet().size() == 9);
        waitFor("the task menu", () -> db.menuTaskDao().getAll().blockingGet().size() == 8);
        // The start button is still visible here; the next test shows it turning GONE once a
        // reading is sent.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnStart).getVisibility());
    }

    @Test
    public void startButtonStoresAndSendsTheOdometerReading() {
        MainActivity main = login("kierowca", "kierowca1");
        // The trip is loaded asynchronously, so the test waits for it before pressing start.
        waitFor("the trip", () -> main.wybranyWyjazd != null);
        main.findViewById(R.id.btnStart).performClick();
        // The latest dialog is the reading prompt opened by the start button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editIlosc)).setText("0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A reading of 0 is refused and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editIlosc)).setText("123456,2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's closing marks that the send has finished.
        waitFor("the server's answer", () -> !dialog.isShowing());
        assertEquals(123457, Database.getDatabase(app).wyjazdDao().getWyjazd("W-KIER-01").blockingGet().getLicznik_s());
        // The same rounded value reaches the first trip in the server's data as licznik_s.
        assertEquals(123457, server.dane().getAsJsonArray("wyjazdy").get(0).getAsJsonObject().get("licznik_s").getAsInt());
        assertEquals(View.GONE, main.findViewById(R.id.btnStart).getVisibility());
    }
}
