/*
 * Lets the user find a client by typing part of a name, with a search sent one second after typing
 * stops and only when at least two characters are entered. The "activity" extra picks the mode and
 * stays fixed. Without it, getClients queries the route search with the trip GUID and GPS
 * position, setAdapter lists the resulting orders, a tap shows their details and a long press
 * offers to dial. With it, getKontrahenci fills klienci from the warehouse server, and a tap
 * stores the chosen Client and hands off to nextActivity. The Handler is shared by both input
 * listeners so that only the latest search stays pending.
 */
package com.galvador.gd;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.Data.Client;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Dialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for picking a client by name: results come from the server, a tap shows the client's
 * details and a long press offers to dial the client's phone. Started with an "activity" extra by
 * the warehouse flows, it lists the warehouse server's clients and a tap chooses one.
 */
public class ClientsSearchActivity extends BaseActivity {
    private static final String TAG = ClientsSearchActivity.class.getSimpleName();
    EditText editClientName;

    /**
     * Holds the single pending delayed search; both input listeners clear it before posting, so a
     * burst of typing ends in one request.
     */
    Handler handler = new Handler();
    /**
     * Built only by setAdapter from route-search results and stays null until the first non-empty
     * response; the long-press listener reads rows from it.
     */
    ArrayAdapter<Zamowienie> clientAdapter;
    ListView clientListView;
    /**
     * Replaced by each non-empty route-search response; the adapter wraps this same list, so
     * clearing it empties the shown rows.
     */
    List<Zamowienie> clientList = new ArrayList<>();
    ProgressBar loading;

    /**
     * Trip GUID from the intent, sent with every route search.
     */
    String wyjazdGUID;
    Zamowienie zamowienie;
    RodzajDokumentu rodzajDokumentu;
    String opngguid, mode;
    /**
     * Null selects route-search mode; otherwise it is "main" or another value that nextActivity
     * uses to pick the menu and the next screen.
     */
    String activity;
    /**
     * Holds warehouse-mode results in the same order as the names shown, so a row position indexes
     * straight into this list.
     */
    List<Client> klienci = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_search);
        setTitle("Wybierz kontrahenta");
        initComponents();
        setListeners();
        wyjazdGUID = getIntent().getStringExtra("wyjazdGUID");
        activity = getIntent().getStringExtra("activity");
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

    void initComponents() {
        clientListView = findViewById(R.id.clientList);
        editClientName = findViewById(R.id.editClientName);
        loading = findViewById(R.id.loading);
    }

    void setListeners() {
        // Search runs one second after the last key press / text change
        editClientName.setOnKeyListener((v, keyCode, event) -> {
            // Passing null removes every pending callback on this Handler, including one posted by
            // the text watcher.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // A single character never triggers a search, so "k" does nothing while "ko"
                // searches after one second.
                if (editClientName.getText().toString().length() > 1) {
                    getClients(editClientName.getText().toString(),
                            editClientName.getText().length());
                }
            }, 1000);
            return false;
        });
        editClientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here and posting again in afterTextChanged restarts the one-second
                // delay on each edit, so typing "kow" quickly sends only one search for "kow".
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(() -> {
                    if (editClientName.getText().toString().length() > 1) {
                        getClients(editClientName.getText().toString(),
                                editClientName.getText().length());
                    }
                }, 1000);
            }
        });

        clientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Warehouse mode skips the details dialog; index i is valid in klienci because its
                // rows were built from that list in the same order.
                if (activity != null) {
                    Client.setSelectedClient(klienci.get(i));
                    nextActivity();
                    return;
                }
                Zamowienie klient = clientAdapter.getItem(i);

                // The ContextThemeWrapper applies CustomDialogTheme to the dialog without changing
                // the activity's own theme.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(
                        ClientsSearchActivity.this, R.style.CustomDialogTheme));

                View dialogView = getLayoutInflater().inflate(R.layout.info_dialog, null);
                builderSingle.setView(dialogView);
                TextView tvInfo = dialogView.findViewById(R.id.tvInfo);

                builderSingle.setNegativeButton(
                        "Zamknij",
                        (dialog, which) -> dialog.dismiss());

                final AlertDialog alertDialog = builderSingle.create();

                // Shows symbol, address, notes, arrears and cage stock from the tapped order, one
                // per line.
                tvInfo.setText(klient.getKontrsymbol() + "\n" +
                        "Adres: " + klient.getAdres() + "\n" +
                        "Uwagi: " + klient.getUwagi() + "\n" +
                        "Zaległości: " + klient.getZaleglosci() + "\n" +
                        "Stan klatki:" + klient.getStan_klatki() + "\n"
                );

                alertDialog.show();
            }

            public void onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        clientListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Zamowienie klient = clientAdapter.getItem(i);

                // A null or empty phone only shows a toast, so no dial dialog appears for such
                // clients.
                if (klient.getTelefon() != null && klient.getTelefon().length() > 0) {
                    new Dialog(ClientsSearchActivity.this, false, "Telefon",
                            "Czy chcesz zadzwonić do kontrahenta na numer " + klient.getTelefon() + "?",
                            "Zadzwoń", (dialog1, which) -> {

                        String telefonformat = PhoneNumberUtils.formatNumber(klient.getTelefon());
                        // The number is built with a leading space that trim removes, giving a
                        // "tel:" URI; ACTION_DIAL opens the dialer with the number filled in and
                        // does not place the call itself.
                        String nrTelefonu = " tel:" + telefonformat;
                        nrTelefonu = nrTelefonu.trim();
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse(nrTelefonu));
                            startActivity(callIntent);
                        } catch (ActivityNotFoundException activityException) {
                            BaseActivity.addDeviceLog("GasDroid", "Błąd dzwonienia" + activityException.toString());
                        }
                    }, "Cofnij", (dialog1, which) -> dialog1.dismiss()).showDialog();
                } else {
                    Toast.makeText(ClientsSearchActivity.this, "Brak numeru telefonu", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so the item click handler does not also
                // run for the same touch.
                return true;
            }
        });
    }

    /**
     * Chooses the path by mode and length: two or more characters go to the warehouse search or
     * the route search; shorter text empties the shown route list if one exists.
     */
    void getClients(String text, int length) {
        if (length > 1 && activity != null) {
            getKontrahenci(text);
        } else if (length > 1) {
            loading.setVisibility(View.VISIBLE);

            // The search sends the session, trip GUID, typed text and the current GPS latitude and
            // longitude; the spinner shows until a response or failure arrives.
            rest.getSearch(Constants.AUTHORIZATION, "toookeeen", BaseActivity.getSession(ClientsSearchActivity.this),
                    wyjazdGUID, text, BaseActivity.getGpsPos().getLat(), BaseActivity.getGpsPos().getLon()).enqueue(new Callback<ArrayList<Zamowienie>>() {
                @Override
                public void onResponse(Call<ArrayList<Zamowienie>> call, Response<ArrayList<Zamowienie>> response) {
                    // A response without a body or with an empty result keeps the previous
                    // list and only shows a toast.
                    if (response.body() != null && response.body().size() > 0) {
                        // The new list replaces the old one and setAdapter rebuilds the adapter
                        // over it, which also hides the spinner.
                        clientList = response.body();
                        setAdapter(clientList);
                    } else {
                        Toast.makeText(ClientsSearchActivity.this, "Brak kontrahentów o takiej nazwie", Toast.LENGTH_SHORT).show();
                    }
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ArrayList<Zamowienie>> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                }
            });
        }
        else if (clientList.size() > 0 && clientAdapter != null) {
            clientList.clear();
            clientAdapter.notifyDataSetChanged();
        }
    }

    /** Warehouse flows: the warehouse server's clients whose data hold the text, listed by LK_Text. */
    void getKontrahenci(String text) {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        // The request carries the database name and port from stored settings in a JSON body, plus
        // the session and the typed text.
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        rest.getClients(getSession(this), text, json).enqueue(new Callback<List<Client>>() {
            @Override
            public void onResponse(Call<List<Client>> call, Response<List<Client>> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null && response.body().size() > 0) {
                    klienci = response.body();
                    List<String> nazwy = new ArrayList<>();
                    for (Client klient : klienci) {
                        nazwy.add(klient.getLK_Text());
                    }
                    // Rows show LK_Text only; clientAdapter is not changed here, so the route-mode
                    // tap and long-press code reads nothing from these rows.
                    clientListView.setAdapter(new ArrayAdapter<>(ClientsSearchActivity.this, R.layout.item_medium_tv, R.id.tvWarez, nazwy));
                    // These rows have no phone to call.
                    clientListView.setOnItemLongClickListener(null);
                } else {
                    Toast.makeText(ClientsSearchActivity.this, "Brak kontrahentów o takiej nazwie", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Client>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * After the client, the warehouse flow goes on as after its other steps: the warehouse levels
     * that the chosen kind flags, else the document ("main": a new warehouse document).
     */
    void nextActivity() {
        // "main" reads the main selected menu entry; any other non-null value reads the
        // order-summary menu entry.
        Menu menu = activity.equals("main") ? Menu.getSelectedMenu() : Menu.getSelectedOrderSumMenu();
        Intent intent;
        // The Is_Mag flags are summed, so any flag set to a value above zero sends the user to
        // warehouse selection first.
        if (menu.getIs_Mag_1() + menu.getIs_Mag_2() + menu.getIs_Mag_3() > 0) {
            intent = new Intent(this, WarehouseChooseActivity.class);
            // The first flag equal to 1 picks the level: Is_Mag_1=0 and Is_Mag_2=1 gives "2"; when
            // neither of the first two equals 1, the value is "3".
            intent.putExtra("ware", menu.getIs_Mag_1() == 1 ? "1" : menu.getIs_Mag_2() == 1 ? "2" : "3");
        } else {
            // With no warehouse flags, "main" opens AddingProduct and any other mode opens
            // ProdOrderActivity.
            intent = new Intent(this, activity.equals("main") ? AddingProduct.class : ProdOrderActivity.class);
        }
        // Passing the mode on lets the next screen keep following the same flow.
        intent.putExtra("activity", activity);
        startActivity(intent);
    }

    void setAdapter(List<Zamowienie> list) {
        // Resource 0 is passed because getView inflates item_medium_tv itself, and each row shows
        // only the order's name.
        clientAdapter = new ArrayAdapter<Zamowienie>(this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Zamowienie client = list.get(position);

                if (convertView == null) {
                    // Recycled row views are reused, and only new rows are inflated.
                    convertView = getLayoutInflater().inflate(R.layout.item_medium_tv, null);
                }

                TextView tv = convertView.findViewById(R.id.tvWarez);
                tv.setText(client.getNazwa());
                return convertView;
            }
        };

        loading.setVisibility(View.GONE);
        clientListView.setAdapter(clientAdapter);
    }

    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "CLIENTS DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver networkState) {
        addDeviceLog("NETWORK CHANGED", "CLIENTS DONT DO ANYTHING");
    }
}
