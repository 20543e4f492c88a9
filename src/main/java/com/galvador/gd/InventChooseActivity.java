/*
 * Lists the inventory documents the server returns and lets the user open one or run a server
 * action on it. onCreate binds the list and progress bar, then starts the asynchronous getInvents
 * request; each good response rebuilds the adapter through populateListView. A tap stores the
 * chosen Invent as the static selection, sends editInvent and, on ERR 0, starts InventActivity. A
 * long press opens showOptions, whose menu and actions depend on the item's world value "R" or
 * "M". Each server action there ends by hiding the progress bar and calling getInvents again, so
 * the rows reflect the server's current state.
 */
package com.galvador.gd;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.Invent;
import com.galvador.gd.Data.Status;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventChooseActivity extends BaseActivity {

    ListView inventListView;
    /**
     * Rebuilt on every successful load. Both click listeners read items through it by position, so
     * positions always refer to the most recently loaded list.
     */
    ArrayAdapter<Invent> inventAdapter;
    ProgressBar loading;
    DecimalFormat dec = new DecimalFormat("##0.##");
    private static final String TAG = OrderActivity.class.getSimpleName();

    /**
     * Holds the last non-null body from getInvents. It is assigned before the adapter is built
     * from the same list.
     */
    List<Invent> inventList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invent_choose);
        // Views must be bound first. getInvents changes the visibility of loading at once, and
        // setListeners registers on inventListView; both would be null otherwise.
        initComponents();
        getInvents();
        // Listeners can be attached before any data arrives because they only use inventAdapter
        // when a row is clicked, and rows exist only after populateListView has set it.
        setListeners();
        setTitle("Wybierz inwentaryzację");
    }

    void initComponents() {
        inventListView = findViewById(R.id.inventListView);
        loading = findViewById(R.id.loading);
    }

    void getInvents() {
        // The progress bar stays visible until one of the callback branches below hides it.
        loading.setVisibility(View.VISIBLE);
        // Every request in this class sends db and port in a JSON body and the session as a
        // separate argument.
        JsonObject json = new JsonObject();
        json.addProperty("db", BaseActivity.getDB(this));
        json.addProperty("port", BaseActivity.getPort(this));
        rest.getInvents(BaseActivity.getSession(this), json).enqueue(new Callback<List<Invent>>() {
            @Override
            public void onResponse(Call<List<Invent>> call, Response<List<Invent>> response) {
                // Retrofit leaves body() null for a non-successful HTTP status. In that case the
                // previous rows stay on screen and only the error toast appears.
                if (response.body() != null) {
                    inventList = response.body();
                    populateListView(inventList);
                    loading.setVisibility(View.GONE);
                    // An empty list is still set on the adapter and the progress bar hidden before
                    // onBackPressed leaves this screen, since there is nothing to choose.
                    if (response.body().size() == 0) {
                        Toast.makeText(InventChooseActivity.this, "Brak inwentaryzacji!", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                } else {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(InventChooseActivity.this, "Błąd podczas próby pobierania inwentaryzacji!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<Invent>> call, Throwable t) {
                // A network or conversion failure shows the same toast as a null body, and the
                // current list is left unchanged.
                loading.setVisibility(View.GONE);
                Toast.makeText(InventChooseActivity.this, "Błąd podczas próby pobierania inwentaryzacji!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void populateListView(final List<Invent> items) {
        // Resource id 0 is passed because getView is overridden and inflates item_small itself.
        // The adapter only supplies the count and getItem over items.
        inventAdapter = new ArrayAdapter<Invent>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Reads from the captured items list, the same list the adapter wraps, so this row
                // matches getItem(position) in the click listeners.
                Invent invent = items.get(position);
                // Recycled rows are reused as they are; a row is inflated only when there is
                // nothing to recycle.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }
                TextView tv = convertView.findViewById(R.id.tvNazwa);
                TextView tvSmall = convertView.findViewById(R.id.tvIlosc);
                // "R" rows use colorAccent and "M" rows use greenBtn. For any other value no color
                // is set here, so a recycled row keeps whatever color its previous item gave it.
                if (invent.getWorld().equals("R")) {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                else if (invent.getWorld().equals("M")){
                    tv.setTextColor(getResources().getColor(R.color.greenBtn));
                }
                // The main text is the long description and the small text is getMagazyn.
                tv.setText(invent.getDescr_Long());
                tvSmall.setText(invent.getMagazyn());

                return convertView;
            }
        };
        // Setting a new adapter replaces all previous rows. This is how each getInvents refresh
        // redraws the screen.
        inventListView.setAdapter(inventAdapter);


    }

    void setListeners() {
        inventListView.setOnItemClickListener((adapterView, view, position, l) -> {
            Invent invent = inventAdapter.getItem(position);
            // The static selection is set before the request is sent, so it holds this item
            // whether or not editInvent succeeds.
            Invent.setSelectedInvent(invent);
            loading.setVisibility(View.VISIBLE);
            JsonObject json = new JsonObject();
            json.addProperty("db", BaseActivity.getDB(this));
            json.addProperty("port", BaseActivity.getPort(this));
            json.addProperty("db", BaseActivity.getDB(this));
            json.addProperty("port", BaseActivity.getPort(this));
            // idnOper carries the item's GUID, and params is sent as an empty string; cancelDoc
            // and saveDoc below build the same body.
            json.addProperty("idnOper", invent.getGUID());
            json.addProperty("params", "");
            rest.editInvent(BaseActivity.getSession(this), json).enqueue(new Callback<List<Status>>() {
                @Override
                public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                    // Only the first Status entry is checked. ERR 0 opens InventActivity with the
                    // extra activity=inv_search; a non-zero ERR shows the server's MSG, and a null
                    // body shows nothing.
                    if (response.body() != null && response.body().get(0).getERR() == 0) {
                        Intent intent = new Intent(InventChooseActivity.this, InventActivity.class);
                        intent.putExtra("activity", "inv_search");
                        startActivity(intent);
                    } else if (response.body() != null)
                        Toast.makeText(InventChooseActivity.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                    // This runs after every onResponse branch, including the one that has just
                    // started InventActivity.
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<Status>> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(InventChooseActivity.this, "Błąd podczas próby otwarcia inwentaryzacji!", Toast.LENGTH_SHORT).show();
                }
            });


        });
        // Returning true consumes the long press, so the tap handler, which opens the document,
        // does not also fire.
        inventListView.setOnItemLongClickListener((adapterView, view, position, l) -> {
            showOptions(inventAdapter.getItem(position));
            return true;
        });
    }


    void showOptions(Invent pozycja) {
        // Menu index i maps onto these labels by position. Cases 0 and 2 therefore branch again on
        // world, because the same index means a different action for "R" and "M".
        final String[] options;
        if (pozycja.getWorld().equals("R")) {
            options = new String[]{"Zresetuj inwentaryzację", "Wyświetl szczegóły", "Zatwierdź inwentaryzację"};
        } else {
            options = new String[]{"Anuluj ostatnie zmiany", "Wyświetl szczegóły", "Zapisz zmiany"};
        }

        // The menu uses the platform AlertDialog and the follow-up dialog uses the AppCompat
        // builder; both are themed through CustomDialogTheme.
        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setItems(options, (dialogInterface, i) -> {
            // A fresh builder is made for each menu choice. Each case only configures it, and the
            // shared code after the switch creates and shows the result.
            androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
            switch (i) {
                case 0:
                    // Index 0 for "M" asks for confirmation before sending cancelDoc for this
                    // item's GUID.
                    if (pozycja.getWorld().equals("M")) {
                        builderSingle.setCancelable(false);
                        builderSingle.setTitle("Uwaga!");
                        builderSingle.setMessage("Czy jesteś pewien, że chcesz anulować ostatnie zmiany? ");
                        builderSingle.setNegativeButton(
                                "Nie! Cofnij",
                                (dialog, which) -> dialog.dismiss());
                        builderSingle.setPositiveButton(
                                "Tak",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    // The progress bar is hidden again in every callback branch
                                    // below.
                                    loading.setVisibility(View.VISIBLE);
                                    JsonObject json = new JsonObject();
                                    json.addProperty("db", BaseActivity.getDB(this));
                                    json.addProperty("port", BaseActivity.getPort(this));
                                    json.addProperty("db", BaseActivity.getDB(this));
                                    json.addProperty("port", BaseActivity.getPort(this));
                                    json.addProperty("idnOper", pozycja.getGUID());
                                    json.addProperty("params", "");
                                    // Success, an error status and a failure all reload the list,
                                    // so whatever the server applied is shown afterwards. Only the
                                    // toast text differs: err 1 for a bad or null response, err 2
                                    // for a failed call.
                                    rest.cancelDoc(BaseActivity.getSession(this), json).enqueue(new Callback<List<Status>>() {
                                        @Override
                                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                                Toast.makeText(InventChooseActivity.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(InventChooseActivity.this, "Błąd podczas próby anulowania zmian. err 1", Toast.LENGTH_SHORT).show();
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<Status>> call, Throwable t) {
                                            Toast.makeText(InventChooseActivity.this, "Błąd podczas próby anulowania zmian. err 2", Toast.LENGTH_SHORT).show();
                                            loading.setVisibility(View.GONE);
                                            getInvents();
                                        }
                                    });

                                    dialog.dismiss();
                                });


                    } else if (pozycja.getWorld().equals("R")) {
                        builderSingle.setCancelable(false);
                        builderSingle.setTitle("Uwaga!");
                        builderSingle.setMessage("Czy jesteś pewien, że chcesz zresetować inwentaryzację ?");
                        builderSingle.setNegativeButton(
                                "Nie! Cofnij",
                                (dialog, which) -> dialog.dismiss());
                        builderSingle.setPositiveButton(
                                "Tak",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    loading.setVisibility(View.VISIBLE);
                                    JsonObject json = new JsonObject();
                                    json.addProperty("db", BaseActivity.getDB(this));
                                    json.addProperty("port", BaseActivity.getPort(this));
                                    // The body carries only db and port, without idnOper or
                                    // params.
                                    rest.resetInvent(BaseActivity.getSession(this),pozycja.getGUID(), json).enqueue(new Callback<List<Status>>() {
                                        @Override
                                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                            // As with cancelDoc, the list is reloaded on every
                                            // outcome, and err 1 or err 2 in the toast tells a bad
                                            // response from a failed call.
                                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                                Toast.makeText(InventChooseActivity.this, "Zresetowano inwentaryzację.", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(InventChooseActivity.this, "Błąd podczas próby resetowania inwentaryzacji. err 1", Toast.LENGTH_SHORT).show();
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<Status>> call, Throwable t) {
                                            Toast.makeText(InventChooseActivity.this, "Błąd podczas próby resetowania inwentaryzacji. err 2", Toast.LENGTH_SHORT).show();
                                            loading.setVisibility(View.GONE);
                                            getInvents();

                                        }
                                    });

                                    dialog.dismiss();
                                });
                    }
                    break;


                // Details shows getDescr_Long, the same text as the row's main line, in a
                // non-cancelable dialog closed only by its single button.
                case 1: {
                    builderSingle.setCancelable(false)
                            .setTitle("Szczegóły")
                            .setMessage(pozycja.getDescr_Long())
                            .setNegativeButton(
                                    "Zamknij",
                                    (dialog, which) -> dialog.dismiss());
                    break;
                }

                case 2:
                    if (pozycja.getWorld().equals("M")) {
                        // For "M", saving is sent straight to the server with no confirmation
                        // step, unlike the other server actions in this menu.
                        loading.setVisibility(View.VISIBLE);
                        JsonObject json = new JsonObject();
                        json.addProperty("db", BaseActivity.getDB(this));
                        json.addProperty("port", BaseActivity.getPort(this));
                        json.addProperty("db", BaseActivity.getDB(this));
                        json.addProperty("port", BaseActivity.getPort(this));
                        json.addProperty("idnOper", pozycja.getGUID());
                        json.addProperty("params", "");
                        rest.saveDoc(BaseActivity.getSession(this), json).enqueue(new Callback<List<Status>>() {
                            @Override
                            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                // A first Status with ERR 0 counts as saved. Any other result
                                // still reloads the list so the rows match the server.
                                if (response.body() != null && response.body().get(0).getERR() == 0) {
                                    loading.setVisibility(View.GONE);
                                    getInvents();
                                    Toast.makeText(InventChooseActivity.this, "Pomyślnie zapisano.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(InventChooseActivity.this, "Błąd podczas próby zapisu. err 1.", Toast.LENGTH_SHORT).show();
                                    loading.setVisibility(View.GONE);
                                    getInvents();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Status>> call, Throwable t) {
                                Toast.makeText(InventChooseActivity.this, "Błąd podczas próby zapisu. err 2.", Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                                getInvents();
                            }
                        });
                        // No dialog is configured for this action, so none is shown.
                        return;
                    } else if (pozycja.getWorld().equals("R")) {
                        // Index 2 for "R" confirms approval before sending endInvent with the GUID
                        // as its own argument.
                        builderSingle.setCancelable(false);
                        builderSingle.setTitle("Uwaga!");
                        builderSingle.setMessage("Czy jesteś pewien, że chcesz zatwierdzić i zakończyć inwentaryzację ?");
                        builderSingle.setNegativeButton(
                                "Nie! Cofnij",
                                (dialog, which) -> dialog.dismiss());
                        builderSingle.setPositiveButton(
                                "Tak",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    loading.setVisibility(View.VISIBLE);
                                    JsonObject json = new JsonObject();
                                    json.addProperty("db", BaseActivity.getDB(this));
                                    json.addProperty("port", BaseActivity.getPort(this));
                                    rest.endInvent(BaseActivity.getSession(this),pozycja.getGUID(), json).enqueue(new Callback<List<Status>>() {
                                        @Override
                                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                            // ERR 0 is success. ERR 1 shows the server's own MSG,
                                            // and any other value or a null body shows the generic
                                            // err 1 text; every branch reloads the list.
                                            if (response.body() != null && response.body().get(0).getERR() == 0) {
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                                Toast.makeText(InventChooseActivity.this, "Zatwierdzono inwentaryzację.", Toast.LENGTH_SHORT).show();
                                            } else if (response.body() != null && response.body().get(0).getERR() == 1){
                                                Toast.makeText(InventChooseActivity.this, response.body().get(0).getMSG(), Toast.LENGTH_SHORT).show();
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                            } else {
                                                Toast.makeText(InventChooseActivity.this, "Błąd podczas próby zatwierdzania inwentaryzacji. err 1", Toast.LENGTH_SHORT).show();
                                                loading.setVisibility(View.GONE);
                                                getInvents();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<Status>> call, Throwable t) {
                                            // A failed call reports err 2 and still reloads, so
                                            // the list is refreshed even when no response arrived.
                                            Toast.makeText(InventChooseActivity.this, "Błąd podczas próby zatwierdzania inwentaryzacji. err 2", Toast.LENGTH_SHORT).show();
                                            loading.setVisibility(View.GONE);
                                            getInvents();
                                        }
                                    });

                                    dialog.dismiss();
                                });

                    }
                    break;
            }
            // Reached by index 0, index 1 and the "R" branch of index 2. The dialog shows whatever
            // title, message and buttons that case set.
            androidx.appcompat.app.AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();
        });
        // Only the menu is shown here; every further step runs inside its item callback.
        optionsDialog.show();
    }



}
