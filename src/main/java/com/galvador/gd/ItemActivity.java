/*
 * Shows one order line from the local database as a set of editable quantity fields, checks the
 * input on confirm, and writes the result back. Loading is a chain of asynchronous lookups: the
 * PozycjaOperacji, then its Zamowienie, then the RodzajDokumentu whose getParam2 tokens become
 * flags, with the Wyjazd loaded alongside. Plus/minus buttons, text watchers and focus listeners
 * share the temp* fields as working copies. Only the confirm button copies those fields into
 * pozycja. Confirming then reads the matching PozycjaMagazynowa, checks stock, computes
 * wartosc/wartbrt, updates the row and closes the screen.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.Cena;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemActivity extends BaseActivity {

    private static final String TAG = ItemActivity.class.getSimpleName();
    private static final int RC_PERMISSION = 10;
    LinearLayout llCena;
    EditText etCena;
    Button btnZatwierdz, wydanoPlusBtn, wydanoMinusBtn, zwrotPlusBtn, zwrotMinusBtn, zwrotPlatnyPlusBtn, zwrotPlatnyMinusBtn, objetoscPlusBtn, objetoscMinusBtn;
    EditText wydanoT, zwrotT, zwrotPlatnyT, objetoscT;
    TextView tvNazwaTowaru, tvWydanoPrzyjeto, tvCena, tvIlosc, tvNazwaKlienta;
    CheckedTextView tvRodzaj;
    /**
     * Working copies of the edited values, seeded from pozycja in onPozycjaZamowieniaLoaded. Every
     * listener for a field reads and writes the same variable, so the button, text and focus paths
     * stay in step.
     */
    int tempIlosc, tempIloscZwrot, tempIloscZwrotPlatny;
    double tempObjetosc;
    String mode;
    Switch switchNietypowe;
    String wyjazdGUID, kontrGUID;
    ProgressBar loading;
    Zamowienie zamowienie;
    PozycjaOperacji pozycja;
    Wyjazd wyjazd;
    RodzajDokumentu rodzajDokumentu;
    DecimalFormat dec = new DecimalFormat("##0.##");
    /**
     * Upper bounds applied by the text watchers. maxIlosc (200 by default) is replaced by
     * wyjazd.getLimit_ilosc() when that is above 0. maxIloscKG takes its place when getGaz_luzem()
     * is 1. maxIloscOBJ bounds objetoscT.
     */
    double maxIlosc = 200;
    double maxIloscKG = 11000;
    double maxIloscOBJ = 22000;
    RelativeLayout rlObjetosc, rlObjetoscBtns;
    /**
     * Holds every database subscription so that onDestroy can dispose them together; otherwise a
     * late result could reach views after the activity is gone.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    ImageButton btnPobierzCene;
    /**
     * Filled on an io thread in getRodzajDokumentu and read on the main thread, hence volatile. It
     * stays null until the document type has loaded, and the confirm button does nothing while it
     * is null.
     */
    volatile List<String> flags;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Wpisz wymagane dane");
        setContentView(R.layout.activity_item);

        // Must follow setContentView, because initComponents looks up every view by id in that
        // layout.
        initComponents();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending database subscriptions before the base class tears down, so no callback
        // runs against a destroyed activity.
        mDisposable.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same path as the back key.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void initComponents() {
        loading = findViewById(R.id.loading);
        tvNazwaTowaru = findViewById(R.id.tvNazwaTowaru);
        tvNazwaKlienta = findViewById(R.id.tvNazwaKlienta);
        etCena = findViewById(R.id.etCena);
        llCena = findViewById(R.id.llCena);
        tvIlosc = findViewById(R.id.tvIlosc);
        tvRodzaj = findViewById(R.id.tvRodzaj);
        btnPobierzCene = findViewById(R.id.btnPobierzCene);
        switchNietypowe = findViewById(R.id.switchNietypowe);
        wydanoT = findViewById(R.id.wydanoT);
        wydanoPlusBtn = findViewById(R.id.wydanoPlusBtn);
        wydanoMinusBtn = findViewById(R.id.wydanoMinusBtn);
        zwrotT = findViewById(R.id.zwrotT);
        zwrotPlusBtn = findViewById(R.id.zwrotPlusBtn);
        zwrotMinusBtn = findViewById(R.id.zwrotMinusBtn);
        zwrotPlatnyT = findViewById(R.id.zwrotPlatnyT);
        zwrotPlatnyPlusBtn = findViewById(R.id.zwrotPlatnyPlusBtn);
        zwrotPlatnyMinusBtn = findViewById(R.id.zwrotPlatnyMinusBtn);
        tvWydanoPrzyjeto = findViewById(R.id.tvWydanoPrzyjeto);
        // The input type asks for a signed decimal keyboard, but the key listener accepts only the
        // digits, so neither '-' nor '.' can be typed here; onPozycjaZamowieniaLoaded adds '.' for
        // lines where getGaz_luzem() is 1.
        wydanoT.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        wydanoT.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        zwrotT.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        zwrotT.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        zwrotPlatnyT.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        zwrotPlatnyT.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rlObjetosc = findViewById(R.id.rlObjetosc);
        rlObjetoscBtns = findViewById(R.id.rlObjetoscBtns);
        objetoscPlusBtn = findViewById(R.id.objetoscPlusBtn);
        objetoscMinusBtn = findViewById(R.id.objetoscMinusBtn);
        objetoscT = findViewById(R.id.objetoscT);
        // Writes getObcebutle straight into pozycja as 1 or 0, unlike the other fields, so it
        // relies on pozycja having been set by onPozycjaZamowieniaLoaded.
        switchNietypowe.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                pozycja.setObcebutle(1);
                Toast.makeText(context, "Zwrócono nietypowe butle", Toast.LENGTH_SHORT).show();
            } else {
                pozycja.setObcebutle(0);
                Toast.makeText(context, "Niezwrócono butli nietypowych", Toast.LENGTH_SHORT).show();
            }
        });
        btnZatwierdz = findViewById(R.id.btnZatwierdz);
        // Starts the asynchronous loads before the listeners are attached. Their results are
        // delivered through the main-thread scheduler, so they run after onCreate returns, and the
        // setText calls in onPozycjaZamowieniaLoaded already pass through the watchers below.
        getStaticVariables();
        initListeners();
    }

    /**
     * Requests the cena for this wyjazd, kontr and getIdntowr() and copies the first returned
     * entry into pozycja and etCena. Retrofit's enqueue on Android delivers both callbacks on the
     * main thread, so they can touch views directly.
     */
    private void pobierzCene() {
        loading.setVisibility(View.VISIBLE);
        rest.getCena(Constants.AUTHORIZATION, "toookeeen", BaseActivity.getSession(this), wyjazdGUID, kontrGUID, pozycja.getIdntowr()).enqueue(new Callback<ArrayList<Cena>>() {
            @Override
            public void onResponse(Call<ArrayList<Cena>> call, Response<ArrayList<Cena>> response) {
                if (response.body() != null && !response.body().isEmpty()) {
                    pozycja.setCena(response.body().get(0).getCena());
                    pozycja.setCena_minimalna(response.body().get(0).getCena_minimalna());
                    Toast.makeText(ItemActivity.this, "Cena: " + pozycja.getCena() + "\n Cena minimalna: " + pozycja.getCena_minimalna(), Toast.LENGTH_SHORT).show();
                    // A zero cena falls back to the minimum: body cena 0.00 with cena_minimalna
                    // 4.5 shows 4.5 in etCena. The toast above still shows the values before this
                    // fallback.
                    if (pozycja.getCena() == 0.00)
                        pozycja.setCena(pozycja.getCena_minimalna());
                    etCena.setText(String.valueOf(pozycja.getCena()));
                } else {
                    Toast.makeText(ItemActivity.this, "Błąd przy pobieraniu ceny", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Cena>> call, Throwable t) {
                // On a transport failure only the spinner is hidden; etCena and pozycja keep their
                // previous values.
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void initListeners() {
        btnPobierzCene.setOnClickListener(view -> {
            pobierzCene();
        });
        wydanoPlusBtn.setOnClickListener(view -> {
            // setText fires wydanoT's watcher, which parses the new text again and may clamp it to
            // the limit, so tempIlosc can end lower than this increment left it.
            tempIlosc++;
            wydanoT.setText(String.valueOf(tempIlosc));

            wydanoT.requestFocus();
            Editable etext = wydanoT.getText();
            if (etext.length() > 0) {
                // Replaces the first character with itself, leaving the text unchanged, and then
                // selects everything, so the next key press overwrites the whole number. The same
                // pattern follows every plus/minus button.
                etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                wydanoT.selectAll();
            }
        });
        wydanoMinusBtn.setOnClickListener(view -> {
            // Stops at 0: the decrement is applied only when the result stays non-negative.
            if (tempIlosc - 1 >= 0) {
                tempIlosc--;
                wydanoT.setText(String.valueOf(tempIlosc));
                wydanoT.requestFocus();
                Editable etext = wydanoT.getText();
                if (etext.length() > 0) {
                    etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                    wydanoT.selectAll();
                }
            } else {
                Toast.makeText(context, "Wydana ilość musi być dodatnia.", Toast.LENGTH_SHORT).show();
            }
        });
        wydanoT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // First stage clamps to the limit for the line's kind. Example: with
                // getGaz_luzem() 0 and maxIlosc 200, typing 250 resets the text to "200" and
                // tempIlosc to 200. The setText re-enters this watcher, but 200 is not above the
                // limit, so the recursion ends there.
                String strValue = wydanoT.getText().toString();
                if (strValue.length() > 0) {
                    try {
                        if (pozycja.getGaz_luzem() == 1) {
                            if (Float.valueOf(strValue) > maxIloscKG) {
                                Toast.makeText(context, "Przekoroczona dopuszczalną wagę!", Toast.LENGTH_SHORT).show();
                                wydanoT.setText(String.valueOf((int) maxIloscKG));
                                tempIlosc = (int) maxIloscKG;
                            }
                        }
                        else {
                            if (Float.valueOf(strValue) > maxIlosc) {
                                Toast.makeText(context, "Przekoroczona dopuszczalną ilość!", Toast.LENGTH_SHORT).show();
                                wydanoT.setText(String.valueOf((int) maxIlosc));
                                tempIlosc = (int) maxIlosc;
                            }
                        }
                    } catch (NumberFormatException e) {
                        addDeviceLog("NFE", e.getMessage());
                    }
                }
                // Second stage syncs tempIlosc with the text. The value is parsed as a double and
                // truncated, so "12.7" gives 12. Unparseable text gives 0. Empty text falls back
                // to getIlosc_zam() without changing the field.
                int wydanaIlosc = 0;
                if (!editable.toString().isEmpty()) {
                    try {
                        wydanaIlosc = (int) Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        wydanaIlosc = 0;
                    } finally {
                        if (wydanaIlosc >= 0) {
                            tempIlosc = wydanaIlosc;
                        } else {
                            tempIlosc = 0;
                            Toast.makeText(context, "Wydana ilość musi być dodatnia.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wydanaIlosc = pozycja.getIlosc_zam();
                    tempIlosc = wydanaIlosc;
                }
            }
        });
        // On losing focus, empty or unparseable text becomes "0" and tempIlosc 0. So an empty
        // field counts as ilosc_zam while focused but as 0 once the user leaves it.
        wydanoT.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (wydanoT.getText().toString().isEmpty()) {
                    wydanoT.setText("0");
                    tempIlosc = 0;
                } else {
                    try {
                        tempIlosc = (int) Double.parseDouble(wydanoT.getText().toString());
                    } catch (NumberFormatException e) {
                        wydanoT.setText("0");
                        tempIlosc = 0;
                    }
                }
            }
        });
        objetoscPlusBtn.setOnClickListener(view -> {
            // Works in doubles, so String.valueOf renders "3.0" rather than "3" in objetoscT.
            tempObjetosc += 1.0;
            objetoscT.setText(String.valueOf(tempObjetosc));

            objetoscT.requestFocus();
            Editable etext = objetoscT.getText();
            if (etext.length() > 0) {
                etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                objetoscT.selectAll();
            }
        });
        objetoscMinusBtn.setOnClickListener(view -> {
            if (tempObjetosc - 1 >= 0) {
                tempObjetosc -= 1;
                objetoscT.setText(String.valueOf(tempObjetosc));
                objetoscT.requestFocus();
                Editable etext = objetoscT.getText();
                if (etext.length() > 0) {
                    etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                    objetoscT.selectAll();
                }
            } else {
                Toast.makeText(context, "Wydana objętość musi być dodatnia.", Toast.LENGTH_SHORT).show();
            }
        });
        // Mirrors wydanoT's watcher with maxIloscOBJ (22000) as the only limit. The value is kept
        // as a double without truncation: "12.5" gives tempObjetosc 12.5. Empty text falls back to
        // getIlosc_L_do_przeliczen().
        objetoscT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strValue = objetoscT.getText().toString();
                if (strValue.length() > 0) {
                    try {
                        if (Float.valueOf(strValue) > maxIloscOBJ) {
                            Toast.makeText(context, "Przekoroczona dopuszczalną objętość!", Toast.LENGTH_SHORT).show();
                            objetoscT.setText(String.valueOf((int) maxIloscOBJ));
                            tempObjetosc = (int) maxIloscOBJ;
                        }
                    } catch (NumberFormatException e) {
                        addDeviceLog("NFE", e.getMessage());
                    }
                }
                double wydanaObjetosc = 0;
                if (!editable.toString().isEmpty()) {
                    try {
                        wydanaObjetosc = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        wydanaObjetosc = 0;
                    } finally {
                        if (wydanaObjetosc >= 0) {
                            tempObjetosc = wydanaObjetosc;
                        } else {
                            tempObjetosc = 0;
                            Toast.makeText(context, "Wydana objętość musi być dodatnia.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wydanaObjetosc = pozycja.getIlosc_L_do_przeliczen();
                    tempObjetosc = wydanaObjetosc;
                }
            }
        });
        // Same normalisation as wydanoT's focus listener: empty or unparseable text becomes "0"
        // when focus leaves the field.
        objetoscT.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (objetoscT.getText().toString().isEmpty()) {
                    objetoscT.setText("0");
                    tempObjetosc = 0;
                } else {
                    try {
                        tempObjetosc = Double.parseDouble(objetoscT.getText().toString());
                    } catch (NumberFormatException e) {
                        objetoscT.setText("0");
                        tempObjetosc = 0;
                    }
                }
            }
        });
        zwrotPlusBtn.setOnClickListener(view -> {
            // Both zwrot buttons re-enable btnZatwierdz before changing the count; the minus
            // button does this even when the count is already 0.
            btnZatwierdz.setEnabled(true);
            tempIloscZwrot++;
            zwrotT.setText(String.valueOf(tempIloscZwrot));
            zwrotT.requestFocus();
            Editable etext = zwrotT.getText();
            if (etext.length() > 0) {
                etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                zwrotT.selectAll();
            }
        });
        zwrotMinusBtn.setOnClickListener(view -> {
            btnZatwierdz.setEnabled(true);
            if (tempIloscZwrot - 1 >= 0) {
                tempIloscZwrot--;
                zwrotT.setText(String.valueOf(tempIloscZwrot));
                zwrotT.requestFocus();
                Editable etext = zwrotT.getText();
                if (etext.length() > 0) {
                    etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                    zwrotT.selectAll();
                }
            }
        });
        // Parses with Integer.parseInt, since the key listener allows digits only; a value too
        // large for int throws and is reset to "0".
        zwrotT.setOnFocusChangeListener((view, b) -> {

            if (!b) {
                if (zwrotT.getText().toString().isEmpty()) {
                    zwrotT.setText("0");
                    tempIloscZwrot = 0;
                } else {
                    try {
                        tempIloscZwrot = Integer.parseInt(zwrotT.getText().toString());
                    } catch (NumberFormatException e) {
                        zwrotT.setText("0");
                        tempIloscZwrot = 0;
                    }
                }
            }
        });
        zwrotT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text falls back to getObcebutle(), the same field that switchNietypowe
                // sets to 1 or 0.
                int wydanaIloscZwrot = 0;
                if (!editable.toString().isEmpty()) {
                    try {
                        wydanaIloscZwrot = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        wydanaIloscZwrot = 0;
                    } finally {
                        if (wydanaIloscZwrot >= 0) {
                            tempIloscZwrot = wydanaIloscZwrot;
                        } else {
                            tempIloscZwrot = 0;
                            Toast.makeText(context, "Wydana ilość musi być dodatnia.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wydanaIloscZwrot = pozycja.getObcebutle();
                    tempIloscZwrot = wydanaIloscZwrot;
                }
            }
        });
        zwrotPlatnyPlusBtn.setOnClickListener(view -> {
            tempIloscZwrotPlatny++;
            zwrotPlatnyT.setText(String.valueOf(tempIloscZwrotPlatny));
            zwrotPlatnyT.requestFocus();
            Editable etext = zwrotPlatnyT.getText();
            if (etext.length() > 0) {
                etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                zwrotPlatnyT.selectAll();
            }
        });
        zwrotPlatnyMinusBtn.setOnClickListener(view -> {
            if (tempIloscZwrotPlatny - 1 >= 0) {
                tempIloscZwrotPlatny--;
                zwrotPlatnyT.setText(String.valueOf(tempIloscZwrotPlatny));
                zwrotPlatnyT.requestFocus();
                Editable etext = zwrotPlatnyT.getText();
                if (etext.length() > 0) {
                    etext.replace(0, 1, etext.subSequence(0, 1), 0, 1);
                    zwrotPlatnyT.selectAll();
                }
            }
        });
        zwrotPlatnyT.setOnFocusChangeListener((view, b) -> {

            if (!b) {
                if (zwrotPlatnyT.getText().toString().isEmpty()) {
                    zwrotPlatnyT.setText("0");
                    tempIloscZwrotPlatny = 0;
                } else {
                    try {
                        tempIloscZwrotPlatny = Integer.parseInt(zwrotPlatnyT.getText().toString());
                    } catch (NumberFormatException e) {
                        zwrotPlatnyT.setText("0");
                        tempIloscZwrotPlatny = 0;
                    }
                }
            }
        });
        zwrotPlatnyT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same parse-and-clamp-at-zero rule as zwrotT, with getObcebutle_platne() as the
                // fallback for empty text.
                int wydanaIloscZwrotPlatny = 0;
                if (!editable.toString().isEmpty()) {
                    try {
                        wydanaIloscZwrotPlatny = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        wydanaIloscZwrotPlatny = 0;
                    } finally {
                        if (wydanaIloscZwrotPlatny >= 0) {
                            tempIloscZwrotPlatny = wydanaIloscZwrotPlatny;
                        } else {
                            tempIloscZwrotPlatny = 0;
                            Toast.makeText(context, "Wydana ilość musi być dodatnia.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wydanaIloscZwrotPlatny = pozycja.getObcebutle_platne();
                    tempIloscZwrotPlatny = wydanaIloscZwrotPlatny;
                    // If the field holds focus, clearFocus triggers the focus listener with false.
                    // That listener sees the empty text, writes "0" and sets tempIloscZwrotPlatny
                    // to 0, so the field ends with "0" rather than the fallback; requestFocus then
                    // returns focus to it.
                    zwrotPlatnyT.clearFocus();
                    zwrotPlatnyT.requestFocus();
                }
            }
        });
        // The whole confirm path waits for flags, that is, for the document type to load. Without
        // the BEZCEN token, etCena must parse, be non-zero and be at least getCena_minimalna();
        // each failure shows a toast, fetches the cena again and stops.
        btnZatwierdz.setOnClickListener(view -> {
            if (flags == null) {
                return;
            }
            if (!flags.contains("BEZCEN")) {
                try {
                    // Parsing once first, discarding the result, turns empty or malformed text
                    // into the refetch branch instead of an exception from the parses below.
                    Double.parseDouble(etCena.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "Cena nie może wynosić 0", Toast.LENGTH_SHORT).show();
                    pobierzCene();
                    return;
                }
                // cena and cenabrt are set before the zero and minimum checks, so a rejected value
                // stays in the in-memory pozycja. Nothing is written to the database on that path.
                // Example: minimum 5 and typed 4 sets cena 4, then returns.
                pozycja.setCena(Double.parseDouble(etCena.getText().toString()));
                pozycja.setCenabrt(Double.parseDouble(etCena.getText().toString()));
                if (Double.parseDouble(etCena.getText().toString()) == 0) {
                    Toast.makeText(context, "Cena nie może wynosić 0", Toast.LENGTH_SHORT).show();
                    pobierzCene();
                    return;
                }
                if (Double.parseDouble(etCena.getText().toString()) < pozycja.getCena_minimalna()) {
                    Toast.makeText(context, "Cena nie może być niższa od ceny minimalnej", Toast.LENGTH_SHORT).show();
                    pobierzCene();
                    return;
                }
            }
            // Counts must be non-negative; a negative count ends the confirm silently, apart from
            // an empty toast for tempIlosc.
            if (tempIlosc < 0) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (tempIloscZwrotPlatny < 0) {
                return;
            }
            if (tempIloscZwrot < 0) {
                return;
            }
            // Copies the working values into pozycja before the asynchronous stock lookup;
            // onPozycjaMagazynowaLoaded reads them from pozycja. tempIloscZwrot is not copied
            // here.
            pozycja.setIlosc(tempIlosc);
            pozycja.setObcebutle_platne(tempIloscZwrotPlatny);
            pozycja.setIlosc_L_do_przeliczen(tempObjetosc);
            // For lines with getGaz_luzem() 1, a positive quantity needs a positive objetosc.
            // Example: ilosc 50 with objetosc 0.0 is refused.
            if(pozycja.getGaz_luzem() == 1 && (pozycja.getIlosc()>0 && pozycja.getIlosc_L_do_przeliczen()==0.0)) {
                Toast.makeText(context, "Wskaż objętość", Toast.LENGTH_SHORT).show();
                return;
            }
            // Looks up the stock row on an io thread and handles it on the main thread. An error
            // from the lookup only shows a toast and leaves the screen open.
            mDisposable.add(getDatabase().pozycjeMagazynowaDao().getPozycja(pozycja.getIdntowr()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPozycjaMagazynowaLoaded, throwable -> {
                Toast.makeText(context, "Brak pozycji na magazynie", Toast.LENGTH_SHORT).show();
            }));
        });
    }

    void onPozycjaMagazynowaLoaded(PozycjaMagazynowa pz) {
        addDeviceLog("LOADED", "POZYCJA MAGAZYNOWA LOADED");
        loading.setVisibility(View.GONE);
        // Available stock is MM + BO + p − r. Example: 10 + 5 + 3 − 4 = 14, so tempIlosc 20 is
        // refused unless getUsluga() is 1 or flags holds ALLTWR. The unit in the message is kg
        // when getGaz_luzem() is 1.
        int stan = pz.getIloscMM() + pz.getIloscBO() + pz.getIlosc_p() - pz.getIlosc_r();
        if (pz.getUsluga() != 1 && tempIlosc > stan && !flags.contains("ALLTWR")) {
            if(pozycja.getGaz_luzem() == 1)
                Toast.makeText(context, "Brak wskazanej ilości na stanie. Dostępne jest: " + stan + " kg.", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "Brak wskazanej ilości na stanie. Dostępne jest: " + stan + " szt.", Toast.LENGTH_SHORT).show();
        } else {
            // Status 1 makes the next opening of this line start from getIlosc() instead of
            // getIlosc_zam(), as chosen in onPozycjaZamowieniaLoaded.
            pozycja.setStatus(1);
            // kolor compares ordered with entered quantity: equal gives 3, fewer entered gives 2,
            // more entered gives 1. Example: ordered 5, entered 3 gives kolor 2.
            if (pozycja.getIlosc_zam() == tempIlosc) {
                pozycja.setKolor(3);
            } else if (pozycja.getIlosc_zam() > tempIlosc) {
                pozycja.setKolor(2);
            } else if (pozycja.getIlosc_zam() < tempIlosc) {
                pozycja.setKolor(1);
            } else if (tempIlosc == 0) {
                pozycja.setKolor(0);
            }
            // cenabrt is still 0 when the BEZCEN path skipped the cena checks, so it takes cena
            // instead.
            if (pozycja.getCenabrt() == 0) {
                pozycja.setCenabrt(pozycja.getCena());
            }
            // Both values are cena times the piece quantity: 12.5 × 4 = 50. Lines with
            // getGaz_luzem() 1 then overwrite them with cena times objetosc, for example 2.0 × 100
            // = 200.
            pozycja.setWartosc(pozycja.getCena() * pozycja.getIlosc());
            pozycja.setWartbrt(pozycja.getCena() * pozycja.getIlosc());
            // A zero quantity clears getObcebutle, whatever the switch set.
            if (pozycja.getIlosc() == 0) {
                pozycja.setObcebutle(0);
            }
            if(pozycja.getGaz_luzem() == 1) {
                pozycja.setWartosc(pozycja.getCena() * pozycja.getIlosc_L_do_przeliczen());
                pozycja.setWartbrt(pozycja.getCena() * pozycja.getIlosc_L_do_przeliczen());
            }
            // The update runs on the calling main thread, and only after it returns does
            // onBackPressed close the screen.
            getDatabase().pozycjeOperacjiDao().update(pozycja);
            onBackPressed();
        }
    }

    /**
     * Reads the intent extras and starts two independent loads: the order line chain and the
     * Wyjazd. Either may finish first.
     */
    void getStaticVariables() {
        final Intent intent = getIntent();
        mode = intent.getStringExtra("mode");
        String zmpoguid = intent.getStringExtra("zmpoguid");
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        kontrGUID = intent.getStringExtra("kontrGUID");
        getOrderPosition(zmpoguid);
        mDisposable.add(database.wyjazdDao().getWyjazd(wyjazdGUID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(wyjazd -> {
            this.wyjazd = wyjazd;
            // getPoziom_upr() 2 hides switchNietypowe. showHideUI checks the same level, but it
            // can run before this result arrives, when wyjazd is still null.
            if (wyjazd.getPoziom_upr() == 2) {
                switchNietypowe.setVisibility(View.GONE);
            }
            // A limit of 0 or less keeps the default of 200. The watcher reads maxIlosc when text
            // changes, so a limit arriving later applies to the next edit.
            if (wyjazd.getLimit_ilosc() > 0) {
                maxIlosc = wyjazd.getLimit_ilosc();
            }
        }));
    }

    /**
     * Starts the loading chain: line, then order (getOrder), then document type
     * (getRodzajDokumentu), then flags and showHideUI.
     */
    void getOrderPosition(String oppoguid) {
        loading.setVisibility(View.VISIBLE);
        mDisposable.add(getDatabase().pozycjeOperacjiDao().getPozycja(oppoguid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPozycjaZamowieniaLoaded));
    }

    /**
     * Stores the line first, because the later callbacks and every listener read this.pozycja. The
     * order load is started before the views are filled in.
     */
    void onPozycjaZamowieniaLoaded(PozycjaOperacji pozycja) {
        addDeviceLog("LOADED", "POZYCJA ZAMOWIENIA LOADED");
        this.pozycja = pozycja;
        getOrder(getIntent().getStringExtra("opngguid"));
        loading.setVisibility(View.GONE);
        tvNazwaTowaru.setText(this.pozycja.getTowar());
        etCena.setText(String.valueOf(this.pozycja.getCena()));
        tvIlosc.setText("Zamówiona ilość: " + String.valueOf(this.pozycja.getIlosc_zam()));
        tvRodzaj.setText(String.valueOf(this.pozycja.getRodzaj()));
        // An unconfirmed line (status 0) starts from the ordered quantity, a confirmed one from
        // its saved quantity. Example: ilosc_zam 5 and ilosc 3 give 5 when status is 0 and 3 when
        // status is 1.
        if (this.pozycja.getStatus() == 0) {
            tempIlosc = this.pozycja.getIlosc_zam();
        } else {
            tempIlosc = this.pozycja.getIlosc();
        }
        tempObjetosc = this.pozycja.getIlosc_L_do_przeliczen();
        tempIloscZwrot = this.pozycja.getObcebutle();
        tempIloscZwrotPlatny = this.pozycja.getObcebutle_platne();
        // Lines with getGaz_luzem() 1 hide the switch, allow '.' in the quantity and show the
        // objetosc row with its buttons.
        if(pozycja.getGaz_luzem() == 1) {
            switchNietypowe.setVisibility(View.GONE);
            wydanoT.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            wydanoT.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            rlObjetosc.setVisibility(View.VISIBLE);
            rlObjetoscBtns.setVisibility(View.VISIBLE);
            objetoscT.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            objetoscT.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
        // Each setText runs that field's watcher, which clamps the value and re-syncs the temp
        // field; a stored ilosc of 250 shows as 200 under the default limit.
        wydanoT.setText(String.valueOf(tempIlosc));
        objetoscT.setText(String.valueOf(tempObjetosc));
        zwrotT.setText(String.valueOf(tempIloscZwrot));
        zwrotPlatnyT.setText(String.valueOf(tempIloscZwrotPlatny));
        // Only mode "detal" fetches the cena on opening; mode.equals needs the "mode" extra to be
        // present.
        if (mode.equals("detal")) {
            pobierzCene();
        }
    }

    void getOrder(String opngguid) {
        // The subscription has no error handler, so the chain stops here if the lookup fails.
        mDisposable.add(getDatabase().zamowienieDao().getZamowienie(opngguid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onZamowienieLoaded));
    }

    void onZamowienieLoaded(Zamowienie zamowienie) {
        addDeviceLog("LOADED", "ZAMOWIENIE LOADED");
        this.zamowienie = zamowienie;
        tvNazwaKlienta.setText(this.zamowienie.getNazwa());
        getRodzajDokumentu(this.zamowienie.getRodzaj(), this.zamowienie.getPodrodzaj());
    }

    void getRodzajDokumentu(int rodzaj, int podrodzaj) {
        // No observeOn here, so this callback runs on an io thread. That is why flags is volatile
        // and why showHideUI posts its view changes to the main looper.
        mDisposable.add(getDatabase().rodzajDokumentuDao().getRodzaj(rodzaj, podrodzaj).subscribeOn(Schedulers.io()).subscribe(rod -> {
            rodzajDokumentu = rod;
            // Tokens are exact matches after splitting on ';': "BEZCEN;ALLTWR" yields ["BEZCEN",
            // "ALLTWR"], and contains("BEZ") is false.
            flags = Arrays.stream(rodzajDokumentu.getParam2().split(";")).collect(Collectors.toList());
            showHideUI();
        }));
    }

    void showHideUI() {
        // Posting to the main looper puts the view changes on the UI thread, whichever thread
        // called this method.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                // The label text depends on getPrzychod() being 1 or not, with "(kg)" appended for
                // lines where getGaz_luzem() is 1.
                if (rodzajDokumentu.getPrzychod() == 1) {
                    tvWydanoPrzyjeto.setText("Przyjęto:");
                    if(pozycja.getGaz_luzem() == 1)
                        tvWydanoPrzyjeto.setText("Przyjęto (kg):");
                } else {
                    tvWydanoPrzyjeto.setText("Wydano:");
                    if(pozycja.getGaz_luzem() == 1)
                        tvWydanoPrzyjeto.setText("Wydano (kg):");
                }
                if (flags.contains("BEZCEN")) {
                    tvIlosc.setText("Ilość:");
                }
                // switchNietypowe can be shown only for getRodzaj() 0, 1, 10 or 12, only when the
                // loaded wyjazd is not at level 2, and only for lines where getGaz_luzem() is 0.
                // Every other case hides it.
                if (!(rodzajDokumentu.getRodzaj() == 0 || rodzajDokumentu.getRodzaj() == 1 || rodzajDokumentu.getRodzaj() == 10 || rodzajDokumentu.getRodzaj() == 12)) {
                    switchNietypowe.setVisibility(View.GONE);
                } else {
                    if (wyjazd != null && wyjazd.getPoziom_upr() == 2) {
                        switchNietypowe.setVisibility(View.GONE);
                    } else {
                        if(pozycja.getGaz_luzem() == 0)
                            switchNietypowe.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Location updates are only logged; the base implementation is not called.
     */
    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "ITEM DONT DO ANYTHING");
    }

    /**
     * Overrides the base registration without calling it, so this screen only logs and registers
     * no receiver.
     */
    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "ITEM DONT DO ANYTHING");
    }
}
