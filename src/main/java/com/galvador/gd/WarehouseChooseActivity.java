/*
 * Walks the user through choosing up to three warehouse levels in order, then opens the next
 * screen. onResume reads the "activity" and "ware" extras and the menu's Is_Mag flags to pick the
 * path and the first level: the order-search path and the remaining path go through
 * getWarehousesCheck, which picks a level by itself when the server returns exactly one warehouse,
 * while the production path uses getWarehouses, which always shows the list. A click runs
 * checkWarehouses, which stores the choice in Warehouse's static slot for the current level and
 * then either requests the next flagged level, with the chosen warehouse's Magazyn as selectedMag,
 * or starts ProdOrderActivity or AddingProduct. The ware field holds the current level and must be
 * right before a list is clicked. The search box narrows the shown list by filtering
 * warezTempList.
 */
package com.galvador.gd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.Warehouse;

import java.text.MessageFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so the search listener can get the lazily created WarezFilter through
 * getFilter.
 */
public class WarehouseChooseActivity extends BaseActivity implements Filterable {

    // <editor-fold defaultstate="collapsed" desc="FIELDS">
    private static final String TAG = WarehouseChooseActivity.class.getSimpleName();

    // UI fields
    TextView tvOpis;
    ProgressBar loading;
    EditText warezSearch;
    ListView warehouseList;

    /**
     * Sizes of the last non-null response at each level, set in getWarehousesCheck; a size of
     * exactly 1 is what triggers the automatic pick.
     */
    int ware1, ware2, ware3;
    int mode;

    /**
     * Rows currently displayed. The adapter's getCount and getView read this field, so reassigning
     * it and calling notifyDataSetChanged changes what is shown; after filtering it holds a subset
     * of warezTempList.
     */
    ArrayList<Warehouse> warezList = new ArrayList<Warehouse>();
    /**
     * Full list from the latest response and the source the filter searches; filtering never
     * narrows it.
     */
    ArrayList<Warehouse> warezTempList = new ArrayList<Warehouse>();

    /**
     * Path prefix sent as the request mode; the level number is appended to it, e.g. callMode +
     * ".2".
     */
    String callMode = "";
    /**
     * menu, finalIntent and activity are set together by getWarehousesCheck and read later by its
     * callback when a level resolves to a single warehouse and ends the chain.
     */
    Menu menu = null;
    Intent finalIntent = null;
    String activity = null;
    /**
     * Current level as "1", "2" or "3"; checkWarehouses uses it to decide which slot a clicked
     * warehouse fills and what comes next.
     */
    String ware = null;

    ArrayAdapter<Warehouse> warezAdapter;
    WarezFilter warezFilter;

    // </editor-fold>
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initComponents looks up views, and warezSearch must exist
        // before the search listener is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_choose);

        initComponents();
        initSearchListener();
    }

    /**
     * Runs on each return to the screen, so the first level is requested again every time. The
     * intent must carry an "activity" extra, since equals is called on it directly, and the
     * order-search path also reads the "ware" extra the same way.
     */
    @Override
    protected void onResume() {
        // Default caption; the branches below replace it with the menu label of the level being
        // requested.
        tvOpis.setText("Wybierz magazyn");
        Intent intent = getIntent();
        ware = intent.getStringExtra("ware");
        addDeviceLog(TAG, "onResume: " +
                intent.getStringExtra("activity"));
        // Order search and its sub variant start at the level named by the "ware" extra and pass
        // the "selectedWare" extra as the parent warehouse. isMain is false, so the order's GUID
        // is sent and ProdOrderActivity ends the chain.
        if (intent.getStringExtra("activity").equals("order_search") ||
                intent.getStringExtra("activity").equals("order_search_sub")) {
            callMode = "MOB.MENU->Realizacja.Zam->Rodzaje->Magazyn";
            setTitle(Menu.getSelectedOrderSumMenu().getDescr_Long());
            if (ware.equals("1")) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_1());
                getWarehousesCheck(callMode, 1,
                        intent.getStringExtra("selectedWare"), false);
            } else if (ware.equals("2")) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_2());
                getWarehousesCheck(callMode, 2,
                        intent.getStringExtra("selectedWare"), false);
            } else if (ware.equals("3")) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_3());
                getWarehousesCheck(callMode, 3,
                        intent.getStringExtra("selectedWare"), false);
            } else {
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getStringExtra("activity").equals("prod_search")) {
            // Production search starts at the first level the order-sum menu flags, always with an
            // empty parent. getWarehouses does not move ware, so it is set here before each
            // request. For example, Is_Mag_1 = 0, Is_Mag_2 = 0 and Is_Mag_3 = 1 fail the first two
            // tests and request level 3.
            callMode = "MOB.MENU->Realizacja.Zlec->Rodzaje->Magazyn";
            setTitle(Menu.getSelectedOrderSumMenu().getDescr_Long());
            if (Menu.getSelectedOrderSumMenu().getIs_Mag_1() == 1) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_1());
                ware = "1";
                getWarehouses(callMode, 1, "");
            } else if (Menu.getSelectedOrderSumMenu().getIs_Mag_1() == 0 &&
                    Menu.getSelectedOrderSumMenu().getIs_Mag_2() == 1) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_2());
                ware = "2";
                getWarehouses(callMode, 2, "");
            } else if (Menu.getSelectedOrderSumMenu().getIs_Mag_3() == 1) {
                tvOpis.setText(Menu.getSelectedOrderSumMenu().getLabel_Mag_3());
                ware = "3";
                getWarehouses(callMode, 3, "");
            } else {
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Any other activity value uses the selected menu instead of the order-sum menu, picks
            // the first level the same way and calls getWarehousesCheck with isMain true, so
            // AddingProduct ends the chain.
            setTitle(Menu.getSelectedMenu().getDescr_Long());
            callMode = "MOB.MENU->Magazynowe->Rodzaje->Magazyn";
            if (Menu.getSelectedMenu().getIs_Mag_1() == 1) {
                tvOpis.setText(Menu.getSelectedMenu().getLabel_Mag_1());
                // Set here too, as on the production path, because checkWarehouses routes the
                // click by ware.
                ware = "1";
                getWarehousesCheck(callMode, 1,
                        intent.getStringExtra("selectedWare"), true);
            } else if (Menu.getSelectedMenu().getIs_Mag_1() == 0 &&
                    Menu.getSelectedMenu().getIs_Mag_2() == 1) {
                tvOpis.setText(Menu.getSelectedMenu().getLabel_Mag_2());
                ware = "2";
                getWarehousesCheck(callMode, 2,
                        intent.getStringExtra("selectedWare"), true);
            } else if (Menu.getSelectedMenu().getIs_Mag_3() == 1) {
                tvOpis.setText(Menu.getSelectedMenu().getLabel_Mag_3());
                ware = "3";
                getWarehousesCheck(callMode, 3,
                        intent.getStringExtra("selectedWare"), true);
            } else {
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }
        }

        // Retrofit delivers callbacks on the main thread after onResume returns, so warezAdapter
        // is in place by the time a response arrives.
        setAdapter();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates the filter once and returns the same instance on later calls, so every keystroke
     * reuses it.
     */
    @Override
    public Filter getFilter() {
        if (warezFilter == null)
            warezFilter = new WarezFilter();
        return warezFilter;
    }


    // <editor-fold defaultstate="collapsed" desc="UI METHODS">
    void initComponents() {
        tvOpis = findViewById(R.id.tvOpis);
        warezSearch = findViewById(R.id.warezSearch);
        warehouseList = findViewById(R.id.warehouseList);
        loading = findViewById(R.id.loading);

    }

    /**
     * Builds a new adapter over warezList on each onResume. getCount and getView read the
     * warezList field rather than the list passed to the constructor, so the row count follows
     * whichever list a callback or the filter assigned last.
     */
    void setAdapter() {
        warezAdapter = new ArrayAdapter<Warehouse>(this, 0, warezList) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return warezList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused through convertView, so the name text and the enabled state are
                // both set on every call to overwrite what a previous row left.
                Warehouse warehouse = warezList.get(position);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.item_medium_tv, null);

                TextView tvMagazyn = convertView.findViewById(R.id.tvWarez);
                tvMagazyn.setText(MessageFormat.format("{0}", warehouse.getNazwa()));

                // A warehouse marked as selected is drawn with its row disabled.
                convertView.setEnabled(!warehouse.isSelected());

                return convertView;
            }
        };

        warehouseList.setAdapter(warezAdapter);
        // A click passes the warehouse at that position in the list currently shown, which after a
        // search is the filtered list, not the full one.
        warehouseList.setOnItemClickListener((parent, view, position, id) -> {
            checkWarehouses(warezList.get(position));
        });
    }

    /**
     * Handles a chosen warehouse for the level held in ware, along the same three paths as
     * onResume. It saves the choice in Warehouse's static slot for that level, then requests the
     * next level the menu flags, passing the chosen warehouse's Magazyn as selectedMag, or starts
     * the final screen when no later level is flagged.
     */
    void checkWarehouses(Warehouse warehouse) {
        Intent intent = getIntent();
        if (intent.getStringExtra("activity").equals("order_search") || intent.getStringExtra("activity").equals("order_search_sub")) {
            Menu menu = Menu.getSelectedOrderSumMenu();
            callMode = "MOB.MENU->Realizacja.Zam->Rodzaje->Magazyn";
            setTitle(Menu.getSelectedOrderSumMenu().getDescr_Long());
            if (ware.equals("1")) {
                Warehouse.setWarehouse1(warehouse);
                // The next level is requested when the menu flags it; getWarehousesCheck moves
                // ware to that level.
                if (menu.getIs_Mag_2() == 1) {
                    getWarehousesCheck(callMode, 2, String.valueOf(warehouse.getMagazyn()), false);
                } else if (menu.getIs_Mag_3() == 1) {
                    getWarehousesCheck(callMode, 3, String.valueOf(warehouse.getMagazyn()), false);
                } else {
                    // No further level is flagged, so the order screen opens; the extra is
                    // "order_search" even when this screen was opened for order_search_sub.
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                    nextIntent.putExtra("activity", "order_search");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("2")) {
                Warehouse.setWarehouse2(warehouse);
                // After level 2 only level 3 can follow.
                if (menu.getIs_Mag_3() == 1) {
                    getWarehousesCheck(callMode, 3, String.valueOf(warehouse.getMagazyn()), false);
                } else {
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                    nextIntent.putExtra("activity", "order_search");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("3")) {
                Warehouse.setWarehouse3(warehouse);
                Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                nextIntent.putExtra("activity", "order_search");
                startActivity(nextIntent);
            } else {
                // Reached only when ware holds none of "1", "2" or "3".
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getStringExtra("activity").equals("prod_search")) {
            // Production search uses getWarehouses, which leaves ware alone, so ware is advanced
            // here before each request; without that the next click would fill the previous
            // level's slot again.
            Menu menu = Menu.getSelectedOrderSumMenu();
            callMode = "MOB.MENU->Realizacja.Zlec->Rodzaje->Magazyn";
            setTitle(Menu.getSelectedOrderSumMenu().getDescr_Long());
            if (ware.equals("1")) {
                Warehouse.setWarehouse1(warehouse);
                if (menu.getIs_Mag_2() == 1) {
                    ware = "2";
                    getWarehouses(callMode, 2, String.valueOf(warehouse.getMagazyn()));
                } else if (menu.getIs_Mag_3() == 1) {
                    ware = "3";
                    getWarehouses(callMode, 3, String.valueOf(warehouse.getMagazyn()));
                } else {
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                    nextIntent.putExtra("activity", "prod_search");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("2")) {
                Warehouse.setWarehouse2(warehouse);
                if (menu.getIs_Mag_3() == 1) {
                    ware = "3";
                    getWarehouses(callMode, 3, String.valueOf(warehouse.getMagazyn()));
                } else {
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                    nextIntent.putExtra("activity", "prod_search");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("3")) {
                Warehouse.setWarehouse3(warehouse);
                Intent nextIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
                nextIntent.putExtra("activity", "prod_search");
                startActivity(nextIntent);
            } else {
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }
        } else {
            // For example, with Is_Mag_2 = 0 and Is_Mag_3 = 1, a click at level 1 stores warehouse
            // 1 and requests level 3 with that warehouse's Magazyn as the parent.
            Menu menu = Menu.getSelectedMenu();
            addDeviceLog(TAG, "ware: " + ware);
            callMode = "MOB.MENU->Magazynowe->Rodzaje->Magazyn";
            setTitle(menu.getDescr_Long());
            if (ware.equals("1")) {
                Warehouse.setWarehouse1(warehouse);
                if (menu.getIs_Mag_2() == 1) {
                    ware = "2";
                    getWarehousesCheck(callMode, 2, String.valueOf(warehouse.getMagazyn()), true);
                } else if (menu.getIs_Mag_3() == 1) {
                    ware = "3";
                    addDeviceLog(TAG, "checkWarehouses: 1 mag3 1");
                    getWarehousesCheck(callMode, 3, String.valueOf(warehouse.getMagazyn()), true);
                } else {
                    addDeviceLog(TAG, "checkWarehouses: 1 else intent");
                    // The chain ends at AddingProduct with the activity extra "main".
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, AddingProduct.class);
                    nextIntent.putExtra("activity", "main");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("2")) {
                addDeviceLog(TAG, "checkWarehouses: 2");
                Warehouse.setWarehouse2(warehouse);
                if (menu.getIs_Mag_3() == 1) {
                    ware = "3";
                    addDeviceLog(TAG, "checkWarehouses: 2 mag3 1");
                    getWarehousesCheck(callMode, 3, String.valueOf(warehouse.getMagazyn()), true);
                } else {
                    addDeviceLog(TAG, "checkWarehouses: 2 intent");
                    Intent nextIntent = new Intent(WarehouseChooseActivity.this, AddingProduct.class);
                    nextIntent.putExtra("activity", "main");
                    startActivity(nextIntent);
                }
            } else if (ware.equals("3")) {
                addDeviceLog(TAG, "checkWarehouses: 3");
                Warehouse.setWarehouse3(warehouse);
                Intent nextIntent = new Intent(WarehouseChooseActivity.this, AddingProduct.class);
                nextIntent.putExtra("activity", "main");
                startActivity(nextIntent);
            } else {
                Toast.makeText(WarehouseChooseActivity.this,
                        "Brak magazynów dla wybranego dokumentu", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RETROFIT METHODS">
    void getWarehouses(String mode, int wareID, String selectedMag) {
        // Requests one level and always shows the result as a list, even with a single entry, so
        // the user picks every level. The guid is sent empty, and rodzaj comes from the selected
        // menu unless its Rodzaj is 0, in which case the order-sum menu's is sent.
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        // The level number is appended to the path; callMode
        // "MOB.MENU->Realizacja.Zlec->Rodzaje->Magazyn" and level 2 give
        // "MOB.MENU->Realizacja.Zlec->Rodzaje->Magazyn.2".
        json.addProperty("mode", mode + "." + wareID);
        json.addProperty("ware", wareID);
        json.addProperty("guid", "");
        json.addProperty("rodzaj", (Menu.getSelectedMenu().getRodzaj() == 0 ?
                Menu.getSelectedOrderSumMenu() : Menu.getSelectedMenu()).getRodzaj());
        // Empty for the first level; for later levels it is the parent warehouse's Magazyn as
        // text.
        json.addProperty("selectedMag", selectedMag);
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));

        // The call is enqueued, so this method returns at once and the spinner stays visible until
        // one of the callbacks hides it.
        rest.getWarehouses(getSession(this), json).enqueue(
                new Callback<ArrayList<Warehouse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Warehouse>> call,
                                           Response<ArrayList<Warehouse>> response) {
                        addDeviceLog(TAG, "onResponse: " + String.valueOf(response.body()));
                        // Both fields refer to the same response list. warezTempList is the full
                        // source for filtering, and warezList is what the adapter shows. A null
                        // body leaves the list on screen unchanged.
                        if (response.body() != null) {
                            warezList = response.body();
                            warezTempList = response.body();
                        }

                        loading.setVisibility(View.GONE);
                        warezAdapter.clear();
                        warezAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Warehouse>> call, Throwable t) {
                        // On failure the list on screen is left as it was and the error text is
                        // shown briefly.
                        loading.setVisibility(View.GONE);
                        Toast.makeText(WarehouseChooseActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * isMain picks the menu, the target activity and the "activity" extra used when the chain
     * ends. They are kept in fields because the callbacks and recursive calls read them later. The
     * ware field is set to the requested level, so a click on the list shown is stored in that
     * level's slot.
     */
    void getWarehousesCheck(String mode, int wareID, String selectedMag, boolean isMain) {
        // When a level resolves by itself, the recursive call overwrites ware again, so ware ends
        // at the last level that was actually requested.
        ware = String.valueOf(wareID);
        if (isMain) {
            menu = Menu.getSelectedMenu();
            finalIntent = new Intent(WarehouseChooseActivity.this, AddingProduct.class);
            activity = "main";
        } else {
            menu = Menu.getSelectedOrderSumMenu();
            finalIntent = new Intent(WarehouseChooseActivity.this, ProdOrderActivity.class);
            activity = "order_search";
        }

        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("mode", mode + "." + wareID);
        json.addProperty("ware", wareID);
        // Order paths send the selected order's GUID, so a selected order must exist before this
        // runs with isMain false; the main path sends an empty guid.
        json.addProperty("guid", isMain ? "" : Order.getSelectedOrder().getGUID());
        json.addProperty("rodzaj", (isMain ? Menu.getSelectedMenu()
                : Menu.getSelectedOrderSumMenu()).getRodzaj());
        json.addProperty("selectedMag", selectedMag);
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));

        rest.getWarehouses(getSession(this), json).enqueue(
                new Callback<ArrayList<Warehouse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Warehouse>> call,
                                           Response<ArrayList<Warehouse>> response) {
                        addDeviceLog(TAG, "onResponse: " + String.valueOf(response.body()));
                        loading.setVisibility(View.GONE);
                        // Each level follows the same rule. More than one warehouse shows the list
                        // and waits for a click. Exactly one is stored without asking, and the
                        // chain moves to the next flagged level or opens finalIntent. An empty
                        // list changes nothing but the hidden spinner. For example, with all three
                        // levels flagged and sizes 1, 1 and 4, levels 1 and 2 are picked
                        // automatically and the user chooses among four at level 3.
                        switch (wareID) {
                            case 1:
                                // A null body leaves ware1 at its previous value and the list on
                                // screen unchanged.
                                if (response.body() != null)
                                    ware1 = response.body().size();
                                if (response.body() != null && ware1 > 1) {
                                    warezList = response.body();
                                    warezTempList = response.body();
                                    loading.setVisibility(View.GONE);
                                    warezAdapter.clear();
                                    warezAdapter.notifyDataSetChanged();
                                    tvOpis.setText(menu.getLabel_Mag_1());
                                } else if (response.body() != null && !response.body().isEmpty()) {
                                    // In this branch the size is exactly 1, so ware1 == 1 holds.
                                    // Is_Mag_2 takes priority over Is_Mag_3, and the single
                                    // warehouse's Magazyn becomes the parent for the next request.
                                    Warehouse.setWarehouse1(response.body().get(0));
                                    if (ware1 == 1 && menu.getIs_Mag_2() == 1)
                                        getWarehousesCheck(mode, 2, String.valueOf(response.body().get(0).getMagazyn()), isMain);
                                    else if (ware1 == 1 && menu.getIs_Mag_3() == 1)
                                        getWarehousesCheck(mode, 3, String.valueOf(response.body().get(0).getMagazyn()), isMain);
                                    else {
                                        // finalIntent and activity were set at the start of this
                                        // call from isMain; the extra is added just before the
                                        // screen starts.
                                        finalIntent.putExtra("activity", activity);
                                        startActivity(finalIntent);
                                    }
                                }
                                break;
                            case 2:
                                if (response.body() != null)
                                    ware2 = response.body().size();
                                if (response.body() != null && ware2 > 1) {
                                    warezList = response.body();
                                    warezTempList = response.body();
                                    loading.setVisibility(View.GONE);
                                    warezAdapter.clear();
                                    warezAdapter.notifyDataSetChanged();
                                    tvOpis.setText(menu.getLabel_Mag_2());
                                } else if (response.body() != null && !response.body().isEmpty()) {
                                    Warehouse.setWarehouse2(response.body().get(0));
                                    if (ware2 == 1 && menu.getIs_Mag_3() == 1)
                                        getWarehousesCheck(mode, 3, String.valueOf(response.body().get(0).getMagazyn()), isMain);
                                    else {
                                        finalIntent.putExtra("activity", activity);
                                        startActivity(finalIntent);
                                    }
                                }
                                break;
                            case 3:
                                if (response.body() != null)
                                    ware3 = response.body().size();
                                if (response.body() != null && ware3 > 1) {
                                    warezList = response.body();
                                    warezTempList = response.body();
                                    loading.setVisibility(View.GONE);
                                    warezAdapter.clear();
                                    warezAdapter.notifyDataSetChanged();
                                    tvOpis.setText(menu.getLabel_Mag_3());
                                } else if (response.body() != null && !response.body().isEmpty()) {
                                    // Level 3 is the last one, so a single warehouse here always
                                    // ends the chain.
                                    Warehouse.setWarehouse3(response.body().get(0));
                                    if (ware3 == 1) {
                                        finalIntent.putExtra("activity", activity);
                                        startActivity(finalIntent);
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Warehouse>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        Toast.makeText(WarehouseChooseActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SEARCH METHODS">
    void initSearchListener() {
        // Every text change, deletions included, reruns the filter with the full current text.
        warezSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Filters warezTempList by name; Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    private class WarezFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns warezTempList itself, so clearing the box restores the
            // full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Warehouse> tempList = new ArrayList<Warehouse>();
                for (Warehouse warez : warezTempList) {
                    // Whitespace is removed from the name and from the query. For example, the
                    // name "Magazyn Główny" becomes "magazyngłówny" and matches the query "zyn gł".
                    if (warez.getNazwa().toLowerCase().trim()
                            .replaceAll("\\s+", "").contains(constraint.toString().toLowerCase().trim().replaceAll("\\s+", "")))
                        tempList.add(warez);
                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = warezTempList.size();
                filterResults.values = warezTempList;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The shown list becomes the result, which is a new list for a query or warezTempList
            // itself for an empty one. warezTempList is not touched, so later queries still search
            // the whole response.
            warezList = (ArrayList<Warehouse>) filterResults.values;
            warezAdapter.notifyDataSetChanged();
        }
    }
    // </editor-fold>
}
