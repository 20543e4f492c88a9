/*
 * Shows and edits the positions of one order held in the local database, keyed by the opngguid
 * passed in the intent. Loading is a chain: the order loads first, then its document type and
 * flags, then its positions. For documents with getPrzychod() 0, each position is checked against
 * stock before the save button is shown. Adding positions goes through getPozycjeMagazynowe, which
 * picks a stock query and passes the result to a picker or full-unload handler that inserts rows
 * via addZMPO and reloads. Save branches to ComplaintActivity, to a printed Operacja, or to
 * OrderSummaryActivity. orderPositions, rodzajDokumentu, flags, zamowienie, wyjazd and
 * bladMagazynu are shared across these async callbacks.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.VatItem;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.ItemViewsAdapters.CustomArrayAdapter;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Database;
import com.galvador.gd.Utils.Dialog;
import com.galvador.gd.Utils.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActivity extends BaseActivity {


    /**
     * Callback that receives a stock query result from getPozycjeMagazynowe; onPozycjeLoaded (add
     * picker) and setStanyMagazynowe (full unload) are passed as method references.
     */
    interface PozycjeMagazynoweHandler {
        void handle(List<PozycjaMagazynowa> pozycje);
    }


    private static final int RC_PERMISSION = 10;
    private static final String TAG = OrderActivity.class.getSimpleName();
    /**
     * All three come from the launching intent; opngguid keys the order and its positions in every
     * query here, and mode is compared against "newDoc", "trasa" and "detal" and forwarded to
     * every screen this one opens.
     */
    String opngguid, wyjazdGUID, mode;
    TextView nazwaKlienta;
    Database database;
    ListView positionList;
    ArrayAdapter<PozycjaOperacji> positionAdapter;
    FloatingActionButton imgOpis, btnAdd, btnClear;
    ProgressBar loading;
    Button save;
    TextView tvWydanoPrzyjeto, tvZamowiono, promoCount;
    Wyjazd wyjazd;
    Zamowienie zamowienie;
    DecimalFormat dec = new DecimalFormat("##0.##");
    /**
     * Backing list of positionAdapter; it is cleared and refilled on each reload, and click
     * handlers index into it by list position, so it must match what the list shows.
     */
    ArrayList<PozycjaOperacji> orderPositions = new ArrayList<>();
    /**
     * Set by checkStanMagazynu when any position exceeds stock or its stock lookup fails; the save
     * listener refuses to continue while it is true.
     */
    boolean bladMagazynu = false;
    RodzajDokumentu rodzajDokumentu;
    /**
     * Tokens of the document type's param2 split on ";", for example "ALLTWR;X" gives ["ALLTWR",
     * "X"]; null until getRodzajDokumentu finishes, and getPozycjeMagazynowe reads it without a
     * null check.
     */
    List<String> flags;
    /**
     * Last toast shown by showAToast, kept so the next message can cancel it instead of queueing
     * behind it.
     */
    Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitle("Zamówienie");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.redBtn)));
        Intent i = getIntent();
        opngguid = i.getStringExtra("opngguid");
        wyjazdGUID = i.getStringExtra("wyjazdGUID");
        mode = i.getStringExtra("mode");

        // mode is dereferenced directly, so the intent must always carry it; "newDoc" takes the
        // title from the newDocName extra instead of the fixed one.
        if (mode.equals("newDoc")) {
            setTitle(i.getStringExtra("newDocName"));
        }

        // Views must be bound before getOrder starts the load chain; its results are delivered on
        // the main thread, after onCreate returns, by which time the adapter and listeners set up
        // below exist.
        initComponents();
        getOrder(opngguid);
        setAdapters();
        setListeners();
    }

    @Override
    protected void onResume() {
        addDeviceLog("ORDER", "RESUME");
        addDeviceLog("ORDER OPNG", opngguid);
        // The first resume after onCreate finds the list empty and leaves loading to the getOrder
        // chain; later resumes, such as returning from the item or scanner screens, reload
        // positions and re-run the stock check.
        if (orderPositions.size() > 0) {
            addDeviceLog("ORDER", "IF");
            getOrderPositions(opngguid);
            if (rodzajDokumentu != null) {
                // Jeśli dokument jest wydaniowy to sprawdź stan magazynu w zamówionych pozycjach
                if (rodzajDokumentu.getPrzychod() == 0) {
                    checkStanMagazynu();
                } else
                    save.setVisibility(View.VISIBLE);
            } else {
                addDeviceLog("ORDER", "rodzajDokumentu == null");
                save.setVisibility(View.VISIBLE);
            }

        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Poza trybem trasy pytaj o anulowanie dokumentu
        if (!Objects.equals(mode, "trasa")) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            builderSingle.setCancelable(false);
            builderSingle.setTitle("Uwaga!");
            builderSingle.setMessage("Czy jesteś pewien, że chcesz anulować dokument?");
            builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> {
                dialog.dismiss();
            });
            builderSingle.setPositiveButton("Tak", (dialog, which) -> {
                dialog.dismiss();
                // W trybie detal usuń pozycje operacji oraz zamówienie
                if (mode.equals("detal")) {
                    for (PozycjaOperacji poz : orderPositions) {
                        getDatabase().pozycjeOperacjiDao().delete(poz);
                    }
                    getDatabase().zamowienieDao().delete(zamowienie);
                }
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
            AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();
        } else super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow and the home menu item both route through onBackPressed so they get
        // the same confirmation.
        onBackPressed();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void initComponents() {
        positionList = findViewById(R.id.productList);
        imgOpis = findViewById(R.id.btnInfo);
        nazwaKlienta = findViewById(R.id.nazwaKlienta);
        loading = findViewById(R.id.loading);
        save = findViewById(R.id.btnSave);
        btnAdd = findViewById(R.id.btnAdd);
        btnClear = findViewById(R.id.btnClear);
        // Save stays hidden until positions have loaded and, for outgoing documents, the stock
        // check has run; the promo counter stays hidden unless the order has a promo interval.
        save.setVisibility(View.GONE);
        tvWydanoPrzyjeto = findViewById(R.id.tvWydanoPrzyjeto);
        tvZamowiono = findViewById(R.id.tvZamowiono);
        promoCount = findViewById(R.id.promoCount);
        promoCount.setVisibility(View.GONE);
    }

    void getOrder(String opngguid) {
            // The order is read off the main thread and handed to onZamowienieLoaded on the main
            // thread, which continues the load chain.
            getDatabase().zamowienieDao().getZamowienie(opngguid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onZamowienieLoaded);

    }

    /**
     * Stores the order, starts the document-type lookup that in turn loads positions, and loads
     * the trip; for a 9/3 order on a trip whose starting counter licznik_s is still 0, it asks for
     * the counter reading before work continues.
     */
    void onZamowienieLoaded(Zamowienie zamowienie) {

        addDeviceLog("LOADED", "ZAMOWIENIE LOADED");
        this.zamowienie = zamowienie;
        nazwaKlienta.setText(this.zamowienie.getNazwa());
        getRodzajDokumentu(zamowienie.getRodzaj(), zamowienie.getPodrodzaj());
        addDeviceLog("ORDER", "ZAMOWIENIE: " + zamowienie.getOpngguid() + " / " + zamowienie.getOpngguid());
        getDatabase().wyjazdDao().getWyjazd(wyjazdGUID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(wyjazd -> {
            this.wyjazd = wyjazd;
            if (wyjazd.getLicznik_s() == 0 && zamowienie.getRodzaj() == 9
                    && zamowienie.getPodrodzaj() == 3) {
                showStanLicznikaAlert(wyjazdGUID, zamowienie);

                }
        }, throwable -> BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu wyjazdu"));

    }

    void getRodzajDokumentu(int rodzaj, int podrodzaj) {
        addDeviceLog("ORDER", "GET RODZAJ DOKUMENTU: " + rodzaj + " / " + podrodzaj);
        // A missing type is replaced by a sentinel with rodzaj -1 via defaultIfEmpty; there is no
        // observeOn here, so the callback runs on an io thread and every UI change inside goes
        // through runOnUiThread.
        getDatabase().rodzajDokumentuDao()
                .getRodzaj(rodzaj, podrodzaj).defaultIfEmpty(new RodzajDokumentu
                        (-1,0,"Błąd",0,0,0,
                                "","","","",""))
                .subscribeOn(Schedulers.io())
                .subscribe(rod -> {
                    addDeviceLog("ORDER", "SET RODZAJ: " + rodzaj + " / " + podrodzaj);
                    // On the sentinel, flags and rodzajDokumentu are still set, to an empty list
                    // and the sentinel, so code reading them later does not meet null, and the
                    // user is sent back to MainActivity.
                    if (rod.getRodzaj() == -1) {
                        addDeviceLog("ORDER", "Błąd przy pobieraniu rodzaju dokumentu");
                        flags = new ArrayList<>();
                        rodzajDokumentu = rod;
                        runOnUiThread(() -> showAToast("Nie znaleziono rodzaju dokumentu " + rodzaj + " / " + podrodzaj));
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        return;
                    }

                    rodzajDokumentu = rod;
                    flags = Arrays.stream(rodzajDokumentu.getParam2().split(";")).collect(Collectors.toList());
                    addDeviceLog("ORDER", "RODZAJ DOKUMENTU: "+new Gson().toJson(rod));
                    addDeviceLog("ORDER", "RODZAJ DOKUMENTU FLAGS: "+new Gson().toJson(flags));
                    // When getPrzychod() is 1, the quantity header reads "Przyjęto" and the
                    // ordered-quantity header is blanked, matching the blank ordered column drawn
                    // in setAdapters.
                    if (rodzajDokumentu.getPrzychod() == 1) {
                        runOnUiThread(() -> {
                            tvWydanoPrzyjeto.setText("Przyjęto");
                            tvZamowiono.setText("");
                        });
                    }
                    addDeviceLog("ORDER", "GET ORDER POSITIONS");

                    // Positions are loaded only after the type is known, because
                    // onPozycjeZamowieniaLoaded and the row views read rodzajDokumentu.
                    getOrderPositions(opngguid);

                    runOnUiThread(() -> updateUIBasedOnDocumentType(rodzajDokumentu));
                }, throwable -> {
                    addDeviceLog("ORDER", "Błąd przy pobieraniu rodzaju dokumentu");
                });
    }

    // Przycisk rozładunku widoczny tylko dla dokumentu 9/4
        private void updateUIBasedOnDocumentType(RodzajDokumentu rodzajDokumentu) {
        if (rodzajDokumentu != null && rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 4) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.GONE);
        }
    }


    /**
     * Starts two independent queries: deletePromocja, whose callback reloads positions itself, and
     * a direct position load. Both end in onPozycjeZamowieniaLoaded, which replaces the list, so
     * the list shown comes from whichever finishes last.
     */
    void getOrderPositions(String opngguid) {
        addDeviceLog("ORDER", "GET ORDER POSITIONS: " + opngguid);
        getDatabase().pozycjeOperacjiDao().deletePromocja(opngguid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPromocjaDeleted);
        getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPozycjeZamowieniaLoaded
        );

    }

    /**
     * promo is the number of promotion rows deletePromocja removed; only when it removed some are
     * the remaining positions recalculated and saved before they are displayed.
     */
    void onPromocjaDeleted(int promo) {
        if (promo > 0) {
            BaseActivity.addDeviceLog("Order PROMO", "USUNIETO STARA PROMOCJE");
            getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(pozycje -> {
                for (PozycjaOperacji poz : pozycje) {
                    // After old promotion rows are removed, each remaining position has its values
                    // rebuilt from quantity and price and its promo bottle count reset to 0, then
                    // it is written back. For example, ilosc 3 at cena 12.5 gives wartosc 37.5.
                    // The price is gross, so the gross value equals wartosc.
                    poz.setWartosc(Tools.round(poz.getIlosc() * poz.getCena(), 2));
                    poz.setWartbrt(poz.getWartosc());
                    poz.setWartvat(Tools.calcTaxFromGross(poz.getWartbrt(), poz.getStawkaVAT()));
                    poz.setButlePromocyjne(0);
                    getDatabase().pozycjeOperacjiDao().update(poz);
                }
                onPozycjeZamowieniaLoaded(pozycje);
            });
        } else {
            BaseActivity.addDeviceLog("Order PROMO", "BRAK WCZESNIEJSZYCH PROMOCJI");
            getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPozycjeZamowieniaLoaded);

        }

    }

    /**
     * Because ArrayAdapter keeps the list it was built with, positionAdapter.clear() empties
     * orderPositions itself; the new rows are then added to that same list, and
     * notifyDataSetChanged redraws it.
     */
    void onPozycjeZamowieniaLoaded(List<PozycjaOperacji> pozycje) {
        addDeviceLog("ORDER", "POZYCJE ZAMOWIENIA: "+new Gson().toJson(pozycje));
        orderPositions.clear();
        addDeviceLog("LOADED", "POZYCJE ZAMOWIENIA LOADED");
        positionAdapter.clear();
        orderPositions.addAll(pozycje);
        positionAdapter.notifyDataSetChanged();
        // rodzajDokumentu must already be set here; only documents with getPrzychod() 0 go through
        // the stock check, and the others show save at once.
        if (rodzajDokumentu.getPrzychod() == 0) {
            checkStanMagazynu();
        } else
            save.setVisibility(View.VISIBLE);

        // Total quantity across all positions feeds the promo countdown and is recalculated on
        // every reload.
        int sumZreal = 0;
        for (PozycjaOperacji pozycjaOperacji : orderPositions) {
            sumZreal = sumZreal + pozycjaOperacji.getIlosc();
        }
        // The interval check avoids an integer modulo by zero. With interval 10, prom_dsb 7 and
        // total 5: (7 + 5) % 10 = 2, so 10 - 2 = 8 more items to go. An exact multiple gives 0 and
        // shows the full interval, never 0.
        if (zamowienie.getProm_interval() != 0) {
            int toPromo = zamowienie.getProm_interval() - ((zamowienie.getProm_dsb() + sumZreal) %
                    zamowienie.getProm_interval());
            promoCount.setText("Promocja za " + toPromo + " szt.");
            promoCount.setVisibility(View.VISIBLE);
        } else promoCount.setVisibility(View.GONE);
    }

    /**
     * Parses the counter from the dialog, accepting a comma as the decimal separator: "12345,6"
     * becomes 12345.6 and is rounded up to 12346. The dialog is hidden while the request runs and
     * shown again on any error path, so the user can retry or go back.
     */
    void sendStanLicznika(String editText, String wyjazdGUID,
                          AlertDialog alertDialog, Zamowienie zamowienie) {
        try {
            alertDialog.hide();
            String editText1 = editText.replace(",", ".");
            double licznik = Double.parseDouble(editText1);
            int licznikInt = (int) Math.ceil(licznik);
            // The value is set on the cached trip before the request; it is written to the
            // database only on a response with a body, and reset to 0 on failure.
            wyjazd.setLicznik_s(licznikInt);
            addDeviceLog("WERSJA APLIKACJI: ", "2.77");
            if (licznik > 0.0) {
                        // HTTP request wyślij stan licznika

                    rest.getStart(Constants.AUTHORIZATION, "toookeeen", getSession(this),
                                    wyjazdGUID, licznikInt, getGpsPos().getLat(),
                                    getGpsPos().getLon())
                            .enqueue(new Callback<ArrayList<APIResponse>>() {
                                @Override
                                public void onResponse(Call<ArrayList<APIResponse>> call,
                                                       Response<ArrayList<APIResponse>> response) {
                                    // Retrofit gives a null body for non-2xx responses, so the
                                    // else branch covers server errors; it clears the counter and
                                    // opens NewDocActivity for the trip.
                                    if (response.body() != null) {
                                        getDatabase().wyjazdDao().update(wyjazd);
                                        Toast.makeText(OrderActivity.this,
                                                        response.body().get(0).getDb_status(),
                                                        Toast.LENGTH_SHORT)
                                                .show();

                                        alertDialog.dismiss();
                                    } else {
                                        alertDialog.show();
                                        wyjazd.setLicznik_s(0);
                                        Toast.makeText(OrderActivity.this,
                                                "Błąd przy zapisie stanu licznika",
                                                Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(OrderActivity.this,
                                                NewDocActivity.class);
                                        intent.putExtra("wyjazdGUID", wyjazd.getGuid());
                                        startActivity(intent);
                                    }

                                    loading.setVisibility(View.GONE);

                                }

                                // Network or conversion failures follow the same path as an error
                                // response: the dialog reappears, the counter resets to 0 and
                                // NewDocActivity opens.
                                @Override
                                public void onFailure(Call<ArrayList<APIResponse>> call,
                                                      Throwable t) {
                                    alertDialog.show();
                                    Toast.makeText(OrderActivity.this,
                                            "Wystąpił błąd, spróbuj ponownie", Toast.LENGTH_SHORT).show();
                                    loading.setVisibility(View.GONE);
                                    wyjazd.setLicznik_s(0);
                                    Intent intent = new Intent(OrderActivity.this, NewDocActivity.class);
                                    intent.putExtra("wyjazdGUID", wyjazd.getGuid());
                                    startActivity(intent);
                                }
                            });
                } else {
                    // A parsed value of 0 or less is rejected the same way as text that cannot be
                    // parsed.
                    alertDialog.show();
                    Toast.makeText(context, "Podaj prawidłową wartość z licznika",
                            Toast.LENGTH_SHORT).show();
                }
        } catch (NumberFormatException e) {
            alertDialog.show();
            Toast.makeText(context, "Podaj prawidłową wartość z licznika",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds each row from orderPositions, reusing convertView when the list supplies one; the
     * ordered-quantity column is blank when getPrzychod() is 1, so the rows depend on
     * rodzajDokumentu being loaded.
     */
    void setAdapters() {
        positionAdapter = new ArrayAdapter<PozycjaOperacji>(this, 0, orderPositions) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, ViewGroup parent) {
                PozycjaOperacji towar = orderPositions.get(position);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.item_order, null);
                TextView tv = convertView.findViewById(R.id.tvNazwa);
                TextView tvIlZam = convertView.findViewById(R.id.tvIloscZam);
                TextView tvIl = convertView.findViewById(R.id.tvIlosc);
                tv.setText(String.format("%s", towar.getTowar()));
                tvIl.setText(String.valueOf(towar.getIlosc()));
                if (rodzajDokumentu.getPrzychod() == 1)
                    tvIlZam.setText("");
                else tvIlZam.setText(String.valueOf(towar.getIlosc_zam()));

                return convertView;
            }
        };
        positionList.setAdapter(positionAdapter);
    }

    /**
     * Modal prompt for the trip's starting counter, labelled with the vehicle registration from
     * the cached trip; "Cofnij" leaves for NewDocActivity without sending anything.
     */
    void showStanLicznikaAlert(String wyjazdGUID, Zamowienie zamowienie) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.licznik_alert, null);
        builderSingle.setView(dialogView);
        EditText editIlosc = dialogView.findViewById(R.id.editIlosc);
        editIlosc.setSelectAllOnFocus(true);
        builderSingle.setCancelable(true);
        builderSingle.setMessage("Podaj stan licznika dla " + this.wyjazd.getNrrej());
        builderSingle.setNeutralButton("Cofnij", (dialogInterface, i) -> {
            Intent intent = new Intent(this, NewDocActivity.class);
            intent.putExtra("wyjazdGUID", wyjazd.getGuid());
            startActivity(intent);
            dialogInterface.dismiss();
        });
        builderSingle.setPositiveButton("Wyślij", (dialog1, which) -> {

            // Obsługa przycisku ustawiana po wyświetleniu okna
        });
        // getButton returns the button only after show(), which is why the click handler is
        // attached afterwards.
        final AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();

        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Replacing the positive button's listener keeps the dialog from closing automatically on
        // click, so sendStanLicznika decides whether it stays open.
        button.setOnClickListener(v -> {
            sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, zamowienie);

        });
        // Pressing Done on the keyboard sends the same value as the "Wyślij" button.
        editIlosc.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, zamowienie);
                handled = true;
            }
            return handled;
        });
    }

    void setListeners() {
        imgOpis.setOnClickListener(v -> new Dialog(this, true,
                "Szczegóły", zamowienie.getNazwa() + "\n" + zamowienie.getAdres()).showDialog());
        // Both buttons load stock through the same query choice; Add opens a multi-select picker,
        // while Clear offers to add the whole remaining stock.
        btnAdd.setOnClickListener(view -> getPozycjeMagazynowe(this::onPozycjeLoaded));
        btnClear.setOnClickListener(view -> getPozycjeMagazynowe(this::setStanyMagazynowe));
        save.setOnClickListener(v -> {
            // Checks run in order: the total quantity must be above 0, then bladMagazynu must be
            // false, and only then does the document type pick the next screen.
            int sumaPrzedmiotow = orderPositions.stream().mapToInt(PozycjaOperacji::getIlosc).sum();
            BaseActivity.addDeviceLog("TEST sumaPrzedmiotow", "" + sumaPrzedmiotow);
            if (sumaPrzedmiotow <= 0)
                Toast.makeText(OrderActivity.this,
                        "Nie wydano żadnej pozycji w ilości większej od 0!",
                        Toast.LENGTH_SHORT).show();
            else if (bladMagazynu)
                Toast.makeText(context,
                        "Stan magazynu nie pozwala na zatwierdzenie operacji",
                        Toast.LENGTH_SHORT).show();
            else {
                // Jesli reklamacja, uruchom dodatkowe okno
                if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 2) {
                    // For complaint documents (9/2), every position must have a quantity of
                    // exactly 1; the first one that does not is named in a dialog, and saving
                    // stops.
                    for (PozycjaOperacji poz : orderPositions) {
                        if (poz.getIlosc() != 1) {
                            new Dialog(this,
                                    true,
                                    "Błąd ilości", "W dokumencie reklamacyjnym każda pozycja musi mieć ilość równą 1. Popraw pozycję: '" + poz.getTowar() + "'.").showDialog();
                            return;
                        }

                    }
                    Intent intent1 = new Intent(this, ComplaintActivity.class);
                    intent1.putExtra("opngguid", zamowienie.getOpngguid());
                    intent1.putExtra("wyjazdGUID", wyjazdGUID);
                    intent1.putExtra("kontrGUID", zamowienie.getKontrguid());
                    intent1.putExtra("mode", mode);
                    startActivity(intent1);
                } else
                    if (zamowienie.getRodzajzm() == 91){
                        getDatabase().wyjazdDao().getWyjazd(wyjazdGUID).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(wyjazd -> {
                            this.wyjazd = wyjazd;
                            // The issue and due dates are today's date as yyyy-MM-dd; the VAT and
                            // payment lists start empty, and the current positions are passed as
                            // the operation's items.
                            String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                            Log.i("RODZAJ", ""+rodzajDokumentu.getRodzaj());
                            ArrayList<VatItem> vatTable = new ArrayList<>();
                            ArrayList<Zaplata> zaplaty = new ArrayList<>();
                            Operacja newOp = new Operacja(zamowienie.getOpngguid(), 9,9,date,date,
                                    zamowienie.getTerminPlatnosci(), zamowienie.getSposobPlatnosci(), "",
                                    0,
                                    zamowienie.getKontrguid(), wyjazdGUID, " ", 0,
                                    vatTable, orderPositions, zaplaty, 0,
                                    0d, 0);
                            getDatabase().operacjaDao().insert(newOp);
                            addDeviceLog("DODAJE OPERACJE DO BAZY: ", zamowienie.getOpngguid());
                            // The order is marked with status 8 after the operation row is
                            // written, then the operation is read back by opngguid so
                            // PrintActivity receives its stored GUID.
                            zamowienie.setStatus(8);
                            getDatabase().zamowienieDao().update(zamowienie);
                            getDatabase().operacjaDao().update(newOp);
                            getDatabase().operacjaDao().getOperacja(opngguid)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(op -> {
                                        BaseActivity.addDeviceLog("LOC", "PRINT IT");
                                        Operacja operacja = op;
                                        Log.i("TEST1", new Gson().toJson(op));
                                        Intent intent5 = new Intent(this,
                                                PrintActivity.class);
                                        intent5.putExtra("operGUID",
                                                operacja.getGuid());
                                        intent5.putExtra("mode",
                                                mode);
                                        startActivity(intent5);
                                        Log.i("TEST2", "xx");
                                    });
                        }, throwable -> BaseActivity.addDeviceLog("BAZA", "Bład przy pobieraniu wyjazdu"));

                    } else {
                        // All other document types continue to OrderSummaryActivity with the same
                        // identifiers plus the contractor GUID.
                        Intent intent = new Intent(this, OrderSummaryActivity.class);
                        intent.putExtra("opngguid", zamowienie.getOpngguid());
                        intent.putExtra("wyjazdGUID", wyjazdGUID);
                        intent.putExtra("kontrGUID", zamowienie.getKontrguid());
                        intent.putExtra("mode", mode);
                        startActivity(intent);
                    }
            }
        });

        // A tap shows the product name and opens ItemActivity for that position, identified by its
        // zmpoguid and opngguid.
        positionList.setOnItemClickListener((parent, view, position, id) -> {
            Toast.makeText(this, orderPositions.get(position).getTowar(), Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, ItemActivity.class);
            intent.putExtra("zmpoguid", orderPositions.get(position).getZmpoguid());
            intent.putExtra("opngguid", orderPositions.get(position).getOpngguid());
            intent.putExtra("wyjazdGUID", wyjazdGUID);
            intent.putExtra("kontrGUID", zamowienie.getKontrguid());
            intent.putExtra("mode", mode);
            startActivity(intent);
        });

        positionList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dla reklamacji wybór powodu, w pozostałych przypadkach skaner kodów
                if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 2) {
                    Toast.makeText(OrderActivity.this, "Określ powód reklamacji",
                            Toast.LENGTH_SHORT).show();
                    showPowodyReklamacji(orderPositions.get(i));
                } else {
                    Intent intent = new Intent(OrderActivity.this, CodeScannerActivity.class);
                    intent.putExtra("zmpoguid", orderPositions.get(i).getZmpoguid());
                    intent.putExtra("opngguid", orderPositions.get(i).getOpngguid());
                    intent.putExtra("wyjazdGUID", wyjazdGUID);
                    intent.putExtra("kontrGUID", zamowienie.getKontrguid());
                    intent.putExtra("mode", mode);
                    startActivity(intent);
                }
                // Returning true consumes the long press, so the tap handler does not also open
                // ItemActivity.
                return true;
            }
        });
    }

    /**
     * Resets the error flag and shows save first, then starts one async stock lookup per position;
     * any lookup can hide save again later, so save may be visible briefly before all lookups
     * finish.
     */
    void checkStanMagazynu() {
        bladMagazynu = false;
        save.setVisibility(View.VISIBLE);
        for (PozycjaOperacji pozycja : orderPositions
        ) {
            // Promotion rows have no stock entry and are not checked.
            if(!Objects.equals(pozycja.getIdntowr(), "PROMOCJA")) {
            getDatabase().pozycjeMagazynowaDao().getPozycja(pozycja.getIdntowr()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pz -> {
                                // Available stock is MM + BO + received - issued, clamped at 0.
                                // For example, 5 + 2 + 1 - 10 = -2 becomes 0, so ordering even 1
                                // fails. Rows whose stock item has usluga 1 are never limited.
                                int stan = pz.getIloscMM() + pz.getIloscBO() + pz.getIlosc_p() - pz.getIlosc_r();

                                if (stan < 0) {
                                    stan = 0;
                                }
                                BaseActivity.addDeviceLog("STAN: ", String.valueOf(stan));
                                if (pz.getUsluga() != 1 && pozycja.getIlosc() > stan) {
                                    BaseActivity.addDeviceLog("STAN: ", pozycja.getIdntowr()+"Brak na magazynie");
                                    // Jeśli brak magazynu
                                    bladMagazynu = true;
                                    save.setVisibility(View.GONE);
                                    showAToast("Stan magazynu nie pozwala na zatwierdzenie operacji, err1");
                                } else BaseActivity.addDeviceLog("STAN: ", "Dostepna na magazynie");
                            }
                            , throwable -> {
                                bladMagazynu = true;
                                showAToast(
                                        "Stan magazynu nie pozwala na zatwierdzenie operacji, err2");
                                save.setVisibility(View.GONE);
                            }
                    );
            }
        }
    }

    /**
     * Cancelling the previous toast keeps several stock errors from stacking into a long queue of
     * messages.
     */
    public void showAToast(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Loads every complaint reason off the main thread and posts the dialog to the main looper
     * through a Handler, since this chain has no observeOn.
     */
    void showPowodyReklamacji(PozycjaOperacji pozycjaOperacji) {
        getDatabase().powodReklamacjiDao().getAll().subscribeOn(Schedulers.io())
                .subscribe(powody -> {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(() -> {
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                        View dialogView = getLayoutInflater().inflate(R.layout.lv_dialog, null);
                        builderSingle.setView(dialogView);
                        builderSingle.setTitle("Wybierz powód reklamacji");
                        builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        final AlertDialog alertDialog = builderSingle.create();
                        ListView lv = dialogView.findViewById(R.id.list);
                        ArrayAdapter<PowodReklamacji> dialogAdapter = new ArrayAdapter<PowodReklamacji>(this, 0,
                                powody) {
                            @NonNull
                            @Override
                            public View getView(int position, @Nullable View convertView,
                                                ViewGroup parent) {
                                PowodReklamacji powodReklamacji = powody.get(position);
                                if (convertView == null)
                                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                TextView tv = convertView.findViewById(R.id.tvNazwa);
                                TextView tvIlosc = convertView.findViewById(R.id.tvIlosc);
                                tvIlosc.setVisibility(View.GONE);
                                tv.setText(String.format("%s\n", powodReklamacji.getValuex()));
                                return convertView;
                            }
                        };
                        lv.setOnItemClickListener((adapterView,
                                                   view, i, l) -> {
                            // The chosen reason's key is stored on the position and written to the
                            // database at once; the dialog is then hidden.
                            pozycjaOperacji.setPowod_rekl(dialogAdapter.getItem(i).getKlucz());
                            getDatabase().pozycjeOperacjiDao().update(pozycjaOperacji);
                            alertDialog.hide();
                        });
                        lv.setAdapter(dialogAdapter);
                        alertDialog.show();
                    });
                });
    }

    /**
     * Picks the stock query by precedence: the ALLTWR flag wins first, then types 9/7 and 9/8 get
     * available bottles, then 9/4 gets the unload list, and otherwise the selected trip's
     * poziom_upr decides. Values 0 and 1 use the general query, and any other value uses the shop
     * query. flags and rodzajDokumentu must be loaded.
     */
    public void getPozycjeMagazynowe(PozycjeMagazynoweHandler handler) {
        if (flags.contains("ALLTWR")) {
            getDatabase().pozycjeMagazynowaDao().getOferta()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handler::handle);
        }
        // Dostępne butle
        else if ((rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 7)
                || (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 8))
            getDatabase().pozycjeMagazynowaDao().getDostepneButle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handler::handle);
                // Oferta Rozładunek
        else if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 4) {
            getDatabase().pozycjeMagazynowaDao().getRozladunek()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handler::handle);
        }
        else {
            if (getWybranyWyjazd().getPoziom_upr() == 0 || getWybranyWyjazd().getPoziom_upr() == 1)
                getDatabase().pozycjeMagazynowaDao().getDostepnePozycje()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(handler::handle);
            else {
                // Magazyn dla sklepów
                getDatabase().pozycjeMagazynowaDao().getDostepnePozycjeSklepy()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(handler::handle);
            }
        }
    }

    /**
     * Adds one position for a stock item unless a position with the same idntowr is already in
     * orderPositions, which only shows a toast. Prices and values start at 0, and the VAT symbol
     * and rate come from the item's VAT lookup.
     */
    void addZMPO(PozycjaMagazynowa pozycjaMagazynowa, int ilosc) {
        Optional<PozycjaOperacji> istniejaca = orderPositions.stream().filter(e -> Objects
                .equals(e.getIdntowr(), pozycjaMagazynowa.getIdntowr())).findAny();
        if (istniejaca.isPresent()) {
            Toast.makeText(context, "Pozycja jest już na liście..."
                    + pozycjaMagazynowa.getSymbol(), Toast.LENGTH_SHORT).show();
        } else {
            // "GD" plus the UUID without hyphens gives a 34-character id, used for several of the
            // new row's identifier fields.
            String newGUID = "GD" + UUID.randomUUID().toString().replace("-", "");
            getDatabase().stawkiVatDao()
                    .getStawka(pozycjaMagazynowa.getVat())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stawkaVat -> {
                        getDatabase().pozycjeOperacjiDao().insert(new PozycjaOperacji(newGUID,
                                newGUID, pozycjaMagazynowa.getIdntowr(),
                                pozycjaMagazynowa.getNazwa(), zamowienie.getOpngguid(), ilosc,
                                0, 0,
                                0, 0.0, 0.0,
                                0.0, 0.0, 0.0,
                                pozycjaMagazynowa.getVat(), stawkaVat.getValue(), "",
                                zamowienie.getRodzaj()
                                , zamowienie.getPodrodzaj(), 0,
                                0.0, LocalDateTime.now().toString(),
                                0, 0, 0, " ", 0, pozycjaMagazynowa.getGaz_luzem(),
                                newGUID, ""));
                        BaseActivity.addDeviceLog("DODANO POZYCJE",
                                "POZYCJE OPERACJI (R: " + zamowienie.getRodzaj() + " P: "
                                        + zamowienie.getPodrodzaj() + ", zmpo/oppo: "
                                        + newGUID + ")");
                        // Every successful insert triggers its own reload, so adding several items
                        // reloads the list once per item in addition to any reload the caller
                        // starts.
                        getOrderPositions(opngguid);
                    }, throwable -> {
                        // A failed VAT-rate lookup aborts the insert and shows the stock message.
                        Toast.makeText(context, "Brak pozycji na magazynie",
                                Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    });
        }
    }

    /**
     * Offers to add every stock item returned by the unload query. On confirm, each item is added
     * with its full computed stock (MM + BO + received - issued) as the quantity.
     */
    void setStanyMagazynowe(List<PozycjaMagazynowa> pozycje) {
        addDeviceLog("LOADED", "Pozycje LOADED set stany");
        Log.i(TAG, "ustaw stany magazynowe");

        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setCancelable(true);
        optionsDialog.setTitle("Dokonaj całkowitego rozładunku");
        optionsDialog.setPositiveButton("Dodaj cały stan", ((dialogInterface, i) -> {
            // The order row is inserted before its positions are added, as onPozycjeLoaded also
            // does.
            getDatabase().zamowienieDao().insert(zamowienie);

            for (int j = 0; j < pozycje.size(); j++) {

                    PozycjaMagazynowa pz = pozycje.get(j);
                    int stan = pz.getIloscMM() + pz
                            .getIloscBO() + pz.getIlosc_p() - pz.getIlosc_r();
                    addZMPO(pz, stan);

            }
            getOrderPositions(opngguid);
        }));
        loading.setVisibility(View.GONE);
        optionsDialog.show();
    }

    /**
     * Labels each stock item for the picker: the name alone when it already contains the symbol,
     * otherwise "symbol name". With symbol "B11", the name "Butla B11" stays as is, while "Propan"
     * becomes "B11 Propan". Labels keep the order of pozycje, so list positions index straight
     * into it.
     */
    void onPozycjeLoaded(List<PozycjaMagazynowa> pozycje) {
        addDeviceLog("LOADED", "Pozycje LOADED");
        ArrayList<String> dostepneTowary = new ArrayList<>();
        for (PozycjaMagazynowa towar : pozycje) {
            String symbol = towar.getSymbol();
            String nazwa = towar.getNazwa();

            if (nazwa.contains(symbol)) {
                dostepneTowary.add(nazwa);
            } else {
                dostepneTowary.add(symbol + " " + nazwa);
            }
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.custom_list_item, dostepneTowary, pozycje);
        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setCancelable(true);
        optionsDialog.setAdapter(adapter, null);
        // Nothing happens unless at least one entry is checked; each checked entry is added with
        // quantity 0, and the user sets quantities afterwards.
        optionsDialog.setPositiveButton("Dodaj", ((dialogInterface, i) -> {
            android.app.AlertDialog alertDialog = (android.app.AlertDialog) dialogInterface;
            ListView listView = alertDialog.getListView();
            SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
            boolean anyChecked = false;

            if (checkedPositions != null) {
                for (int j = 0; j < checkedPositions.size(); j++) {
                    if (checkedPositions.valueAt(j)) {
                        anyChecked = true;
                        break;
                    }
                }
            }

            if (anyChecked) {
                getDatabase().zamowienieDao().insert(zamowienie);

                for (int j = 0; j < checkedPositions.size(); j++) {
                    if (checkedPositions.valueAt(j)) {
                        int position = checkedPositions.keyAt(j);

                        addZMPO(pozycje.get(position), 0);

                    }
                }
                getOrderPositions(opngguid);
            } else {
                Toast.makeText(context, "Nie wybrano żadnego towaru!",
                        Toast.LENGTH_SHORT).show();
            }
        }));
        loading.setVisibility(View.GONE);
        android.app.AlertDialog dialog = optionsDialog.create();
        // Multiple-choice mode is set on the created dialog's list before show(), so
        // getCheckedItemPositions reports every ticked entry.
        dialog.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dialog.show();
    }

    /**
     * Location updates are only logged on this screen.
     */
    @Override
    public void onLocationChanged(Location location) {
        BaseActivity.addDeviceLog("LOCATION CHANGED", "ORDER DONT DO ANYTHING");
    }

    /**
     * This override only logs, so no network broadcast receiver is registered from this screen.
     */
    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        BaseActivity.addDeviceLog("NETWORK CHANGED", "ORDER DONT DO ANYTHING");
    }
}
