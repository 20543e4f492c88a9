/*
 * Shows the order sub-menu entries from Menu.getOrderSubMenu(), each row coloured by its own
 * entry, and routes a tap on to the next screen. The tapped entry is first stored as Menu's
 * selected sub-menu entry. The route then depends on the "activity" extra of the launching intent.
 * For "order_search", up to three warehouse levels are walked in turn: a level with a single
 * server result is stored through Warehouse.setWarehouse1/2/3 and the next flagged level is
 * queried with that warehouse's Magazyn number, while several results open
 * WarehouseChooseActivity. Shared state is static: the Menu selections, Order.getSelectedOrder()
 * and the Warehouse slots.
 */
package com.galvador.gd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.Warehouse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersSubMenuActivity extends BaseActivity {
    private static final String TAG = OrdersSubMenuActivity.class.getSimpleName();
    ListView ordersSubMenu;
    ArrayAdapter<Menu> subMenuAdapter;
    ProgressBar loading;
    /**
     * Result counts of the latest response for warehouse levels 1 to 3. A response with a null
     * body leaves the count from an earlier response in place.
     */
    int ware1, ware2, ware3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_sub_menu);
        // Order matters: initComponents finds the ListView, populateComponents builds the adapter,
        // and initListeners attaches that adapter to the ListView, so a different order would set
        // a null adapter or use an unset view.
        initComponents();
        populateComponents();
        initListeners();

        setTitle("Wybierz tworzony dokument");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void initComponents() {
        ordersSubMenu = findViewById(R.id.ordersSubMenu);
        loading = findViewById(R.id.loading);
    }

    void populateComponents() {
        // The layout id 0 is never inflated because getView is overridden. getView reads each row
        // again by position from Menu.getOrderSubMenu(), so that call must return the same list
        // that was passed to the adapter.
        subMenuAdapter = new ArrayAdapter<Menu>(this, 0, Menu.getOrderSubMenu()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Menu menu = Menu.getOrderSubMenu().get(position);

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_one_tv, null);
                }

                TextView tv = convertView.findViewById(R.id.tvWarez);
                TextView tvSmall = convertView.findViewById(R.id.tvWarezSmall);
                RelativeLayout layoutMenu = convertView.findViewById(R.id.layoutMenu);
                // The row background must be a GradientDrawable or the cast throws.
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, which would stop the row from being drawn.
                GradientDrawable bgShape = (GradientDrawable) layoutMenu.getBackground();
                bgShape.setColor(Color.parseColor(menu.getColor_BG()));
                tv.setTextColor(Color.parseColor(menu.getColor_FG()));
                tv.setText(menu.getDescr_Short());
                tvSmall.setText(menu.getDescr_Long());
                tvSmall.setTextColor(Color.parseColor(menu.getColor_FG()));
                return convertView;
            }
        };
    }

    void initListeners() {
        ordersSubMenu.setAdapter(subMenuAdapter);
        ordersSubMenu.setOnItemClickListener((adapterView, view, i, l) -> {
            // The selection is stored before any routing, so the next screens can read it through
            // Menu.getSelectedOrderSumMenu().
            Menu.setSelectedOrderSumMenu(Menu.getOrderSubMenu().get(i));

            final Intent oldIntent = getIntent();
            // The launching intent must carry an "activity" extra: "prod_search", "order_search" or
            // "main". For any other value a tap only stores the selection.
            if (oldIntent.getStringExtra("activity").equals("prod_search")) {
                // The warehouse flag wins over the client flag. With MA_Magzyny 1 and
                // MA_Kontrahenta 1 only WarehouseChooseActivity opens. ProdOrderActivity opens
                // only when both flags are 0, so any other pair of values starts nothing.
                if (Menu.getSelectedOrderSumMenu().getMA_Magzyny() == 1) {
                    Intent intent = new Intent(this, WarehouseChooseActivity.class);
                    intent.putExtra("activity", "prod_search");
                    intent.putExtra("ware", "1");
                    startActivity(intent);
                } else if (Menu.getSelectedOrderSumMenu().getMA_Kontrahenta() == 1) {
                    Intent intent = new Intent(this, ClientsSearchActivity.class);
                    intent.putExtra("activity", "prod_search");
                    startActivity(intent);
                } else if (Menu.getSelectedOrderSumMenu().getMA_Magzyny() == 0 && Menu.getSelectedOrderSumMenu().getMA_Kontrahenta() == 0) {
                    Intent intent = new Intent(this, ProdOrderActivity.class);
                    intent.putExtra("activity", "prod_search");
                    startActivity(intent);
                }
            } else if (oldIntent.getStringExtra("activity").equals("order_search")) {
                checkNextActivity();

            } else if (oldIntent.getStringExtra("activity").equals("main")) {
                // A new warehouse document: the chosen kind becomes the selected Menu, which the
                // client and warehouse choices and AddingProduct read; a kind with a client asks
                // for it first.
                Menu.setSelectedMenu(Menu.getSelectedOrderSumMenu());
                Intent intent = new Intent(this, Menu.getSelectedMenu().getMA_Kontrahenta() == 1 ? ClientsSearchActivity.class : WarehouseChooseActivity.class);
                intent.putExtra("activity", "main");
                startActivity(intent);
            }

        });
    }

    /**
     * If all four flags sum to 0, there is no intermediate step and ProdOrderActivity opens. The
     * client step takes priority over warehouses. Warehouse lookup starts at the lowest level
     * flagged 1.
     */
    public void checkNextActivity() {
        Menu menu = Menu.getSelectedOrderSumMenu();
        // getWarehouses appends "." and the level number to this base mode, so querying level 2
        // sends the base mode followed by ".2".
        String callMode = "MOB.MENU->Realizacja.Zam->Rodzaje->Magazyn";
        // Example: Is_Mag_2 is 1 and the other flags are 0. The sum is 1 and there is no client
        // step, so the lookup starts at getWarehouses(callMode, 2, ""). An empty selectedMag marks
        // the first level queried.
        if (menu.getIs_Mag_1() + menu.getIs_Mag_2() + menu.getIs_Mag_3() + menu.getIs_Kontrah() == 0) {
            Intent intent = new Intent(this, ProdOrderActivity.class);
            intent.putExtra("activity", "order_search");
            startActivity(intent);
        } else if (menu.getIs_Kontrah() == 1) {
            Intent intent = new Intent(this, ClientsSearchActivity.class);
            intent.putExtra("activity", "order_search_sub");
            startActivity(intent);
        } else {
            if (menu.getIs_Mag_1() == 1) {
                getWarehouses(callMode, 1, "");
            } else if (menu.getIs_Mag_2() == 1) {
                getWarehouses(callMode, 2, "");
            } else if (menu.getIs_Mag_3() == 1) {
                getWarehouses(callMode, 3, "");
            }

        }

    }

    /**
     * Queries one warehouse level on the server. selectedMag carries the Magazyn number chosen on
     * the level above, so each later level is filtered by the level before it. The method calls
     * itself from onResponse to move down through the flagged levels.
     */
    void getWarehouses(String mode, final int wareID, String selectedMag) {
        Menu menu = Menu.getSelectedOrderSumMenu();

        // The spinner stays visible until onResponse or onFailure hides it.
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        json.addProperty("mode", mode + "." + wareID);
        json.addProperty("ware", wareID);
        // Order.getSelectedOrder() must already be set before this runs, because its GUID goes
        // into the request.
        json.addProperty("guid", Order.getSelectedOrder().getGUID());
        // The selected Menu's Rodzaj is used unless it is 0, in which case the sub-menu entry's
        // Rodzaj is sent. Example: selected Menu Rodzaj 0 and sub-menu Rodzaj 12 sends 12.
        json.addProperty("rodzaj", (Menu.getSelectedMenu().getRodzaj() == 0 ? Menu.getSelectedOrderSumMenu() : Menu.getSelectedMenu()).getRodzaj());
        json.addProperty("selectedMag", selectedMag);

        // Retrofit on Android delivers both callbacks on the main thread, so they may update views
        // and start activities directly.
        rest.getWarehouses(getSession(this), json).enqueue(new Callback<ArrayList<Warehouse>>() {
            @Override
            public void onResponse(Call<ArrayList<Warehouse>> call, Response<ArrayList<Warehouse>> response) {
                addDeviceLog(TAG, "onResponse: " + String.valueOf(response.body()));
                loading.setVisibility(View.GONE);

                // The same rule holds on each level. More than one result opens the chooser with
                // the level and the parent warehouse. Exactly one result is stored and the next
                // flagged level is queried. An empty or null body only hides the spinner.
                switch (wareID) {
                    case 1:
                        if (response.body() != null) {
                            ware1 = response.body().size();
                        }
                        if (ware1 > 1) {
                            Intent intent = new Intent(OrdersSubMenuActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search_sub");
                            intent.putExtra("ware", "1");
                            intent.putExtra("selectedWare", selectedMag);
                            startActivity(intent);
                        } else if (response.body() != null && !response.body().isEmpty()) {
                            Warehouse.setWarehouse1(response.body().get(0));
                            // Level 2 is tried before level 3. Example: levels 1 and 3 are flagged
                            // and level 1 returns one warehouse with Magazyn 5. This calls
                            // getWarehouses(mode, 3, "5") and skips level 2.
                            if (ware1 == 1 && menu.getIs_Mag_2() == 1) {
                                // mode is still the base string here, because the level suffix is
                                // added only inside the JSON.
                                getWarehouses(mode, 2, String.valueOf(response.body().get(0).getMagazyn()));
                            } else if (ware1 == 1 && menu.getIs_Mag_3() == 1) {
                                getWarehouses(mode, 3, String.valueOf(response.body().get(0).getMagazyn()));
                            } else {
                                Intent intent = new Intent(OrdersSubMenuActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search_sub");
                                startActivity(intent);
                            }

                        }
                        break;
                    case 2:

                        if (response.body() != null) {
                            ware2 = response.body().size();
                        }
                        if (ware2 > 1) {
                            Intent intent = new Intent(OrdersSubMenuActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search_sub");
                            intent.putExtra("ware", "2");
                            intent.putExtra("selectedWare", selectedMag);
                            startActivity(intent);
                        } else if (response.body() != null && !response.body().isEmpty()) {
                            Warehouse.setWarehouse2(response.body().get(0));

                            // When level 3 is not flagged, the single level-2 warehouse ends the
                            // walk and the product screen opens.
                            if (ware2 == 1 && menu.getIs_Mag_3() == 1) {
                                getWarehouses(mode, 3, String.valueOf(response.body().get(0).getMagazyn()));
                            } else {
                                Intent intent = new Intent(OrdersSubMenuActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search_sub");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 3:

                        if (response.body() != null) {
                            ware3 = response.body().size();
                        }
                        if (ware3 > 1) {
                            Intent intent = new Intent(OrdersSubMenuActivity.this, WarehouseChooseActivity.class);
                            intent.putExtra("activity", "order_search_sub");
                            intent.putExtra("ware", "3");
                            intent.putExtra("selectedWare", selectedMag);
                            startActivity(intent);
                        } else if (response.body() != null && !response.body().isEmpty()) {
                            Warehouse.setWarehouse3(response.body().get(0));

                            // Level 3 is the last one, so one result leads straight to
                            // ProdOrderActivity.
                            if (ware3 == 1) {
                                Intent intent = new Intent(OrdersSubMenuActivity.this, ProdOrderActivity.class);
                                intent.putExtra("activity", "order_search_sub");
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Warehouse>> call, Throwable t) {
                // No retry follows: the spinner is hidden and the error text is shown, so the user
                // has to tap the entry again.
                loading.setVisibility(View.GONE);
                Toast.makeText(OrdersSubMenuActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
