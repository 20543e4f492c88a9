package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

/** A production order (filled cylinders taken in) realised on a PW document. */
public class ProdOrderActivityTest extends WarehouseTestBase {

    /** Main menu 10, the only PW order, the receiving warehouse, quantity and code scanned as "30#code", "Zapisz". */
    @Test
    public void productionOrderIsTakenInAndRealised() {
        ProdOrderChooseActivity zlecenia = openFromMainMenu(10, ProdOrderChooseActivity.class);
        waitFor("the only PW order", () -> "ZP-0301".equals(dialogTitle()));
        clickDialog("Przejdź");
        WarehouseChooseActivity magazyny = opened(zlecenia, WarehouseChooseActivity.class);
        tap(magazyny.warehouseList, () -> magazyny.warezList, w -> w.getMagazyn() == 1);
        ProdOrderActivity pw = opened(magazyny, ProdOrderActivity.class);
        waitFor("the ordered position", () -> pw.orderTempPositions.size() == 1);

        scan(pw.iloscEdit, "30#5901234560011");
        waitFor("the position done", () -> pw.orderTempPositions.get(0).getStatus_Poz() == 100);
        pw.findViewById(R.id.btnSave).performClick();
        opened(pw, MainActivity.class);

        JsonObject doc = record("dokumenty", "GUID", pw.newDocument.getGUID());
        assertEquals("ZAPISANY", doc.get("stan").getAsString());
        assertEquals(30, doc.getAsJsonArray("pozycje").get(0).getAsJsonObject().get("Ilosc").getAsInt());
        assertEquals(doc.get("GUID"), record("zlecenia", "GUID", "ZLE-004").get("zrealizowane"));
        assertEquals(270, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-P11").getAsInt());
    }
}
