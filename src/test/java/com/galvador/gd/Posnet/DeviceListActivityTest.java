/*
 * Checks that choosing a printer goes through the paired-devices list, which is opened by a long
 * press on the printer field in the settings. The chosen device's name and address are saved in
 * the shared preferences and shown in the field. The test print is then sent to that device. The
 * request is followed by hand: the started intent builds the list screen, and its result is handed
 * back to the settings screen.
 */
package com.galvador.gd.Posnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.galvador.gd.JobTestBase;
import com.galvador.gd.LoginActivity;
import com.galvador.gd.OptionsActivity;
import com.galvador.gd.R;

import gdstubs.PosnetPrinterStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * A long press on the printer field of the settings lists the paired devices; the chosen one
 * is the printer, and the test print goes to it.
 */
public class DeviceListActivityTest extends JobTestBase {

    @Test
    public void chosenPairedPrinterIsSavedAndPrintsTheTest() {
        // Pairs a single device, so the list below has exactly one row.
        printer = PosnetPrinterStandIn.pairAndServe("POSNET TEMPO", "00:11:22:33:44:55");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.options).performClick();
        OptionsActivity options = opened(login, OptionsActivity.class);
        options.findViewById(R.id.etAdresDrukarki).performLongClick();
        // A long press on the printer field starts the list screen for a result.
        ShadowActivity.IntentForResult request = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), request.intent.getComponent().getClassName());

        // The list is built from the requested intent, so it gets the same extras the settings
        // screen sent.
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup().get();
        ListView paired = list.findViewById(R.id.paired_devices);
        assertEquals(1, paired.getAdapter().getCount());
        // Tapping the row sets the result and finishes the list.
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        assertTrue(list.isFinishing());
        // The result is delivered by hand, because the two activities were built separately.
        shadowOf(options).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        SharedPreferences sp = app.getSharedPreferences("shared", Context.MODE_PRIVATE);
        assertEquals("POSNET TEMPO", sp.getString("printerName", null));
        // The "printerIP" key holds the Bluetooth address, not an IP.
        assertEquals("00:11:22:33:44:55", sp.getString("printerIP", null));
        assertEquals("POSNET TEMPO", ((EditText) options.findViewById(R.id.etAdresDrukarki)).getText().toString());

        options.findViewById(R.id.testPrint).performClick();
        waitFor("the test receipt", () -> printer.lines().contains("--- TEST WYDRUKU ---"));
        assertEquals(1, printer.totals().size());
        // The test receipt closes with a single total of 10.
        assertEquals(10L, (long) printer.totals().get(0));
    }
}
