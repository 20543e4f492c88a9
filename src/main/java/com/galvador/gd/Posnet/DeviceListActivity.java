/*
 * Shows two lists of Bluetooth devices, each an ArrayList wrapped by its own adapter from
 * deviceAdapter, and returns the one tapped to the caller. onCreate registers the broadcast
 * receiver and then fills the paired list once. Each press of the scan button runs doDiscovery,
 * which empties the found list and starts a new search; the receiver then adds unpaired devices as
 * they are reported and re-enables the button when the search ends. Both lists share one click
 * listener that builds the result and finishes. onDestroy stops any search and unregisters the
 * receiver that onCreate registered.
 */
package com.galvador.gd.Posnet;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvador.gd.BaseActivity;
import com.galvador.gd.databinding.DeviceListBinding;
import com.galvador.gd.databinding.DeviceNameBinding;

import java.util.ArrayList;

/**
 * Printer picker for OptionsActivity: lists the paired Bluetooth devices and, after "Szukaj", the
 * ones found nearby. A tap returns RESULT_OK with "device_name" and "device_address"; leaving
 * without a choice returns RESULT_CANCELED.
 */
public class DeviceListActivity extends BaseActivity {

    private static final String TAG = "DeviceListActivity";
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    DeviceListBinding binding;
    BluetoothAdapter btAdapter;
    ArrayAdapter<BluetoothDevice> pairedAdapter, newAdapter;
    ArrayList<BluetoothDevice> paired = new ArrayList<>();
    ArrayList<BluetoothDevice> found = new ArrayList<>();

    /**
     * Adds each device found that is not paired yet, and says when the search ends.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // One search can report the same device more than once, so the contains check
                // keeps it to one row; bonded devices are skipped because the paired list already
                // shows them.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && !found.contains(device)) {
                    found.add(device);
                    newAdapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                setTitle("Wybierz drukarkę");
                binding.buttonScan.setEnabled(true);
                // The header text changes only when nothing was found; otherwise it keeps the
                // "Inne urządzenia" text that doDiscovery set.
                if (found.isEmpty()) binding.titleNewDevices.setText("Nie znaleziono urządzeń");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Wybierz drukarkę");
        // Back without a choice cancels
        setResult(Activity.RESULT_CANCELED);

        // Each adapter wraps its list directly, so adding to or clearing paired or found shows on
        // screen once notifyDataSetChanged is called.
        pairedAdapter = deviceAdapter(paired);
        newAdapter = deviceAdapter(found);
        binding.pairedDevices.setAdapter(pairedAdapter);
        binding.newDevices.setAdapter(newAdapter);
        binding.pairedDevices.setOnItemClickListener(deviceClickListener);
        binding.newDevices.setOnItemClickListener(deviceClickListener);
        // The header for found devices stays hidden until the first search starts.
        binding.titleNewDevices.setVisibility(View.GONE);
        binding.buttonScan.setOnClickListener(view -> doDiscovery());

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(receiver, filter);

        // OptionsActivity opens this screen only with the permissions and Bluetooth on
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        paired.addAll(btAdapter.getBondedDevices());
        pairedAdapter.notifyDataSetChanged();
        if (paired.isEmpty()) binding.titlePairedDevices.setText("Brak sparowanych urządzeń");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery runs on the adapter itself and not on this screen, so it is cancelled here to
        // keep it from running on after the screen closes.
        if (btAdapter != null) btAdapter.cancelDiscovery();
        unregisterReceiver(receiver);
    }

    /**
     * One row per device: its name and, below, its address.
     */
    ArrayAdapter<BluetoothDevice> deviceAdapter(ArrayList<BluetoothDevice> devices) {
        return new ArrayAdapter<BluetoothDevice>(this, 0, devices) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of inflated again.
                DeviceNameBinding row = convertView == null
                        ? DeviceNameBinding.inflate(getLayoutInflater(), parent, false)
                        : DeviceNameBinding.bind(convertView);
                BluetoothDevice device = devices.get(position);
                row.getRoot().setText(device.getName() + "\n" + device.getAddress());
                return row.getRoot();
            }
        };
    }

    void doDiscovery() {
        addDeviceLog(TAG, "Szukanie urządzeń");
        setTitle("Szukanie...");
        binding.buttonScan.setEnabled(false);
        binding.titleNewDevices.setVisibility(View.VISIBLE);
        binding.titleNewDevices.setText("Inne urządzenia");
        // Results from an earlier search are dropped before the new one begins.
        found.clear();
        newAdapter.notifyDataSetChanged();
        // A search already in progress is cancelled so the new one starts from the beginning.
        if (btAdapter.isDiscovering()) btAdapter.cancelDiscovery();
        btAdapter.startDiscovery();
    }

    private final AdapterView.OnItemClickListener deviceClickListener = (parent, view, position, id) -> {
        // Discovery slows down the connection, so it stops before returning
        btAdapter.cancelDiscovery();
        // The item is taken from whichever list was tapped, which is how one listener serves both
        // lists.
        BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
        addDeviceLog(TAG, "Wybrano: " + device.getName() + " " + device.getAddress());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_NAME, device.getName());
        intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
        setResult(Activity.RESULT_OK, intent);
        finish();
    };
}
