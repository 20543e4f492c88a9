package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Product info and stocks from the developer options, by a typed code and by name. */
public class TowarInfoActivityTest extends JobTestBase {

    @Test
    public void scannedCodeShowsProductAndItsStocks() {
        login("magazyn", "magazyn1");
        TowarInfoActivity info = MapActivityTest.zOpcjiDeweloperskich(2, TowarInfoActivity.class);
        EditText kod = info.findViewById(R.id.editCode);
        // the camera scanner: ML Kit, its init provider started as at a device's process start,
        // finds no camera or Play services here and looks nothing up
        app.getContentResolver().acquireContentProviderClient("com.galvador.gd.mlkitinitprovider").close();
        info.findViewById(R.id.btnScan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", tekst(info, R.id.tvTowar));
        // a mistyped code: the server's message, and the field takes the next code
        skanuj(kod, "590123456001");
        waitFor("the server's answer", () -> "Nie znaleziono towaru o kodzie: 590123456001".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(kod.isEnabled());
        // Enter on an empty field: an unknown code, not the product that has no code
        skanuj(kod, "");
        waitFor("the server's answer", () -> "Nie znaleziono towaru o kodzie: ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", tekst(info, R.id.tvTowar));
        skanuj(kod, "5901234560011");
        waitFor("the product", () -> tekst(info, R.id.tvTowar).startsWith("Gaz propan"));
        JsonObject stany = server.dane().getAsJsonObject("stany");
        assertEquals("Gaz propan-butan 11 kg\nA-01-1", tekst(info, R.id.tvTowar));
        assertEquals(List.of("Magazyn główny Gdańsk " + stany.getAsJsonObject("1").get("T-P11").getAsDouble(),
                "Magazyn Gdynia " + stany.getAsJsonObject("3").get("T-P11").getAsDouble()), stany(info));
        assertEquals("", kod.getText().toString());
        // a product without stock after one with stock: no rows are left from the first
        skanuj(kod, "5901234560059");
        waitFor("the next product", () -> tekst(info, R.id.tvTowar).startsWith("Przegląd instalacji gazowej"));
        assertEquals(List.of(), stany(info));
    }

    @Test
    public void nameSearchFromThreeLettersAndPickedProductShowsStocks() {
        login("magazyn", "magazyn1");
        TowarInfoActivity info = MapActivityTest.zOpcjiDeweloperskich(2, TowarInfoActivity.class);
        EditText nazwa = info.findViewById(R.id.editName);
        ListView lista = info.findViewById(R.id.listView);
        nazwa.setText("ga");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, lista.getAdapter());
        // a second after the last change the name is searched
        nazwa.setText("gaz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the products", () -> lista.getAdapter() != null && lista.getAdapter().getCount() == 4);
        assertEquals("REDUKTOR - Reduktor gazowy z wężem", ((TextView) lista.getAdapter().getView(2, null, lista).findViewById(R.id.tvWarez)).getText().toString());
        lista.performItemClick(lista.getAdapter().getView(2, null, lista), 2, 2);
        waitFor("the product", () -> tekst(info, R.id.tvTowar).length() > 0);
        assertEquals("Reduktor gazowy z wężem\nC-01-3", tekst(info, R.id.tvTowar));
        assertEquals(List.of("Magazyn główny Gdańsk 25.0", "Magazyn Gdynia 10.0"), stany(info));
    }

    private static void skanuj(EditText kod, String tekst) {
        kod.setText(tekst);
        kod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        kod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String tekst(TowarInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> stany(TowarInfoActivity a) {
        ListView lv = a.findViewById(R.id.listView);
        List<String> w = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            android.view.View v = lv.getAdapter().getView(i, null, lv);
            w.add(((TextView) v.findViewById(R.id.tvNazwa)).getText() + " " + ((TextView) v.findViewById(R.id.tvIlosc)).getText());
        }
        return w;
    }
}
