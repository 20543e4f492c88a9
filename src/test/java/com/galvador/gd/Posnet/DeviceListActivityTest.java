package com.galvador.gd.Posnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.galvador.gd.OptionsActivity;
import com.galvador.gd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

/** J24: a long press on the printer field lists the paired devices; the chosen one is the printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @Test
    public void chosenPairedPrinterIsSavedInOptions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice drukarka = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(drukarka).setName("POSNET");
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        shadowOf(bt).setBondedDevices(Collections.singleton(drukarka));

        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        shadowOf(options).clearNextStartedActivities();
        options.findViewById(R.id.etAdresDrukarki).performLongClick();
        ShadowActivity.IntentForResult request = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), request.intent.getComponent().getClassName());

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup().get();
        ListView paired = list.findViewById(R.id.paired_devices);
        assertEquals(1, paired.getAdapter().getCount());
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(options).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        SharedPreferences sp = app.getSharedPreferences("shared", Context.MODE_PRIVATE);
        assertEquals("POSNET", sp.getString("printerName", null));
        assertEquals("00:11:22:33:44:55", sp.getString("printerIP", null));
        assertEquals("POSNET", ((EditText) options.findViewById(R.id.etAdresDrukarki)).getText().toString());
    }
}
