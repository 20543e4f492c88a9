package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import com.galvador.gd.Data.Pozycja;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J27: realising a customer order, found by its scanned number, on a WZ document. */
public class OrderSearchActivityTest extends WarehouseTestBase {

    @Test
    public void scannedOrderIsIssuedInFullAndSaved() {
        OrderSearchActivity szukaj = openFromMainMenu(9, OrderSearchActivity.class);
        scan(szukaj.scanEdit, "ZO-0101");
        waitFor("the order", () -> "ZO-0101".equals(dialogTitle()));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ProdOrderActivity wz = opened(szukaj, ProdOrderActivity.class);
        waitFor("the ordered positions", () -> wz.orderTempPositions.size() == 2);

        ((EditText) wz.findViewById(R.id.iloscEdit)).setText("10");
        scan(wz.editScan, "5901234560011");
        waitFor("the scan taken", () -> !wz.scannerTriggered);
        ((EditText) wz.findViewById(R.id.iloscEdit)).setText("2");
        scan(wz.editScan, "REDUKTOR");
        waitFor("both positions done", () -> wz.orderTempPositions.stream().allMatch(p -> p.getStatus_Poz() == 100));
        wz.findViewById(R.id.btnSave).performClick();
        opened(wz, MainActivity.class);

        JsonObject doc = record("dokumenty", "GUID", wz.newDocument.getGUID());
        assertEquals("ZAPISANY", doc.get("stan").getAsString());
        assertEquals("1", doc.get("ZMagazynu").getAsString());
        assertEquals(doc.get("GUID"), record("zlecenia", "GUID", "ZLE-001").get("zrealizowane"));
        assertEquals(230, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-P11").getAsInt());
        assertEquals(23, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-REG").getAsInt());
    }
}
