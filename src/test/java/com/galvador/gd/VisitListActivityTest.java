package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.GasDroid.MainMenu;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J5-J10: the route's visit list, its modes and the task menu of a visit. */
public class VisitListActivityTest extends JobTestBase {

    @Test
    public void notDeliveredReasonIsRecordedByServer() {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1"), 1);
        android.app.AlertDialog reasons = (android.app.AlertDialog) task(visits, "NOWICKI-J", "Powód niezrealizowania");
        reasons.getListView().performItemClick(null, 2, 0);
        reasons.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the reason confirmed", () -> zamowienie("ZM-002").getUstawianoStatusNiezrealizowania() == 2);
        JsonObject zm = serverOrder("ZM-002");
        assertEquals(3, zm.get("powodNiezrealizowania").getAsInt());
        assertEquals(8, zamowienie("ZM-002").getStatus());
    }

    @Test
    public void multibrandIsRecordedForTheClient() {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1"), 1);
        android.app.AlertDialog brands = (android.app.AlertDialog) task(visits, "ZLOTYKLOS", "Multibrand");
        brands.getListView().performItemClick(null, 0, 0);
        brands.getListView().performItemClick(null, 2, 0);
        brands.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the multibrand recorded", () -> kontrahent("K-001").has("multibrand")
                && kontrahent("K-001").get("multibrand").getAsString().equals("MARKA A;MARKA C"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, reports the network as connected, as the system does, and waits for the menu and the day's orders. */
    MainActivity ready(String user, String password) {
        MainActivity main = login(user, password);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkInfo",
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        waitFor("the main menu and the orders", () -> main.menuAdapter != null && main.menuAdapter.getCount() > 0
                && !Database.getDatabase(app).zamowienieDao().getAll().blockingGet().isEmpty()
                && !Database.getDatabase(app).menuTaskDao().getAll().blockingGet().isEmpty());
        return main;
    }

    /** Taps the main menu entry with the given ID and returns the VisitListActivity it opens. */
    VisitListActivity menu(MainActivity main, int id) {
        for (int i = 0; i < main.menuAdapter.getCount(); i++) {
            MainMenu m = main.menuAdapter.getItem(i);
            if (m.getID() == id) {
                main.mainMenu.performItemClick(null, i, 0);
            }
        }
        VisitListActivity visits = opened(main, VisitListActivity.class);
        waitFor("the visits", () -> visits.zamowienia.size() > 0);
        return visits;
    }

    /** Long-presses the client's row, then taps the named entries of the task menu; the dialog it ends at. */
    Dialog task(VisitListActivity visits, String symbol, String... names) {
        int row = -1;
        for (int i = 0; i < visits.zamowienia.size(); i++) {
            if (visits.zamowienia.get(i).getKontrsymbol().equals(symbol)) {
                row = i;
            }
        }
        visits.listVisits.getOnItemLongClickListener().onItemLongClick(visits.listVisits, null, row, 0);
        for (String name : names) {
            waitFor("the task menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
            ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.list);
            int pos = -1;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (((MenuTask) lv.getAdapter().getItem(i)).getName().equals(name)) {
                    pos = i;
                }
            }
            lv.performItemClick(null, pos, 0);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    Zamowienie zamowienie(String guid) {
        return Database.getDatabase(app).zamowienieDao().getZamowienie(guid).blockingGet();
    }

    JsonObject kontrahent(String guid) {
        for (var e : server.dane().getAsJsonArray("kontrahenci")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject serverOrder(String guid) {
        for (var e : server.dane().getAsJsonArray("zamowienia")) {
            if (e.getAsJsonObject().get("opngguid").getAsString().equals(guid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
