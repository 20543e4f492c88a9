/*
 * Lets the user find a production order by spinner category, by typed or camera-scanned code, or
 * by free-text search, then opens the next screen for it. The spinner, scan field and scanner all
 * feed getOrders, whose response fills orders and ordersTempList. The list adapter reads the
 * orders field, and OrderFilter replaces that field with matches taken from ordersTempList.
 * Tapping an order, or a response holding exactly one, opens showInfoDialog. Confirming calls
 * startOrderActivity, which stores the order statically and picks the next activity from the
 * returned menu. The camera scanner holds the camera only while its view is visible, and it is
 * released on pause, on back and after each decode.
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
import com.galvador.gd.Utils.Dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProdOrderChooseActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, Filterable {
    private static final String TAG = OrderSearchActivity.class.getSimpleName();
    /**
     * Request code checked in onRequestPermissionsResult, which opens the scanner once the camera
     * permission is granted.
     */
    private static final int RC_PERMISSION = 10;
    CodeScannerView codeScannerView;
    ListView listOrders;
    /**
     * orders is what the list shows and may be a filtered copy. ordersTempList keeps the full last
     * response that every filter starts from.
     */
    ArrayList<Order> orders = new ArrayList<>(), ordersTempList = new ArrayList<>();
    EditText scanEdit, searchEdit;
    CodeScanner mCodeScanner;
    ProgressBar loading;
    ArrayAdapter<Order> orderAdapter;
    Spinner orderSpinner;
    FloatingActionButton btnScan, fabFilters;
    OrderFilter orderFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_order_choose);
        setTitle("Odszukaj zlecenie");
        initComponents();
        initListeners();
        initSpinnerAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open scanner and frees the camera, so only a second press leaves
        // the screen.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            codeScannerView.setVisibility(View.GONE);
            mCodeScanner.releaseResources();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Released before super, so the camera is free whenever the activity is not in front.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts only if the scanner was open when the activity paused.
        if (codeScannerView.getVisibility() == View.VISIBLE) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults, as returned when the request is interrupted, counts as not
        // granted, so the scanner stays hidden.
        if (requestCode == RC_PERMISSION && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            codeScannerView.setVisibility(View.VISIBLE);
            mCodeScanner.startPreview();
        }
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

    private void initComponents() {
        scanEdit = findViewById(R.id.scanEdit);
        loading = findViewById(R.id.loading);
        listOrders = findViewById(R.id.listOrders);
        orderSpinner = findViewById(R.id.orderSpinner);
        searchEdit = findViewById(R.id.searchEdit);
        fabFilters = findViewById(R.id.fabFilters);
        // Hidden until a response or filter result holds more than three orders.
        fabFilters.hide();
        btnScan = findViewById(R.id.btnScan);
        codeScannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, codeScannerView);
    }

    private void initListeners() {
        scanEdit.setOnKeyListener((v, keyCode, event) -> {
            try {
                // SYSRQ is accepted alongside Enter, and only on key-down, so one press sends a
                // single request.
                if ((keyCode == KeyEvent.KEYCODE_SYSRQ || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Text of one character is ignored. A code without a leading # gets one, so
                    // "A12" is sent as "#A12".
                    if (scanEdit.getText().toString().length() > 1) {
                        if (scanEdit.getText().toString().startsWith("#"))
                            getOrders(scanEdit.getText().toString());
                        else
                            getOrders("#" + scanEdit.getText().toString());
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
            // Returning false lets the key go on, so the editor's own handling still receives it.
            return false;
        });
        scanEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Done (no key event): a scanner's Enter also arrives here as DONE,
            // and the key listener has already sent it.
            if (actionId == EditorInfo.IME_ACTION_DONE && event == null) {
                addDeviceLog(TAG, "setListeners: IME ACTION DONE");
                try {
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
                // Each keystroke refilters the loaded results asynchronously, and nothing is
                // requested from the server.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The decoder calls back off the UI thread, so views are touched through runOnUiThread.
        // Text already in scanEdit is kept as a prefix, so "#A1" plus a scanned "B2" sends
        // "#A1#B2".
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            if (scanEdit.getText().toString().isEmpty())
                getOrders("#" + result.getText());
            else
                getOrders(scanEdit.getText().toString() + "#" + result.getText());
            // Scanning stops after one code, and the button must be pressed again for the next
            // one.
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        mCodeScanner.setErrorCallback(error -> runOnUiThread(() -> {
            Toast.makeText(this, "Wystąpił błąd", Toast.LENGTH_LONG).show();
            mCodeScanner.releaseResources();
            codeScannerView.setVisibility(View.GONE);
        }));
        btnScan.setOnClickListener(v -> {
            if (codeScannerView.getVisibility() == View.VISIBLE) {
                mCodeScanner.releaseResources();
                codeScannerView.setVisibility(View.GONE);
            } else {
                // Without the camera permission, the scanner is opened later from
                // onRequestPermissionsResult, once the user grants it.
                if (checkSelfPermission(Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.CAMERA},
                            RC_PERMISSION);
                } else {
                    codeScannerView.setVisibility(View.VISIBLE);
                    mCodeScanner.startPreview();
                }
            }
        });
    }

    void initSpinnerAdapter() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.prodOrderSearchArray, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(adapter);
        orderSpinner.setOnItemSelectedListener(this);
        // Selecting position 1 makes onItemSelected load the ZLEC.PW orders, which gives the list
        // its first contents.
        orderSpinner.setSelection(1);
    }

    private void setAdapter() {
        // getCount and getView read the orders field rather than the list passed here. So when
        // publishResults replaces orders, notifyDataSetChanged shows the new list.
        orderAdapter = new ArrayAdapter<Order>(this, 0, orders) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return orders.size();
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                Order order = orders.get(position);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.item_tv_below, null);
                TextView tvSmall = convertView.findViewById(R.id.tvIlosc);
                TextView tvBig = convertView.findViewById(R.id.tvNazwa);
                tvBig.setText(String.format("%s", order.getDescr_Short()));
                Date date;
                // The deadline is parsed in the "EEE, dd MMM yyyy HH:mm:ss z" form, using
                // English day and month names.
                SimpleDateFormat dateFormat, simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                try {
                    // A deadline that does not fit the pattern lands in the catch, and the row
                    // then shows the order number alone. A parsed deadline is shown as dd-MM-yyyy
                    // after the number.
                    date = simpleDateFormat.parse(order.getTerminRealizacji());
                    dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String dateText = dateFormat.format(date);
                    tvSmall.setText(String.format("%s  %s", order.getNrzamw(), dateText));
                } catch (ParseException e) {
                    tvSmall.setText(order.getNrzamw());
                }
                return convertView;
            }
        };
        listOrders.setAdapter(orderAdapter);
        setListClickListener();
    }

    /**
     * method is either a spinner code such as ZLEC.PW or a scanned code starting with #. Database
     * name and port travel in the JSON body.
     */
    private void getOrders(String method) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        rest.getOrders(getSession(this), method, json).enqueue(new Callback<ArrayList<Order>>() {
            @Override
            public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
                // A null body, as with an error status, is handled like a failure.
                if (response.body() == null) {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(ProdOrderChooseActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields point to the same list until a filter replaces orders.
                orders = response.body();
                ordersTempList = response.body();
                // No new adapter is built for an empty response.
                if (response.body().size() > 0)
                    setAdapter();
                // A single match opens its dialog at once. Position 0 does nothing in
                // onItemSelected, so resetting the spinner here sends no new request.
                if (response.body().size() == 1) {
                    showInfoDialog(response.body().get(0));
                    orderSpinner.setSelection(0);
                }
                if (response.body().size() > 3)
                    fabFilters.show();
                else
                    fabFilters.hide();
                loading.setVisibility(View.GONE);
                // Clearing searchEdit also fires the text watcher with empty text, which restores
                // the full list. Clearing scanEdit readies it for the next scan.
                searchEdit.setText("");
                scanEdit.setText("");
            }

            @Override
            public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(ProdOrderChooseActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void setListClickListener() {
        // Positions index the orders field, which matches the rows shown even after filtering.
        listOrders.setOnItemClickListener((parent, view, position, id) -> showInfoDialog(orders.get(position)));
    }

    private void showInfoDialog(Order order) {
        // Confirm moves on to startOrderActivity. Cancel clears the scan field and refocuses it
        // for another scan.
        new Dialog(ProdOrderChooseActivity.this, true,
                order.getNrzamw(), order.getDescr_Long(),
                "Przejdź", ((dialog, which) -> {
            dialog.cancel();
            dialog.dismiss();
            startOrderActivity(order);
        }), "Anuluj", (dialog, which) -> {
            dialog.dismiss();
            scanEdit.setText("");
            scanEdit.requestFocus();
        }).showDialog();
    }

    private void startOrderActivity(Order order) {
        // Stored statically so the screens opened next can read the chosen order.
        Order.setSelectedProdOrder(order);
        JsonObject json = new JsonObject();
        json.addProperty("guid", order.getGUID());
        json.addProperty("mode", "MOB.MENU->Realizacja.Zlec->Rodzaje");
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        loading.setVisibility(View.VISIBLE);
        rest.getMenu(getSession(this), json).enqueue(new Callback<ArrayList<Menu>>() {
            @Override
            public void onResponse(Call<ArrayList<Menu>> call, Response<ArrayList<Menu>> response) {
                // The menu list is stored statically before navigating. With exactly one entry,
                // its flags choose the screen, checking warehouse first. MA_Magzyny 1 opens
                // warehouse choice, otherwise MA_Kontrahenta 1 opens client search, and both 0
                // open the order screen. Any other flag values start nothing. Zero or several
                // entries open the submenu screen.
                if (response.body() != null) {
                    Menu.setOrderSubMenu(response.body());
                    if (response.body().size() == 1) {
                        Menu.setSelectedOrderSumMenu(response.body().get(0));
                        if (response.body().get(0).getMA_Magzyny() == 1) {
                            Intent intent = new Intent(ProdOrderChooseActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "prod_search");
                            intent.putExtra("ware", "1");
                            startActivity(intent);
                        } else if (response.body().get(0).getMA_Kontrahenta() == 1) {
                            Intent intent = new Intent(ProdOrderChooseActivity.this, ClientsSearchActivity.class);
                            intent.putExtra("activity", "prod_search");
                            startActivity(intent);
                        } else if(response.body().get(0).getMA_Magzyny() == 0 &&
                                response.body().get(0).getMA_Kontrahenta() == 0){
                            Intent intent = new Intent(ProdOrderChooseActivity.this, ProdOrderActivity.class);
                            intent.putExtra("activity", "prod_search");
                            startActivity(intent);

                        }
                    } else {
                        Intent intent = new Intent(ProdOrderChooseActivity.this, OrdersSubMenuActivity.class);
                        intent.putExtra("activity", "prod_search");
                        startActivity(intent);
                    }
                } else {
                    // Only a null body reaches this message. An empty list goes to the submenu
                    // branch above.
                    Toast.makeText(ProdOrderChooseActivity.this,
                            "Brak możliwości tworzenia dokumentów", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Menu>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(ProdOrderChooseActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 stays idle, which showInfoDialog relies on when it resets the spinner.
        // Positions past 2 empty both lists and refresh the adapter if one exists.
        switch (position) {
            case 0:
                break;
            case 1:
                getOrders("ZLEC.PW");
                break;
            case 2:
                getOrders("ZLEC.RW");
                break;
            default:
                orders.clear();
                ordersTempList.clear();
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
        // Created once and reused for every keystroke.
        if (orderFilter == null)
            orderFilter = new OrderFilter();
        return orderFilter;
    }

    private class OrderFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Matching is a case-insensitive substring test on the long description, the order
            // number and the raw deadline text, with both sides trimmed. For example, " ab "
            // matches order number "XAB-1".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Order> tempList = new ArrayList<>();
                for (Order order : ordersTempList) {
                    if (
                            (order.getDescr_Long().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) ||
                                    (order.getNrzamw().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) ||
                                    (order.getTerminRealizacji().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim()))
                    )
                        tempList.add(order);
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                // An empty constraint hands back the full list itself rather than a copy, so
                // orders and ordersTempList become the same list again.
                filterResults.count = ordersTempList.size();
                filterResults.values = ordersTempList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after filtering. The filter button follows the same
            // more-than-three rule as getOrders.
            if (filterResults.count > 3)
                fabFilters.show();
            else
                fabFilters.hide();
            // The list shown becomes the filter result, while ordersTempList keeps the full set
            // for the next search.
            orders = (ArrayList<Order>) filterResults.values;
            if (orderAdapter != null)
                orderAdapter.notifyDataSetChanged();
        }
    }

}
