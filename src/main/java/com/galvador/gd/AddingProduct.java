/*
 * Lets a user build or edit the positions of one warehouse document held on a server: they type or
 * camera-scan codes, search products by name, and change or delete rows. On start,
 * getStaticVariables either asks the server to open a new document from the selected menu's
 * settings or loads the rows of the already selected document. Either way, newDocument's GUID then
 * keys every later document and position request. Scans go through parseValues or checkEdit into
 * addPositionFromLayout, and name searches go through the add dialog into addPositionFromDialog;
 * both end in postAdd, which merges the server's row into pozycje. The scannerTriggered flag
 * blocks a second submission until the current add chain answers, and edited decides whether
 * leaving asks to save, cancel or keep the document.
 */
package com.galvador.gd;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.galvador.gd.Data.Client;
import com.galvador.gd.Data.Document;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Pozycja;
import com.galvador.gd.Data.Status;
import com.galvador.gd.Data.Towar;
import com.galvador.gd.Data.Warehouse;
import com.galvador.gd.Utils.Dialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the inherited rest client and the getDB, getPort and getSession helpers. Every request body
 * below starts with the db and port they return, and the session goes as the first call argument.
 */
public class AddingProduct extends BaseActivity {
    /**
     * Tag passed to addDeviceLog for the log entries written by this screen.
     */
    private static final String TAG = AddingProduct.class.getSimpleName();

    //COMPONENTS
    ImageView imgOpis;
    Button save;
    FloatingActionButton add;
    Button cancel;
    /**
     * Shown while document and position requests run, and hidden again in their response and
     * failure callbacks.
     */
    ProgressBar loading;
    /**
     * Code field; parseValues sends its text as a scan, adding a leading '#' when it is missing.
     */
    EditText editScan;
    /**
     * Quantity field; it can also hold a combined "quantity#code" string, which checkEdit splits.
     */
    EditText iloscEdit;
    ListView positionList;
    /**
     * Toggles the camera scanner view, asking for camera permission first when it is not yet
     * granted.
     */
    FloatingActionButton btnScan;
    CodeScannerView codeScannerView;
    /**
     * Sent as jednostkaZb 1 on the next layout add when checked, and unchecked again once the
     * check request answers or fails.
     */
    Switch switchGroup;

    /**
     * Views of the add-position dialog. showAddPositionDialog rebinds them each time it inflates a
     * new dialog, and postAdd reads them when it was given a dialog.
     */
    EditText dialogEditQua;
    EditText dialogEditTowar;
    /**
     * Quantity field of the current edit dialog, rebound by each showEditDialog call.
     */
    EditText dialogEditPositionQua;
    ListView dialogProductList;
    Switch dialogSwitchGroup;
    ProgressBar alertLoading;
    /**
     * Camera decoder bound to codeScannerView. Its resources are released whenever the view is
     * hidden or the activity pauses.
     */
    CodeScanner mCodeScanner;

    //ADAPTERS
    ArrayAdapter<Pozycja> positionAdapter;
    /**
     * Search results of the add dialog. It starts empty and is refilled with addAll after each
     * search.
     */
    ArrayAdapter<Towar> towarAdapter;

    //HELP VARIABLES
    int mode;
    /**
     * Request code for the camera permission; onRequestPermissionsResult acts only on this value.
     */
    private static final int RC_PERMISSION = 10;
    /**
     * True once this screen has made changes to the document on the server, and true from the
     * start for a new document. When it is set, onBackPressed asks what to do before leaving.
     */
    boolean edited;
    /**
     * Its GUID goes as idnOper in every document and position request. For a new document it is
     * null until getDoc's reply arrives.
     */
    Document newDocument;
    /**
     * Shows quantities with up to two decimals and no trailing zeros: 2.0 shows as "2" and 1.256
     * as "1.26".
     */
    DecimalFormat dec = new DecimalFormat("##0.##");
    /**
     * Set before an add request chain starts and cleared in each of its end callbacks; while it is
     * true, Enter and Done do not submit again.
     */
    boolean scannerTriggered = false;
    String opis;
    /**
     * Query-style string built by getStaticVariables and sent as params when a new document is
     * opened.
     */
    String params = "";
    /**
     * Debounce handler for the product search; clearing all its callbacks cancels any search that
     * is still waiting.
     */
    Handler dialogHandler = new Handler();

    //FILLING LISTS
    List<Pozycja> pozycje = new ArrayList<>();

    /**
     * initComponents must run first, because getStaticVariables already uses the loading view and
     * the title, and the adapter and listener steps bind to the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding_product);

        initComponents();
        getStaticVariables();
        setAdapters();
        setListeners();
    }

    /**
     * Back first closes an open camera view. Otherwise, with edited set, a dialog offers three
     * ways out: cancel the document on the server, save it, or leave it as the server holds it.
     * Each way ends at MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and the two server choices leave
     * only after an ERR of 0. Without edits, back proceeds normally.
     */
    @Override
    public void onBackPressed() {
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            codeScannerView.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
        } else {
            if (edited) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                builderSingle.setCancelable(true);
                builderSingle.setTitle("Uwaga!");
                builderSingle.setMessage("Nastąpiły zmiany! \nCo zrobić ze zmianami?");
                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                    dialog.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(AddingProduct.this));
                    json.addProperty("port", getPort(AddingProduct.this));
                    json.addProperty("idnOper", newDocument.getGUID());
                    json.addProperty("params", "");
                    // cancelDoc discards the document's changes on the server. Only the first
                    // Status in the reply is read, and an ERR of 0 counts as success.
                    rest.cancelDoc(getSession(AddingProduct.this), json).enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                loading.setVisibility(View.GONE);
                                Toast.makeText(AddingProduct.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                                // Cleared so that a later back on this screen no longer asks.
                                edited = false;
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Toast.makeText(AddingProduct.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            // A network failure only hides the indicator; the document and edited
                            // stay as they were, so the user can choose again.
                            loading.setVisibility(View.GONE);
                        }
                    });
                });
                builderSingle.setPositiveButton("Zapisz", (dialog, which) -> {
                    dialog.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(AddingProduct.this));
                    json.addProperty("port", getPort(AddingProduct.this));
                    json.addProperty("idnOper", newDocument.getGUID());
                    json.addProperty("params", "");
                    // saveDoc commits the document on the server, using the same body that
                    // cancelDoc gets.
                    rest.saveDoc(getSession(AddingProduct.this), json).enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                loading.setVisibility(View.GONE);
                                Toast.makeText(AddingProduct.this, "Pomyślnie zapisano dokument", Toast.LENGTH_SHORT).show();
                                edited = false;
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Toast.makeText(AddingProduct.this, "Błąd podczas próby zapisania dokumentu", Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                        }
                    });
                });
                // Makes no request: the document stays as the server holds it, and the screen
                // returns to MainActivity.
                builderSingle.setNeutralButton("Zapamiętaj", (dialog, which) -> {
                    edited = false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
                final AlertDialog alertDialog = builderSingle.create();
                alertDialog.show();
            } else if (codeScannerView.getVisibility() == View.VISIBLE && mCodeScanner.isPreviewActive()) {
                mCodeScanner.setFlashEnabled(false);
                mCodeScanner.releaseResources();
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Frees the camera whenever the activity leaves the foreground; onResume restarts the preview
     * only when the scanner view was left visible.
     */
    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            mCodeScanner.startPreview();
        }
    }

    /**
     * The scanner opens only when the camera request was granted; a denial leaves the view hidden
     * with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            codeScannerView.setVisibility(View.VISIBLE);
            mCodeScanner.startPreview();
        }
    }

    /**
     * The toolbar's home arrow goes through onBackPressed, so it also closes the scanner or asks
     * about changes.
     */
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
     * Looks up the views of activity_adding_product. The CodeScanner is created here because it
     * needs codeScannerView.
     */
    void initComponents() {
        positionList = findViewById(R.id.productList);
        imgOpis = findViewById(R.id.imgInfo);
        loading = findViewById(R.id.loading);
        save = findViewById(R.id.btnSave);
        cancel = findViewById(R.id.btnCancel);
        add = findViewById(R.id.btnAdd);
        editScan = findViewById(R.id.editScan);
        iloscEdit = findViewById(R.id.iloscEdit);
        btnScan = findViewById(R.id.btnScan);
        codeScannerView = findViewById(R.id.scanner_view);
        switchGroup = findViewById(R.id.switchGroup);
        mCodeScanner = new CodeScanner(this, codeScannerView);
    }

    /**
     * A menu entry other than the main menu opens a new document: params is built from the menu
     * and the selected client and warehouses, and getDocument creates the document. For example,
     * with Rodzaj 2, PodRodzaj 5 and only the contractor flag set, params becomes
     * "&Rodzaj=2&Rodzaj_typ=5&AutoNum=1&Tymczasowa=0&KontrGUID=" followed by the client key. From
     * the main menu, the already selected document is edited and its rows are fetched.
     */
    void getStaticVariables() {
        if (!Menu.getSelectedMenu().isMainMenu()) {
            // A new document counts as changed from the start, so leaving always offers to save or
            // cancel it.
            edited = true;
            params += "&Rodzaj=" + Menu.getSelectedMenu().getRodzaj();
            params += "&Rodzaj_typ=" + Menu.getSelectedMenu().getPodRodzaj();
            params += "&AutoNum=1&Tymczasowa=0";
            // Each of these extra parts is added only when its menu flag equals 1.
            if (Menu.getSelectedMenu().getMA_Kontrahenta() == 1)
                params += "&KontrGUID=" + Client.getSelectedClient().getResult_Key();
            if (Menu.getSelectedMenu().getIs_Mag_1() == 1)
                params += "&zmagazynu=" + Warehouse.getWarehouse1().getMagazyn();
            if (Menu.getSelectedMenu().getIs_Mag_2() == 1)
                params += "&domagazynu=" + Warehouse.getWarehouse2().getMagazyn();
            // For a new document the title comes from the menu entry; for an existing one it comes
            // from the document's short name.
            setTitle(Menu.getSelectedMenu().getDescr_Long());
            getDocument();
        } else {
            edited = false;
            newDocument = Document.getSelectedDocument();
            setTitle(newDocument.getDescr_Short());
            getPositions(newDocument);
        }
    }

    /**
     * positionAdapter is built on pozycje, but its getCount and getView read the pozycje field
     * directly. getPositions can therefore swap in a whole new list and still have it shown.
     */
    void setAdapters() {
        positionAdapter = new ArrayAdapter<Pozycja>(this, 0, pozycje) {
            // Before each refresh, every row's LocalTime text is parsed into its date and the list
            // is sorted newest first, so a row just added or edited by the server moves to the
            // top. A text that does not match yyyy-MM-dd HH:mm:ss is only logged, and that row's
            // date stays as it was.
            @Override
            public void notifyDataSetChanged() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (Pozycja p : pozycje) {
                    try {
                        p.setData(format.parse(p.getLocalTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Comparing o2 with o1 gives descending order, so a row at 10:05 comes before one
                // at 09:30.
                Collections.sort(pozycje, new Comparator<Pozycja>() {
                    public int compare(Pozycja o1, Pozycja o2) {
                        return o2.getData().compareTo(o1.getData());
                    }
                });
                // The sort finishes before super notifies the list view, so the view draws the new
                // order.
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return pozycje.size();
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                Pozycja towar = pozycje.get(position);
                if (convertView == null) {
                    // A recycled row view is reused; a new one is inflated only when none is
                    // given.
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }
                TextView tv = convertView.findViewById(R.id.tvNazwa);
                TextView tvIl = convertView.findViewById(R.id.tvIlosc);

                // The left text holds three lines: product name, first location and stock
                // quantity. The right text shows the position's quantity string.
                tv.setText(String.format("%s\n%s\n%s", towar.getTowrNazwa(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));
                tvIl.setText(towar.getIlosc_str());

                return convertView;
            }
        };
        positionList.setAdapter(positionAdapter);

        // Each search result row shows only the product name.
        towarAdapter = new ArrayAdapter<Towar>(this, 0) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                Towar towar = getItem(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                }
                TextView tv = convertView.findViewById(R.id.tvWarez);

                tv.setText(towar.getTowar());

                return convertView;
            }
        };
    }

    void setListeners() {
        // Shows the document's long description, read from newDocument at the moment of the click.
        imgOpis.setOnClickListener(v -> new Dialog(this, true, "Szczegóły", newDocument.getDescr_Long()).showDialog());
        add.setOnClickListener(v -> showAddPositionDialog());
        // Saves the document. After an ERR of 0, the screen returns to MainActivity; when mode is
        // 100 or more, it instead clears edited and goes back, so no prompt appears.
        save.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            JsonObject json = new JsonObject();
            json.addProperty("db", getDB(AddingProduct.this));
            json.addProperty("port", getPort(AddingProduct.this));
            json.addProperty("idnOper", newDocument.getGUID());
            json.addProperty("params", "");
            rest.saveDoc(getSession(AddingProduct.this), json).enqueue(new Callback<List<Status>>() {
                @Override
                public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                    if (response.body() != null && response.body().get(0).getERR() == 0) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(AddingProduct.this, "Pomyślnie zapisano dokument", Toast.LENGTH_SHORT).show();
                        if (mode < 100) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            edited = false;
                            AddingProduct.this.onBackPressed();
                        }
                    } else {
                        Toast.makeText(AddingProduct.this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<Status>> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                }
            });
        });
        // Cancelling asks first, and setCancelable(false) keeps the question from being dismissed
        // without choosing a button.
        cancel.setOnClickListener(v -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(AddingProduct.this, R.style.CustomDialogTheme));
            builderSingle.setCancelable(false);
            builderSingle.setTitle("Uwaga!");
            builderSingle.setMessage("Czy jesteś pewien, że chcesz anulować dokument?");
            builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> dialog.dismiss());
            builderSingle.setPositiveButton("Tak", (dialog, which) -> {
                dialog.dismiss();
                loading.setVisibility(View.VISIBLE);
                JsonObject json = new JsonObject();
                json.addProperty("db", getDB(AddingProduct.this));
                json.addProperty("port", getPort(AddingProduct.this));
                json.addProperty("idnOper", newDocument.getGUID());
                json.addProperty("params", "");
                rest.cancelDoc(getSession(AddingProduct.this), json).enqueue(new Callback<List<Status>>() {
                    @Override
                    public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                        if (response.body() != null && response.body().get(0).getERR() == 0) {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(AddingProduct.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                            if (mode < 100) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                edited = false;
                                AddingProduct.this.onBackPressed();
                            }
                        } else {
                            Toast.makeText(AddingProduct.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Status>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                    }
                });
            });
            final AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();
        });
        // A tap edits the row's quantity, and a long press offers details or deletion. Both read
        // pozycje at the tapped index, which matches the display because the adapter draws from
        // the same list.
        positionList.setOnItemClickListener((parent, view, position, id) -> {
            Pozycja pozycja = pozycje.get(position);
            showEditDialog(pozycja);
        });
        positionList.setOnItemLongClickListener((parent, view, position, id) -> {
            Pozycja pozycja = pozycje.get(position);
            showOptions(pozycja);
            return true;
        });
        editScan.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Done (no key event): a scanner's Enter also arrives here as DONE,
            // and the key listener has already sent it. While an add request runs, Done waits too.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null && !scannerTriggered) {
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");
                parseValues();
            }
            return false;
        });
        editScan.setOnKeyListener((v, keyCode, event) -> {
            // scannerTriggered stays true from submission until the add request answers, so
            // repeated Enter presses do not send the same code twice.
            if (keyCode == KeyEvent.KEYCODE_ENTER && !scannerTriggered) {
                try {
                    parseValues();
                } catch (Exception e) {
                    Toast.makeText(AddingProduct.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });
        // Enter in the quantity field submits only when its text holds a '#', as in "3#ABC"; a
        // plain quantity waits for the code field.
        iloscEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && !scannerTriggered) {
                try {
                    if (iloscEdit.getText().toString().contains("#")) {
                        checkEdit(iloscEdit.getText().toString());
                    }
                } catch (Exception e) {
                    Toast.makeText(AddingProduct.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });
        // A '#' at the end of the quantity ends quantity input: every '#' is removed and focus
        // moves to the code field, so "3#" becomes "3" with the cursor in editScan. The setText
        // call fires this watcher again, but the text then no longer ends with '#', so it stops
        // there.
        iloscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().endsWith("#")) {
                    iloscEdit.setText(iloscEdit.getText().toString().replace("#", ""));
                    editScan.requestFocus();
                }
            }
        });
        // The work is posted to the UI thread because it touches views. With an empty quantity,
        // "#" plus the code is sent with quantity 1; otherwise "quantity#code" goes to checkEdit,
        // so "4" and ABC give "4#ABC" with quantity 4. The camera is then released and hidden, so
        // each opening yields one scan.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
            if (iloscEdit.getText().toString().isEmpty()) {
                checkEdit("#" + result.getText());
            } else {
                checkEdit(iloscEdit.getText().toString() + "#" + result.getText());
                iloscEdit.requestFocus();
            }
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        // Any scanner error closes the camera view and shows a generic message.
        mCodeScanner.setErrorCallback(error -> runOnUiThread(() -> {
            Toast.makeText(AddingProduct.this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        // Without camera permission, the button only asks for it; onRequestPermissionsResult opens
        // the view if it is granted.
        btnScan.setOnClickListener(v -> {
            if (codeScannerView.getVisibility() == View.VISIBLE) {
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
            } else {
                codeScannerView.setVisibility(View.VISIBLE);
                mCodeScanner.startPreview();
            }
        });
    }

    /**
     * Submits the code field together with the number in the quantity field. An empty code does
     * nothing. A non-numeric quantity, or one of 0 or less, clears the quantity field and
     * refocuses it. A code without a leading '#' gets one, so "ABC" with "2" sends "#ABC" and 2.0.
     */
    void parseValues() {
        if (!editScan.getText().toString().isEmpty()) {
            try {
                // Double.valueOf also throws NumberFormatException on an empty field, which the
                // catch reports as a bad format.
                final Double iloscEdit = Double.valueOf(this.iloscEdit.getText().toString());
                if (iloscEdit > 0) {
                    if (editScan.getText().toString().startsWith("#")) {
                        // Set before the request starts, so a second Enter while it runs is
                        // ignored by the key listeners.
                        scannerTriggered = true;
                        String kod = editScan.getText().toString();
                        addPositionFromLayout(kod, iloscEdit);
                    } else {
                        scannerTriggered = true;
                        String kod = "#" + editScan.getText().toString();
                        addPositionFromLayout(kod, iloscEdit);
                    }
                } else {
                    Toast.makeText(this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    this.iloscEdit.setText("");
                    this.iloscEdit.requestFocus();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                this.iloscEdit.setText("");
                this.iloscEdit.requestFocus();
            }
        }
    }

    /**
     * Submits a combined "quantity#code" string. A leading '#' means quantity 1, so "#ABC" sends
     * "#ABC" and 1.0. Otherwise, the part before the first '#' is the quantity and the rest, '#'
     * included, is the code: "3#ABC" sends "#ABC" and 3.0, while "3#" sends nothing because the
     * code would be only "#". Strings without '#' are ignored.
     */
    void checkEdit(String s) {
        if (s.startsWith("#")) {
            scannerTriggered = true;
            String kod = s;
            Double ilosc = 1d;
            addPositionFromLayout(kod, ilosc);
        } else if (s.contains("#")) {
            try {
                // A quantity part such as "x" in "x#ABC" throws here and is reported as a bad
                // format.
                final Double iloscEdit = Double.valueOf(s.substring(0, s.indexOf("#")));
                if (iloscEdit > 0) {
                    String kod = s.substring(s.indexOf("#"));
                    addDeviceLog(TAG, "afterTextChanged: " + kod.length());
                    if (kod.length() > 1) {
                        scannerTriggered = true;
                        addPositionFromLayout(kod, iloscEdit);
                        // This path clears the code field right away; postAdd clears it again only
                        // after a successful reply.
                        editScan.setText("");
                        editScan.requestFocus();
                    }
                } else {
                    Toast.makeText(this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    this.iloscEdit.setText("");
                    this.iloscEdit.requestFocus();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                this.iloscEdit.setText("");
                this.iloscEdit.requestFocus();
            }
        }
    }

    /**
     * Opens a quantity editor prefilled with the saved quantity, formatted by dec, which also
     * appears in the hint. Only a parsed value above 0 is sent; anything else clears the field and
     * shows a message.
     */
    void showEditDialog(Pozycja pozycja) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(AddingProduct.this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.edit_position_alert, null);
        builderSingle.setView(dialogView);
        dialogEditPositionQua = dialogView.findViewById(R.id.dialogEditPositionQua);
        dialogEditPositionQua.setText(String.valueOf(dec.format(pozycja.getIlosc())));
        dialogEditPositionQua.setHint(dialogEditPositionQua.getHint().toString() + " Zapisana ilość: " + dec.format(pozycja.getIlosc()));
        builderSingle.setTitle(pozycja.getTowrNazwa());
        builderSingle.setCancelable(false);
        builderSingle.setNegativeButton("Cofnij", (dialog, which) -> dialog.dismiss());
        builderSingle.setPositiveButton("Zapisz", (dialog, which) -> {
            try {
                final Double iloscEdit = Double.valueOf(dialogEditPositionQua.getText().toString());
                if (iloscEdit > 0) {
                    // The saved quantity is put back once the request is built; a successful
                    // reply replaces the object in the list.
                    Double zapisanaIlosc = pozycja.getIlosc();
                    pozycja.setIlosc(Double.valueOf(dialogEditPositionQua.getText().toString()));
                    editPosition(pozycja, dialog);
                    pozycja.setIlosc(zapisanaIlosc);
                } else {
                    Toast.makeText(this, "Ilość nie może wynosić 0!", Toast.LENGTH_SHORT).show();
                    dialogEditPositionQua.setText("");
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                dialogEditPositionQua.setText("");
            }

        });
        final AlertDialog alertDialog = builderSingle.create();
        // Keeps the soft keyboard open when the dialog appears, so the quantity can be typed at
        // once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * Option 0 shows the symbol, name and net value. Option 1 asks for confirmation and then calls
     * deletePosition.
     */
    void showOptions(Pozycja pozycja) {
        String[] options = {"Wyświetl szczegóły towaru", "Usuń pozycję z dokumentu"};
        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(AddingProduct.this, R.style.CustomDialogTheme));
        optionsDialog.setItems(options, (dialogInterface, i) -> {
            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(AddingProduct.this, R.style.CustomDialogTheme));
            final AlertDialog alertDialog;
            switch (i) {
                case 0:
                    builderSingle.setCancelable(false)
                            .setTitle("Szczegóły")
                            .setMessage(pozycja.getTowrSymb() + " : " + pozycja.getTowrNazwa() + "\n" + "Wartość netto: " + pozycja.getWartNet())
                            .setNegativeButton("Zamknij", (dialog, which) -> dialog.dismiss()).show();
                    break;
                case 1:
                    builderSingle.setCancelable(false);
                    builderSingle.setTitle("Uwaga!");
                    builderSingle.setMessage("Czy jesteś pewien, że chcesz usunąć pozycję z dokumentu ?");
                    builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> dialog.dismiss());
                    // The confirmation dialog is passed on so that deletePosition can close it
                    // once the row is removed.
                    builderSingle.setPositiveButton("Tak", (dialog, which) -> deletePosition(pozycja, dialog));

                    alertDialog = builderSingle.create();
                    alertDialog.show();
                    break;
            }
        });
        optionsDialog.show();
    }

    /**
     * Each call inflates a fresh dialog and rebinds the dialog fields to its views, so the
     * listeners and postAdd act on the latest dialog. The shared result adapter is emptied first,
     * so results from an earlier search do not show.
     */
    void showAddPositionDialog() {
        towarAdapter.clear();
        towarAdapter.notifyDataSetChanged();
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        final View dialogView = getLayoutInflater().inflate(R.layout.adding_alert, null);
        builderSingle.setView(dialogView);
        dialogEditQua = dialogView.findViewById(R.id.editIlosc);
        dialogEditTowar = dialogView.findViewById(R.id.editTowar);
        dialogProductList = dialogView.findViewById(R.id.foundItems);
        dialogSwitchGroup = dialogView.findViewById(R.id.dialogSwitchGroup);
        alertLoading = dialogView.findViewById(R.id.alertLoading);
        builderSingle.setNegativeButton("Zamknij", (dialog, which) -> {
            towarAdapter.clear();
            towarAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        final AlertDialog alertDialog = builderSingle.create();
        dialogProductList.setAdapter(towarAdapter);
        // Listeners are attached before the dialog is shown, and they receive it so that an add
        // can reset its fields afterwards.
        setDialogListeners(alertDialog);
        alertDialog.show();
    }

    /**
     * A search runs 1000 ms after the last key event or text change, and only when the text has
     * more than two characters; with "sc" the results are emptied instead. Both listeners clear
     * everything pending on dialogHandler before posting, so at most one search waits at a time
     * and a burst of typing ends in a single request.
     */
    void setDialogListeners(AlertDialog alertDialog) {
        dialogEditTowar.setOnKeyListener((v, keyCode, event) -> {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler.postDelayed(() -> {
                if (dialogEditTowar.getText().toString().length() > 2) {
                    alertLoading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(this));
                    json.addProperty("port", getPort(this));
                    // The search text goes as its own argument, and db and port go in the body. A
                    // null body shows an empty list.
                    rest.getTowar(getSession(this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
                        @Override
                        public void onResponse(Call<List<Towar>> call, Response<List<Towar>> response) {
                            towarAdapter.clear();
                            towarAdapter.addAll(response.body() != null ? response.body() : new ArrayList<Towar>());
                            towarAdapter.notifyDataSetChanged();
                            alertLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<List<Towar>> call, Throwable t) {
                            alertLoading.setVisibility(View.GONE);
                            towarAdapter.clear();
                            towarAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (towarAdapter != null) {
                    towarAdapter.clear();
                    towarAdapter.notifyDataSetChanged();
                }
            }, 1000);
            return false;
        });
        dialogEditTowar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dialogHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialogHandler.postDelayed(() -> {
                    if (dialogEditTowar.getText().toString().length() > 2) {
                        alertLoading.setVisibility(View.VISIBLE);
                        JsonObject json = new JsonObject();
                        json.addProperty("db", getDB(AddingProduct.this));
                        json.addProperty("port", getPort(AddingProduct.this));
                        rest.getTowar(getSession(AddingProduct.this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
                            @Override
                            public void onResponse(Call<List<Towar>> call, Response<List<Towar>> response) {
                                towarAdapter.clear();
                                towarAdapter.addAll(response.body() != null ? response.body() : new ArrayList<Towar>());
                                towarAdapter.notifyDataSetChanged();
                                alertLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<List<Towar>> call, Throwable t) {
                                alertLoading.setVisibility(View.GONE);
                                towarAdapter.clear();
                                towarAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if (towarAdapter != null) {
                        towarAdapter.clear();
                        towarAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        });
        // Adding needs a quantity above 0 in the dialog; the tapped product's TowrGUID is sent as
        // its id.
        dialogProductList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                final Double iloscEdit = Double.valueOf(dialogEditQua.getText().toString());
                if (iloscEdit > 0) {
                    String kod = towarAdapter.getItem(position).getTowrGUID();
                    addPositionFromDialog(kod, iloscEdit, alertDialog);
                } else {
                    Toast.makeText(this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    dialogEditQua.setText("");
                    dialogEditQua.requestFocus();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                dialogEditQua.setText("");
                dialogEditQua.requestFocus();
            }
        });
        // Focusing the quantity field keeps the soft keyboard visible for the dialog.
        dialogEditQua.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        // Focusing the name field shows a hint toast each time it gains focus.
        dialogEditTowar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Toast.makeText(this, "Wpisz nazwę towaru", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Inserts a position with WEB.MOB.DOC.P.INS. The reply's first row is either a refusal, whose
     * MSG is shown, or the stored position. A stored position replaces the row with the same GUID
     * or is appended, and notifyDataSetChanged then re-sorts the list. Fields are reset in the
     * dialog when alertDialog is given and in the main layout otherwise. scannerTriggered is
     * cleared on every reply and on failure, which ends the block set by the submit path.
     */
    void postAdd(String idnTowr, Double ilosc, AlertDialog alertDialog, String dostGuid) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", newDocument.getGUID());
        // guidPoz is empty here, while editPosition and deletePosition send the row's GUID.
        json.addProperty("guidPoz", "");
        json.addProperty("idnTowr", idnTowr);
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", dostGuid);
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(getSession(this), "WEB.MOB.DOC.P.INS", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    Pozycja newPos = response.body().get(0);
                    // Only an ERR equal to 1 is handled as a refusal; any other value takes the
                    // success branch.
                    if (newPos.getERR() == 1) {
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            editScan.setText("");
                            editScan.requestFocus();
                        }
                        Toast.makeText(AddingProduct.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                    } else {
                        edited = true;
                        Toast.makeText(AddingProduct.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            iloscEdit.setText("");
                            editScan.setText("");
                            iloscEdit.requestFocus();
                        }
                        // When the returned GUID is already in the list, that row is replaced
                        // instead of a second one being added.
                        Pozycja pos = findPos(newPos);
                        if (pos == null) {
                            pozycje.add(newPos);
                        } else {
                            int index = pozycje.indexOf(pos);
                            pozycje.set(index, newPos);
                        }
                        AddingProduct.this.positionAdapter.notifyDataSetChanged();
                    }
                }
                scannerTriggered = false;
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                scannerTriggered = false;
            }
        });
    }

    /**
     * Linear search for the first row whose GUID equals the new row's; returns null when no row
     * matches.
     */
    Pozycja findPos(Pozycja newPos) {
        for (Pozycja pos : pozycje) {
            if (pos.getGUID().equals(newPos.getGUID())) return pos;
        }
        return null;
    }

    /**
     * Adds a scanned code in three steps. orderScan resolves the scan to a product id and delivery
     * GUID, checkIdntowr checks that product with the quantity and the unit switch, and postAdd
     * inserts it. The same json object is extended between the first two requests, so the check
     * also receives db, port, idnOper and scan. The inserted quantity is the check's Ilosc_Fakt
     * rather than ilosc. Every branch that does not reach postAdd clears scannerTriggered.
     */
    void addPositionFromLayout(String scan, Double ilosc) {
        loading.setVisibility(View.VISIBLE);
        final JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("scan", scan);
        rest.orderScan(getSession(this), " ", json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                loading.setVisibility(View.GONE);

                if (response.body() != null) {
                    if (response.body().get(0).getERR() == 0) {
                        json.addProperty("guidPoz", "");
                        json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                        json.addProperty("ilosc", ilosc);
                        json.addProperty("dostGuid", response.body().get(0).getGUID_dostawy());
                        // The switch's state at this moment decides the unit sent. The switch is
                        // unchecked again once the check answers or fails.
                        json.addProperty("jednostkaZb", switchGroup.isChecked() ? 1 : 0);
                        json.addProperty("params", "");
                        loading.setVisibility(View.VISIBLE);
                        rest.checkIdntowr(getSession(AddingProduct.this), " ", json).enqueue(new Callback<List<Status>>() {
                            @Override
                            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                loading.setVisibility(View.GONE);
                                switchGroup.setChecked(false);
                                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getERR() == 0) {
                                    // The product id and delivery GUID for the insert are also
                                    // taken from the check reply.
                                    postAdd(response.body().get(0).getIdnTowr(), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null, response.body().get(0).getGUID_dostawy());
                                } else {
                                    Toast.makeText(AddingProduct.this, response.body() != null && !response.body().isEmpty() ? response.body().get(0).getMSG() : "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                                    scannerTriggered = false;
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Status>> call, Throwable t) {
                                switchGroup.setChecked(false);
                                loading.setVisibility(View.GONE);
                                scannerTriggered = false;
                            }
                        });
                    } else {
                        Toast.makeText(AddingProduct.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                        scannerTriggered = false;
                    }
                } else {
                    scannerTriggered = false;
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                switchGroup.setChecked(false);
                loading.setVisibility(View.GONE);
                scannerTriggered = false;
            }
        });
    }

    /**
     * The product id is already known from the search, so orderScan is skipped. checkIdntowr runs
     * directly with an empty delivery GUID and the dialog's unit switch. A passing check goes to
     * postAdd with the dialog, and the quantity again comes from Ilosc_Fakt. No loading indicator
     * shows until postAdd starts.
     */
    void addPositionFromDialog(String idn, Double ilosc, AlertDialog alertDialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("idnTowr", idn);
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", dialogSwitchGroup.isChecked() ? 1 : 0);
        json.addProperty("params", "");
        rest.checkIdntowr(getSession(AddingProduct.this), " ", json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                // The dialog's unit switch is unchecked after every answer, and also on failure.
                dialogSwitchGroup.setChecked(false);
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getERR() == 0) {
                    postAdd(response.body().get(0).getIdnTowr(), Double.valueOf(response.body().get(0).getIlosc_Fakt()), alertDialog, "");
                } else {
                    Toast.makeText(AddingProduct.this, response.body() != null && !response.body().isEmpty() ? response.body().get(0).getMSG() : "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                dialogSwitchGroup.setChecked(false);
            }
        });
    }

    /**
     * Sends the row's GUID, product id and current quantity with WEB.MOB.DOC.P.EDIT. Only a
     * non-null reply changes the list and sets edited; a failure only shows a message.
     */
    void editPosition(Pozycja pozycja, DialogInterface dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", pozycja.getGUID());
        json.addProperty("idnTowr", pozycja.getIdnTowr());
        json.addProperty("ilosc", pozycja.getIlosc());
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(getSession(this), "WEB.MOB.DOC.P.EDIT", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                if (response.body() != null) {
                    edited = true;
                    // The local row is replaced by the server's row at the index of the edited
                    // object.
                    pozycje.set(pozycje.indexOf(pozycja), response.body().get(0));
                    AddingProduct.this.positionAdapter.notifyDataSetChanged();
                    Toast.makeText(AddingProduct.this, "Pomyślnie zmodyfikowano ilość!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                Toast.makeText(AddingProduct.this, "Błąd podczas próby zmiany ilości", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks WEB.MOB.DOC.P.DELETE to remove the row by its GUID. An empty reply list means the row
     * is gone, so it is removed locally. A non-empty reply puts the returned row in its place, so
     * the list shows whatever the server still holds for it.
     */
    void deletePosition(Pozycja pozycja, DialogInterface dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", pozycja.getGUID());
        json.addProperty("idnTowr", "");
        // The unused fields go as empty strings, including the numeric ones.
        json.addProperty("ilosc", "");
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", "");
        json.addProperty("params", "");
        rest.deletePosition(getSession(this), "WEB.MOB.DOC.P.DELETE", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                if (response.body() != null) {
                    edited = true;
                    addDeviceLog(TAG, "onResponse: " + response.body());
                    if (response.body().size() > 0) {
                        pozycje.set(pozycje.indexOf(pozycja), response.body().get(0));
                        AddingProduct.this.positionAdapter.notifyDataSetChanged();
                    } else {
                        pozycje.remove(pozycja);
                        AddingProduct.this.positionAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                Toast.makeText(AddingProduct.this, "Błąd podczas próby usunięcia pozycji", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First step of opening a new document. The request carries no document id yet; the reply's
     * Last_Id names the document to load. An ERR of 0 continues in getDoc, and any other ERR shows
     * its message and returns to MainActivity. A null body or a failure hands off to
     * leaveOnDocumentError.
     */
    void getDocument() {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog(TAG, "getDocument: " + params);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", "");
        json.addProperty("mode", "");
        json.addProperty("params", params);

        rest.getDoc(getSession(AddingProduct.this), json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                if (response.body() != null) {

                    Status status = response.body().get(0);
                    loading.setVisibility(View.GONE);
                    if (status.getERR() == 0) {
                        getDoc(status);
                    } else {
                        Toast.makeText(AddingProduct.this, status.getMSG(), Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    loading.setVisibility(View.GONE);
                    leaveOnDocumentError();
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                leaveOnDocumentError();
            }
        });
    }

    /**
     * Second step: fetches the created document by Last_Id and stores it in newDocument. Handlers
     * that send newDocument's GUID need this reply first. A null body or a failure goes to
     * leaveOnDocumentError.
     */
    void getDoc(Status status) {
        addDeviceLog(TAG, "getDocument: " + params);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        json.addProperty("idnOper", status.getLast_Id());
        json.addProperty("mode", "");
        json.addProperty("params", params);
        rest.getDocPos(getSession(AddingProduct.this), json).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(Call<List<Document>> call, Response<List<Document>> response) {
                if (response.body() != null) {
                    final Document doc = response.body().get(0);
                    newDocument = doc;
                    Toast.makeText(AddingProduct.this, "Pomyślnie rozpoczęto tworzenie dokumentu " + doc.getDescr_Short(), Toast.LENGTH_SHORT).show();
                    addDeviceLog(TAG, "onResponse: " + doc.getGUID());
                    loading.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    leaveOnDocumentError();
                }
            }

            @Override
            public void onFailure(Call<List<Document>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                leaveOnDocumentError();
            }
        });
    }

    /**
     * Loads the rows of an existing document by its GUID. The adapter's list is cleared, then
     * pozycje is pointed at the reply. Because getCount and getView read that field,
     * notifyDataSetChanged sorts and shows the new rows. A null body leaves pozycje unchanged.
     */
    void getPositions(Document document) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(AddingProduct.this));
        json.addProperty("port", getPort(AddingProduct.this));
        rest.getDocPositions(getSession(AddingProduct.this), document.getGUID(), json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                positionAdapter.clear();
                if (response.body() != null) pozycje = response.body();
                positionAdapter.notifyDataSetChanged();
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }
}
