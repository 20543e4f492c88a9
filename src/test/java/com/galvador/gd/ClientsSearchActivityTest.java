package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Searching clients from menu 5; a long press calls the client found. */
public class ClientsSearchActivityTest extends RouteVisitTestBase {

    @Test
    public void searchShowsClientsAndALongPressDialsOne() {
        MainActivity main = ready("kierowca", "kierowca1", true);
        tapMainMenu(main, 5);
        ClientsSearchActivity search = opened(main, ClientsSearchActivity.class);
        // one letter sends no search
        type(search, "g", 1000);
        assertNull(search.clientAdapter);
        // the search waits for a second after the last change, then sends the text
        type(search, "gd", 500);
        assertNull(search.clientAdapter);
        type(search, "gdańsk", 1000);
        waitFor("the clients found", () -> search.clientAdapter != null);
        assertEquals(List.of("Bar Mleczny Słoneczko", "Jan Nowicki", "Piekarnia Złoty Kłos"), names(search));
        search.clientListView.performItemClick(null, 2, 0);
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo)).getText().toString();
        assertTrue(info, info.startsWith("ZLOTYKLOS\nAdres: Gdańsk, Grunwaldzka 102\n"));
        assertTrue(info, info.contains("Stan klatki:6 butli"));
        ShadowDialog.getLatestDialog().dismiss();
        // A long press offers the call; "Zadzwoń" opens the dialer with the number
        search.clientListView.getOnItemLongClickListener().onItemLongClick(search.clientListView, null, 1, 0);
        assertEquals("Czy chcesz zadzwonić do kontrahenta na numer 600111222?", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        Intent dial = shadowOf(search).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(search).getNextStartedActivity();
        }
        assertEquals("600111222", dial.getData().getSchemeSpecificPart().replaceAll("\\D", ""));
    }

    /** Types the text and lets this much time pass until the next change. */
    static void type(ClientsSearchActivity search, String text, long ms) {
        search.editClientName.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> names(ClientsSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < search.clientAdapter.getCount(); i++) {
            names.add(search.clientAdapter.getItem(i).getNazwa());
        }
        return names;
    }
}
