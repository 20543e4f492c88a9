package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/** J29: stocktaking, counted by scanned codes and saved at the server. */
public class InventActivityTest extends WarehouseTestBase {

    @Test
    public void scannedCountIsSavedOnTheStocktaking() {
        InventChooseActivity inwentaryzacje = openFromMainMenu(11, InventChooseActivity.class);
        tap(inwentaryzacje.inventListView, () -> inwentaryzacje.inventList, i -> i.getGUID().equals("INW-001"));
        InventActivity inw = opened(inwentaryzacje, InventActivity.class);
        waitFor("the positions to count", () -> inw.orderTempPositions.size() == 4);

        inw.iloscEdit.setText("238");
        scan(inw.editScan, "5901234560011");
        waitFor("the count taken", () -> !inw.scannerTriggered);
        inw.findViewById(R.id.btnSave).performClick();
        opened(inw, MainActivity.class);

        JsonObject p11 = null;
        for (var e : record("inwentaryzacje", "GUID", "INW-001").getAsJsonArray("pozycje")) {
            if (e.getAsJsonObject().get("IdnTowr").getAsString().equals("T-P11")) {
                p11 = e.getAsJsonObject();
            }
        }
        assertEquals(238, p11.get("Ilosc").getAsInt());
        assertEquals(240, p11.get("IloscDo").getAsInt());
    }
}
