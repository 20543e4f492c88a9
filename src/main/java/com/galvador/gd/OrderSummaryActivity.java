/*
 * Shows one order from the database before it is confirmed and lets the user set the payment
 * option, document type, notes and NIP, then turns the order into an Operacja record. Loading is a
 * chain of asynchronous database reads. The Wyjazd named in the intent is read first, then the
 * Zamowienie. From there the document type, the positions and the total are requested without
 * waiting for each other, and the positions step goes on to add Butla rows and a Promocja discount
 * row. Most results are handled on the main thread, where callbacks fill shared fields such as
 * zamowienie, rodzajDokumentu, orderPositions and kwotaDoZaplaty for the button listeners to read.
 * Confirming re-reads the positions, recomputes their values and VAT totals, saves an Operacja and
 * opens either printing or payment, depending on the document type.
 */
package com.galvador.gd;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.SQLException;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.VatItem;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.Utils.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Behaviour depends on the intent extra mode. "detal" forces rbGotowka, shows the NIP button and
 * hides document changes, while "newDoc" changes the notes dialog title and can hide the payment
 * section.
 */
public class OrderSummaryActivity extends BaseActivity {

    ProgressBar loading;
    private RadioGroup rgPlatnosc;
    private RadioButton rbGotowka, rbPrzelew, rbKarta;
    Button btnZmienDokument, btnZatwierdz, btnUwagi, btnNip;
    /**
     * Document type of the current order. It is set by checkRodzaj and createPromocja and read on
     * confirm, both for the NIP check and for kasa, which chooses between printing and payment.
     */
    RodzajDokumentu rodzajDokumentu;
    /**
     * Positions of the order as last read from the database. The list is replaced on load and on
     * confirm, and the Promocja row is appended to it.
     */
    ArrayList<PozycjaOperacji> orderPositions;
    Zamowienie zamowienie;
    TextView tvInne, tvKwota, tvTerminPlatnosci, tvRodzajDokumentu, tvDoZaplaty;
    /**
     * Compared against "detal" and "newDoc" with equals, so the intent must carry this extra.
     */
    String mode;
    String opngguid, wyjazdGUID;
    DecimalFormat dec = new DecimalFormat("##0.##");
    Wyjazd wyjazd;
    /**
     * Passed to the Operacja on confirm. It stays a single space unless it is saved through the
     * notes dialog on this screen.
     */
    String uwagi = " ";
    /**
     * Parsed by getKwota, lowered by createPromocja when promotional butla are applied, and
     * checked against 450 by the NIP button. It becomes 0 after an unparsable total.
     */
    Float kwotaDoZaplaty;
    /**
     * nip holds a NIP saved through the dialog on this screen and is empty until then.
     * tempTerminPlatnosci keeps the payment term as loaded, so each payment change starts from it.
     */
    String nip = "", tempTerminPlatnosci;

    /**
     * Created here so that the load callbacks and listeners can clear and fill it before any query
     * returns.
     */
    public OrderSummaryActivity() {
        orderPositions = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        setTitle("Podsumowanie");
        addDeviceLog("OrderSummary", "CREATE");

        // Observable.just takes its three values as arguments, so the three methods run right here
        // in order: views are found, extras are read and the loading chain starts, then listeners
        // are attached. The empty subscribe only completes the call. Database results arrive later
        // on the main thread, after the listeners exist.
        Observable
                .just(initComponents(), getStaticVariables(), setListeners())
                .subscribe(r ->
                {
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Reads the Wyjazd off the main thread and loads the order only after storing it, because
     * onZamowienieLoaded reads wyjazd. On failure only a log entry is written and nothing further
     * loads.
     */
    void getWyjazd(String wyjazdGUID) {
        getDatabase().wyjazdDao().getWyjazd(wyjazdGUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        wyjazd -> {
                            this.wyjazd = wyjazd;
                            getOrder(opngguid);
                        },
                        throwable -> addDeviceLog("BAZA", "Bład przy pobieraniu wyjazdu")
                );
    }

    /**
     * Binds the view fields. It must run before anything touches them, and its true result only
     * feeds the Observable in onCreate.
     */
    boolean initComponents() {
        addDeviceLog("OrderSummary", "INIT");
        tvRodzajDokumentu = findViewById(R.id.tvRodzajDokumentu);
        tvDoZaplaty = findViewById(R.id.tvDoZaplaty);
        tvTerminPlatnosci = findViewById(R.id.tvTerminPlatnosci);
        tvInne = findViewById(R.id.tvInne);
        tvKwota = findViewById(R.id.tvKwota);
        loading = findViewById(R.id.loading);

        rgPlatnosc = findViewById(R.id.rgPlatnosc);
        rbGotowka = (RadioButton) findViewById(R.id.rbGotowka);
        rbPrzelew = (RadioButton) findViewById(R.id.rbPrzelew);
        rbKarta = (RadioButton) findViewById(R.id.rbKarta);

        btnZmienDokument = findViewById(R.id.btnZmienDokument);
        btnZatwierdz = findViewById(R.id.btnZatwierdz);
        btnUwagi = findViewById(R.id.btnUwagi);
        btnNip = findViewById(R.id.btnUstawNip);

        return true;
    }

    @SuppressLint("DefaultLocale")
    boolean getStaticVariables() {
        addDeviceLog("OrderSummary", "STATIC");

        Intent intent = getIntent();
        opngguid = intent.getStringExtra("opngguid");
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        mode = intent.getStringExtra("mode");

        addDeviceLog("OrderSummary", "WYJAZD: " + wyjazdGUID);
        addDeviceLog("OrderSummary", "OPNGGUID: " + opngguid);

        getWyjazd(wyjazdGUID);

        return true;
    }

    /**
     * Reads the Zamowienie with the given opngguid and hands it to onZamowienieLoaded on the main
     * thread; no error handler is attached.
     */
    void getOrder(String opngguid) {
        getDatabase().zamowienieDao().getZamowienie(opngguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onZamowienieLoaded);
    }

    @SuppressLint("DefaultLocale")
    void onZamowienieLoaded(Zamowienie zamowienie) {
        addDeviceLog("ORDER SUMMARY", "ZAMOWIENIE LOADED");
        this.zamowienie = zamowienie;
        checkRodzaj(zamowienie.getRodzaj(), zamowienie.getPodrodzaj());
        getOrderPositions(zamowienie.getOpngguid());


        // In "detal" mode rbGotowka is checked and rbPrzelew disabled. Otherwise sposobPlatnosci
        // picks the button: 0 is rbGotowka, 2 is rbKarta, and any other value, such as 1, is
        // rbPrzelew.
        if (mode.equals("detal")) {
            rbGotowka.setChecked(true);
            rbPrzelew.setEnabled(false);
        } else {
            switch (
                    this.zamowienie.getSposobPlatnosci()) {
                case 0:
                    rbGotowka.setChecked(true);
                    break;
                case 2:
                    rbKarta.setChecked(true);
                    break;
                default:
                    rbPrzelew.setChecked(true);
                    break;
            }
        }

        // Assigned only after the initial selection above, so on the first load the change
        // listener, which does nothing while this is null, leaves the term alone. From here on,
        // every change starts from this loaded term.
        tempTerminPlatnosci = zamowienie.getTerminPlatnosci();
        // Runs after zamowienie is stored, because getKwota reads its opngguid and writes the
        // total back to it.
        getKwota();

        tvInne.setText(String.format("Uwagi: %s %s %s", zamowienie.getUwagi(), zamowienie.getUwagi_kontrah(), zamowienie.getUwagiFV()));
        tvTerminPlatnosci.setText(String.format("%s %s", "Termin płatności: ", zamowienie.getTerminPlatnosci() == null ? "" : zamowienie.getTerminPlatnosci()));

        // rodzajzm 91 hides document change and all three payment buttons. checkRodzaj also stores
        // such orders with rodzaj 9.
        if (zamowienie.getRodzajzm() == 91) {
            btnZmienDokument.setVisibility(View.GONE);
            rbGotowka.setVisibility(View.GONE);
            rbPrzelew.setVisibility(View.GONE);
            rbKarta.setVisibility(View.GONE);
        } else {
            btnZmienDokument.setVisibility(View.VISIBLE);
            rbGotowka.setVisibility(View.VISIBLE);
            rbPrzelew.setVisibility(View.VISIBLE);
            rbKarta.setVisibility(View.VISIBLE);
        }

        Log.i("wyjazd rodzaj", String.valueOf(zamowienie.getRodzajzm()));

        // For a new document the payment group, document change and amount views are hidden unless
        // the order is rodzaj 9 with podrodzaj 7 or 8. For example, rodzaj 9 with podrodzaj 3
        // hides them.
        if (mode.equals("newDoc")) {
            if (zamowienie.getRodzaj() != 9 || (zamowienie.getPodrodzaj() != 7 && zamowienie.getPodrodzaj() != 8)) {
                rgPlatnosc.setVisibility(View.GONE);
                btnZmienDokument.setVisibility(View.GONE);
                tvDoZaplaty.setVisibility(View.GONE);
                tvKwota.setVisibility(View.GONE);
            }
        }

        getDatabase().rodzajDokumentuDao().getRodzaj(zamowienie.getRodzaj(), zamowienie.getPodrodzaj())
                .subscribeOn(Schedulers.io()).subscribe(r ->
        {
            List<String> flags = Arrays.stream(r.getParam2().split(";")).collect(Collectors.toList());
            if (flags.contains("BEZCEN")) {

            }
        });

        // Rodzaj 9 with podrodzaj 7 or 8 leaves only rbGotowka enabled.
        if (zamowienie.getRodzaj() == 9 && (zamowienie.getPodrodzaj() == 7 || zamowienie.getPodrodzaj() == 8)) {
            rbPrzelew.setEnabled(false);
            rbKarta.setEnabled(false);
        }

        // Permission level 2 leaves only rbGotowka enabled and checked. Because
        // tempTerminPlatnosci is set by now, this check fires the listener when it changes the
        // selection, and the listener moves the term to today.
        if (wyjazd.getPoziom_upr() == 2) {
            rbPrzelew.setEnabled(false);
            rbKarta.setEnabled(false);
            rbGotowka.setEnabled(true);
            rbGotowka.setChecked(true);
        }
    }

    /**
     * Reads the order total as a string, shows it, keeps it as kwotaDoZaplaty and stores it on the
     * order; for example, "123.45" gives 123.45. The text is set before parsing, so an unparsable
     * value is still shown while confirm is disabled and the total becomes 0. This runs again
     * after the Promocja row is inserted, replacing the provisional amount.
     */
    void getKwota() {
        getDatabase().pozycjeOperacjiDao().getKwotaZamowienia(zamowienie.getOpngguid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(kwota ->
                {
                    addDeviceLog("LOADED", "KWOTA LOADED");
                    try {
                        tvKwota.setText(kwota + " zł");
                        kwotaDoZaplaty = Float.parseFloat(kwota);
                        zamowienie.setKwotaAktualnegoZamowienia(Double.parseDouble(kwota));
                        getDatabase().zamowienieDao().update(zamowienie);
                    } catch (NumberFormatException e) {
                        btnZatwierdz.setEnabled(false);
                        kwotaDoZaplaty = 0.00f;
                    }
                }
                , throwable -> Toast.makeText(context, "Błąd przy podliczaniu kwoty", Toast.LENGTH_SHORT).show()
                );
    }

    /**
     * Shows the progress bar while the positions load; onPozycjeZamowieniaLoaded hides it again.
     */
    void getOrderPositions(String opngguid) {
        addDeviceLog("getOrderPositions", "getOrderPositions");
        loading.setVisibility(View.VISIBLE);
        getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPozycjeZamowieniaLoaded);
    }

    /**
     * Copies each position's zmpoguid into oppoguid and saves it. It then replaces orderPositions
     * with the loaded list and moves on to createPromocja, which relies on the list being filled.
     */
    void onPozycjeZamowieniaLoaded(List<PozycjaOperacji> pozycje) {
        addDeviceLog("onPozycjeZamowieniaLoaded", "onPozycjeZamowieniaLoaded");
        orderPositions.clear();
        loading.setVisibility(View.GONE);

        for (PozycjaOperacji poz : pozycje) {
            poz.setOppoguid(poz.getZmpoguid());
            getDatabase().pozycjeOperacjiDao().update(poz);
        }
        orderPositions.addAll(pozycje);
        createPromocja();
    }

    /**
     * Attaches every listener during onCreate, before the order has loaded, so the handlers read
     * zamowienie and the other loaded fields only when they are invoked.
     */
    boolean setListeners() {
        btnUwagi.setOnClickListener(view -> {
            // The notes dialog is prefilled from the order's notes and cannot be cancelled from
            // outside, so it closes only through its two buttons.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            final View dialogView = getLayoutInflater().inflate(R.layout.edit_notatka_alert, null);
            builderSingle.setView(dialogView);
            final EditText editNotatka = (EditText) dialogView.findViewById(R.id.editNotatka);


            if (mode.equals("newDoc")) {
                builderSingle.setTitle("Dodaj uwagi do dokumentu");
            } else {
                builderSingle.setTitle("Dodaj uwagi do zamówienia");
            }
            builderSingle.setCancelable(false);

            builderSingle.setNegativeButton(
                    "Cofnij",
                    (dialog, which) -> {
                        dialog.dismiss();
                    });


            editNotatka.setText(zamowienie.getUwagi());
            builderSingle.setPositiveButton(
                    "Zapisz",
                    (dialog, which) -> {
                        // Saving updates both the uwagi field, which goes into the Operacja on
                        // confirm, and the stored order.
                        uwagi = editNotatka.getText().toString();
                        zamowienie.setUwagi(uwagi);
                        tvInne.setText(String.format("%s %s %s", zamowienie.getUwagi(), zamowienie.getUwagi_kontrah(), zamowienie.getUwagiFV()));
                        getDatabase().zamowienieDao().update(zamowienie);
                    });


            AlertDialog alertDialog = builderSingle.create();
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            alertDialog.show();
        });


        // The NIP button is shown and enabled only in "detal" mode.
        if (mode.equals("detal")) {
            btnNip.setEnabled(true);
            btnNip.setVisibility(View.VISIBLE);

        } else {
            btnNip.setEnabled(false);
            btnNip.setVisibility(View.GONE);
        }

        btnNip.setOnClickListener(view -> {

            // With no NIP saved on this screen, a total above 450 blocks the dialog: 500 shows the
            // toast, while 450 or 300 opens it. Once a NIP has been saved here, the dialog opens
            // at any total, so the NIP can be changed or cleared.
            if (kwotaDoZaplaty > 450 && nip.isEmpty()) {
                Toast.makeText(this, "Maksymalna kwota paragonu z NIP to 450 zł", Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                final View dialogView = getLayoutInflater().inflate(R.layout.edit_nip_alert, null);
                builderSingle.setView(dialogView);
                final EditText editNIP = (EditText) dialogView.findViewById(R.id.editNIP);

                builderSingle.setTitle("Ustaw NIP");
                builderSingle.setCancelable(false);

                builderSingle.setNegativeButton(
                        "Cofnij",
                        (dialog, which) -> {
                            dialog.dismiss();
                        });


                editNIP.setText(zamowienie.getNip());

                builderSingle.setPositiveButton(
                        "Zapisz",
                        (dialog, which) -> {
                            // Only digits are kept, so "123-456-78-90" is stored as "1234567890".
                            // Input without digits stores an empty NIP.
                            nip = editNIP.getText().toString().replaceAll("\\D", "");
                            zamowienie.setNip(nip);
                            getDatabase().zamowienieDao().update(zamowienie);
                        });


                AlertDialog alertDialog = builderSingle.create();
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                alertDialog.show();
            }
        });


        // Confirm re-reads the positions instead of using the list in memory, recomputes their
        // values and builds a per-rate VAT table. It writes the positions back, and only after
        // that write reports checks the NIP rule and creates the Operacja.
        btnZatwierdz.setOnClickListener(v -> {
            ArrayList<VatItem> vatTable = new ArrayList<>();
            ArrayList<Zaplata> zaplaty = new ArrayList<>();
            addDeviceLog("Zatwierdz", opngguid);

            getDatabase().pozycjeOperacjiDao().getPozycjeDlaZamowienia(opngguid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pozycje -> {
                        orderPositions.clear();
                        orderPositions.addAll(pozycje);
                        if (!orderPositions.isEmpty()) {

                            for (PozycjaOperacji pozycja : orderPositions) {
                                // Value is quantity times cenabrt rounded to 2 places, for example
                                // 3 × 10.50 = 31.50. When gaz_luzem is 1, it is replaced by cena
                                // times ilosc_L_do_przeliczen.
                                pozycja.setWartosc(Tools.round((pozycja.getIlosc() * pozycja.getCenabrt()), 2));
                                pozycja.setWartbrt(Tools.round((pozycja.getIlosc() * pozycja.getCenabrt()), 2));
                                if (pozycja.getGaz_luzem() == 1) {
                                    pozycja.setWartosc(Tools.round(pozycja.getCena() * pozycja.getIlosc_L_do_przeliczen(), 2));
                                    pozycja.setWartbrt(Tools.round(pozycja.getCena() * pozycja.getIlosc_L_do_przeliczen(), 2));
                                }
                                // VAT is taken out of the gross value at the position's rate. A
                                // null or empty serial number is replaced by a single space.
                                pozycja.setWartvat(Tools.calcTaxFromGross(pozycja.getWartosc(), pozycja.getStawkaVAT()));
                                if (pozycja.getNrseryjny() == null || pozycja.getNrseryjny().isEmpty()) {
                                    pozycja.setNrseryjny(" ");
                                }

                                // Positions sharing an idnvat are summed into one VatItem. Values
                                // 31.50 and 10.00 with the same idnvat give one entry of 41.50,
                                // and their VAT amounts are added the same way.
                                Optional<VatItem> vatItem = vatTable.stream()
                                        .filter(e -> Objects.equals(e.getIdnvat(), pozycja.getIdnvat())).findAny();
                                if (vatItem.isPresent()) {
                                    addDeviceLog("Znalazłem VAT", " dodaję " + pozycja.getWartvat());
                                    vatItem.get().setBrutto(vatItem.get().getBrutto() + pozycja.getWartosc());
                                    vatItem.get().setVat(vatItem.get().getVat() + pozycja.getWartvat());
                                } else {
                                    vatTable.add(new VatItem(pozycja.getIdnvat(), pozycja.getWartosc(), pozycja.getWartvat()));
                                }
                            }
                        }

                        getDatabase().pozycjeOperacjiDao().updateAll(orderPositions)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ilosc -> {
                                    addDeviceLog("UPDATE POZYCJI :  ", String.valueOf(ilosc));
                                    // A document of rodzaj 1, podrodzaj 0 needs a NIP. Without one
                                    // the user is told to change the document, and nothing beyond
                                    // the positions is saved.
                                    if (rodzajDokumentu.getRodzaj() == 1 && rodzajDokumentu.getPodrodzaj() == 0 && zamowienie.getNip().equals("")) {
                                        Toast.makeText(this, "Brak numeru NIP. Zmień dokument!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

                                        // For rodzaj 20 the Operacja gets an empty positions list,
                                        // while the VAT table built above is kept.
                                        if (zamowienie.getRodzaj() == 20) {
                                            orderPositions = new ArrayList<>();
                                        }

                                        addDeviceLog("MODYFIKUJE WYJAZD: ", "");
                                        // The Wyjazd is written back through the database field
                                        // before the Operacja is created.
                                        database.wyjazdDao().update(wyjazd);

                                        addDeviceLog("TWORZE OPERACJE: ", "");
                                        // Both dates are today's date as yyyy-MM-dd. The payment
                                        // term and method come from the order as the payment
                                        // listener last set them, and the payment list is always
                                        // empty here.
                                        Operacja newOp = new Operacja(zamowienie.getOpngguid(), zamowienie.getRodzaj(), zamowienie.getPodrodzaj(), date, date, zamowienie.getTerminPlatnosci(),
                                                zamowienie.getSposobPlatnosci(), "", 0, zamowienie.getKontrguid(), wyjazdGUID, uwagi, 0, vatTable, orderPositions, zaplaty, 0, 0.0, 0);

                                        getDatabase().operacjaDao().insert(newOp);

                                        addDeviceLog("DODAJE OPERACJE DO BAZY: ", zamowienie.getOpngguid());

                                        // Types with kasa 0 go straight to printing with the new
                                        // Operacja's GUID. Others go to payment, which receives no
                                        // Operacja GUID.
                                        if (rodzajDokumentu.getKasa() == 0) {
                                            addDeviceLog("PRZEJDZ NA PRINT: ", zamowienie.getOpngguid());
                                            Intent intent = new Intent(this, PrintActivity.class);
                                            intent.putExtra("opngguid", zamowienie.getOpngguid());
                                            intent.putExtra("operGUID", newOp.getGuid());
                                            intent.putExtra("wyjazdGUID", wyjazdGUID);
                                            intent.putExtra("kontrGUID", zamowienie.getKontrguid());
                                            intent.putExtra("mode", mode);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(this, PaymentActivity.class);
                                            intent.putExtra("opngguid", zamowienie.getOpngguid());
                                            intent.putExtra("wyjazdGUID", wyjazdGUID);
                                            intent.putExtra("kontrGUID", zamowienie.getKontrguid());
                                            intent.putExtra("mode", mode);
                                            startActivity(intent);

                                        }

                                    }
                                });
                    }, throwable -> addDeviceLog("Błąd przy pobieraniu pozycji", throwable.getMessage())
                    );
        });

        // In "detal" mode the document type cannot be changed.
        if (mode.equals("detal")) {
            btnZmienDokument.setEnabled(false);
            btnZmienDokument.setVisibility(View.GONE);
        }
        // The three choices map to (rodzaj, podrodzaj) pairs. Paragon gives (0, 0) and FV gives
        // (1, 0) through the shared case that passes the index as rodzaj; WZ gives (10, 0).
        btnZmienDokument.setOnClickListener(view ->
        {
            String[] options = {"Paragon", "FV", "WZ"};

            android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            optionsDialog.setCancelable(true);

            optionsDialog.setItems(options, (dialogInterface, i) ->
            {
                switch (i) {
                    case 0:
                    case 1:
                        checkRodzaj(i, 0);
                        break;
                    case 2:
                        checkRodzaj(10, 0);
                        break;
                }
            });

            optionsDialog.show();
        });

        // Each change first restores the term loaded with the order and then applies the chosen
        // button, so switching back and forth never keeps adding days. Nothing happens while
        // tempTerminPlatnosci is null.
        rgPlatnosc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                String todayDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                if (tempTerminPlatnosci != null) {
                    zamowienie.setTerminPlatnosci(tempTerminPlatnosci);
                    // rbGotowka and rbKarta both set the term to today, with sposobPlatnosci 0 and
                    // 2 respectively.
                    if (rbGotowka.isChecked()) {
                        zamowienie.setTerminPlatnosci(todayDate);
                        zamowienie.setSposobPlatnosci(0);
                    } else if (rbKarta.isChecked()) {
                        zamowienie.setTerminPlatnosci(todayDate);
                        zamowienie.setSposobPlatnosci(2);
                    } else if (zamowienie.getRodzaj() == 0) {
                        rbGotowka.setChecked(true);
                    } else {
                        // rbPrzelew sets sposobPlatnosci 1 and keeps the loaded term, but a term
                        // equal to today moves 7 days ahead; for example, the 28th of a 30-day
                        // month becomes the 5th of the next. A term that cannot be parsed stays as
                        // loaded.
                        zamowienie.setSposobPlatnosci(1);

                        if (tempTerminPlatnosci.equals(todayDate)) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = formatter.parse(zamowienie.getTerminPlatnosci());

                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                c.add(Calendar.DATE, 7);
                                date = c.getTime();
                                String newDateStr = formatter.format(date);
                                zamowienie.setTerminPlatnosci(newDateStr);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The shown term and the stored order are refreshed in every branch.
                    tvTerminPlatnosci.setText(String.format("%s %s", "Termin płatności: ", zamowienie.getTerminPlatnosci()));
                    getDatabase().zamowienieDao().update(zamowienie);
                }
            }
        });
        return true;
    }

    /**
     * Looks up the document type for the pair, shows its name and warns when a 1/0 order has no
     * NIP. It then records the type and writes rodzaj and podrodzaj to the order.
     */
    void checkRodzaj(final int rodzaj, final int podrodzaj) {
        getDatabase().rodzajDokumentuDao().getRodzaj(rodzaj, podrodzaj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r ->
                {
                    // The lookup runs on the io scheduler and is observed on the main thread,
                    // where the view updates are posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvRodzajDokumentu.setText(String.format("%s %s", "Rodzaj dok.: ", r.getNazwa()));
                            if (rodzaj == 1 && podrodzaj == 0 && zamowienie.getNip().equals("")) {
                                Toast.makeText(OrderSummaryActivity.this, "Brak numeru NIP", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Assigned on the main thread. The confirm handler reads rodzajDokumentu later,
                    // so a type must have loaded before the order is confirmed.
                    rodzajDokumentu = r;
                    // With rodzajzm 91 the order keeps rodzaj 9 whatever the type, so a type of
                    // (1, 0) is stored as rodzaj 9 with podrodzaj 0.
                    zamowienie.setRodzaj(zamowienie.getRodzajzm() == 91 ? 9 : r.getRodzaj());
                    zamowienie.setPodrodzaj(r.getPodrodzaj());
                    getDatabase().zamowienieDao().update(zamowienie);

                });
    }

    /**
     * Runs once the positions are loaded and reads the order's document type. For type 9/3 it
     * replaces the order's Butla rows. For types with kasa it adds a Promocja discount row when
     * the order crosses a promotion threshold.
     */
    private void createPromocja() {
        getDatabase().rodzajDokumentuDao().getRodzaj(zamowienie.getRodzaj(), zamowienie.getPodrodzaj()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r ->
                {
                    rodzajDokumentu = r;
                    // Existing Butla rows are removed first through usunButle. Then, for each
                    // position whose stock item is marked G or GT and whose butla flag is not 1, a
                    // zero-priced row for its base butla is inserted. That row has the same
                    // quantity and is linked to the position's zmpoguid, and it is built only
                    // after the butla item and its VAT rate have been read.
                    if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 3) {
                        addDeviceLog("ZALADUNEK", "USUN PUSTEBUTLE");
                        getDatabase().pozycjeOperacjiDao().usunButle(zamowienie.getOpngguid());
                        addDeviceLog("ZALADUNEK", "DODAJE PUSTEBUTLE");
                        for (PozycjaOperacji orderPoz : orderPositions) {
                            addDeviceLog("ZALADUNEK: IDNTOWR: ", orderPoz.getIdntowr());
                            getDatabase().pozycjeMagazynowaDao().getPozycja(orderPoz.getIdntowr())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            pozycjaMagazynowa ->
                                            {
                                                if (Objects.equals(pozycjaMagazynowa.getWyroznik(), "G") || Objects.equals(pozycjaMagazynowa.getWyroznik(), "GT")) {

                                                    if (pozycjaMagazynowa.getButla() == 1) {
                                                        addDeviceLog("ZALADUNEK", "IS BUTLA: " + pozycjaMagazynowa.getNazwa());
                                                    } else {
                                                        String guidButli = pozycjaMagazynowa.getButla_podstawowa_guid();
                                                        addDeviceLog("ZALADUNEK: GUID BUTLI: ", guidButli);

                                                        getDatabase().pozycjeMagazynowaDao().getPozycja(guidButli)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(butla ->
                                                                {
                                                                    getDatabase().stawkiVatDao().getStawka(butla.getVat()).subscribeOn(Schedulers.io())
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe(vatButli ->
                                                                            {
                                                                                // New GUIDs are "GD" followed by a random UUID
                                                                                // without hyphens, 34 characters in all.
                                                                                String newGUID = "GD" + UUID.randomUUID().toString().replace("-", "");
                                                                                PozycjaOperacji nowaPozycjaPustaButla = new PozycjaOperacji(
                                                                                        newGUID, newGUID, butla.getIdntowr(), butla.getNazwa(), zamowienie.getOpngguid(), orderPoz.getIlosc(), 0, 0, 0,
                                                                                        0.0, 0.0, 0.0, 0.0, 0.0,
                                                                                        butla.getVat(), vatButli.getValue(), "Butla",
                                                                                        zamowienie.getRodzaj(), zamowienie.getPodrodzaj(), 0,
                                                                                        0.0, LocalDateTime.now().toString(), 0, 0, 0, "", 0, butla.getGaz_luzem(),
                                                                                        orderPoz.getZmpoguid(), "");

                                                                                addDeviceLog("ZALADUNEK: DODAJE BUTLE: ", guidButli);
                                                                                getDatabase().pozycjeOperacjiDao().insert(nowaPozycjaPustaButla);

                                                                            });
                                                                }, throwable -> Toast.makeText(context, "err 1 Brak o idn: " + guidButli + " na magazynie", Toast.LENGTH_SHORT).show()
                                                                );
                                                    }
                                                } else {
                                                    addDeviceLog("ZALADUNEK", "NOT G: " + pozycjaMagazynowa.getWyroznik());
                                                }
                                            }, throwable -> Toast.makeText(context, "err 2 Brak o idn: " + orderPoz.getIdntowr() + " na magazynie", Toast.LENGTH_SHORT).show());

                        }
                    }

        // The Promocja is skipped for types with kasa below 1, for types whose semicolon-separated
        // param2 contains BEZTOW or BEZCEN, and for orders without a positive prom_interval. That
        // last check also keeps the division below from dividing by zero.
        List<String> flags = Arrays.stream(rodzajDokumentu.getParam2().split(";")).collect(Collectors.toList());
        if (rodzajDokumentu.getKasa() < 1) return;
        if (flags.contains("BEZTOW") || flags.contains("BEZCEN")) return;
        if (zamowienie.getProm_interval() < 1) return;
        // Any position that already carries butlePromocyjne means the Promocja was applied
        // earlier, so it is not added twice.
        if (orderPositions.stream().mapToInt(PozycjaOperacji::getButlePromocyjne).sum() > 0) {
            addDeviceLog("Promocja!", "Promocja już dodana! wychodzę");
            return;
        }
        addDeviceLog("Promocja!", "Promocja dodaje!");
        int sumZreal = 0;
        // Only positions in orderPositions are counted. Butla rows inserted above go to the
        // database only.
        for (PozycjaOperacji pozycjaOperacji : orderPositions) {
            sumZreal += pozycjaOperacji.getIlosc();
        }

        addDeviceLog("sumZreal", String.valueOf(sumZreal));
        // Counts how many interval boundaries the order crosses, starting from prom_dsb. With
        // prom_dsb 8, 5 items and interval 10, (13/10) − (8/10) = 1 − 0 = 1. With prom_dsb 3 and 4
        // items the result is 0 and nothing is added.
        int butlePromocja = ((zamowienie.getProm_dsb() + sumZreal) / zamowienie.getProm_interval()) - (zamowienie.getProm_dsb() / zamowienie.getProm_interval());
        addDeviceLog("PROMOCJA", String.valueOf(butlePromocja));
        if (butlePromocja < 1) return;

        //pobranie promocji
        getDatabase().pozycjeMagazynowaDao().getPromocja().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promocja ->
                        {
                            String newGUID = "GD" + UUID.randomUUID().toString().replace("-", "");
                            //tutaj wszystko po pobraniu promocji
                            tvKwota.setText((kwotaDoZaplaty + Tools.round(butlePromocja * 0.01, 2)) + "zł");

                            int tmpButlePromocja = butlePromocja;
                            double cenaPromo = 0;
                            // Promotional items are spread over positions in list order, and each
                            // position takes up to its quantity plus its existing butlePromocyjne.
                            // With 3 to give and positions of 2 at 50 and 5 at 40, the first takes
                            // 2 (100) and the second takes 1 (40). cenaPromo is then 140, and
                            // kwotaDoZaplaty drops by 140.
                            for (PozycjaOperacji poz : orderPositions) {
                                if (tmpButlePromocja > 0) {
                                    int tmp = poz.getIlosc() + poz.getButlePromocyjne();
                                    float localCena = (float) poz.getCena();
                                    if (tmp >= tmpButlePromocja) {
                                        try {
                                            cenaPromo += Tools.round(tmpButlePromocja * localCena, 2);
                                            poz.setButlePromocyjne(tmpButlePromocja);
                                            getDatabase().pozycjeOperacjiDao().update(poz);
                                            kwotaDoZaplaty -= Tools.round(tmpButlePromocja * localCena, 2);
                                        } catch (SQLException e) {
                                            addDeviceLog("GasDroid", e.getMessage());
                                        }
                                        tmpButlePromocja = 0;
                                    } else {
                                        tmpButlePromocja -= tmp;

                                        try {
                                            poz.setButlePromocyjne(tmp);
                                            cenaPromo += Tools.round(tmp * localCena, 2);

                                            getDatabase().pozycjeOperacjiDao().update(poz);
                                            kwotaDoZaplaty -= Tools.round((float) poz.getCena() * tmp, 2);

                                        } catch (SQLException e) {
                                            addDeviceLog("GasDroid", e.getMessage());
                                        }
                                    }
                                }
                            }



                            // The discount row has quantity 1, the negated cenaPromo as its
                            // amounts and VAT computed from it at 0.23. Its first id is the order
                            // GUID plus "PROMOCJA".
                            PozycjaOperacji localZmPo = new PozycjaOperacji(
                                    zamowienie.getOpngguid() + "PROMOCJA", newGUID, "RABAT_PROMOCJA", promocja.getNazwa(), zamowienie.getOpngguid(),
                                    1, 0, 0, 0, -Tools.round(cenaPromo, 2), -Tools.round(cenaPromo, 2),
                                    -Tools.round(cenaPromo, 2), -Tools.calcTaxFromGross(Tools.round(cenaPromo, 2), 0.23), -Tools.round(cenaPromo, 2),
                                    15, 0.23, "",
                                    0, 0, 0, 0.01, LocalDateTime.now().toString(), 0, 0, 0, "", 0, 0, "", "");

                            addDeviceLog("DODANO POZYCJE", "POZYCJE OPERACJI PROMOCJA (R: 0 P: 0, oppo: " + newGUID + ")");
                            // The row is inserted and appended to orderPositions, and then the
                            // total is reloaded, which overwrites the provisional amount shown
                            // above.
                            getDatabase().pozycjeOperacjiDao().insert(localZmPo);
                            orderPositions.add(localZmPo);
                            getKwota();

                        }
                        , throwable -> addDeviceLog("BAZA", "Bład przy pobieraniu promocji")
                );
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "SUMMARY DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "SUMMARY DONT DO ANYTHING");
    }
}
