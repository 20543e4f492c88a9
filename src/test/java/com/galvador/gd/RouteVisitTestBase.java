package com.galvador.gd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Database;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** What the route tests share: the main menu, the visit list, the server's data. */
public abstract class RouteVisitTestBase extends JobTestBase {

    /** Logs in, waits for the menu and the day's orders; online: the network reported as connected, as the system does. */
    MainActivity ready(String user, String password, boolean online) {
        MainActivity main = login(user, password);
        if (online) {
            networkUp();
        }
        waitFor("the main menu and the orders", () -> main.menuAdapter != null && main.menuAdapter.getCount() > 0
                && !Database.getDatabase(app).zamowienieDao().getAll().blockingGet().isEmpty()
                && !Database.getDatabase(app).menuTaskDao().getAll().blockingGet().isEmpty());
        return main;
    }

    /** Taps the main menu entry and returns the VisitListActivity it opens, with its visits. */
    VisitListActivity menu(MainActivity main, int id) {
        tapMainMenu(main, id);
        VisitListActivity visits = opened(main, VisitListActivity.class);
        waitFor("the visits", () -> visits.zamowienia.size() > 0);
        return visits;
    }

    /** Searches the client in the visit list by text and taps it; the first visit asks for the start reading. */
    static void chooseClient(VisitListActivity list, String text, String symbol) {
        list.zamowieniaSearch.setText(text);
        waitFor("the client", () -> shownSymbols(list).equals(List.of(symbol)));
        list.listVisits.performItemClick(null, 0, 0);
        startReading("15230");
    }

    /** Types the start reading into the odometer dialog that opens before the first visit, and sends it. */
    static void startReading(String km) {
        waitFor("the odometer dialog", () -> dialogMessage() != null && dialogMessage().startsWith("Podaj stan licznika"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editIlosc)).setText(km);
        press(Dialog.BUTTON_POSITIVE);
    }

    /** A button of the open dialog. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> shownSymbols(VisitListActivity visits) {
        return visits.zamowienia.stream().map(Zamowienie::getKontrsymbol).collect(Collectors.toList());
    }

    Zamowienie zamowienie(String guid) {
        return Database.getDatabase(app).zamowienieDao().getZamowienie(guid).blockingGet();
    }

}
