package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvador.gd.Data.Document;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A production order (filled cylinders taken in) realised on a PW document. */
public class ProdOrderActivityTest extends WarehouseTestBase {

    /** Main menu 10, the only PW order, "Przejdź": the screen that chooses its warehouses. */
    private ProdOrderChooseActivity onlyOrder() {
        ProdOrderChooseActivity zlecenia = openFromMainMenu(10, ProdOrderChooseActivity.class);
        waitFor("the only PW order", () -> "ZP-0301".equals(dialogTitle()));
        clickDialog("Przejdź");
        return zlecenia;
    }

    /** Main menu 10, the only PW order, the receiving warehouse found by name, quantity and code scanned as "30#code", "Zapisz". */
    @Test
    public void productionOrderIsTakenInAndRealised() {
        WarehouseChooseActivity magazyny = opened(onlyOrder(), WarehouseChooseActivity.class);
        waitFor("the warehouses", () -> magazyny.warezList.size() == 3);
        magazyny.warezSearch.setText("główny gd");
        waitFor("the one found", () -> magazyny.warezList.size() == 1);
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

    /** A production kind that needs a source and a receiving warehouse: both are tapped on their lists and both are on the document. */
    @Test
    public void bothWarehousesOfTheKindAreChosen() {
        needsWarehouse("ZLEC.PW", "Is_Mag_1");
        JsonObject doc = bothWarehouses(opened(onlyOrder(), WarehouseChooseActivity.class), 2, 1);
        assertEquals("2", doc.get("ZMagazynu").getAsString());
        assertEquals("1", doc.get("DoMagazynu").getAsString());
    }

    /** Lists that the server refuses (another base; a document it no longer has) leave the screens open and empty. */
    @Test
    public void refusedListsLeaveTheScreensEmpty() {
        ProdOrderChooseActivity zlecenia = onlyOrder();
        waitFor("the warehouse step", () -> shadowOf(zlecenia).peekNextStartedActivity() != null);
        String baza = BaseActivity.getDB(app);
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("db", "INNA").commit();
        WarehouseChooseActivity magazyny = opened(zlecenia, WarehouseChooseActivity.class);
        waitFor("the refusal", () -> magazyny.loading.getVisibility() == View.GONE);
        magazyny.warezSearch.setText("magazyn");
        waitFor("the search done", () -> magazyny.warehouseList.getCount() == 0);
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("db", baza).commit();

        Document usuniety = new Document();
        usuniety.setGUID("DOK-999");
        Document.setSelectedDocument(usuniety);
        ProdOrderActivity dokument = Robolectric.buildActivity(ProdOrderActivity.class,
                new Intent(app, ProdOrderActivity.class).putExtra("activity", "documents")).setup().get();
        waitFor("the refusal", () -> dokument.loading.getVisibility() == View.GONE);
        waitFor("the list shown", () -> dokument.positionAdapter.getCount() == 0);
    }
}
