/*
 * Drives a screen for counting stock against a document fetched from a REST service, with the
 * count entered as a quantity plus an item code. Codes come from the camera scanner, from Enter in
 * the text fields, or from a product search dialog. A scan goes through parseValues or checkEdit
 * to addPositionFromLayout, which resolves it with orderScan, asks checkIdntowr how many positions
 * match, and then posts one position, offers a picker, or offers to add the item. Every successful
 * reply is merged by GUID into orderTempPositions and shown again through PositionFilter. The
 * shared flags scannerTriggered and edited gate repeat scans and the save on leaving, and all
 * requests need newDocument to be set first.
 */
package com.galvador.gd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.galvador.gd.Data.Document;
import com.galvador.gd.Data.Invent;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.PositionAdapter;
import com.galvador.gd.Data.Pozycja;
import com.galvador.gd.Data.Status;
import com.galvador.gd.Data.Towar;
import com.galvador.gd.Utils.Dialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own Filterable, so getFilter hands out the PositionFilter that narrows the
 * position list. It also implements PositionAdapter.OnItemInteractionListener and is passed to the
 * adapter, which gives it onItemClick and onItemLongClick.
 */
public class InventActivity extends BaseActivity implements Filterable, PositionAdapter.OnItemInteractionListener {
    /**
     * Request code for the camera permission request in btnScan's listener.
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int RC_PERMISSION = 10;
    /**
     * Label written with every addDeviceLog entry made by this screen.
     */
    private static final String TAG = OrderActivity.class.getSimpleName();
    /**
     * Read only by the save button's success handler. Below 100 it goes to MainActivity, otherwise
     * it leaves through onBackPressed.
     */
    int mode;
    /**
     * Read only by the details icon. When it is null, the details dialog shows newDocument's long
     * description instead.
     */
    Order order;
    String opis;
    //region Variables
    CodeScanner mCodeScanner;
    //region UI
    EditText iloscEdit;
    /**
     * Quantity field of the current edit dialog. It is rebound each time showEditDialog runs, so
     * the Zapisz handler always reads the field of the dialog that is open.
     */
    EditText dialogEditPositionQua;
    /**
     * These dialog views are reassigned by every showAddPositionDialog call. Later callbacks such
     * as postAdd reset whichever add dialog was opened last.
     */
    EditText dialogEditTowar;
    EditText dialogEditQua;
    Switch switchGroup;
    Switch dialogSwitchGroup;
    FloatingActionButton btnScan, add;
    ListView dialogProductList;
    Button save;
    ImageView imgOpis;
    ProgressBar loading, alertLoading;
    EditText editScan;
    CodeScannerView codeScannerView;
    RecyclerView positionList;
    PositionAdapter positionAdapter;
    RadioGroup radioGroup;
    /**
     * Replaced by a new adapter each time a position picker is built. The picker's click handler
     * reads its items through this field, not through a local.
     */
    ArrayAdapter<Pozycja> positionBarcodeAdapter;
    DecimalFormat dec = new DecimalFormat("##0.##");
    /**
     * Set just before a scan chain starts its first request, and cleared when the chain ends in
     * any reply, failure or cancel. While it is set, the Enter and IME Done handlers ignore input,
     * so one Enter press cannot start a second add of the same code.
     */
    boolean scannerTriggered = false;
    String params = "";
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's looper. It debounces the product search, and clearing all its callbacks
     * cancels any search still pending.
     */
    Handler dialogHandler = new Handler();
    TextView tvList;
    ArrayAdapter<Towar> towarAdapter;
    /**
     * Supplies idnOper for every request here. It is set in getStaticVariables, or later in
     * getDoc's reply, so any action taken before then has no document to use.
     */
    Document newDocument;
    /**
     * orderTempPositions is the full list that replies are merged into. orderPositions is what the
     * adapter last received. After a merge both names point to the same list until the filter
     * publishes a new ArrayList.
     */
    List<Pozycja> orderPositions = new ArrayList<>(), orderTempPositions = new ArrayList<>();
    /**
     * Remembers which radio filter is active, so every merge can re-run the same filter: "100"
     * when true, "0" when false.
     */
    boolean filterGotowe = false;
    /**
     * Created lazily by getFilter and then reused, so successive filter calls share one Filter and
     * its request queue.
     */
    PositionFilter positionFilter;
    /**
     * When true, the next back press saves the document through saveDoc instead of leaving. It is
     * set by getStaticVariables and by every successful add, edit or reset, and cleared only after
     * a successful save.
     */
    boolean edited;
    Invent newInvent;

    //endregion
    //endregion
    //region Android Activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initComponents creates the views, adapter and CodeScanner that the
        // other steps use, and getStaticVariables may start getPositions, which needs loading and
        // positionAdapter. The camera callbacks in setListeners need mCodeScanner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invent);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.greenBtn)));
        initComponents();
        getStaticVariables();
        setAdapters();
        setListeners();
        setupRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // A back press first only closes an open camera preview and frees the camera. Leaving the
        // screen takes a second press.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            codeScannerView.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
        } else {
            // Because getStaticVariables sets edited to true, the first back press with the
            // scanner closed sends saveDoc. The screen is left only when that save succeeds. A
            // failed save shows a message and keeps the user here.
            if (edited) {
                loading.setVisibility(View.VISIBLE);
                JsonObject json = new JsonObject();
                json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                json.addProperty("idnOper", newDocument.getGUID());
                json.addProperty("params", "");
                rest.saveDoc(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Status>>() {
                    @Override
                    public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                        // Success is judged by the first Status in the reply having ERR equal to
                        // 0. A null body counts as a failure.
                        if (response.body() != null && response.body().get(0).getERR() == 0) {
                            loading.setVisibility(View.GONE);
                            Toast.makeText(InventActivity.this, "Pomyślnie zapisano.", Toast.LENGTH_SHORT).show();
                            edited = false;
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // CLEAR_TOP brings back an existing MainActivity and drops the
                            // activities above it, this one included, instead of stacking a new
                            // copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Status>> call, Throwable t) {
                        Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    }
                });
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
        // The camera is freed whenever the activity is paused, so resuming must start the preview
        // again.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts only if the scanner view was left open. A closed scanner stays
        // closed.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RC_PERMISSION) {
            // An empty grant array means the request was interrupted. Only a grant of the first
            // permission opens the scanner, and a denial does nothing.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    codeScannerView.setVisibility(View.VISIBLE);
                    mCodeScanner.startPreview();
                }
            }
        }
    }

    //endregion
    //region Setup Activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow follows the same path as the back key, including the
                // save when edited is set.
                onBackPressed();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    void initComponents() {
        // Binds the layout views, sets up the RecyclerView with a vertical LinearLayoutManager and
        // the PositionAdapter, and creates the CodeScanner on the scanner view. The adapter starts
        // empty until getPositions fills it.
        positionList = (RecyclerView) findViewById(R.id.productList);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        imgOpis = (ImageView) findViewById(R.id.imgInfo);
        loading = (ProgressBar) findViewById(R.id.loading);
        save = (Button) findViewById(R.id.btnSave);
        add = (FloatingActionButton) findViewById(R.id.btnAdd);
        editScan = (EditText) findViewById(R.id.editScan);
        iloscEdit = (EditText) findViewById(R.id.iloscEdit);
        btnScan = (FloatingActionButton) findViewById(R.id.btnScan);
        codeScannerView = (CodeScannerView) findViewById(R.id.scanner_view);
        switchGroup = (Switch) findViewById(R.id.switchGroup);
        positionAdapter = new PositionAdapter(this);
        positionList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        positionList.setLayoutManager(layoutManager);
        positionList.setAdapter(positionAdapter);
        // The scanner is tied to codeScannerView. Its decode and error callbacks are attached
        // later in setListeners.
        mCodeScanner = new CodeScanner(this, codeScannerView);
    }

    void getStaticVariables() {
        Intent intent = getIntent();
        // The "activity" extra chooses the start. "inv_search" fetches the document through getDoc
        // first, and "documents" loads the positions of the selected document directly. Any other
        // value loads nothing.
        if (intent.getStringExtra("activity").equals("documents")) {
            newDocument = Document.getSelectedDocument();
            getPositions();
        } else if (intent.getStringExtra("activity").equals("inv_search")) {
            newInvent = Invent.getSelectedInvent();
            setTitle(newInvent.getDescr_Long());
            getDoc();
        }
        // Starting with edited set means that leaving always triggers a save, even if nothing was
        // changed here.
        edited = true;
    }

    /**
     * Fetches the document for the selected Invent in mode INW, then its positions. A null body or
     * a failed request shows a message and goes back to the main menu.
     */
    void getDoc() {
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newInvent.getGUID());
        json.addProperty("params", "");
        json.addProperty("mode", "INW");
        // Sends the Invent's GUID as idnOper with mode INW. The first Document of the reply
        // becomes newDocument, and only then can positions be fetched and scans posted.
        rest.getDocPos(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(Call<List<Document>> call, Response<List<Document>> response) {
                if (response.body() != null) {
                    Document doc = response.body().get(0);
                    newDocument = doc;
                    BaseActivity.addDeviceLog(TAG, "onResponse: " + doc.getGUID());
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
        // Passing 0 as the layout resource works only because getView is overridden: each row
        // inflates item_selected and shows the Towar's name. A recycled convertView is reused, and
        // only its text is replaced.
        towarAdapter = new ArrayAdapter<Towar>(InventActivity.this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Towar towar = getItem(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.tvWarez);
                tv.setText(towar.getTowar());
                return convertView;
            }
        };
    }

    private void setupRecyclerView() {


        // No drag directions and both horizontal swipe directions. onMove returns false, so only
        // swiping does anything.
        ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The swiped row is looked up in the adapter's current, filtered list. Left sends
                // the position with open set to true, and right sends it with open set to false,
                // through editPosition.
                int position = viewHolder.getAdapterPosition();
                Pozycja pos = positionAdapter.getItem(position);
                if (direction == ItemTouchHelper.LEFT) {
                    editPosition(pos, null, true);
                } else if (direction == ItemTouchHelper.RIGHT) {
                    editPosition(pos, null, false);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX,
                                    float dY, int actionState, boolean isCurrentlyActive) {
                // During a swipe a translucent rectangle (alpha 50 of 255) is drawn behind the
                // row. It is green for a right swipe and red for a left swipe. The default drawing
                // still runs afterwards, so the row itself moves.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    Paint p = new Paint();
                    // For a right swipe the green rectangle runs from the row's left edge to x =
                    // dX. For example, dX = 120 fills from the left edge to 120. For a left swipe
                    // the red rectangle starts at right + dX, which is negative, and ends at the
                    // row's right edge.
                    if (dX > 0) {
                        p.setColor(Color.argb(50, 0, 255, 0));
                        c.drawRect(itemView.getLeft(), itemView.getTop(), dX,
                                itemView.getBottom(), p);
                    } else {
                        p.setColor(Color.argb(50, 255, 0, 0));
                        c.drawRect(itemView.getRight() + dX, itemView.getTop(),
                                itemView.getRight(), itemView.getBottom(), p);

                    }
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
        };
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(positionList);
    }

    //endregion
    //region Listeners
    @SuppressLint("ClickableViewAccessibility")
    void setListeners() {
        // Opens a details dialog with the long description of order when it is set, otherwise of
        // newDocument.
        imgOpis.setOnClickListener(v -> {
            new Dialog(InventActivity.this, true, "Szczegóły",
                    order == null ? newDocument.getDescr_Long() : order.getDescr_Long()).showDialog();
        });
        add.setOnClickListener(v -> {
            showAddPositionDialog();
        });
        // Saves with the same request and success test as onBackPressed. The spinner stays visible
        // until a reply or a failure arrives.
        save.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            JsonObject json = new JsonObject();
            json.addProperty("db", BaseActivity.getDB(InventActivity.this));
            json.addProperty("port", BaseActivity.getPort(InventActivity.this));
            json.addProperty("idnOper", newDocument.getGUID());
            json.addProperty("params", "");
            rest.saveDoc(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Status>>() {
                @Override
                public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                    if (response.body() != null && response.body().get(0).getERR() == 0) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(InventActivity.this, "Pomyślnie zapisano.", Toast.LENGTH_SHORT).show();
                        // mode is never assigned in this class, so at its default of 0 the first
                        // branch is taken. The else branch clears edited before calling
                        // onBackPressed, so that call leaves the screen without saving a second
                        // time.
                        if (mode < 100) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            edited = false;
                            onBackPressed();
                        }
                    } else {
                        Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<Status>> call, Throwable t) {
                    Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                    loading.setVisibility(View.GONE);
                }
            });
        });
        // The IME Done action goes to parseValues unless scannerTriggered is set.
        // Returning false leaves the event to the default handling.
        editScan.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Done (no key event): a scanner's Enter also arrives here as DONE,
            // and the key listener has already sent it.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null && !scannerTriggered) {
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");
                parseValues();
            }
            return false;
        });
        // Enter from a hardware keyboard or scanner wedge comes as separate down and up events,
        // and both reach this listener. Once parseValues has set scannerTriggered, later Enter
        // events return false and pass through. Any exception from parseValues is caught and shown
        // as a toast.
        editScan.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && !scannerTriggered) {
                try {
                    parseValues();
                } catch (Exception e) {
                    Toast.makeText(InventActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        });
        // Enter in the quantity field sends its text to checkEdit only if it already holds a "#",
        // as in "3#CODE". Enter is consumed either way, so it never moves focus on its own.
        iloscEdit.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && !scannerTriggered) {
                try {
                    if (iloscEdit.getText().toString().contains("#")) {
                        checkEdit(iloscEdit.getText().toString());
                    }
                } catch (Exception e) {
                    Toast.makeText(InventActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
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
                // Typing a trailing "#" removes every "#" from the quantity and moves focus to the
                // code field. For example, "5#" becomes "5". The setText call runs this watcher
                // again, but the new text has no "#", so it does not loop.
                if (s.toString().endsWith("#")) {
                    iloscEdit.setText(iloscEdit.getText().toString().replace("#", ""));
                    editScan.requestFocus();
                }
            }
        });
        // Decoding may be reported off the UI thread, so all view work is posted with
        // runOnUiThread. The device vibrates for 200 ms on every decode.
        mCodeScanner.setDecodeCallback(result -> {
            runOnUiThread(() -> {
                loading.setVisibility(View.VISIBLE);
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(200);
                // An empty quantity field turns the scan into "#CODE", which checkEdit counts as
                // 1. A quantity "3" turns it into "3#CODE", so checkEdit adds 3 and the field is
                // cleared for the next item.
                if (iloscEdit.getText().toString().isEmpty()) {
                    checkEdit("#" + result.getText());
                } else {
                    checkEdit(iloscEdit.getText().toString() + "#" + result.getText());
                    iloscEdit.setText("");
                    iloscEdit.requestFocus();
                }
                // Each decode closes the camera, so one button press gives one scan. The next scan
                // needs btnScan again.
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            });
        });
        // A camera or decode error closes the scanner the same way a successful scan does, after a
        // long toast.
        mCodeScanner.setErrorCallback(error -> {
            runOnUiThread(() -> {
                Toast.makeText(InventActivity.this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            });
        });
        // btnScan toggles the scanner. Opening it asks for CAMERA first if it is not granted. In
        // that case the preview starts later from onRequestPermissionsResult, not here.
        btnScan.setOnClickListener(v -> {
            if (codeScannerView.getVisibility() == View.VISIBLE) {
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
                } else {
                    codeScannerView.setVisibility(View.VISIBLE);
                    mCodeScanner.startPreview();
                }
            }
        });
        // The radio buttons pick the filter key: "100" keeps positions whose Status_Poz is 100,
        // and "0" keeps all others. filterGotowe is stored so later merges reapply the same
        // choice.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.filtrGotowe) {
                filterGotowe = true;
                getFilter().filter("100");
            } else if (checkedId == R.id.filtrNiegotowe) {
                filterGotowe = false;
                getFilter().filter("0");
            }
        });
    }

    //endregion
    //region Scan functions
    void parseValues() {
        // Runs only when the code field has text. The quantity must parse as a Double and be above
        // 0. Otherwise the quantity field is cleared and focused, and nothing is sent.
        if (!editScan.getText().toString().isEmpty()) {
            try {
                Double iloscEdit = Double.valueOf(this.iloscEdit.getText().toString());
                if (iloscEdit > 0) {
                    // The code sent to orderScan always starts with "#". For example, code "ABC"
                    // with quantity "2.5" calls addPositionFromLayout("#ABC", 2.5), and "#ABC" is
                    // passed unchanged.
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
                    Toast.makeText(InventActivity.this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    this.iloscEdit.setText("");
                    this.iloscEdit.requestFocus();
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(InventActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                this.iloscEdit.setText("");
                this.iloscEdit.requestFocus();
            }
        }
    }

    /**
     * Handles the combined "quantity#code" text from the camera and the quantity field. A string
     * that starts with "#" is counted as 1. A string with no "#" is ignored.
     */
    void checkEdit(String s) {
        if (s.startsWith("#")) {
            String kod = s;
            Double ilosc = 1.0;
            scannerTriggered = true;
            addPositionFromLayout(kod, ilosc);
        } else if (s.contains("#")) {
            try {
                Double iloscEdit = Double.valueOf(s.substring(0, s.indexOf("#")));
                if (iloscEdit > 0) {
                    String kod = s.substring(s.indexOf("#"));
                    addDeviceLog(TAG, "afterTextChanged: " + kod.length());
                    // The code keeps its leading "#", so "4#X" sends "#X" with 4. Text such as
                    // "4#" gives the code "#", which has length 1, so nothing is sent and no
                    // message is shown.
                    if (kod.length() > 1) {
                        scannerTriggered = true;
                        addPositionFromLayout(kod, iloscEdit);
                    }
                } else {
                    Toast.makeText(InventActivity.this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    this.iloscEdit.setText("");
                    this.iloscEdit.requestFocus();
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(InventActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                this.iloscEdit.setText("");
                this.iloscEdit.requestFocus();
            }
        }
    }
    //endregion

    //region Dialogs

    void showEditDialog(Pozycja pozycja) {
        // Edits the counted quantity of one position. The dialog cannot be cancelled by touching
        // outside it, so it closes only through its buttons or editPosition's dismiss.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        final View dialogView = getLayoutInflater().inflate(R.layout.edit_position_alert, null);
        builderSingle.setView(dialogView);
        dialogEditPositionQua = dialogView.findViewById(R.id.dialogEditPositionQua);

        // The hint shows how much is still missing, IloscDo minus Spakowano. For example, 10 and 4
        // give a hint of 6.
        dialogEditPositionQua.setHint("Brakuje " + (pozycja.getIloscDo()-pozycja.getSpakowano()));

        // The title is the product name followed directly by Ilosc_str, with no separator between
        // them.
        builderSingle.setTitle(pozycja.getTowrNazwa() + pozycja.getIlosc_str());
        builderSingle.setCancelable(false);
        builderSingle.setNegativeButton("Cofnij", (dialog, which) -> {
            dialog.dismiss();
        });
        builderSingle.setPositiveButton(
                "Zapisz",
                (dialog, which) -> {
                    try {
                        Double iloscEdit = Double.valueOf(dialogEditPositionQua.getText().toString());
                        // Unlike adding, where 0 is rejected, the edit accepts 0, so a count can
                        // be set back to zero here.
                        if (iloscEdit >= 0) {
                            // The quantity is written into pozycja before the request, and
                            // editPosition sends it as ilosc.
                            // The previous quantity is put back once the request is built; a
                            // successful reply replaces the object in the list.
                            Double poprzedniaIlosc = pozycja.getIlosc();
                            pozycja.setIlosc(Double.valueOf(dialogEditPositionQua.getText().toString()));
                            editPosition(pozycja, dialog, null);
                            pozycja.setIlosc(poprzedniaIlosc);
                        } else {
                            Toast.makeText(InventActivity.this, "Ilość nie może być mniejsza od 0!", Toast.LENGTH_SHORT).show();
                            dialogEditPositionQua.setText("");
                        }
                    } catch (NumberFormatException ex) {
                        Toast.makeText(InventActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                        dialogEditPositionQua.setText("");
                    }
                });

        AlertDialog alertDialog = builderSingle.create();
        // Forces the soft keyboard open with the dialog, so the quantity can be typed at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * Opened by a long press. The first item shows product details; the second asks for
     * confirmation and then resets the product through resetPosition.
     */
    void showOptions(Pozycja pozycja) {
        String[] options = new String[]{"Wyświetl szczegóły towaru", "Resetuj towar"};
        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setItems(options, (dialogInterface, i) -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            switch (i) {
                case 0:
                    // Shows the symbol, name and net value of the position as held locally, with
                    // no request made.
                    builderSingle.setCancelable(false)
                            .setTitle("Szczegóły")
                            .setMessage(pozycja.getTowrSymb() + " : " + pozycja.getTowrNazwa() + "\nWartość netto: " + pozycja.getWartNet())
                            .setNegativeButton("Zamknij", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    break;
                // resetPosition receives the confirmation dialog and dismisses it only after a
                // reply with a body. On a failure it stays open until the user presses a button.
                case 1:
                    builderSingle.setCancelable(false);
                    builderSingle.setTitle("Uwaga!");
                    builderSingle.setMessage("Czy jesteś pewien, że chcesz zresetować towar(y) " + pozycja.getTowrNazwa());
                    builderSingle.setNegativeButton("Nie! Cofnij", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builderSingle.setPositiveButton(
                            "Tak",
                            (dialog, which) -> {
                                resetPosition(pozycja, dialog);
                            });

                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.show();
                    break;
            }
        });
        optionsDialog.show();
    }

    /**
     * The product search results are cleared first, so the previous dialog's list does not flash
     * up. The dialog is created before the listeners are set, because the focus and item click
     * handlers need it.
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

        AlertDialog alertDialog = builderSingle.create();
        dialogProductList.setAdapter(towarAdapter);
        setDialogListeners(alertDialog);
        alertDialog.show();
    }

    /**
     * Wires the search field, the product list and the quantity field of the add dialog given
     * here. Picking a product starts addPositionFromDialog with that dialog, so success or error
     * handling can reset its fields.
     */
    void setDialogListeners(AlertDialog alertDialog) {
        dialogEditTowar.setOnKeyListener((v, keyCode, event) -> {
            // Debounce: every key event drops any pending search and schedules a new one 1000 ms
            // later. Only the last schedule runs, so a search fires one second after typing stops.
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler.postDelayed(() -> {
                // A search needs more than two characters. For example, "ml" clears the results,
                // and "mle" queries getTowar with that text.
                if (dialogEditTowar.getText().toString().length() > 2) {
                    alertLoading.setVisibility(View.VISIBLE);
                    JsonObject json = new JsonObject();
                    json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                    json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                    rest.getTowar(BaseActivity.getSession(InventActivity.this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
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
            return false;
        });
        dialogEditTowar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Key events from soft keyboards are not guaranteed, so this watcher repeats the
                // debounce. Any pending search is dropped on each change, and afterTextChanged
                // schedules a new one.
                dialogHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialogHandler.postDelayed(() -> {
                    if (dialogEditTowar.getText().toString().length() > 2) {
                        alertLoading.setVisibility(View.VISIBLE);
                        JsonObject json = new JsonObject();
                        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                        rest.getTowar(BaseActivity.getSession(InventActivity.this), dialogEditTowar.getText().toString(), json).enqueue(new Callback<List<Towar>>() {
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
        // The quantity from the dialog must parse and be above 0. The chosen row's TowrGUID is
        // passed as the item identifier to addPositionFromDialog.
        dialogProductList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                Double iloscEdit = Double.valueOf(dialogEditQua.getText().toString());
                if (iloscEdit > 0) {
                    String kod = towarAdapter.getItem(position).getTowrGUID();
                    addPositionFromDialog(kod, iloscEdit, alertDialog);
                } else {
                    Toast.makeText(InventActivity.this, "Ilość musi być większa od 0!", Toast.LENGTH_SHORT).show();
                    dialogEditQua.setText("");
                    dialogEditQua.requestFocus();
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(InventActivity.this, "Błędny format ilości!", Toast.LENGTH_SHORT).show();
                dialogEditQua.setText("");
                dialogEditQua.requestFocus();
            }
        });
        // Keeps the keyboard up when the quantity field takes focus inside the dialog.
        dialogEditQua.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        dialogEditTowar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Toast.makeText(InventActivity.this, "Wpisz nazwę towaru", Toast.LENGTH_LONG).show();
            }
        });
    }

    //endregion

    //region Position functions
    void postAdd(Status st, Double ilosc, AlertDialog alertDialog) {
        // Posts one position chosen by a checkIdntowr reply through WEB.MOB.DOC.P.INS. The group
        // switch is turned off first, so the next scan starts in single units. guidPoz comes from
        // the reply's Oppo_GUID and dostGuid from GUID_dostawy.
        switchGroup.setChecked(false);
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", st.getOppo_GUID());
        json.addProperty("idnTowr", st.getIdnTowr());
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", st.getGUID_dostawy());
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(BaseActivity.getSession(InventActivity.this), "WEB.MOB.DOC.P.INS", "INW,select", json).enqueue(new Callback<List<Pozycja>>() {
            @Override
            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    Pozycja newPos = response.body().get(0);
                    // ERR equal to 1 means the server refused the add. Its MSG is shown and the
                    // inputs are reset without touching the list. A non-null alertDialog marks a
                    // request from the add dialog, and null marks one from the scan fields.
                    if (newPos.getERR() == 1) {
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            editScan.setText("");
                            editScan.requestFocus();
                        }
                        Toast.makeText(InventActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                    } else {
                        edited = true;
                        Toast.makeText(InventActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                        // After a successful add from the scan fields, focus returns to the
                        // quantity field, ready for the next "quantity then code" entry.
                        if (alertDialog != null) {
                            dialogEditQua.setText("");
                            dialogEditQua.requestFocus();
                            dialogEditTowar.setText("");
                        } else {
                            iloscEdit.setText("");
                            editScan.setText("");
                            iloscEdit.requestFocus();
                        }
                        // The returned position replaces the one with the same GUID, or is
                        // appended if none matches. The list is then filtered again with the
                        // current radio choice, so it may leave the visible list, for example when
                        // it reaches Status_Poz 100 under the "0" filter.
                        int index = findPos(newPos);
                        if (index == -1) {
                            orderTempPositions.add(newPos);
                        } else {
                            orderTempPositions.set(index, newPos);
                        }
                        orderPositions = orderTempPositions;
                        if (!filterGotowe) {
                            getFilter().filter("0");
                        } else {
                            getFilter().filter("100");
                        }
                    }
                }
                // Cleared whether or not the body was null, which ends the scan chain and lets
                // Enter work again.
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
     * Linear search by GUID that returns the index of the first match, or -1. For example, a list
     * of 3 with the match second returns 1.
     */
    int findPos(Pozycja newPos) {
        for (
                Pozycja pos : orderTempPositions) {
            if (pos.getGUID().equals(newPos.getGUID())) {
                return orderTempPositions.indexOf(pos);
            }
        }
        return -1;
    }

    /**
     * First step of adding from the product dialog. checkIdntowr is asked with INW,select.
     * jednostkaZb is 1 when the dialog's group switch is on, otherwise 0. The reply's Ile_Poz
     * chooses the branch.
     */
    void addPositionFromDialog(String idnTowr, Double ilosc, AlertDialog alertDialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("idnTowr", idnTowr);
        json.addProperty("ilosc", ilosc);
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", dialogSwitchGroup.isChecked() ? 1 : 0);
        json.addProperty("params", "");
        rest.checkIdntowr(BaseActivity.getSession(InventActivity.this), "INW,select", json).
                enqueue(new Callback<List<Status>>() {
                    @Override
                    public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                        dialogSwitchGroup.setChecked(false);
                        if (response.body() != null) {
                            if (response.body().get(0).getERR() == 0) {
                                // An Ile_Poz of 0 means no position matched. The server's MSG is
                                // shown with an offer to add the product to the count through
                                // invAddNew.
                                if (response.body().get(0).getIle_Poz() == 0) {
                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                    builderSingle.setCancelable(false);
                                    builderSingle.setTitle("Uwaga!");
                                    builderSingle.setMessage(response.body().get(0).getMSG());
                                    builderSingle.setNegativeButton("Ok!", (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    builderSingle.setPositiveButton(
                                            "Dodaj!",
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                // This dismisses the add-position dialog passed to
                                                // the method, not the confirmation dialog. The local
                                                // alertDialog created below is a different variable.
                                                alertDialog.dismiss();
                                                loading.setVisibility(View.VISIBLE);
                                                JsonObject json = new JsonObject();
                                                json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                json.addProperty("idnOper", newDocument.getGUID());
                                                json.addProperty("idnTowr", idnTowr);
                                                json.addProperty("params", "");
                                                rest.invAddNew(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                                    @Override
                                                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                        loading.setVisibility(View.GONE);
                                                        if (response.body() != null) {
                                                            if (response.body().size() > 0) {
                                                                // After invAddNew returns at least one Pozycja,
                                                                // syncAdHoc(true, …) checks the product again and
                                                                // posts it. A null body does nothing and hides the
                                                                // spinner only.
                                                                syncAdHoc(true, idnTowr, ilosc);
                                                            } else {
                                                                Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                                        Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                                                        loading.setVisibility(View.GONE);
                                                    }
                                                });
                                            });

                                    AlertDialog alertDialog = builderSingle.create();
                                    alertDialog.show();
                                } else if (response.body().get(0).getIle_Poz() == 1) {
                                    // An Ile_Poz of 1 posts straight away. The quantity sent is
                                    // the reply's Ilosc_Fakt, not the value typed in the dialog.
                                    postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), alertDialog);
                                } else if (response.body().get(0).getIle_Poz() > 1) {
                                    JsonObject json = new JsonObject();
                                    json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                    json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                    // An Ile_Poz above 1 fetches the candidate positions for the
                                    // product and lets the user pick one. The quantity and
                                    // delivery GUID from this check are captured for the pick.
                                    double ilosc = Double.valueOf(response.body().get(0).getIlosc_Fakt());
                                    String dostGuid = response.body().get(0).getGUID_dostawy();
                                    json.addProperty("idnOper", newDocument.getGUID());
                                    json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                    rest.getPositionsForBarcode(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                        @Override
                                        public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                            final View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                            builderSingle.setView(dialogView);
                                            builderSingle.setTitle("Wybierz pozycję");
                                            builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                                dialog.dismiss();
                                                scannerTriggered = false;
                                            });
                                            AlertDialog alertListDialog = builderSingle.create();
                                            ListView lv = dialogView.findViewById(R.id.list);
                                            positionBarcodeAdapter = new ArrayAdapter<Pozycja>(InventActivity.this, 0) {
                                                @Override
                                                public View getView(int position, View convertView, ViewGroup parent) {
                                                    Pozycja towar = getItem(position);
                                                    if (convertView == null) {
                                                        convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                                    }
                                                    TextView tv = (TextView) convertView.findViewById(R.id.tvNazwa);
                                                    TextView tvIl = (TextView) convertView.findViewById(R.id.tvIlosc);
                                                    tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));
                                                    tvIl.setText(towar.getIlosc_str());
                                                    return convertView;
                                                }
                                            };
                                            lv.setAdapter(positionBarcodeAdapter);
                                            // Picking a row posts its GUID and IdnTowr through
                                            // WEB.MOB.DOC.P.INS, with the captured quantity and
                                            // delivery GUID. The picker is dismissed before the
                                            // request is sent.
                                            lv.setOnItemClickListener((parent, view, position, id) -> {
                                                JsonObject json = new JsonObject();
                                                json.addProperty("idnOper", newDocument.getGUID());
                                                json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                                json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                                json.addProperty("ilosc", ilosc);
                                                json.addProperty("dostGuid", dostGuid);
                                                json.addProperty("jednostkaZb", 0);
                                                json.addProperty("params", "");
                                                json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                alertListDialog.dismiss();
                                                rest.postNewPosition(
                                                        BaseActivity.getSession(InventActivity.this),
                                                        "WEB.MOB.DOC.P.INS",
                                                        "INW,select",
                                                        json)
                                                        .enqueue(new Callback<List<Pozycja>>() {
                                                            @Override
                                                            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {

                                                                // Handles the reply the same way as postAdd. Unlike
                                                                // postAdd, this path does not touch the loading
                                                                // spinner.
                                                                if (response.body() != null) {
                                                                    Pozycja newPos = response.body().get(0);
                                                                    if (newPos.getERR() == 1) {
                                                                        if (alertDialog != null) {
                                                                            dialogEditQua.setText("");
                                                                            dialogEditQua.requestFocus();
                                                                            dialogEditTowar.setText("");
                                                                        } else {
                                                                            editScan.setText("");
                                                                            editScan.requestFocus();
                                                                        }
                                                                        Toast.makeText(InventActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        edited = true;
                                                                        Toast.makeText(InventActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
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
                                                                        } else {
                                                                            getFilter().filter("100");
                                                                        }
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
                                            positionBarcodeAdapter.clear();
                                            if (response.body() != null) {
                                                positionBarcodeAdapter.addAll(response.body());
                                            }
                                            positionBarcodeAdapter.notifyDataSetChanged();
                                            alertListDialog.show();
                                        }

                                        @Override
                                        public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                            scannerTriggered = false;
                                        }
                                    });

                                }
                            } else {
                                // A non-zero ERR from the check shows the server's message. This
                                // branch does not clear scannerTriggered.
                                Toast.makeText(InventActivity.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Status>> call, Throwable t) {
                        dialogSwitchGroup.setChecked(false);
                        Toast.makeText(InventActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                        scannerTriggered = false;
                    }
                });
    }

    /**
     * Re-checks a product after invAddNew has added it. isDialog true treats code as an item
     * identifier and goes straight to checkIdntowr. isDialog false treats code as a scanned code
     * and runs orderScan first. Unlike the first check, an Ile_Poz of 0 here offers no second add,
     * so the chain cannot loop.
     */
    void syncAdHoc(boolean isDialog, String code, Double ilosc) {
        if (isDialog) {
            JsonObject json = new JsonObject();
            json.addProperty("db", BaseActivity.getDB(InventActivity.this));
            json.addProperty("port", BaseActivity.getPort(InventActivity.this));
            json.addProperty("idnOper", newDocument.getGUID());
            json.addProperty("idnTowr", code);
            json.addProperty("ilosc", ilosc);
            json.addProperty("dostGuid", "");
            // This re-check reads the main screen's group switch, not the dialog's. It asks
            // checkIdntowr with INW, without ",select".
            json.addProperty("jednostkaZb", switchGroup.isChecked() ? 1 : 0);
            json.addProperty("params", "");
            rest.checkIdntowr(BaseActivity.getSession(InventActivity.this), "INW", json).
                    enqueue(new Callback<List<Status>>() {

                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            loading.setVisibility(View.GONE);
                            if (response.body() != null) {
                                // Ile_Poz 1 posts through postAdd with no dialog, so success
                                // resets the scan fields. Above 1 opens the picker. Zero does
                                // nothing here.
                                if (response.body().get(0).getIle_Poz() != 0) {
                                    if (response.body().get(0).getIle_Poz() == 1) {
                                        postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null);
                                    } else if (response.body().get(0).getIle_Poz() > 1) {
                                        // In this branch the quantity for the picker comes from
                                        // the reply's Ilosc, while the single-match branch uses
                                        // Ilosc_Fakt.
                                        double ilosc = Double.valueOf(response.body().get(0).getIlosc());
                                        String dostGuid = response.body().get(0).getGUID_dostawy();
                                        JsonObject json = new JsonObject();
                                        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                        json.addProperty("idnOper", newDocument.getGUID());
                                        json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                        loading.setVisibility(View.VISIBLE);
                                        rest.getPositionsForBarcode(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                            @Override
                                            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                                final View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                                builderSingle.setView(dialogView);
                                                builderSingle.setTitle("Wybierz pozycję");
                                                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    scannerTriggered = false;
                                                });
                                                AlertDialog alertListDialog = builderSingle.create();
                                                ListView lv = dialogView.findViewById(R.id.list);
                                                positionBarcodeAdapter = new ArrayAdapter<Pozycja>(InventActivity.this, 0) {
                                                    @Override
                                                    public View getView(int position, View convertView, ViewGroup parent) {
                                                        Pozycja towar = getItem(position);
                                                        if (convertView == null) {
                                                            convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                                        }
                                                        TextView tv = (TextView) convertView.findViewById(R.id.tvNazwa);
                                                        TextView tvIl = (TextView) convertView.findViewById(R.id.tvIlosc);
                                                        tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));
                                                        tvIl.setText(towar.getIlosc_str());
                                                        return convertView;
                                                    }
                                                };
                                                loading.setVisibility(View.GONE);
                                                lv.setAdapter(positionBarcodeAdapter);
                                                lv.setOnItemClickListener((parent, view, position, id) -> {
                                                    loading.setVisibility(View.VISIBLE);
                                                    JsonObject json = new JsonObject();
                                                    json.addProperty("idnOper", newDocument.getGUID());
                                                    json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                                    json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                                    json.addProperty("ilosc", ilosc);
                                                    json.addProperty("dostGuid", dostGuid);
                                                    json.addProperty("jednostkaZb", 0);
                                                    json.addProperty("params", "");
                                                    json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                    json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                    alertListDialog.dismiss();
                                                    rest.postNewPosition(
                                                            BaseActivity.getSession(InventActivity.this),
                                                            "WEB.MOB.DOC.P.INS",
                                                            "INW,select",
                                                            json)
                                                            .enqueue(new Callback<List<Pozycja>>() {
                                                                @Override
                                                                public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                                    loading.setVisibility(View.GONE);
                                                                    if (response.body() != null) {
                                                                        Pozycja newPos = response.body().get(0);
                                                                        if (newPos.getERR() == 1) {
                                                                            editScan.setText("");
                                                                            editScan.requestFocus();
                                                                            Toast.makeText(InventActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            edited = true;
                                                                            Toast.makeText(InventActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                                                                            iloscEdit.setText("");
                                                                            editScan.setText("");
                                                                            iloscEdit.requestFocus();
                                                                            int index = findPos(newPos);
                                                                            if (index == -1) {
                                                                                orderTempPositions.add(newPos);
                                                                            } else {
                                                                                orderTempPositions.set(index, newPos);
                                                                            }
                                                                            orderPositions = orderTempPositions;
                                                                            if (!filterGotowe) {
                                                                                getFilter().filter("0");
                                                                            } else {
                                                                                getFilter().filter("100");
                                                                            }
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
                                                positionBarcodeAdapter.clear();
                                                if (response.body() != null) {
                                                    positionBarcodeAdapter.addAll(response.body());
                                                }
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
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Repeats addPositionFromLayout's resolve step for a scanned code, so that orderScan
            // can now find the newly added item.
            loading.setVisibility(View.VISIBLE);
            JsonObject json = new JsonObject();
            json.addProperty("db", BaseActivity.getDB(InventActivity.this));
            json.addProperty("port", BaseActivity.getPort(InventActivity.this));
            json.addProperty("idnOper", newDocument.getGUID());
            json.addProperty("scan", code);
            rest.orderScan(BaseActivity.getSession(InventActivity.this), "INW", json).
                    enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                // The orderScan request object gets more keys added, so the
                                // checkIdntowr body carries scan as well as idnTowr, ilosc,
                                // dostGuid and jednostkaZb.
                                json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                json.addProperty("ilosc", ilosc);
                                json.addProperty("dostGuid", response.body().get(0).getGUID_dostawy());
                                json.addProperty("jednostkaZb", switchGroup.isChecked() ? 1 : 0);
                                json.addProperty("params", "");
                                rest.checkIdntowr(BaseActivity.getSession(InventActivity.this), "INW", json).
                                        enqueue(new Callback<List<Status>>() {
                                            @Override
                                            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                                loading.setVisibility(View.GONE);
                                                if (response.body() != null) {
                                                    if (response.body().get(0).getIle_Poz() != 0) {
                                                        if (response.body().get(0).getIle_Poz() == 1) {
                                                            postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null);
                                                        } else if (response.body().get(0).getIle_Poz() > 1) {
                                                            double ilosc = Double.valueOf(response.body().get(0).getIlosc());
                                                            String dostGuid = response.body().get(0).getGUID_dostawy();

                                                            JsonObject json = new JsonObject();
                                                            json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                            json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                            json.addProperty("idnOper", newDocument.getGUID());
                                                            json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                                            loading.setVisibility(View.VISIBLE);
                                                            rest.getPositionsForBarcode(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                                                @Override
                                                                public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                                                    final View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                                                    builderSingle.setView(dialogView);
                                                                    builderSingle.setTitle("Wybierz pozycję");
                                                                    builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                                                        dialog.dismiss();
                                                                        scannerTriggered = false;
                                                                    });
                                                                    AlertDialog alertListDialog = builderSingle.create();
                                                                    ListView lv = dialogView.findViewById(R.id.list);
                                                                    positionBarcodeAdapter = new ArrayAdapter<Pozycja>(InventActivity.this, 0) {
                                                                        @Override
                                                                        public View getView(int position, View convertView, ViewGroup parent) {
                                                                            Pozycja towar = getItem(position);
                                                                            if (convertView == null) {
                                                                                convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                                                            }
                                                                            TextView tv = (TextView) convertView.findViewById(R.id.tvNazwa);
                                                                            TextView tvIl = (TextView) convertView.findViewById(R.id.tvIlosc);
                                                                            tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));
                                                                            tvIl.setText(towar.getIlosc_str());
                                                                            return convertView;
                                                                        }
                                                                    };
                                                                    loading.setVisibility(View.GONE);
                                                                    lv.setAdapter(positionBarcodeAdapter);
                                                                    lv.setOnItemClickListener((parent, view, position, id) -> {
                                                                        loading.setVisibility(View.VISIBLE);
                                                                        JsonObject json = new JsonObject();
                                                                        json.addProperty("idnOper", newDocument.getGUID());
                                                                        json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                                                        json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                                                        json.addProperty("ilosc", ilosc);
                                                                        json.addProperty("dostGuid", dostGuid);
                                                                        json.addProperty("jednostkaZb", 0);
                                                                        json.addProperty("params", "");
                                                                        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                                        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                                        alertListDialog.dismiss();
                                                                        rest.postNewPosition(
                                                                                BaseActivity.getSession(InventActivity.this),
                                                                                "WEB.MOB.DOC.P.INS",
                                                                                "INW,select",
                                                                                json)
                                                                                .enqueue(new Callback<List<Pozycja>>() {
                                                                                    @Override
                                                                                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                                                        loading.setVisibility(View.GONE);
                                                                                        if (response.body() != null) {
                                                                                            Pozycja newPos = response.body().get(0);
                                                                                            if (newPos.getERR() == 1) {
                                                                                                editScan.setText("");
                                                                                                editScan.requestFocus();
                                                                                                Toast.makeText(InventActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                                                            } else {
                                                                                                edited = true;
                                                                                                Toast.makeText(InventActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                                                                                                iloscEdit.setText("");
                                                                                                editScan.setText("");
                                                                                                iloscEdit.requestFocus();
                                                                                                int index = findPos(newPos);
                                                                                                if (index == -1) {
                                                                                                    orderTempPositions.add(newPos);
                                                                                                } else {
                                                                                                    orderTempPositions.set(index, newPos);
                                                                                                }
                                                                                                orderPositions = orderTempPositions;
                                                                                                if (!filterGotowe) {
                                                                                                    getFilter().filter("0");
                                                                                                } else {
                                                                                                    getFilter().filter("100");
                                                                                                }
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
                                                                    positionBarcodeAdapter.clear();
                                                                    if (response.body() != null) {
                                                                        positionBarcodeAdapter.addAll(response.body());
                                                                    }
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
                                                        // A count of 0 ends the chain, and the scanner is freed.
                                                        scannerTriggered = false;
                                                    }
                                                } else {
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
                                Toast.makeText(InventActivity.this, response.body() != null ? response.body().get(0).getMSG() : "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                                scannerTriggered = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            switchGroup.setChecked(false);
                            Toast.makeText(InventActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                            scannerTriggered = false;
                        }
                    });
        }
    }

    /**
     * Starts a scan chain for a "#"-prefixed code. orderScan resolves it to an item and a
     * delivery, and checkIdntowr then decides between posting, picking a position, or offering to
     * add the item. The spinner is shown at once and hidden when the check answers.
     */
    void addPositionFromLayout(String idn, Double ilosc) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("scan", idn);
        rest.orderScan(BaseActivity.getSession(InventActivity.this), "INW", json).
                enqueue(new Callback<List<Status>>() {
                    @Override
                    public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                        // Only a non-null reply whose first Status has ERR equal to 0 continues.
                        // Any other outcome shows the server's MSG, or a generic text when the
                        // body is null, and ends the chain.
                        if (response.body() != null && response.body().get(0).getERR() == 0) {
                            // The scan request object is extended, not rebuilt, so the check
                            // request carries the scan code along with the resolved idnTowr, the
                            // typed quantity and the delivery GUID.
                            json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                            json.addProperty("ilosc", ilosc);
                            json.addProperty("dostGuid", response.body().get(0).getGUID_dostawy());
                            json.addProperty("jednostkaZb", switchGroup.isChecked() ? 1 : 0);
                            json.addProperty("params", "");
                            rest.checkIdntowr(BaseActivity.getSession(InventActivity.this), "INW", json).
                                    enqueue(new Callback<List<Status>>() {
                                        @Override
                                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                            loading.setVisibility(View.GONE);
                                            if (response.body() != null) {
                                                // An Ile_Poz of 0 asks whether to add the unlisted
                                                // item. "Ok!" ends the chain by clearing
                                                // scannerTriggered, and "Dodaj!" runs invAddNew and
                                                // then re-checks.
                                                if (response.body().get(0).getIle_Poz() == 0) {
                                                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                                    builderSingle.setCancelable(false);
                                                    builderSingle.setTitle("Uwaga!");
                                                    builderSingle.setMessage(response.body().get(0).getMSG());
                                                    builderSingle.setNegativeButton("Ok!", (dialog, which) -> {
                                                        dialog.dismiss();
                                                        scannerTriggered = false;
                                                    });
                                                    builderSingle.setPositiveButton("Dodaj!", (dialog, which) -> {
                                                        dialog.dismiss();
                                                        loading.setVisibility(View.VISIBLE);
                                                        JsonObject json = new JsonObject();
                                                        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                        json.addProperty("idnOper", newDocument.getGUID());
                                                        json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                                        json.addProperty("params", "");
                                                        rest.invAddNew(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                                            @Override
                                                            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                                loading.setVisibility(View.GONE);
                                                                if (response.body() != null) {
                                                                    if (response.body().size() > 0) {
                                                                        // The original "#" code is re-sent through
                                                                        // syncAdHoc(false, …), so the item is resolved again
                                                                        // now that it is on the document.
                                                                        syncAdHoc(false, idn, ilosc);
                                                                    } else {
                                                                        Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                                                                        scannerTriggered = false;
                                                                    }
                                                                } else {
                                                                    scannerTriggered = false;
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                                                                Toast.makeText(InventActivity.this, "Błąd podczas próby zapisu.", Toast.LENGTH_SHORT).show();
                                                                loading.setVisibility(View.GONE);
                                                                scannerTriggered = false;
                                                            }
                                                        });
                                                    });

                                                    AlertDialog alertDialog = builderSingle.create();
                                                    alertDialog.show();
                                                } else if (response.body().get(0).getIle_Poz() == 1) {
                                                    postAdd(response.body().get(0), Double.valueOf(response.body().get(0).getIlosc_Fakt()), null);
                                                } else if (response.body().get(0).getIle_Poz() > 1) {
                                                    // Several matches open the picker. The quantity
                                                    // comes from the reply's Ilosc, and the chain stays
                                                    // open until the user picks a row or presses Anuluj.
                                                    double ilosc = Double.valueOf(response.body().get(0).getIlosc());
                                                    String dostGuid = response.body().get(0).getGUID_dostawy();
                                                    JsonObject json = new JsonObject();
                                                    json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                    json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                    json.addProperty("idnOper", newDocument.getGUID());
                                                    json.addProperty("idnTowr", response.body().get(0).getIdnTowr());
                                                    loading.setVisibility(View.VISIBLE);
                                                    rest.getPositionsForBarcode(BaseActivity.getSession(InventActivity.this), json).enqueue(new Callback<List<Pozycja>>() {
                                                        @Override
                                                        public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(InventActivity.this, R.style.CustomDialogTheme));
                                                            final View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                                                            builderSingle.setView(dialogView);
                                                            builderSingle.setTitle("Wybierz pozycję");
                                                            builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                                                                dialog.dismiss();
                                                                scannerTriggered = false;
                                                            });
                                                            AlertDialog alertListDialog = builderSingle.create();
                                                            ListView lv = dialogView.findViewById(R.id.list);
                                                            positionBarcodeAdapter = new ArrayAdapter<Pozycja>(InventActivity.this, 0) {
                                                                @Override
                                                                public View getView(int position, View convertView, ViewGroup parent) {
                                                                    Pozycja towar = getItem(position);
                                                                    if (convertView == null) {
                                                                        convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                                                                    }
                                                                    TextView tv = (TextView) convertView.findViewById(R.id.tvNazwa);
                                                                    TextView tvIl = (TextView) convertView.findViewById(R.id.tvIlosc);
                                                                    tv.setText(String.format("%s\n%s\n%s", towar.getTowrSymb(), towar.getLokalizacja1(), towar.getIlosc_w_Mag()));
                                                                    tvIl.setText(towar.getIlosc_str());
                                                                    return convertView;
                                                                }
                                                            };
                                                            loading.setVisibility(View.GONE);
                                                            lv.setAdapter(positionBarcodeAdapter);
                                                            // The spinner is shown for the post itself, after
                                                            // the picker has hidden it when the list arrived.
                                                            lv.setOnItemClickListener((parent, view, position, id) -> {
                                                                loading.setVisibility(View.VISIBLE);
                                                                JsonObject json = new JsonObject();
                                                                json.addProperty("idnOper", newDocument.getGUID());
                                                                json.addProperty("guidPoz", positionBarcodeAdapter.getItem(position).getGUID());
                                                                json.addProperty("idnTowr", positionBarcodeAdapter.getItem(position).getIdnTowr());
                                                                json.addProperty("ilosc", ilosc);
                                                                json.addProperty("dostGuid", dostGuid);
                                                                json.addProperty("jednostkaZb", 0);
                                                                json.addProperty("params", "");
                                                                json.addProperty("db", BaseActivity.getDB(InventActivity.this));
                                                                json.addProperty("port", BaseActivity.getPort(InventActivity.this));
                                                                alertListDialog.dismiss();
                                                                rest.postNewPosition(
                                                                        BaseActivity.getSession(InventActivity.this),
                                                                        "WEB.MOB.DOC.P.INS",
                                                                        "INW,select",
                                                                        json)
                                                                        .enqueue(new Callback<List<Pozycja>>() {
                                                                            @Override
                                                                            public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                                                                                loading.setVisibility(View.GONE);
                                                                                if (response.body() != null) {
                                                                                    Pozycja newPos = response.body().get(0);
                                                                                    if (newPos.getERR() == 1) {
                                                                                        editScan.setText("");
                                                                                        editScan.requestFocus();
                                                                                        Toast.makeText(InventActivity.this, newPos.getMSG(), Toast.LENGTH_SHORT).show();
                                                                                    } else {
                                                                                        edited = true;
                                                                                        Toast.makeText(InventActivity.this, "Pomyślnie dodano. Zeskanuj kolejny towar...", Toast.LENGTH_SHORT).show();
                                                                                        iloscEdit.setText("");
                                                                                        editScan.setText("");
                                                                                        iloscEdit.requestFocus();
                                                                                        int index = findPos(newPos);
                                                                                        if (index == -1) {
                                                                                            orderTempPositions.add(newPos);
                                                                                        } else {
                                                                                            orderTempPositions.set(index, newPos);
                                                                                        }
                                                                                        orderPositions = orderTempPositions;
                                                                                        if (!filterGotowe) {
                                                                                            getFilter().filter("0");
                                                                                        } else {
                                                                                            getFilter().filter("100");
                                                                                        }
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
                                                            positionBarcodeAdapter.clear();
                                                            if (response.body() != null) {
                                                                positionBarcodeAdapter.addAll(response.body());
                                                            }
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
                                                // A null check reply ends the chain silently, with
                                                // no message.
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
                            // A refused or empty scan reply leaves the code field as it is, so the
                            // user can correct it and press Enter again.
                            loading.setVisibility(View.GONE);
                            Toast.makeText(InventActivity.this, response.body() != null ? response.body().get(0).getMSG() : "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                            scannerTriggered = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Status>> call, Throwable t) {
                        switchGroup.setChecked(false);
                        Toast.makeText(InventActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                        scannerTriggered = false;
                    }
                });

    }

    /**
     * Sends one position through WEB.MOB.DOC.P.EDIT with its current Ilosc, GUID and IdnTowr. The
     * third argument picks the operation from open: null gives INW,select for a quantity edit,
     * true gives INW.POZ.Open,select from a left swipe, and false gives INW.POZ.Close,select from
     * a right swipe.
     */
    void editPosition(Pozycja pozycja, DialogInterface dialog, Boolean open) {
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", pozycja.getGUID());
        json.addProperty("idnTowr", pozycja.getIdnTowr());
        json.addProperty("ilosc", pozycja.getIlosc());
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(
                BaseActivity.getSession(InventActivity.this),
                "WEB.MOB.DOC.P.EDIT",
                open == null ? "INW,select" : open ? "INW.POZ.Open,select" : "INW.POZ.Close,select",
                json)
                .enqueue(new Callback<List<Pozycja>>() {
                    @Override
                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                        // The first returned position is merged by GUID and the current filter is
                        // reapplied. The dialog, if any, is dismissed only here. A null body
                        // leaves everything unchanged and shows nothing.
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
                            } else {
                                getFilter().filter("100");
                            }
                            Toast.makeText(InventActivity.this, "Pomyślnie zaktualizowano!", Toast.LENGTH_SHORT).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                        // On failure the local pozycja object, which still holds its last saved
                        // quantity, is written back at its GUID's index and the list refiltered.
                        Toast.makeText(InventActivity.this, "Błąd, spróbuj ponownie!", Toast.LENGTH_SHORT).show();
                        orderTempPositions.set(findPos(pozycja), pozycja);
                        orderPositions = orderTempPositions;
                        if (!filterGotowe) {
                            getFilter().filter("0");
                        } else {
                            getFilter().filter("100");
                        }
                    }
                });
    }

    /**
     * Resets every position of one product. guidPoz and ilosc are sent empty, so the product's
     * IdnTowr alone identifies what to reset.
     */
    void resetPosition(Pozycja pozycja, DialogInterface dialog) {
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        json.addProperty("idnOper", newDocument.getGUID());
        json.addProperty("guidPoz", "");
        json.addProperty("idnTowr", pozycja.getIdnTowr());
        json.addProperty("ilosc", "");
        json.addProperty("dostGuid", "");
        json.addProperty("jednostkaZb", 0);
        json.addProperty("params", "");
        rest.postNewPosition(
                BaseActivity.getSession(InventActivity.this),
                "WEB.MOB.DOC.P.EDIT",
                "INW.Reset.Towar,select",
                json)
                .enqueue(new Callback<List<Pozycja>>() {
                    @Override
                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                        if (response.body() != null) {
                            edited = true;
                            // The reply may hold several positions. Each one is merged by GUID,
                            // and the toast reports the count. For example, 3 returned positions
                            // give "Pomyślnie zaktualizowano 3 pozycje."
                            int ilosc = response.body().size();
                            for (Pozycja pos : response.body()) {
                                int index = findPos(pos);
                                if (index == -1) {
                                    orderTempPositions.add(pos);
                                } else {
                                    orderTempPositions.set(index, pos);
                                }
                            }
                            orderPositions = orderTempPositions;

                            if (!filterGotowe) {
                                getFilter().filter("0");
                            } else {
                                getFilter().filter("100");
                            }
                            Toast.makeText(InventActivity.this, "Pomyślnie zaktualizowano " + ilosc + " pozycje.", Toast.LENGTH_SHORT).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                        // On failure the local position object is written back at its GUID's index
                        // and the list filtered again. No message is shown.
                        orderTempPositions.set(findPos(pozycja), pozycja);
                        orderPositions = orderTempPositions;
                        if (!filterGotowe) {
                            getFilter().filter("0");
                        } else {
                            getFilter().filter("100");
                        }
                    }
                });
    }

    /**
     * Loads every position of newDocument by its GUID. It must run after newDocument is set, which
     * getStaticVariables and getDoc ensure.
     */
    void getPositions() {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(InventActivity.this));
        json.addProperty("port", BaseActivity.getPort(InventActivity.this));
        rest.getInventPositions(BaseActivity.getSession(this), newDocument.getGUID(), json).
                enqueue(new Callback<List<Pozycja>>() {
                    @Override
                    public void onResponse(Call<List<Pozycja>> call, Response<List<Pozycja>> response) {
                        // A null body keeps the lists as they are.
                        if (response.body() != null) {
                            // Both lists are set to the same reply list. The full list stays in
                            // orderTempPositions, and filtering later gives orderPositions its own
                            // ArrayList.
                            orderPositions = response.body();
                            orderTempPositions = response.body();
                        }
                        // The adapter briefly gets the whole list. The "0" filter then replaces it
                        // with the positions whose Status_Poz is not 100, which matches
                        // filterGotowe's default of false.
                        positionAdapter.updateTowarList(orderPositions, InventActivity.this);
                        getFilter().filter("0");
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<Pozycja>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    //endregion

    @Override
    public Filter getFilter() {
        // The same PositionFilter is returned every time. Each new filter call drops any earlier
        // request that has not run yet, so only the latest key is applied.
        if (positionFilter == null) {
            positionFilter = new PositionFilter();
        }
        return positionFilter;
    }

    @Override
    public void onItemClick(int position) {
        // The position index refers to the adapter's filtered list, so the edit dialog gets the
        // same object that is shown in that row.
        Pozycja clickedPosition = positionAdapter.getItem(position);
        showEditDialog(clickedPosition);
    }

    @Override
    public void onItemLongClick(int position) {
        Pozycja longClickedPosition = positionAdapter.getItem(position);
        showOptions(longClickedPosition);
    }

    /**
     * Splits orderTempPositions by Status_Poz. The key "0" keeps every position not at 100, and
     * any other non-empty key keeps those at 100. An empty or null key passes the whole list
     * through.
     */
    private class PositionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // For example, with statuses 100, 50 and 0, the key "0" gives 2 positions and the key
            // "100" gives 1. Any key other than "0", such as "5", behaves like "100".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Pozycja> tempList = new ArrayList<>();
                // Filtering runs on a background thread, so it loops over a copy of the full list
                // while replies may change the original on the UI thread.
                for (Pozycja pozycja : new ArrayList<>(orderTempPositions)) {
                    if (constraint.toString().equals("0")) {
                        if (pozycja.getStatus_Poz() != 100) {
                            tempList.add(pozycja);
                        }
                    } else {
                        if (pozycja.getStatus_Poz() == 100) {
                            tempList.add(pozycja);
                        }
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
            // Runs on the UI thread. The filtered list becomes orderPositions and is handed to the
            // adapter. orderTempPositions is left whole for the next merge or filter.
            orderPositions = (ArrayList<Pozycja>) filterResults.values;
            positionAdapter.updateTowarList(orderPositions, InventActivity.this);
        }
    }
}
