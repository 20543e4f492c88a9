/*
 * Main screen for one trip: onStart binds the views and listeners, then start() asks for location
 * and storage permissions and getData() loads the first local Wyjazd row. onWyjazdLoaded fills the
 * header and checks each local dictionary table, fetching a table from the server through Retrofit
 * when it is empty or cannot be read. It also fetches order positions, orders and warehouse stock
 * on every load. DAO reads run on the RxJava io scheduler and deliver on the main thread, and the
 * Retrofit callbacks insert rows into the same database. List rows route to the sales and
 * warehouse screens, and the options menu drives reports, log upload and closing the trip, with
 * odometer readings sent through showStanLicznikaAlert and sendStanLicznika.
 */
package com.galvador.gd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.MainMenu;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Multibrand;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowania;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.StawkaVat;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Posnet.RaportKierowcyActivity;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies the members used here but not declared: getDatabase, rest,
 * getSession, getDB, getPort, addDeviceLog, logout, sendLogsAndDataBase, getGpsPos and context.
 * getWyjazd is overridden from it.
 */
public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request codes handed to requestPermissions. When both permissions are missing, the combined
     * request uses REQUEST_ACCESS_FINE_LOCATION.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Ids for the options added in onCreateOptionsMenu and dispatched in onOptionsItemSelected:
     * ITEM1 opens the report, ITEM2 sends logs and the database, ITEM3 closes the trip and ITEM4
     * logs out.
     */
    private static final int MENU_ITEM_ITEM1 = 1;
    private static final int MENU_ITEM_ITEM2 = 2;
    private static final int MENU_ITEM_ITEM3 = 3;
    private static final int MENU_ITEM_ITEM4 = 4;

    ListView mainMenu;
    /**
     * Set to true in sendStanLicznika once the server has accepted a start odometer reading.
     */
    boolean licznikSend = false;
    ArrayAdapter<MainMenu> menuAdapter;
    TextView tvKierowca, tvNrRej, tvTrasa, tvData;
    /**
     * The trip row in use, taken as the first row of wyjazdDao().getAll() in onWyjazdLoaded or
     * getWyjazd. It is null until that asynchronous read delivers. Only onCreateOptionsMenu checks
     * it for null, so every other handler depends on the row having loaded first.
     */
    Wyjazd wybranyWyjazd;
    FloatingActionButton btnStart;
    ProgressBar loading;
    /**
     * Last toast shown by showAToast, kept so that the next call can cancel it.
     */
    Toast mToast;
    /**
     * Blocking progress dialog opened by onWyjazdLoaded and closed by hideWaitDialog from the
     * server callbacks. It stays null until onWyjazdLoaded reaches that point.
     */
    AlertDialog waitDialog;
    /**
     * Six fixed Menu entries that share one background color and one text color. The list on
     * screen is built from MainMenu rows in populateComponents instead.
     */
    ArrayList<Menu> mainMenuItems = new ArrayList<Menu>() {{
        add(new Menu("Sprzedaż trasa", "#29ABE2", "white", "", true));
        add(new Menu("Sprzedaż detaliczna", "#29ABE2", "white", "", true));
        add(new Menu("Sprzedaż bezpośrednia", "#29ABE2", "white", "", true));
        add(new Menu("Stany magazynowe", "#29ABE2", "white", "", true));
        add(new Menu("Kontrahenci", "#29ABE2", "white", "", true));
        add(new Menu("Inne dokumenty", "#29ABE2", "white", "", true));
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here. Binding the views, attaching listeners and loading data
        // happen in onStart, so they are redone each time the screen becomes visible again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void start() {
        // Location and storage are checked separately so that only the missing permissions are
        // requested. When both are missing, a single request covers them.
        boolean hasPermissionLocation = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionWrite = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermissionLocation && !hasPermissionWrite) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ACCESS_FINE_LOCATION);
        } else if (!hasPermissionLocation) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
        } else if (!hasPermissionWrite) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }

        // requestPermissions returns at once, so getData runs while the permission prompt may
        // still be open and does not depend on the user's answer.
        getData();
    }

    /**
     * The back key never leaves this screen directly. It opens a confirmation dialog in which only
     * the second button calls logout(false); the first button just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new Dialog(MainActivity.this, false, "Uwaga!", "Czy chcesz się wylogować?",
                "Nie!", (dialog1, which) -> dialog1.dismiss(),
                "Tak, wyloguj!", (dialog1, which) -> {
            dialog1.dismiss();
            logout(false);
        }).showDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Until the trip row loads, only the entries inflated from R.menu.options_menu appear.
        // onWyjazdLoaded calls invalidateOptionsMenu, so this method runs again once wybranyWyjazd
        // is set.
        if (wybranyWyjazd != null) {
            addDeviceLog("CREATE MENU", "WYJAZD OK");
            // A trip whose guid equals "MAGAZYN" gets only the log upload and a plain logout. Any
            // other trip gets the report, log upload and close entries, and Poziom_upr 0 selects
            // the first label of each pair.
            if (!Objects.equals(wybranyWyjazd.getGuid(), "MAGAZYN")) {
                if (wybranyWyjazd.getPoziom_upr() == 0) {
                    menu.add(0, MENU_ITEM_ITEM1, 0, "Raport kierowcy");
                } else {
                    menu.add(0, MENU_ITEM_ITEM1, 0, "Raport sprzedawcy");
                }
                menu.add(0, MENU_ITEM_ITEM2, 0, "Wyślij logi i bazę danych");
                if (wybranyWyjazd.getPoziom_upr() == 0) {
                    menu.add(0, MENU_ITEM_ITEM3, 0, "Zamknij wyjazd i wyloguj");
                } else {
                    menu.add(0, MENU_ITEM_ITEM3, 0, "Zamknij dzień i wyloguj");
                }
            } else {
                menu.add(0, MENU_ITEM_ITEM2, 0, "Wyślij logi i bazę danych");
                menu.add(0, MENU_ITEM_ITEM4, 0, "Wyloguj");
            }
        } else {
            addDeviceLog("CREATE MENU", "WYJAZD NULL");
        }
        // The XML entries are inflated after the added items, so both sets appear. Returning true
        // makes the menu show.
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    /**
     * The warehouse-state value is only logged, and the first warning dialog opens for any value
     * emitted. After the user confirms twice, the flow goes either to the end-odometer dialog,
     * when Licznik_e is still 0, or straight to sendLogsAndDataBase(true, true). sendStanLicznika
     * also ends in that call once the end reading is accepted.
     */
    public void closeWyjazd() {
        String zamkniecieStr = "Zamknięcie wyjazdu spowoduje wylogowanie! Czy chcesz kontynuować?";
        getDatabase().pozycjeMagazynowaDao().getStanWyjazdu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stan) -> {
                    Log.i("ILOSC", "" + stan.getStan());
                    new Dialog(MainActivity.this, false, "Uwaga!", "Nie rozładowałeś się",
                            "Cofnij",
                            (dialog2, which2) -> {
                                dialog2.dismiss();
                            }, "Dalej",
                            (dialog2, which2) -> {
                                dialog2.dismiss();
                                new Dialog(MainActivity.this, false, "Uwaga!", zamkniecieStr, "Nie!",
                                        (dialog3, which) -> {
                                            dialog3.dismiss();
                                        }, "Tak, zamknij!",
                                        (dialog3, which) -> {
                                            dialog3.dismiss();
                                            // Licznik_e of 0 means no end reading is stored yet,
                                            // so the dialog opens with start false. The isDetal
                                            // value true has no effect on this path, because
                                            // sendStanLicznika reads isDetal only in its start
                                            // branch.
                                            if (wybranyWyjazd.getLicznik_e() == 0) {
                                                showStanLicznikaAlert(wybranyWyjazd.getGuid(), true, false);
                                            } else {
                                                sendLogsAndDataBase(true, true);
                                            }
                                        }).showDialog();
                            }).showDialog();
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opening the report is wrapped so that an exception, for example while wybranyWyjazd
            // is still null, is logged instead of ending the app.
            case MENU_ITEM_ITEM1:
                try {
                    openRaportKierowcy();
                } catch (Exception e) {
                    addDeviceLog("error on create log", "ERROR");
                    e.printStackTrace();
                }
                return true;
            case MENU_ITEM_ITEM2:
                try {
                    sendLogsAndDataBase(false, false);
                } catch (Exception e) {
                    addDeviceLog("error on create log", "ERROR");
                    e.printStackTrace();
                }
                return true;

            case MENU_ITEM_ITEM3:
                // Users with a Poziom_upr other than 0 go straight to the close-day upload,
                // skipping the order check and the closeWyjazd dialogs. Level 0 first reads the
                // unfinished orders.
                if (wybranyWyjazd.getPoziom_upr() != 0) {
                    sendLogsAndDataBase(true, true);
                } else {
                    getDatabase().zamowienieDao().getNiezrealizowaneZamowienia2()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((zamowienia) -> {
                                Log.i("ILOSC NIEZREALIZOWANYCH", "" + zamowienia.size());
                                // Unfinished orders only produce a warning. Its second button
                                // still calls closeWyjazd, so the user can close the trip anyway.
                                if (!zamowienia.isEmpty()) {
                                    new Dialog(MainActivity.this, false, "Uwaga!", "Masz niezrealizowane zamowienia, nie można zamknąć wyjazdu",
                                            "Cofnij",
                                            (dialog1, which) -> {
                                                dialog1.dismiss();
                                            }, "Tak, zamknij",
                                            (dialog1, which) -> {
                                                dialog1.dismiss();
                                                closeWyjazd();
                                            }).showDialog();
                                } else {
                                    closeWyjazd();
                                }
                            });
                }
                return true;
            case MENU_ITEM_ITEM4:
                try {
                    // This path uses logout(true), while the back-key dialog uses logout(false).
                    // If logout throws, the screen is finished directly, which also shows the
                    // logout toast through the overridden finish.
                    logout(true);
                } catch (Exception e) {
                    addDeviceLog("error on logout", "ERROR");
                    e.printStackTrace();
                    finish();
                }

                return true;
            // The toolbar home arrow goes through the same logout confirmation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Passes the trip's driver, registration, date, route and guid to RaportKierowcyActivity as
     * extras under fixed keys. wybranyWyjazd must already be loaded.
     */
    void openRaportKierowcy() {
        Intent myIntent = new Intent(this, RaportKierowcyActivity.class);
        myIntent.putExtra("kierowca", wybranyWyjazd.getKierowca());
        myIntent.putExtra("samochod", wybranyWyjazd.getNrrej());
        myIntent.putExtra("data", wybranyWyjazd.getData());
        myIntent.putExtra("trasa", wybranyWyjazd.getTrasa());
        myIntent.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
        startActivity(myIntent);
    }


    /**
     * Binds the views used by the rest of the class. It runs on each onStart before setListeners,
     * which needs mainMenu and btnStart bound.
     */
    void initComponents() {
        mainMenu = (ListView) findViewById(R.id.mainMenu);
        mainMenu.setClickable(false);

        tvKierowca = (TextView) findViewById(R.id.tvKierowca);
        tvNrRej = (TextView) findViewById(R.id.tvNrRej);
        tvTrasa = (TextView) findViewById(R.id.tvTrasa);
        tvData = (TextView) findViewById(R.id.tvData);

        btnStart = (FloatingActionButton) findViewById(R.id.btnStart);

        loading = (ProgressBar) findViewById(R.id.loading);
    }

    /**
     * Builds the list adapter over the given MainMenu rows, which come from the local table or
     * from the server. The layout id 0 passed to ArrayAdapter is never used, because getView
     * inflates item_one_tv itself.
     */
    void populateComponents(List<MainMenu> items) {
        setTitle("Menu główne");
        menuAdapter = new ArrayAdapter<MainMenu>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MainMenu menu = items.get(position);
                // A recycled row view is reused as it is. Every field is set again below, so
                // nothing carries over from the row it showed before.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_one_tv, null);
                }

                TextView tv = (TextView) convertView.findViewById(R.id.tvWarez);
                TextView tvSmall = (TextView) convertView.findViewById(R.id.tvWarezSmall);
                RelativeLayout layoutMenu = (RelativeLayout) convertView.findViewById(R.id.layoutMenu);
                // The row background is cast to GradientDrawable so that the server color can be
                // applied while the shape is kept. Color.parseColor accepts forms such as
                // "#29ABE2" or "white" and throws IllegalArgumentException for text it cannot
                // read.
                GradientDrawable bgShape = (GradientDrawable) layoutMenu.getBackground();
                bgShape.setColor(Color.parseColor(menu.getColor_BG()));
                tv.setTextColor(Color.parseColor(menu.getColor_FG()));
                tv.setText(menu.getDescr_Short());

                tvSmall.setText(menu.getDescr_Long());
                tvSmall.setTextColor(Color.parseColor(menu.getColor_FG()));
                return convertView;
            }
        };
        mainMenu.setAdapter(menuAdapter);
    }

    /**
     * One odometer dialog serves both trip start (start true) and trip end (start false). It is
     * prefilled with Licznik_s or Licznik_e, and both the Wyślij button and the keyboard Done
     * action pass the text to sendStanLicznika. isDetal is passed through so that an accepted
     * start can open the detal visit list.
     */
    void showStanLicznikaAlert(String wyjazdGUID, boolean isDetal, boolean start) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.licznik_alert, null);
        builderSingle.setView(dialogView);
        EditText editIlosc = (EditText) dialogView.findViewById(R.id.editIlosc);
        // Selecting all text on focus lets the user overwrite the prefilled reading by typing.
        editIlosc.setSelectAllOnFocus(true);
        builderSingle.setCancelable(true);
        if (start) {
            builderSingle.setTitle("START TRASY");
            editIlosc.setText(String.valueOf(wybranyWyjazd.getLicznik_s()));
        } else {
            builderSingle.setTitle("KONIEC TRASY");
            editIlosc.setText(String.valueOf(wybranyWyjazd.getLicznik_e()));
        }
        builderSingle.setMessage("Podaj stan licznika dla " + wybranyWyjazd.getNrrej());

        builderSingle.setNeutralButton("Cofnij", (dialogInterface, i) -> dialogInterface.dismiss());
        // replaced below so the dialog stays open on invalid input
        builderSingle.setPositiveButton("Wyślij", (dialog, which) -> {
        });
        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
        // getButton returns the button only after show(), which is why this follows show(). From
        // here on the dialog closes only through alertDialog.dismiss() on an accepted reading,
        // through the Cofnij button, or by cancelling it.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(v -> sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, isDetal, start));
        editIlosc.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only IME_ACTION_DONE submits the reading. Returning false for any other action
            // leaves that action to the keyboard.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, isDetal, start);
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Commas are turned into dots before parsing, so "12345,4" parses to 12345.4, and Math.ceil
     * rounds the stored value up to 12346. Text that cannot be parsed reaches the
     * NumberFormatException branch, which shows the same toast as a reading out of range.
     */
    void sendStanLicznika(String editText, String wyjazdGUID, AlertDialog alertDialog, boolean isDetal, boolean start) {
        try {
            editText = editText.replace(",", ".");
            double licznik = Double.parseDouble(editText);
            int licznikInt = (int) Math.ceil(licznik);

            // A start reading only has to be above 0. An end reading must also exceed the stored
            // Licznik_s, and the comparison uses the value before rounding. With Licznik_s at
            // 1000, an end reading of 1000 is rejected, while 1000.2 is accepted and saved as
            // 1001.
            if (licznik > 0 && (start || licznik > wybranyWyjazd.getLicznik_s())) {
                loading.setVisibility(View.VISIBLE);
                Call<ArrayList<APIResponse>> get;
                // The reading is written to the local trip row before the server call, so it stays
                // stored even if the call later fails. The end branch sends wybranyWyjazd's guid
                // rather than the wyjazdGUID argument; every caller passes the guid of that same
                // row.
                if (start) {
                    wybranyWyjazd.setLicznik_s(licznikInt);
                    getDatabase().wyjazdDao().update(wybranyWyjazd);
                    addDeviceLog("WERSJA APLIKACJI: ", "2.77");
                    // The current position from getGpsPos is sent together with the session and
                    // the rounded reading.
                    get = rest.getStart(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID, licznikInt, getGpsPos().getLat(), getGpsPos().getLon());
                } else {
                    wybranyWyjazd.setLicznik_e(licznikInt);
                    getDatabase().wyjazdDao().update(wybranyWyjazd);
                    addDeviceLog("WERSJA APLIKACJI: ", "2.77");
                    get = rest.getEnd(Constants.AUTHORIZATION, "toookeeen", getSession(this), wybranyWyjazd.getGuid(), licznikInt, getGpsPos().getLat(), getGpsPos().getLon());
                }
                get.enqueue(new Callback<ArrayList<APIResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                        // A non-null body counts as accepted: the first row's db_status is shown
                        // as a toast and the dialog closes. A null body, which Retrofit gives for
                        // a non-2xx response, keeps the dialog open so the user can try again.
                        if (response.body() != null) {
                            Toast.makeText(MainActivity.this, response.body().get(0).getDb_status(), Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                            // After an accepted start reading, the floating start button is
                            // hidden, and it stays hidden on later loads because Licznik_s is now
                            // above 0. A start made from the detal menu row then opens the detal
                            // visit list. An accepted end reading goes on to
                            // sendLogsAndDataBase(true, true).
                            if (start) {
                                btnStart.setVisibility(View.GONE);
                                btnStart.hide();
                                licznikSend = true;
                                if (isDetal) {
                                    Intent intent = new Intent(MainActivity.this, VisitListActivity.class);
                                    intent.putExtra("mode", "detal");
                                    intent.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                                    startActivity(intent);
                                }
                            } else {
                                sendLogsAndDataBase(true, true);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Błąd przy zapisie stanu licznika", Toast.LENGTH_SHORT).show();
                        }
                        loading.setVisibility(View.GONE);
                    }

                    // On a network failure the odometer dialog stays open and the spinner is
                    // cleared. The reading already saved locally is kept.
                    @Override
                    public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        mainMenu.setVisibility(View.VISIBLE);
                        hideWaitDialog();
                    }
                });
            } else {
                Toast.makeText(context, "Podaj prawidłową wartość z licznika", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Podaj prawidłową wartość z licznika", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Menu rows are routed by their server ID: 1 to 6 route sales, passing the current trip's guid
     * on, and 7 to 13 the warehouse screens. Other IDs are ignored. The clicked row is kept as the
     * selected Menu, which the warehouse screens read.
     */
    void setListeners() {
        mainMenu.setOnItemClickListener((parent, view, position, id) -> {
            MainMenu wybrane = menuAdapter.getItem(position);
            // A new static Menu is built from the clicked row every time. An IsMainMenu value of 1
            // is read as true and any other value as false.
            Menu.setSelectedMenu(new Menu(wybrane.getDescr_Short(), wybrane.getColor_BG(), wybrane.getColor_FG(), wybrane.getDescr_Long(), wybrane.getIsMainMenu() == 1));
            switch (wybrane.getID()) {
                case 1:
                    Intent intent = new Intent(MainActivity.this, VisitListActivity.class);
                    intent.putExtra("mode", "trasa");
                    intent.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                    startActivity(intent);
                    break;
                case 2:
                    // The detal list needs a start odometer reading. If Licznik_s is still 0, the
                    // start dialog opens with isDetal true, and the list opens only after the
                    // server accepts the reading.
                    if (wybranyWyjazd.getLicznik_s() == 0) {
                        showStanLicznikaAlert(wybranyWyjazd.getGuid(), true, true);
                    } else {
                        Intent intent2 = new Intent(MainActivity.this, VisitListActivity.class);
                        intent2.putExtra("mode", "detal");
                        intent2.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                        startActivity(intent2);
                    }
                    break;
                case 3:
                    Intent intent3 = new Intent(MainActivity.this, VisitListActivity.class);
                    intent3.putExtra("mode", "gps");
                    intent3.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent4 = new Intent(MainActivity.this, MagazynActivity.class);
                    intent4.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                    startActivity(intent4);
                    break;
                case 5:
                    Intent intent5 = new Intent(MainActivity.this, ClientsSearchActivity.class);
                    intent5.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                    startActivity(intent5);
                    break;
                case 6:
                    Intent intent6 = new Intent(MainActivity.this, NewDocActivity.class);
                    intent6.putExtra("wyjazdGUID", wybranyWyjazd.getGuid());
                    startActivity(intent6);
                    break;
                case 7:
                    startActivity(new Intent(MainActivity.this, MapActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(MainActivity.this, TowarInfoActivity.class));
                    break;
                case 9:
                    startActivity(new Intent(MainActivity.this, OrderSearchActivity.class));
                    break;
                case 10:
                    startActivity(new Intent(MainActivity.this, ProdOrderChooseActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(MainActivity.this, InventChooseActivity.class));
                    break;
                case 12:
                    startActivity(new Intent(MainActivity.this, DocumentsActivity.class));
                    break;
                case 13:
                    // ID 13 loads the kinds of document from the server before any screen opens.
                    getRodzajeDokumentowMag();
                    break;
            }
        });

        // The floating button sends the start reading with isDetal false, so no list opens
        // afterwards. onWyjazdLoaded and getWyjazd hide the button once Licznik_s is above 0.
        btnStart.setOnClickListener(view -> {
            showStanLicznikaAlert(wybranyWyjazd.getGuid(), false, true);
        });
    }

    /**
     * The kinds of warehouse documents come from the server; OrdersSubMenuActivity lists them and
     * the chosen one leads through the warehouse choice to AddingProduct.
     */
    void getRodzajeDokumentowMag() {
        // The request body carries the session's db and port, an empty guid and a fixed mode path.
        // A non-empty reply is handed to Menu.setOrderSubMenu before OrdersSubMenuActivity starts
        // with the extra activity set to main. A null or empty reply only shows a toast.
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));
        json.addProperty("guid", "");
        json.addProperty("mode", "MOB.MENU->Magazynowe->Rodzaje");
        rest.getMenu(getSession(this), json).enqueue(new Callback<ArrayList<Menu>>() {
            @Override
            public void onResponse(Call<ArrayList<Menu>> call, Response<ArrayList<Menu>> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null && response.body().size() > 0) {
                    Menu.setOrderSubMenu(response.body());
                    Intent intent = new Intent(MainActivity.this, OrdersSubMenuActivity.class);
                    intent.putExtra("activity", "main");
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "Brak możliwości tworzenia dokumentów", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Menu>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Wystąpił błąd", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A lighter reload of the trip row. It refreshes only wybranyWyjazd and the start button,
     * without the header, the options menu or the server loads that onWyjazdLoaded performs. It
     * reads index 0 directly, so it expects at least one stored row.
     */
    @Override
    void getWyjazd() {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog("LOADED", "WYJAZD LOOK");
        getDatabase().wyjazdDao().getAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((wyjazdy) -> {
                    wybranyWyjazd = wyjazdy.get(0);
                    if (wybranyWyjazd.getLicznik_s() > 0) {
                        btnStart.setVisibility(View.GONE);
                        btnStart.hide();
                    }
                    loading.setVisibility(View.GONE);
                });
    }

    /**
     * Called from start(). The spinner shown here is cleared later by the server callbacks, and
     * onWyjazdLoaded receives every trip row on the main thread.
     */
    void getData() {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog("LOADED", "WYJAZD LOOK");
        getDatabase().wyjazdDao().getAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWyjazdLoaded);
    }

    void onWyjazdLoaded(List<Wyjazd> wyjazdy) {
        addDeviceLog("LOADED", "WYJAZD LOADED");
        // With no trip row, nothing further happens: the header, the dictionaries and the server
        // loads are all skipped.
        if (wyjazdy.size() == 0) return;
        Wyjazd wyjazd = wyjazdy.get(0);


        wybranyWyjazd = wyjazd;
        // Poziom_upr 0 shows the Kierowca header along with the registration line. Any other level
        // uses the Sprzedawca label and hides the registration line.
        if (wyjazd.getPoziom_upr() == 0) {
            tvKierowca.setText("Kierowca: " + wyjazd.getKierowca());
            tvNrRej.setText("Nr rej.: " + wyjazd.getNrrej());
            tvTrasa.setText("Trasa: " + wyjazd.getTrasa());
            tvData.setText("Data: " + wyjazd.getData());
        } else {
            tvKierowca.setText("Sprzedawca: " + wyjazd.getKierowca());
            tvNrRej.setVisibility(View.GONE);
            tvTrasa.setText("Trasa: " + wyjazd.getTrasa());
            tvData.setText("Data: " + wyjazd.getData());
        }
        // Rebuilds the options menu now that wybranyWyjazd is set, so onCreateOptionsMenu can add
        // the trip-specific entries.
        invalidateOptionsMenu();

        if (wybranyWyjazd.getLicznik_s() > 0) {
            btnStart.setVisibility(View.GONE);
            btnStart.hide();
        }

        // The list stays hidden behind the wait dialog until a server callback makes it visible
        // again and calls hideWaitDialog.
        mainMenu.setVisibility(View.GONE);
        waitDialog = new Dialog(MainActivity.this, false, "Proszę czekać", "Pobieram dane...").showDialog();
        // The cash balance is appended to the text already in tvData, giving "Data: <date> Stan
        // kasy: <value>".
        getDatabase().wyjazdDao().getStanKasy(wybranyWyjazd.getGuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((kasa) -> {
                    tvData.setText(String.format("%s Stan kasy: %s", tvData.getText().toString(), kasa));
                });
        // Each local table below follows the same rule: if it is empty or the read fails, it is
        // fetched from the server. Only the main menu is drawn directly from the local rows when
        // there are any.
        getDatabase().mainMenuTaskDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuTasks -> {
                            addDeviceLog("MAIN MENU TASKS DB:", String.valueOf(menuTasks.size()));
                            if (menuTasks.size() > 0) {
                                populateComponents(menuTasks);
                            } else {
                                addDeviceLog("MAIN MENU POBIERAM ", "");
                                getMainMenu();
                            }
                        },
                        throwable -> {
                            addDeviceLog("MAIN MENU POBIERAM ", "");
                            getMainMenu();
                        });
        getDatabase().powodNiezrealizowaniaDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(powodyNiezrealizowania -> {
                            addDeviceLog("POWODY DB:", String.valueOf(powodyNiezrealizowania.size()));
                            if (powodyNiezrealizowania.size() == 0) {
                                getPowodyNiezrealizowania();
                            }
                        },
                        throwable -> {
                            addDeviceLog("POWODY ERR POBIERAM ", "");
                            getPowodyNiezrealizowania();
                        });
        getDatabase().rodzajDokumentuDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rodzajDokumentow -> {
                            addDeviceLog("RodzajeDOK DB:", String.valueOf(rodzajDokumentow.size()));
                            if (rodzajDokumentow.size() == 0) {
                                getRodzajeDokumentow();
                            }
                        },
                        throwable -> {
                            addDeviceLog("RodzajeDOK ERR POBIERAM ", "");
                            getRodzajeDokumentow();
                        });
        getDatabase().stawkiVatDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stawkaVats -> {
                            addDeviceLog("stawkiVat DB:", String.valueOf(stawkaVats.size()));
                            if (stawkaVats.size() == 0) {
                                getStawkiVatDict();
                            }
                        },
                        throwable -> {
                            addDeviceLog("stawkiVat ERR POBIERAM ", "");
                            getStawkiVatDict();
                        });
        getDatabase().multibrandDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(multibrands -> {
                            addDeviceLog("multibrands DB:", String.valueOf(multibrands.size()));
                            if (multibrands.size() == 0) {
                                getMultibrands();
                            }
                        },
                        throwable -> {
                            addDeviceLog("multibrands ERR POBIERAM ", "");
                            getMultibrands();
                        });
        getDatabase().menuTaskDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuTasks -> {
                            addDeviceLog("menuTask DB:", String.valueOf(menuTasks.size()));
                            if (menuTasks.size() == 0) {
                                getMenuTask();
                            }
                        },
                        throwable -> {
                            addDeviceLog("menuTask ERR POBIERAM ", "");
                            getMenuTask();
                        });
        getDatabase().powodReklamacjiDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(powodyReklamacji -> {
                            addDeviceLog("powodReklamacji DB:", String.valueOf(powodyReklamacji.size()));
                            if (powodyReklamacji.size() == 0) {
                                getPowodyReklamacji();
                            }
                        },
                        throwable -> {
                            addDeviceLog("powodReklamacji ERR POBIERAM ", "");
                            getPowodyReklamacji();
                        });
        // Order positions, orders and warehouse stock for the trip are fetched on every load,
        // whatever is already stored locally. Their callbacks are the usual place where the wait
        // dialog closes.
        getPozycjeZamowienia(wybranyWyjazd.getGuid());
        getZamowienia(wybranyWyjazd.getGuid());
        getMagazyn(wybranyWyjazd.getGuid());
    }

    /**
     * The same pattern serves every fetch method. A non-null body is stored if its first row's
     * db_info contains neither "nie zalogowany" nor "sesja niezgodna"; either marker finishes the
     * activity instead. Any exception during the check, such as get(0) on an empty list, falls
     * into the catch, which stores the body anyway. This method also draws the menu right away.
     */
    boolean getMainMenu() {
        addDeviceLog("Pobieram ", "MainMenu");
        rest.getMainMenu(Constants.AUTHORIZATION, "toookeeen", getSession(this), wybranyWyjazd.getGuid()).enqueue(new Callback<ArrayList<MainMenu>>() {
            @Override
            public void onResponse(Call<ArrayList<MainMenu>> call, Response<ArrayList<MainMenu>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().mainMenuTaskDao().insertAll(response.body());
                            populateComponents(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getMainMenuTask", "Wszystko ok, brak DBINFO");
                        getDatabase().mainMenuTaskDao().insertAll(response.body());
                        populateComponents(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MainMenu>> call, Throwable t) {
                // A failed fetch still shows the list and clears the spinner and wait dialog, so
                // the screen works with whatever is already stored.
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Uses the same session check and fallback as getMainMenu, storing MenuTask rows for the
     * trip's guid without drawing anything.
     */
    boolean getMenuTask() {
        addDeviceLog("Pobieram ", "TaskMenu");
        rest.getMenuTask(Constants.AUTHORIZATION, "toookeeen", getSession(this), wybranyWyjazd.getGuid()).enqueue(new Callback<ArrayList<MenuTask>>() {
            @Override
            public void onResponse(Call<ArrayList<MenuTask>> call, Response<ArrayList<MenuTask>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().menuTaskDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getMenuTask", "Wszystko ok, brak DBINFO");
                        getDatabase().menuTaskDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MenuTask>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Every exit through finish shows the logout toast. This includes the session-marker exits in
     * the fetch callbacks and the fallback in onOptionsItemSelected.
     */
    @Override
    public void finish() {
        showAToast("Wylogowano lub sesja wygasła");
        super.finish();
    }

    /**
     * Cancelling the previous toast first stops repeated calls from queueing their messages one
     * after another.
     */
    public void showAToast(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();

    }

    /**
     * Stores the document kinds, which need no trip guid. It uses the same session check and catch
     * fallback as getMainMenu.
     */
    boolean getRodzajeDokumentow() {
        addDeviceLog("Pobieram ", "TaskMenu");
        rest.getRodzajeDokumentow(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<RodzajDokumentu>>() {
            @Override
            public void onResponse(Call<ArrayList<RodzajDokumentu>> call, Response<ArrayList<RodzajDokumentu>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().rodzajDokumentuDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getRodzajeDokumentow", "Wszystko ok, brak DBINFO");
                        getDatabase().rodzajDokumentuDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<RodzajDokumentu>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Called from onWyjazdLoaded only when the local Multibrand table is empty or its read failed.
     * It handles the reply the same way as the other dictionary fetches.
     */
    boolean getMultibrands() {
        addDeviceLog("Pobieram ", "Multibrands");
        rest.getMultibrands(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<Multibrand>>() {
            @Override
            public void onResponse(Call<ArrayList<Multibrand>> call, Response<ArrayList<Multibrand>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().multibrandDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getMultibrands", "Wszystko ok, brak DBINFO");
                        getDatabase().multibrandDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Multibrand>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Fills powodNiezrealizowaniaDao from the server. onWyjazdLoaded calls it only when that table
     * is empty or could not be read.
     */
    boolean getPowodyNiezrealizowania() {
        addDeviceLog("Pobieram ", "Powody");
        rest.getPowodyNiezrealizowania(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<PowodNiezrealizowania>>() {
            @Override
            public void onResponse(Call<ArrayList<PowodNiezrealizowania>> call, Response<ArrayList<PowodNiezrealizowania>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().powodNiezrealizowaniaDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getPowodyNiezrealizowania", "Wszystko ok, brak DBINFO");
                        getDatabase().powodNiezrealizowaniaDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PowodNiezrealizowania>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                try {
                    hideWaitDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Fills powodReklamacjiDao in the same way, again only when the local table is empty or
     * unreadable.
     */
    boolean getPowodyReklamacji() {
        addDeviceLog("Pobieram ", "Powody Reklamacji");
        rest.getPowodyReklamacji(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<PowodReklamacji>>() {
            @Override
            public void onResponse(Call<ArrayList<PowodReklamacji>> call, Response<ArrayList<PowodReklamacji>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().powodReklamacjiDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getPowodyReklamacji", "Wszystko ok, brak DBINFO");
                        getDatabase().powodReklamacjiDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PowodReklamacji>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                try {
                    hideWaitDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Fills the VAT rate table through rest.getVatTable, with the same session check and catch
     * fallback as the other dictionaries.
     */
    boolean getStawkiVatDict() {
        addDeviceLog("Pobieram ", "Stawki VAT");
        rest.getVatTable(Constants.AUTHORIZATION, "toookeeen", getSession(this)).enqueue(new Callback<ArrayList<StawkaVat>>() {
            @Override
            public void onResponse(Call<ArrayList<StawkaVat>> call, Response<ArrayList<StawkaVat>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().stawkiVatDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getStawkiVatDict", "Wszystko ok, brak DBINFO");
                        getDatabase().stawkiVatDao().insertAll(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StawkaVat>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                try {
                    hideWaitDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Fetches warehouse stock for the trip on every load. After insertAll, each row's IloscBO and
     * IloscMM are written again by Idntowr, so rows already stored locally take the server's
     * quantities whatever the insert does on a conflict.
     */
    boolean getMagazyn(String wyjazdGUID) {
        addDeviceLog("Pobieram ", "Magazyn");
        rest.getMagazyn(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID).enqueue(new Callback<ArrayList<PozycjaMagazynowa>>() {
            @Override
            public void onResponse(Call<ArrayList<PozycjaMagazynowa>> call, Response<ArrayList<PozycjaMagazynowa>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().pozycjeMagazynowaDao().insertAll(response.body());
                            loading.setVisibility(View.GONE);
                            mainMenu.setVisibility(View.VISIBLE);
                            hideWaitDialog();
                            for (PozycjaMagazynowa poz : response.body()) {
                                getDatabase().pozycjeMagazynowaDao().updateIloscBOAndMM(poz.getIdntowr(), poz.getIloscBO(), poz.getIloscMM());
                            }
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getMagazyn", "Wszystko ok, brak DBINFO");
                        getDatabase().pozycjeMagazynowaDao().insertAll(response.body());
                        loading.setVisibility(View.GONE);
                        mainMenu.setVisibility(View.VISIBLE);
                        hideWaitDialog();
                        for (PozycjaMagazynowa poz : response.body()) {
                            getDatabase().pozycjeMagazynowaDao().updateIloscBOAndMM(poz.getIdntowr(), poz.getIloscBO(), poz.getIloscMM());
                        }
                    }
                } else {
                    // A null body is only logged. Closing the wait dialog is left to the other
                    // callbacks.
                    addDeviceLog("Magazyn ", "Brak pozycji magazynowych");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PozycjaMagazynowa>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return false;
    }

    /**
     * Closes the wait dialog. The catch covers waitDialog still being null, for example when
     * onStart's exception path runs before onWyjazdLoaded, as well as any exception thrown by the
     * dialog calls.
     */
    private void hideWaitDialog() {
        try {
            waitDialog.hide();
            waitDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the orders for the trip. Restoring the list, spinner and wait dialog and then
     * calling getZaleglosci sit after the try/catch, so they follow every non-null body. A null
     * body only shows a toast.
     */
    boolean getZamowienia(String wyjazdGUID) {
        addDeviceLog("Pobieram ", "Zamowienia");
        rest.getZamowienia(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID).enqueue(new Callback<ArrayList<Zamowienie>>() {
            @Override
            public void onResponse(Call<ArrayList<Zamowienie>> call, Response<ArrayList<Zamowienie>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().zamowienieDao().insertAll(response.body());
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getZamowienia", "Wszystko ok, brak DBINFO");
                        getDatabase().zamowienieDao().insertAll(response.body());
                    }
                    loading.setVisibility(View.GONE);
                    mainMenu.setVisibility(View.VISIBLE);
                    hideWaitDialog();
                    getZaleglosci();
                } else {
                    Toast.makeText(MainActivity.this, "Brak zamówień", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Zamowienie>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Fetches the order positions for the trip; each stored batch is also logged in full as Gson
     * JSON. Only the try path restores the list and wait dialog, and the catch path leaves that to
     * getZamowienia and getMagazyn.
     */
    boolean getPozycjeZamowienia(String wyjazdGUID) {
        addDeviceLog("Pobieram ", "Pozycje");
        rest.getPozycjeZamowienia(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID).enqueue(new Callback<ArrayList<PozycjaOperacji>>() {
            @Override
            public void onResponse(Call<ArrayList<PozycjaOperacji>> call, Response<ArrayList<PozycjaOperacji>> response) {
                if (response.body() != null) {
                    try {
                        if (!response.body().get(0).getDb_info().contains("nie zalogowany") && !response.body().get(0).getDb_info().contains("sesja niezgodna")) {
                            getDatabase().pozycjeOperacjiDao().insertAll(response.body());
                            addDeviceLog("DODANO POZYCJE AUTO", new Gson().toJson(response.body()));
                            loading.setVisibility(View.GONE);
                            mainMenu.setVisibility(View.VISIBLE);
                            hideWaitDialog();
                        } else {
                            addDeviceLog("BRAK SESJI ", "LUB WYGASŁA, FINISH");
                            MainActivity.this.finish();
                        }
                    } catch (Exception e) {
                        addDeviceLog("getPozycjeZamowienia", "Wszystko ok, brak DBINFO");
                        getDatabase().pozycjeOperacjiDao().insertAll(response.body());
                        addDeviceLog("DODANO POZYCJE AUTO", new Gson().toJson(response.body()));
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Brak pozycji zamówień", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PozycjaOperacji>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
        return true;
    }

    /**
     * Runs only from getZamowienia, after the orders have been handled. There is no session check
     * here: any non-null body is stored, and an exception from the insert becomes a toast rather
     * than propagating.
     */
    void getZaleglosci() {
        rest.getZaleglosciWyjazdu(Constants.AUTHORIZATION, "toookeeen", getSession(this), wybranyWyjazd.getGuid()).enqueue(new Callback<ArrayList<Zaleglosc>>() {
            @Override
            public void onResponse(Call<ArrayList<Zaleglosc>> call, Response<ArrayList<Zaleglosc>> response) {
                if (response.body() != null) {
                    try {
                        getDatabase().zalegloscDao().insertAll(response.body());
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "Błąd przy zapisie zaległości", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    addDeviceLog("Zaleglosci", "Brak zaległości dla wyjazdu");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Zaleglosc>> call, Throwable t) {
                addDeviceLog("Zaleglosci", "Błąd pobierania");
            }
        });
    }

    /**
     * Views, listeners and the whole load are redone on every onStart, so returning from a child
     * screen reloads the trip and fetches orders, positions and stock again. An exception from
     * start() is logged and the wait dialog closed, and super.onStart() runs last.
     */
    @Override
    protected void onStart() {
        initComponents();
        setListeners();
        try {
            addDeviceLog("MAIN ACTIVITY", "RESUME");
            start();
        } catch (Exception ex) {
            addDeviceLog("MAIN ACTIVITY", "Exception");
            hideWaitDialog();
            ex.printStackTrace();
        }
        super.onStart();
    }


}
