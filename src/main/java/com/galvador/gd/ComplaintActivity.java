/*
 * Lets the user fill in complaint data for each line of one order before it goes to the order
 * summary. The screen needs the opngguid extra and closes at once without it. It loads the order's
 * lines and the complaint reasons together from the local database off the main thread, then
 * builds a ComplaintAdapter over both lists. On save it requires every line to have a non-blank
 * nrseryjny, writes each line back and opens OrderSummaryActivity with the same four extras.
 */
package com.galvador.gd;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.ItemViewsAdapters.ComplaintAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ComplaintActivity extends BaseActivity {

    private ListView complaintListView;
    private Button btnSaveAll;
    private ProgressBar loading;

    private ComplaintAdapter adapter;
    /**
     * This list is handed to ComplaintAdapter and later validated and saved, so any changes the
     * adapter makes to these objects are what get written.
     */
    private List<PozycjaOperacji> pozycjeDoReklamacji = new ArrayList<>();
    private List<PowodReklamacji> powodyReklamacji = new ArrayList<>();

    private String opngguid, wyjazdGUID, kontrGUID, mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("Uzupełnij Dane Reklamacji");

        opngguid = getIntent().getStringExtra("opngguid");
        wyjazdGUID = getIntent().getStringExtra("wyjazdGUID");
        kontrGUID = getIntent().getStringExtra("kontrGUID");
        mode = getIntent().getStringExtra("mode");

        // The order GUID keys the line query and the summary screen, so a null or empty value ends
        // the activity before any loading.
        if (opngguid == null || opngguid.isEmpty()) {
            Toast.makeText(this, "Błąd: Brak identyfikatora operacji!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        initComponents();
        setListeners();
        loadData();
    }

    private void initComponents() {
        complaintListView = findViewById(R.id.complaintListView);
        btnSaveAll = findViewById(R.id.btnSaveAllComplaints);
        loading = findViewById(R.id.loading);
    }

    private void setListeners() {
        btnSaveAll.setOnClickListener(v -> saveAllData());
    }

    private void loadData() {
        loading.setVisibility(View.VISIBLE);

        Observable<List<PozycjaOperacji>> positionsObservable = getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid).toObservable();
        Observable<List<PowodReklamacji>> reasonsObservable = getDatabase().powodReklamacjiDao().getAll().toObservable();

        // zip waits until both lists are available and passes them to the combiner together, so
        // the adapter is never built with only one of them.
        Observable.zip(positionsObservable, reasonsObservable, (positions, reasons) -> {
                    pozycjeDoReklamacji.clear();
                    pozycjeDoReklamacji.addAll(positions);
                    powodyReklamacji.clear();
                    powodyReklamacji.addAll(reasons);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> {
                            loading.setVisibility(View.GONE);
                            setupAdapter();
                        },
                        throwable -> {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(this, "Błąd wczytywania danych: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                        }
                );
    }

    private void setupAdapter() {
        // If either list is empty, only a toast appears and no adapter is set, but the save button
        // still works on whatever lines were loaded.
        if (pozycjeDoReklamacji.isEmpty() || powodyReklamacji.isEmpty()) {
            Toast.makeText(this, "Brak pozycji do reklamacji lub brak zdefiniowanych powodów.", Toast.LENGTH_SHORT).show();
            return;
        }

        adapter = new ComplaintAdapter(this, pozycjeDoReklamacji, powodyReklamacji);
        complaintListView.setAdapter(adapter);
    }

    private void saveAllData() {
        // Walidacja
        for (PozycjaOperacji poz : pozycjeDoReklamacji) {
            // Validation stops at the first line with a null or whitespace-only nrseryjny, names
            // its product, and saves nothing.
            if (poz.getNrseryjny() == null || poz.getNrseryjny().trim().isEmpty()) {
                Toast.makeText(this, "Uzupełnij numer reklamacji dla towaru: " + poz.getTowar(), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Zapis
        for (PozycjaOperacji poz : pozycjeDoReklamacji) {
            // Each line is updated one at a time, and the summary opens only after all updates.
            getDatabase().pozycjeOperacjiDao().update(poz);
        }

        // The summary receives the same extras this screen was started with, so it opens the same
        // order in the same mode.
        Intent intent = new Intent(this, OrderSummaryActivity.class);
        intent.putExtra("opngguid", opngguid);
        intent.putExtra("wyjazdGUID", wyjazdGUID);
        intent.putExtra("kontrGUID", kontrGUID);
        intent.putExtra("mode", mode);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
