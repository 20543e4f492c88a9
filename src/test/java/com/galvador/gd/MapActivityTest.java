/*
 * These tests cover the client map, opened as the warehouse user from the developer options. mapa
 * logs in, opens the map and simulates a GPS fix. It waits for the legend and the location, idles
 * five seconds, drags the map and waits until kontrahenciTempList refers to a new list, the sign
 * of a fresh load. The markers in the map's overlays stand for the clients in view. kliknij fires
 * a marker's click listener and picks from the client menu, while lista and wybierz handle
 * whichever list dialog is latest. Results are checked in the "kontrahenci" records of
 * server.dane().
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** The client map from the developer options, against the server replacement's clients. */
public class MapActivityTest extends JobTestBase {

    @Test
    public void editAndNoteClientOnMap() throws Exception {
        MapActivity map = mapa(54.5262, 18.5155);
        // the load from the fix and the one after the drag may come back in either order
        waitFor("the client in view", () -> tytuly(map).equals(List.of("Warsztat Auto-Serwis")));
        // Option 0 of the client's menu opens the edit form used below.
        kliknij(markery(map).get(0), 0);
        Dialog edycja = ShadowDialog.getLatestDialog();
        ((EditText) edycja.findViewById(R.id.editTelefony)).setText("58 123-45-67");
        edycja.findViewById(R.id.editStatusBtn).performClick();
        // only the statuses a rep may set (param1 "H"): Potencjalny, Do odwiedzenia, Nieaktywny
        assertEquals(3, lista().getAdapter().getCount());
        wybierz(2);
        edycja.findViewById(R.id.btnSave).performClick();
        // The phone is stored with its spaces and dash removed: "58 123-45-67" becomes
        // "581234567".
        waitFor("the client saved", () -> klient("K-004").get("telefony").getAsString().equals("581234567"));
        // Picking row 2 of the status list stores status 3.
        assertEquals(3, klient("K-004").get("status").getAsInt());

        // Option 3 opens the note dialog.
        kliknij(markery(map).get(0), 3);
        Dialog notatka = ShadowDialog.getLatestDialog();
        ((EditText) notatka.findViewById(R.id.editNotatka)).setText("Klient prosi o kontakt w poniedziałek");
        ((androidx.appcompat.app.AlertDialog) notatka).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the note saved", () -> klient("K-004").get("notatka").getAsString().equals("Klient prosi o kontakt w poniedziałek"));
        // the notes list the new note first, the log also the save
        kliknij(markery(map).get(0), 2);
        waitFor("the notes", () -> lista().getAdapter().getCount() == 2);
        assertTrue(wiersz(0).contains("Piotr Wiśniewski\nKlient prosi o kontakt"));
        assertTrue(wiersz(1).contains("Zainteresowani stałą dostawą"));
        // Option 1 shows the log, where the save made above appears as the second of three rows.
        kliknij(markery(map).get(0), 1);
        waitFor("the log", () -> lista().getAdapter().getCount() == 3);
        assertTrue(wiersz(1).contains("Zapisano dane kontrahenta Warsztat Auto-Serwis"));
    }

    @Test
    public void clientsInViewFollowZoomAndStatusFilter() throws Exception {
        MapActivity map = mapa(54.3801, 18.6069);
        waitFor("the client in view", () -> tytuly(map).equals(List.of("Piekarnia Złoty Kłos")));
        MapView mv = map.findViewById(R.id.map);
        // within 5 s of the last load a zoom loads nothing
        mv.getController().setZoom(12.0);
        // One second on, the zoom has loaded nothing new and the single client remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, tytuly(map).size());
        // later it loads the clients within the larger visible span around the centre
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The old list reference is kept so that a new load can be recognised by the changed
        // reference.
        List<?> przed = map.kontrahenciTempList;
        mv.getController().setZoom(11.0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the clients in view", () -> map.kontrahenciTempList != przed);
        // The titles are sorted, so the order in which markers were added does not matter.
        assertEquals(List.of("Jan Nowicki", "Piekarnia Złoty Kłos", "Restauracja Pod Lipami"), tytuly(map));
        // the status filter: "Aktywny" (key 1), then "Wszystkie" (key -1)
        shadowOf(map).clickMenuItem(2);
        wybierz(2);
        waitFor("the filtered clients", () -> tytuly(map).equals(List.of("Jan Nowicki", "Piekarnia Złoty Kłos")));
        shadowOf(map).clickMenuItem(2);
        wybierz(0);
        // Choosing "Wszystkie" brings all three clients back.
        assertEquals(3, tytuly(map).size());
    }

    @Test
    public void newClientFilledFromLocationAndNip() throws Exception {
        MapActivity map = mapa(54.4430, 18.5650);
        MapView mv = map.findViewById(R.id.map);
        // The dialog reference taken before the long press tells the new menu apart from any
        // earlier dialog.
        Dialog przed = ShadowDialog.getLatestDialog();
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN and ACTION_UP at the same pixel, one second apart with the looper idled
        // between them, make a long press.
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 150, 0));
        waitFor("the new client's menu", () -> ShadowDialog.getLatestDialog() != przed);
        // Option 0 opens an empty edit form for a new client.
        wybierz(0);
        Dialog edycja = ShadowDialog.getLatestDialog();
        edycja.findViewById(R.id.btnSave).performClick();
        // Saving without an object name is refused with a toast.
        assertEquals("Nazwa obiektu jest wymagana!", ShadowToast.getTextOfLatestToast());

        // the address of the nearest known place to the pressed point
        edycja.findViewById(R.id.btnOptions).performClick();
        // The first option fills the address from the nearest known place to the pressed point.
        wybierz(0);
        waitFor("the address", () -> tekst(edycja, R.id.editMiasto).equals("Sopot"));
        assertEquals(List.of("Monte Cassino 20", "81-767", "Restauracja", "Sopot, Monte Cassino 20"),
                List.of(tekst(edycja, R.id.editUlica), tekst(edycja, R.id.editZipCode), tekst(edycja, R.id.editNazwaObiektu), tekst(edycja, R.id.editAdresObiektu)));

        // NIP: a wrong checksum is not sent, an unknown one leaves the form, a known one fills it
        nip(edycja, "1234567890");
        // "1234567890" fails the NIP checksum, so only the toast results.
        assertEquals("Wpisano błędny NIP!", ShadowToast.getTextOfLatestToast());
        // A NIP with dashes is accepted, but the server knows no such company.
        nip(edycja, "123-456-32-18");
        waitFor("the unknown NIP", () -> "Nie znaleziono podmiotu o podanym NIP".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown NIP leaves the form as the address lookup filled it.
        assertEquals("Sopot", tekst(edycja, R.id.editMiasto));
        nip(edycja, "9571006549");
        waitFor("the NIP data", () -> tekst(edycja, R.id.editNazwa).equals("Hotel Nad Zatoką Sp. z o.o."));
        // The object address built from NIP data has no space after the comma, unlike the one from
        // the nearest place.
        assertEquals(List.of("Gdynia", "Zwycięstwa 200", "81-521", "Gdynia,Zwycięstwa 200"),
                List.of(tekst(edycja, R.id.editMiasto), tekst(edycja, R.id.editUlica), tekst(edycja, R.id.editZipCode), tekst(edycja, R.id.editAdresObiektu)));

        edycja.findViewById(R.id.btnSave).performClick();
        // The save is complete only once the new client exists with at least one object.
        waitFor("the new client with its object", () -> StreamSupport.stream(server.dane().getAsJsonArray("kontrahenci").spliterator(), false)
                .anyMatch(e -> e.getAsJsonObject().get("nip").getAsString().equals("9571006549") && e.getAsJsonObject().getAsJsonArray("obiekty").size() > 0));
        JsonObject nowy = StreamSupport.stream(server.dane().getAsJsonArray("kontrahenci").spliterator(), false).map(e -> e.getAsJsonObject())
                .filter(k -> k.get("nip").getAsString().equals("9571006549")).findFirst().get();
        JsonObject obiekt = nowy.getAsJsonArray("obiekty").get(0).getAsJsonObject();
        // The same pixel as the long press is projected back to coordinates, which must match the
        // stored object to within 1e-6 degrees.
        org.osmdroid.api.IGeoPoint p = mv.getProjection().fromPixels(100, 150);
        assertEquals(p.getLatitude(), obiekt.get("obj_lat").getAsDouble(), 1e-6);
        assertEquals(p.getLongitude(), obiekt.get("obj_lon").getAsDouble(), 1e-6);
        assertEquals("Hotel Nad Zatoką Sp. z o.o.", nowy.get("nazwa").getAsString());
    }

    private static void nip(Dialog edycja, String nip) {
        ((EditText) edycja.findViewById(R.id.editNIP)).setText(nip);
        edycja.findViewById(R.id.btnOptions).performClick();
        wybierz(1);
    }

    private static String tekst(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String wiersz(int i) {
        ListView lv = lista();
        // Builds row i's view from the adapter and reads its tvWarez text.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvWarez)).getText().toString();
    }

    /** Options from the login screen, test mode with its password, then item i of the developer options. */
    static <T extends Activity> T zOpcjiDeweloperskich(int i, Class<T> type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.options).performClick();
        OptionsActivity options = opened(login, OptionsActivity.class);
        ((CheckBox) options.findViewById(R.id.checkTest)).performClick();
        // Ticking test mode opens an AppCompat dialog asking for a password.
        androidx.appcompat.app.AlertDialog haslo = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) haslo.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("9999");
        haslo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        options.findViewById(R.id.developerOptions).performClick();
        // Item i of the developer options list opens the screen of the given type.
        wybierz(i);
        return opened(options, type);
    }

    /** The warehouse user's map with the device at (lat, lon), after the user has moved the map a little. */
    private MapActivity mapa(double lat, double lon) {
        login("magazyn", "magazyn1");
        // Item 1 of the developer options is the map.
        MapActivity map = zOpcjiDeweloperskich(1, MapActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered through Robolectric's LocationManager shadow.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The map is ready once the legend has text and the activity holds the device location.
        waitFor("the statuses in the legend", () -> map.legendInfo.getText().length() > 0 && map.myCurrentLocation != null);
        List<?> przed = map.kontrahenciTempList;
        // Idling five seconds lets the drag below trigger a load, since a load is skipped within
        // five seconds of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MapView mv = map.findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        // A short drag from (160, 200) to (190, 230) moves the map and so starts a load of the
        // visible clients.
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 170, 210, 0));
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 190, 230, 0));
        mv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 190, 230, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the clients in view", () -> map.kontrahenciTempList != przed);
        return map;
    }

    private static List<Marker> markery(MapActivity map) {
        // distinct() keeps each marker object once, even if it sits in the overlays more than
        // once.
        return ((MapView) map.findViewById(R.id.map)).getOverlays().stream().filter(o -> o instanceof Marker).map(o -> (Marker) o).distinct().collect(Collectors.toList());
    }

    private static List<String> tytuly(MapActivity map) {
        return markery(map).stream().map(Marker::getTitle).sorted().collect(Collectors.toList());
    }

    /** A tap on the marker (its click listener), then option i of the client's menu. */
    private static void kliknij(Marker m, int opcja) throws Exception {
        // osmdroid's Marker keeps its listener in a private field, read here by reflection.
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        Dialog przed = ShadowDialog.getLatestDialog();
        ((Marker.OnMarkerClickListener) f.get(m)).onMarkerClick(m, null);
        waitFor("the client's menu", () -> ShadowDialog.getLatestDialog() != przed);
        wybierz(opcja);
    }

    private static ListView lista() {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.list);
        // Some dialogs hold their list in a layout under R.id.list; otherwise the framework or
        // AppCompat AlertDialog's own list is used.
        if (lv != null) return lv;
        return d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((androidx.appcompat.app.AlertDialog) d).getListView();
    }

    private static void wybierz(int i) {
        ListView lv = lista();
        // The click passes the adapter's view for row i, with both the position and the ID set to
        // i.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private JsonObject klient(String guid) {
        return StreamSupport.stream(server.dane().getAsJsonArray("kontrahenci").spliterator(), false)
                .map(e -> e.getAsJsonObject()).filter(k -> k.get("guid").getAsString().equals(guid)).findFirst().get();
    }
}
