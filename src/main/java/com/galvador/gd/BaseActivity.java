/*
 * Gives the activities that extend it a common setup: on creation it starts GPS updates and a
 * signal-strength monitor, stores the database handle, registers one process-wide connectivity
 * receiver and starts a chain of permission requests. Static fields share state across activities:
 * the Login in zalogowany, the selected Wyjazd, the latest GPS fix, the online flag and the
 * database. When online and Verify_OK is 1, the throttled doCronTasks pushes queued GPS logs,
 * Zamowienie reasons and Operacja rows to the REST API, then updates or deletes local rows by each
 * reply's db_status. Logout with koniecTrasy set checks for unsent data before clearing tables,
 * and static getters read settings from the "shared" preferences.
 */
package com.galvador.gd;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.DeviceLog;
import com.galvador.gd.Data.GasDroid.DokumentBlob;
import com.galvador.gd.Data.GasDroid.GpsLog;
import com.galvador.gd.Data.GasDroid.Logout;
import com.galvador.gd.Data.GasDroid.Online;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.Login;
import com.galvador.gd.Utils.Calls;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.CustomizedExceptionHandler;
import com.galvador.gd.Utils.Database;
import com.galvador.gd.Utils.Dialog;
import com.galvador.gd.Utils.Rest;
import com.galvador.gd.Utils.SignalStrengthMonitor;
import com.galvador.gd.Utils.Tools;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own LocationListener, so each subclass instance receives GPS fixes directly and
 * feeds them into the shared gpsLog and the local GPS table.
 */
public class BaseActivity extends AppCompatActivity implements LocationListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    public static final String APP_OWNER = "CDG";
    /**
     * Static, so it holds for every activity once set; onResume sets it to true in test mode and
     * nothing in this class sets it back to false.
     */
    public static boolean logowanieBezDrukarki = false;
    /**
     * Built once per activity instance from Calls bound to this activity; every enqueued REST call
     * below goes through this instance.
     */
    Rest rest = new Calls(this).getRest().create(Rest.class);

    /**
     * Only the subscription from checkIfThereIsNotSyncedData is added here; onDestroy clears it so
     * its dialog or callback cannot fire after the activity is gone, while the other database
     * subscriptions in this class are not tracked.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private static final String defaultApiURL = "https://gd-server.example:7004";
    private static final String testApiURL = "https://gd-server.example:7003";


    public static Login getZalogowany() {
        return zalogowany;
    }

    public static void setZalogowany(Login zalogowany) {
        BaseActivity.zalogowany = zalogowany;
    }

    public static void setWybranyWyjazd(Wyjazd wybranyWyjazd) {
        BaseActivity.wybranyWyjazd = wybranyWyjazd;
    }

    public static Wyjazd getWybranyWyjazd() {
        return wybranyWyjazd;
    }

    /**
     * Static and overwritten in each onCreate, so it points at the most recently created activity;
     * checkAccountsPermission reads the account email through it.
     */
    static Context context;

    public static String getDefaultApiURL() {
        return defaultApiURL;
    }

    public static String getTestApiURL() {
        return testApiURL;
    }

    /**
     * Shared by all activities; both onResume and the network receiver start a sync only when this
     * is non-null and its Verify_OK equals 1.
     */
    private static Login zalogowany;
    /**
     * Chosen by getWyjazd and onResume as the first row of the Wyjazd table; its guid tags uploads
     * and its send_retry sets the sync interval.
     */
    private static Wyjazd wybranyWyjazd;

    public static String getRestApiURL() {
        // An empty URL falls back to the default, so setRestApiURL("") means "use defaultApiURL";
        // a null value must not be set, since isEmpty is called on it.
        if (restApiURL.isEmpty()) {
            return defaultApiURL;
        } else {
            return restApiURL;
        }
    }

    public static void setRestApiURL(String restApi) {
        restApiURL = restApi;
    }

    private static String restApiURL = defaultApiURL;
    /**
     * Static handle set from onCreate; until the first onCreate it is null, and addDeviceLog then
     * writes only to logcat.
     */
    static Database database;
    LocationManager locationManager;
    /**
     * One mutable instance shared by all activities: onLocationChanged overwrites its lat and lon,
     * and every REST call reads them, so until the first fix arrives requests carry 0.0, 0.0.
     */
    private static GpsLog gpsLog = new GpsLog("new", 0.0, 0.0, "");
    SignalStrengthMonitor signalStrengthMonitor;
    /**
     * The single connectivity receiver for the process; brOwner marks the one activity instance
     * that registered it, so only that activity unregisters it in onDestroy.
     */
    private static BroadcastReceiver br = null;
    private boolean brOwner = false;

    /**
     * Written only by the connectivity receiver; onResume, onGpsLogLoaded and the unsent-data
     * dialog check it before starting network work.
     */
    public static Online isOnline = new Online();

    /**
     * Static so the sync throttle spans all activities; starting at 0 means the first doCronTasks
     * call always passes, because the current time minus 0 exceeds any timeout.
     */
    private static long lastCronRunTimestamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        signalStrengthMonitor = new SignalStrengthMonitor(context);
        signalStrengthMonitor.start();
        // Must run before startLocationListener and the device-info logging below, because
        // addDeviceLog persists rows only once the static database is set.
        setDatabase(Database.getDatabase(this));
        startLocationListener();
        // Registers only when no receiver exists yet, so later activities reuse the first
        // activity's receiver.
        registerNetworkBroadcastReceiver(br);

        // Each activity creation appends the app version and the device's build details to the
        // device log, which sendLogsAndDataBase later uploads.
        addDeviceLog("WERSJA APLIKACJI: ", "2.77");
        addDeviceLog("TAG", "USERMAIL : " + Tools.getEmail(this));
        addDeviceLog("TAG", "SERIAL: " + Build.SERIAL);
        addDeviceLog("TAG", "MODEL: " + Build.MODEL);
        addDeviceLog("TAG", "ID: " + Build.ID);
        addDeviceLog("TAG", "Manufacture: " + Build.MANUFACTURER);
        addDeviceLog("TAG", "brand: " + Build.BRAND);
        addDeviceLog("TAG", "type: " + Build.TYPE);
        addDeviceLog("TAG", "user: " + Build.USER);
        addDeviceLog("TAG", "BASE: " + Build.VERSION_CODES.BASE);
        addDeviceLog("TAG", "INCREMENTAL " + Build.VERSION.INCREMENTAL);
        addDeviceLog("TAG", "SDK  " + Build.VERSION.SDK);
        addDeviceLog("TAG", "BOARD: " + Build.BOARD);
        addDeviceLog("TAG", "BRAND " + Build.BRAND);
        addDeviceLog("TAG", "HOST " + Build.HOST);
        addDeviceLog("TAG", "FINGERPRINT: " + Build.FINGERPRINT);
        addDeviceLog("TAG", "Version Code: " + Build.VERSION.RELEASE);
        Tools.copyDBToSDCard(context);
    }

    private void checkCrushLog() {

    }


    /**
     * Always writes to logcat, and when the database is set also inserts a DeviceLog row with a
     * random UUID and a "yyyy-MM-dd HH:mm:ss" local timestamp; the insert runs on the calling
     * thread.
     */
    public static void addDeviceLog(String tag, String log) {

        Log.i(tag, log);
        if (database != null) {
            DeviceLog deviceLog = new DeviceLog(UUID.randomUUID().toString(), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), tag, log);

            database.deviceLogDao().insert(deviceLog);
        }
    }

    /**
     * Uploads the device logs and a copy of the database as two Base64 blobs, in sequence:
     * files.get(0) and files.get(1) are read into memory first, then all three files from
     * Tools.getFilesPath are deleted, so the upload no longer depends on the files. The database
     * blob is sent only after the log blob gets a response, and when exit is true logout(true)
     * follows the second reply whether it succeeded or failed. Any exception, such as fewer than
     * three paths, an unreadable file or no selected Wyjazd, is logged as "error on create log"
     * and nothing is sent.
     */
    void sendLogsAndDataBase(boolean koniecTrasy, boolean exit) {
        try {

            ArrayList<File> files = Tools.getFilesPath(this);
            byte[] bytes = org.apache.commons.io.FileUtils.readFileToByteArray(new File(files.get(0).getAbsolutePath()));
            String value = Base64.encodeToString(bytes, Base64.DEFAULT);

            byte[] bytesDB = org.apache.commons.io.FileUtils.readFileToByteArray(new File(files.get(1).getAbsolutePath()));
            String valueDB = Base64.encodeToString(bytesDB, Base64.DEFAULT);

            // Each of the three files is deleted independently and the result is logged under
            // zipLogFile, zipDBFile and logTextFile, which the log tags give as the meaning of
            // indexes 0, 1 and 2.
            if (files.get(0).exists()) {
                if (files.get(0).delete()) {
                    BaseActivity.addDeviceLog("zipLogFile", "Deleted");
                } else {
                    BaseActivity.addDeviceLog("zipLogFile", "NOT Deleted");
                }

            } else {
                BaseActivity.addDeviceLog("zipLogFile", "NOT FOUND");
            }
            if (files.get(1).exists()) {
                if (files.get(1).delete()) {
                    BaseActivity.addDeviceLog("zipDBFile", "Deleted");
                } else {
                    BaseActivity.addDeviceLog("zipDBFile", "NOT Deleted");
                }

            } else {
                BaseActivity.addDeviceLog("zipDBFile", "NOT FOUND");
            }
            if (files.get(2).exists()) {
                if (files.get(2).delete()) {
                    BaseActivity.addDeviceLog("logTextFile", "Deleted");
                } else {
                    BaseActivity.addDeviceLog("logTextFile", "NOT Deleted");
                }

            } else {
                BaseActivity.addDeviceLog("logTextFile", "NOT FOUND");
            }
            DokumentBlob doc;
            // getWyjazd starts an asynchronous load, so the lines below see a Wyjazd only if one
            // was already selected; if none was, getGuid throws and the catch below ends the
            // method.
            if (getWybranyWyjazd() == null) {
                getWyjazd();
            }

            // The blob name is trasa, today's date, nrrej and kierowca joined by underscores with
            // all whitespace removed; for example trasa "R 12", nrrej "AB 123" and kierowca "K1"
            // give "R12_<today>_AB123_K1". The final argument 1 marks this as the log blob, and
            // koniecTrasy only changes the description text.
            doc = new DokumentBlob(getWybranyWyjazd().getGuid(), "",
                    (getWybranyWyjazd().getTrasa() + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + "_" + (getWybranyWyjazd().getNrrej() + "_" + getWybranyWyjazd().getKierowca())).replaceAll("\\s+", "").trim(), (koniecTrasy == false) ? "Logi v: 2.77" : "Logi - koniec trasy v: 2.77", value, 1);
            rest.postBLOB(Constants.AUTHORIZATION, "toookeeen", getSession(BaseActivity.this), getGpsPos().getLat(), getGpsPos().getLon(), doc).enqueue(new Callback<ArrayList<APIResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                    Toast.makeText(BaseActivity.this, "Wysłano logi urządzenia.", Toast.LENGTH_SHORT).show();
                    DokumentBlob doc;

                    // Same name as the log blob but with type 27 and the database payload; it is
                    // rebuilt here because the callback runs later on the main thread.
                    doc = new DokumentBlob(getWybranyWyjazd().getGuid(), "",
                            (getWybranyWyjazd().getTrasa() + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + "_" + (getWybranyWyjazd().getNrrej() + "_" + getWybranyWyjazd().getKierowca())).replaceAll("\\s+", "").trim(), (koniecTrasy == false) ? "Baza danych ZIP v: 2.77" : "Baza danych ZIP- koniec trasy v: 2.77", valueDB, 27);
                    rest.postBLOB(Constants.AUTHORIZATION, "toookeeen", getSession(BaseActivity.this), getGpsPos().getLat(), getGpsPos().getLon(), doc).enqueue(new Callback<ArrayList<APIResponse>>() {
                        @Override
                        public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                            Toast.makeText(BaseActivity.this, "Wysłano bazę danych urządzenia.", Toast.LENGTH_SHORT).show();
                            // Logout waits for the database upload's reply, so the session is
                            // still valid for both uploads.
                            if (exit) {
                                logout(true);
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                            if (exit) {
                                logout(true);
                            }
                        }
                    });

                }

                // If the log upload fails, the database upload and the exit logout never run; the
                // caller gets no signal.
                @Override
                public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            BaseActivity.addDeviceLog("error on create log", "ERROR");
            e.printStackTrace();
        }
    }

    /**
     * Sends the logout request, and on success or failure alike logs the outcome, wipes every
     * table when koniecTrasy is true, and finishes only this activity.
     */
    void logoutRequest(boolean koniecTrasy) {
        rest.logout(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<Logout>>() {
            @Override
            public void onResponse(Call<ArrayList<Logout>> call, Response<ArrayList<Logout>> response) {
                BaseActivity.addDeviceLog("LOGOUT", "OK");
                if (koniecTrasy) {
                    getDatabase().clearAllTables();
                }
                finish();
            }

            @Override
            public void onFailure(Call<ArrayList<Logout>> call, Throwable t) {
                BaseActivity.addDeviceLog("LOGOUT", "ERROR");
                if (koniecTrasy) {
                    getDatabase().clearAllTables();

                }
                finish();
            }
        });
    }

    /**
     * Passed as the callback to checkIfThereIsNotSyncedData, so the database is wiped only after
     * that check finds nothing pending.
     */
    void clearDatabaseAndLogout() {
        logoutRequest(true);
    }

    /**
     * With koniecTrasy the logout runs only if no unsent Zamowienie reasons or Operacja rows
     * remain. When some do, the dialog offers a forced sync instead, and the user must start the
     * logout again afterwards, since the callback is not re-run. Without koniecTrasy the request
     * goes out immediately and no tables are cleared.
     */
    void logout(boolean koniecTrasy) {
        if (koniecTrasy) {
            disposables.add(
                    checkIfThereIsNotSyncedData(this::clearDatabaseAndLogout)
            );
        } else {
            logoutRequest(false);
        }
    }

    /**
     * Treats an exception from isProviderEnabled as GPS being off; the dialog cannot be dismissed
     * except through its Settings button, which opens the system location settings.
     */
    private void checkIfGpsEnabled() {
        final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled) {
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme))
                    .setTitle("Błąd GPS")
                    .setMessage("GPS jest wyłączony - włącz go, aby aplikacja działała poprawnie.")
                    .setCancelable(false)
                    .setPositiveButton("Ustawienia",
                            (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkIfGpsEnabled();
        // Re-wraps the current title in a white font tag on every resume, so the title text read
        // back includes the previous markup's rendered text plus a trailing space.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>" + getSupportActionBar().getTitle() + " </font>"));
        // In test mode the action bar turns red and logowanieBezDrukarki is switched on; otherwise
        // the primary colour is used.
        if (!BaseActivity.getTestCheck(this)) {
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary, null)));
        } else {
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.redBtn, null)));
            logowanieBezDrukarki=true;
        }

        // The sync runs only when the receiver has marked the device online and the Login has
        // Verify_OK equal to 1.
        if (isOnline.isOnline()) {
            if (zalogowany != null) {
                addDeviceLog("Zalogowany: ", zalogowany.getSTATUS());
                if (zalogowany.getVerify_OK() == 1) {
                    addDeviceLog("Zalogowany: ", "sync start");
                    // Selects the first Wyjazd row asynchronously; doCronTasks below does not wait
                    // for it, so its timeout uses whichever Wyjazd was selected before this load.
                    getDatabase().wyjazdDao().getAll().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(wyjazd -> {
                        if (wyjazd.size() > 0) {
                            BaseActivity.addDeviceLog("BASE", wyjazd.get(0).getKierowca());
                            setWybranyWyjazd(wyjazd.get(0));
                        }
                    }, throwable -> {
                        BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu wyjazdu");
                    });
                    doCronTasks();
                }
            }
        }
    }


    /**
     * The non-forced entry point used by onResume and the network receiver, subject to the minimum
     * interval.
     */
    void doCronTasks() {
        doCronTasks(false);
    }


    /**
     * Runs the three sync steps when the minimum interval has passed or when force is true; force
     * comes from the unsent-data dialog.
     */
    void doCronTasks(boolean force) {
        // Calculate the timeout value
        // (if the wybranyWyjazd.getSend_retry() is greater than 10 seconds)
        // use it as the timeout value, otherwise use 10 minutes
        long timeout = wybranyWyjazd != null && wybranyWyjazd.getSend_retry() > 10 ? wybranyWyjazd.getSend_retry() * 1000L : 600001L;

        if ((System.currentTimeMillis() - lastCronRunTimestamp > timeout) || force) {
            if (force) {
                BaseActivity.addDeviceLog("doCronTasks", "Forced execution of cron tasks.");
            } else {
                BaseActivity.addDeviceLog("doCronTasks", "Minimum interval passed. Executing cron tasks. [timeout: " + timeout + "]");
            }
            // The timestamp is taken before the steps start, so a forced run also restarts the
            // interval and a failing step still counts as a run.
            lastCronRunTimestamp = System.currentTimeMillis();
            checkSavedLocations();
            checkUstawionePowodyNiezrealizowania();
            checkNiewyslaneOperacje();
        } else {
            BaseActivity.addDeviceLog("doCronTasks", "Skipping cron tasks execution: Less than 10 minutes have passed. [timeout: " + timeout + "]");
        }
    }


    /**
     * A warehouse document that could not be created or loaded: the message, and back to the main
     * menu.
     */
    void leaveOnDocumentError() {
        Toast.makeText(this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
        // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing MainActivity in the
        // task and brings that MainActivity forward, so back navigation does not return to the
        // failed document screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Loads all Wyjazd rows off the main thread and selects the first; an empty table leaves the
     * current selection unchanged, and errors are only logged.
     */
    void getWyjazd() {
        getDatabase().wyjazdDao().getAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(wyjazd -> {
            if (wyjazd.size() > 0) {
                BaseActivity.addDeviceLog("BASE", wyjazd.get(0).getKierowca());
                setWybranyWyjazd(wyjazd.get(0));
            }
        }, throwable -> {
            BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu wyjazdu");
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Static state can be lost while the activity is stopped, so a missing Wyjazd is reloaded
        // from the database.
        if (getWybranyWyjazd() == null) {
            getWyjazd();
        }
        // Also reruns the permission chain that startLocationListener begins.
        startLocationListener();
    }


    @Override
    protected void onDestroy() {
        signalStrengthMonitor.stop();
        locationManager.removeUpdates(this);
        // Only the activity that registered the receiver unregisters it; clearing the static field
        // lets the next onCreate register a fresh one.
        if (br != null && brOwner) {
            unregisterReceiver(br);
            br = null;
        }

        this.disposables.clear();
        super.onDestroy();
    }

    /**
     * Request codes that onRequestPermissionsResult switches on; the CALL_PHONE request uses the
     * literal 9.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_ACCESS_READ_PHONE_STATE = 222;
    private static final int REQUEST_ACCESS_READ_EXTERNAL_STORAGE = 333;
    private static final int REQUEST_ACCESS_ACCOUNTS = 444;
    private static final int REQUEST_ACCOUNT = 555;
    private static final int REQUEST_ACCESS_CAMERA = 666;


    /**
     * First link of the permission chain: location, then READ_PHONE_STATE, camera,
     * READ_EXTERNAL_STORAGE and GET_ACCOUNTS. Each step calls the next when its permission is
     * already held; otherwise it requests it and onRequestPermissionsResult continues the chain.
     * Either fine or coarse location counts as granted, but only fine location is requested.
     */
    void startLocationListener() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            BaseActivity.addDeviceLog("ACCESS_FINE_LOCATION PERMISSION", " REQUEST");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
        } else {
            checkPhoneReadStatePermission();
            BaseActivity.addDeviceLog("ACCESS_FINE_LOCATION PERMISSION", " GRANTED");
            // Updates come from the GPS provider no more often than every 30000 ms and only after
            // at least 100 m of movement.
            locationManager.requestLocationUpdates("gps", 30000, 100, this);
        }
    }

    void checkPhoneReadStatePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            BaseActivity.addDeviceLog("READ_PHONE_STATE PERMISSION", " REQUEST");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_ACCESS_READ_PHONE_STATE);
        } else {
            checkCameraAccess();
            BaseActivity.addDeviceLog("READ_PHONE_STATE", " GRANTED");
        }
    }

    /**
     * When camera access is held, the chain moves to storage and installs
     * CustomizedExceptionHandler, writing to the app's data directory, as the process-wide
     * uncaught exception handler.
     */
    void checkCameraAccess() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_ACCESS_CAMERA);
        } else {
            checkPhoneReadExternalStorageStatePermission();
            Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler(getApplicationInfo().dataDir));
            checkCrushLog();
        }
    }

    void checkPhoneReadExternalStorageStatePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ACCESS_READ_EXTERNAL_STORAGE);
        } else {
            checkAccountsPermission();
            // Installed again here; setting the default handler replaces the previous one, so the
            // latest call wins.
            Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler(getApplicationInfo().dataDir));
            checkCrushLog();
        }
    }

    /**
     * When GET_ACCOUNTS is held and Tools.getEmail returns "Brak", a Google account chooser is
     * started for result under REQUEST_ACCOUNT; any other email is just logged as already chosen.
     */
    void checkAccountsPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            BaseActivity.addDeviceLog("GET ACCOUNTS PERMISSION", " REQUEST");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_ACCESS_ACCOUNTS);
        } else {
            String email = Tools.getEmail(context);
            if (email.equals("Brak")) {
                Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{
                        "com.google"
                }, null, null, null, null);
                startActivityForResult(intent, REQUEST_ACCOUNT);
            } else {
                BaseActivity.addDeviceLog("Wcześniej wybrane konto: ", email);
            }
            BaseActivity.addDeviceLog("GET ACCOUNTS PERMISSION", " GRANTED");
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The logo menu item opens an email chooser for support reports.
            case R.id.logo:
                makeEmail();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests CALL_PHONE under code 9 only when missing; the answer is handled in case 9 below.
     */
    private void onCallBtnClick() {

        int hasCallPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(this, PERMISSIONS_CALL_PHONE, 9);
        }
    }

    /**
     * Routes each permission answer back into the chain: location, phone state, camera and storage
     * answers all lead on to the next step, and only some of them depend on the grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean result;
        switch (requestCode) {
            case 9:
                // Only a refusal is reported; a grant needs no action here because phoneCall
                // checks the permission again itself.
                result = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    Toast.makeText(this, "Nie przyznano uprawnienia do wykonywania połączeń!", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_ACCESS_CAMERA:
                result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // The chain continues to storage whether or not camera access was granted.
                checkPhoneReadExternalStorageStatePermission();
                break;
            case REQUEST_ACCESS_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationListener();
                } else {
                    // Refused location shows a dialog whose "Nie!" button ends the whole process
                    // and whose "Ustawienia" button opens location settings; the chain still
                    // continues to phone state behind the dialog.
                    new Dialog(this, false, "Dodaj uprawnienie w ustawieniach telefonu", "Lokalizacja jest niezbędna do działania aplikacji!", "Nie!", (d, w) -> {
                        Toast.makeText(this, "Wyłączam aplikację", Toast.LENGTH_LONG).show();
                        d.dismiss();

                        // killProcess ends the app's process immediately, without running further
                        // lifecycle callbacks.
                        android.os.Process.killProcess(android.os.Process.myPid());


                    }, "Ustawienia", (d, w) -> {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }).showDialog();
                    checkPhoneReadStatePermission();
                }
                break;
            case REQUEST_ACCESS_READ_PHONE_STATE:
                result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // The chain continues to camera whether or not phone state was granted.
                checkCameraAccess();
                break;
            case REQUEST_ACCESS_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The crash handler is installed only with storage access; the account step
                    // follows either way.
                    Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler(getApplicationInfo().dataDir));
                    checkCrushLog();
                }
                checkAccountsPermission();
                break;
            case REQUEST_ACCESS_ACCOUNTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Unlike checkAccountsPermission, a fresh grant always opens the account
                    // chooser, without first checking for a stored email.
                    Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{
                            "com.google"
                    }, null, null, null, null);
                    startActivityForResult(intent, REQUEST_ACCOUNT);
                }
                break;
            case REQUEST_ACCOUNT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BaseActivity.addDeviceLog("AccountSelected: ", "GRANTED");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The snackbar stays until the user taps "Rozumiem", since LENGTH_INDEFINITE never times out.
     */
    public void showSnackbar(String msg) {
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction("Rozumiem", view -> snackBar.dismiss());
        snackBar.setTextColor(getResources().getColor(android.R.color.white));

        snackBar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        snackBar.show();
    }

    private void phoneCall() {
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE, so without it only a
        // toast is shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:123456789"));
            startActivity(callIntent);
        } else {
            Toast.makeText(this, "Nie przyznano uprawnienia do wykonywania połączeń!", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@gd-company.example"));
        startActivity(Intent.createChooser(emailIntent, "GD2 - Zgłoszenie/Opinia"));
    }

    /**
     * Returns a single space when no session is stored, not an empty string; the log records only
     * whether a session is set, never its value.
     */
    public static String getSession(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        String cookie = sh.getString("session", " ");
        addDeviceLog(TAG, "getSession: " + (cookie.trim().isEmpty() ? "brak" : "ustawiona"));
        addDeviceLog("WERSJA APLIKACJI: ", "2.77");
        return cookie;
    }

    public static String getPort(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Falls back to a single space when no port is stored.
        String port = sh.getString("port", " ");
        addDeviceLog(TAG, "getPort: " + port);
        return port;
    }

    public static String getDB(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Falls back to a single space when no db value is stored.
        String db = sh.getString("db", " ");
        addDeviceLog(TAG, "getDb: " + db);
        return db;
    }

    public static String getApiUrl(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Falls back to the built-in default URL when apiUrl is unset.
        String apiUrl = sh.getString("apiUrl", defaultApiURL);
        addDeviceLog(TAG, "API URL: " + apiUrl);
        return apiUrl;
    }

    public static String getTestApiUrl(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Falls back to the built-in test URL when apiTestUrl is unset.
        String apiUrl = sh.getString("apiTestUrl", testApiURL);
        addDeviceLog(TAG, "API TEST URL: " + apiUrl);
        return apiUrl;
    }

    public static Boolean getTestCheck(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // false when unset; onResume uses this flag to pick the action bar colour and printer-less
        // login.
        Boolean checkTest = sh.getBoolean("testCheck", false);
        addDeviceLog(TAG, "textCheck: " + checkTest);
        return checkTest;
    }

    public static String getWymuszonaData(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // All whitespace is removed, so a stored "a b c" comes back as "abc"; unset gives "".
        String wymuszonaData = sh.getString("wymuszonaData", "").replaceAll("\\s+", "").trim();
        addDeviceLog(TAG, "wymuszonaData: " + wymuszonaData);
        return wymuszonaData;
    }

    public static String getAdresDrukarki(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Empty string when no printer address is stored.
        String printerIP = sh.getString("printerIP", "");
        addDeviceLog(TAG, "printerIP: " + printerIP);
        return printerIP;
    }

    public static String getNazwaDrukarki(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        String printerName = sh.getString("printerName", "");
        addDeviceLog(TAG, "printerName: " + printerName);
        return printerName;
    }

    public static int getZoomLvlForPopups(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Defaults to 22 when unset.
        int zoomforpopups = sh.getInt("zoomforpopups", 22);
        addDeviceLog(TAG, "ZoomPopups: " + zoomforpopups);
        return zoomforpopups;
    }

    public static double getZoomLvlForDefault(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Stored as an int and widened on return, so a stored 18 comes back as 18.0; unset gives
        // 22.0.
        int zoomfordefault = sh.getInt("zoomfordefault", 22);
        addDeviceLog(TAG, "zoomDefault: " + zoomfordefault);
        return zoomfordefault;
    }

    public static double getZoomLvlForVisits(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Same int-to-double widening as the default zoom, with 22.0 when unset.
        int zoomforvisits = sh.getInt("zoomforvisits", 22);
        addDeviceLog(TAG, "zoomVisits: " + zoomforvisits);
        return zoomforvisits;
    }

    public static String getUser(Context context) {
        SharedPreferences sh = context.getSharedPreferences("shared", MODE_PRIVATE);
        // Empty string when no user is stored.
        String user = sh.getString("user", "");
        addDeviceLog(TAG, "getUser: " + user);
        return user;
    }

    /**
     * Any exception returns false; with no active network, the log call on the null NetworkInfo
     * throws, so that case also ends in the catch and returns false.
     */
    public boolean isConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            BaseActivity.addDeviceLog("CALLS NETWORK: ", activeNetwork.getDetailedState().toString());
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception e) {
            BaseActivity.addDeviceLog("CALLS: ", e.toString());
            return false;
        }
    }

    /**
     * Returns the shared mutable instance, so a caller holding it sees every later fix.
     */
    public static GpsLog getGpsPos() {
        return gpsLog;
    }

    @Override
    public void onLocationChanged(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        BaseActivity.addDeviceLog("Phone GPS: LAT:", lat + " LONG: " + lon);
        // Overwrites the shared fix in place, so all activities and pending REST calls read the
        // new coordinates from now on.
        gpsLog.setLat(lat);
        gpsLog.setLon(lon);

        sendLocation(gpsLog);


    }

    void sendLocation(GpsLog gpsLog) {

        // The row id is the md5 of the latitude and longitude strings joined, for example 52.1 and
        // 21.0 hash "52.121.0", so identical coordinates give the same id; the timestamp is the
        // local time formatted as "yyyy-MM-dd HH:mm:ss".
        getDatabase().gpsLogDao().insert(new GpsLog(Tools.md5(String.valueOf(gpsLog.getLat()) + String.valueOf(gpsLog.getLon())), gpsLog.getLat(), gpsLog.getLon(), DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString()));

    }

    /**
     * Required by LocationListener; status and provider changes are ignored, and GPS being off is
     * caught by checkIfGpsEnabled in onResume instead.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Returns the static handle, which is null until the first onCreate has run.
     */
    public Database getDatabase() {
        try {

            return database;
        } catch (Exception ex) {
            ex.printStackTrace();
            return Database.getDatabase(this);

        }
    }

    public void setDatabase(Database database) {

        BaseActivity.database = database;
    }

    public void checkSavedLocations() {

        // Loads every stored GpsLog off the main thread and hands the list to onGpsLogLoaded on
        // the main thread.
        getDatabase().gpsLogDao().getAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGpsLogLoaded);
    }

    /**
     * Runs the three pending-data queries in parallel on the io scheduler and combines them with
     * zip. Each query's empty result becomes an empty list through toSingle, so zip always
     * receives three values. The GPS logs are loaded but do not count as pending; only Zamowienie
     * reasons and Operacja rows do. With nothing pending the callback runs; otherwise a dialog
     * offers a forced sync and the callback is not run. Query errors show a toast and skip the
     * callback.
     */
    public Disposable checkIfThereIsNotSyncedData(Runnable callback) {
        Single<List<GpsLog>> logsSingle = getDatabase().gpsLogDao().getAll()
                .subscribeOn(Schedulers.io())
                .toSingle(Collections.emptyList());

        Single<List<Zamowienie>> powodySingle = getDatabase().zamowienieDao()
                .getNiewyslanePowodyNiezrealizowania()
                .subscribeOn(Schedulers.io())
                .toSingle(Collections.emptyList());

        Single<List<Operacja>> operacjeSingle = getDatabase().operacjaDao()
                .getAllNotSend2()
                .subscribeOn(Schedulers.io())
                .toSingle(Collections.emptyList());

        // Holds the three lists zip combines, so the subscriber reads them by name.
        class Pending {
            final List<GpsLog> logs;
            final List<Zamowienie> powody;
            final List<Operacja> operacje;

            Pending(List<GpsLog> l, List<Zamowienie> p, List<Operacja> o) {
                this.logs = l;
                this.powody = p;
                this.operacje = o;
            }
        }

        return Single.zip(
                logsSingle,
                powodySingle,
                operacjeSingle,
                (logs, powody, operacje) -> new Pending(logs, powody, operacje)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    boolean any =
                            !p.powody.isEmpty() ||
                                    !p.operacje.isEmpty();

                    if (any) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme))
                                .setTitle("Niewysłane dane")
                                .setMessage("W bazie znajdują się dane, które nie zostały jeszcze wysłane na serwer. Czy chcesz spróbować je wysłać?")
                                .setCancelable(false)
                                .setPositiveButton("Tak", (dialog, which) -> {
                                    // A forced sync ignores the minimum interval; offline, the
                                    // user only gets a toast and must try again.
                                    if (isOnline.isOnline()) {
                                        doCronTasks(true);
                                    } else {
                                        Toast.makeText(this, "Brak połączenia z internetem. Sprawdź połączenie i spróbuj ponownie.", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .setNegativeButton("Nie", (dialog, which) -> dialog.dismiss())
                                .show();
                    } else if (callback != null) {
                        callback.run();
                    }
                }, e -> {
                    Log.e("checkIfThereIsNotSyncedData", "Błąd podczas sprawdzania danych do wysłania", e);
                    Toast.makeText(this, "Wystąpił błąd: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    private void onGpsLogLoaded(final List<GpsLog> gpsLogs) {

        // All stored logs go out in one mass request tagged with the selected Wyjazd's guid, and
        // only when online.
        BaseActivity.addDeviceLog("SYNC", "Jest " + gpsLogs.size() + " GPSlogów do wysłania");
        if (gpsLogs.size() > 0) {
            try {
                if (isOnline.isOnline()) {
                    // With no selected Wyjazd, getGuid throws before the request is queued and the
                    // catch logs that it is waiting; the logs stay stored for the next run.
                    rest.getMassPing(Constants.AUTHORIZATION, "toookeeen", getSession(this), wybranyWyjazd.getGuid(), "GPS-MASS-LOG", gpsLogs).enqueue(new Callback<ArrayList<APIResponse>>() {
                        @Override
                        public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                            BaseActivity.addDeviceLog("OK", "OK");
                            // Local GPS rows are deleted only when the first response element
                            // reports db_status "OK"; an empty body, another status or a failure
                            // keeps them for the next run.
                            if (response.body() != null && !response.body().isEmpty() && Objects.equals(response.body().get(0).getDb_status(), "OK")) {
                                getDatabase().gpsLogDao().deleteAll();
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                            BaseActivity.addDeviceLog("ERR", "ERR");
                        }
                    });
                }
            } catch (NullPointerException e) {
                BaseActivity.addDeviceLog("Brak wyjazdu", "Brak wybranego wyjazdu. Czekam");
            }
        }

    }


    /**
     * Registers the receiver only when the static br is empty; later activities log "NOT NULL" and
     * keep brOwner false, so they never unregister it. The parameter is not read.
     */
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        if (BaseActivity.br == null) {
            BaseActivity.addDeviceLog("TEST:", "BaseActivity.br == null");

            BroadcastReceiver networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    NetworkInfo info = null;
                    if (extras != null) {
                        // CONNECTIVITY_CHANGE broadcasts carry the NetworkInfo under the
                        // "networkInfo" extra; missing extras or a missing NetworkInfo throws
                        // AssertionError.
                        info = extras.getParcelable("networkInfo");
                    } else {
                        throw new AssertionError();
                    }
                    if (info != null) {
                        NetworkInfo.State state = info.getState();
                        BaseActivity.addDeviceLog("NETWORK state:", info.getState().toString());

                        // Only CONNECTED sets the device online; every other state, including
                        // CONNECTING, marks it offline.
                        if (state == NetworkInfo.State.CONNECTED) {
                            BaseActivity.isOnline.setIsOnline(true);
                            BaseActivity.addDeviceLog("NETWORK:", "ONLINE");
                            if (isOnline.isOnline()) {
                                if (zalogowany != null) {
                                    BaseActivity.addDeviceLog("Zalogowany: ", zalogowany.getSTATUS());
                                    if (zalogowany.getVerify_OK() == 1) {
                                        BaseActivity.addDeviceLog("Zalogowany: ", "sync start");
                                        // A reconnect triggers the throttled sync, so it still
                                        // waits for the minimum interval since the last run.
                                        doCronTasks();
                                    }
                                }
                            }


                        } else {
                            BaseActivity.isOnline.setIsOnline(false);
                            BaseActivity.addDeviceLog("NETWORK:", "OFFLINE");
                        }
                    } else {
                        throw new AssertionError();
                    }

                }

            };


            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

            registerReceiver(networkReceiver, intentFilter);
            BaseActivity.br = networkReceiver;
            brOwner = true;
        } else {
            BaseActivity.addDeviceLog("TEST:", "BaseActivity.br NOT NULL");
        }
    }


    /**
     * Sends each Zamowienie returned by getNiewyslanePowodyNiezrealizowania as its own request
     * under the selected Wyjazd's guid and the current GPS fix. With no selected Wyjazd the whole
     * batch is skipped until a later run.
     */
    public void checkUstawionePowodyNiezrealizowania() {
        BaseActivity.addDeviceLog("SYNC", "Pobieram zaległe wysyłki powodów");
        BaseActivity.addDeviceLog("SYNC ONLINE: ", String.valueOf(isConnected()));
        getDatabase().zamowienieDao().getNiewyslanePowodyNiezrealizowania()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zamowienia -> {
                    BaseActivity.addDeviceLog("SYNC", "Jest " + zamowienia.size() + " zamowien do wysłania");
                    if (wybranyWyjazd == null) {
                        BaseActivity.addDeviceLog("Brak wyjazdu", "Brak wybranego wyjazdu. Czekam");
                        return;
                    }
                    for (Zamowienie zam : zamowienia) {

                        rest.postPowodNiezrealizowania(
                                Constants.AUTHORIZATION, "toookeeen", getSession(this),
                                wybranyWyjazd.getGuid(),
                                zam.getKontrguid(),
                                zam.getPowodNiezrealizowania(),
                                getGpsPos().getLat(), getGpsPos().getLon()
                        ).enqueue(new CallbackWithRetry<ArrayList<APIResponse>>() {
                            @Override
                            public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {

                                BaseActivity.addDeviceLog("SYNC POWODY", response.message());
                                BaseActivity.addDeviceLog("SYNC POWODY", String.valueOf(response.body()));
                                // Only a first response element with db_status "OK" sets
                                // ustawianoStatusNiezrealizowania to 2 and saves the row; any
                                // other reply leaves it for the next sync.
                                if (response.body() != null && !response.body().isEmpty() && Objects.equals(response.body().get(0).
                                        getDb_status(), "OK")) {
                                    zam.setUstawianoStatusNiezrealizowania(2);
                                    getDatabase().zamowienieDao().update(zam);
                                }


                            }

                            @Override
                            public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                                // Failures go to CallbackWithRetry's own onFailure.
                                super.onFailure(call, t);
                            }
                        });
                    }
                });
    }


    /**
     * Starts three independent queries: getAllNotSend2 only logs a count, getAllNotSend posts each
     * Operacja, and getAllPrintedStatusesNotSend posts each print status. Their replies may arrive
     * in any order.
     */
    public void checkNiewyslaneOperacje() {
        BaseActivity.addDeviceLog("SYNC", "Pobieram zaległe wysyłki operacji");
        BaseActivity.addDeviceLog("SYNC ONLINE: ", String.valueOf(isConnected()));
        getDatabase().operacjaDao().getAllNotSend2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(operacje -> {
                    // The log text describes these rows as the operations without status 4, the
                    // status that a successful send sets below.
                    BaseActivity.addDeviceLog("SYNC", "Jest " + operacje.size() + " wszystkich operacji bez statusu 4");
                });

        getDatabase().operacjaDao().getAllNotSend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(operacje -> {
                    BaseActivity.addDeviceLog("SYNC", "Jest " + operacje.size() + " operacji do wysłania");

                    for (Operacja operacja : operacje) {

                        try {
                            rest.postOPNG(
                                    Constants.AUTHORIZATION, "toookeeen", getSession(this),
                                    getGpsPos().getLat(), getGpsPos().getLon(),
                                    operacja
                            ).enqueue(new Callback<APIResponse>() {
                                @Override
                                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                                    // db_status "OK" or an sqlError containing "Duplicate entry"
                                    // both set myStatus to 4, since a duplicate means the server
                                    // already holds the row; any other reply sets 3.
                                    if (response.body() != null && (response.body().getDb_status().equals("OK") || response.body().getSqlError().contains("Duplicate entry"))) {
                                        operacja.setMyStatus(4);
                                    } else {
                                        operacja.setMyStatus(3);
                                    }
                                    getDatabase().operacjaDao().update(operacja);
                                }

                                @Override
                                public void onFailure(Call<APIResponse> call, Throwable t) {
                                    // A network failure also sets myStatus to 3 and saves the row.
                                    operacja.setMyStatus(3);
                                    getDatabase().operacjaDao().update(operacja);
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

        getDatabase().operacjaDao().getAllPrintedStatusesNotSend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(operacje -> {
                    BaseActivity.addDeviceLog("SYNC", "Jest " + operacje.size() + " statusów wydruku do wysłania");

                    for (Operacja operacja : operacje) {
                        rest.postPrintedStatus(
                                Constants.AUTHORIZATION, "toookeeen", getSession(this),
                                operacja.getGuid(),
                                operacja.getParagon_printed(),
                                getGpsPos().getLat(), getGpsPos().getLon()
                        ).enqueue(new Callback<APIResponse>() {
                            @Override
                            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                                // paragon_printed_send becomes 1 only on db_status "OK", but the
                                // row is saved after every response; a network failure changes
                                // nothing, so the status is sent again on the next sync.
                                if (response.body() != null && response.body().getDb_status().equals("OK")) {
                                    operacja.setParagon_printed_send(1);
                                }
                                BaseActivity.addDeviceLog("STATUS WYDRUKU", "Przesłano status wydruku");

                                getDatabase().operacjaDao().update(operacja);
                            }

                            @Override
                            public void onFailure(Call<APIResponse> call, Throwable t) {
                                BaseActivity.addDeviceLog("STATUS WYDRUKU", "Błąd przy zapisie statusu wydruku");

                            }
                        });
                    }
                });
    }

}
