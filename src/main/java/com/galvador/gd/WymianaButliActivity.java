/*
 * Lets the user record a cylinder exchange for a stored operation. It loads the operation by the
 * GUID passed in the intent, then loads its exchange rows and shows each one with plus and minus
 * buttons and an editable count. Every count change updates that row's Wymiana object and calls
 * refreshTV. For each base cylinder, refreshTV compares the issued count with the summed counts of
 * its group and hides the save button while any group differs. Saving turns the counts into an RW
 * operation for base-cylinder differences and a PW operation for non-standard cylinders, writes
 * them with stock updates, marks the source operation and returns to MainActivity.
 */
package com.galvador.gd;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Wymiana;
import com.galvador.gd.Utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WymianaButliActivity extends BaseActivity {
    Button btnZapisz;
    ListView listaButli;
    /**
     * Replaced wholesale by getWymiana; the adapter reads this field on every call rather than the
     * list given to its constructor, so the swap is picked up.
     */
    List<Wymiana> butleNaWymiane = new ArrayList<>();
    ArrayAdapter<Wymiana> butleAdapter;
    TextView tvWymiana;
    ProgressBar loading;
    Operacja operacja;
    String operGUID;
    /**
     * Both start false through the chained assignment; anyRed is recomputed by every refreshTV
     * call and decides whether the save button is shown.
     */
    Boolean dokonanoWymiany, anyRed = dokonanoWymiany = false;
    List<PozycjaOperacji> pozycjeDoWymiany;

    /**
     * Rebuilt from butleNaWymiane on each save click and handed as the position list to createPW
     * and createRW respectively.
     */
    ArrayList<PozycjaOperacji> wymianaPW = new ArrayList<>();
    ArrayList<PozycjaOperacji> wymianaRW = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wymiana_butli);
        setTitle("Wymiana butli nietypowych");

        // The source operation's GUID must be supplied by the caller under the "operGUID" extra.
        operGUID = getIntent().getStringExtra("operGUID");
        getDatabase().operacjaDao().getOperacja(operGUID).subscribeOn(Schedulers.io())
                .subscribe(
                        oper -> {
                            operacja = oper;
                            // Objects.equals keeps positions whose obcebutle equals 1 and does not
                            // throw if the getter yields null.
                            pozycjeDoWymiany = operacja.getPozycje().stream().filter(e -> Objects.equals(e.getObcebutle(), 1))
                                    .collect(Collectors.toList());
                            // The exchange rows are keyed by the loaded operation's own GUID, so
                            // they are only requested once the operation has arrived.
                            getWymiana(oper.getGuid());
                        });

        listaButli = findViewById(R.id.listaButli);
        btnZapisz = findViewById(R.id.btnZapisz);
        tvWymiana = findViewById(R.id.tvWymiana);
        loading = findViewById(R.id.loading);

        setAdapter();
        setListeners();
    }

    /**
     * The returned predicate is stateful: it accepts an element only the first time its key is
     * seen, because putIfAbsent returns null just for a new key. Each call creates a fresh map, so
     * separate predicates do not share seen keys.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> map = new ConcurrentHashMap<>();
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    void getWymiana(String opngguid) {
        getDatabase().pozycjeMagazynowaDao().getWymianaButli(opngguid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                wymiany -> {
                    // Delivery is observed on the main thread, so the list, the adapter refresh
                    // and the summary text change on the UI thread.
                    butleNaWymiane = wymiany;
                    butleAdapter.notifyDataSetChanged();
                    refreshTV();
                });
    }

    void setAdapter() {
        // Layout id 0 is never used because getView inflates item_wymiana itself.
        butleAdapter = new ArrayAdapter<Wymiana>(this, 0, butleNaWymiane) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                // Counts from the field, not the adapter's internal list, so the size stays right
                // after getWymiana swaps the list.
                return butleNaWymiane.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Wymiana wymiana = butleNaWymiane.get(position);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.item_wymiana, null);

                TextView tvNazwaButli = convertView.findViewById(R.id.tvNazwaButli);
                final Button wydanoPlusBtn = convertView.findViewById(R.id.wydanoPlusBtn);
                final Button wydanoMinusBtn = convertView.findViewById(R.id.wydanoMinusBtn);
                final EditText wydanoT = convertView.findViewById(R.id.wydanoT);

                tvNazwaButli.setText(MessageFormat.format("{0} - {1}", wymiana.getNazwa(), wymiana.getSymbol()));

                wydanoT.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED);
                // Only digits can be typed, so a minus sign cannot be entered despite the signed
                // input flag.
                wydanoT.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                wydanoMinusBtn.setOnClickListener(view -> {
                    String strValue = wydanoT.getText().toString();
                    // Reads the field text, not the model. An empty field counts as 0, and
                    // anything at or below 0 resets both the model and the field to 0 instead of
                    // decrementing.
                    int value = strValue.isEmpty() ? 0 : Integer.parseInt(strValue);
                    if (value > 0) {
                        wymiana.setIlosc_wymiana(wymiana.getIlosc_wymiana() - 1);
                        // Setting the text also fires this row's watcher, which stores the same
                        // value again and refreshes the summary.
                        wydanoT.setText(String.valueOf(wymiana.getIlosc_wymiana()));
                    } else {
                        wydanoT.setText(String.valueOf(0));
                        wymiana.setIlosc_wymiana(0);
                    }
                    refreshTV();
                });
                wydanoPlusBtn.setOnClickListener(view -> {
                    // The increment is taken from the model value, not from the text. Example:
                    // count 2 becomes 3, and the field shows "3".
                    wymiana.setIlosc_wymiana(wymiana.getIlosc_wymiana() + 1);
                    wydanoT.setText(String.valueOf(wymiana.getIlosc_wymiana()));
                    refreshTV();
                });

                // Rows are recycled, so the watcher stored in the tag may belong to another
                // Wymiana. It must be removed before setText, or writing this row's value would
                // overwrite the previous row's quantity.
                Object oldWatcher = wydanoT.getTag();
                if (oldWatcher instanceof TextWatcher)
                    wydanoT.removeTextChangedListener((TextWatcher) oldWatcher);
                wydanoT.setText(String.valueOf(wymiana.getIlosc_wymiana()));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String v = s.toString();
                        try {
                            // An empty field counts as 0. Digit strings too large for an int
                            // throw, and the catch leaves the quantity and summary unchanged.
                            wymiana.setIlosc_wymiana(v.isEmpty() ? 0 : Integer.parseInt(v));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        refreshTV();
                    }
                };
                wydanoT.addTextChangedListener(watcher);
                // The watcher is kept in the tag so the next bind of this recycled view can detach
                // it.
                wydanoT.setTag(watcher);

                return convertView;
            }
        };

        listaButli.setAdapter(butleAdapter);
    }

    void setListeners() {
        btnZapisz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button at once so a second tap cannot create duplicate operations.
                view.setEnabled(false);
                wymianaRW.clear();
                wymianaPW.clear();
                // Base cylinders produce RW for the difference, non-standard ones produce PW for the exchanged amount
                for (Wymiana wymiana : butleNaWymiane) {
                    // A row is a base cylinder when its base GUID equals its own product id.
                    if (wymiana.getButla_podstawowa_guid().equals(wymiana.getIdntowr())) {
                        if (wymiana.getIlosc_wydana() == wymiana.getIlosc_wymiana()) {
                            addDeviceLog("Wymiana", "Brak różnic - bez PW dla " + wymiana.getNazwa() + " na " + wymiana.getIlosc_wymiana());
                            Toast.makeText(WymianaButliActivity.this, "Butle się zgadzają, brak nietypowych.", Toast.LENGTH_SHORT).show();
                        } else {
                            addDeviceLog("Wymiana", "Wymieniamy RW dla " + wymiana.getNazwa() + " na -" + (wymiana.getIlosc_wydana() - wymiana.getIlosc_wymiana()));
                            // Example: 10 issued and 7 exchanged gives an RW position of 3. The
                            // absolute value keeps the quantity positive if more were exchanged
                            // than issued.
                            wymianaRW.add(new PozycjaOperacji(UUID.randomUUID().toString().replace("-", ""),
                                    UUID.randomUUID().toString().replace("-", ""),
                                    wymiana.getIdntowr(),
                                    Math.abs(wymiana.getIlosc_wymiana() - wymiana.getIlosc_wydana()),
                                    0, 0, 0.0, 0.0, 0, ""));
                        }

                    } else {
                        if (wymiana.getIlosc_wymiana() == 0) {
                            addDeviceLog("Wymiana", "Nie wymieniamy dla " + wymiana.getNazwa());
                        } else {
                            addDeviceLog("Wymiana", "Wymieniamy PW dla " + wymiana.getNazwa() + " na " + wymiana.getIlosc_wymiana());
                            // The PW quantity is the full exchanged count. For instance, 3
                            // non-standard cylinders in the base group above give a PW of 3.
                            wymianaPW.add(new PozycjaOperacji(UUID.randomUUID().toString().replace("-", ""),
                                    UUID.randomUUID().toString().replace("-", ""),
                                    wymiana.getIdntowr(),
                                    wymiana.getIlosc_wymiana(),
                                    0, 0, 0.0, 0.0, 0, ""));
                        }
                    }
                }
                // Each document is created only when it has positions, so an exchange with no
                // differences writes neither operation but is still finalized.
                if (wymianaRW.size() > 0)
                    createRW();
                if (wymianaPW.size() > 0)
                    createPW();
                finalizeWymiana();
            }
        });
    }

    void createPW() {
        // All three date fields of the new operation get today's date as yyyy-MM-dd.
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Builds an operation of type 13 and copies the payment method, contractor and trip GUIDs
        // from the source operation so the document is tied to the same context.
        Operacja newOp = new Operacja(
                "GD" + UUID.randomUUID().toString().replace("-", ""),
                13,
                0,
                date, date, date,
                operacja.getSposobplatn(),
                "",
                0,
                operacja.getKontrguid(),
                operacja.getWyjazdguid(),
                "Wymiana butli PW",
                0,
                new ArrayList<>(),
                wymianaPW,
                new ArrayList<>(),
                3, 0.0, 0);
        // Inserts the operation, then passes each position's product id and quantity to
        // updateStanyPrzychod. All of these run synchronously on the calling thread.
        getDatabase().operacjaDao().insert(newOp);
        for (PozycjaOperacji pozycjaOperacji : newOp.getPozycje()) {
            getDatabase().pozycjeMagazynowaDao().updateStanyPrzychod(pozycjaOperacji.getIdntowr(), pozycjaOperacji.getIlosc());
        }
    }

    void createRW() {
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Mirrors createPW with type 11 and the RW positions; each position's product id and
        // quantity go to updateStanyRozchod.
        Operacja newOp = new Operacja(
                "GD" + UUID.randomUUID().toString().replace("-", ""),
                11,
                0,
                date, date, date,
                operacja.getSposobplatn(),
                "",
                0,
                operacja.getKontrguid(),
                operacja.getWyjazdguid(),
                "Wymiana butli RW",
                0,
                new ArrayList<>(),
                wymianaRW,
                new ArrayList<>(),
                3, 0.0, 0);
        getDatabase().operacjaDao().insert(newOp);
        for (PozycjaOperacji pozycjaOperacji : newOp.getPozycje()) {
            getDatabase().pozycjeMagazynowaDao().updateStanyRozchod(pozycjaOperacji.getIdntowr(), pozycjaOperacji.getIlosc());
        }
    }

    void finalizeWymiana() {
        // Setting wymieniono_butle to 1 and persisting it records that the exchange was done for
        // the source operation.
        operacja.setWymieniono_butle(1);
        database.operacjaDao().update(operacja);
        Intent intent = new Intent(WymianaButliActivity.this, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task rather than
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Marks the source operation, then sends newOper to the server together with the session and
     * current GPS position. Its stored status becomes 4 when the response reports db_status "OK",
     * and 3 on any other response or on failure.
     */
    public void postOPNG(Operacja newOper) {
        loading.setVisibility(View.VISIBLE);
        operacja.setWymieniono_butle(1);
        database.operacjaDao().update(operacja);
        rest.postOPNG(Constants.AUTHORIZATION, "toookeeen", getSession(this), getGpsPos().getLat(), getGpsPos().getLon(),
                newOper).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                if (response.body() != null && "OK".equals(response.body().getDb_status()))
                    newOper.setMyStatus(4);
                else
                    newOper.setMyStatus(3);
                // The success toast is shown for every response, including those that set status
                // 3.
                Toast.makeText(WymianaButliActivity.this, "Poprawnie zapisano", Toast.LENGTH_SHORT).show();
                // The status is persisted before navigating away, so the local record reflects the
                // server outcome.
                getDatabase().operacjaDao().update(newOper);
                loading.setVisibility(View.GONE);
                Intent intent = new Intent(WymianaButliActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                newOper.setMyStatus(3);
                getDatabase().operacjaDao().update(newOper);

                loading.setVisibility(View.GONE);
                Intent intent = new Intent(WymianaButliActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * For each base cylinder, builds one HTML line of its issued count against its group's summed
     * exchange count: pink when they differ, green when they match. Non-base rows produce no line,
     * and an empty list leaves the text blank with the save button visible.
     */
    void refreshTV() {
        tvWymiana.setText("");
        String s = "";
        anyRed = false;
        for (Wymiana poz : butleNaWymiane) {
            // Example: base issued 10, base row exchanging 7 and one non-standard row in its group
            // exchanging 3 gives a sum of 10, so the line is green.
            if (poz.getButla_podstawowa_guid().equals(poz.getIdntowr())) {
                int sum = sumButle(poz.getIdntowr());
                String line;
                if (sum != poz.getIlosc_wydana()) {
                    line = String.format("%s %s : wydano: %d wymiana: %d </font>", "<font color='#E91E63'><br>", poz.getSymbol(), poz.getIlosc_wydana(), sum);
                    anyRed = true;
                } else
                    line = String.format("%s %s : wydano: %d wymiana: %d </font>", "<font color='#4CAF50'><br>", poz.getSymbol(), poz.getIlosc_wydana(), sum);
                s += line;
                addDeviceLog("s:", s);
            }
        }
        tvWymiana.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT));
        // The save button stays hidden while any base group is unbalanced, so saving is only
        // possible with every group matching.
        if (anyRed) {
            btnZapisz.setVisibility(View.GONE);
        } else
            btnZapisz.setVisibility(View.VISIBLE);
    }

    int sumButle(String guid) {
        // The base row is included in its own group because its base GUID equals its product id.
        return butleNaWymiane.stream().filter(x -> x.getButla_podstawowa_guid().equals(guid))
                .mapToInt(Wymiana::getIlosc_wymiana).sum();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow goes through the same confirmation as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (dokonanoWymiany) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            // The dialog cannot be dismissed by tapping outside it, so the user has to choose one
            // of the two buttons.
            builderSingle.setCancelable(false);
            builderSingle.setTitle("Uwaga!");
            builderSingle.setMessage("Zaznaczyłeś wymianę butli nietypowych \n " +
                    "Czy jesteś pewien, że chcesz wyjść? \n " +
                    "Późniejsza wymiana możliwa będzie przez menu Inne Dokumenty");
            builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> dialog.dismiss());
            // Leaves without writing any operation or marking the source operation as exchanged.
            builderSingle.setPositiveButton("Tak", (dialog, which) -> {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "WYMIANA DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "WYMIANA DONT DO ANYTHING");
    }
}
