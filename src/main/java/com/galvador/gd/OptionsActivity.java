/*
 * Settings screen that loads stored preferences into its fields, writes them back to the "shared"
 * SharedPreferences on save, and drives a Bluetooth receipt printer through a PosnetP object. The
 * printer object is built from the stored address on create and again after a device is picked in
 * DeviceListActivity. It is disconnected on pause and closed on destroy. The volatile
 * isPrinterConnected flag is shared between the UI thread and the background TestPrintTask and
 * records whether a connection is open. Bluetooth work runs in a fixed order (runtime permissions,
 * then adapter enabled, then device selection or test print), with results returning through
 * onRequestPermissionsResult and onActivityResult.
 */
package com.galvador.gd;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvador.gd.Posnet.DeviceListActivity;
import com.galvador.gd.Posnet.PosnetP;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class OptionsActivity extends BaseActivity {

    private static final String TAG = "OptionsActivity";
    /**
     * Request codes tell apart the asynchronous results handled in onActivityResult and
     * onRequestPermissionsResult, so they must stay distinct from one another.
     */
    private static final int REQUEST_DEVICE_LIST = 1234;
    private static final int REQUEST_ENABLE_BT = 6;
    private static final int REQUEST_BT_PERMISSIONS_ALL = 7;

    private static final int MENU_ITEM_ITEM1 = Menu.FIRST; // = 1
    /**
     * ID of the database-wipe item that onCreateOptionsMenu adds in code and onOptionsItemSelected
     * matches.
     */
    private static final int MENU_ITEM_ITEM2 = Menu.FIRST + 1; // = 2

    /**
     * Permission set requested on API 31 and above, where scanning and connecting are separate
     * runtime permissions; hasBluetoothPermissions checks exactly this pair.
     */
    private static final String[] BLUETOOTH_PERMISSIONS_S = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * Set used below API 31, where discovery also needs fine location; hasBluetoothPermissions
     * checks the same three.
     */
    private static final String[] BLUETOOTH_PERMISSIONS_LEGACY = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    EditText etWymuszonaData;
    CheckBox testCheck;
    Button options, logsbyMail, testPrint, developerOptions;
    EditText editApiUrl;
    EditText editTestApiUrl;
    TextView apiTestAddressTV;
    EditText etAdresDrukarki;

    /**
     * Stays null when no printer address is stored or PosnetP rejects it; while null the test
     * print button is disabled.
     */
    private PosnetP posnetP;
    /**
     * Volatile because TestPrintTask writes it on a background thread, while disconnectPrinter and
     * onDestroy read and reset it on the UI thread.
     */
    private volatile boolean isPrinterConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        setTitle("Ustawienia aplikacji");
        initComponents();
        // Runs after initComponents so the test print button already exists when the printer setup
        // refreshes its enabled state.
        initializePrinter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Developer options visibility is re-applied from the stored test flag rather than the
        // checkbox, so after returning from another screen it reflects the saved setting.
        developerOptions = findViewById(R.id.developerOptions);
        if (developerOptions != null) {
            addDeviceLog("logowanieBezDrukarki: ", String.valueOf(logowanieBezDrukarki));
            developerOptions.setVisibility(BaseActivity.getTestCheck(this) ? View.VISIBLE : View.GONE);
        }
        // Permissions may have been granted or revoked in system settings while the screen was in
        // the background, so the button state is recomputed here.
        updateTestPrintButtonState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the connection here clears isPrinterConnected, so the next test print
        // reconnects from scratch.
        disconnectPrinter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // close() ends the printer object's life; nulling it keeps later callbacks from using a
        // closed instance.
        if (posnetP != null) {
            posnetP.close();
            posnetP = null;
        }
        isPrinterConnected = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The wipe item is added in code before the XML menu is inflated into the same menu.
        menu.add(0, MENU_ITEM_ITEM2, 0, "Wyczyść bazę danych telefonu");
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == MENU_ITEM_ITEM2) {
            // The wipe only runs from the confirmation button; "Nie" passes a null listener, which
            // just dismisses the dialog. clearAllTables empties every table of the inherited
            // database.
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme))
                    .setTitle("Potwierdzenie")
                    .setMessage("Czy na pewno chcesz wyczyścić lokalną bazę danych? Wszystkie niezsynchronizowane dane zostaną utracone!")
                    .setPositiveButton("Tak, wyczyść", (dialog, which) -> {
                        database.clearAllTables();
                        Toast.makeText(this, "Baza danych wyczyszczona.", Toast.LENGTH_SHORT).show();
                    })
                    .setNegativeButton("Nie", null)
                    .show();
            return true;
        }
        // Items from options_menu and any other IDs fall through to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the fields from BaseActivity getters and then attaches listeners. The printer field
     * shows the stored printer name, while the PosnetP object is built from the stored address.
     */
    void initComponents() {
        apiTestAddressTV = findViewById(R.id.apiTestAddressTV);
        editApiUrl = findViewById(R.id.editApiUrl);
        editTestApiUrl = findViewById(R.id.editTestApiUrl);
        etAdresDrukarki = findViewById(R.id.etAdresDrukarki);
        etWymuszonaData = findViewById(R.id.etWymuszonaData);
        testCheck = findViewById(R.id.checkTest);
        options = findViewById(R.id.options);
        logsbyMail = findViewById(R.id.logsbyMail);
        testPrint = findViewById(R.id.testPrint);
        developerOptions = findViewById(R.id.developerOptions);
        editApiUrl.setText(BaseActivity.getApiUrl(this));
        editTestApiUrl.setText(BaseActivity.getTestApiUrl(this));
        etWymuszonaData.setText(BaseActivity.getWymuszonaData(this));
        etAdresDrukarki.setText(BaseActivity.getNazwaDrukarki(this));
        // The checkbox is set before its listener is attached on the next lines, so restoring a
        // stored true value does not open the password dialog.
        testCheck.setChecked(BaseActivity.getTestCheck(this));
        updateTestApiVisibility(testCheck.isChecked());

        if (developerOptions != null) {
            developerOptions.setVisibility(testCheck.isChecked() ? View.VISIBLE : View.GONE);
        }

        options.setOnClickListener(view -> saveOptions());
        logsbyMail.setOnClickListener(view -> sendLogsViaEmail());
        // Checking the box asks for the developer password. Every failure path unchecks it again,
        // which re-enters this listener with false and hides the test fields.
        testCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                showPasswordDialog();
            } else {
                updateTestApiVisibility(false);
            }
        });
        // A long press on the printer field opens the Bluetooth device picker, after the
        // permission and adapter checks in startDeviceListActivity.
        etAdresDrukarki.setOnLongClickListener(view -> { startDeviceListActivity(); return true; });
        testPrint.setOnClickListener(view -> initiateTestPrint());
        initDeveloperOptions();
        updateTestPrintButtonState();
    }

    /**
     * Shows a numeric password prompt. Only a matching entry leaves the box checked and reveals
     * the test views; a wrong entry, "Anuluj" or dismissing the dialog all uncheck it.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        builder.setTitle("Wymagane hasło");
        builder.setMessage("Wprowadź hasło dewelopera:");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        builder.setView(input);
        builder.setPositiveButton("OK", (dialog, which) -> {
            String password = input.getText().toString();
            String correctPassword = "9999";
            // On success only visibility changes; the checked state itself is persisted later by
            // saveOptions.
            if (correctPassword.equals(password)) {
                updateTestApiVisibility(true);
            } else {
                Toast.makeText(OptionsActivity.this, "Błędne hasło!", Toast.LENGTH_SHORT).show();
                testCheck.setChecked(false);
            }
        });
        // dialog.cancel() also fires the cancel listener below, so setChecked(false) can run
        // twice. This is harmless, because the change listener fires only when the state actually
        // changes.
        builder.setNegativeButton("Anuluj", (dialog, which) -> { dialog.cancel(); testCheck.setChecked(false); });
        builder.setOnCancelListener(dialog -> testCheck.setChecked(false));
        builder.show();
    }

    /**
     * Shows or hides the test API label, the test API field and the developer options button
     * together. Each view is null-checked because the layout may lack them.
     */
    private void updateTestApiVisibility(boolean isVisible) {
        if (apiTestAddressTV != null) {
            apiTestAddressTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (editTestApiUrl != null) {
            editTestApiUrl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (developerOptions != null) {
            developerOptions.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the printer object from the stored address. Any open connection is closed first so
     * it is not left dangling when the reference is replaced. An empty or missing address leaves
     * posnetP null. An address PosnetP rejects with IllegalArgumentException also leaves it null
     * and shows a toast.
     */
    private void initializePosnetPObject() {
        disconnectPrinter(); // Disconnect old one if exists
        posnetP = null;
        try {
            String printerAddress = BaseActivity.getAdresDrukarki(this);
            if (printerAddress != null && !printerAddress.isEmpty()) {
                posnetP = new PosnetP(this, printerAddress);
                Log.i(TAG, "PosnetP object initialized for: " + printerAddress);
            } else {
                Log.w(TAG, "Printer MAC address not found in SharedPreferences.");
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid printer MAC address: " + e.getMessage());
            Toast.makeText(this, "Nieprawidłowy adres drukarki!", Toast.LENGTH_LONG).show();
            posnetP = null;
        }
        updateTestPrintButtonState(); // Update button state after potential object creation/failure
    }

    /**
     * Thin entry point used by onCreate; all logic lives in initializePosnetPObject.
     */
    private void initializePrinter() {
        initializePosnetPObject();
    }

    /**
     * Wires the developer options button; it is optional in the layout, so its absence is only
     * logged.
     */
    void initDeveloperOptions() {
        if (developerOptions != null) {
            developerOptions.setOnClickListener(view -> showDeveloperOptionsDialog());
        } else {
            Log.w(TAG, "developerOptions button not found in layout.");
        }
    }

    private void showDeveloperOptionsDialog() {
        // Array positions must match the switch cases below: index 0 opens SignActivity, 1 opens
        // MapActivity and 2 opens TowarInfoActivity.
        final String[] items = {"Testy podpisu", "Mapa", "Towary"};
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        builder.setCancelable(true);
        builder.setItems(items, (dialogInterface, i) -> {
            Intent intent = null;
            switch (i) {
                case 0: intent = new Intent(this, SignActivity.class); break;
                case 1: intent = new Intent(this, MapActivity.class); break;
                case 2: intent = new Intent(this, TowarInfoActivity.class); break;
            }
            if (intent != null) { startActivity(intent); }
        });
        builder.show();
    }

    /**
     * Writes all fields to the "shared" preferences in one editor and applies them together, then
     * leaves the screen. Blank API URLs fall back to the BaseActivity defaults, so a stored URL is
     * never empty.
     */
    void saveOptions() {
        SharedPreferences sharedPref = getSharedPreferences("shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("testCheck", testCheck.isChecked());
        String apiUrl = editApiUrl.getText().toString().trim();
        editor.putString("apiUrl", apiUrl.isEmpty() ? BaseActivity.getDefaultApiURL() : apiUrl);
        String testApiUrl = editTestApiUrl.getText().toString().trim();
        editor.putString("apiTestUrl", testApiUrl.isEmpty() ? BaseActivity.getTestApiURL() : testApiUrl);
        // Every whitespace character is stripped, not only the ends; " a b " is stored as "ab". An
        // empty result removes the key so the getter falls back to its own default.
        String forcedDate = etWymuszonaData.getText().toString().replaceAll("\\s+", "").trim();
        if (!forcedDate.isEmpty()) {
            editor.putString("wymuszonaData", forcedDate);
        } else {
            editor.remove("wymuszonaData");
        }
        // Only the name key is written for a non-empty value; the address key is written only when
        // a device is chosen in onActivityResult. Clearing the field removes both keys and
        // rebuilds the printer object.
        String printerName = etAdresDrukarki.getText().toString().trim();
        if (!printerName.isEmpty()) {
            editor.putString("printerName", printerName);
        } else {
            editor.remove("printerName");
            editor.remove("printerIP");
            initializePosnetPObject(); // Re-initialize the printer object
        }
        editor.apply();
        Toast.makeText(this, "Ustawienia zapisane!", Toast.LENGTH_SHORT).show();
        // Leaves the screen only after apply() has queued the changes.
        onBackPressed();
    }

    /**
     * Appends body plus a newline to logcat_history.txt in the app's files directory, creating the
     * parent directory and file when missing. If the file cannot be created the method returns
     * without writing. Write errors are logged and never thrown to the caller.
     */
    protected void createLogFile(String body) {
        String filePath = context.getFilesDir().getPath() + "/logcat_history.txt";
        File f = new File(filePath);
        addDeviceLog(TAG, "LOG: Create/Append file: " + filePath);

        File dir = f.getParentFile();
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) { Log.e(TAG, "Failed to create log directory: " + dir.getPath()); }
        }
        if (!f.exists()) {
            try { f.createNewFile(); } catch (IOException e) { Log.e(TAG, "Error creating log file", e); return; }
        }

        // FileWriter in append mode keeps earlier entries, so the file grows with every call.
        try (BufferedWriter buf = new BufferedWriter(new FileWriter(f, true))) {
            buf.append(body);
            buf.newLine();
        } catch (IOException e) {
            Log.e(TAG, "Error writing to log file", e);
        }
    }

    /**
     * Collects the current logcat dump ("-d" prints the buffer and exits) and the contents of
     * logcat_history.txt into one string. A truncated copy is saved back to that file, and the
     * full text is offered through a share chooser addressed as email. An IOException from running
     * logcat shows a read-error toast; any other failure shows a generic one.
     */
    protected void sendLogsViaEmail() {
        StringBuilder log = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line);
                log.append("\n");
            }
            bufferedReader.close();

            String customLogPath = context.getFilesDir().getPath() + "/logcat_history.txt";
            File customLogFile = new File(customLogPath);
            if (customLogFile.exists() && customLogFile.canRead()) {
                log.append("\n--- Custom Log File (logcat_history.txt) ---\n");
                // openFileInput resolves the same name inside getFilesDir(), so this reads the
                // file checked just above.
                try (BufferedReader customReader = new BufferedReader(new InputStreamReader(openFileInput("logcat_history.txt")))) {
                    while ((line = customReader.readLine()) != null) { log.append(line); log.append("\n"); }
                } catch (IOException e) { log.append("Error reading custom log file: ").append(e.getMessage()).append("\n"); Log.e(TAG, "Error reading custom log file", e); }
            }

            String combinedLog = log.toString();
            String logTimestamp = "--- Log Sent via Email (" + System.currentTimeMillis() + ") ---\n";
            // The snapshot keeps at most the first 10000 characters. A 25000-character log stores
            // characters 0 to 9999 followed by "...", while a 4000-character log is stored whole.
            // Because it is written after reading, it shows up in the next export, not this one.
            createLogFile(logTimestamp + combinedLog.substring(0, Math.min(combinedLog.length(), 10000)) + "\n...\n");

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            String emailSubject = "GD2 Logi: " + BaseActivity.getUser(this) + " (" + Build.MODEL + ", API " + Build.VERSION.SDK_INT + ")";
            // The email body carries the full combined log, not the truncated copy saved to the
            // file.
            String emailBody = "Logi aplikacji GasDroid v2.77 (33)"
                    + "\nUżytkownik: " + BaseActivity.getUser(this)
                    + "\nUrządzenie: " + Build.MANUFACTURER + " " + Build.MODEL
                    + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                    + "\n-------------------------------------\n\n"
                    + combinedLog;
            sendIntent.putExtra(Intent.EXTRA_EMAIL ,  new String[]{"support@mail.example"});
            sendIntent.putExtra(Intent.EXTRA_TEXT,  emailBody);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            // The message/rfc822 type narrows the chooser to email-capable apps; when none
            // resolves, a toast is shown instead of starting an empty chooser.
            sendIntent.setType("message/rfc822");

            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(sendIntent, "Wyślij logi przez..."));
            } else {
                Toast.makeText(this, "Nie znaleziono aplikacji email.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "No email app found to handle send intent.");
            }
        } catch (IOException e) {
            Log.e(TAG, "Error capturing logcat", e);
            Toast.makeText(this, "Błąd odczytu logów.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Error preparing logs for email", e);
            Toast.makeText(this, "Błąd przygotowania logów.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when every permission of the set that fits the running API level is
     * granted; these checks must stay in step with the two permission arrays.
     */
    private boolean hasBluetoothPermissions() {
        boolean hasPerms = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                hasPerms = false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasPerms = false;
            }
        }
        return hasPerms;
    }

    /**
     * Both branches share REQUEST_BT_PERMISSIONS_ALL, so onRequestPermissionsResult handles either
     * set the same way.
     */
    private void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, BLUETOOTH_PERMISSIONS_S, REQUEST_BT_PERMISSIONS_ALL);
        } else {
            ActivityCompat.requestPermissions(this, BLUETOOTH_PERMISSIONS_LEGACY, REQUEST_BT_PERMISSIONS_ALL);
        }
    }

    /**
     * Asks the system to turn Bluetooth on, with the answer arriving in onActivityResult under
     * REQUEST_ENABLE_BT. On API 31 and above this needs BLUETOOTH_CONNECT, so without it a
     * permission request is made instead.
     */
    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                try { startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); }
                catch (SecurityException e) { Log.e(TAG, "SecurityException requesting BT enable", e); }
            } else { Log.w(TAG, "Attempted to request BT enable without BLUETOOTH_CONNECT permission."); requestBluetoothPermissions(); }
        } else {
            try { startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); }
            catch (Exception e) { Log.e(TAG, "Exception requesting BT enable (legacy)", e); }
        }
    }

    /**
     * Checks run in order: permissions, then adapter presence, then adapter enabled. Each failing
     * step starts its remedy and returns, so the user long-presses again once it is resolved.
     */
    private void startDeviceListActivity() {
        if (!hasBluetoothPermissions()) {
            Log.w(TAG, "Missing Bluetooth permissions to start DeviceListActivity."); requestBluetoothPermissions(); return;
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            Toast.makeText(this, "Bluetooth nie jest wspierany na tym urządzeniu.", Toast.LENGTH_SHORT).show(); return;
        } else if (!btAdapter.isEnabled()) {
            requestBluetoothEnable(); Toast.makeText(this, "Włącz Bluetooth i spróbuj ponownie.", Toast.LENGTH_SHORT).show(); return;
        } else {
            Log.i(TAG, "Starting DeviceListActivity..."); Intent deviceListIntent = new Intent(this, DeviceListActivity.class);
            startActivityForResult(deviceListIntent, REQUEST_DEVICE_LIST);
        }
    }

    /**
     * Any single denial counts as a refusal and opens the explanation dialog. In both cases the
     * button state is refreshed because it depends on these permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BT_PERMISSIONS_ALL) {
            boolean allGranted = true; for (int result : grantResults) { if (result != PackageManager.PERMISSION_GRANTED) { allGranted = false; break; } }
            if (allGranted) { Log.i(TAG, "Bluetooth permissions granted."); Toast.makeText(this, "Uprawnienia Bluetooth przyznane. Spróbuj ponownie.", Toast.LENGTH_SHORT).show(); updateTestPrintButtonState(); }
            else { Log.w(TAG, "Bluetooth permissions denied."); Toast.makeText(this, "Uprawnienia Bluetooth są wymagane.", Toast.LENGTH_LONG).show(); showPermissionExplanationDialog(); updateTestPrintButtonState(); }
        }
    }

    /**
     * The "Ustawienia" button opens this package's system app-details page, where denied
     * permissions can be granted by hand.
     */
    private void showPermissionExplanationDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme))
                .setCancelable(true)
                .setTitle("Wymagane Uprawnienia")
                .setMessage("Aplikacja potrzebuje uprawnień Bluetooth (Skanowanie, Połączenie, Lokalizacja dla starszych wersji) aby wyszukać i połączyć się z drukarką.")
                .setPositiveButton("Ustawienia", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); Uri uri = Uri.fromParts("package", getPackageName(), null); intent.setData(uri); startActivity(intent);
                })
                .setNegativeButton("Anuluj", null).show();
    }

    /**
     * A picked device arrives with "device_name" and "device_address" extras. The name is shown in
     * the field, and both values are saved under printerName and printerIP before the printer
     * object is rebuilt. Bluetooth-enable results only refresh the button and tell the user to
     * retry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE_LIST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String deviceName = data.getStringExtra("device_name"); String deviceAddress = data.getStringExtra("device_address");
                Log.i(TAG, "Device selected: Name=" + deviceName + ", Address=" + deviceAddress);
                etAdresDrukarki.setText(deviceName);
                SharedPreferences sharedPref = getSharedPreferences("shared", MODE_PRIVATE); SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("printerName", deviceName); editor.putString("printerIP", deviceAddress); editor.apply();
                initializePosnetPObject();
            } else { Log.w(TAG, "Device selection cancelled or failed. ResultCode=" + resultCode); }
        } else if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) { Log.i(TAG, "Bluetooth enabled by user via request."); Toast.makeText(this, "Bluetooth włączony. Spróbuj ponownie.", Toast.LENGTH_SHORT).show(); updateTestPrintButtonState(); }
            else { Log.w(TAG, "User declined to enable Bluetooth."); Toast.makeText(this, "Włączenie Bluetooth jest wymagane.", Toast.LENGTH_SHORT).show(); updateTestPrintButtonState(); }
        }
    }

    /**
     * The button is usable only with a printer object and granted permissions; otherwise it is
     * disabled and dimmed to half opacity. Adapter state and connection status are not part of
     * this check.
     */
    private void updateTestPrintButtonState() {
        boolean enabled = (posnetP != null && hasBluetoothPermissions());
        if (testPrint != null) {
            testPrint.setEnabled(enabled);
            testPrint.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Repeats the button's checks because permissions can be revoked while the button still looks
     * enabled.
     */
    private void initiateTestPrint() {
        if (posnetP == null) { Toast.makeText(this, "Drukarka nie jest skonfigurowana.", Toast.LENGTH_SHORT).show(); return; }
        if (!hasBluetoothPermissions()) { requestBluetoothPermissions(); return; }
        new TestPrintTask().execute();
    }

    /**
     * Runs the connect-and-print sequence off the UI thread, posting progress text onto the
     * button. errorMessage is set in doInBackground and read in onPostExecute, which AsyncTask
     * always runs after it.
     */
    private class TestPrintTask extends AsyncTask<Void, String, Boolean> {
        private String errorMessage = null;
        @Override protected void onPreExecute() { testPrint.setEnabled(false); testPrint.setText("Testuję..."); }
        @Override
        protected Boolean doInBackground(Void... voids) {
            // A local copy keeps the whole sequence on one printer object, even if the UI thread
            // replaces posnetP meanwhile.
            final PosnetP printer = posnetP;
            try {
                publishProgress("Łączenie...");
                // An open connection is reused across repeated tests until onPause disconnects it.
                // When Bluetooth is off, the enable request is posted to the UI thread and this
                // exact message is set, which onPostExecute uses to skip its error toast.
                if (!isPrinterConnected) { if (!printer.isBluetoothReady()){ errorMessage="Bluetooth jest wyłączony."; runOnUiThread(OptionsActivity.this::requestBluetoothEnable); return false; } printer.connect(); isPrinterConnected = true; Log.i(TAG, "Connected for test print."); }
                else { Log.i(TAG, "Already connected for test print."); }
                publishProgress("Drukowanie...");
                // Prints a one-line test receipt priced 0.10, closes it with a footer and feeds 3
                // lines of paper.
                printer.openParagon(null); printer.addParagonLine("TEST PRODUKT", "1", "0", 0.10, 0.10, 0);
                printer.closeParagon(0.10, 0, "--- TEST WYDRUKU ---", null); printer.feedPaper(3);
                Log.i(TAG, "Test print sequence completed."); return true;
            } catch (PosnetP.BluetoothUnavailableException e) { Log.e(TAG, "TestPrintTask Error: BT unavailable", e); errorMessage = "Bluetooth niedostępny: " + e.getMessage(); if (e.getMessage() != null && e.getMessage().contains("not enabled")) { runOnUiThread(OptionsActivity.this::requestBluetoothEnable); } isPrinterConnected = false; return false; }
            catch (PosnetP.PrinterErrorException e) { Log.e(TAG, "TestPrintTask Error: Printer Error", e); errorMessage = "Błąd drukarki [" + e.getErrorCode() + "]: " + printer.getErrorMessage(e.getErrorCode()); isPrinterConnected = false; if(printer != null) printer.disconnect(); return false; }
            catch (PosnetP.CrcMismatchException e) { Log.e(TAG, "TestPrintTask Error: CRC Mismatch", e); errorMessage = "Błąd komunikacji (CRC)."; isPrinterConnected = false; if(printer != null) printer.disconnect(); return false; }
            catch (IOException e) { Log.e(TAG, "TestPrintTask Error: IO/Connection", e); errorMessage = "Błąd połączenia/komunikacji: " + e.getMessage(); isPrinterConnected = false; if(printer != null) printer.disconnect(); return false; }
            catch (SecurityException e) { Log.e(TAG, "TestPrintTask Error: Security", e); errorMessage = "Błąd uprawnień Bluetooth."; isPrinterConnected = false; if(printer != null) printer.disconnect(); runOnUiThread(OptionsActivity.this::requestBluetoothPermissions); return false; }
            catch (Exception e) { Log.e(TAG, "TestPrintTask Error: Unexpected", e); errorMessage = "Nieoczekiwany błąd: " + e.getMessage(); isPrinterConnected = false; if(printer != null) printer.disconnect(); return false; }
        }
        /**
         * Each publishProgress string replaces the button label while the task runs.
         */
        @Override protected void onProgressUpdate(String... values) { if(testPrint != null) testPrint.setText(values[0]); }
        /**
         * Failures show errorMessage or a generic text, except the Bluetooth-off case, where the
         * enable dialog already informs the user. Finally the label is restored and the button
         * re-evaluated, since onPreExecute disabled it.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) { Toast.makeText(OptionsActivity.this, "Test wydruku zakończony.", Toast.LENGTH_SHORT).show(); }
            else { String msg = (errorMessage != null) ? errorMessage : "Test wydruku nie powiódł się."; if (errorMessage == null || !errorMessage.equals("Bluetooth jest wyłączony.")) { Toast.makeText(OptionsActivity.this, msg, Toast.LENGTH_LONG).show(); } }
            updateTestPrintButtonState(); if(testPrint != null) testPrint.setText("Testuj Wydruk");
        }
    }

    /**
     * Does nothing unless a connection is open, so repeated calls from onPause and
     * initializePosnetPObject are harmless.
     */
    private void disconnectPrinter() {
        if (posnetP != null && isPrinterConnected) { posnetP.disconnect(); isPrinterConnected = false; Log.i(TAG, "Printer disconnected."); updateTestPrintButtonState(); }
    }

    /**
     * Empty overrides of BaseActivity hooks; this screen ignores location updates and registers no
     * network receiver.
     */
    @Override public void onLocationChanged(@NonNull Location location) {}
    @Override void registerNetworkBroadcastReceiver(BroadcastReceiver br) {}
}
