/*
 * Shows a cash and goods summary for one trip, whose identifier comes in the launching Intent, and
 * prints it on a Bluetooth printer driven by PosnetP. onCreate binds views, reads the trip and
 * login through RxJava queries, and sets up the printer object; fetchReportData then fills the
 * amount TextViews and the ListView. It also rebuilds two fixed-width text line lists for
 * printing. The print menu item leads to initiatePrintReport, which checks the printer object and
 * Bluetooth permissions before starting PrintReportTask. That task connects, hands the prepared
 * lines to Paragon.PrintRaportKierowcyP and disconnects. The print lists and isPrinterConnected
 * are shared between the query callbacks, the task and the lifecycle methods.
 */
package com.galvador.gd.Posnet;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvador.gd.BaseActivity;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.R;
import com.galvador.gd.Utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RaportKierowcyActivity extends BaseActivity {
    private static final String TAG = "RaportKierowcyActivity";
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult pick out the
     * Bluetooth-enable result and the Bluetooth permission result from any other request reaching
     * this activity.
     */
    private static final int REQUEST_ENABLE_BT = 6;
    private static final int REQUEST_BT_PERMISSIONS_ALL = 7;

    // Permissions needed for printing report
    private static final String[] BLUETOOTH_PERMISSIONS_S = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * Requested below Android 12 (API 31), where the older Bluetooth permissions apply and
     * Bluetooth discovery also needs fine location; from API 31 the two-entry set above is used
     * instead, matching the SDK split in hasBluetoothPermissions.
     */
    private static final String[] BLUETOOTH_PERMISSIONS_LEGACY = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // --- UI References ---
    private TextView tvKwota, tvKwotaZS, tvKwotaFV, tvKwotaWZ, textView3, textView4;
    private ListView lvRaport;

    // --- Data ---
    private final DecimalFormat dec = new DecimalFormat("##0.00");
    /**
     * Overwritten with the name from loginDao when that query emits; the default stays if the
     * query fails or has not finished yet.
     */
    private String mLogin = "user";
    /**
     * Replaced as a whole by each report load, never edited in place. getView,
     * prepareReportItemsForPrint and updateColumnHeaders all read it to decide the gas column
     * mode, so it must be reassigned before they run.
     */
    private List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem> itemsRaport = new ArrayList<>();
    /**
     * Created on the first report load only; later loads reuse it through clear and addAll, so the
     * ListView keeps a single adapter.
     */
    private ArrayAdapter<PozycjaOperacji.PozycjeOperacjiDao.RaportItem> positionAdapter;
    // Data for printing
    private ArrayList<String> mTowaryForPrint = new ArrayList<>();
    /**
     * Both print lists are rebuilt by fetchReportData's callbacks and read by PrintReportTask. A
     * print started before the queries emit sends whatever the lists hold at that moment, which
     * may be nothing.
     */
    private ArrayList<String> mKwotyForPrint = new ArrayList<>();
    /**
     * Set only when getKasaRaport returns a row; on a null row or an error only the TextViews are
     * zeroed, and these fields keep their previous values.
     */
    private double mKwota, mKwotaZS, mKwotaFV, mKwotaWZ;
    /**
     * Taken from Intent extras and null when an extra is absent; mKierowca is later filled from
     * the fetched Wyjazd when it is still null.
     */
    private String mKierowca, mSamochod, mTrasa, mData;
    private String wyjazdGUID; // GUID of the current Wyjazd
    /**
     * Stays null when the GUID is missing or the lookup fails or finds nothing, and is passed to
     * Paragon in that state.
     */
    private Wyjazd wyjazd; // Fetched Wyjazd object (needed for Paragon print)

    // --- Printer ---
    private PosnetP posnetP;
    /**
     * Set true only after a successful connect inside PrintReportTask, and set back to false by
     * onPause, onDestroy, a cancelled Bluetooth enable, every failure path of the task and
     * onPostExecute. It is written on the task's background thread and read on the main thread.
     */
    private boolean isPrinterConnected = false;

    // --- Context ---
    private BaseActivity mContext; // Helper for dialogs/menu
    /**
     * Passed with mContext to Paragon's constructor; both point at this activity.
     */
    private Activity mActivity; // For Paragon

    // --- Lifecycle Methods ---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raportkierowcy_layout);
        mContext = this;
        mActivity = this;
        setTitle("Raport");

        // Get data passed via Intent
        Intent intent = getIntent();
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        mKierowca = intent.getStringExtra("kierowca");
        mSamochod = intent.getStringExtra("samochod");
        mTrasa = intent.getStringExtra("trasa");
        mData = intent.getStringExtra("data");

        // Views must be bound before any query callback can run, because those callbacks write
        // straight into the TextViews and the ListView.
        initializeUI();
        fetchLoginAndWyjazdData(); // Fetch login and Wyjazd data concurrently
        // Printer setup needs only the stored address, so it does not wait for the database
        // queries started above.
        initializePrinter();
    }

    private void initializeUI() {
        tvKwota = findViewById(R.id.raportKwota);
        tvKwotaZS = findViewById(R.id.kwotaZS);
        tvKwotaFV = findViewById(R.id.kwotaFV);
        tvKwotaWZ = findViewById(R.id.kwotaWZ);
        lvRaport = findViewById(R.id.lVRaport);
        textView3 = findViewById(R.id.textView3); // "Wydano" column header
        textView4 = findViewById(R.id.textView4); // "Obce" column header
        findViewById(R.id.zamknijBtn).setOnClickListener(v -> finish()); // "Zamknij" closes the report
    }

    /** Fetches login name and Wyjazd details concurrently */
    private void fetchLoginAndWyjazdData() {
        // Fetch login name
        getDatabase().loginDao().getNazwiskoImiona()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        name -> mLogin = name,
                        throwable -> Log.e(TAG, "Error fetching login name", throwable)
                );

        // Fetch Wyjazd details if GUID is available
        if (wyjazdGUID != null) {
            // Every outcome below ends in fetchReportData, so the report loads even when the trip
            // cannot be read. onResume also calls fetchReportData, so a first start loads the
            // report twice. Running it from here lets mKierowca and the title be updated first
            // when the trip is found.
            getDatabase().wyjazdDao().getWyjazd(wyjazdGUID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            fetchedWyjazd -> {
                                wyjazd = fetchedWyjazd; // Store for printing
                                if (wyjazd != null) {
                                    // Update driver if not passed via intent
                                    if (mKierowca == null) mKierowca = wyjazd.getKierowca();
                                    // Update title based on user level
                                    setTitle(wyjazd.getPoziom_upr() == 0 ? "Raport kierowcy" : "Raport sprzedawcy");
                                    // Load report data only after Wyjazd is potentially fetched
                                    fetchReportData();
                                } else {
                                    Log.e(TAG,"Wyjazd object not found for GUID: " + wyjazdGUID);
                                    Toast.makeText(mContext, "Błąd: Nie znaleziono danych wyjazdu.", Toast.LENGTH_SHORT).show();
                                    // Still load report data
                                    fetchReportData();
                                }
                            },
                            throwable -> {
                                Log.e(TAG, "Error fetching Wyjazd details", throwable);
                                Toast.makeText(mContext, "Błąd ładowania danych wyjazdu.", Toast.LENGTH_SHORT).show();
                                // Still try to load report data
                                fetchReportData();
                            }
                    );
        } else {
            Log.e(TAG, "Wyjazd GUID is null, cannot fetch details.");
            Toast.makeText(mContext, "Brak identyfikatora wyjazdu.", Toast.LENGTH_SHORT).show();
            // Load report data even without Wyjazd details
            fetchReportData();
        }
    }


    private void initializePrinter() {
        // A missing or empty address leaves posnetP null, and so does an address the PosnetP
        // constructor rejects with IllegalArgumentException. With posnetP null,
        // onPrepareOptionsMenu disables the print item, and initiatePrintReport calls this method
        // again.
        try {
            // Use the static method from BaseActivity
            String address = BaseActivity.getAdresDrukarki(this);
            if (address != null && !address.isEmpty()) {
                posnetP = new PosnetP(this, address);
                Log.i(TAG, "PosnetP initialized for address: " + address);
            } else {
                Log.w(TAG, "Printer MAC address not configured!");
                Toast.makeText(this, "Adres drukarki nie jest ustawiony!", Toast.LENGTH_SHORT).show();
                posnetP = null;
            }
            // Handle potential errors during PosnetP initialization itself if constructor throws
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid printer MAC address: " + e.getMessage());
            Toast.makeText(this, "Nieprawidłowy adres drukarki!", Toast.LENGTH_LONG).show();
            posnetP = null;
        }
        // Rebuilds the menu so the print item reflects whether posnetP was just set or cleared.
        updatePrintMenuState();
    }
    /** Fetches KasaRaport and PozycjeDoraportu */
    private void fetchReportData() {
        // Fetch financial summary
        getDatabase().operacjaDao().getKasaRaport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        kasaRaport -> {
                            // A null summary row is treated like an empty report: the screen shows
                            // zeros and no amount lines are printed.
                            if (kasaRaport != null) {
                                mKwota = kasaRaport.kwota;
                                mKwotaZS = kasaRaport.kwotaZS;
                                mKwotaFV = kasaRaport.kwotaFV;
                                mKwotaWZ = kasaRaport.kwotaWZ;

                                // dec always gives two decimals and at least one integer digit,
                                // e.g. 1234.5 shows as 1234.50 and 0 as 0.00; the decimal
                                // separator follows the device's default locale.
                                tvKwota.setText(dec.format(mKwota));
                                tvKwotaZS.setText(dec.format(mKwotaZS));
                                tvKwotaFV.setText(dec.format(mKwotaFV));
                                tvKwotaWZ.setText(dec.format(mKwotaWZ));

                                // Prepare financial data for print
                                mKwotyForPrint.clear();
                                // Each label, including its trailing spaces, is 15 characters long
                                // and every amount gets the same padding width of 10, so the
                                // amounts line up in one column on paper.
                                mKwotyForPrint.add("Kwota ZS:      " + StringUtils.LPad(dec.format(mKwotaZS), 10, ' '));
                                mKwotyForPrint.add("Kwota FV:      " + StringUtils.LPad(dec.format(mKwotaFV), 10, ' '));
                                mKwotyForPrint.add("Kwota WZ:      " + StringUtils.LPad(dec.format(mKwotaWZ), 10, ' '));
                                // The separator sits between the three per-document amounts and
                                // the collected total printed after it.
                                mKwotyForPrint.add("-------------------------------------");
                                mKwotyForPrint.add("Kwota pobrana: " + StringUtils.LPad(dec.format(mKwota), 10, ' '));

                            } else {
                                Log.w(TAG, "KasaRaport returned null.");
                                tvKwota.setText(dec.format(0.0));
                                tvKwotaZS.setText(dec.format(0.0));
                                tvKwotaFV.setText(dec.format(0.0));
                                tvKwotaWZ.setText(dec.format(0.0));
                                mKwotyForPrint.clear(); // Clear old data
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "Error fetching KasaRaport", throwable);
                            Toast.makeText(mContext, "Błąd ładowania podsumowania kasy.", Toast.LENGTH_SHORT).show();
                            tvKwota.setText(dec.format(0.0));
                            tvKwotaZS.setText(dec.format(0.0));
                            tvKwotaFV.setText(dec.format(0.0));
                            tvKwotaWZ.setText(dec.format(0.0));
                            mKwotyForPrint.clear();
                        }
                );

        // Fetch position details
        getDatabase().pozycjeOperacjiDao().getPozycjeDoraportu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            // A null result is replaced by an empty list so the print and list
                            // code below can iterate without extra checks.
                            this.itemsRaport = items != null ? items : new ArrayList<>();
                            // The print lines are built before the adapter is updated; both read
                            // the itemsRaport value just assigned.
                            prepareReportItemsForPrint(); // Prepare data for printing
                            setupListAdapter(); // Update ListView
                        },
                        throwable -> {
                            Log.e(TAG, "Error fetching PozycjeDoraportu", throwable);
                            Toast.makeText(mContext, "Błąd ładowania pozycji raportu.", Toast.LENGTH_SHORT).show();
                            this.itemsRaport = new ArrayList<>(); // Clear list on error
                            prepareReportItemsForPrint(); // Prepare empty data for print
                            setupListAdapter(); // Update ListView to show empty
                        }
                );
    }

    /** Prepares the item list in the format needed for the print method */
    private void prepareReportItemsForPrint() {
        mTowaryForPrint.clear();
        // Gas mode is on when the gaz_luzem values of all rows add up to more than zero. For
        // example, rows with 0, 0 and 1 sum to 1 and switch the columns to kg and l, while an
        // empty list sums to 0 and keeps szt and obc.
        boolean isGazLuzemActive = itemsRaport != null && itemsRaport.stream().mapToInt(PozycjaOperacji.PozycjeOperacjiDao.RaportItem::getGaz_luzem).sum() > 0;
        Log.i(TAG, "Preparing report items for PRINT. Has Gaz Luzem: " + isGazLuzemActive);

        // The column widths 22, 7 and 7 give a 36-character line; the item rows below use the same
        // widths so values sit under their headers.
        String header = StringUtils.RPad("Towar", 22, ' ') +
                StringUtils.LPad(isGazLuzemActive ? "kg" : "szt", 7, ' ') +
                StringUtils.LPad(isGazLuzemActive ? "l" : "obc", 7, ' ');
        mTowaryForPrint.add(header);
        mTowaryForPrint.add("-------------------------------------"); // Separator line

        // Add items
        if (itemsRaport != null) {
            for (PozycjaOperacji.PozycjeOperacjiDao.RaportItem item : itemsRaport) {
                // The first numeric column always shows wydano; the second shows
                // ilosc_L_do_przeliczen in gas mode and obce otherwise, matching the header choice
                // above.
                String stringIloscSztukKG = String.valueOf(item.wydano);
                String stringIloscObceL = isGazLuzemActive ? String.valueOf(item.ilosc_L_do_przeliczen) : String.valueOf(item.obce);

                // The name is padded and then cut to 22 characters, so a long name cannot push the
                // quantity columns out of line.
                String print = StringUtils.CutToLength(StringUtils.RPad(item.towar, 22, ' '), 22) +
                               StringUtils.LPad(stringIloscSztukKG, 7, ' ') +
                               StringUtils.LPad(stringIloscObceL, 7, ' ');
                mTowaryForPrint.add(print);
            }
        }
    }

    /** Sets up or updates the ListView adapter */
    private void setupListAdapter() {
        if(positionAdapter == null) {
            // The adapter keeps the list object passed here as its own storage. Later loads empty
            // that list and copy the new rows into it, so reassigning itemsRaport alone does not
            // change what is shown.
            positionAdapter = new ArrayAdapter<PozycjaOperacji.PozycjeOperacjiDao.RaportItem>(this, R.layout.raportkierowcy_item, itemsRaport) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = convertView;
                    ViewHolder holder;
                    // A null convertView means a new row, which is inflated with holder lookups
                    // done once; a recycled row reuses the holder stored in its tag.
                    if (view == null) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.raportkierowcy_item, parent, false);
                        holder = new ViewHolder();
                        holder.tvTowar = view.findViewById(R.id.textTowar);
                        holder.tvWydano = view.findViewById(R.id.textWydano);
                        holder.tvObceLuzem = view.findViewById(R.id.textObce);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }

                    // The position is looked up in the adapter's own list, while the gas mode
                    // below is recomputed from the itemsRaport field on every row, using the same
                    // sum rule as the printout.
                    PozycjaOperacji.PozycjeOperacjiDao.RaportItem item = getItem(position);
                    if (item != null) {
                        holder.tvTowar.setText(item.towar != null ? item.towar : "Brak");
                        holder.tvWydano.setText(String.valueOf(item.wydano));

                        boolean isGazLuzemActive = itemsRaport != null && itemsRaport.stream().mapToInt(PozycjaOperacji.PozycjeOperacjiDao.RaportItem::getGaz_luzem).sum() > 0;
                        if (isGazLuzemActive) {
                            holder.tvObceLuzem.setText(String.valueOf(item.ilosc_L_do_przeliczen));
                        } else {
                            holder.tvObceLuzem.setText(String.valueOf(item.obce));
                        }
                    } else {
                        // Placeholder text is shown for a null entry so the row never keeps stale
                        // values from a recycled view.
                        holder.tvTowar.setText("Brak danych");
                        holder.tvWydano.setText("0");
                        holder.tvObceLuzem.setText("0");
                    }
                    return view;
                }
            };
            // Attaching the adapter happens only once; the else branch updates the existing one.
            lvRaport.setAdapter(positionAdapter);
        } else {
            // Clearing and re-adding keeps the same adapter instance attached to lvRaport.
            positionAdapter.clear();
            if (itemsRaport != null) {
                positionAdapter.addAll(itemsRaport);
            }
            positionAdapter.notifyDataSetChanged();
        }
        // The headers are refreshed on both paths because gas mode can change between loads.
        updateColumnHeaders();
    }

    /** Updates column header text based on GazLuzem status */
    private void updateColumnHeaders() {
        // Uses the same sum-of-gaz_luzem rule as the printout and the rows, so the screen headers,
        // row values and printed columns agree.
        boolean isGazLuzemActive = itemsRaport != null && itemsRaport.stream().mapToInt(PozycjaOperacji.PozycjeOperacjiDao.RaportItem::getGaz_luzem).sum() > 0;
        Log.i(TAG, "Updating column headers. Has Gaz Luzem: " + isGazLuzemActive);
        textView3.setText(isGazLuzemActive ? "Wydano kg" : "Wydano szt");
        textView4.setText(isGazLuzemActive ? "Wydano l" : "Obce szt");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the report each time the screen returns to the foreground, so changes made
        // elsewhere show up and the print lists are rebuilt.
        fetchReportData(); // Refresh data
        updatePrintMenuState(); // Check if print button should be enabled
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the link when leaving the screen means the next print always reconnects inside
        // PrintReportTask.
        if (posnetP != null && isPrinterConnected) {
            posnetP.disconnect();
            isPrinterConnected = false;
            Log.i(TAG, "Printer disconnected in onPause.");
            updatePrintMenuState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the printer object for good; posnetP is nulled so no later callback uses a
        // closed instance.
        if (posnetP != null) {
            posnetP.close();
            posnetP = null;
        }
        isPrinterConnected = false;
    }

    // --- Permission & Bluetooth Handling ---

    private boolean hasBluetoothPermissions() {
        // From API 31 (Android 12) only the two runtime Bluetooth permissions are checked; on
        // older levels all three legacy permissions must be granted.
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

    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above, starting the enable request needs BLUETOOTH_CONNECT, so without
            // it the permissions are requested instead; the user must choose print again
            // afterwards.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                try { startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); } catch (SecurityException e) {
                    Log.e(TAG, "SecurityException requesting BT enable (Android 12+)", e);
                    Toast.makeText(this, "Błąd uprawnień przy włączaniu Bluetooth.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.w(TAG, "Attempted to request BT enable without BLUETOOTH_CONNECT permission.");
                requestBluetoothPermissions();
            }
        } else {
            try { startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); } catch (Exception e) {
                Log.e(TAG, "Exception requesting BT enable (legacy)", e);
                Toast.makeText(this, "Błąd przy próbie włączenia Bluetooth.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BT_PERMISSIONS_ALL) {
            // Starting from grantResults.length > 0 makes an empty result, as delivered when the
            // request is interrupted, count as a denial.
            boolean allGranted = grantResults.length > 0;
            for(int result : grantResults) { if (result != PackageManager.PERMISSION_GRANTED) { allGranted = false; break; } }
            if (allGranted) {
                Log.i(TAG, "Bluetooth permissions granted.");
                updatePrintMenuState();
                Toast.makeText(this, "Uprawnienia Bluetooth przyznane. Możesz teraz drukować.", Toast.LENGTH_SHORT).show();
            } else {
                Log.w(TAG, "Bluetooth permissions denied.");
                Toast.makeText(this, "Uprawnienia Bluetooth są wymagane do drukowania.", Toast.LENGTH_LONG).show();
                updatePrintMenuState();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "Bluetooth enabled by user.");
                updatePrintMenuState();
                Toast.makeText(this, "Bluetooth włączone. Możesz teraz drukować.", Toast.LENGTH_SHORT).show();
            } else {
                Log.w(TAG, "Bluetooth enabling cancelled or failed.");
                Toast.makeText(this, "Włączenie Bluetooth jest wymagane do drukowania.", Toast.LENGTH_SHORT).show();
                // If Bluetooth stays off, any connection is treated as gone and the menu is
                // refreshed.
                isPrinterConnected = false;
                updatePrintMenuState();
            }
        }
    }

    // --- Menu Handling ---

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.raport_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem printItem = menu.findItem(R.id.menuRaportDrukujRaport);
        if (printItem != null) {
            // Enable print if printer is initialized AND permissions are granted
            // Connection status (isPrinterConnected) is checked inside PrintReportTask
            boolean canPrint = posnetP != null && hasBluetoothPermissions();
            // The item is enabled only when a printer object exists and permissions are granted;
            // whether Bluetooth is on or a connection exists is left to PrintReportTask.
            printItem.setEnabled(canPrint);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void updatePrintMenuState() {
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which is where
        // the print item's enabled state is actually set.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuRaportDrukujRaport) {
            Log.i(TAG, "Print Report menu item selected.");
            initiatePrintReport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // --- Printing Logic ---

    /** Checks prerequisites (printer, permissions) and starts the print AsyncTask */
    private void initiatePrintReport() {
        // With no printer object it retries setup and stops; even if setup succeeds now, the user
        // must choose print again.
        if (posnetP == null) {
            Toast.makeText(mContext, "Drukarka nie jest skonfigurowana.", Toast.LENGTH_SHORT).show();
            initializePrinter(); // Try to re-init if null
            return;
        }
        if (!hasBluetoothPermissions()) {
            Toast.makeText(mContext, "Brak uprawnień Bluetooth. Proszę przyznać uprawnienia.", Toast.LENGTH_LONG).show();
            requestBluetoothPermissions();
            return;
        }
        // Printing runs on a background thread because connecting and sending data to the printer
        // block.
        new PrintReportTask().execute();
    }

    /** AsyncTask for printing the report */
    private class PrintReportTask extends AsyncTask<Void, String, Boolean> {
        private ProgressDialog progressDialog;
        /**
         * Set in doInBackground and read in onPostExecute to choose the message; it stays null on
         * success.
         */
        private String errorMessage = null;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Przygotowanie do drukowania...");
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // An existing connection is reused; otherwise Bluetooth is checked and a fresh
                // connection is opened before printing.
                if (!isPrinterConnected) {
                    publishProgress("Sprawdzanie Bluetooth...");
                    if (!posnetP.isBluetoothReady()) {
                        errorMessage = "Bluetooth jest wyłączony.";
                        // Dialogs must be started on the UI thread, so the enable request is
                        // posted there and the task ends with failure; printing needs a new
                        // attempt after Bluetooth is on.
                        runOnUiThread(RaportKierowcyActivity.this::requestBluetoothEnable); // Request enable on UI thread
                        return false;
                    }
                    publishProgress("Łączenie z drukarką...");
                    posnetP.connect();
                    isPrinterConnected = true;
                    Log.i(TAG, "Connected to printer successfully.");
                } else {
                    Log.i(TAG, "Already connected to printer.");
                }

                publishProgress("Drukowanie raportu...");
                // A new Paragon is built for each print, bound to the current trip, driver and
                // printer; ClearAfterPrint runs right after the print call.
                Paragon paragon = new Paragon(mContext, mActivity, posnetP, "", -1, 0, "", mKierowca, wyjazdGUID, wyjazd, null, null, null);

                String result = paragon.PrintRaportKierowcyP(mKierowca, mTrasa, mData, mSamochod, mTowaryForPrint, mKwotyForPrint);
                paragon.ClearAfterPrint();

                // An empty string is treated as success and any other text as the printer's error
                // description; a null result also takes the error path.
                if (!Objects.equals(result, "")) {
                    errorMessage = "Błąd podczas drukowania: " + result;
                    Log.e(TAG, "Paragon.PrintRaportKierowcyP reported error: " + result);
                    isPrinterConnected = false;
                    if(posnetP != null) posnetP.disconnect();
                    return false;
                }
                return true;

            } catch (PosnetP.BluetoothUnavailableException e) {
                Log.e(TAG, "PrintReportTask Error: Bluetooth unavailable", e);
                errorMessage = "Bluetooth niedostępny: " + e.getMessage();
                // The enable request is posted only when the exception message contains "not
                // enabled"; other Bluetooth failures only report the error.
                if (e.getMessage() != null && e.getMessage().contains("not enabled")) {
                    runOnUiThread(RaportKierowcyActivity.this::requestBluetoothEnable);
                }
                isPrinterConnected = false; return false;

            } catch (PosnetP.PrinterErrorException | PosnetP.CrcMismatchException e) {
                Log.e(TAG, "PrintReportTask Error: Printer communication error", e);
                // Use specific error message if available
                if(e instanceof PosnetP.PrinterErrorException) {
                    // The printer's own error code is included so the message shown to the user
                    // identifies the failure.
                    errorMessage = "Błąd drukarki: " + ((PosnetP.PrinterErrorException) e).getErrorCode() + " - " + e.getMessage();
                } else { // CRC Mismatch
                    errorMessage = "Błąd komunikacji (CRC). Spróbuj ponownie.";
                }
                // After a printer error or a CRC mismatch the link is dropped, so the next attempt
                // reconnects from scratch.
                isPrinterConnected = false; // Assume connection needs reset on protocol error
                if(posnetP != null) posnetP.disconnect();
                return false;

            } catch (IOException | SecurityException e) {
                Log.e(TAG, "PrintReportTask Error: Connection/Permission failed", e);
                errorMessage = "Błąd połączenia/uprawnień: " + e.getMessage();
                isPrinterConnected = false;
                if(posnetP != null) posnetP.disconnect();
                // On API 31 and above a SecurityException leads to a fresh permission request. On
                // older levels the message is replaced, which sends it to onPostExecute's general
                // toast branch.
                if (e instanceof SecurityException && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    runOnUiThread(RaportKierowcyActivity.this::requestBluetoothPermissions);
                } else if (e instanceof SecurityException) {
                    Log.w(TAG, "Non-Bluetooth SecurityException during print task", e);
                    errorMessage = "Błąd bezpieczeństwa podczas drukowania."; // Provide a more specific message
                }
                return false;
            } catch (Exception e) { // Catch any other unexpected exceptions
                Log.e(TAG, "PrintReportTask Error: Unexpected error", e);
                errorMessage = "Nieoczekiwany błąd wydruku: " + e.getMessage();
                isPrinterConnected = false;
                if(posnetP != null) posnetP.disconnect();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Progress texts come from publishProgress and are shown only while the dialog is
            // still visible.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (progressDialog != null && progressDialog.isShowing()) {
                // The dismiss is guarded because the activity window may already be gone when the
                // task finishes, in which case dismissing throws IllegalArgumentException.
                try { progressDialog.dismiss(); } catch (IllegalArgumentException e) { Log.w(TAG, "Error dismissing progress dialog: " + e.getMessage()); }
            }
            if (success) {
                Toast.makeText(mContext, "Drukowanie raportu zakończone.", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "Report print successful.");
                // The link is closed even after success, so each print connects anew.
                if(posnetP != null && isPrinterConnected) {
                    posnetP.disconnect();
                    isPrinterConnected = false;
                    Log.i(TAG, "Printer disconnected post-successful print.");
                }
            } else {
                String msg = (errorMessage != null) ? errorMessage : "Nie udało się wydrukować raportu.";
                // No toast when Bluetooth was off, since the enable request was already shown. A
                // connection or permission error is toasted unless its text contains
                // "SecurityException". Every other failure, including the replaced security
                // message, is toasted.
                if(errorMessage != null && (errorMessage.equals("Bluetooth jest wyłączony."))) {
                    // Ask to enable BT only - UI Request Enable already called
                } else if (errorMessage != null && errorMessage.contains("Błąd połączenia/uprawnień")) {
                    // Permission request might have been initiated if it was a security issue
                    if (!msg.contains("SecurityException")) Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                }
                Log.e(TAG, "Report print failed: " + errorMessage);
                // Failure paths in doInBackground usually clear the flag already; this covers any
                // case where it is still set.
                if(posnetP != null && isPrinterConnected) { // Ensure disconnect on failure too
                    posnetP.disconnect();
                    isPrinterConnected = false;
                    Log.i(TAG, "Printer disconnected post-failed print attempt.");
                }
            }
            // The menu is refreshed after every attempt because permissions or printer state may
            // have changed during the task.
            updatePrintMenuState(); // Refresh menu state
        }
    }

    /**
     * Caches a row's three TextViews in the row's tag so recycled rows skip repeated findViewById
     * lookups.
     */
    private static class ViewHolder { TextView tvTowar, tvWydano, tvObceLuzem; }

    /**
     * Overrides a supertype callback; location updates have no effect on the report.
     */
    @Override public void onLocationChanged(Location location) { /* Not used */ }

} // End of Activity
