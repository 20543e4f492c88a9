package com.galvador.gd;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Posnet.Paragon;
import com.galvador.gd.Posnet.PosnetP;
import com.galvador.gd.Utils.Constants;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintActivity extends BaseActivity {

    private static final String TAG = "PrintActivity";
    private static final int REQUEST_BT_PERMISSIONS_CONNECT = 5;
    private static final int REQUEST_ENABLE_BT = 6;
    private static final int REQUEST_BT_PERMISSIONS_ALL = 7; // Combined request code

    private static final String[] BLUETOOTH_PERMISSIONS_S = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    private static final String[] BLUETOOTH_PERMISSIONS_LEGACY = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    ProgressBar loading;
    String operGUID;
    Operacja operacja;
    Zamowienie zamowienie;
    Wyjazd wyjazd;
    RodzajDokumentu rodzajDokumentu; // Can be null if fetch fails initially

    // Keep reference to PosnetP, initialize in onCreate
    private PosnetP posnetP;

    Button btnWyjdz;
    Button btnConnect;
    Button btnDrukuj;
    Button btnTest;
    Button printDrukujOneBtn;
    String mode;
    Boolean saNietypowe = false;
    List<String> flags; // Flags from RodzajDokumentu param2
    Button printAnulujBtn;
    AlertDialog alertDialog = null;

    private boolean isPrinterConnected = false;
    private int loadingStage = 0; // Used to track completion of PostOPNG and PrintTask
    private BroadcastReceiver bluetoothReceiver;
    private boolean isPostingOperation = false; // Flag to prevent double posting
    private boolean operacjaPosted = false; // Set once numbers were assigned and the post started

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        setTitle("Wydruki");

        Intent intent = getIntent();
        operGUID = intent.getStringExtra("operGUID");
        mode = intent.getStringExtra("mode");

        // Initialize PosnetP ONCE
        try {
            // With no saved address, posnetP stays null. Connection attempts then only update the
            // UI and never start ConnectTask.
            String printerAddress = BaseActivity.getAdresDrukarki(this); // Get saved address
            if (printerAddress != null && !printerAddress.isEmpty()) {
                posnetP = new PosnetP(this, printerAddress); // Pass context and MAC
            } else {
                Log.e(TAG, "Printer MAC address not configured!");
                Toast.makeText(this, "Adres drukarki nie jest ustawiony!", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid printer MAC address: " + e.getMessage());
            Toast.makeText(this, "Nieprawidłowy adres drukarki!", Toast.LENGTH_LONG).show();
        }


        loading = findViewById(R.id.loading);
        btnWyjdz = findViewById(R.id.btnWyjdz);
        btnConnect = findViewById(R.id.btnConnect); // Button to manually connect
        btnDrukuj = findViewById(R.id.btnDrukuj);
        btnTest = findViewById(R.id.btnTest); // Test shortcut
        printDrukujOneBtn = findViewById(R.id.printDrukujOneBtn); // Optional print mode
        printAnulujBtn = findViewById(R.id.printAnulujBtn); // Cancel button

        // One shared dialog is reused by ErrorDialog. It is dismissed in onDestroy.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme)).create();

        // Initial visibility state
        btnDrukuj.setVisibility(View.GONE);
        printDrukujOneBtn.setVisibility(View.GONE);
        btnWyjdz.setVisibility(View.GONE);
        btnTest.setVisibility(View.GONE);
        btnConnect.setVisibility(View.VISIBLE); // Show connect button initially

        // Show test shortcut when test mode is enabled
        if (BaseActivity.getTestCheck(this)) {
            btnTest.setVisibility(View.VISIBLE);
        }

        setupBluetoothReceiver(); // Setup receiver for connection status changes
        registerBluetoothReceiver(); // Register it

        // Start data fetching
        loading.setVisibility(View.VISIBLE);
        fetchOperationData();

        // Setup button listeners
        btnConnect.setOnClickListener(v -> attemptConnection());

    }

    /**
     * Fetches the necessary Operacja, Wyjazd, Zamowienie, RodzajDokumentu data.
     * This runs asynchronously and then calls UI setup/connection attempt.
     */
    private void fetchOperationData() {
        BaseActivity.addDeviceLog("FETCH", "Fetching operation data...");
        getDatabase().operacjaDao().getOperacja(operGUID)
                .subscribeOn(Schedulers.io())
                .subscribe(oper -> {
                    operacja = oper;
                    // Determine if unusual operation after fetching Operacja
                    saNietypowe = operacja.getPozycje().stream()
                            .anyMatch(e -> Objects.equals(e.getObcebutle(), 1));

                    // Fetch Wyjazd next
                    getDatabase().wyjazdDao().getWyjazd(operacja.getWyjazdguid())
                            .subscribeOn(Schedulers.io())
                            .subscribe(w -> {
                                wyjazd = w;

                                // Fetch Zamowienie
                                getDatabase().zamowienieDao().getZamowienie(operacja.getGuid())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(z -> {
                                            zamowienie = z;

                                            // Fetch RodzajDokumentu
                                            getDatabase().rodzajDokumentuDao().getRodzaj(operacja.getRodzaj(), operacja.getPodrodzaj())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(rod -> {
                                                        rodzajDokumentu = rod;
                                                        // Ensure flags list is initialized even if rodzajDokumentu is null or param2 is null
                                                        if (rodzajDokumentu != null && rodzajDokumentu.getParam2() != null) {
                                                            // param2 is a ';'-separated list. For example, "A;B"
                                                            // gives [A, B] and "" gives [""]. flags is never
                                                            // null after this step.
                                                            flags = Arrays.stream(rodzajDokumentu.getParam2().split(";")).collect(Collectors.toList());
                                                        } else {
                                                            flags = new ArrayList<>(); // Initialize empty list
                                                            Log.w(TAG, "RodzajDokumentu or Param2 is null for operacja: " + operGUID);
                                                        }

                                                        // All data fetched, now setup UI and attempt connection
                                                        runOnUiThread(() -> {
                                                            initListeners(); // Setup button listeners
                                                            attemptInitialConnection(); // Try connecting if permissions allow
                                                        });
                                                    }, throwable -> onFetchError("Error fetching RodzajDokumentu", throwable));
                                        }, throwable -> onFetchError("Error fetching Zamowienie", throwable));
                            }, throwable -> onFetchError("Error fetching Wyjazd", throwable));
                }, throwable -> {
                    Log.e(TAG, "Error fetching Operacja", throwable);
                    runOnUiThread(() -> {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(PrintActivity.this, "Błąd ładowania danych operacji!", Toast.LENGTH_SHORT).show();
                    });
                });
    }


    private void onFetchError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
        runOnUiThread(() -> {
            loading.setVisibility(View.GONE);
            Toast.makeText(PrintActivity.this, "Błąd ładowania danych operacji!", Toast.LENGTH_SHORT).show();
        });
    }

    // --- Bluetooth Receiver and Permission Handling ---

    private void setupBluetoothReceiver() {
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) return;
                addDeviceLog("BLUETOOTH RECEIVER", action);

                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_ON) {
                            addDeviceLog("BluetoothReceiver", "Bluetooth turned ON");
                            updateUI(); // Update button states
                        } else if (state == BluetoothAdapter.STATE_OFF) {
                            addDeviceLog("BluetoothReceiver", "Bluetooth turned OFF");
                            Toast.makeText(context, "Wyłączono bluetooth!", Toast.LENGTH_SHORT).show();
                            isPrinterConnected = false;
                            if(posnetP != null) posnetP.disconnect(); // Ensure disconnection state is reset
                            updateUI(); // Update button states
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        // Only the saved printer's address clears the connected state. Other
                        // devices disconnecting are ignored.
                        final BluetoothDevice disconnectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Only react if the printer disconnects
                        if (posnetP != null && disconnectedDevice != null && disconnectedDevice.getAddress().equals(BaseActivity.getAdresDrukarki(PrintActivity.this))) {
                            addDeviceLog("BluetoothReceiver", "Printer disconnected");
                            isPrinterConnected = false;
                            updateUI(); // Update button states
                            Toast.makeText(context, "Rozłączono z drukarką", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };
    }

    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // ACL_CONNECTED events are only logged. The connected state is set by ConnectTask alone.
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        try {
            registerReceiver(bluetoothReceiver, filter);
            addDeviceLog("BluetoothReceiver", "Registered");
        } catch (Exception e){
            Log.e(TAG, "Error registering bluetooth receiver", e);
        }
    }



    private void unregisterBluetoothReceiver() {
        if (bluetoothReceiver != null) {
            try {
                unregisterReceiver(bluetoothReceiver);
                addDeviceLog("BluetoothReceiver", "Unregistered");
                // The field is cleared so that onResume builds and registers a new receiver.
                bluetoothReceiver = null; // Avoid further unregister attempts
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Bluetooth receiver already unregistered or not registered.");
            } catch (Exception e) {
                Log.e(TAG, "Error unregistering bluetooth receiver", e);
            }
        }
    }

    private boolean hasBluetoothPermissions() {
        // From Android 12 (S) only the SCAN and CONNECT runtime permissions apply. Older versions
        // need the legacy Bluetooth permissions plus fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, BLUETOOTH_PERMISSIONS_S, REQUEST_BT_PERMISSIONS_ALL);
        } else {
            ActivityCompat.requestPermissions(this, BLUETOOTH_PERMISSIONS_LEGACY, REQUEST_BT_PERMISSIONS_ALL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BT_PERMISSIONS_ALL) {
            boolean allGranted = true;
            // A grantResults array with no entries counts as granted here.
            // attemptInitialConnection then checks the permissions again itself.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                addDeviceLog("PrintActivity", "Bluetooth permissions granted.");
                attemptInitialConnection(); // Retry connection now that permissions are granted
            } else {
                addDeviceLog("PrintActivity", "Bluetooth permissions denied.");
                Toast.makeText(this, "Uprawnienia Bluetooth są wymagane do połączenia z drukarką.", Toast.LENGTH_LONG).show();
                // Update UI to reflect inability to connect/print
                updateUI();
            }
        }
    }

    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Check for permission BLUETOOTH_CONNECT (needed for startActivityForResult on S+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, starting the enable request needs BLUETOOTH_CONNECT. Without it,
            // the permissions are requested instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                try {
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } catch (SecurityException e) {
                    Log.e(TAG, "SecurityException requesting BT enable", e);
                    Toast.makeText(this, "Brak uprawnień do włączenia Bluetooth.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.w(TAG, "Attempted to request BT enable without BLUETOOTH_CONNECT permission.");
                requestBluetoothPermissions(); // Request the missing permission
            }
        } else {
            try {
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } catch (Exception e) {
                Log.e(TAG, "Exception requesting BT enable (legacy)", e);
                Toast.makeText(this, "Błąd przy próbie włączenia Bluetooth.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            addDeviceLog("onActivityResult.", "REQUEST_ENABLE_BT");
            if (resultCode == Activity.RESULT_OK) {
                addDeviceLog("PrintActivity", "Bluetooth enabled by user.");
                // Proceed with connection attempt now that Bluetooth is on
                attemptConnection();
            } else {
                addDeviceLog("PrintActivity", "Bluetooth enabling cancelled or failed.");
                Toast.makeText(this, "Włączenie Bluetooth jest wymagane do połączenia.", Toast.LENGTH_SHORT).show();
                isPrinterConnected = false; // Ensure state reflects failure
                updateUI();
            }
        }
    }


    // --- Connection Logic ---

    /**
     * Attempts to connect if permissions exist, otherwise requests them.
     * Called during initial activity setup after data fetch.
     */
    private void attemptInitialConnection() {
        addDeviceLog("PrintActivity", "Attempting initial connection...");
        if (posnetP == null) {
            Log.e(TAG, "PosnetP object is null, cannot connect.");
            loading.setVisibility(View.GONE);
            updateUI();
            return;
        }
        if (!hasBluetoothPermissions()) {
            addDeviceLog("PrintActivity", "Missing Bluetooth permissions. Requesting...");
            requestBluetoothPermissions();
            // The loading indicator is hidden while the permission dialog is up.
            // onRequestPermissionsResult continues from there.
            loading.setVisibility(View.GONE); // Stop loading, wait for permission result
        } else {
            new ConnectTask().execute(); // Permissions OK, try connecting
        }
    }

    /**
     * Attempts connection, typically triggered by the btnConnect button or after permission grant/Bluetooth enable.
     */
    private void attemptConnection() {
        addDeviceLog("PrintActivity", "Attempting connection via button or callback...");
        if (posnetP == null) {
            Log.e(TAG, "PosnetP object is null, cannot connect.");
            Toast.makeText(this, "Błąd inicjalizacji drukarki.", Toast.LENGTH_SHORT).show();
            updateUI();
            return;
        }
        if (!hasBluetoothPermissions()) {
            addDeviceLog("PrintActivity", "Missing Bluetooth permissions. Requesting...");
            requestBluetoothPermissions();
        } else {
            new ConnectTask().execute(); // Permissions OK, try connecting
        }
    }


    /**
     * Updates the UI based on connection status and permissions.
     */
    private void updateUI() {
        runOnUiThread(() -> {
            loading.setVisibility(View.GONE); // Hide loading on final state update
            // Without permissions only the connect button is offered, since pressing it triggers
            // the permission request.
            if (!hasBluetoothPermissions()) {
                btnConnect.setVisibility(View.VISIBLE); // Show connect to trigger permission request
                btnDrukuj.setVisibility(View.GONE);
                printDrukujOneBtn.setVisibility(View.GONE);
                return;
            }

            addDeviceLog("updateUI", "isPrinterConnected: " + isPrinterConnected);
            if (isPrinterConnected) {
                btnConnect.setVisibility(View.GONE);
                btnDrukuj.setVisibility(View.VISIBLE);

                // Logika dla przycisku drukowania jednego dokumentu (zależna od firmy i typu operacji)
                if (Objects.equals("CDG", "CDG") && operacja != null && operacja.getRodzaj() == 0) { // Tylko dla Trasy w CDG
                    // Sum of bulk gas over all positions. For example, positions 0, 0 and 3 sum to
                    // 3, which hides the single-document button.
                    int sumaGazLuzem = operacja.getPozycje().stream().mapToInt(PozycjaOperacji::getGaz_luzem).sum();
                    if (sumaGazLuzem == 0) { // Ukrywaj, jeśli był gaz luzem
                        printDrukujOneBtn.setVisibility(View.VISIBLE);
                    } else {
                        printDrukujOneBtn.setVisibility(View.GONE);
                    }
                } else {
                    printDrukujOneBtn.setVisibility(View.GONE);
                }

                // Logika dla przycisku Anuluj (jeśli operacja istnieje i nie wydrukowano paragonu)
                if (operacja != null && operacja.getParagon_printed() == 0) {
                    printAnulujBtn.setVisibility(View.VISIBLE);
                } else {
                    printAnulujBtn.setVisibility(View.GONE);
                }


            } else {
                btnConnect.setVisibility(View.VISIBLE);
                btnDrukuj.setVisibility(View.GONE);
                printDrukujOneBtn.setVisibility(View.GONE);
                printAnulujBtn.setVisibility(View.GONE); // Ukryj anuluj, jeśli nie ma połączenia
            }
            // Logika dla przycisku Test (zależna od ustawień)
            btnTest.setVisibility(BaseActivity.getTestCheck(this) ? View.VISIBLE : View.GONE);
            btnWyjdz.setVisibility(View.GONE);

        });
    }


    /**
     * Starts the printing process if connected.
     */
    private void startPrinting(boolean isMultiPrint) {
        // Check connection again right before printing
        if (!isPrinterConnected) {
            Toast.makeText(this, "Drukarka nie jest połączona!", Toast.LENGTH_SHORT).show();
            updateUI(); // Update buttons if necessary
            return;
        }
        // Dane powinny już być załadowane przez fetchOperationData
        if (operacja != null && zamowienie != null && wyjazd != null && rodzajDokumentu != null ) {
            new PrintTask(isMultiPrint, rodzajDokumentu)
                    .execute();
        } else {
            Toast.makeText(this, "Błąd danych operacji - nie można drukować.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Core printing logic - sends data to the printer.
     *
     * @param multiPrintDoc True if printing multiple copies/documents at once (specific button).
     * @param rodzaj        The document type definition.
     * @return An empty string on success, or an error message string on failure.
     */
    private String PrintProc(Boolean multiPrintDoc, RodzajDokumentu rodzaj) {
        if (operacja == null || zamowienie == null || wyjazd == null || posnetP == null) {
            return "Brak danych do wydruku";
        }

        // Create Paragon object for printing
        Paragon paragon = new Paragon(
                this, this, posnetP, // Pass context, activity, printer instance
                operacja.getGuid(), operacja.getRodzaj(), operacja.getPodrodzaj(),
                wyjazd.getFormatNumeruZS(), wyjazd.getKierowca(), wyjazd.getGuid(),
                wyjazd, zamowienie, operacja, operacja.getPozycje()
        );

        // PrintOK false means Paragon could not prepare the document, so nothing is sent to the
        // printer.
        if (!paragon.PrintOK) { // Check if Paragon initialization succeeded (e.g., VAT rate)
            return "Błąd inicjalizacji wydruku (np. błędny VAT)";
        }

        String error = ""; // Holds potential error messages from Paragon methods
        DecimalFormat myFormatter = new DecimalFormat("##0.00");
        // DecimalFormat uses the default locale's symbols. For example, 5 becomes "5.00", and
        // 1234.5 becomes "1234.50" ("1234,50" under a Polish locale).
        String zaplaconoStr = myFormatter.format(operacja.getZaplacono());
        // A missing NIP is passed as an empty string.
        String nip = (zamowienie != null && zamowienie.getNip() != null) ? zamowienie.getNip() : "";

        try {
            // --- Determine Print Sequence ---
            if (multiPrintDoc) {
                addDeviceLog("PrintProc", "MultiPrint Mode");
                error = paragon.PrintParagonMultiP(zaplaconoStr, nip);
                if (!error.isEmpty()) return getPrintErrorMessage(error);
                // mode comes from the starting intent and must be non-null on these paths. An
                // exception thrown here is caught in PrintTask.doInBackground and shown as a print
                // error.
                if (!mode.equalsIgnoreCase("detal")) { // Info documents are not printed in Detal mode
                    addDeviceLog("PrintProc", "Printing InfoDoc 1 (Multi)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print info doc twice
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                    addDeviceLog("PrintProc", "Printing InfoDoc 2 (Multi)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr);
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                }
            } else if (mode.equalsIgnoreCase("newDoc")) {
                addDeviceLog("PrintProc", "NewDoc Mode");
                error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print first info doc
                if (!error.isEmpty()) return getPrintErrorMessage(error);
                error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print second info doc
                if (!error.isEmpty()) return getPrintErrorMessage(error);
            } else if (mode.equalsIgnoreCase("detal")) {
                addDeviceLog("PrintProc", "Detal Mode - Paragon");
                error = paragon.PrintParagonP(zaplaconoStr, nip); // Only print paragon
                if (!error.isEmpty()) return getPrintErrorMessage(error);
            } else { // Default "trasa" mode or other modes
                addDeviceLog("PrintProc", "Trasa Mode - Rodzaj: " + operacja.getRodzaj());
                if (operacja.getRodzaj() == 0) { // Trasa
                    addDeviceLog("PrintProc", "Trasa - InfoDoc 1");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print first info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                    addDeviceLog("PrintProc", "Trasa - Paragon");
                    error = paragon.PrintParagonP(zaplaconoStr, nip); // Print paragon
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                    addDeviceLog("PrintProc", "Trasa - InfoDoc 2");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print second info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                } else if (operacja.getRodzaj() == 1) { // FV
                    addDeviceLog("PrintProc", "Trasa - InfoDoc 1 (FV)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print first info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                    addDeviceLog("PrintProc", "Trasa - InfoDoc 2 (FV)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print second info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                } else { // Other documents (e.g. WZ)
                    addDeviceLog("PrintProc", "Trasa - Other Doc 1 (WZ)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print first info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                    addDeviceLog("PrintProc", "Trasa - Other Doc 2 (WZ)");
                    error = paragon.PrintInfoDocP(rodzaj, zaplaconoStr); // Print second info doc
                    if (!error.isEmpty()) return getPrintErrorMessage(error);
                }
            }
            // The finally block clears Paragon's print data on every path after construction,
            // including each early error return.
            return ""; // Return empty string for success
        } finally {
            // Clear temporary data used by Paragon for printing
            paragon.ClearAfterPrint();
        }
    }

    // Helper to format error messages consistently
    private String getPrintErrorMessage(String errorCode) {
        String message = "Kod błędu: " + errorCode;
        if (posnetP != null) {
            // The code is trimmed before the message lookup, but the untrimmed code is kept in the
            // displayed text.
            message += " - " + posnetP.getErrorMessage(errorCode.trim());
        }
        addDeviceLog("PRINT ERROR", message); // Log the error
        return message;
    }

    // --- Activity Lifecycle ---

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBluetoothReceiver(); // Ensure receiver is unregistered
        // The printer is closed and the reference dropped, so later callbacks see null and skip
        // printer calls.
        if (posnetP != null) {
            posnetP.close(); // Release printer resources
            posnetP = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBluetoothReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister receiver to avoid leaks when activity is not active
        unregisterBluetoothReceiver();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-register receiver
        if (bluetoothReceiver == null) { // Recreate if it was nullified on unregister
            setupBluetoothReceiver();
            registerBluetoothReceiver();
        }
        // Re-check connection status and permissions when returning to the activity
        updateUI();
    }


    @Override
    public boolean onSupportNavigateUp() { // Handle Up press from action bar/toolbar
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() { // Central back handling
        addDeviceLog("BACK PRESSED", operacja != null ? operacja.getGuid() : "null");
        if (posnetP != null) {
            // Disconnects before leaving so the next screen starts without an open printer link.
            posnetP.disconnect(); // Disconnect printer cleanly on back press
            isPrinterConnected = false;
        }
        unregisterBluetoothReceiver(); // Also unregister receiver

        Intent nextIntent;
        // Operations with a nonstandard cylinder (obcebutle 1) go on to cylinder exchange until
        // wymieniono_butle is set. All others return to MainActivity.
        if (saNietypowe && operacja != null && operacja.getWymieniono_butle() == 0) {
            nextIntent = new Intent(getApplicationContext(), WymianaButliActivity.class);
            nextIntent.putExtra("operGUID", operacja.getGuid());
        } else {
            nextIntent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new
            // one.
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // Go back to main cleanly
        }
        startActivity(nextIntent);
        finish(); // Finish this activity
    }

    void initListeners() {
        btnWyjdz.setOnClickListener(v -> onBackPressed());

        btnDrukuj.setOnClickListener(v -> {
            addDeviceLog("PrintActivity", "btnDrukuj clicked");
            loadingStage = 0; // Reset loading stages
            // The post runs asynchronously alongside printing. loadingStage reaches 2 only when
            // both have reported, in either order.
            postOPNG(operacja);
            startPrinting(false); // Normal print flow
        });

        printDrukujOneBtn.setOnClickListener(v -> {
            addDeviceLog("PrintActivity", "printDrukujOneBtn clicked");
            loadingStage = 0; // Reset loading stages
            postOPNG(operacja);
            startPrinting(true); // Multi-print flow
        });

        btnTest.setOnClickListener(v -> {
            addDeviceLog("PrintActivity", "btnTest clicked");
            // Test shortcut: Mark as printed and post
            if (operacja != null) {
                // The test path marks both records printed and counts the print stage by hand. The
                // post's completion then brings the counter to 2.
                operacja.setParagon_printed(1); // Mark as printed for test
                database.operacjaDao().update(operacja);
            }
            if (zamowienie != null) {
                zamowienie.setParagon_printed(1);
                database.zamowienieDao().update(zamowienie);
            }
            loadingStage = 0;
            handleLoadingStage(); // Manually advance stage for print part
            postOPNG(operacja); // Trigger post-processing
        });

        printAnulujBtn.setOnClickListener(v -> {
            addDeviceLog("PrintActivity", "printAnulujBtn clicked");
            AnulowanieWydruku("Anuluj Button Click"); // Show confirmation dialog
        });

        updateUI(); // Ensure button visibility is correct initially
    }

    /**
     * Posts the operation data to the backend.
     * Updates inventory and assigns WZ/ZS/FV numbers.
     */
    public void postOPNG(Operacja operacjaToPost) {
        // Stops a second post of the same operation while one is still running. A call skipped
        // here does not advance loadingStage.
        if (isPostingOperation) {
            addDeviceLog("postOPNG", "Already posting, skipping.");
            return;
        }
        if (operacjaPosted) {
            addDeviceLog("postOPNG", "Already posted, skipping.");
            handleLoadingStage();
            return;
        }
        // A null operation or missing wyjazd/rodzajDokumentu still counts as a finished post
        // stage. That way a successful print can still take the activity back.
        if (operacjaToPost == null) {
            addDeviceLog("postOPNG", "Operacja is null, cannot post.");
            handleLoadingStage(); // Still advance stage if called
            return;
        }
        isPostingOperation = true; // Set flag
        loading.setVisibility(View.VISIBLE); // Show loading indicator

        addDeviceLog("POST OPERACJA", operacjaToPost.getGuid());

        // Assign WZ/ZS/FV numbers
        if (wyjazd == null || rodzajDokumentu == null) {
            Log.e(TAG, "Cannot assign numbers or update inventory - Wyjazd or RodzajDokumentu is null");
            Toast.makeText(this, "Błąd danych wyjazdu/dokumentu.", Toast.LENGTH_SHORT).show();
            isPostingOperation = false; // Reset flag
            loading.setVisibility(View.GONE);
            handleLoadingStage(); // Advance stage even on error
            return; // Stop posting if essential data is missing
        }

        // The WZ number is read before the counter moves on. For example, with autoNrWZ at 17 the
        // operation gets 17 and the wyjazd keeps 18. The counters are saved before the network
        // call, so a failed post still uses up the number.
        operacjaPosted = true;
        int nrWZ = wyjazd.getAutoNrWZ();
        wyjazd.setAutoNrWZ(wyjazd.getAutoNrWZ() + 1);
        String nrDok = "";
        // Chooses by the document type's rodzaj, not the operation's. 0 takes the next ZS number
        // and 1 the next FV number. Any other value leaves nrDok empty and moves only the WZ
        // counter.
        switch (rodzajDokumentu.getRodzaj()) { // Assign ZS or FV number if needed
            case 0: // Trasa (ZS)
                nrDok = String.valueOf(wyjazd.getAutoNrZS());
                wyjazd.setAutoNrZS(wyjazd.getAutoNrZS() + 1);
                break;
            case 1: // FV
                nrDok = String.valueOf(wyjazd.getAutoNrFV());
                wyjazd.setAutoNrFV(wyjazd.getAutoNrFV() + 1);
                break;
        }
        operacjaToPost.setNrdokfin(nrDok); // Set document number (ZS or FV)
        operacjaToPost.setNr(nrWZ);       // Set WZ number
        database.wyjazdDao().update(wyjazd); // Save updated wyjazd counters

        // Update inventory in local database
        getDatabase().rodzajDokumentuDao().getRodzaj(operacjaToPost.getRodzaj(), operacjaToPost.getPodrodzaj())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> {
                    if (r != null) {
                        if (r.getPrzychod() == 1) { // Inbound
                            // Rodzaj 9 / podrodzaj 3 changes no stock in either direction. Every
                            // other inbound type adds each position's ilosc and every outbound
                            // type subtracts it.
                            if (r.getRodzaj() == 9 && r.getPodrodzaj() == 3) { // Załadunek
                                addDeviceLog("MM 9/3", "Zaladunek - No inventory update here");
                            } else {
                                for (PozycjaOperacji poz : operacjaToPost.getPozycje()) {
                                    getDatabase().pozycjeMagazynowaDao().updateStanyPrzychod(poz.getIdntowr(), poz.getIlosc());
                                }
                            }
                        } else { // Outbound
                            if (r.getRodzaj() == 9 && r.getPodrodzaj() == 3) { // Załadunek
                                addDeviceLog("MM 9/3", "Zaladunek (przychod=0) - No inventory update here");
                            } else {
                                for (PozycjaOperacji poz : operacjaToPost.getPozycje()) {
                                    double quantityToUpdate = poz.getIlosc();
                                    poz.getButlePromocyjne();

                                    addDeviceLog("UPDATE ROZCHOD", "idnTow: " + poz.getIdntowr() + ", ilosc: " + quantityToUpdate );
                                    getDatabase().pozycjeMagazynowaDao().updateStanyRozchod(poz.getIdntowr(), quantityToUpdate);
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "RodzajDokumentu not found during inventory update for: " + operacjaToPost.getRodzaj() + "/" + operacjaToPost.getPodrodzaj());
                    }
                });

        // Prepare position list for saving specifics
        ArrayList<PozycjaOperacji> pozycje = new ArrayList<>(operacjaToPost.getPozycje());
        pozycje.forEach(pozycjaOperacji -> {
            // Ensure nrseryjny and oppoguid are not empty before posting
            if (pozycjaOperacji.getNrseryjny() == null || pozycjaOperacji.getNrseryjny().isEmpty()) {
                pozycjaOperacji.setNrseryjny(" ");
            }
            if (pozycjaOperacji.getOppoguid() == null || pozycjaOperacji.getOppoguid().isEmpty()) {
                pozycjaOperacji.setOppoguid( pozycjaOperacji.getZmpoguid() );
            }
            getDatabase().pozycjeOperacjiDao().update(pozycjaOperacji);
        });
        operacjaToPost.setPozycje(pozycje); // Set the potentially modified list

        // Update local status to 'sending'
        operacjaToPost.setMyStatus(2); // Status: Sending
        if (zamowienie != null) {
            zamowienie.setMyStatus(2);
        }
        getDatabase().operacjaDao().update(operacjaToPost);
        if (zamowienie != null) {
            getDatabase().zamowienieDao().update(zamowienie);
        }

        addDeviceLog("TRY POST OPERACJA", operacjaToPost.getGuid());

        // --- Network Call ---
        try {
            rest.postOPNG(Constants.AUTHORIZATION, "toookeeen", BaseActivity.getSession(this),
                    BaseActivity.getGpsPos().getLat(), BaseActivity.getGpsPos().getLon(),
                    operacjaToPost) // Send the operation object
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            boolean success = false;
                            // Status 3 marks that the post has finished. It becomes 4 only when
                            // the body reports db_status "OK". A non-2xx code, an empty body or
                            // any other status leaves it at 3.
                            operacjaToPost.setMyStatus(3); // Status: Post finished (check below for OK)
                            if (zamowienie != null) {
                                zamowienie.setMyStatus(3);
                            }

                            String logMsg = "POST OPERACJA ";
                            // Requires a 2xx response, a non-null body and db_status exactly "OK".
                            if (response.isSuccessful() && response.body() != null && "OK".equals(response.body().getDb_status())) {
                                logMsg += "SUCCESS";
                                operacjaToPost.setMyStatus(4); // Status: Post OK
                                if (zamowienie != null) {
                                    zamowienie.setMyStatus(4);
                                }
                                success = true;
                            } else {
                                logMsg += "FAILED_RESPONSE";
                                Log.e(TAG, "PostOPNG failed or received non-OK status. Code: " + response.code());
                            }

                            getDatabase().operacjaDao().update(operacjaToPost);
                            if (zamowienie != null) {
                                getDatabase().zamowienieDao().update(zamowienie);
                            }
                            BaseActivity.addDeviceLog(logMsg, operacjaToPost.getGuid());
                            handleLoadingStage(); // Advance the stage counter
                            isPostingOperation = false; // Reset flag
                            loading.setVisibility(View.GONE); // Hide loading indicator
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            Log.e(TAG, "PostOPNG network failure", t);
                            operacjaToPost.setMyStatus(3); // Status: Post finished (with failure)
                            if (zamowienie != null) {
                                zamowienie.setMyStatus(3);
                            }
                            getDatabase().operacjaDao().update(operacjaToPost);
                            if (zamowienie != null) {
                                getDatabase().zamowienieDao().update(zamowienie);
                            }
                            BaseActivity.addDeviceLog("POST OPERACJA FAILED_NETWORK", operacjaToPost.getGuid());
                            handleLoadingStage(); // Advance stage even on failure
                            isPostingOperation = false; // Reset flag
                            loading.setVisibility(View.GONE); // Hide loading indicator
                            Toast.makeText(PrintActivity.this, "Błąd sieci przy wysyłaniu operacji.", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception ex) {
            Log.e(TAG, "Exception preparing PostOPNG call", ex);
            operacjaToPost.setMyStatus(3); // Status: Post finished (with error)
            if (zamowienie != null) {
                zamowienie.setMyStatus(3);
            }
            getDatabase().operacjaDao().update(operacjaToPost);
            if (zamowienie != null) {
                getDatabase().zamowienieDao().update(zamowienie);
            }
            BaseActivity.addDeviceLog("POST OPERACJA FAILED TRY", operacjaToPost.getGuid());
            handleLoadingStage(); // Advance stage even on failure
            isPostingOperation = false; // Reset flag
            loading.setVisibility(View.GONE); // Hide loading indicator
            Toast.makeText(PrintActivity.this, "Błąd przygotowania wysyłki operacji.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts only the print status to the backend.
     */
    public void postPrintStatus(Operacja operacjaWithStatus) {
        if (operacjaWithStatus == null) return;

        rest.postPrintedStatus(Constants.AUTHORIZATION, "toookeeen", BaseActivity.getSession(this),
                operGUID,
                operacjaWithStatus.getParagon_printed(),
                BaseActivity.getGpsPos().getLat(), BaseActivity.getGpsPos().getLon()
        ).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                boolean success = false;
                if (response.isSuccessful() && response.body() != null && "OK".equals(response.body().getDb_status())) {
                    // paragon_printed_send 1 means the backend accepted the current
                    // paragon_printed value. Any failure resets it to 0.
                    operacjaWithStatus.setParagon_printed_send(1); // Mark print status as sent
                    success = true;
                } else {
                    Log.e(TAG, "postPrintStatus failed or received non-OK status. Code: " + response.code());
                    operacjaWithStatus.setParagon_printed_send(0); // Mark as not sent
                }
                getDatabase().operacjaDao().update(operacjaWithStatus); // Save the updated send status
                BaseActivity.addDeviceLog("STATUS WYDRUKU", success ? "Przesłano status wydruku" : "Błąd przesyłania statusu wydruku");
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Log.e(TAG, "postPrintStatus network failure", t);
                operacjaWithStatus.setParagon_printed_send(0); // Mark as not sent
                getDatabase().operacjaDao().update(operacjaWithStatus);
                BaseActivity.addDeviceLog("STATUS WYDRUKU", "Błąd sieci przy zapisie statusu wydruku");
            }
        });
    }


    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        // Not used in this activity
    }

    /**
     * Completion counter for one print click: postOPNG's finish (success, failure or missing data)
     * adds one and a successful PrintTask adds one. At 2 the activity leaves through
     * onBackPressed. A failed print never counts, so the screen stays open to retry or cancel. The
     * click handlers reset it to 0.
     */
    private void handleLoadingStage() {
        loadingStage++;
        addDeviceLog("PrintActivity", "handleLoadingStage: Stage incremented to " + loadingStage);
        // Two stages: 1 for PostOPNG, 1 for PrintTask completion
        if (loadingStage >= 2) {
            addDeviceLog("PrintActivity", "handleLoadingStage: Both stages complete, calling onBackPressed.");
            // Post and print callbacks may arrive off the main thread, so navigation is posted to
            // the UI thread.
            runOnUiThread(this::onBackPressed); // Ensure UI operation runs on main thread
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Not needed here
    }


    private void ErrorDialog(String message, String errorCode) {
        runOnUiThread(() -> {
            // If the dialog is already showing, the new message is dropped rather than replacing
            // the current one.
            if (alertDialog == null || alertDialog.isShowing()) {
                if(alertDialog == null) Log.e(TAG, "AlertDialog is null, cannot show error.");
                return;
            }
            alertDialog.setTitle("Błąd");
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    (dialog, which) -> {
                        // Go back to Main Activity on OK
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    });
            try {
                alertDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "Error showing AlertDialog", e);
            }
        });
    }

    /**
     * Shows a confirmation dialog to cancel the print.
     */
    public void AnulowanieWydruku(String opis) {
        // Prevent cancellation if there is no operation or it is already printed
        if (operacja == null || operacja.getParagon_printed() == 1) {
            addDeviceLog("PrintActivity", "Attempt to cancel already printed document: " + operGUID);
            Toast.makeText(this, "Nie można anulować wydrukowanego dokumentu.", Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        builder.setMessage("Czy na pewno anulować wydruk i powiązane zmiany?")
                .setCancelable(false)
                .setPositiveButton("TAK", (dialog, id) -> {
                    // Re-check printed status inside OK listener
                    if (operacja != null && operacja.getParagon_printed() == 1) {
                        Toast.makeText(PrintActivity.this, "Dokument został już wydrukowany w międzyczasie.", Toast.LENGTH_LONG).show();
                    } else {
                        AnulujDB(); // Perform DB cancellation
                        Toast.makeText(PrintActivity.this, "Wydruk anulowany.", Toast.LENGTH_SHORT).show();
                        onBackPressed(); // Go back after cancelling
                    }
                })
                .setNegativeButton("NIE", (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Updates the local database to reflect a cancelled print.
     */
    public void AnulujDB() {
        addDeviceLog("PrintActivity", "AnulujDB called for mode: " + mode);
        if (zamowienie != null && operacja != null) {
            operacja.setParagon_printed(0); // Reset print status
            zamowienie.setParagon_printed(0);
            database.operacjaDao().update(operacja);
            database.zamowienieDao().update(zamowienie);

            // Logic based on the mode the activity was started in
            if (!"trasa".equals(mode)) {
                // If NOT in 'trasa' mode (e.g., detal, newDoc), set status to 99 (cancelled/void)
                addDeviceLog("PrintActivity", "AnulujDB (non-trasa): Setting status to cancelled (e.g., 99)");
                zamowienie.setStatus(99);
                // 99 marks the order and operation as voided outside trasa mode. In trasa mode
                // both go back to 0 instead.
                operacja.setMyStatus(99);
                database.zamowienieDao().update(zamowienie);
                database.operacjaDao().update(operacja);
            } else {
                // If in 'trasa' mode, revert status to 0
                addDeviceLog("PrintActivity", "AnulujDB (trasa): Reverting status to 0");
                zamowienie.setStatus(0); // Reset status
                operacja.setMyStatus(0);
                database.zamowienieDao().update(zamowienie);
                database.operacjaDao().update(operacja);
            }
        } else {
            Log.e(TAG, "Cannot cancel, Zamowienie or Operacja is null.");
        }
    }

    // --- Inner AsyncTask for Connecting ---
    private class ConnectTask extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage = null;

        @Override
        protected void onPreExecute() {
            // Buttons are hidden while connecting so a second ConnectTask cannot be started by
            // tapping again.
            loading.setVisibility(View.VISIBLE);
            btnConnect.setVisibility(View.GONE);
            btnDrukuj.setVisibility(View.GONE);
            printDrukujOneBtn.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (posnetP == null) {
                errorMessage = "Błąd wewnętrzny (PosnetP null)";
                return false;
            }
            try {
                if (!posnetP.isBluetoothReady()) {
                    errorMessage = "Bluetooth wyłączony";
                    // doInBackground runs off the main thread, so starting the enable request must
                    // be posted to the UI thread. The same applies to the permission request
                    // below.
                    runOnUiThread(() -> requestBluetoothEnable()); // Ask the user to turn Bluetooth on
                    return false;
                }
                addDeviceLog("PrintActivity", "ConnectTask: Calling posnetP.connect()");
                posnetP.connect();
                addDeviceLog("PrintActivity", "ConnectTask: posnetP.connect() successful");
                return true;
            } catch (PosnetP.BluetoothUnavailableException e) {
                Log.e(TAG, "ConnectTask Error: Bluetooth unavailable", e);
                errorMessage = "Bluetooth niedostępny: " + e.getMessage();
                if (e.getMessage() != null && e.getMessage().contains("not enabled")) {
                    runOnUiThread(() -> requestBluetoothEnable());
                }
                return false;
            } catch (IOException e) {
                Log.e(TAG, "ConnectTask Error: Connection failed", e);
                errorMessage = "Błąd połączenia: " + e.getMessage();
                // Resets the half-open connection so the next attempt starts from a disconnected
                // state.
                posnetP.disconnect();
                return false;
            } catch (SecurityException e) {
                Log.e(TAG, "ConnectTask Error: Security Exception", e);
                errorMessage = "Błąd uprawnień Bluetooth.";
                runOnUiThread(() -> requestBluetoothPermissions());
                return false;
            } catch (Exception e) {
                Log.e(TAG, "ConnectTask Error: Unexpected connection error", e);
                errorMessage = "Nieoczekiwany błąd połączenia: " + e.getMessage();
                posnetP.disconnect();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            loading.setVisibility(View.GONE);
            // Every outcome of this task overwrites the connected flag, including failures.
            isPrinterConnected = success;
            if (success) {
                Toast.makeText(PrintActivity.this, "Połączono z drukarką!", Toast.LENGTH_SHORT).show();
                addDeviceLog("PrintActivity", "Connection successful.");
            } else {
                // No toast when Bluetooth is off, the enable request is shown instead
                if (errorMessage != null && !errorMessage.equals("Bluetooth wyłączony")) {
                    Toast.makeText(PrintActivity.this,
                            errorMessage != null ? errorMessage : "Nie udało się połączyć z drukarką.",
                            Toast.LENGTH_LONG).show();
                }
                addDeviceLog("PrintActivity", "Connection failed: " + errorMessage);
            }
            updateUI();
        }
    }

    // --- Inner AsyncTask for Printing ---
    private class PrintTask extends AsyncTask<Void, String, String> {
        private final boolean multiPrintDoc;
        private final RodzajDokumentu printRodzaj;
        private ProgressDialog progressDialog;

        PrintTask(boolean multiPrintDoc, RodzajDokumentu rodzajDokumentu) {
            this.multiPrintDoc = multiPrintDoc;
            this.printRodzaj = rodzajDokumentu;
        }

        @Override
        protected void onPreExecute() {
            loading.setVisibility(View.VISIBLE); // Show loading indicator
            btnConnect.setVisibility(View.GONE);
            btnDrukuj.setVisibility(View.GONE);
            printDrukujOneBtn.setVisibility(View.GONE); // Hide buttons during print

            // Mark operation as 'printing in progress' (status 2)
            if (operacja != null) {
                // paragon_printed works as a state: 0 not printed, 2 printing, 1 printed. It stays
                // 2 after a failed print, which still allows cancelling, because AnulowanieWydruku
                // blocks only on 1.
                operacja.setParagon_printed(2);
                BaseActivity.database.operacjaDao().update(operacja);
            }
            if (zamowienie != null) {
                zamowienie.setParagon_printed(2);
                BaseActivity.database.zamowienieDao().update(zamowienie);
            }

            progressDialog = new ProgressDialog(PrintActivity.this);
            // The dialog cannot be dismissed by tapping outside, so the user cannot act while the
            // printer is busy.
            progressDialog.setCancelable(false); // Prevent dismissing by tapping outside
            progressDialog.setMessage("Drukowanie dokumentów...");
            progressDialog.setTitle(getString(R.string.app_name));
            // Show progress dialog
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Perform the actual printing
            try {
                // Check connection just before printing
                if (isPrinterConnected && posnetP != null) {
                    addDeviceLog("PrintTask", "Starting print process...");
                    String errorResult = PrintProc(multiPrintDoc, printRodzaj);
                    addDeviceLog("PrintTask", "Print process finished. Result: " + errorResult);

                    if (errorResult == null || errorResult.isEmpty()) {
                        return ""; // Success
                    } else {
                        // Result rule for onPostExecute: an empty string means success and
                        // anything else is a failure. Failures carry an "E:" prefix, which
                        // onPostExecute strips with substring(2).
                        return "E:" + errorResult; // Return error string prefixed
                    }
                } else {
                    return "E:Drukarka nie jest połączona"; // Return error if not connected
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception during printing process", e);
                return "E:Nieoczekiwany błąd wydruku: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismiss progress dialog
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // Ignore dismissal errors
                }
                progressDialog = null; // Release reference
            }
            loading.setVisibility(View.GONE);

            // A null result counts as failure. Only an empty string means success.
            boolean printSuccess = (result != null && result.isEmpty());

            if (printSuccess) {
                addDeviceLog("PrintTask", "Print successful.");
                // Mark as successfully printed in local DB
                if (operacja != null) {
                    operacja.setParagon_printed(1);
                    BaseActivity.database.operacjaDao().update(operacja);
                    postPrintStatus(operacja); // Send status to backend
                }
                if (zamowienie != null) {
                    zamowienie.setParagon_printed(1);
                    BaseActivity.database.zamowienieDao().update(zamowienie);
                }
                Toast.makeText(PrintActivity.this, "Wydruk zakończony.", Toast.LENGTH_SHORT).show();
                // A print stage is counted only on success. After a failure the activity stays
                // open.
                handleLoadingStage(); // Signal completion of print part
            } else {
                addDeviceLog("PrintTask", "Print failed: " + result);
                String displayError = (result != null && result.startsWith("E:")) ? result.substring(2) : "Nieznany błąd wydruku.";
                // Show error dialog
                ErrorDialog("Błąd wydruku: " + displayError, "PRINT_FAIL");
                // After a failure, paragon_printed is still 2 from onPreExecute, so that value is
                // what gets reported.
                postPrintStatus(operacja); // Send current print status
                updateUI(); // Update button states after failed print
            }

            // Disconnect printer after use, whether success or failure
            if(posnetP != null) {
                // The printer is disconnected after every print, whether it succeeded or failed.
                // Printing again needs a new connection through btnConnect.
                posnetP.disconnect();
                isPrinterConnected = false; // Update state
                updateUI(); // Reflect disconnection in UI
            }
        }
    }



}
