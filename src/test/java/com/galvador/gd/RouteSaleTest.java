/*
 * Drives whole sales through the real screens: login, a visit or the retail entry, editing lines,
 * the summary, payment and printing. After each sale it checks what the server object recorded,
 * what the local database holds and what the printer object received. The static helpers at the
 * end chain the screens in the order a test must call them: openVisit, openLine, saveLine,
 * openSummary, confirm, print. Each helper waits for the next screen's data to load before
 * returning. linie and vat flatten recorded JSON into strings so one assertEquals can compare a
 * whole document.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Selling on the route and in retail, through the summary and payment to the
 * printer, and the rules they rest on: prices, VAT, promotions, stock and document numbers.
 */
public class RouteSaleTest extends JobTestBase {

    @Test
    public void routeSaleIsRecordedByTheServerAndPrinted() {
        // Pairing comes before printing, since print() waits for the print button that appears
        // only once the printer connects.
        pairPrinter();
        OrderActivity order = openVisit(login("kierowca", "kierowca1"), "ZM-001");
        // The client's contract price (84) rather than the list price (89); the minimum is 82
        ItemActivity item = openLine(order, "T-P11");
        // The price field holds the contract price as a double, hence "84.0" rather than "84".
        assertEquals("84.0", item.etCena.getText().toString());
        item.wydanoT.setText("3");
        // 80 is below the minimum of 82, so confirming is refused with the toast checked below and
        // the field is reset.
        item.etCena.setText("80");
        item.btnZatwierdz.performClick();
        assertEquals("Cena nie może być niższa od ceny minimalnej", ShadowToast.getTextOfLatestToast());
        // The reset happens after the click has returned, hence waitFor rather than an immediate
        // assert.
        waitFor("the contract price again", () -> item.etCena.getText().toString().equals("84.0"));
        // A cleared price is refused as a zero price, and the contract price comes back
        item.etCena.setText("");
        item.btnZatwierdz.performClick();
        assertEquals("Cena nie może wynosić 0", ShadowToast.getTextOfLatestToast());
        waitFor("the contract price again", () -> item.etCena.getText().toString().equals("84.0"));
        // Only the T-P11 line is edited; the T-REG line that the summary and server records count
        // comes with the visit as it is.
        saveLine(order, item);

        OrderSummaryActivity summary = openSummary(order);
        // 3 × 84 = 252 for T-P11, plus 1 × 35 for T-REG, gives 287.00.
        assertEquals("287.00 zł", summary.tvKwota.getText().toString());
        summary.findViewById(R.id.rbGotowka).performClick();
        PaymentActivity payment = confirm(summary);
        // The client's arrears paid with the sale
        clickRow(payment.lvZaleglosci, 0);
        // Ticking the first arrears row raises the amount to 643, that is 287 for the sale plus
        // 356 of arrears; the server later shows that arrears record with nothing left (pozostalo
        // 0).
        waitFor("the arrears added to the payment", () -> payment.kwotaOstateczna == 643.0);
        // Back on the screen, which reloads the arrears: the ticked ones stay ticked
        resume(payment);
        // Had resuming cleared the tick, zaplacono below would be 287 rather than 643.
        print(payment);
        Database db = Database.getDatabase(app);
        // Waits for both values, status 4 and paragon_printed_send 1, before reading the server's
        // records, since sending finishes after the print screen has closed.
        waitFor("the sale and its print status sent", () -> {
            Operacja o = db.operacjaDao().getOperacja("ZM-001").blockingGet();
            return o.getMyStatus() == 4 && o.getParagon_printed_send() == 1;
        });

        JsonObject op = operacja("ZM-001");
        assertEquals(643.0, op.get("zaplacono").getAsDouble(), 0.001);
        assertEquals(1, op.get("paragon_printed").getAsInt());
        // Each string is goods, quantity, price, value and VAT, as linie builds them; the two VAT
        // amounts, 47.12 + 6.54, add up to the 53.66 in the single VAT-table row below.
        assertEquals(Arrays.asList("T-P11 3 84.0 252.0 47.12", "T-REG 1 35.0 35.0 6.54"), linie(op));
        // There is one VAT group because both lines share rate id 15: gross 252 + 35 = 287.
        assertEquals("[15 287.0 53.66]", vat(op));
        assertEquals(0.0, record("zaleglosci", "guid", "ZAL-001").get("pozostalo").getAsDouble(), 0.001);
        // Field r of T-P11 in the trip's stock equals the 3 sold.
        assertEquals(3, record("wyjazdy", "guid", "W-KIER-01").getAsJsonObject("stan").getAsJsonObject("T-P11").get("r").getAsInt());
        // The printer object reports totals in hundredths of a złoty: 287.00 zł is 28700.
        assertEquals(Arrays.asList(28700L), printer.totals());
        assertTrue(printer.lines().containsAll(Arrays.asList("Gaz propan-butan 11 kg 3 x 84,00 = 252,00 A",
                "Reduktor gazowy z wężem 1 x 35,00 = 35,00 A", "SUMA PLN 287,00", "ZS/1/T1")));
        // Stored as sent, with its print status sent, and the stock on the van lowered
        Operacja zapisana = db.operacjaDao().getOperacja("ZM-001").blockingGet();
        // The three values are joined into one string so a failure shows all of them at once.
        assertEquals("4 1 3", zapisana.getMyStatus() + " " + zapisana.getParagon_printed_send() + " "
                + db.pozycjeMagazynowaDao().getPozycja("T-P11").blockingGet().getIlosc_r());
    }

    @Test
    public void retailSaleNeedsStartReadingAndPrintsReceiptWithVatLetters() {
        pairPrinter();
        MainActivity main = login("kierowca", "kierowca1");
        // Entry 2 opens the retail flow, which asks for the odometer reading before anything else;
        // the 1500 typed here is later checked as licznik_s on the server.
        tapMainMenu(main, 2);
        podajLicznik("1500");
        VisitListActivity detal = opened(main, VisitListActivity.class);
        // No row is clicked: the list screen opens the order screen by itself in this flow.
        OrderActivity order = opened(detal, OrderActivity.class);
        waitFor("the document type", () -> order.rodzajDokumentu != null);
        order.btnAdd.performClick();
        // The add button opens a framework multi-choice AlertDialog of the goods on the van. Rows
        // 0 and 4 must be T-P11 and T-USL, since sellLine looks them up by goods id and would run
        // off the list otherwise.
        waitFor("the goods on the van", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog towary = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        towary.getListView().setItemChecked(0, true);
        towary.getListView().setItemChecked(4, true);
        towary.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the chosen goods", () -> order.orderPositions.size() == 2);
        // Retail takes the list price from the server when a line opens
        sellLine(order, "T-P11", "2", "89.0");
        sellLine(order, "T-USL", "1", "50.0");

        PaymentActivity payment = confirm(openSummary(order));
        // The amount field is disabled, so the amount paid cannot be typed over and must equal the
        // sale total 178 + 50 = 228.
        assertFalse(payment.etDoZaplaty.isEnabled());
        waitFor("the amount to pay", () -> payment.kwotaOstateczna == 228.0);
        print(payment);

        JsonObject op = server.dane().getAsJsonArray("operacje").get(0).getAsJsonObject();
        assertEquals("K-DETAL", op.get("kontrguid").getAsString());
        assertEquals(228.0, op.get("zaplacono").getAsDouble(), 0.001);
        // There are two VAT groups because the service has rate id 16 and the gas has rate id 15;
        // the receipt marks them with the letters A and B.
        assertEquals("[15 178.0 33.28, 16 50.0 3.7]", vat(op));
        assertEquals(1500, record("wyjazdy", "guid", "W-KIER-01").get("licznik_s").getAsInt());
        // 228.00 zł is 22800.
        assertEquals(Arrays.asList(22800L), printer.totals());
        assertTrue(printer.lines().containsAll(Arrays.asList("Gaz propan-butan 11 kg 2 x 89,00 = 178,00 A",
                "Przegląd instalacji gazowej 1 x 50,00 = 50,00 B")));
    }

    @Test
    public void invoiceAndReceiptTakeTheirOwnNumbersAndShareTheIssueNumber() {
        pairPrinter();
        MainActivity main = login("kierowca", "kierowca1");
        OrderActivity faktura = openVisit(main, "ZM-004");
        // The service line has no stock and does not block saving
        assertEquals(View.VISIBLE, faktura.save.getVisibility());
        // The invoice visit ZM-004 goes first and the receipt visit ZM-002 second, so the shared
        // issue counter gives 1 and then 2.
        print(confirm(openSummary(faktura)));
        print(confirm(openSummary(openVisit(main, "ZM-002"))));

        JsonObject fv = operacja("ZM-004"), zs = operacja("ZM-002");
        // nrdokfin is counted per document kind, so both the FV and the ZS are 1, while nr follows
        // the shared counter (1, then 2), as do the WZ numbers printed.
        assertEquals("1 1", fv.get("nrdokfin").getAsString() + " " + fv.get("nr").getAsInt());
        assertEquals("1 2", zs.get("nrdokfin").getAsString() + " " + zs.get("nr").getAsInt());
        assertTrue(printer.lines().containsAll(Arrays.asList("Nr. dok. fin: FV/1/T1", "Nr. dok. mag: WZ/1/T1",
                "Nr. dok. fin: ZS/1/T1", "Nr. dok. mag: WZ/2/T1")));
        Wyjazd wyjazd = Database.getDatabase(app).wyjazdDao().getWyjazd("W-KIER-01").blockingGet();
        // The trip's counters hold the next free numbers: ZS and FV were each used once, so both
        // are 2; WZ was used twice, so it is 3.
        assertEquals("2 2 3", wyjazd.getAutoNrZS() + " " + wyjazd.getAutoNrFV() + " " + wyjazd.getAutoNrWZ());
    }

    @Test
    public void lineQuantityIsHeldToTheTripLimitAndTheVansStock() {
        OrderActivity order = openVisit(login("kierowca", "kierowca1"), "ZM-002");
        ItemActivity item = openLine(order, "T-P11");
        // 60 is above the trip limit, so the field is cut back to 50 as it is typed, before any
        // confirm.
        item.wydanoT.setText("60");
        assertEquals("50", item.wydanoT.getText().toString());
        // 50 is within the limit, but the van holds only 40, so confirming shows the stock toast
        // and the screen stays open.
        item.btnZatwierdz.performClick();
        waitFor("the stock check", () -> "Brak wskazanej ilości na stanie. Dostępne jest: 40 szt.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(item.isFinishing());
        item.wydanoT.setText("40");
        saveLine(order, item);
        // ZP-003 is the line whose quantity was just saved.
        assertEquals(40, Database.getDatabase(app).pozycjeOperacjiDao().getPozycja("ZP-003").blockingGet().getIlosc());
    }

    @Test
    public void promotionGivesBottlesAtOneGroszAndIsRebuiltAfterGoingBack() {
        pairPrinter();
        OrderActivity order = openVisit(login("sprzedawca", "sprzedawca1"), "ZM-101");
        // 3 sold before and 7 now: the next promotion is a full interval of 5 away
        assertEquals("Promocja za 5 szt.", order.promoCount.getText().toString());
        OrderSummaryActivity summary = openSummary(order);
        // The summary applies the promotion after it opens, so the test waits for the text; the
        // line then carries 2 promotional bottles.
        waitFor("the promotion", () -> summary.tvKwota.getText().toString().equals("391.00 zł"));
        assertEquals(2, Database.getDatabase(app).pozycjeOperacjiDao().getPozycja("ZP-101").blockingGet().getButlePromocyjne());
        summary.finish();
        // Going back to the order takes the promotion off the line (0 bottles, value and gross
        // back to 534), so the next summary can apply it afresh rather than twice.
        resume(order);
        PozycjaOperacji linia = Database.getDatabase(app).pozycjeOperacjiDao().getPozycja("ZP-101").blockingGet();
        assertEquals("0 534.0 534.0", linia.getButlePromocyjne() + " " + linia.getWartosc() + " " + linia.getWartbrt());

        PaymentActivity payment = confirm(openSummary(order));
        print(payment);
        JsonObject op = operacja("ZM-101");
        // The promotion reaches the server as its own discount line, -178 gross with -33.28 VAT,
        // rather than as a lower price on the goods line.
        assertTrue(linie(op).contains("RABAT_PROMOCJA 1 -178.0 -178.0 -33.28"));
        // Each free bottle stays on the receipt at 0.01 zł
        assertEquals(Arrays.asList(39102L), printer.totals());
    }

    @Test
    public void nonStandardCylindersAreExchangedAfterPrinting() {
        pairPrinter();
        OrderActivity order = openVisit(login("sprzedawca", "sprzedawca1"), "ZM-101");
        ItemActivity item = openLine(order, "T-P11");
        // The switch becomes visible only after the line's data has loaded, hence the wait before
        // setting it.
        waitFor("the switch", () -> item.switchNietypowe.getVisibility() == View.VISIBLE);
        item.switchNietypowe.setChecked(true);
        saveLine(order, item);
        PrintActivity print = print(confirm(openSummary(order)));

        // With a line marked non-standard, printing leads to the exchange screen before the main
        // menu.
        WymianaButliActivity wymiana = opened(print, WymianaButliActivity.class);
        waitFor("the cylinders", () -> wymiana.butleNaWymiane.size() == 2);
        ListView lista = wymiana.listaButli;
        // Row 0 is the standard cylinder and row 1 the non-standard one; each getView call builds
        // a new row, so these two views are kept and all clicks go through them.
        View podstawowa = lista.getAdapter().getView(0, null, lista), obca = lista.getAdapter().getView(1, null, lista);
        assertEquals("Butla stalowa 11 kg - BUTLA 11", ((android.widget.TextView) podstawowa.findViewById(R.id.tvNazwaButli)).getText().toString());
        // 6 issued: 4 standard and 2 non-standard returned
        obca.findViewById(R.id.wydanoPlusBtn).performClick();
        // Save shows only while the two counts add up to the 6 issued: starting from 6 standard,
        // one plus on the non-standard row gives 7 and hides it.
        assertEquals(View.GONE, wymiana.btnZapisz.getVisibility());
        obca.findViewById(R.id.wydanoPlusBtn).performClick();
        podstawowa.findViewById(R.id.wydanoMinusBtn).performClick();
        podstawowa.findViewById(R.id.wydanoMinusBtn).performClick();
        // 4 standard + 2 non-standard = 6.
        assertEquals(View.VISIBLE, wymiana.btnZapisz.getVisibility());
        // a count typed into the field counts as the buttons' does
        EditText wydanoPodstawowe = podstawowa.findViewById(R.id.wydanoT);
        wydanoPodstawowe.setText("5");
        // 5 + 2 = 7 hides save again.
        assertEquals(View.GONE, wymiana.btnZapisz.getVisibility());
        wydanoPodstawowe.setText("4");
        assertEquals(View.VISIBLE, wymiana.btnZapisz.getVisibility());
        wymiana.btnZapisz.performClick();
        opened(wymiana, MainActivity.class);

        Database db = Database.getDatabase(app);
        List<Operacja> ops = db.operacjaDao().getAllNotSend().blockingGet();
        // The exchange is stored as two unsent operations, each with one line of 2 cylinders: one
        // for T-B11 and one for T-B11N.
        assertEquals(2, ops.size());
        for (Operacja op : ops) {
            PozycjaOperacji p = op.getPozycje().get(0);
            assertEquals(op.getRodzaj() == 11 ? "T-B11 2" : "T-B11N 2", p.getIdntowr() + " " + p.getIlosc());
        }
        assertEquals(2, db.pozycjeMagazynowaDao().getPozycja("T-B11").blockingGet().getIlosc_r());
        assertEquals(2, db.pozycjeMagazynowaDao().getPozycja("T-B11N").blockingGet().getIlosc_p());
        // The sale itself is flagged as having had its cylinders exchanged.
        assertEquals(1, db.operacjaDao().getOperacja("ZM-101").blockingGet().getWymieniono_butle());
        // The next sync sends both exchange documents
        networkUp();
        waitFor("the exchange at the server", () -> db.operacjaDao().getAllNotSend().blockingGet().isEmpty());
        // Once sent, the exchange documents take status 4, the same value the first test waits for
        // on a sent sale.
        assertEquals(4, db.operacjaDao().getOperacja(ops.get(0).getGuid()).blockingGet().getMyStatus());
    }

    @Test
    public void cancelledPrintSendsAndPrintsNothing() {
        pairPrinter();
        PaymentActivity payment = confirm(openSummary(openVisit(login("kierowca", "kierowca1"), "ZM-002")));
        payment.btnPobierzKwote.performClick();
        PrintActivity print = opened(payment, PrintActivity.class);
        waitFor("the printer connected", () -> print.printAnulujBtn.getVisibility() == View.VISIBLE);
        // Cancelling asks for confirmation, and the dialog's positive button gives it.
        print.printAnulujBtn.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        opened(print, MainActivity.class);

        Database db = Database.getDatabase(app);
        Operacja op = db.operacjaDao().getOperacja("ZM-002").blockingGet();
        // Nothing is posted: the operation and the order keep status 0, the server data has no
        // "operacje" key at all, and the printer received no totals.
        assertEquals("0 0", op.getMyStatus() + " " + op.getParagon_printed());
        assertEquals(0, db.zamowienieDao().getZamowienie("ZM-002").blockingGet().getStatus());
        assertFalse(server.dane().has("operacje"));
        assertTrue(printer.totals().isEmpty());
    }

    /** A print that failed, printed again once the printer is back: the sale takes its numbers and stock once. */
    @Test
    public void printAgainAfterAFailurePostsTheSaleOnce() {
        pairPrinter();
        PaymentActivity payment = confirm(openSummary(openVisit(login("kierowca", "kierowca1"), "ZM-002")));
        payment.btnPobierzKwote.performClick();
        PrintActivity print = opened(payment, PrintActivity.class);
        waitFor("the printer connected", () -> print.btnDrukuj.getVisibility() == View.VISIBLE);
        // Closing the printer after it has connected makes the first print fail, which brings back
        // the connect button.
        printer.close();
        print.btnDrukuj.performClick();
        waitFor("the print failed", () -> print.btnConnect.getVisibility() == View.VISIBLE);
        pairPrinter();
        print.btnConnect.performClick();
        waitFor("the printer connected again", () -> print.btnDrukuj.getVisibility() == View.VISIBLE);
        print.btnDrukuj.performClick();
        waitFor("the documents printed", print::isFinishing);

        Database db = Database.getDatabase(app);
        Wyjazd wyjazd = db.wyjazdDao().getWyjazd("W-KIER-01").blockingGet();
        // ZS and WZ both at 2 mean each counter moved once despite two print attempts.
        assertEquals("2 2", wyjazd.getAutoNrZS() + " " + wyjazd.getAutoNrWZ());
        assertEquals(1, db.pozycjeMagazynowaDao().getPozycja("T-P11").blockingGet().getIlosc_r());
    }

    /** Menu 1, the route's visit list, the visit; the start reading first when the trip has none. */
    static OrderActivity openVisit(MainActivity main, String opngguid) {
        tapMainMenu(main, 1);
        VisitListActivity visits = opened(main, VisitListActivity.class);
        // Waits until a trip is chosen and the visit is listed, so the index loop below finds the
        // visit before running off the list.
        waitFor("the visits", () -> visits.wybranyWyjazd != null && visits.zamowienia.stream().anyMatch(z -> z.getOpngguid().equals(opngguid)));
        int i = 0;
        while (!visits.zamowienia.get(i).getOpngguid().equals(opngguid)) {
            i++;
        }
        // Read before the click, because the click is what opens the odometer dialog when the trip
        // has no start reading (licznik_s 0).
        boolean bezLicznika = visits.wybranyWyjazd.getLicznik_s() == 0;
        clickRow(visits.listVisits, i);
        if (bezLicznika) {
            podajLicznik("1200");
        }
        OrderActivity order = opened(visits, OrderActivity.class);
        // The document kind and the lines load after the screen opens.
        waitFor("the order lines", () -> order.rodzajDokumentu != null && !order.orderPositions.isEmpty());
        return order;
    }

    /** The odometer dialog that the trip's first sale asks for. */
    private static void podajLicznik(String km) {
        // Takes the newest dialog, so this must run right after the action that opens the odometer
        // dialog.
        AlertDialog licznik = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) licznik.findViewById(R.id.editIlosc)).setText(km);
        licznik.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Finds the line for the given goods, opens it and waits until the item screen has loaded
     * flags and wyjazd. The goods must be among the order's lines, otherwise the search runs past
     * the end.
     */
    static ItemActivity openLine(OrderActivity order, String idntowr) {
        int i = 0;
        while (!order.orderPositions.get(i).getIdntowr().equals(idntowr)) {
            i++;
        }
        clickRow(order.positionList, i);
        ItemActivity item = opened(order, ItemActivity.class);
        waitFor("the line", () -> item.flags != null && item.wyjazd != null);
        return item;
    }

    /** A retail line: the price fetched on opening, the quantity typed. */
    private static void sellLine(OrderActivity order, String idntowr, String ilosc, String cena) {
        ItemActivity item = openLine(order, idntowr);
        // The price arrives after the screen opens, so typing the quantity waits for it.
        waitFor("the price", () -> item.etCena.getText().toString().equals(cena));
        item.wydanoT.setText(ilosc);
        saveLine(order, item);
    }

    /** Confirms the line and comes back to the order, which reloads its lines. */
    static void saveLine(OrderActivity order, ItemActivity item) {
        item.btnZatwierdz.performClick();
        // Finishing means the line was accepted; a refused confirm leaves the screen open and this
        // wait fails.
        waitFor("the line saved", item::isFinishing);
        resume(order);
    }

    static OrderSummaryActivity openSummary(OrderActivity order) {
        // Saving the order opens the summary; the helper returns once the amount and document kind
        // are set.
        order.save.performClick();
        OrderSummaryActivity summary = opened(order, OrderSummaryActivity.class);
        waitFor("the amount", () -> summary.kwotaDoZaplaty != null && summary.rodzajDokumentu != null);
        return summary;
    }

    static PaymentActivity confirm(OrderSummaryActivity summary) {
        summary.btnZatwierdz.performClick();
        PaymentActivity payment = opened(summary, PaymentActivity.class);
        // Returns only once the arrears list is filled, which every payment screen reached in
        // these tests does.
        waitFor("the payments", () -> !payment.zaleglosci.isEmpty());
        return payment;
    }

    /** Pays, connects to the printer, prints and waits for the print screen to leave. */
    static PrintActivity print(PaymentActivity payment) {
        payment.btnPobierzKwote.performClick();
        PrintActivity print = opened(payment, PrintActivity.class);
        waitFor("the printer connected", () -> print.btnDrukuj.getVisibility() == View.VISIBLE);
        print.btnDrukuj.performClick();
        waitFor("the documents printed", print::isFinishing);
        return print;
    }

    static void clickRow(ListView list, int position) {
        // Builds the row from the adapter and passes the position as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The screen comes back to the front after the one it opened has finished. */
    static void resume(Activity activity) {
        // Calls onResume directly, then runs the main looper until idle, so work the screen posts
        // on resume has finished before the next assertion.
        new Instrumentation().callActivityOnResume(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The operation recorded by the server replacement. */
    JsonObject operacja(String guid) {
        return record("operacje", "guid", guid);
    }

    /** Each line of a recorded operation: goods, quantity, price, value, VAT. */
    private static List<String> linie(JsonObject op) {
        List<String> linie = new java.util.ArrayList<>();
        for (JsonElement e : op.getAsJsonArray("pozycje")) {
            JsonObject p = e.getAsJsonObject();
            // Quantity is read with getAsInt, so it prints as "3", while price, value and VAT
            // print as doubles such as "84.0".
            linie.add(p.get("idntowr").getAsString() + " " + p.get("ilosc").getAsInt() + " " + p.get("cena").getAsDouble()
                    + " " + p.get("wartosc").getAsDouble() + " " + p.get("wartvat").getAsDouble());
        }
        return linie;
    }

    /** The VAT table of a recorded operation: rate id, gross, VAT. */
    private static String vat(JsonObject op) {
        List<String> vat = new java.util.ArrayList<>();
        for (JsonElement e : op.getAsJsonArray("VatTable")) {
            JsonObject v = e.getAsJsonObject();
            vat.add(v.get("idnvat").getAsInt() + " " + v.get("brutto").getAsDouble() + " " + v.get("vat").getAsDouble());
        }
        // List.toString gives the form "[15 287.0 53.66]", with ", " between groups, which the
        // assertions compare against.
        return vat.toString();
    }
}
