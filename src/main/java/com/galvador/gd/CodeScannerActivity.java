/*
 * Lets the user build the list of codes for one operation line, loaded by zmpoguid from the local
 * database. onCreate binds the views, wires the input paths and starts the load. Every input path
 * (Done, hardware Enter, the ML Kit scanner) goes into dodajKod, which keeps kody free of blanks
 * and duplicates and redraws through odswiez. The list kody is shared by the adapter, the header
 * text and zapisz, which joins it back into the line and stores it.
 */
package com.galvador.gd;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Codes (serial numbers) for one order line, scanned with the camera or typed; a keyboard-wedge
 * scanner types the code and ends it with Enter. Save writes them, joined with ";", into the
 * line's nrseryjny, which goes to the server with the operation.
 */
public class CodeScannerActivity extends BaseActivity {

    private static final String TAG = CodeScannerActivity.class.getSimpleName();
    private static final String SEPARATOR = ";";
    String zmpoguid;
    PozycjaOperacji pozycja;
    TextView tvNazwaTowaru;
    EditText editCode;
    Button btnScan, btnZapisz;
    ListView listView;
    /**
     * Backs kodyAdapter directly, so changes here show only after notifyDataSetChanged in odswiez.
     */
    ArrayList<String> kody = new ArrayList<>();
    ArrayAdapter<String> kodyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);
        setTitle("Kody pozycji");
        // OrderActivity also passes opngguid, wyjazdGUID, kontrGUID and mode; the line's key is enough
        zmpoguid = getIntent().getStringExtra("zmpoguid");
        // The views and the adapter must exist before the listeners are set and before the load
        // callback fills them.
        initComponents();
        setListeners();
        getPozycja();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void initComponents() {
        tvNazwaTowaru = findViewById(R.id.tvNazwaTowaru);
        editCode = findViewById(R.id.editCode);
        btnScan = findViewById(R.id.btnScan);
        btnZapisz = findViewById(R.id.btnZapisz);
        listView = findViewById(R.id.listView);
        kodyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, kody);
        listView.setAdapter(kodyAdapter);
    }

    void setListeners() {
        // The keyboard's Done action and a hardware Enter (keyboard-wedge scanner) add the code
        editCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dodajKod(editCode.getText().toString());
                return true;
            }
            return false;
        });
        // Enter is consumed on both key down and key up but handled on down only, so one key press
        // adds the code once.
        editCode.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    dodajKod(editCode.getText().toString());
                }
                return true;
            }
            return false;
        });
        btnScan.setOnClickListener(view -> {
            // All formats are accepted and the scanner screen allows typing the code by hand; its
            // raw value goes through the same dodajKod path as typed codes.
            GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                    .allowManualInput()
                    .build();
            GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(this, options);
            scanner.startScan()
                    .addOnSuccessListener(barcode -> dodajKod(barcode.getRawValue()))
                    .addOnFailureListener(e -> {
                        addDeviceLog(TAG, "Skaner: " + e.getMessage());
                        Toast.makeText(this, "Skaner niedostępny, wpisz kod.", Toast.LENGTH_SHORT).show();
                    });
        });
        btnZapisz.setOnClickListener(view -> zapisz());
    }

    void getPozycja() {
        // The query runs on the io scheduler and the result lands on the main thread; an error
        // only goes to the device log, and the completion handler reports the line as not found.
        disposables.add(getDatabase().pozycjeOperacjiDao().getPozycja(zmpoguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPozycjaLoaded,
                        throwable -> BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu pozycji"),
                        () -> Toast.makeText(this, "Nie znaleziono pozycji", Toast.LENGTH_SHORT).show()));
    }

    void onPozycjaLoaded(PozycjaOperacji pozycja) {
        this.pozycja = pozycja;
        kody.clear();
        // A line without codes holds null or " "
        if (pozycja.getNrseryjny() != null) {
            // Example: stored "A; B;;A" gives A, B, A, because pieces are trimmed and blanks
            // dropped, but repeats already in the stored text are kept.
            for (String kod : pozycja.getNrseryjny().split(SEPARATOR)) {
                if (!kod.trim().isEmpty()) kody.add(kod.trim());
            }
        }
        btnZapisz.setEnabled(true);
        odswiez();
    }

    void dodajKod(String kod) {
        // The field is cleared before the empty check, so a second trigger for the same Enter
        // reads empty text and adds nothing.
        kod = kod == null ? "" : kod.trim();
        editCode.setText("");
        if (kod.isEmpty()) return;
        // A duplicate is refused with a message, and the list keeps the order in which codes were
        // entered.
        if (kody.contains(kod)) {
            Toast.makeText(this, "Kod już dodany: " + kod, Toast.LENGTH_SHORT).show();
            return;
        }
        kody.add(kod);
        odswiez();
    }

    void odswiez() {
        kodyAdapter.notifyDataSetChanged();
        if (pozycja != null) {
            // Shows the product, the line's quantity and how many codes are listed; for example, a
            // quantity of 5 with 2 codes gives "Ilość: 5, kody: 2".
            tvNazwaTowaru.setText(String.format("%s\nIlość: %d, kody: %d", pozycja.getTowar(), pozycja.getIlosc(), kody.size()));
        }
    }

    void zapisz() {
        // Codes A and B are stored as "A;B", which onPozycjaLoaded splits back into the same list;
        // the activity closes after the update.
        pozycja.setNrseryjny(String.join(SEPARATOR, kody));
        getDatabase().pozycjeOperacjiDao().update(pozycja);
        addDeviceLog(TAG, "KODY " + zmpoguid + ": " + pozycja.getNrseryjny());
        Toast.makeText(this, "Zapisano kody: " + kody.size(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
