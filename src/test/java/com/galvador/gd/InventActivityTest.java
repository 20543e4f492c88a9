package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.galvador.gd.Data.Document;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Stocktaking, counted by scanned codes and saved at the server. */
public class InventActivityTest extends WarehouseTestBase {

    /** Main menu 11, the yearly stocktaking of the main warehouse, with a position for each product in stock. */
    private InventActivity countMainWarehouse() {
        InventChooseActivity inwentaryzacje = openFromMainMenu(11, InventChooseActivity.class);
        tap(inwentaryzacje.inventListView, () -> inwentaryzacje.inventList, i -> i.getGUID().equals("INW-001"));
        InventActivity inw = opened(inwentaryzacje, InventActivity.class);
        waitFor("the positions to count", () -> inw.orderTempPositions.size() == 4);
        return inw;
    }

    @Test
    public void scannedCountIsSavedOnTheStocktaking() {
        InventActivity inw = countMainWarehouse();

        inw.iloscEdit.setText("238");
        scan(inw.editScan, "5901234560011");
        waitFor("the count taken", () -> !inw.scannerTriggered);
        inw.findViewById(R.id.btnSave).performClick();
        opened(inw, MainActivity.class);

        JsonObject p11 = pozycja("T-P11");
        assertEquals(238, p11.get("Ilosc").getAsInt());
        assertEquals(240, p11.get("IloscDo").getAsInt());
    }

    /** A stocktaking opened as a chosen document loads its positions; one that the server refuses (another base) opens empty. */
    @Test
    public void chosenDocumentOpensWithItsPositions() {
        login("magazyn", "magazyn1");
        Document inwentaryzacja = new Document();
        inwentaryzacja.setGUID("INW-001");
        Document.setSelectedDocument(inwentaryzacja);
        Intent intent = new Intent(app, InventActivity.class).putExtra("activity", "documents");
        InventActivity inw = Robolectric.buildActivity(InventActivity.class, intent).setup().get();
        waitFor("the positions to count", () -> inw.orderTempPositions.size() == 4);

        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("db", "INNA").commit();
        InventActivity odmowa = Robolectric.buildActivity(InventActivity.class, intent).setup().get();
        waitFor("the refusal", () -> odmowa.loading.getVisibility() == View.GONE);
        waitFor("the list shown", () -> odmowa.orderPositions != null && odmowa.positionAdapter.getItemCount() == 0);
    }

    /** The keyboard's Done pressed twice while the code is being added counts it once. */
    @Test
    public void doneTwiceCountsTheCodeOnce() {
        InventActivity inw = countMainWarehouse();

        inw.iloscEdit.setText("238");
        inw.editScan.setText("5901234560011");
        inw.editScan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        inw.editScan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the count taken", () -> !inw.scannerTriggered);
        inw.findViewById(R.id.btnSave).performClick();
        opened(inw, MainActivity.class);

        assertEquals(238, pozycja("T-P11").get("Ilosc").getAsInt());
    }

    /** The stocktaking's position for this product at the server. */
    private JsonObject pozycja(String idnTowr) {
        JsonObject pozycja = null;
        for (var e : record("inwentaryzacje", "GUID", "INW-001").getAsJsonArray("pozycje")) {
            if (e.getAsJsonObject().get("IdnTowr").getAsString().equals(idnTowr)) {
                pozycja = e.getAsJsonObject();
            }
        }
        return pozycja;
    }

    /**
     * A refused code leaves the scanner ready; a product off the stocktaking is counted only once
     * "Dodaj!" confirms it; approving the stocktaking sets the warehouse's stock to what was counted.
     */
    @Test
    public void productsOffTheListAreAddedAndApprovalSetsStock() {
        InventActivity inw = countMainWarehouse();

        scan(inw.iloscEdit, "1#XYZ-999");
        waitFor("the refusal", () -> !inw.scannerTriggered);
        for (String odpowiedz : new String[]{"Ok!", "Dodaj!"}) {
            scan(inw.iloscEdit, "2#PRZEGLAD");
            waitFor("the question", () -> "Towaru Przegląd instalacji gazowej nie ma na dokumencie. Dodać nową pozycję?".equals(dialogMessage()));
            clickDialog(odpowiedz);
            waitFor("the answer taken", () -> !inw.scannerTriggered);
        }
        assertEquals(5, inw.orderTempPositions.size());
        inw.findViewById(R.id.btnSave).performClick();

        InventChooseActivity znowu = open(opened(inw, MainActivity.class), 11, InventChooseActivity.class);
        waitFor("the list", () -> znowu.inventList != null);
        znowu.inventListView.getOnItemLongClickListener().onItemLongClick(znowu.inventListView, null, 0, 0);
        pickOption(2);
        clickDialog("Tak");
        waitFor("the approval", () -> record("inwentaryzacje", "GUID", "INW-001").get("Status").getAsInt() == 1);
        JsonObject stan = server.dane().getAsJsonObject("stany").getAsJsonObject("1");
        assertEquals(2, stan.get("T-USL").getAsInt());
        assertEquals(240, stan.get("T-P11").getAsInt()); // not counted, so not changed
    }
}
