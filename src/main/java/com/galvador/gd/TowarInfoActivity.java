/*
 * Looks up a stock item and shows its description, location and per-warehouse quantities, starting
 * either from a code or from a name search. A code can be typed and submitted with Done or Enter,
 * or read with the ML Kit code scanner. Each of these goes to getTowar, which makes two calls:
 * rest.scan turns the code into an item id, then rest.getTowarByIdn fetches the details. A name
 * search waits one second after typing stops, then lists matches; tapping a match fetches the same
 * details. A single ListView switches between two adapters, and the click handler uses whichever
 * is attached to tell a search result from a stock row. Every request carries the session, db and
 * port from getSession, getDB and getPort.
 */
package com.galvador.gd;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.galvador.gd.Data.Status;
import com.galvador.gd.Data.Towar;
import com.galvador.gd.Data.TowarInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TowarInfoActivity extends BaseActivity {
    private static final String TAG = TowarInfoActivity.class.getSimpleName();

    private static final int RC_PERMISSION = 10;
    /**
     * Shared by both editName listeners as the debounce timer. Clearing all its pending callbacks
     * before posting means only the last search within one second runs.
     */
    Handler dialogHandler = new Handler();
    EditText editCode, editName;
    ProgressBar loading;
    ListView listView;
    /**
     * Holds name-search matches. While it is the ListView's adapter, a tap opens that item's stock
     * details.
     */
    ArrayAdapter<Towar> towarAdapter;
    /**
     * Holds one row per warehouse for the item being shown. While it is attached, a tap only
     * toasts the warehouse name.
     */
    ArrayAdapter<TowarInfo.TowarStan> stanAdapter;
    FloatingActionButton btnScan;
    /**
     * Shows the item's long description, with its location on a second line when there is one.
     */
    TextView tvTowar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towar_info);
        setTitle("Informacje o towarze");

        // initComponents must run first, because every listener set up in setListeners reads the
        // views and adapters it assigns.
        initComponents();
        setListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void initComponents() {
        loading = (ProgressBar) findViewById(R.id.loading);
        editCode = (EditText) findViewById(R.id.editCode);
        editName = (EditText) findViewById(R.id.editName);
        listView = (ListView) findViewById(R.id.listView);
        btnScan = (FloatingActionButton) findViewById(R.id.btnScan);
        tvTowar = (TextView) findViewById(R.id.tvTowar);

        // The layout resource is 0 because getView is overridden and inflates item_selected
        // itself. A recycled convertView is reused, and only the text is rewritten.
        towarAdapter = new ArrayAdapter<Towar>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Towar towar = getItem(position);

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                }

                TextView tv = (TextView) convertView.findViewById(R.id.tvWarez);

                // The row shows only the getTowar text. The GUID that is needed for the detail
                // lookup is read from the adapter item when the row is clicked.
                tv.setText(towar.getTowar());

                return convertView;
            }
        };


        // Built like towarAdapter but with the item_small layout, which has two fields: warehouse
        // name and quantity.
        stanAdapter = new ArrayAdapter<TowarInfo.TowarStan>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TowarInfo.TowarStan towar = getItem(position);

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }

                TextView tv = (TextView) convertView.findViewById(R.id.tvNazwa);
                TextView tvIl = (TextView) convertView.findViewById(R.id.tvIlosc);

                tv.setText(towar.getMagazynStr());
                // String.valueOf is needed because TextView.setText(int) takes the number as a
                // resource id, not as text to show.
                tvIl.setText(String.valueOf(towar.getIlosc()));

                return convertView;
            }
        };
    }

    void setListeners() {
        // Done on the soft keyboard submits the code. The field is disabled first, so a second
        // submit cannot start while the lookup is running. Returning false lets the default editor
        // action go ahead as well.
        editCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                disableEditText(editCode);
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");
                Toast.makeText(this, editCode.getText().toString(), Toast.LENGTH_SHORT).show();
                getTowar(editCode.getText().toString());
            }

            return false;
        });

        // Handles the Enter key from hardware keyboards, or from scanners that act as keyboards,
        // with the same steps as the Done action.
        editCode.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                disableEditText(editCode);
                Toast.makeText(this, editCode.getText().toString(), Toast.LENGTH_SHORT).show();
                getTowar(editCode.getText().toString());
            }

            return false;
        });

        // Search by name one second after the last key press
        editName.setOnKeyListener((view, i, keyEvent) -> {
            // Cancels the search queued by the previous key press, so a fast typist starts one
            // request, not one per key.
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler.postDelayed(() -> {
                // A search needs at least three characters. For example, "ab" only clears the
                // match list, while "abc" sends a request.
                if (editName.getText().toString().length() > 2) {
                    stanAdapter.clear();
                    stanAdapter.notifyDataSetChanged();
                    loading.setVisibility(View.VISIBLE);
                    // Attaching towarAdapter here is what makes a later row tap go to the detail
                    // branch of the click handler.
                    listView.setAdapter(towarAdapter);

                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(TowarInfoActivity.this));
                    json.addProperty("port", getPort(TowarInfoActivity.this));

                    rest.getTowar(getSession(TowarInfoActivity.this), editName.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
                        @Override
                        public void onResponse(Call<List<Towar>> call, Response<List<Towar>> response) {
                            // Clearing before addAll makes the new matches replace the old ones. A
                            // null body leaves the list empty.
                            towarAdapter.clear();
                            if (response.body() != null) {
                                towarAdapter.addAll(response.body());
                            }
                            towarAdapter.notifyDataSetChanged();

                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<List<Towar>> call, Throwable t) {
                            // On a network failure the spinner is hidden and the list is left
                            // empty, with no message to the user.
                            loading.setVisibility(View.GONE);
                            towarAdapter.clear();
                            towarAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    if (towarAdapter != null) {
                        towarAdapter.clear();
                        towarAdapter.notifyDataSetChanged();
                    }
                }
            }, 1000);

            return false;
        });

        // Covers edits that arrive without key events. onTextChanged drops any queued search and
        // afterTextChanged queues a new one. When the key listener also fires, whichever posts
        // later removes the earlier post, so only one search runs.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialogHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dialogHandler.postDelayed(() -> {
                    if (editName.getText().toString().length() > 2) {
                        stanAdapter.clear();
                        stanAdapter.notifyDataSetChanged();
                        loading.setVisibility(View.VISIBLE);
                        listView.setAdapter(towarAdapter);

                        JsonObject json = new JsonObject();
                        json.addProperty("db", getDB(TowarInfoActivity.this));
                        json.addProperty("port", getPort(TowarInfoActivity.this));

                        rest.getTowar(getSession(TowarInfoActivity.this), editName.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
                            @Override
                            public void onResponse(Call<List<Towar>> call, Response<List<Towar>> response) {
                                towarAdapter.clear();
                                if (response.body() != null) {
                                    towarAdapter.addAll(response.body());
                                }
                                towarAdapter.notifyDataSetChanged();

                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<List<Towar>> call, Throwable t) {
                                loading.setVisibility(View.GONE);
                                towarAdapter.clear();
                                towarAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        if (towarAdapter != null) {
                            towarAdapter.clear();
                            towarAdapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }
        });

        // The scanner accepts QR, EAN-13 and EAN-8 codes. allowManualInput lets the user type a
        // code in the scanner screen instead.
        btnScan.setOnClickListener(view -> {
            GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder()
                    .setBarcodeFormats(
                            Barcode.FORMAT_QR_CODE,
                            Barcode.FORMAT_EAN_13,
                            Barcode.FORMAT_EAN_8)
                    .allowManualInput()
                    .build();

            GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(this, options);

            scanner.startScan()
                    .addOnSuccessListener(barcode -> {
                        String rawValue = barcode.getRawValue();

                        // The scanned value goes straight to getTowar; editCode is not disabled on
                        // this path. Cancelling or failing the scan does nothing.
                        getTowar(rawValue);
                        Toast.makeText(this, rawValue, Toast.LENGTH_SHORT).show();
                    })
                    .addOnCanceledListener(() -> {
                    })
                    .addOnFailureListener(e -> {
                    });
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The attached adapter shows what the rows are: matches from the name search, or stock
            // rows of an item already shown.
            if (listView.getAdapter().equals(towarAdapter)) {
                loading.setVisibility(View.VISIBLE);

                JsonObject json = new JsonObject();
                json.addProperty("db", getDB(TowarInfoActivity.this));
                json.addProperty("port", getPort(TowarInfoActivity.this));

                // Position i indexes towarAdapter, so this call only runs while that adapter is
                // attached, which the check above ensures.
                rest.getTowarByIdn(getSession(TowarInfoActivity.this), towarAdapter.getItem(i).getTowrGUID(), json).enqueue(new Callback<TowarInfo>() {
                    @Override
                    public void onResponse(Call<TowarInfo> call, Response<TowarInfo> response) {
                        if (response.body() == null) {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The search matches are dropped and the list switches to stock rows only
                        // after a non-null body arrives. On an error the matches stay on screen
                        // and can be tapped again.
                        towarAdapter.clear();
                        towarAdapter.notifyDataSetChanged();
                        listView.setAdapter(stanAdapter);

                        // Only the first info entry is used. An empty list shows a fixed "no
                        // information" text instead of leaving the previous item's text.
                        if (response.body().getInfo().size() > 0) {
                            tvTowar.setText(String.format("%s\n%s", response.body().getInfo().get(0).getDescr_Long(), response.body().getInfo().get(0).getLokalizacja1()));
                        } else {
                            tvTowar.setText("Brak informacji o towarze");
                        }

                        if (response.body().getStan().size() > 0) {
                            stanAdapter.clear();
                            // One row per warehouse. The else branch empties the stock list so
                            // rows from a previous item do not remain.
                            stanAdapter.addAll(response.body().getStan());
                            stanAdapter.notifyDataSetChanged();
                        } else {
                            stanAdapter.clear();
                            stanAdapter.notifyDataSetChanged();
                        }

                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TowarInfo> call, Throwable t) {
                        loading.setVisibility(View.GONE);

                        Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // A stock row tap only toasts that row's warehouse name.
                Toast.makeText(this, stanAdapter.getItem(i).getMagazynStr(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Called before a code lookup so that more codes cannot be submitted while it runs. Every
     * outcome of getTowar's requests calls enableEditText.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    private void enableEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        // setFocusable(false) also turns off focus in touch mode, so that must be turned back on
        // here, or tapping the field would not focus it.
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Clears old matches and shows the spinner, then resolves the code. A null code falls back to
     * whatever is in editCode.
     */
    void getTowar(String code) {
        towarAdapter.clear();
        towarAdapter.notifyDataSetChanged();
        loading.setVisibility(View.VISIBLE);

        JsonObject json = new JsonObject();
        json.addProperty("scan", code == null ? editCode.getText().toString() : code);
        // idnOper is sent as a single space, not left out.
        json.addProperty("idnOper", " ");
        json.addProperty("db", getDB(TowarInfoActivity.this));
        json.addProperty("port", getPort(TowarInfoActivity.this));

        rest.scan(getSession(TowarInfoActivity.this), json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                // The spinner is hidden when the scan step answers and shown again just below if
                // the detail request follows. Both are on the main thread, so the user sees no
                // gap.
                loading.setVisibility(View.GONE);

                if (response.body() != null) {
                    // Only the first Status is checked. ERR 0 continues to the detail request, and
                    // any other value frees the field for the next code and shows the server's MSG.
                    if (response.body().get(0).getERR() == 0) {
                        loading.setVisibility(View.VISIBLE);

                        JsonObject json = new JsonObject();
                        json.addProperty("db", getDB(TowarInfoActivity.this));
                        json.addProperty("port", getPort(TowarInfoActivity.this));

                        rest.getTowarByIdn(getSession(TowarInfoActivity.this), response.body().get(0).getIdnTowr(), json).enqueue(new Callback<TowarInfo>() {
                            @Override
                            public void onResponse(Call<TowarInfo> call, Response<TowarInfo> response) {
                                // The fields are reset and refocused before the null-body check,
                                // so the screen is ready for the next code even when the detail
                                // body is missing.
                                loading.setVisibility(View.GONE);
                                listView.setAdapter(stanAdapter);

                                enableEditText(editCode);

                                editCode.setText("");
                                editName.setText("");
                                editCode.requestFocus();

                                if (response.body() == null) {
                                    Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (response.body().getInfo().size() > 0) {
                                    // The location line is added only when it is non-null. For
                                    // example, a description "Bolt M6" with no location shows just
                                    // "Bolt M6". If the info list is empty, tvTowar keeps its
                                    // previous text.
                                    if (response.body().getInfo().get(0).getLokalizacja1() != null) {
                                        tvTowar.setText(String.format("%s\n%s", response.body().getInfo().get(0).getDescr_Long(), response.body().getInfo().get(0).getLokalizacja1()));
                                    } else {
                                        tvTowar.setText(String.format("%s", response.body().getInfo().get(0).getDescr_Long()));
                                    }
                                }

                                // The stock list is replaced in full, or emptied, so rows from an
                                // earlier item never remain.
                                if (response.body().getStan().size() > 0) {
                                    stanAdapter.clear();
                                    stanAdapter.addAll(response.body().getStan());
                                    stanAdapter.notifyDataSetChanged();
                                } else {
                                    stanAdapter.clear();
                                    stanAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<TowarInfo> call, Throwable t) {
                                enableEditText(editCode);

                                editCode.setText("");
                                editName.setText("");
                                editCode.requestFocus();

                                loading.setVisibility(View.GONE);

                                Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // editCode keeps its text here, so the user can correct the code and
                        // submit it again.
                        enableEditText(editCode);
                        Toast.makeText(TowarInfoActivity.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null scan body, for example from an HTTP error status, frees the field and
                    // shows the generic error.
                    enableEditText(editCode);
                    Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A transport failure frees the field and keeps its text, the same as a
                // server-side error.
                loading.setVisibility(View.GONE);
                enableEditText(editCode);
                Toast.makeText(TowarInfoActivity.this, "Błąd.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
