/*
 * Three Robolectric tests drive the login screen through helpers from JobTestBase: login, waitFor,
 * opened, dialogMessage and server. A good login is checked four ways: the session prefix, the
 * selected trip, the name stored in Room and the dashboard label. A wrong password must show the
 * server's refusal, start no MainActivity and leave no logged-in user. The offline case reuses
 * what a first login stored, after the server is stopped and the static user and trip are cleared.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvador.gd.Utils.Database;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in, the refusal of a wrong password, and entering offline with what is stored. */
public class LoginActivityTest extends JobTestBase {

    @Test
    public void loginKeepsSessionAndTripAndOpensMainMenu() {
        // The helper hands back the main screen reached after logging in with these credentials.
        MainActivity main = login("kierowca", "kierowca1");
        assertTrue(BaseActivity.getSession(app).startsWith("CON:"));
        assertEquals("W-KIER-01", BaseActivity.getWybranyWyjazd().getGuid());
        // blockingGet waits on the single-value query, so the assertion sees the stored name and
        // not a pending result.
        assertEquals("Jan Kowalski", Database.getDatabase(app).loginDao().getNazwiskoImiona().blockingGet());
        // The dashboard label is filled asynchronously, so it is polled rather than read once.
        waitFor("the trip on the dashboard", () -> ((TextView) main.findViewById(R.id.tvKierowca)).getText().toString().contains("Jan Kowalski"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        // setup() takes the activity through its lifecycle to resumed, so its views exist before
        // they are read and filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Wersja: 2.77", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());
        ((TextView) login.findViewById(R.id.username)).setText("kierowca");
        ((TextView) login.findViewById(R.id.password)).setText("zle");
        login.findViewById(R.id.login).performClick();
        // The refusal arrives asynchronously; comparing before a dialog exists would read null.
        waitFor("the refusal", () -> dialogMessage() != null);
        assertEquals("Nieprawidłowa nazwa użytkownika lub hasło", dialogMessage());
        // Drains every intent the screen started until the queue returns null; an empty queue also
        // passes.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        }
        assertNull(BaseActivity.getZalogowany());
        // The loading indicator must be hidden again after the refusal.
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void offlineEntryUsesStoredSessionAndTrip() {
        // A first online login stores the session and trip that the offline path reads later.
        login("kierowca", "kierowca1");
        // With the server stopped and both statics cleared, the values checked below can only come
        // from storage.
        server.stop();
        BaseActivity.setZalogowany(null);
        BaseActivity.setWybranyWyjazd(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.enterOffline).performClick();
        opened(login, MainActivity.class);
        assertEquals("ACTIVE", BaseActivity.getZalogowany().getSTATUS());
        assertEquals("W-KIER-01", BaseActivity.getWybranyWyjazd().getGuid());
    }
}
