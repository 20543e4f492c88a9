package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;

import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.Pozycja;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Realising a customer order, found by its scanned number, on a WZ document. */
public class OrderSearchActivityTest extends WarehouseTestBase {

    /** Main menu 9, the order's number scanned, "Przejdź": the document for the order, with its ordered positions. */
    private ProdOrderActivity realise(String numer, int pozycji) {
        ProdOrderActivity wz = opened(go(numer), ProdOrderActivity.class);
        waitFor("the ordered positions", () -> wz.orderTempPositions.size() == pozycji);
        return wz;
    }

    /** Main menu 9, the order's number scanned, "Przejdź": the screen that asks the server for the order's kinds. */
    private OrderSearchActivity go(String numer) {
        OrderSearchActivity szukaj = openFromMainMenu(9, OrderSearchActivity.class);
        scan(szukaj.scanEdit, numer);
        waitFor("the order", () -> numer.equals(dialogTitle()));
        clickDialog("Przejdź");
        return szukaj;
    }

    /** A supplier order taken on the kind with a client: the kind, the client, the receiving warehouse; the saved document keeps the client. */
    @Test
    public void orderKindWithAClientKeepsTheChosenClient() {
        OrdersSubMenuActivity rodzaje = opened(go("ZD-0201"), OrdersSubMenuActivity.class);
        tap(rodzaje.ordersSubMenu, Menu::getOrderSubMenu, m -> m.getDescr_Short().equals("PZ-K"));
        WarehouseChooseActivity wybor = opened(chooseClient(rodzaje, "serwis", "K-004"), WarehouseChooseActivity.class);
        tap(wybor.warehouseList, () -> wybor.warezList, w -> w.getMagazyn() == 2);
        ProdOrderActivity pz = opened(wybor, ProdOrderActivity.class);
        waitFor("the ordered position", () -> pz.orderTempPositions.size() == 1);
        pz.iloscEdit.setText("20");
        scan(pz.editScan, "5901234560028");
        waitFor("the position done", () -> pz.orderTempPositions.get(0).getStatus_Poz() == 100);
        pz.findViewById(R.id.btnSave).performClick();
        opened(pz, MainActivity.class);

        JsonObject doc = record("dokumenty", "GUID", pz.newDocument.getGUID());
        assertEquals("ZAPISANY", doc.get("stan").getAsString());
        assertEquals("K-004", doc.get("KontrGUID").getAsString());
        assertEquals(150, server.dane().getAsJsonObject("stany").getAsJsonObject("2").get("T-B11").getAsInt());
    }

    /** An order with no set warehouse, on a kind that also needs the receiving one: both are tapped on their lists and both are on the document. */
    @Test
    public void orderWithoutAWarehouseTakesBothFromTheirLists() {
        server.zmien(d -> d.getAsJsonArray("zlecenia").get(0).getAsJsonObject().remove("magazyn"));
        needsWarehouse("OO", "Is_Mag_2");
        JsonObject doc = bothWarehouses(opened(go("ZO-0101"), WarehouseChooseActivity.class), 1, 3);
        assertEquals("1", doc.get("ZMagazynu").getAsString());
        assertEquals("3", doc.get("DoMagazynu").getAsString());
    }

    /** One scan of the order's number (the scanner's Enter goes down and up) asks for the order once. */
    @Test
    public void oneScanShowsTheOrderOnce() {
        OrderSearchActivity szukaj = openFromMainMenu(9, OrderSearchActivity.class);
        scan(szukaj.scanEdit, "ZO-0101");
        waitFor("the order", () -> "ZO-0101".equals(dialogTitle()));
        long koniec = System.currentTimeMillis() + 1000;
        waitFor("any later answer", () -> System.currentTimeMillis() > koniec);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    /** Main menu 9, ZO-0101 scanned, both ordered goods scanned in full, "Zapisz". */
    @Test
    public void scannedOrderIsIssuedInFullAndSaved() {
        ProdOrderActivity wz = realise("ZO-0101", 2);
        // the base and its port, stored at login from its answer, go with every call; the server
        // takes the document only from the session's base and port
        assertEquals(server.dane().get("baza").getAsString(), BaseActivity.getDB(app));
        assertEquals(server.dane().get("port").getAsString(), BaseActivity.getPort(app));
        wz.iloscEdit.setText("10");
        scan(wz.editScan, "5901234560011");
        waitFor("the scan taken", () -> !wz.scannerTriggered);
        wz.iloscEdit.setText("2");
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

    /**
     * The spinners: position 1 and 2 ask the server for OO and DD orders, or for ZLEC.PW and ZLEC.RW
     * production orders. A single order found opens its dialog at once; the screen may ask for a
     * list twice, so the single order's dialog, not the list, shows which was asked for last.
     */
    @Test
    public void spinnersAskTheServerForTheirKindOfOrders() {
        MainActivity main = login("magazyn", "magazyn1");
        OrderSearchActivity zamowienia = open(main, 9, OrderSearchActivity.class);
        waitFor("OO orders", () -> numbers(zamowienia.orders).equals(List.of("ZO-0101", "ZO-0102")));
        zamowienia.orderSpinner.setSelection(2);
        waitFor("the DD order", () -> String.valueOf(dialogMessage()).startsWith("Zamówienie u dostawcy ZD-0201"));
        ProdOrderChooseActivity zlecenia = open(main, 10, ProdOrderChooseActivity.class);
        waitFor("the ZLEC.PW order", () -> String.valueOf(dialogMessage()).startsWith("Zlecenie ZP-0301"));
        zlecenia.orderSpinner.setSelection(2);
        waitFor("the ZLEC.RW order", () -> String.valueOf(dialogMessage()).startsWith("Zlecenie ZP-0302"));
    }

    private static List<String> numbers(List<Order> orders) {
        return orders.stream().map(Order::getNrzamw).collect(Collectors.toList());
    }

    /**
     * Codes scanned on an order: an unknown code is refused and the next one still taken, a batch
     * code finds its product's ordered position, more than ordered finishes it, and a product off
     * the order is added only when confirmed.
     */
    @Test
    public void scannedCodesAgainstTheOrderedPositions() {
        OrderSearchActivity szukaj = openFromMainMenu(9, OrderSearchActivity.class);
        tap(szukaj.listOrders, () -> szukaj.orders, o -> o.getNrzamw().equals("ZO-0101"));
        clickDialog("Przejdź");
        ProdOrderActivity wz = opened(szukaj, ProdOrderActivity.class);
        waitFor("the ordered positions", () -> wz.orderTempPositions.size() == 2);

        scan(wz.iloscEdit, "1#XYZ-999");
        waitFor("the refusal", () -> !wz.scannerTriggered);
        assertEquals("Nie znaleziono towaru o kodzie: XYZ-999", ShadowToast.getTextOfLatestToast());
        // a base other than the session's is refused as well
        String baza = BaseActivity.getDB(app);
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("db", "INNA").commit();
        scan(wz.iloscEdit, "1#REDUKTOR");
        waitFor("the refusal", () -> !wz.scannerTriggered);
        assertEquals("Sesja niezgodna z bazą danych", ShadowToast.getTextOfLatestToast());
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("db", baza).commit();
        wz.iloscEdit.setText("12");
        scan(wz.editScan, "P11-PARTIA-01");
        waitFor("the count taken", () -> !wz.scannerTriggered);
        assertEquals(2, wz.orderTempPositions.size());
        Pozycja p11 = wz.orderTempPositions.stream().filter(p -> p.getIdnTowr().equals("T-P11")).findFirst().get();
        assertEquals("12 / 10 szt", p11.getIlosc_str());
        assertEquals(100, p11.getStatus_Poz());
        waitFor("only the unfinished shown", () -> wz.orderPositions.size() == 1 && wz.orderPositions.get(0).getIdnTowr().equals("T-REG"));
        ((RadioButton) wz.findViewById(R.id.filtrGotowe)).setChecked(true);
        waitFor("the finished shown", () -> wz.orderPositions.size() == 1 && wz.orderPositions.get(0) == p11);

        scan(wz.iloscEdit, "1#5901234560028");
        waitFor("the question", () -> "Towaru Butla stalowa 11 kg nie ma na dokumencie. Dodać nową pozycję?".equals(dialogMessage()));
        clickDialog("Tak, dodaj!");
        waitFor("the added position", () -> wz.orderTempPositions.size() == 3);
    }

    /** An order picked in part and kept ("Zapamiętaj") is finished after a new login from the document list. */
    @Test
    public void orderKeptForLaterIsFinishedFromTheDocumentList() {
        ProdOrderActivity wz = realise("ZO-0102", 1);
        scan(wz.iloscEdit, "2#PROPAN 11");
        waitFor("the count taken", () -> wz.orderTempPositions.get(0).getIlosc() == 2);
        wz.onBackPressed();
        clickDialog("Zapamiętaj");
        opened(wz, MainActivity.class);

        clearChoices(); // the app started afresh, the next day
        DocumentsActivity lista = openFromMainMenu(12, DocumentsActivity.class);
        tap(lista.listDocuments, () -> lista.documentArrayAdapter == null ? null : items(lista.documentArrayAdapter), d -> d.getGUID().equals(wz.newDocument.getGUID()));
        ProdOrderActivity dalej = opened(lista, ProdOrderActivity.class);
        waitFor("the position picked so far", () -> dalej.orderTempPositions.size() == 1 && dalej.orderTempPositions.get(0).getIlosc() == 2);
        scan(dalej.iloscEdit, "3#PROPAN 11");
        waitFor("the position done", () -> dalej.orderTempPositions.get(0).getStatus_Poz() == 100);
        dalej.findViewById(R.id.btnSave).performClick();
        opened(dalej, MainActivity.class);

        assertEquals(wz.newDocument.getGUID(), record("zlecenia", "GUID", "ZLE-002").get("zrealizowane").getAsString());
        assertEquals(75, server.dane().getAsJsonObject("stany").getAsJsonObject("3").get("T-P11").getAsInt());
    }
}
