/*
 * Runs the realisation screen for one document. It either opens an existing document or asks the
 * server to create one from a selected order, loads its positions, and lets the user add, change
 * and remove positions before saving or cancelling the whole document. onCreate binds the views,
 * reads the launch extras, builds the adapters and attaches the listeners, in that order. Creating
 * a new document chains getDocument, getDoc and getPositions, each started from the previous
 * response. Positions are added by typed code, camera scan or product search; each route checks
 * the product against the order and ends in postAdd or a picker. Insert, edit and delete answers
 * are merged into orderTempPositions by GUID, and PositionFilter then rebuilds orderPositions, the
 * list the adapter shows.
 */
package com.galvador.gd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.galvador.gd.Data.Client;
import com.galvador.gd.Data.Document;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a document that realises an order: a production order, or a customer or supplier
 * order from OrderSearchActivity. It lists the document's positions, adds them by scan or
 * product search, edits or deletes them, and finally saves or cancels the document through REST
 * calls. It implements Filterable to switch the list between unfinished and started positions.
 */
public class ProdOrderActivity extends BaseActivity implements Filterable {

    /**
     * Log tag passed to addDeviceLog. It is taken from the class's simple name, so it follows the
     * class if it is renamed.
     */
    private static final String TAG = ProdOrderActivity.class.getSimpleName();

    /**
     * Views of the add-position and edit-quantity dialogs. showAddPositionDialog and
     * showEditDialog reassign them each time a dialog opens, and later network callbacks read
     * whichever dialog was opened last.
     */
    EditText dialogEditQua, dialogEditTowar, dialogEditPositionQua;
    ListView dialogProductList;
    Switch dialogSwitchGroup;

    ArrayAdapter<Towar> towarAdapter;
    /**
     * positionAdapter draws the main list. positionBarcodeAdapter is built anew for every picker
     * that appears when a check matches more than one position.
     */
    ArrayAdapter<Pozycja> positionAdapter, positionBarcodeAdapter;

    /**
     * loading covers screen-level requests such as creating, saving, scanning and inserting.
     * alertLoading lives inside the add dialog and tracks only product searches.
     */
    ProgressBar loading, alertLoading;
    Button save, cancel;
    FloatingActionButton add;
    ListView positionList;
    EditText editScan;
    EditText iloscEdit;
    FloatingActionButton btnScan;
    CodeScanner mCodeScanner;
    CodeScannerView codeScannerView;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the camera
     * permission request made by btnScan.
     */
    private static final int RC_PERMISSION = 10;
    Switch switchGroup;
    /**
     * Document being realised. For a new document it stays null until getDoc's response arrives,
     * and every request that sends idnOper reads its GUID.
     */
    Document newDocument;
    /**
     * While true, back opens the save/cancel/keep dialog instead of leaving. Successful adds,
     * edits and deletes set it; a successful save or cancel, or the keep choice, clears it.
     */
    boolean edited;
    /**
     * Chooses the exit after a successful save or cancel from the buttons. Below 100 the main
     * screen is started with CLEAR_TOP; otherwise edited is cleared and the normal back handling
     * runs.
     */
    int mode;
    RadioGroup radioGroup;
    DecimalFormat dec = new DecimalFormat("##0.##");
    /**
     * Main-thread handler used to debounce product searches. Clearing all of its callbacks cancels
     * a search that is still waiting to run.
     */
    Handler dialogHandler = new Handler();
    /**
     * Created on first use by getFilter and then reused for every filter request.
     */
    PositionFilter positionFilter;
    /**
     * Info icon. Tapping it shows the order's long description when an order exists, otherwise the
     * document's.
     */
    ImageView imgOpis;
    /**
     * Raised when a code is sent for adding and lowered by the callbacks that end that chain.
     * While it is up, Enter and Done in the scan and quantity fields do nothing, so one press
     * cannot send the same code twice.
     */
    boolean scannerTriggered = false;
    /**
     * Source order when the screen creates a new document, and null when an existing document was
     * opened. The title and the info icon use this to pick their text.
     */
    Order order;
    /**
     * String of '&key=value' pairs sent as params when the document is created. getStaticVariables
     * only appends to it, so it must start empty.
     */
    String params = "";

    /**
     * orderTempPositions holds every position of the document and receives all merges.
     * orderPositions is the filtered, date-sorted list the adapter shows, and each publishResults
     * replaces it.
     */
    List<Pozycja> orderPositions = new ArrayList<>(), orderTempPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_order);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.redBtn)));
        // The order of these calls matters. initComponents binds the views that getStaticVariables
        // uses at once. setAdapters only has to run before the first response, because Retrofit's
        // Android callbacks are posted to the main thread and cannot run until onCreate returns.
        initComponents();
        getStaticVariables();
        setAdapters();
        setListeners();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open camera view and frees the camera. It does not leave the screen
        // or ask about changes.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            codeScannerView.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
        } else {
            if (edited) {
                // With unsaved changes the user chooses between cancelling the document on the
                // server, saving it, or leaving it as it is and going to the main screen.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
                builderSingle.setCancelable(true);
                builderSingle.setTitle("Uwaga!");
                builderSingle.setMessage("Nastąpiły zmiany! \nCo zrobić ze zmianami?");
                // Anuluj cancels the whole document through cancelDoc, not just the latest change.
                // Only a reply whose first status has ERR 0 leaves the screen.
                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                    dialog.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(ProdOrderActivity.this));
                    json.addProperty("port", getPort(ProdOrderActivity.this));
                    json.addProperty("idnOper", newDocument.getGUID());
                    json.addProperty("params", "");
                    rest.cancelDoc(getSession(ProdOrderActivity.this), json).enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            // Success needs a non-null body whose first Status has ERR 0. Anything
                            // else shows an error and keeps the user here, so the choice can be
                            // repeated.
                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                loading.setVisibility(View.GONE);
                                Toast.makeText(ProdOrderActivity.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                                edited = false;
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // CLEAR_TOP returns to a MainActivity already in the task and
                                // finishes every activity above it, this one included, instead of
                                // stacking a new copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                        }
                    });
                });
                // Zapisz sends the same saveDoc request as the save button, but on success this
                // handler goes to the main screen regardless of mode.
                builderSingle.setPositiveButton("Zapisz", (dialog, which) -> {
                    dialog.dismiss();
                    loading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(ProdOrderActivity.this));
                    json.addProperty("port", getPort(ProdOrderActivity.this));
                    json.addProperty("idnOper", newDocument.getGUID());
                    json.addProperty("params", "");
                    rest.saveDoc(getSession(ProdOrderActivity.this), json).enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                loading.setVisibility(View.GONE);
                                Toast.makeText(ProdOrderActivity.this, "Pomyślnie zapisano dokument", Toast.LENGTH_SHORT).show();
                                edited = false;
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby zapisania dokumentu", Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby zapisania dokumentu", Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                        }
                    });
                });

                // Zapamiętaj sends no request. The document keeps whatever state the server holds,
                // and the app returns to the main screen.
                builderSingle.setNeutralButton("Zapamiętaj", (dialog, which) -> {
                    edited = false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
                AlertDialog alertDialog = builderSingle.create();
                alertDialog.show();
            } else {
                if (codeScannerView.getVisibility() == View.VISIBLE && mCodeScanner.isPreviewActive()) {
                    mCodeScanner.setFlashEnabled(false);
                    mCodeScanner.releaseResources();
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        // Frees the camera whenever the screen leaves the foreground. onResume restarts the
        // preview only if the scanner view was left visible, so a closed scanner stays off.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the camera request from btnScan uses this code. On denial nothing changes and the
        // scanner stays hidden until btnScan is pressed again.
        if (requestCode == RC_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                codeScannerView.setVisibility(View.VISIBLE);
                mCodeScanner.startPreview();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow goes through the same back handling, so it also closes
                // the scanner or asks about changes first.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void initComponents() {
        positionList = findViewById(R.id.productList);
        radioGroup = findViewById(R.id.radioGroup);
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
        // The scanner is bound to its view here, but the camera starts only when btnScan or a
        // granted permission calls startPreview.
        mCodeScanner = new CodeScanner(ProdOrderActivity.this, codeScannerView);

    }

    void getStaticVariables() {
        Intent intent = getIntent();

        // The launching intent must carry an "activity" extra. "documents" opens the already
        // selected document, "prod_search" creates a document from the selected production order
        // and "order_search" or "order_search_sub" one from the selected customer or supplier
        // order.
        if (intent.getStringExtra("activity").equals("documents")) {
            // An existing document is taken from the shared selection and its positions are loaded
            // directly. No creation request is sent and params stays empty.
            newDocument = Document.getSelectedDocument();
            getPositions();
        } else {
            // Any activity value other than 'prod_search' takes the selected customer or supplier
            // order.
            order = intent.getStringExtra("activity").equals("prod_search") ? Order.getSelectedProdOrder() : Order.getSelectedOrder();
            edited = true;
            // The creation params come from the sub-menu chosen earlier: kind, sub-kind, automatic
            // numbering and a non-temporary flag, then a client GUID and up to three warehouses,
            // one for each flag equal to 1. For example, MA_Kontrahenta 1, Is_Mag_1 1 and the
            // other flags 0 append only '&KontrGUID=' and '&zmagazynu=' after the fixed part.
            params += "&Rodzaj=" + Menu.getSelectedOrderSumMenu().getRodzaj();
            params += "&Rodzaj_typ=" + Menu.getSelectedOrderSumMenu().getPodRodzaj();
            params += "&AutoNum=1&Tymczasowa=0";
            if (Menu.getSelectedOrderSumMenu().getMA_Kontrahenta() == 1)
                params += "&KontrGUID=" + Client.getSelectedClient().getResult_Key();
            if (Menu.getSelectedOrderSumMenu().getIs_Mag_1() == 1)
                params += "&zmagazynu=" + Warehouse.getWarehouse1().getMagazyn();
            if (Menu.getSelectedOrderSumMenu().getIs_Mag_2() == 1)
                params += "&domagazynu=" + Warehouse.getWarehouse2().getMagazyn();
            if (Menu.getSelectedOrderSumMenu().getIs_Mag_3() == 1)
                params += "&MagazynWys=" + Warehouse.getWarehouse3().getMagazyn();
            try {
                // The source text must match "EEE, dd MMM yyyy HH:mm:ss z" with English day and
                // month names. It is rewritten as "yyyy-MM-dd". If parsing fails, datawystaw is
                // left out of params and only a log entry is written.
                SimpleDateFormat old = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                Date date = old.parse(order.getData_Realizacji());
                String newDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                params += "&datawystaw=" + newDate;
            }catch (ParseException e){
                addDeviceLog(TAG, "getView: Błąd przy parsowaniu daty");
            }
            // Runs only once params is complete, because getDocument sends params as it stands at
            // call time.
            getDocument();
        }
        // Set on both branches, so from here on back asks what to do with the document until a
        // save, cancel or keep clears the flag.
        edited = true;
        // A document opened from the list has no order, and no sub-menu chosen in this session.
        setTitle(order == null ? newDocument.getDescr_Short() : Menu.getSelectedOrderSumMenu().getDescr_Long());
    }

    void getDocument() {
        // Asks the server to create a document from the order. The chain continues in getDoc and
        // then getPositions, each fired from the previous response.
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        json.addProperty("idnOper", order.getGUID());
        // Rodzaj_Realizacji must hold a decimal integer, or parseInt throws. 11 sends mode
        // Realizacja.ZM.ZLEC.RW, 13 sends Realizacja.ZM.ZLEC.PW, and any other value sends no mode
        // property at all.
        if (Integer.parseInt(order.getRodzaj_Realizacji()) == 11) {
            json.addProperty("mode", "Realizacja.ZM.ZLEC.RW");
        } else if (Integer.parseInt(order.getRodzaj_Realizacji()) == 13) {
            json.addProperty("mode", "Realizacja.ZM.ZLEC.PW");
        }
        json.addProperty("params", params);

        rest.getDoc(getSession(this), json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                // The body is a list of statuses and only the first is read. With ERR 0, its
                // Last_Id is what getDoc uses to fetch the created document.
                if (response.body() != null) {
                    Status status = response.body().get(0);
                    loading.setVisibility(View.GONE);
                    if (status.getERR() == 0) {
                        getDoc(status);
                    } else {
                        Toast.makeText(ProdOrderActivity.this, status.getMSG(), Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    // A missing body and a transport failure both end in leaveOnDocumentError.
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
     * Fetches the document that getDocument created, identified by the Last_Id of its status, and
     * then loads its positions.
     */
    void getDoc(Status status) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        json.addProperty("idnOper", status.getLast_Id());
        json.addProperty("params", "");
        // Mode and params go empty; idnOper alone carries the id of the new document.
        json.addProperty("mode", "");
        rest.getDocPos(getSession(this), json).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(Call<List<Document>> call, Response<List<Document>> response) {
                if (response.body() != null) {
                    // Only the first document of the reply is used.
                    Document doc = response.body().get(0);
                    newDocument = doc;
                    addDeviceLog(TAG, "onResponse: " + doc.getGUID());
                    // getPositions reads newDocument's GUID, so it must run after the assignment
                    // above.
                    getPositions();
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

    void setAdapters() {
        // The adapter is given the initial list, but getCount and getView read the orderPositions
        // field. It therefore keeps showing whatever list publishResults assigns later; the base
        // class's own list is not used for drawing.
        positionAdapter = new ArrayAdapter<Pozycja>(this, 0, orderPositions) {
            @Override
            public void notifyDataSetChanged() {
                // Each refresh first turns every position's LocalTime text into a Date. Text that
                // does not match the pattern leaves that position's earlier Date in place and only
                // prints the stack trace.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (Pozycja p : orderPositions) {
                    try {
                        p.setData(format.parse(p.getLocalTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Sorts newest first because o2 is compared with o1: a position stamped 12:00:00
                // lands above one stamped 10:00:00 on the same day. After filtering with '0' or
                // '100' this is a fresh list, so orderTempPositions keeps the server's order.
                Collections.sort(orderPositions, new Comparator<Pozycja>() {
                    @Override
                    public int compare(Pozycja o1, Pozycja o2) {
                        return o2.getData().compareTo(o1.getData());
                    }
                });
                // The ListView is told of the change only after dates and order are updated, so
                // the rows drawn match the sort.
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return orderPositions.size();
            }

            @SuppressLint("SetTextI18n")
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                Pozycja towar = orderPositions.get(position);

                // Rows are recycled: a view handed back by the ListView is refilled instead of
                // being inflated again.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }
                TextView tv = convertView.findViewById(R.id.tvNazwa);
                TextView tvIl = convertView.findViewById(R.id.tvIlosc);

                // Colour marks progress. Any status below 100 is red and 100 or more is green, so
                // 0 and 50 are red and 100 is green.
                if (towar.getStatus_Poz() < 100)
                    tv.setTextColor(Color.RED);
                else
                    tv.setTextColor(Color.GREEN);

                // The name field holds three lines: symbol, first location and quantity in stock.
                // The side field shows the position's quantity text.
                tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));


                tvIl.setText(towar.getIlosc_str());

                return convertView;
            }
        };
        positionList.setAdapter(positionAdapter);

        // Product search results for the add dialog. It is built with no list and filled with
        // addAll from search responses, so getItem reads its own internal list.
        towarAdapter = new ArrayAdapter<Towar>(this, 0) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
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

        // The order's description is used whenever an order exists, which is when this screen
        // created the document itself.
        imgOpis.setOnClickListener(v ->
                new Dialog(this, true, "Szczegóły", order == null ? newDocument.getDescr_Long() : order.getDescr_Long()).showDialog());

        // Opens the product-search dialog, the third way to add a position besides typing a code
        // and scanning one.
        add.setOnClickListener(v -> showAddPositionDialog());

        // Saves the document on the server. The screen is left only when the first status reports
        // ERR 0.
        save.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            JsonObject json = new JsonObject();
            json.addProperty("db", getDB(this));
            json.addProperty("port", getPort(this));
            json.addProperty("idnOper", newDocument.getGUID());
            json.addProperty("params", "");
            rest.saveDoc(getSession(this), json).enqueue(new Callback<List<Status>>() {
                @Override
                public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                    if (response.body() != null && response.body().get(0).getERR() == 0) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(ProdOrderActivity.this, "Pomyślnie zapisano dokument", Toast.LENGTH_SHORT).show();
                        // mode picks the exit. Below 100 the main screen is restarted with
                        // CLEAR_TOP; otherwise edited is cleared first, so the following
                        // onBackPressed skips the changes dialog.
                        if (mode < 100) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            edited = false;
                            onBackPressed();
                        }
                    } else {
                        // Any failure keeps the user on the screen with the document still open,
                        // so the save can be tried again.
                        Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<Status>> call, Throwable t) {
                    Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
                    loading.setVisibility(View.GONE);
                }
            });
        });

        // Cancel asks for confirmation first. The dialog is not cancelable, so the user must
        // choose one of its two buttons.
        cancel.setOnClickListener(v -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
            builderSingle.setCancelable(false);
            builderSingle.setTitle("Uwaga!");
            builderSingle.setMessage("Czy jesteś pewien, że chcesz anulować dokument?");
            builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> dialog.dismiss());
            builderSingle.setPositiveButton("Tak", (dialog, which) -> {
                dialog.dismiss();
                loading.setVisibility(View.VISIBLE);
                JsonObject json = new JsonObject();
                json.addProperty("db", getDB(ProdOrderActivity.this));
                json.addProperty("port", getPort(ProdOrderActivity.this));
                json.addProperty("idnOper", newDocument.getGUID());
                json.addProperty("params", "");
                // Same request and success rule as the back dialog's Anuluj, but the exit follows
                // mode, as it does for save.
                rest.cancelDoc(getSession(ProdOrderActivity.this), json).enqueue(new Callback<List<Status>>() {
                    @Override
                    public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                        if (response.body() != null && response.body().get(0).getERR() == 0) {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(ProdOrderActivity.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                            if (mode < 100) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                edited = false;
                                onBackPressed();
                            }
                        } else {
                            Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Status>> call, Throwable t) {
                        Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby anulowania dokumentu", Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    }
                });
            });
            AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();
        });

        // Taps read from orderPositions, the list on screen, so the index matches the filtered and
        // sorted rows the user sees.
        positionList.setOnItemClickListener((parent, view, position, id) -> showEditDialog(orderPositions.get(position)));
        // Returning true consumes the long press, so the row's normal tap handler does not fire as
        // well.
        positionList.setOnItemLongClickListener((parent, view, position, id) -> {
            showOptions(orderPositions.get(position));
            return true;
        });

        editScan.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Done (no key event): a scanner's Enter also arrives here as DONE,
            // and the key listener has already sent it.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null && !scannerTriggered) {
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");
                parseValues();
            }
            // Returning false leaves the field's default Done behaviour, such as closing the
            // keyboard, in place.
            return false;
        });

        // The listener sees both the press and the release of Enter. For valid input, parseValues
        // raises scannerTriggered on the press, so the release finds the flag up and falls through
        // without a second request.
        editScan.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!scannerTriggered) {
                    try {
                        // Any exception while parsing or sending becomes a generic message, so the
                        // scan field stays usable.
                        parseValues();
                    } catch (Exception e) {
                        Toast.makeText(ProdOrderActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                    }
                    // Consuming Enter stops the field from inserting a line break or moving focus.
                    return true;
                } else return false;
            } else return false;
        });

        // Enter in the quantity field adds only when its text holds a '#', that is, a quantity and
        // code typed together such as '3#ABC'. Otherwise the key is consumed and nothing happens.
        iloscEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!scannerTriggered) {
                    try {
                        if (iloscEdit.getText().toString().contains("#")) {
                            checkEdit(iloscEdit.getText().toString());
                        }
                    } catch (Exception e) {
                        Toast.makeText(ProdOrderActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else return false;
            } else return false;
        });

        iloscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A trailing '#' moves input over to the scan field
                if (s.toString().endsWith("#")) {
                    // replace drops every '#', not only the last one. The setText call fires this
                    // watcher again, but the new text no longer ends with '#', so it does not
                    // loop. For example, typing '3#' leaves '3' and moves focus to the scan field.
                    iloscEdit.setText(iloscEdit.getText().toString().replace("#", ""));
                    editScan.requestFocus();
                }
            }
        });

        // The decoded result is handled through runOnUiThread, because the handling touches views
        // and dialogs.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            loading.setVisibility(View.VISIBLE);
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 200 ms vibration confirms that a code was read.
            v.vibrate(200);
            // An empty quantity builds '#code', which checkEdit adds with quantity 1. A filled one
            // builds, for example, '3#code', which is added with quantity 3.
            if (iloscEdit.getText().toString().isEmpty()) {
                checkEdit("#" + result.getText());
            } else {
                checkEdit(iloscEdit.getText().toString() + "#" + result.getText());
                // The quantity is cleared after use, so the next scan defaults to one unit again
                // unless a new number is typed.
                iloscEdit.setText("");
                iloscEdit.requestFocus();
            }
            // Each successful read closes the camera; the next code needs another press of
            // btnScan.
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        // Camera errors close the scanner and show a generic message. The activity stays as it
        // was.
        mCodeScanner.setErrorCallback(error -> runOnUiThread(() -> {
            Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        // btnScan toggles the scanner. When it is open, the button closes it; otherwise it starts
        // the preview, or first asks for the camera permission and leaves starting to
        // onRequestPermissionsResult.
        btnScan.setOnClickListener(v -> {
            if (codeScannerView.getVisibility() == View.VISIBLE) {
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(
                            new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
                } else {
                    codeScannerView.setVisibility(View.VISIBLE);
                    mCodeScanner.startPreview();
                }
            }
        });

        // filterGotowe remembers the choice, so each later change to the positions reapplies the
        // same filter instead of resetting it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.filtrGotowe) {
                    filterGotowe = true;
                    // '100' keeps positions with any progress and '0' keeps those not yet
                    // finished; PositionFilter holds the exact rules.
                    getFilter().filter("100");
                } else if (checkedId == R.id.filtrNiegotowe) {
                    filterGotowe = false;
                    getFilter().filter("0");
                }
            }
        });
    }

    /**
     * Adds from the scan field with the quantity field, which must hold a number above 0. An empty
     * scan field does nothing, and the flag stays down.
     */
    void parseValues() {
        if (!editScan.getText().toString().isEmpty()) {
            try {
                // An empty or non-numeric quantity throws NumberFormatException here; the catch
                // below reports it, clears the quantity and puts focus back on it.
                Double iloscEdit = Double.valueOf(this.iloscEdit.getText().toString());
                if (iloscEdit > 0) {
                    // Codes are always sent with a leading '#'. Typed '123' with quantity '4'
                    // becomes '#123' with 4.0, while '#123' is sent as typed.
                    if (editScan.getText().toString().startsWith("#")) {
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
     * Splits 'quantity#code' text into its parts and adds the position. Text with no '#' is
     * ignored.
     */
    void checkEdit(String s) {
        Double ilosc;
        String kod;

        if (s.startsWith("#")) {
            // A leading '#' means no quantity was given. One unit is added, and the whole text,
            // '#' included, is the code.
            ilosc = 1.0;
            kod = s;
            scannerTriggered = true;
            addPositionFromLayout(kod, ilosc);
        } else if (s.contains("#")) {
            try {
                // Everything before the first '#' is the quantity, so '2.5#ABC' gives 2.5 and the
                // code '#ABC'. A non-numeric prefix falls to the catch.
                Double iloscEdit = Double.valueOf(s.substring(0, s.indexOf("#")));
                if (iloscEdit > 0.0) {
                    ilosc = iloscEdit;
                    kod = s.substring(s.indexOf("#"));
                    addDeviceLog(TAG, "afterTextChanged: " + kod.length());
                    // A bare '2#' yields the code '#' of length 1, which is only logged and not
                    // sent.
                    if (kod.length() > 1) {
                        scannerTriggered = true;
                        addPositionFromLayout(kod, ilosc);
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

    @SuppressLint("SetTextI18n")
    void showEditDialog(Pozycja pozycja) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.edit_position_alert, null);
        builderSingle.setView(dialogView);
        dialogEditPositionQua = dialogView.findViewById(R.id.dialogEditPositionQua);
        // The hint shows what is still missing, IloscDo minus Spakowano. For example, 10 required
        // and 4 packed gives 6.
        dialogEditPositionQua.setHint("Brakuje " + (pozycja.getIloscDo() - pozycja.getSpakowano()));

        // The title joins the product name and the current quantity text with no separator between
        // them.
        builderSingle.setTitle(pozycja.getTowrNazwa() + pozycja.getIlosc_str());

        builderSingle.setCancelable(false);
        builderSingle.setNegativeButton("Cofnij", (dialog, which) -> dialog.dismiss());
        builderSingle.setPositiveButton("Zapisz", (dialog, which) -> {
            try {
                Double iloscEdit = Double.valueOf(dialogEditPositionQua.getText().toString());
                // Zero is accepted here, unlike when adding, where every route requires a quantity
                // above 0.
                if (iloscEdit >= 0) {
                    // The new quantity is written into the shown Pozycja before the request is
                    // sent. editPosition then replaces that entry with the server's row by GUID.
                    pozycja.setIlosc(Double.valueOf(dialogEditPositionQua.getText().toString()));
                    editPosition(pozycja, dialog);
                } else {
                    Toast.makeText(ProdOrderActivity.this, "Ilość nie może być mniejsza od 0!", Toast.LENGTH_SHORT).show();
                    dialogEditPositionQua.setText("");
                }
            } catch (NumberFormatException e) {
                Toast.makeText(ProdOrderActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                dialogEditPositionQua.setText("");
            }
        });
        AlertDialog alertDialog = builderSingle.create();
        // Keeps the soft keyboard up while the dialog is open, so the quantity can be typed at
        // once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    void showOptions(Pozycja pozycja) {
        // Option 0 shows symbol, name and net value; option 1 asks before deleting the position on
        // the server.
        String[] options = {"Wyświetl szczegóły towaru",
                "Usuń pozycję z dokumentu", };
        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
        optionsDialog.setItems(options, (dialogInterface, i) -> {
            // One builder serves whichever option is picked; the chosen index decides how it is
            // filled and shown.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
            switch (i) {
                case 0:
                    builderSingle.setCancelable(false)
                            .setTitle("Szczegóły")
                            .setMessage(pozycja.getTowrSymb() + " : " + pozycja.getTowrNazwa() + "\nWartość netto: " + pozycja.getWartNet())
                            .setNegativeButton("Zamknij", (dialog, which) -> dialog.dismiss()).show();
                    break;
                case 1:
                    builderSingle.setCancelable(false);
                    builderSingle.setTitle("Uwaga!");
                    builderSingle.setMessage("Czy jesteś pewien, że chcesz usunąć pozycję z dokumentu ?");
                    builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> dialog.dismiss());
                    builderSingle.setPositiveButton("Tak", (dialog, which) -> deletePosition(pozycja, dialog));
                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.show();
                    break;
            }
        });
        optionsDialog.show();
    }

    void showAddPositionDialog() {
        // Results from an earlier search are cleared before the dialog opens, so stale products
        // are never offered.
        towarAdapter.clear();
        towarAdapter.notifyDataSetChanged();
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.adding_alert, null);
        builderSingle.setView(dialogView);
        // The dialog's views are kept in fields, because search and add callbacks read them after
        // this method returns.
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
        AlertDialog alertDialog = builderSingle.create();
        // The adapter and listeners are attached before show, so the first key press is already
        // handled.
        dialogProductList.setAdapter(towarAdapter);
        setDialogListeners(alertDialog);
        alertDialog.show();
    }

    void setDialogListeners(AlertDialog alertDialog) {
        // Product search runs one second after the last key press
        dialogEditTowar.setOnKeyListener((v, keyCode, event) -> {
            // Clearing the handler drops any search still waiting, so only the last key press
            // within one second sends a request.
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler.postDelayed(() -> {
                // Only text of three or more characters is searched; shorter text empties the
                // list. So 'ab' clears the results and 'abc' searches.
                if (dialogEditTowar.getText().toString().length() > 2) {
                    alertLoading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(ProdOrderActivity.this));
                    json.addProperty("port", getPort(ProdOrderActivity.this));
                    rest.getTowar(getSession(ProdOrderActivity.this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
                        @Override
                        public void onResponse(Call<List<Towar>> call, Response<List<Towar>> response) {
                            towarAdapter.clear();
                            // A null body counts as no results, and the list is emptied.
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
                } else {
                    if (towarAdapter != null) {
                        towarAdapter.clear();
                        towarAdapter.notifyDataSetChanged();
                    }
                }
            }, 1000);
            // Returning false lets the key reach the text field, so the TextWatcher below also
            // sees the change.
            return false;
        });

        dialogEditTowar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change cancels the pending search and afterTextChanged posts a new
                // one. Together with the key listener, this leaves at most one search waiting at a
                // time.
                dialogHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialogHandler.postDelayed(() -> {
                    if (dialogEditTowar.getText().toString().length() > 2) {
                        alertLoading.setVisibility(View.VISIBLE);
                        JsonObject json = new JsonObject();
                        json.addProperty("db", getDB(ProdOrderActivity.this));
                        json.addProperty("port", getPort(ProdOrderActivity.this));
                        rest.getTowar(getSession(ProdOrderActivity.this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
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
                    } else {
                        if (towarAdapter != null) {
                            towarAdapter.clear();
                            towarAdapter.notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }
        });

        // Tapping a result adds that product with the quantity typed above, which must be above 0.
        // The product is sent by its TowrGUID.
        dialogProductList.setOnItemClickListener((parent, view, position, id) -> {
            Double iloscEdit;
            try {
                iloscEdit = Double.valueOf(dialogEditQua.getText().toString());
                if (iloscEdit > 0) {
                    String kod = towarAdapter.getItem(position).getTowrGUID();
                    addPositionFromDialog(kod, iloscEdit, alertDialog);
                } else {
                    Toast.makeText(ProdOrderActivity.this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    dialogEditQua.setText("");
                    dialogEditQua.requestFocus();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(ProdOrderActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                dialogEditQua.setText("");
                dialogEditQua.requestFocus();
            }
        });

        // Forces the keyboard to show when the quantity field gets focus.
        dialogEditQua.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        dialogEditTowar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Toast.makeText(ProdOrderActivity.this, "Wpisz nazwę towaru", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Inserts a position with values from a check response. alertDialog marks the route: non-null
     * for the search dialog, null for the scan fields. It decides which fields are reset
     * afterwards.
     */
    void postAdd(Status st, Double ilosc, AlertDialog alertDialog) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(ProdOrderActivity.this));
        json.addProperty("port", getPort(ProdOrderActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        // guidPoz, idnTowr and dostGuid all come from the check's Status, not from what the user
        // typed.
        json.addProperty("guidPoz", st.getOppo_GUID());
        json.addProperty("idnTowr", st.getIdnTowr());
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", st.getGUID_dostawy());
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        // Inserts go through the shared position endpoint with procedure WEB.MOB.DOC.P.INS. Edits
        // and deletes use the same call shape with other procedure names.
        rest.postNewPosition(getSession(ProdOrderActivity.this), "WEB.MOB.DOC.P.INS", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    Pozycja newPos = response.body().get(0);
                    // ERR 1 means the server refused the position. Its message is shown and the
                    // entry field is cleared for another try.
                    if (newPos.getERR() == 1) {
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            editScan.setText("");
                            editScan.requestFocus();
                        }
                        Toast.makeText(ProdOrderActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                    } else {
                        edited = true;
                        Toast.makeText(ProdOrderActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            iloscEdit.setText("");
                            editScan.setText("");
                            iloscEdit.requestFocus();
                        }
                        // The returned row replaces the entry with the same GUID, or is appended
                        // when new. Adding more of an existing position therefore updates its row
                        // instead of duplicating it.
                        int index = findPos(newPos);
                        if (index == -1) {
                            orderTempPositions.add(newPos);
                        } else {
                            orderTempPositions.set(index, newPos);
                        }
                        // orderPositions briefly points at the full list; the filter then replaces
                        // it with the filtered copy in publishResults.
                        orderPositions = orderTempPositions;
                        if (!filterGotowe) {
                            getFilter().filter("0");
                        } else
                            getFilter().filter("100");
                    }
                }
                // Lowered on every response, success or refusal, so the next Enter or scan is
                // accepted.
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
     * Linear search by GUID that returns the index of the first match, or -1. With GUIDs A, B and
     * C, a position with GUID B gives 1.
     */
    int findPos(Pozycja newPos) {
        for (Pozycja pos : orderTempPositions)
            if (pos.getGUID().equals(newPos.getGUID())) {
                return orderTempPositions.indexOf(pos);
            }
        return -1;
    }

    /**
     * Search-dialog route. There is no code scan; the product GUID is checked against the order
     * directly.
     */
    void addPositionFromDialog(String idnTowr, Double ilosc, AlertDialog alertDialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(ProdOrderActivity.this));
        json.addProperty("port", getPort(ProdOrderActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("idnTowr", idnTowr);
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", "");
        // A checked switch sends jednostkaZb 1. It is unchecked on every response, so the choice
        // applies to one request only.
        json.addProperty("jednostkaZb", dialogSwitchGroup.isChecked() ? 1 : 0);
        json.addProperty("params", "");
        rest.checkIdntowr(getSession(ProdOrderActivity.this), "order", json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                dialogSwitchGroup.setChecked(false);
                if (response.body() != null) {
                    if (response.body().get(0).getERR() == 0) {
                        // Ile_Poz picks the path: 0 asks whether to add anyway, 1 inserts at once,
                        // and more than 1 loads candidate positions for the product and lets the
                        // user choose.
                        if (response.body().get(0).getIle_Poz() == 0) {

                            // The confirmation shows the server's message. 'Nie!' lowers
                            // scannerTriggered and adds nothing.
                            new Dialog(ProdOrderActivity.this, false, "Uwaga!", response.body().get(0).getMSG(), "Nie!", (dialog, which) -> {
                                scannerTriggered = false;
                                dialog.dismiss();
                            }, "Tak, dodaj!", (dialog, which) -> {
                                dialog.dismiss();
                                // The quantity inserted is the Ilosc_Fakt value returned by the
                                // check, not the number typed in the dialog.
                                postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), alertDialog);
                            }).showDialog();

                        } else if (response.body().get(0).getIle_Poz() == 1) {
                            postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), alertDialog);
                        } else if (response.body().get(0).getIle_Poz() > 1) {
                            // Several matching positions: let the user pick one
                            JsonObject json = new JsonObject();
                            json.addProperty("db", getDB(ProdOrderActivity.this));
                            json.addProperty("port", getPort(ProdOrderActivity.this));
                            // In this route the picker's quantity is the check's Ilosc value; the
                            // scan route takes Ilosc_Fakt instead.
                            double ilosc_Fakt = Double.valueOf(response.body().get(0).getIlosc());
                            String dostGuid = response.body().get(0).getGUID_dostawy();
                            json.addProperty("idnOper", newDocument.getGUID());
                            json.addProperty("idnTowr", response.body().get(0).getIdnTowr());

                            // Candidate positions for the product in this document fill a list
                            // dialog. Choosing one inserts into that exact position.
                            rest.getPositionsForBarcode(getSession(ProdOrderActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                @Override
                                public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
                                    @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                    builderSingle.setView(dialogView);
                                    builderSingle.setTitle("Wybierz pozycję");

                                    builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                        dialog.dismiss();
                                        scannerTriggered = false;
                                    });
                                    AlertDialog alertListDialog = builderSingle.create();
                                    ListView lv = dialogView.findViewById(R.id.list);
                                    // A new adapter is built for each picker and stored in the
                                    // field that the item tap reads. Its rows show the main list's
                                    // text but no status colour.
                                    positionBarcodeAdapter = new ArrayAdapter<Pozycja>(ProdOrderActivity.this, 0) {

                                        @SuppressLint("SetTextI18n")
                                        @NonNull
                                        @Override
                                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                                            Pozycja towar = getItem(position);

                                            if (convertView == null) {
                                                convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                            }
                                            TextView tv = convertView.findViewById(R.id.tvNazwa);
                                            TextView tvIl = convertView.findViewById(R.id.tvIlosc);

                                            tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));

                                            tvIl.setText(towar.getIlosc_str());

                                            return convertView;
                                        }
                                    };

                                    lv.setAdapter(positionBarcodeAdapter);

                                    lv.setOnItemClickListener((parent, view, position, id) -> {
                                        JsonObject json = new JsonObject();
                                        json.addProperty("idnOper", newDocument.getGUID());
                                        // guidPoz is the GUID of the tapped row, which ties the
                                        // insert to that position.
                                        json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                        json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                        json.addProperty("ilosc", ilosc_Fakt);
                                        json.addProperty("dostGuid", dostGuid);
                                        json.addProperty("jednostkaZb", 0);
                                        json.addProperty("params", "");
                                        json.addProperty("db", getDB(ProdOrderActivity.this));
                                        json.addProperty("port", getPort(ProdOrderActivity.this));
                                        // The picker closes before the request is sent, so no
                                        // further taps can reach it.
                                        alertListDialog.dismiss();

                                        rest.postNewPosition(getSession(ProdOrderActivity.this), "WEB.MOB.DOC.P.INS", "select", json).enqueue(new Callback<List<Pozycja>>() {
                                            @Override
                                            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                if (response.body() != null) {
                                                    Pozycja newPos = response.body().get(0);
                                                    // Handles the answer as postAdd does, but without
                                                    // toggling the loading indicator.
                                                    if (newPos.getERR() == 1) {
                                                        if (alertDialog != null) {
                                                            dialogEditQua.setText("");
                                                            dialogEditQua.requestFocus();
                                                            dialogEditTowar.setText("");
                                                        } else {
                                                            editScan.setText("");
                                                            editScan.requestFocus();
                                                        }
                                                        Toast.makeText(ProdOrderActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        edited = true;
                                                        Toast.makeText(ProdOrderActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                                                        if (alertDialog != null) {
                                                            dialogEditQua.setText("");
                                                            dialogEditQua.requestFocus();
                                                            dialogEditTowar.setText("");
                                                        } else {
                                                            iloscEdit.setText("");
                                                            editScan.setText("");
                                                            iloscEdit.requestFocus();
                                                        }
                                                        int index = findPos(newPos);
                                                        if (index == -1) {
                                                            orderTempPositions.add(newPos);
                                                        } else {
                                                            orderTempPositions.set(index, newPos);
                                                        }
                                                        orderPositions = orderTempPositions;
                                                        if (!filterGotowe) {
                                                            getFilter().filter("0");
                                                        } else
                                                            getFilter().filter("100");
                                                    }
                                                }
                                                scannerTriggered = false;
                                            }

                                            @Override
                                            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                                scannerTriggered = false;
                                            }
                                        });

                                    });
                                    // The adapter is filled and shown only after its tap handler
                                    // is set. A null body shows an empty picker, which only Anuluj
                                    // closes.
                                    positionBarcodeAdapter.clear();
                                    if (response.body() != null)
                                        positionBarcodeAdapter.addAll(response.body());

                                    positionBarcodeAdapter.notifyDataSetChanged();
                                    alertListDialog.show();
                                }

                                // A failed candidate lookup shows nothing and only lowers the
                                // flag.
                                @Override
                                public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                    scannerTriggered = false;
                                }
                            });
                        }
                    }

                    else Toast.makeText(ProdOrderActivity.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A failed check unchecks the bulk switch and lets a new scan through.
                dialogSwitchGroup.setChecked(false);
                Toast.makeText(ProdOrderActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                scannerTriggered = false;
            }
        });
    }

    /**
     * Scan-field route in two steps. orderScan resolves the code within mode Realizacja.ZM, then
     * checkIdntowr matches the product against the order. The answer leads to postAdd or a picker
     * with alertDialog null.
     */
    void addPositionFromLayout(String idn, Double ilosc) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(ProdOrderActivity.this));
        json.addProperty("port", getPort(ProdOrderActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        // The code goes out with its '#' prefix, as parseValues and checkEdit build it.
        json.addProperty("scan", idn);
        rest.orderScan(getSession(ProdOrderActivity.this), "Realizacja.ZM", json).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                switchGroup.setChecked(false);
                if (response.body() != null && response.body().get(0).getERR() == 0) {
                    // The same JsonObject is extended for the check. That request therefore still
                    // carries db, port, idnOper and scan, besides the product, quantity and
                    // delivery from the scan answer.
                    json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                    // The typed quantity goes to the check; what postAdd inserts is the Ilosc_Fakt
                    // the check returns.
                    json.addProperty("ilosc", ilosc);
                    json.addProperty("dostGuid", response.body().get(0).getGUID_dostawy());
                    json.addProperty("jednostkaZb", switchGroup.isChecked() ? 1 : 0);
                    json.addProperty("params", "");
                    rest.checkIdntowr(getSession(ProdOrderActivity.this), "order", json).enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            loading.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // 0 matches asks before adding, 1 inserts directly, and more loads
                                // candidates. Every path uses postAdd's scan-field handling.
                                if (response.body().get(0).getIle_Poz() == 0) {

                                    new Dialog(ProdOrderActivity.this, false, "Uwaga!", response.body().get(0).getMSG(), "Nie!", (dialog, which) -> {
                                        scannerTriggered = false;
                                        dialog.dismiss();
                                    }, "Tak, dodaj!", (dialog, which) -> {
                                        dialog.dismiss();
                                        postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null);
                                    }).showDialog();

                                } else if (response.body().get(0).getIle_Poz() == 1) {
                                    postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null);
                                } else if (response.body().get(0).getIle_Poz() > 1) {
                                    // Quantity and delivery are kept from the check, so the picked
                                    // position receives them.
                                    double ilosc_Fakt = Double.valueOf(response.body().get(0).getIlosc_Fakt());
                                    String dostGuid = response.body().get(0).getGUID_dostawy();
                                    JsonObject json = new JsonObject();
                                    json.addProperty("db", getDB(ProdOrderActivity.this));
                                    json.addProperty("port", getPort(ProdOrderActivity.this));
                                    json.addProperty("idnOper", newDocument.getGUID());
                                    json.addProperty("idnTowr", response.body().get(0).getIdnTowr());

                                    // The indicator stays up until the candidates arrive and goes
                                    // down just before the picker appears.
                                    loading.setVisibility(View.VISIBLE);

                                    rest.getPositionsForBarcode(getSession(ProdOrderActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                        @SuppressLint("InflateParams")
                                        @Override
                                        public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(ProdOrderActivity.this, R.style.CustomDialogTheme));
                                            @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                            builderSingle.setView(dialogView);
                                            builderSingle.setTitle("Wybierz pozycję");

                                            builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                                dialog.dismiss();
                                                scannerTriggered = false;
                                            });
                                            AlertDialog alertListDialog = builderSingle.create();
                                            ListView lv = dialogView.findViewById(R.id.list);
                                            // Built anew for each picker. Its rows show symbol,
                                            // location, stock and quantity without status colour.
                                            positionBarcodeAdapter = new ArrayAdapter<Pozycja>(ProdOrderActivity.this, 0) {

                                                @SuppressLint("SetTextI18n")
                                                @NonNull
                                                @Override
                                                public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                                                    Pozycja towar = getItem(position);

                                                    if (convertView == null) {
                                                        convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                                    }
                                                    TextView tv = convertView.findViewById(R.id.tvNazwa);
                                                    TextView tvIl = convertView.findViewById(R.id.tvIlosc);

                                                    tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));

                                                    tvIl.setText(towar.getIlosc_str());

                                                    return convertView;
                                                }
                                            };
                                            loading.setVisibility(View.GONE);
                                            lv.setAdapter(positionBarcodeAdapter);

                                            // A tap inserts into the chosen row's position with
                                            // the kept quantity and delivery. The picker closes
                                            // before the request goes out.
                                            lv.setOnItemClickListener((parent, view, position, id) -> {
                                                loading.setVisibility(View.VISIBLE);
                                                JsonObject json = new JsonObject();
                                                json.addProperty("idnOper", newDocument.getGUID());
                                                json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                                json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                                json.addProperty("ilosc", ilosc_Fakt);
                                                json.addProperty("dostGuid", dostGuid);
                                                json.addProperty("jednostkaZb", 0);
                                                json.addProperty("params", "");
                                                json.addProperty("db", getDB(ProdOrderActivity.this));
                                                json.addProperty("port", getPort(ProdOrderActivity.this));
                                                alertListDialog.dismiss();

                                                rest.postNewPosition(getSession(ProdOrderActivity.this), "WEB.MOB.DOC.P.INS", "select", json).enqueue(new Callback<List<Pozycja>>() {
                                                    @Override
                                                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                        loading.setVisibility(View.GONE);
                                                        if (response.body() != null) {
                                                            Pozycja newPos = response.body().get(0);
                                                            // A refusal clears the scan field for a new code.
                                                            // Success clears both fields and returns focus to
                                                            // the quantity, ready for the next scan.
                                                            if (newPos.getERR() == 1) {
                                                                editScan.setText("");
                                                                editScan.requestFocus();
                                                                Toast.makeText(ProdOrderActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                edited = true;
                                                                Toast.makeText(ProdOrderActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                                                                iloscEdit.setText("");
                                                                editScan.setText("");
                                                                iloscEdit.requestFocus();
                                                                // The row is merged into the full list by GUID, then
                                                                // the current filter is reapplied.
                                                                int index = findPos(newPos);
                                                                if (index == -1) {
                                                                    orderTempPositions.add(newPos);
                                                                } else {
                                                                    orderTempPositions.set(index, newPos);
                                                                }
                                                                orderPositions = orderTempPositions;
                                                                if (!filterGotowe) {
                                                                    getFilter().filter("0");
                                                                } else
                                                                    getFilter().filter("100");
                                                            }
                                                        }
                                                        scannerTriggered = false;
                                                    }

                                                    @Override
                                                    public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                                        scannerTriggered = false;
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });

                                            });
                                            // Filled after the tap handler is set; a null body
                                            // gives an empty picker.
                                            positionBarcodeAdapter.clear();
                                            if (response.body() != null)
                                                positionBarcodeAdapter.addAll(response.body());

                                            positionBarcodeAdapter.notifyDataSetChanged();
                                            alertListDialog.show();
                                        }

                                        @Override
                                        public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                            scannerTriggered = false;
                                            loading.setVisibility(View.GONE);
                                        }
                                    });


                                }
                            } else {
                                // A null check body ends the chain without a message; only the
                                // flag is lowered.
                                scannerTriggered = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            scannerTriggered = false;
                        }
                    });
                } else {
                    loading.setVisibility(View.GONE);
                    // A refusal shows the server's message; a missing body shows a generic retry
                    // text.
                    Toast.makeText(ProdOrderActivity.this, response.body() != null ? response.body().get(0).getMSG() : "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                    scannerTriggered = false;
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A transport failure unchecks the bulk switch and lowers the flag, so the user
                // can scan again.
                switchGroup.setChecked(false);
                Toast.makeText(ProdOrderActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                scannerTriggered = false;
            }
        });
    }

    /**
     * Sends the quantity that the edit dialog already stored in pozycja, using procedure
     * WEB.MOB.DOC.P.EDIT. The returned row replaces the old one by GUID.
     */
    void editPosition(Pozycja pozycja, DialogInterface dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(ProdOrderActivity.this));
        json.addProperty("port", getPort(ProdOrderActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", pozycja.getGUID());
        json.addProperty("idnTowr", pozycja.getIdnTowr());
        json.addProperty("ilosc", pozycja.getIlosc());
        // Only the GUIDs and the quantity carry values here; delivery is empty and the bulk unit
        // is 0.
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(getSession(ProdOrderActivity.this), "WEB.MOB.DOC.P.EDIT", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                // A null body does nothing: there is no merge, no message, and the dialog is not
                // dismissed here.
                if (response.body() != null) {
                    edited = true;
                    Pozycja newPos = response.body().get(0);
                    int index = findPos(newPos);
                    if (index == -1) {
                        orderTempPositions.add(newPos);
                    } else {
                        orderTempPositions.set(index, newPos);
                    }
                    orderPositions = orderTempPositions;
                    if (!filterGotowe) {
                        getFilter().filter("0");
                    } else getFilter().filter("100");
                    Toast.makeText(ProdOrderActivity.this, "Pomyślnie zmodyfikowano ilość!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby zmiany ilości", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes through WEB.MOB.DOC.P.DELETE. Only the document and position GUIDs carry values; the
     * other fields are sent as empty strings.
     */
    void deletePosition(Pozycja pozycja, DialogInterface dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(ProdOrderActivity.this));
        json.addProperty("port", getPort(ProdOrderActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", pozycja.getGUID());
        json.addProperty("idnTowr", "");
        json.addProperty("ilosc", "");
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", "");
        json.addProperty("params", "");
        rest.deletePosition(getSession(ProdOrderActivity.this), "WEB.MOB.DOC.P.DELETE", "select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                if (response.body() != null) {
                    edited = true;
                    addDeviceLog(TAG, "onResponse: " + response.body());
                    // An answer with rows is merged by GUID, like an edit, and the row stays in
                    // the list with the values returned. An empty answer removes the local entry.
                    if(response.body().size() > 0) {
                        Pozycja newPos = response.body().get(0);
                        int index = findPos(newPos);
                        if (index == -1) {
                            orderTempPositions.add(newPos);
                        } else {
                            orderTempPositions.set(index, newPos);
                        }
                    }else  {
                        // The filtered list holds the same objects as orderTempPositions, so the
                        // entry that was long-pressed is the one removed.
                        orderTempPositions.remove(pozycja);
                    }
                    orderPositions = orderTempPositions;
                    if (!filterGotowe) {
                        getFilter().filter("0");
                    } else getFilter().filter("100");
                    // The confirmation dialog is closed only after a non-null answer.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                Toast.makeText(ProdOrderActivity.this, "Błąd podczas próby usunięcia pozycji", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the positions by newDocument's GUID, so newDocument must be set before this runs.
     */
    void getPositions() {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        rest.getOrderPositions(getSession(this), newDocument.getGUID(), json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                // Both fields point at the same list returned by the server. Later adds and edits
                // mutate that list in place through orderTempPositions. A null body keeps the lists
                // as they are.
                if (response.body() != null) {
                    orderPositions = response.body();
                    orderTempPositions = response.body();
                }
                // Always starts with the unfinished filter. It runs even after a null body,
                // redrawing whatever list was there before.
                getFilter().filter("0");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * False shows unfinished positions with '0', true shows started ones with '100'. Every merge
     * after an add, edit or delete reapplies the matching filter.
     */
    boolean filterGotowe = false;

    @Override
    public Filter getFilter() {
        // A single filter is reused. Under Android's Filter rules, a new filter call drops
        // requests still waiting, so rapid updates end with the latest one.
        if (positionFilter == null)
            positionFilter = new PositionFilter();
        return positionFilter;
    }

    // "0" keeps positions that are not finished, any other constraint keeps started ones
    private class PositionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the filter's worker thread and reads orderTempPositions there. It builds a
            // new list instead of changing the one on screen.
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint returns the full list itself, not a copy.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Pozycja> tempList = new ArrayList<>();
                for (Pozycja pozycja : orderTempPositions) {
                    // With statuses 0, 50 and 100, '0' keeps 0 and 50 and '100' keeps 50 and 100,
                    // so a partly done position appears under both.
                    if (constraint.toString().equals("0")) {
                        if (pozycja.getStatus_Poz() != 100)
                            tempList.add(pozycja);
                    } else {
                        if (pozycja.getStatus_Poz() != 0)
                            tempList.add(pozycja);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = orderTempPositions.size();
                filterResults.values = orderTempPositions;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread. It swaps in the result and calls the adapter's notify,
            // which then dates and sorts the new list.
            orderPositions = (ArrayList<Pozycja>) filterResults.values;
            positionAdapter.notifyDataSetChanged();
        }
    }
}
