package com.galvador.gd;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ArrayAdapter;

import com.galvador.gd.Data.Menu;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** What the warehouse job tests share: the main-menu rows, list rows, the keyboard-wedge scanner. */
public abstract class WarehouseTestBase extends JobTestBase {

    @Before
    public void clearChoices() {
        Menu.setSelectedMenu(null);
        Menu.setSelectedOrderSumMenu(null);
        Menu.setOrderSubMenu(null);
    }

    /** Logs in as the warehouse user and taps the main-menu row with the server's ID. */
    protected <T extends Activity> T openFromMainMenu(int id, Class<T> type) {
        return open(login("magazyn", "magazyn1"), id, type);
    }

    /** Taps the main-menu row with the server's ID. */
    protected static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        tapMainMenu(main, id);
        return opened(main, type);
    }

    /** Taps the first row whose item matches, once the list shows one; the items as the screen holds them. */
    protected static <E> void tap(AdapterView<?> list, Supplier<List<E>> items, Predicate<E> which) {
        waitFor("a matching row", () -> row(list, items.get(), which) >= 0);
        int i = row(list, items.get(), which);
        Adapter a = list.getAdapter();
        list.performItemClick(a.getView(i, null, list), i, a.getItemId(i));
    }

    private static <E> int row(AdapterView<?> list, List<E> items, Predicate<E> which) {
        for (int i = 0; list.getAdapter() != null && items != null && i < list.getAdapter().getCount(); i++) {
            if (which.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    protected static <E> List<E> items(ArrayAdapter<E> a) {
        List<E> l = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            l.add(a.getItem(i));
        }
        return l;
    }

    /** The client step of a warehouse flow: the text typed, the client with this guid tapped. */
    protected static ClientsSearchActivity chooseClient(Activity from, String text, String guid) {
        ClientsSearchActivity klienci = opened(from, ClientsSearchActivity.class);
        ClientsSearchActivityTest.type(klienci, text, 1000);
        tap(klienci.clientListView, () -> klienci.klienci, k -> k.getResult_Key().equals(guid));
        return klienci;
    }

    /** At the server, the order kinds of this method come to need the warehouse of this level (a flag such as "Is_Mag_2"). */
    protected void needsWarehouse(String metoda, String poziom) {
        server.zmien(d -> d.getAsJsonArray("menu").forEach(m -> {
            if (m.getAsJsonObject().has("metoda") && m.getAsJsonObject().get("metoda").getAsString().equals(metoda)) {
                m.getAsJsonObject().addProperty(poziom, 1);
            }
        }));
    }

    /** A source warehouse tapped, then a receiving one on the list that follows: the document made for the order, at the server. */
    protected JsonObject bothWarehouses(WarehouseChooseActivity wybor, int z, int dokad) {
        tap(wybor.warehouseList, () -> wybor.warezList, w -> w.getMagazyn() == z);
        waitFor("the receiving warehouses", () -> wybor.warezList.stream().noneMatch(w -> w.getMagazyn() == z));
        tap(wybor.warehouseList, () -> wybor.warezList, w -> w.getMagazyn() == dokad);
        ProdOrderActivity dokument = opened(wybor, ProdOrderActivity.class);
        waitFor("the document", () -> dokument.newDocument != null);
        return record("dokumenty", "GUID", dokument.newDocument.getGUID());
    }

    /** A keyboard-wedge scanner: the code typed into the field, then Enter (down and up). */
    protected static void scan(EditText field, String code) {
        field.requestFocus();
        field.setText(code);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Clicks the button with this text on the dialog shown last (androidx AlertDialog). */
    protected static void clickDialog(String label) {
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button b = d.getButton(which);
            if (b != null && label.equals(b.getText().toString())) {
                b.performClick();
                return;
            }
        }
        fail("No button " + label);
    }

    /** Picks an entry of the options list shown last (framework AlertDialog with items). */
    protected static void pickOption(int which) {
        ListView options = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, which, which);
    }

    /** The title of the dialog shown last and still open, or null. */
    protected static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(androidx.appcompat.R.id.alertTitle);
        return t == null ? null : t.getText().toString();
    }

}
