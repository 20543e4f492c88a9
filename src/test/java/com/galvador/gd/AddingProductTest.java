package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galvador.gd.Data.Menu;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J30: warehouse documents, created from the main menu, filled by scanned codes, saved, cancelled and listed. */
public class AddingProductTest extends WarehouseTestBase {

    /** Main menu 13, the kind MM, source and destination warehouses, a scanned code, "Zapisz". */
    @Test
    public void newTransferFilledByScanIsSavedAndMovesStock() {
        OrdersSubMenuActivity rodzaje = openFromMainMenu(13, OrdersSubMenuActivity.class);
        tap(rodzaje.ordersSubMenu, Menu::getOrderSubMenu, m -> m.getDescr_Short().equals("MM"));
        WarehouseChooseActivity magazyny = opened(rodzaje, WarehouseChooseActivity.class);
        tap(magazyny.warehouseList, () -> magazyny.warezList, w -> w.getMagazyn() == 1);
        tap(magazyny.warehouseList, () -> magazyny.warezList, w -> w.getMagazyn() == 3);
        AddingProduct dokument = opened(magazyny, AddingProduct.class);
        waitFor("the new document", () -> dokument.newDocument != null);

        ((EditText) dokument.findViewById(R.id.iloscEdit)).setText("5");
        scan(dokument.findViewById(R.id.editScan), "5901234560011");
        waitFor("the position", () -> dokument.pozycje.size() == 1);
        dokument.findViewById(R.id.btnSave).performClick();
        opened(dokument, MainActivity.class);

        JsonObject doc = record("dokumenty", "GUID", dokument.newDocument.getGUID());
        assertEquals("ZAPISANY", doc.get("stan").getAsString());
        JsonObject poz = doc.getAsJsonArray("pozycje").get(0).getAsJsonObject();
        assertEquals("T-P11", poz.get("IdnTowr").getAsString());
        assertEquals(5, poz.get("Ilosc").getAsInt());
        assertEquals(235, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-P11").getAsInt());
        assertEquals(85, server.dane().getAsJsonObject("stany").getAsJsonObject("3").get("T-P11").getAsInt());
    }
}
