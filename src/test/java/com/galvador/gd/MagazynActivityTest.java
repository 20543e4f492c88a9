package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Menu 4 of the main menu shows the stock downloaded for the trip. */
public class MagazynActivityTest extends JobTestBase {

    @Test
    public void menu4ShowsDownloadedStock() {
        MainActivity main = login("sprzedawca", "sprzedawca1");
        MagazynActivity magazyn = opened(clickMainMenu(main, 4), MagazynActivity.class);
        ListView list = magazyn.binding.magazynList;
        waitFor("the stock rows", () -> list.getAdapter().getCount() > 0);

        // The seller's stock in the seed: symbol, BO, MM, current stock; the service is left out
        String[][] oczekiwane = {{"PROPAN 11", "20", "6", "26"}, {"BUTLA 11", "4", "0", "4"}, {"REDUKTOR", "8", "0", "8"}};
        assertEquals(oczekiwane.length, list.getAdapter().getCount());
        for (int i = 0; i < oczekiwane.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            int[] kolumny = {R.id.tvSymbol, R.id.ilosc1, R.id.ilosc2, R.id.ilosc5};
            for (int k = 0; k < kolumny.length; k++) {
                assertEquals(oczekiwane[i][k], ((TextView) row.findViewById(kolumny[k])).getText().toString());
            }
        }
    }

    /** Clicks the main-menu row whose server ID is given, once the menu has arrived. */
    static MainActivity clickMainMenu(MainActivity main, int id) {
        waitFor("the stock", () -> main.getDatabase().pozycjeMagazynowaDao().getAll().blockingGet().size() > 0);
        tapMainMenu(main, id);
        return main;
    }
}
