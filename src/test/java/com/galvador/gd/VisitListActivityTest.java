/*
 * Drives the visit list screen under Robolectric through the base class's helpers: ready logs in,
 * menu opens a mode (1 for the route, 3 for nearby clients), and a long press on a row opens the
 * task menu dialog whose entries tap picks by name. Outcomes are checked both in the app's local
 * database and in the stub server's data through record and server.dane(). The first test starts
 * with ready's last argument false and turns the network on with networkUp later; the others start
 * with it true. The retail mode is opened straight from an intent with the mode and trip extras.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The visit list in its modes, and the task menu of a visit. */
public class VisitListActivityTest extends RouteVisitTestBase {

    @Test
    public void notDeliveredReasonIsKeptOfflineAndRecordedOnline() {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", false), 1);
        // offline: kept locally as set (1), nothing sent
        chooseReason(visits, "NOWICKI-J", 2);
        assertEquals(1, zamowienie("ZM-002").getUstawianoStatusNiezrealizowania());
        assertEquals(3, zamowienie("ZM-002").getPowodNiezrealizowania());
        assertEquals(8, zamowienie("ZM-002").getStatus());
        // Nothing reached the server: its order record has no powodNiezrealizowania field at all.
        assertFalse(serverOrder("ZM-002").has("powodNiezrealizowania"));
        // online: the server records it and the order becomes confirmed (2)
        networkUp();
        chooseReason(visits, "ZLOTYKLOS", 0);
        // The flag goes from 1, kept locally, to 2 once the server has recorded the reason.
        waitFor("the reason confirmed", () -> zamowienie("ZM-001").getUstawianoStatusNiezrealizowania() == 2);
        assertEquals(1, serverOrder("ZM-001").get("powodNiezrealizowania").getAsInt());
        assertEquals(8, serverOrder("ZM-001").get("status").getAsInt());
    }

    @Test
    public void navigateTextAndCallSendTheClientToOtherApps() {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", true), 1);
        Intent nav = taskIntent(visits, "Nawiguj do klienta");
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The destination is the client's latitude and longitude joined by a comma, with driving
        // as the travel mode.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=54.3801,18.6069&travelmode=driving", nav.getDataString());
        Intent sms = taskIntent(visits, "Wyślij SMS");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Every non-digit of the number is stripped before comparing, so separators in the stored
        // phone number do not matter.
        assertEquals("smsto:501234567", sms.getData().getScheme() + ":" + sms.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
        Intent dial = taskIntent(visits, "Zadzwoń");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:501234567", dial.getData().getScheme() + ":" + dial.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
    }

    @Test
    public void voiceNoteIsRecordedByServerThroughTheTaskSubmenu() throws Exception {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", true), 1);
        longPress(visits, "ZLOTYKLOS");
        // the top level shows the parentID 0 entries, "Notatki" opens its children
        assertEquals(List.of("Powód niezrealizowania", "Nawiguj do klienta", "Wyślij SMS", "Zadzwoń", "Notatki", "Multibrand"), shownTasks());
        tap("Notatki");
        assertEquals(List.of("Notatka głosowa", "Zdjęcia"), shownTasks());
        tap("Notatka głosowa");
        br.com.safety.audio_recorder.AudioRecordButton button = ShadowDialog.getLatestDialog().findViewById(R.id.btnRecordAudio);
        // Pressing starts a recording into a cache file whose name begins with "notatka"; exactly
        // one such file must exist.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Robolectric's MediaRecorder writes no audio: the test writes what the microphone gave
        File[] nagrania = app.getCacheDir().listFiles((d, n) -> n.startsWith("notatka"));
        assertEquals(1, nagrania.length);
        // These twelve bytes become the file's content, which is why the server records a size of
        // 12.
        Files.write(nagrania[0].toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // Releasing after 100 ms ends the recording and brings up the naming dialog that sendFile
        // fills.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
        sendFile("Wjazd", "brama od podwórza");
        JsonObject plik = waitForFile();
        // Type 31 marks a voice note (22 a photo below), and guid is the client's guid, not the
        // order's.
        assertEquals(31, plik.get("typ").getAsInt());
        assertEquals("K-001", plik.get("guid").getAsString());
        // The name joins the client symbol, a four-two-two digit date and the name typed in the
        // dialog with underscores.
        assertTrue(plik.get("nazwa").getAsString().matches("ZLOTYKLOS_\\d{4}-\\d{2}-\\d{2}_Wjazd"));
        assertEquals("brama od podwórza", plik.get("opis").getAsString());
        assertEquals(12, plik.get("rozmiar").getAsInt());
    }

    @Test
    public void photoIsRecordedByServerFromThePictureTheCameraDelivers() throws Exception {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", true), 1);
        longPress(visits, "NOWICKI-J");
        tap("Notatki");
        tap("Zdjęcia");
        PhotoActivity photo = opened(visits, PhotoActivity.class);
        // The photo screen is given the guid of the client that was long-pressed.
        assertEquals("K-002", photo.kontrGUID);
        // the shutter asks the camera engine, which does not open here (no camera, no hardware
        // preview), so the picture it would deliver is handed to the library's own dispatch
        photo.btnMakePicture.performClick();
        // The shutter click asks the camera engine, which never opened, so nothing is delivered
        // until deliverPicture below.
        assertFalse(photo.camera.isOpened());
        // An 8x8 bitmap compressed to JPEG; its byte count is the size the server must record.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        deliverPicture(photo.camera, jpeg.toByteArray());
        waitFor("the naming dialog", () -> dialogMessage() != null);
        sendFile("Klatka", "stan klatki");
        JsonObject plik = waitForFile();
        assertEquals(22, plik.get("typ").getAsInt());
        assertEquals("K-002", plik.get("guid").getAsString());
        assertEquals(jpeg.size(), plik.get("rozmiar").getAsInt());
    }

    @Test
    public void multibrandIsRecordedForTheClient() {
        // a client from the nearby list, which has no order on the route
        VisitListActivity near = menu(ready("kierowca", "kierowca1", true), 3);
        longPress(near, "SLONECZKO");
        tap("Multibrand");
        android.app.AlertDialog brands = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the second brand of the list; the toast then lists each chosen brand followed by a
        // semicolon.
        brands.getListView().performItemClick(null, 1, 0);
        brands.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the multibrand recorded", () -> "Pomyślnie ustawiono multibrand: MARKA B;".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("MARKA B", kontrahent("K-005").get("multibrand").getAsString());
    }

    @Test
    public void servedClientsAreListedOnceTheirDocumentIsMade() {
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", true), 1);
        // All four orders of the trip are shown before any sale.
        assertEquals(List.of("ZM-001", "ZM-002", "ZM-003", "ZM-004"), shownOrders(visits));
        // the sale to ZLOTYKLOS up to its document (the route sale's first steps); a refused reading keeps the
        // odometer dialog open, stores nothing and sends nothing
        visits.listVisits.performItemClick(null, 0, 0);
        startReading("abc");
        startReading("-3");
        // Both a non-number and a negative number are refused with the same toast, the dialog
        // stays up and the trip's licznik_s stays 0.
        assertEquals("Podaj prawidłową wartość z licznika", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogMessage().startsWith("Podaj stan licznika"));
        assertEquals(0, Database.getDatabase(app).wyjazdDao().getWyjazd("W-KIER-01").blockingGet().getLicznik_s());
        // a reading the server never got, the dialog then closed: nothing is stored and the next tap asks again
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("apiUrl", "http://127.0.0.1:9/").commit();
        startReading("15230");
        waitFor("the dialog back", () -> dialogMessage() != null);
        // Closing the dialog after the failure leaves licznik_s at 0, so the next tap must ask for
        // the reading again.
        press(Dialog.BUTTON_NEUTRAL);
        assertEquals(0, Database.getDatabase(app).wyjazdDao().getWyjazd("W-KIER-01").blockingGet().getLicznik_s());
        // commit rather than apply writes the URL at once, before the next tap reads it.
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("apiUrl", server.url()).commit();
        visits.listVisits.performItemClick(null, 0, 0);
        startReading("15230");
        OrderActivity order = opened(visits, OrderActivity.class);
        waitFor("the order's lines", () -> order.orderPositions.size() == 2);
        // Confirming the summary makes the document: the local operation then carries the client's
        // guid and the server's trip record holds the reading.
        RouteSaleTest.confirm(RouteSaleTest.openSummary(order));
        assertEquals("K-001", Database.getDatabase(app).operacjaDao().getOperacja("ZM-001").blockingGet().getKontrguid());
        assertEquals(15230, record("wyjazdy", "guid", "W-KIER-01").get("licznik_s").getAsInt());
        // The switch shows the clients already served; a tap opens nothing
        visits.findViewById(R.id.switchOption).performClick();
        waitFor("the served clients", () -> shownOrders(visits).equals(List.of("ZM-001")));
        // Drains the intents the earlier screens started, so the null check after the next tap
        // sees only what that tap would start.
        while (shadowOf(visits).getNextStartedActivity() != null) {
            // what the screens before started
        }
        visits.listVisits.performItemClick(null, 0, 0);
        // A served order is answered with a toast and starts no screen.
        assertEquals("Zamówienie już zrealizowane", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(visits).getNextStartedActivity());
        visits.findViewById(R.id.switchOption).performClick();
        // Switching back shows the route without the served ZM-001.
        waitFor("the route", () -> shownOrders(visits).equals(List.of("ZM-002", "ZM-003", "ZM-004")));
    }

    @Test
    public void routeListsOrdersStillToDeliverItsFilterFindsThemRetailOpensANewOrder() {
        // the server knows ZM-001 as delivered and ZM-002 as waiting for its print only
        server.zmien(d -> {
            for (JsonElement e : d.getAsJsonArray("zamowienia")) {
                JsonObject z = e.getAsJsonObject();
                if (z.get("opngguid").getAsString().equals("ZM-001")) z.addProperty("status", 3);
                if (z.get("opngguid").getAsString().equals("ZM-002")) z.addProperty("paragon_printed", 2);
            }
        });
        VisitListActivity visits = menu(ready("kierowca", "kierowca1", true), 1);
        assertEquals(List.of("ZM-003", "ZM-004"), shownOrders(visits));
        // the list's filter: name, address, symbol or NIP, the row's spaces left out
        filter(visits, "morska50", List.of("ZM-004"));
        filter(visits, "5930003219", List.of("ZM-003"));
        filter(visits, "Podlip", List.of("ZM-003"));
        // An empty key brings back the whole route list.
        filter(visits, "", List.of("ZM-003", "ZM-004"));
        // "detal" lists nothing: it opens a new retail order for the trip's retail client
        Intent intent = new Intent(app, VisitListActivity.class).putExtra("mode", "detal").putExtra("wyjazdGUID", "W-KIER-01");
        VisitListActivity detal = Robolectric.buildActivity(VisitListActivity.class, intent).setup().get();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor("the retail order", () -> shadowOf(detal).peekNextStartedActivity() != null);
        Intent order = shadowOf(detal).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The new order opened for retail belongs to the trip's retail client K-DETAL.
        assertEquals("K-DETAL", zamowienie(order.getStringExtra("opngguid")).getKontrguid());
    }

    @Test
    public void directSaleToNearbyOrSearchedClientOpensItsOrder() {
        MainActivity main = ready("kierowca", "kierowca1", true);
        // The fix is simulated before opening mode 3, so the nearby list is sorted by distance
        // from it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(54.3712);
        here.setLongitude(18.6010);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        VisitListActivity near = menu(main, 3);
        // nearest first, the distance in metres in place of the route order
        assertEquals("NOWICKI-J", near.zamowienia.get(0).getKontrsymbol());
        // kolenosc holds the distance in metres here: 0 for the nearest client and 1061 for the
        // next.
        assertEquals(0, near.zamowienia.get(0).getKolenosc());
        assertEquals("ZLOTYKLOS", near.zamowienia.get(1).getKontrsymbol());
        assertEquals(1061, near.zamowienia.get(1).getKolenosc());
        // searched by text; no start reading yet: it is asked for first
        chooseClient(near, "mleczny", "SLONECZKO");
        OrderActivity order = opened(near, OrderActivity.class);
        // A direct sale opens the order screen in mode "gps".
        assertEquals("gps", order.mode);
        assertEquals("K-005", zamowienie(order.opngguid).getKontrguid());
        waitFor("the client on the order", () -> order.nazwaKlienta.getText().toString().equals("Bar Mleczny Słoneczko"));
    }

    // ---------------------------------------------------------------- helpers
    /** Long-presses the client's row: the task menu opens. */
    void longPress(VisitListActivity visits, String symbol) {
        // Position is found among the shown symbols; a symbol not shown gives -1.
        int row = shownSymbols(visits).indexOf(symbol);
        visits.listVisits.getOnItemLongClickListener().onItemLongClick(visits.listVisits, null, row, 0);
        // The menu counts as open once the latest dialog is showing and has its list.
        waitFor("the task menu", () -> taskList() != null);
    }

    /** The intent that ZLOTYKLOS's task sends to another app. */
    Intent taskIntent(VisitListActivity visits, String task) {
        longPress(visits, "ZLOTYKLOS");
        tap(task);
        // getNextStartedActivity returns the intent the task started and removes it, or null if
        // none was started.
        return shadowOf(visits).getNextStartedActivity();
    }

    static ListView taskList() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one is closed, so waitFor keeps polling until a
        // menu shows.
        return d != null && d.isShowing() ? d.findViewById(R.id.list) : null;
    }

    static List<String> shownTasks() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < taskList().getAdapter().getCount(); i++) {
            names.add(((MenuTask) taskList().getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Taps the task shown under this name in the open task menu. */
    static void tap(String name) {
        // Clicks by the position the name has in the shown tasks; the item view passed is null.
        taskList().performItemClick(null, shownTasks().indexOf(name), 0);
        // Runs what the tap posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void chooseReason(VisitListActivity visits, String symbol, int option) {
        longPress(visits, symbol);
        tap("Powód niezrealizowania");
        android.app.AlertDialog reasons = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the second label so that option numbers in the tests point at the expected
        // reasons.
        assertEquals("Brak środków u klienta", reasons.getListView().getAdapter().getItem(1).toString());
        reasons.getListView().performItemClick(null, option, 0);
        reasons.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names and sends the file in the open naming dialog. */
    static void sendFile(String nazwa, String opis) {
        // The same naming dialog serves the voice note and the photo, and is an androidx
        // AlertDialog, unlike the reason and brand dialogs.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.editNotatka)).setText(nazwa);
        ((TextView) d.findViewById(R.id.editOpis)).setText(opis);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    JsonObject waitForFile() {
        // Waits until the server holds exactly one file record, then returns it.
        waitFor("the file at the server", () -> server.dane().has("pliki") && server.dane().getAsJsonArray("pliki").size() == 1);
        return server.dane().getAsJsonArray("pliki").get(0).getAsJsonObject();
    }

    /** What the camera engine does with a taken picture: the library's callbacks dispatch it to the listeners. */
    static void deliverPicture(CameraView camera, byte[] data) throws Exception {
        // The camera's private callback object is what dispatches a taken picture to the view's
        // listeners, so it is read by reflection.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Class<?> stubType = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        Constructor<?> newStub = stubType.getDeclaredConstructor();
        newStub.setAccessible(true);
        Object stub = newStub.newInstance();
        // The stub result carries only the JPEG bytes in its public data field.
        stubType.getField("data").set(stub, data);
        Method dispatch = callbacks.getType().getMethod("dispatchOnPictureTaken", stubType);
        dispatch.setAccessible(true);
        // Invoking dispatchOnPictureTaken on the view's own callbacks hands the picture to the
        // photo screen as the engine would.
        dispatch.invoke(callbacks.get(camera), stub);
    }
    static void filter(VisitListActivity visits, String key, List<String> expected) {
        // Filtering runs asynchronously, so the helper waits until the shown orders equal the
        // expected list.
        visits.getFilter().filter(key);
        waitFor("the filtered list", () -> shownOrders(visits).equals(expected));
    }

    static List<String> shownOrders(VisitListActivity visits) {
        // Reads the activity's current zamowienia list, which the filter and the served switch
        // replace.
        return visits.zamowienia.stream().map(Zamowienie::getOpngguid).collect(Collectors.toList());
    }

    JsonObject kontrahent(String guid) {
        // Looks up the client's record in the stub server's data by guid.
        return record("kontrahenci", "guid", guid);
    }

    JsonObject serverOrder(String guid) {
        return record("zamowienia", "opngguid", guid);
    }
}
