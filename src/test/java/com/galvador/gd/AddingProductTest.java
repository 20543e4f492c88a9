package com.galvador.gd;

import static org.junit.Assert.assertEquals;


import com.galvador.gd.Data.Menu;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Warehouse documents, created from the main menu, filled by scanned codes, saved, cancelled and listed. */
public class AddingProductTest extends WarehouseTestBase {

    /** Main menu 13, the kind of document, its warehouses: the new document, created at the server. */
    private AddingProduct newDocument(String rodzaj, int... magazyny) {
        return warehouses(kind(rodzaj), magazyny);
    }

    /** Main menu 13, the kind of document tapped. */
    private OrdersSubMenuActivity kind(String rodzaj) {
        OrdersSubMenuActivity rodzaje = openFromMainMenu(13, OrdersSubMenuActivity.class);
        tap(rodzaje.ordersSubMenu, Menu::getOrderSubMenu, m -> m.getDescr_Short().equals(rodzaj));
        return rodzaje;
    }

    /** The warehouse choice that `from` opened, its warehouses tapped: the new document. */
    private AddingProduct warehouses(android.app.Activity from, int... magazyny) {
        WarehouseChooseActivity wybor = opened(from, WarehouseChooseActivity.class);
        for (int mag : magazyny) {
            tap(wybor.warehouseList, () -> wybor.warezList, w -> w.getMagazyn() == mag);
        }
        AddingProduct dokument = opened(wybor, AddingProduct.class);
        waitFor("the new document", () -> dokument.newDocument != null);
        return dokument;
    }

    /** An MM from the main warehouse to Gdynia, a scanned code, "Zapisz". */
    @Test
    public void newTransferFilledByScanIsSavedAndMovesStock() {
        AddingProduct dokument = newDocument("MM", 1, 3);
        dokument.iloscEdit.setText("5");
        scan(dokument.editScan, "5901234560011");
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

    /** An MM whose only possible source is the main warehouse: it is taken at once, and the destination tapped on the list that follows. */
    @Test
    public void onlySourceIsTakenAndTheDestinationChosen() {
        server.zmien(d -> d.getAsJsonArray("magazyny").forEach(m -> {
            if (m.getAsJsonObject().get("magazyn").getAsInt() != 1) {
                m.getAsJsonObject().getAsJsonArray("poziomy").remove(new JsonPrimitive(1));
            }
        }));
        AddingProduct mm = newDocument("MM", 3);

        JsonObject doc = record("dokumenty", "GUID", mm.newDocument.getGUID());
        assertEquals("1", doc.get("ZMagazynu").getAsString());
        assertEquals("3", doc.get("DoMagazynu").getAsString());
    }

    /** A WZ, a kind with a client: the client is chosen before the warehouse and kept on the saved document. */
    @Test
    public void issueToAChosenClientKeepsTheClient() {
        AddingProduct wz = warehouses(chooseClient(kind("WZ"), "piekarnia", "K-001"), 1);
        wz.iloscEdit.setText("4");
        scan(wz.editScan, "5901234560011");
        waitFor("the position", () -> wz.pozycje.size() == 1);
        wz.findViewById(R.id.btnSave).performClick();
        opened(wz, MainActivity.class);

        JsonObject doc = record("dokumenty", "GUID", wz.newDocument.getGUID());
        assertEquals("ZAPISANY", doc.get("stan").getAsString());
        assertEquals("K-001", doc.get("KontrGUID").getAsString());
        assertEquals(236, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-P11").getAsInt());
    }

    /** An RW from the empty-cylinder warehouse: goods it lacks are refused, others added; "Anuluj" cancels it and no stock moves. */
    @Test
    public void issueRefusesGoodsOutOfStockAndIsCancelled() {
        AddingProduct rw = newDocument("RW", 2);
        rw.iloscEdit.setText("3");
        scan(rw.editScan, "5901234560011");
        waitFor("the refusal", () -> !rw.scannerTriggered);
        assertEquals("Brak towaru Gaz propan-butan 11 kg na magazynie (stan 0, na dokumencie 3)", ShadowToast.getTextOfLatestToast());
        rw.iloscEdit.setText("3");
        scan(rw.editScan, "5901234560028");
        waitFor("the position", () -> rw.pozycje.size() == 1);
        rw.findViewById(R.id.btnCancel).performClick();
        clickDialog("Tak");
        opened(rw, MainActivity.class);

        assertEquals("ANULOWANY", record("dokumenty", "GUID", rw.newDocument.getGUID()).get("stan").getAsString());
        assertEquals(130, server.dane().getAsJsonObject("stany").getAsJsonObject("2").get("T-B11").getAsInt());
    }

    /**
     * The list of current and recent documents; saving an open document is refused once the
     * source warehouse lacks its goods, and goes through after its quantity is corrected.
     */
    @Test
    public void documentListRefusesSaveWithoutStockUntilCorrected() {
        DocumentsActivity lista = openFromMainMenu(12, DocumentsActivity.class);
        waitFor("the open document", () -> guids(lista).equals(List.of("DOK-001")));
        lista.btnDocs.performClick();
        waitFor("the recent document", () -> guids(lista).equals(List.of("DOK-002")));
        lista.btnDocs.performClick();
        waitFor("the open document", () -> guids(lista).equals(List.of("DOK-001")));
        // meanwhile the main warehouse issued all but 5 of its gas cylinders
        server.zmien(d -> d.getAsJsonObject("stany").getAsJsonObject("1").addProperty("T-P11", 5));

        lista.listDocuments.getOnItemLongClickListener().onItemLongClick(lista.listDocuments, null, 0, 0);
        pickOption(0);
        waitFor("the refusal", () -> "Błąd podczas próby tworzenia dokumentu".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OTWARTY", record("dokumenty", "GUID", "DOK-001").get("stan").getAsString());

        tap(lista.listDocuments, () -> items(lista.documentArrayAdapter), d -> d.getGUID().equals("DOK-001"));
        AddingProduct mm = opened(lista, AddingProduct.class);
        waitFor("its position", () -> mm.pozycje.size() == 1);
        tap(mm.positionList, () -> mm.pozycje, p -> p.getIdnTowr().equals("T-P11"));
        mm.dialogEditPositionQua.setText("5");
        clickDialog("Zapisz");
        waitFor("the corrected quantity", () -> mm.pozycje.get(0).getIlosc() == 5);
        mm.findViewById(R.id.btnSave).performClick();
        opened(mm, MainActivity.class);

        assertEquals("ZAPISANY", record("dokumenty", "GUID", "DOK-001").get("stan").getAsString());
        assertEquals(0, server.dane().getAsJsonObject("stany").getAsJsonObject("1").get("T-P11").getAsInt());
        assertEquals(85, server.dane().getAsJsonObject("stany").getAsJsonObject("3").get("T-P11").getAsInt());
    }

    private static List<String> guids(DocumentsActivity lista) {
        return lista.documentArrayAdapter == null ? List.of() : items(lista.documentArrayAdapter).stream().map(d -> d.getGUID()).collect(Collectors.toList());
    }
}
