/*
 * Settles payment for one operation. getOperacja, getZamowienie and getZaleglosci load the
 * Operacja, then the Zamowienie with the same opngguid, then the document kind and the
 * contractor's outstanding Zaleglosc rows, each step started from the previous one's main-thread
 * callback. The to-pay and refund fields are filled from the order, and the list lets the user
 * check which debts are paid. Checking a row rewrites the to-pay field from the checked rows.
 * kwotaOstateczna is recomputed as to-pay minus refund on every edit. The collect button saves the
 * paid debts and the amount to the operation, sets the order status to 8, removes the temporary
 * current-sale row and opens PrintActivity.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.Utils.MoneyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentActivity extends BaseActivity {

    EditText etDoZaplaty, etDoZwrotu;
    LinearLayout llDoWydania, llDoZaplaty;
    RelativeLayout rlPlatnosci;
    Button btnPobierzKwote;
    ListView lvZaleglosci;
    ProgressBar loading;
    /**
     * Backing list of the adapter. It is refilled in place with clear and addAll, so the adapter
     * keeps the same list object.
     */
    List<Zaleglosc> zaleglosci = new ArrayList<>();
    ArrayAdapter<Zaleglosc> zaleglosciAdapter;
    /**
     * Temporary current-sale row inserted by getZaleglosci when the loaded rows contain no row
     * with Aktualna 1. It is deleted again on back and after payment.
     */
    Zaleglosc aktualnaZaleglosc;

    String opngguid, wyjazdGUID, mode;
    Operacja operacja;
    /**
     * Final amount from the latest completed calcKwota run: to-pay minus refund.
     */
    double kwotaOstateczna = 0;
    Zamowienie zamowienie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setTitle("Rozliczenia");


        // Java evaluates the three arguments left to right before just() receives them, so views
        // are found and extras are read before getOperacja uses opngguid. The subscription itself
        // does nothing.
        Observable.just(initComponents(), getStaticVariables(),
                getOperacja()).subscribe(r -> {
        });


        // The adapter is built after loading has begun, but the load callbacks are observed on the
        // main thread and cannot run until onCreate returns, so they always find the adapter set.
        zaleglosciAdapter = new ArrayAdapter<Zaleglosc>(this, 0, zaleglosci) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return zaleglosci.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Zaleglosc zaleglosc = zaleglosci.get(position);

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_zaleglosci, null);
                }

                TextView tvNrDokFin = convertView.findViewById(R.id.tvNrDokFin);
                TextView tvDataWystaw = convertView.findViewById(R.id.tvDataWystaw);
                TextView tvDataPlatnosci = convertView.findViewById(R.id.tvDataPlatnosci);
                TextView tvDoZaplaty = convertView.findViewById(R.id.tvDoZaplaty);
                LinearLayout layoutZaleglosci = convertView.findViewById(R.id.layoutZaleglosci);

                tvNrDokFin.setText(zaleglosc.getNrdokfin());
                tvDataWystaw.setText(zaleglosc.getDatawystaw());
                tvDataPlatnosci.setText(zaleglosc.getDataplatnosci());
                // Green marks a checked row, red an unchecked one.
                layoutZaleglosci.setBackground(new ColorDrawable(getResources().getColor(zaleglosc.getChecked() == 1 ? R.color.greenBtn : R.color.redBtn)));
                tvDoZaplaty.setText(MoneyUtils.format(zaleglosc.getPozostalo()));

                return convertView;
            }
        };

        lvZaleglosci.setAdapter(zaleglosciAdapter);

        lvZaleglosci.setOnItemClickListener((adapterView, view, i, l) -> {
            Zaleglosc zaleglosc = zaleglosciAdapter.getItem(i);
            // A row that is not the current sale always toggles. The current-sale row toggles only
            // when SposobPlatnosci is not 1, so for that payment method it cannot be changed.
            if (!(zaleglosc.getAktualna() == 1) || (zaleglosc.getAktualna() == 1 && zamowienie.getSposobPlatnosci() != 1)) {
                if (zaleglosc.getChecked() == 0) {
                    zaleglosc.setChecked(1);
                } else {
                    zaleglosc.setChecked(0);
                }

                try {
                    // Sums Pozostalo over the checked rows. Checked rows of 100.00 and 50.50 put
                    // 150.50 in the to-pay field, replacing any manual entry, and the field's
                    // TextWatcher then runs calcKwota.
                    double d = zaleglosci.stream().filter(x -> x.getChecked() == 1).mapToDouble(Zaleglosc::getPozostalo).sum();
                    etDoZaplaty.setText(MoneyUtils.format(d));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The new check state is written to the database, so a later getZaleglosci reload
                // sees it.
                getDatabase().zalegloscDao().update(zaleglosc);
                zaleglosciAdapter.notifyDataSetChanged();
                calcKwota();
            }
        });


        btnPobierzKwote.setOnClickListener(view -> {
            // Disabling and hiding the button lets the payment be recorded only once per screen.
            btnPobierzKwote.setEnabled(false);
            btnPobierzKwote.setVisibility(View.GONE);
            ArrayList<Zaplata> zaplatyOperacja = new ArrayList<>();
            for (Zaleglosc zaleglosc : zaleglosci) {
                // Only checked rows with something still to pay become Zaplata entries.
                if (zaleglosc.getChecked() == 1 && zaleglosc.getPozostalo() > 0) {
                    zaplatyOperacja.add(new Zaplata(zaleglosc.getGuid(), zaleglosc.getPozostalo(), zaleglosc.getNrdokfin()));
                }
            }

            operacja.setZaplataZa(zaplatyOperacja);
            // calcKwota posts its work, so this is the amount from the last run that has already
            // executed.
            operacja.setZaplacono(kwotaOstateczna);
            getDatabase().operacjaDao().update(operacja);
            zamowienie.setStatus(8);
            getDatabase().zamowienieDao().update(zamowienie);

            if (aktualnaZaleglosc != null) {
                try {
                    // The current-sale row only served this screen, so it is removed once the
                    // payment is saved.
                    getDatabase().zalegloscDao().delete(aktualnaZaleglosc);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Intent intent = new Intent(this, PrintActivity.class);
            intent.putExtra("operGUID", operacja.getGuid());
            intent.putExtra("mode", mode);
            startActivity(intent);
        });


        // The amount is recomputed on focus changes as well as on every text change below.
        etDoZaplaty.setOnFocusChangeListener((view, b) -> calcKwota());
        etDoZwrotu.setOnFocusChangeListener((view, b) -> calcKwota());


        etDoZwrotu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                calcKwota();
            }
        });

        etDoZaplaty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                calcKwota();
            }
        });

    }

    void calcKwota() {
        // Posted to the main looper so it reads both fields on the UI thread. MoneyUtils.parse
        // reads an empty or unparsable field as 0. For example, 150.50 to pay minus 20.00 refund
        // gives 130.50.
        Handler h = new Handler(Looper.getMainLooper());

        h.post(() -> {
            try {
                // Posted work runs later on the main thread, so the button handler reads the
                // amount of the last run that completed.
                this.kwotaOstateczna = MoneyUtils.parse(etDoZaplaty.getText().toString()) - MoneyUtils.parse(etDoZwrotu.getText().toString());
                addDeviceLog("KWOTA: ", String.valueOf(kwotaOstateczna));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    boolean initComponents() {
        etDoZaplaty = findViewById(R.id.etDoZaplaty);
        etDoZwrotu = findViewById(R.id.etDoZwrotu);
        llDoWydania = findViewById(R.id.llDoWydania);
        llDoZaplaty = findViewById(R.id.llDoZaplaty);
        rlPlatnosci = findViewById(R.id.rlPlatnosci);
        btnPobierzKwote = findViewById(R.id.btnPobierzKwote);
        lvZaleglosci = findViewById(R.id.lvZaleglosci);
        loading = findViewById(R.id.loading);

        return true;
    }

    /**
     * Reads the intent extras. The "mode" extra must be present, because getZamowienie calls
     * mode.equals("detal").
     */
    boolean getStaticVariables() {

        Intent intent = getIntent();
        opngguid = intent.getStringExtra("opngguid");
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        mode = intent.getStringExtra("mode");

        return true;
    }


    boolean getOperacja() {
        // Only after the Operacja arrives does getZamowienie start, and then getZaleglosci, so
        // both can use operacja.
        getDatabase().operacjaDao().getOperacja(opngguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(op -> {
                            operacja = op;
                            getZamowienie();
                        }
                );


        return true;
    }

    /**
     * Fills the amount fields from the order. SposobPlatnosci 1 sets to-pay to "0.0", since
     * String.valueOf(0.00) gives "0.0". Any other method uses the order amount. Rodzaj 9 with
     * Podrodzaj 8 moves the amount to refund: an order of 45.5 gives to-pay "0.0" and refund
     * "45.5". In "detal" mode the to-pay field cannot be edited.
     */
    boolean getZamowienie() {
        getDatabase().zamowienieDao().getZamowienie(opngguid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zam -> {
                    zamowienie = zam;

                    if (zamowienie.getSposobPlatnosci() == 1) {
                        etDoZaplaty.setText(String.valueOf(0.00));

                    } else {
                        etDoZaplaty.setText(String.valueOf(zamowienie.getKwotaAktualnegoZamowienia()));
                    }

                    if (zamowienie.getRodzaj() == 9 && zamowienie.getPodrodzaj() == 8) {
                        etDoZaplaty.setText(String.valueOf(0.00));
                        etDoZwrotu.setText(String.valueOf(zamowienie.getKwotaAktualnegoZamowienia()));
                    }

                    if (mode.equals("detal")) {
                        etDoZaplaty.setEnabled(false);
                    }
                    getZaleglosci();
                });

        return true;
    }

    /**
     * Loads the document kind for the order's Rodzaj and Podrodzaj, and then the contractor's
     * outstanding rows. The second query runs only after the first result has arrived.
     */
    void getZaleglosci() {

        getDatabase().rodzajDokumentuDao().getRodzaj(zamowienie.getRodzaj(), zamowienie.getPodrodzaj())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rod ->
                        getDatabase().zalegloscDao().getAllForKontr(zamowienie.getKontrguid())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(zal -> {
                                    // Snapshot of the rows shown so far, taken before the refill,
                                    // so a reload can restore their check flags. It is empty on
                                    // the first load.
                                    List<Zaleglosc> poprzednie = new ArrayList<>(zaleglosci);
                                    zaleglosci.clear();
                                    zaleglosci.addAll(zal);
                                    zaleglosciAdapter.notifyDataSetChanged();
                                    calcKwota();

                                    // Document kind 20 never gets a current-sale row. Otherwise
                                    // one is added only when no loaded row has Aktualna 1, built
                                    // from the operation's GUID, number and dates and the order
                                    // amount. It is stored in the database and added to the list.
                                    if (!(rod.getRodzaj() == 20) && zaleglosci.stream().filter(x -> x.getAktualna() == 1).count() == 0) {
                                        aktualnaZaleglosc = new Zaleglosc(operacja.getGuid(), zamowienie.getKontrguid(), "Aktualna sprzedaż " + operacja.getNrdokfin(), operacja.getDatawystaw(), operacja.getDataplatnosci(), 0,
                                                zamowienie.getKwotaAktualnegoZamowienia(), 0, 1, rod.getNazwa(), 1);

                                        getDatabase().zalegloscDao().insert(aktualnaZaleglosc);
                                        zaleglosci.add(aktualnaZaleglosc);
                                        zaleglosciAdapter.notifyDataSetChanged();
                                        calcKwota();
                                    }


                                    // On the first load check flags are reset. Only the
                                    // current-sale row is checked, and only when SposobPlatnosci
                                    // is not 1. On a reload the flags shown before are kept. The
                                    // to-pay field is not recomputed from these flags here.
                                    for (int i = 0; i < zaleglosci.size(); i++) {
                                        Zaleglosc z = zaleglosci.get(i);
                                        if (!poprzednie.isEmpty()) {
                                            z.setChecked(poprzednie.stream().anyMatch(p -> p.getChecked() == 1 && Objects.equals(p.getGuid(), z.getGuid())) ? 1 : 0);
                                        } else if (zaleglosci.get(i).getAktualna() == 1 && zamowienie.getSposobPlatnosci() != 1) {
                                            zaleglosci.get(i).setChecked(1);
                                        } else {
                                            zaleglosci.get(i).setChecked(0);
                                        }

                                    }
                                    calcKwota();
                                    zaleglosciAdapter.notifyDataSetChanged();

                                    // Kasa 0 or 1 hides the refund section. Otherwise the refund
                                    // is set to 0.00, unless Rodzaj is 9 with Podrodzaj 8.
                                    if (rod.getKasa() == 1 || rod.getKasa() == 0) {
                                        llDoWydania.setVisibility(View.GONE);
                                    } else {
                                        llDoWydania.setVisibility(View.VISIBLE);
                                        if (!(zamowienie.getRodzaj() == 9 && zamowienie.getPodrodzaj() == 8)) {
                                            etDoZwrotu.setText("0.00");
                                        }
                                    }
                                }));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // An empty list means the first load chain from onCreate has not finished yet, so only a
        // later resume reloads the rows. The reload keeps the check flags through the snapshot in
        // getZaleglosci.
        if (!zaleglosci.isEmpty()) {
            getZaleglosci();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without paying deletes the temporary current-sale row so that it does not stay
        // in the database.
        if (aktualnaZaleglosc != null) {
            try {
                getDatabase().zalegloscDao().delete(aktualnaZaleglosc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so that the temporary row is also cleaned up on
        // this path.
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

    /**
     * Location and network changes are only logged on this screen.
     */
    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "PAYMENT DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "PAYMENT DONT DO ANYTHING");
    }
}
