/*
 * These tests build documents from menu 6 as the driver, using RouteVisitTestBase helpers
 * (pairPrinter, ready, chooseClient, press, record, zamowienie) and RouteSaleTest's line helpers.
 * A kind that needs a client goes through VisitListActivity, where forNowicki chooses Jan Nowicki
 * and confirms. The complaint runs from order to complaint numbers, summary and print, and the
 * server's record is then checked. Loading opens its goods screen with no client, and a payment
 * without goods goes to the summary. Once a load is printed, the next download shows the extra
 * cylinders in the MM stock.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Other documents from menu 6. */
public class NewDocActivityTest extends RouteVisitTestBase {

    @Test
    public void complaintForAClientIsRecordedByServer() {
        // The printer is paired first, so the print screen can show its print button.
        pairPrinter();
        NewDocActivity docs = documents();
        // a document with a client: the client is searched and chosen first
        OrderActivity order = opened(forNowicki(docs, "RK"), OrderActivity.class);
        // The document type must be loaded before goods can be added.
        waitFor("the document type", () -> order.rodzajDokumentu != null);
        order.btnAdd.performClick();
        // The goods picker is recognised as the framework AlertDialog among the possible dialogs.
        waitFor("the goods", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog goods = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        goods.getListView().setItemChecked(0, true);
        goods.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the line", () -> order.orderPositions.size() == 1);
        // one cylinder of it (ItemActivity), then back on the order
        ItemActivity item = RouteSaleTest.openLine(order, order.orderPositions.get(0).getIdntowr());
        item.wydanoPlusBtn.performClick();
        RouteSaleTest.saveLine(order, item);
        waitFor("the quantity on the order", () -> order.orderPositions.get(0).getIlosc() == 1);
        // For this document, saving the order leads to the complaint screen.
        order.save.performClick();
        ComplaintActivity complaint = opened(order, ComplaintActivity.class);
        ListView lines = complaint.findViewById(R.id.complaintListView);
        waitFor("the complaint lines", () -> lines.getAdapter() != null);
        View row = lines.getAdapter().getView(0, null, lines);
        ((EditText) row.findViewById(R.id.etComplaintNumber)).setText("RK/17/2024");
        complaint.findViewById(R.id.btnSaveAllComplaints).performClick();
        OrderSummaryActivity summary = opened(complaint, OrderSummaryActivity.class);
        summary.btnZatwierdz.performClick();
        PrintActivity print = opened(summary, PrintActivity.class);
        waitFor("the printer connected", () -> print.btnDrukuj.getVisibility() == View.VISIBLE);
        print.btnDrukuj.performClick();
        // record returns null until the operation with this guid reaches the server.
        waitFor("the document at the server", () -> record("operacje", "guid", order.opngguid) != null);
        JsonObject doc = record("operacje", "guid", order.opngguid);
        // The server stores this complaint as kind 9, subkind 2, for client K-002.
        assertEquals(9, doc.get("rodzaj").getAsInt());
        assertEquals(2, doc.get("podrodzaj").getAsInt());
        assertEquals("K-002", doc.get("kontrguid").getAsString());
        JsonObject line = doc.getAsJsonArray("pozycje").get(0).getAsJsonObject();
        assertEquals(1, line.get("ilosc").getAsInt());
        assertEquals("RK/17/2024", line.get("nrseryjny").getAsString());
        assertEquals(1, line.get("powod_rekl").getAsInt());
    }

    @Test
    public void loadingGoesStraightToItsGoodsAndAPaymentWithoutGoodsToTheSummary() {
        pairPrinter();
        NewDocActivity docs = documents();
        // loading the van has no client: its goods screen opens at once
        docs.listaDokumentow.performItemClick(null, kind(docs, "ZAL"), 0);
        OrderActivity loading = opened(docs, OrderActivity.class);
        assertEquals("newDoc", loading.mode);
        Zamowienie zal = zamowienie(loading.opngguid);
        assertEquals(9, zal.getRodzaj());
        assertEquals(3, zal.getPodrodzaj());
        // A loading document carries an empty client guid.
        assertEquals("", zal.getKontrguid());
        // a payment without goods takes its client, then goes to the summary
        OrderSummaryActivity summary = opened(forNowicki(docs, "KP"), OrderSummaryActivity.class);
        Zamowienie kp = zamowienie(summary.opngguid);
        assertEquals(20, kp.getRodzaj());
        assertEquals("K-002", kp.getKontrguid());

        // 12 cylinders loaded and printed: the server adds them to the trip's stock, and the next
        // download (the main screen's, after the print) shows them in MM
        waitFor("the document type", () -> loading.rodzajDokumentu != null);
        loading.btnAdd.performClick();
        waitFor("the goods", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog goods = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        int p11 = 0;
        // Searches the picker's rows for the one starting "PROPAN 11"; if none exists the search
        // runs past the end and fails.
        while (!goods.getListView().getAdapter().getItem(p11).toString().startsWith("PROPAN 11")) {
            p11++;
        }
        goods.getListView().setItemChecked(p11, true);
        goods.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the line", () -> loading.orderPositions.size() == 1);
        ItemActivity item = RouteSaleTest.openLine(loading, "T-P11");
        // Twelve cylinders are typed in directly rather than by pressing plus twelve times.
        item.wydanoT.setText("12");
        RouteSaleTest.saveLine(loading, item);
        OrderSummaryActivity loaded = RouteSaleTest.openSummary(loading);
        loaded.btnZatwierdz.performClick();
        PrintActivity print = opened(loaded, PrintActivity.class);
        waitFor("the printer connected", () -> print.btnDrukuj.getVisibility() == View.VISIBLE);
        print.btnDrukuj.performClick();
        // After printing, the app returns to the main screen, whose download brings the new stock.
        MainActivity main = opened(print, MainActivity.class);
        waitFor("the new stock", () -> main.getDatabase().pozycjeMagazynowaDao().getPozycja("T-P11").blockingGet().getIloscMM() == 12);
        PozycjaMagazynowa stan = main.getDatabase().pozycjeMagazynowaDao().getPozycja("T-P11").blockingGet();
        // The stock sum BO + MM + ilosc_p − ilosc_r comes to 52, with the 12 loaded cylinders
        // included.
        assertEquals(52, stan.getIloscBO() + stan.getIloscMM() + stan.getIlosc_p() - stan.getIlosc_r());
    }

    /** Menu 6 after a login: the kinds of document to make. */
    NewDocActivity documents() {
        // The true argument is passed through to the helper ready.
        MainActivity main = ready("kierowca", "kierowca1", true);
        // the screen reads the kinds stored by the download once, when it opens
        waitFor("the stored kinds", () -> main.getDatabase().rodzajDokumentuDao().getAllToMake().blockingGet().size() == 7);
        tapMainMenu(main, 6);
        NewDocActivity docs = opened(main, NewDocActivity.class);
        // The screen's list is filled asynchronously, so the test waits for all seven kinds.
        waitFor("the document kinds", () -> docs.rodzajeDokumentu.size() == 7);
        return docs;
    }

    /** Taps the kind of document, chooses Jan Nowicki in the client list it opens and confirms; that list. */
    static VisitListActivity forNowicki(NewDocActivity docs, String kind) {
        docs.listaDokumentow.performItemClick(null, kind(docs, kind), 0);
        VisitListActivity clients = opened(docs, VisitListActivity.class);
        // Searches for "nowicki" and chooses the client with code NOWICKI-J.
        chooseClient(clients, "nowicki", "NOWICKI-J");
        waitFor("the question", () -> dialogMessage() != null && dialogMessage().startsWith("Czy chcesz przypisać Jan Nowicki"));
        // On this question, the negative button carries the "Tak!" answer.
        press(Dialog.BUTTON_NEGATIVE); // "Tak!"
        return clients;
    }

    /** The row of the document kind with this name. */
    static int kind(NewDocActivity docs, String nazwa) {
        for (int i = 0; i < docs.rodzajeDokumentu.size(); i++) {
            RodzajDokumentu r = docs.rodzajeDokumentu.get(i);
            if (r.getNazwa().equals(nazwa)) {
                return i;
            }
        }
        // -1 means no kind has this name.
        return -1;
    }
}
