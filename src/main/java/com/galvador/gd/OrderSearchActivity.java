/*
 * Looks up orders on the server through the shared rest client. The lookup string comes from text
 * typed in scanEdit, from a hardware scanner key, from the camera scanner, or from a list code
 * tied to the spinner position. Replies land in the orders field, which the list adapter reads on
 * every draw, while ordersTempList keeps the full reply that the text filter searches. Picking an
 * order stores it and fetches its submenu. With a single submenu entry, it then walks the flagged
 * customer or warehouse levels, and each warehouse reply may request the next level. Choices pass
 * between screens through static holders on Order, Menu and Warehouse, so each step reads what an
 * earlier step set there.
 */
package com.galvador.gd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.Warehouse;
import com.galvador.gd.Utils.Dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finds orders by a scanned or typed order number, or by a list type picked in the spinner. It
 * filters the loaded list by free text, then leads the chosen order through the submenu and
 * warehouse choice before opening ProdOrderActivity.
 */
public class OrderSearchActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, Filterable {
    /**
     * Request code matched in onRequestPermissionsResult so that only the camera permission answer
     * opens the scanner.
     */
    private static final int RC_PERMISSION = 10;
    private static final String TAG = OrderSearchActivity.class.getSimpleName();
    CodeScanner mCodeScanner;
    CodeScannerView codeScannerView;
    FloatingActionButton btnScan;
    /**
     * Counts of warehouses returned for levels 1, 2 and 3 by the latest getWarehouses reply for
     * that level. Each count decides between a manual pick and an automatic one.
     */
    int ware1, ware2, ware3;
    /**
     * orders is what the list shows and what the filter replaces, while ordersTempList is the
     * reply set that filtering searches from. getOrders points both fields at each new reply.
     */
    ArrayList<Order> orders = new ArrayList<>(), ordersTempList = new ArrayList<>();
    ArrayAdapter<Order> orderAdapter;
    EditText scanEdit;
    ProgressBar loading;
    ListView listOrders;
    Spinner orderSpinner;
    EditText searchEdit;
    FloatingActionButton fabFilters;
    /**
     * Created lazily by getFilter and reused for every change of the search text.
     */
    OrderFilter orderFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        setTitle("Odszukaj zamówienie");
        // Views are found before listeners attach to them. The spinner is set up last because
        // selecting position 1 there starts a getOrders request that uses the loading bar and list
        // view.
        initComponents();
        initListeners();
        initSpinnerAdapter();
    }


    @Override
    public void onBackPressed() {
        // While the camera preview is open, back closes it and frees the camera instead of leaving
        // the screen.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            codeScannerView.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause, so it is not held while the screen is hidden.
        // onResume restarts the preview only if the scanner view was left visible.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (codeScannerView.getVisibility() == View.VISIBLE)
            mCodeScanner.startPreview();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERMISSION) {
            // The preview opens only when the single requested permission is granted. A denial
            // leaves the scanner hidden without a message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                codeScannerView.setVisibility(View.VISIBLE);
                mCodeScanner.startPreview();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it closes an open scanner
            // first, like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initComponents() {
        scanEdit = findViewById(R.id.scanEdit);
        loading = findViewById(R.id.loading);
        listOrders = findViewById(R.id.listOrders);
        orderSpinner = findViewById(R.id.orderSpinner);
        searchEdit = findViewById(R.id.searchEdit);
        fabFilters = findViewById(R.id.fabFilters);
        // The filter button starts hidden. getOrders or the filter shows it only when more than
        // three orders are listed.
        fabFilters.hide();
        btnScan = findViewById(R.id.btnScan);
        codeScannerView = findViewById(R.id.scanner_view);
        // The scanner is bound to its view here, but the camera starts only from the scan button
        // or a permission grant.
        mCodeScanner = new CodeScanner(this, codeScannerView);

    }


    private void initListeners() {
        // Hardware scanner key or enter submits the scanned order number
        scanEdit.setOnKeyListener((v, keyCode, event) -> {
            try {
                if ((keyCode == KeyEvent.KEYCODE_SYSRQ || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN && scanEdit.getText().toString().length() > 1) {
                    // Texts of one character or less are ignored above. A missing leading '#' is
                    // added, so "123" and "#123" send the same lookup string.
                    if (scanEdit.getText().toString().startsWith("#"))
                        getOrders(scanEdit.getText().toString());
                    else
                        getOrders("#" + scanEdit.getText().toString());
                }
            } catch (Exception e) {
                Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        });

        scanEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Done (no key event): a scanner's Enter also arrives here as DONE,
            // and the key listener has already sent it.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null) {
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");

                try {
                    // Uses the same '#' prefixing as the key listener but has no minimum length,
                    // so an empty field sends just "#".
                    if (scanEdit.getText().toString().startsWith("#"))
                        getOrders(scanEdit.getText().toString());
                    else
                        getOrders("#" + scanEdit.getText().toString());
                } catch (Exception e) {
                    Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change reruns the filter, including the clear done after each reply. Empty
                // text publishes the whole ordersTempList again.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The decode result is handled on the UI thread, where the views and the lookup can be
        // touched.
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {


            // With an empty text field the scan becomes "#" plus the code. Otherwise the typed
            // text stays in front, e.g. "AB" with a scan of 77 sends "AB#77".
            if (scanEdit.getText().toString().isEmpty())
                getOrders("#" + result.getText());
            else
                getOrders(scanEdit.getText().toString() + "#" + result.getText());
            // The camera is released and hidden after one decode, so each scan needs another press
            // of the button.
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);

        }));

        // Any scanner error closes the preview the same way, after a toast.
        mCodeScanner.setErrorCallback(error -> runOnUiThread(() -> {
            Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));

        btnScan.setOnClickListener(v -> {
            // The button toggles between three cases: it closes an open preview, asks for the
            // camera permission if it is missing, or opens the preview.
            if (codeScannerView.getVisibility() == View.VISIBLE) {
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under RC_PERMISSION.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
            } else {
                codeScannerView.setVisibility(View.VISIBLE);
                mCodeScanner.startPreview();
            }
        });
    }

    void initSpinnerAdapter() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.orderSearchArray, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(adapter);
        orderSpinner.setOnItemSelectedListener(this);
        // Selecting position 1 at start makes onItemSelected request that list as soon as the
        // screen opens.
        orderSpinner.setSelection(1);
    }

    private void setAdapter() {
        // The adapter is built over the current list, but getCount and getView read the orders
        // field itself. So when the filter reassigns orders, the new list shows after
        // notifyDataSetChanged without a new adapter. Resource 0 is never used because getView
        // inflates its own row.
        orderAdapter = new ArrayAdapter<Order>(this, 0, orders) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return orders.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Order order = orders.get(position);
                if (convertView == null) {
                    // A row is inflated only when no recycled view is given. Both text views are
                    // refilled every time, since recycled rows still hold old text.
                    convertView = getLayoutInflater().inflate(R.layout.item_tv_below, null);
                }
                TextView tvSmall = convertView.findViewById(R.id.tvIlosc);
                TextView tvBig = convertView.findViewById(R.id.tvNazwa);
                // The short description goes on the large line and the order number on the small
                // one.
                tvBig.setText(String.format("%s", order.getDescr_Short()));
                Object[] formatArgs = new Object[2];
                // The due date is parsed with English day and month names. The parsed date is
                // shown as dd-MM-yyyy after the order number, separated by two spaces.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                try {
                    Date date = format.parse(order.getTerminRealizacji());
                    String formatDate = new SimpleDateFormat("dd-MM-yyyy").format(date);

                    formatArgs[0] = order.getNrzamw();
                    formatArgs[1] = formatDate;
                    tvSmall.setText(String.format("%s  %s", formatArgs));
                } catch (ParseException e) {
                    // A due date not in the expected form leaves only the order number on the
                    // small line.
                    tvSmall.setText(order.getNrzamw());
                }
                return convertView;
            }
        };

        listOrders.setAdapter(orderAdapter);
        setListClickListener();
    }

    private void getOrders(String method) {
        // The progress bar is hidden again in every outcome: empty body, success or failure.
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        // Each request carries the database and port with the session. method is the '#'-prefixed
        // lookup string or a spinner list code.
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        rest.getOrders(getSession(this), method, json).enqueue(new Callback<ArrayList<Order>>() {
            @Override
            public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
                // A reply without a body only hides the bar and shows the error toast, and the
                // current list stays.
                if (response.body() == null) {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(OrderSearchActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields point at the new reply list, and a fresh adapter with its click
                // listener is set.
                orders = response.body();
                ordersTempList = response.body();
                setAdapter();
                // A single match opens its dialog at once. The spinner moves to position 0, whose
                // case does nothing, so no further list request follows.
                if (response.body().size() == 1) {
                    showInfoDialog(response.body().get(0));
                    orderSpinner.setSelection(0);
                }
                // More than three orders show the filter button, e.g. 4 shows it and 3 hides it.
                if (!(response.body().size() <= 3))
                    fabFilters.show();
                else
                    fabFilters.hide();
                loading.setVisibility(View.GONE);
                // Clearing searchEdit reruns the filter with empty text, which publishes the full
                // reply. Clearing scanEdit readies it for the next scan.
                searchEdit.setText("");
                scanEdit.setText("");
            }

            @Override
            public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
                // A failed call leaves the current list unchanged.
                loading.setVisibility(View.GONE);
                Toast.makeText(OrderSearchActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
        });


    }

    void setListClickListener() {
        listOrders.setOnItemClickListener((parent, view, position, id) -> {
            // Reads the orders field, so after filtering the tapped position maps into the
            // filtered list, which is the same list getView draws.
            showInfoDialog(orders.get(position));
        });
    }

    private void showInfoDialog(Order order) {
        // The confirm button closes the dialog and moves into startOrderActivity. Cancel clears
        // scanEdit and focuses it so the next hardware scan lands there.
        new Dialog(this, true,
                order.getNrzamw(),
                order.getDescr_Long(), "Przejdź",
                (dialog, which) -> {
                    dialog.cancel();
                    dialog.dismiss();
                    startOrderActivity(order);
                },
                "Anuluj",
                (dialog, which) -> {
                    dialog.dismiss();
                    scanEdit.setText("");
                    scanEdit.requestFocus();
                }
        ).showDialog();
    }

    private void startOrderActivity(Order order) {
        // The order is stored first because getWarehouses later reads its GUID from this holder.
        Order.setSelectedOrder(order);

        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));

        // The GUID and mode tell the server which order's submenu of document kinds to return.
        json.addProperty("guid", order.getGUID());
        json.addProperty("mode", "MOB.MENU->Realizacja.Zam->Rodzaje");

        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        loading.setVisibility(View.VISIBLE);
        rest.getMenu(getSession(this), json).enqueue(new Callback<ArrayList<Menu>>() {
            @Override
            public void onResponse(Call<ArrayList<Menu>> call, Response<ArrayList<Menu>> response) {
                // The submenu list is stored whatever its size. One entry is taken as the choice
                // and handled here, while zero or several go to OrdersSubMenuActivity for a pick.
                if (response.body() != null) {
                    Menu.setOrderSubMenu(response.body());
                    if (response.body().size() == 1) {
                        Menu.setSelectedOrderSumMenu(response.body().get(0));
                        checkNextActivity();
                    } else {
                        Intent intent = new Intent(OrderSearchActivity.this, OrdersSubMenuActivity.class);
                        intent.putExtra("activity", "order_search");
                        startActivity(intent);
                    }
                } else {
                    // A null body is reported with its own toast instead of the generic error.
                    Toast.makeText(OrderSearchActivity.this, "Brak możliwości tworzenia dokumentów", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Menu>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(OrderSearchActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void checkNextActivity() {
        Menu menu = Menu.getSelectedOrderSumMenu();
        // The four flags are added only to test whether any is set. A sum of zero means nothing
        // has to be chosen, and ProdOrderActivity opens directly.
        int sum = menu.getIs_Mag_1() + menu.getIs_Mag_2() + menu.getIs_Mag_3() + menu.getIs_Kontrah();
        if (sum == 0) {
            Intent intent = new Intent(OrderSearchActivity.this, ProdOrderActivity.class);
            intent.putExtra("activity", "order_search");
            startActivity(intent);
        } else {
            String callMode = "MOB.MENU->Realizacja.Zam->Rodzaje->Magazyn";
            // The customer choice is checked before any warehouse. After that, the lowest flagged
            // warehouse level starts the chain with an empty selectedMag.
            if (menu.getIs_Kontrah() == 1) {
                Intent intent = new Intent(this, ClientsSearchActivity.class);
                intent.putExtra("activity", "order_search");
                startActivity(intent);
            } else if (menu.getIs_Mag_1() == 1) {
                getWarehouses(callMode, 1, "");
            } else if (menu.getIs_Mag_2() == 1) {
                getWarehouses(callMode, 2, "");
            } else if (menu.getIs_Mag_3() == 1) {
                getWarehouses(callMode, 3, "");
            }
        }
    }

    void getWarehouses(String mode, int wareID, String selectedMag) {
        Menu menu = Menu.getSelectedOrderSumMenu();
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        // The level is appended to the mode, e.g. wareID 2 gives the mode ending in "Magazyn.2",
        // and ware repeats it as a number. The mode argument itself never carries a suffix, so
        // each level appends only its own number.
        json.addProperty("mode", mode + "." + wareID);
        json.addProperty("ware", wareID);
        json.addProperty("guid", Order.getSelectedOrder().getGUID());
        // rodzaj comes from the selected main menu unless its rodzaj is 0, in which case the
        // selected submenu's rodzaj is sent instead.
        json.addProperty("rodzaj", (Menu.getSelectedMenu().getRodzaj() == 0 ? Menu.getSelectedOrderSumMenu() : Menu.getSelectedMenu()).getRodzaj());
        // Empty for the first level. When the chain continues, it holds the getMagazyn value of
        // the warehouse taken at the previous level.
        json.addProperty("selectedMag", selectedMag);
        rest.getWarehouses(getSession(this), json).enqueue(new Callback<ArrayList<Warehouse>>() {
            @Override
            public void onResponse(Call<ArrayList<Warehouse>> call, Response<ArrayList<Warehouse>> response) {
                addDeviceLog(TAG, "onResponse: " + response.body());
                loading.setVisibility(View.GONE);
                // A null or empty list stops the chain here with a toast, so every case below has
                // at least one warehouse.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(OrderSearchActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For each level, more than one warehouse goes to WarehouseChooseActivity for a
                // manual pick. A single one is stored and the chain moves to the next flagged
                // level, so level 1 can jump to 3 when level 2 is not flagged. With no further
                // level, ProdOrderActivity opens.
                switch (wareID) {
                    case 1:
                        if (response.body() != null) {
                            ware1 = response.body().size();
                        }
                        if (ware1 > 1) {
                            Intent intent = new Intent(OrderSearchActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search");
                            intent.putExtra("ware", "1");
                            // The previous level's warehouse is handed on to the chooser as
                            // selectedWare.
                            intent.putExtra("selectedWare", selectedMag);
                            startActivity(intent);
                        } else {
                            // A single warehouse is stored without asking. The next flagged level
                            // is then requested with this warehouse's getMagazyn value as
                            // selectedMag.
                            Warehouse.setWarehouse1(response.body().get(0));
                            if (ware1 == 1 && menu.getIs_Mag_2() == 1) {
                                // e.g. one warehouse at level 1 with Is_Mag_2 set to 1 runs
                                // getWarehouses(mode, 2, that value), and Is_Mag_3 is looked at
                                // only when level 2 is not flagged.
                                getWarehouses(mode, 2, String.valueOf(response.body().get(0).getMagazyn()));
                            } else if (ware1 == 1 && menu.getIs_Mag_3() == 1) {
                                getWarehouses(mode, 3, String.valueOf(response.body().get(0).getMagazyn()));
                            } else {
                                Intent intent = new Intent(OrderSearchActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        if (response.body() != null) {
                            ware2 = response.body().size();
                        }
                        if (ware2 > 1) {
                            Intent intent = new Intent(OrderSearchActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search");
                            intent.putExtra("ware", "2");
                            intent.putExtra("selectedWare", selectedMag);

                            startActivity(intent);
                        } else {
                            // Level 2 can continue only to level 3. Without that flag,
                            // ProdOrderActivity opens with warehouses 1 and 2 stored.
                            Warehouse.setWarehouse2(response.body().get(0));
                            if (ware2 == 1 && menu.getIs_Mag_3() == 1) {
                                getWarehouses(mode, 3, String.valueOf(response.body().get(0).getMagazyn()));
                            } else {
                                Intent intent = new Intent(OrderSearchActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 3:
                        if (response.body() != null) {
                            ware3 = response.body().size();
                        }
                        if (ware3 > 1) {
                            Intent intent = new Intent(OrderSearchActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search");
                            intent.putExtra("ware", "3");
                            intent.putExtra("selectedWare", selectedMag);
                            startActivity(intent);
                        } else {
                            Warehouse.setWarehouse3(response.body().get(0));
                            // At the last level ProdOrderActivity opens only when exactly one
                            // warehouse came back.
                            if (ware3 == 1) {
                                Intent intent = new Intent(OrderSearchActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search");
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Warehouse>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // A failure shows the throwable's own message instead of the generic error text.
                Toast.makeText(OrderSearchActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does nothing, so a single-result lookup that moves the spinner there keeps
        // its list on screen. Positions 1 and 2 reload with their list codes, and any other
        // position empties both lists.
        switch (position) {
            case 0:
                break;
            case 1:
                getOrders("OO");
                break;
            case 2:
                getOrders("DD");
                break;
            default:
                orders.clear();
                ordersTempList.clear();
                // The adapter exists only after the first successful reply, so it is notified only
                // when it is set.
                if (orderAdapter != null)
                    orderAdapter.notifyDataSetChanged();
                Toast.makeText(this, "Opcja niedostępna", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public Filter getFilter() {
        if (orderFilter == null) {
            orderFilter = new OrderFilter();
        }
        return orderFilter;
    }

    private class OrderFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint returns the whole ordersTempList.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Order> tempList = new ArrayList<>();
                // Searching always starts from ordersTempList, so each new text is checked against
                // the full reply and not the last filtered result.
                for (Order order : ordersTempList) {
                    // A match is a case-insensitive substring, with both sides trimmed, on the
                    // long description, the order number or the raw due-date text. E.g. "z12"
                    // matches number "Z123".
                    if (order.getDescr_Long().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim()) ||
                            order.getNrzamw().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim()) ||
                            order.getTerminRealizacji().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim()))
                        tempList.add(order);

                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = ordersTempList.size();
                filterResults.values = ordersTempList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Uses the same threshold as getOrders: more than three results show the filter
            // button.
            if (!(filterResults.count <= 3))
                fabFilters.show();
            else
                fabFilters.hide();
            // The filtered list replaces orders, and because the adapter reads that field, the
            // notify redraws with the new count and rows.
            orders = (ArrayList<Order>) filterResults.values;
            orderAdapter.notifyDataSetChanged();
        }
    }

}
