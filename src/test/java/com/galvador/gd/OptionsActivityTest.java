/*
 * Drives the settings screen opened from the login screen and checks that each saved setting
 * changes what later steps do. A single login activity is kept for the whole test, and a fresh
 * settings screen is opened from it for each step, because saving closes the previous one. The
 * steps run in order and build on each other: the server address and forced date are checked
 * first, then test mode with its password, then sending the logs by mail, then wiping the
 * database. Test mode sends the login to a second server, and that login only succeeds because the
 * first server has been stopped by then.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvador.gd.Utils.Database;

import gdstubs.GdServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen from the login screen's "Opcje". */
public class OptionsActivityTest extends JobTestBase {

    @Test
    public void settingsAreSavedAndUsedByTheNextCalls() throws Exception {
        // The address the app starts with answers nothing
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("apiUrl", "http://127.0.0.1:9/").commit();
        // The login screen is built after the unreachable address is stored, so it starts with
        // that address; the later login shows the saved setting reaches this screen without
        // rebuilding it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OptionsActivity opcje = otworz(login);
        ((EditText) opcje.findViewById(R.id.editApiUrl)).setText(server.url());
        ((EditText) opcje.findViewById(R.id.etWymuszonaData)).setText("2024-05-06 ");
        // A wrong password shows the toast and leaves the box unticked, so ticking only takes
        // effect through the dialog.
        trybTestowy(opcje, "1234");
        assertEquals("Błędne hasło!", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) opcje.findViewById(R.id.checkTest)).isChecked());
        // This button saves the settings and closes the screen.
        opcje.findViewById(R.id.options).performClick();
        assertTrue(opcje.isFinishing());
        // The login screen made before the change calls the new address, for the forced date
        zaloguj(login);
        // The trailing space typed into the date field is not in the trip's date.
        assertEquals("2024-05-06", BaseActivity.getWybranyWyjazd().getData());
        assertFalse(BaseActivity.logowanieBezDrukarki);

        // Test mode: with the password, the calls go to the test address
        GdServer testowy = new GdServer(0, "stubs/seed.json");
        try {
            opcje = otworz(login);
            // The right password makes the test address field appear.
            trybTestowy(opcje, "9999");
            assertEquals(View.VISIBLE, opcje.findViewById(R.id.editTestApiUrl).getVisibility());
            ((EditText) opcje.findViewById(R.id.editTestApiUrl)).setText(testowy.url());
            opcje.findViewById(R.id.options).performClick();
            // With the main server stopped, the login below can only succeed through the test
            // address.
            server.stop();
            zaloguj(login);
            assertTrue(BaseActivity.logowanieBezDrukarki);
        } finally {
            testowy.stop();
        }

        // Logs by e-mail: the device's log goes to the e-mail app that the chooser offers
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        // Registers an activity that answers the mail intent, so the logs button has an app to
        // offer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, poczta());
        opcje = otworz(login);
        opcje.findViewById(R.id.logsbyMail).performClick();
        // The mail intent is carried in EXTRA_INTENT of the started intent, the way
        // Intent.createChooser wraps its target.
        Intent wysylka = shadowOf(opcje).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("GD2 Logi: kierowca (" + Build.MODEL + ", API 35)", wysylka.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body includes the log of the earlier successful login.
        assertTrue(wysylka.getStringExtra(Intent.EXTRA_TEXT).contains("LOGIN: OK kierowca"));

        // Wiping the database from the options menu
        opcje = otworz(login);
        // Menu item 2 only asks for confirmation; nothing is wiped until the dialog's button is
        // clicked.
        opcje.onOptionsItemSelected(new RoboMenuItem(2));
        clickDialogButton("Tak, wyczyść");
        assertTrue(Database.getDatabase(app).wyjazdDao().getAll().blockingGet().isEmpty());
        assertTrue(Database.getDatabase(app).loginDao().getAll().blockingGet().isEmpty());
    }

    private static ResolveInfo poczta() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.poczta";
        info.activityInfo.name = "Poczta";
        return info;
    }

    static OptionsActivity otworz(LoginActivity login) {
        login.findViewById(R.id.options).performClick();
        return opened(login, OptionsActivity.class);
    }

    /** Ticks test mode and answers the password dialog. */
    static void trybTestowy(OptionsActivity opcje, String haslo) {
        // The click opens the password dialog rather than ticking the box outright.
        opcje.findViewById(R.id.checkTest).performClick();
        // The password field is found by searching the dialog's whole view tree.
        pole((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(haslo);
        clickDialogButton("OK");
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText pole(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            EditText e = c instanceof EditText ? (EditText) c : c instanceof ViewGroup ? pole((ViewGroup) c) : null;
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Types the driver's login and password and returns once MainActivity has been started from
     * the login screen.
     */
    private static void zaloguj(LoginActivity login) {
        ((TextView) login.findViewById(R.id.username)).setText("kierowca");
        ((TextView) login.findViewById(R.id.password)).setText("kierowca1");
        login.findViewById(R.id.login).performClick();
        opened(login, MainActivity.class);
    }
}
