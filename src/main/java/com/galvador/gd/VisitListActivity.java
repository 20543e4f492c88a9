/*
 * Shows the orders (customer visits) for one trip and lets the driver act on each one: open an
 * order, attach a customer to a new document, record why a visit was not completed, navigate, text
 * or call, record a voice note, take photos or set multibrand tags. onCreate reads the trip GUID
 * and mode from the intent. getData loads the trip from the local database, and onWyjazdLoaded
 * then calls getZamowienia, which picks the source of rows by mode: local route lists, a server
 * search by GPS or by name, or a freshly created retail order. Each list loaded from the database
 * or the server passes through onZamowieniaLoaded, which sets the shared zamowienia and
 * zamowieniaTemp fields that the adapter and ZamowieniaFilter read. Database reads run through
 * RxJava on io threads, and server calls go through Retrofit's enqueue.
 */
package com.galvador.gd;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import br.com.safety.audio_recorder.AudioListener;
import br.com.safety.audio_recorder.AudioRecordButton;
import br.com.safety.audio_recorder.RecordingItem;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.GasDroid.DokumentBlob;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Multibrand;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowania;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Constants;
import com.galvador.gd.Utils.Database;
import com.galvador.gd.Utils.Dialog;
import com.galvador.gd.Utils.InputDoubleFilterMinMax;
import com.galvador.gd.Utils.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so that getFilter can hand out a single, lazily created ZamowieniaFilter
 * that narrows the rows shown in listVisits.
 */
public class VisitListActivity extends BaseActivity implements Filterable {
    ListView listVisits;
    ProgressBar loading;
    EditText zamowieniaSearch;
    Button btnRefresh;
    /**
     * Rows currently shown. The adapter's getCount and getView read this field directly, so
     * reassigning it in onZamowieniaLoaded or publishResults changes what is drawn after the next
     * notifyDataSetChanged.
     */
    List<Zamowienie> zamowienia = new ArrayList<>();
    /**
     * Last full set loaded by onZamowieniaLoaded, without paragon_printed 2 rows. The filter
     * always searches this set, not the narrowed zamowienia, so an empty key brings every loaded
     * row back.
     */
    List<Zamowienie> zamowieniaTemp = new ArrayList<>();
    /**
     * Trip loaded by onWyjazdLoaded and null until that database read completes. Its licznik_s
     * decides whether a row tap first asks for the odometer reading, and its detal_kontrguid seeds
     * the retail order in getZamowienia.
     */
    Wyjazd wybranyWyjazd;
    /**
     * GUID of a placeholder order, taken from the "opngguid" extra. In newDoc mode it is either
     * moved onto the customer order the driver picks or deleted in onBackPressed.
     */
    String newDocGUID;
    String wyjazdGUID;
    /**
     * Read by getZamowienia, the adapter and the click handlers: "trasa", "trasaDone", "gps",
     * "newDoc", or any other value, which getZamowienia treats as a retail sale. Only the switch
     * changes it after start-up, and only between the two trasa values.
     */
    String mode;
    Database database;
    ZamowieniaFilter zamowieniaFilter;
    ArrayAdapter<Zamowienie> zamowieniaAdapter;

    /**
     * Reassigned each time a menu or submenu dialog is built, so it refers to the list of the most
     * recently opened dialog.
     */
    ArrayAdapter taskAdapter;
    /**
     * Full task list from the last long-press load. showSubMenu uses it to find the children of a
     * nested submenu, because by then it only holds the filtered child list.
     */
    List<MenuTask> allMenuTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_list);
        setTitle("Zamówienia");
        listVisits = findViewById(R.id.listVisits);
        loading = findViewById(R.id.loading);
        zamowieniaSearch = findViewById(R.id.visitSearch);
        // The search box and refresh button start hidden. getZamowienia makes them visible only in
        // gps and newDoc modes.
        zamowieniaSearch.setVisibility(View.GONE);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnRefresh.setVisibility(View.GONE);
        Intent intent = getIntent();
        wyjazdGUID = intent.getStringExtra("wyjazdGUID");
        mode = intent.getStringExtra("mode");
        // In newDoc mode the screen is titled with the document name passed by the caller instead
        // of the default title.
        if (mode.equals("newDoc")) {
            setTitle(intent.getStringExtra("newDocName"));
        }
        newDocGUID = intent.getStringExtra("opngguid");
        getData();

        Switch switchOption = findViewById(R.id.switchOption);
        // Toggling has an effect only in the two route modes. Checked loads completed orders
        // ("trasaDone") and unchecked loads pending ones ("trasa"). In gps, newDoc or retail mode
        // the listener does nothing.
        switchOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mode.equals("trasaDone") || mode.equals("trasa")) {
                if (isChecked) {
                    mode = "trasaDone";
                    getZamowienia();
                    Toast.makeText(context, "Switch is ON", Toast.LENGTH_SHORT).show();
                } else {
                    mode = "trasa";
                    getZamowienia();
                    Toast.makeText(context, "Switch is OFF", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Built over the initial zamowienia list, but getCount and getView below read the activity
        // field each time, so whatever list the field currently holds is what gets drawn.
        zamowieniaAdapter = new ArrayAdapter<Zamowienie>(this, 0, zamowienia) {


            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return zamowienia.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Zamowienie zamowienie = zamowienia.get(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_tv_below, null);
                }
                TextView tv1 = convertView.findViewById(R.id.tvNazwa);
                TextView tv2 = convertView.findViewById(R.id.tvIlosc);
                LinearLayout layout = convertView.findViewById(R.id.llItem);

                tv1.setText(zamowienie.getKontrsymbol() + "\n" + zamowienie.getAdres());
                // gps mode shows the getKolenosc value followed by "m." on the second line; other
                // modes show the goods text there. In both modes the customer's own note is
                // appended only when it is non-empty.
                if (mode.equals("gps")) {
                    tv2.setText(zamowienie.getKolenosc() + "m.\n" + zamowienie.getCheckTelefon() + "\n" + zamowienie.getUwagi() + (!zamowienie.getUwagi_kontrah().isEmpty() ? "\n" + zamowienie.getUwagi_kontrah() : ""));
                } else {
                    tv2.setText(zamowienie.getTowary() + "\n" + zamowienie.getCheckTelefon() + "\n" + zamowienie.getUwagi() + (!zamowienie.getUwagi_kontrah().isEmpty() ? "\n" + zamowienie.getUwagi_kontrah() : ""));
                }
                // On the first bind of a view its default text colors are saved in the tag. A
                // recycled view that was colored for a non-completion reason can then get the
                // original color back when it is reused for an ordinary order.
                if (tv1.getTag() == null) {
                    tv1.setTag(tv1.getTextColors());
                }
                // A non-zero powodNiezrealizowania means a reason for non-completion has been
                // recorded, and the name text is recolored.
                if (zamowienie.getPowodNiezrealizowania() != 0) {
                    tv1.setTextColor(getColor(R.color.ic_launcher_background));
                } else {
                    tv1.setTextColor((ColorStateList) tv1.getTag());
                }
                // A red background marks customers with arrears. It is reset to transparent on
                // every bind, because recycled views keep their previous background.
                if (zamowienie.getZaleglosci() > 0) {
                    tv1.setBackgroundColor(Color.RED);
                } else {
                    tv1.setBackgroundColor(Color.TRANSPARENT);
                }
                // A value of 2 overrides both the arrears color and the text set above, and marks
                // the row as print-only.
                if (zamowienie.getParagon_printed() == 2) {
                    tv1.setBackgroundColor(Color.GREEN);
                    tv1.setText("TYLKO WYDRUK!!!\n" + zamowienie.getKontrsymbol() + "\n" + zamowienie.getAdres());
                }
                return convertView;
            }
        };
        listVisits.setAdapter(zamowieniaAdapter);
        // Long press loads every menu task from the database and shows a dialog with the top-level
        // ones. The listener returns true so the press is consumed and the ordinary click handler
        // does not also run.
        listVisits.setOnItemLongClickListener((adapterView, view, position, l) -> {
            Zamowienie zamowienie = zamowienia.get(position);
            getDatabase().menuTaskDao().getAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(taskList -> {
                        allMenuTasks = taskList;
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                        View dialogView = getLayoutInflater().inflate(R.layout.lv_dialog, null);
                        builderSingle.setView(dialogView);
                        AlertDialog alertListDialog = builderSingle.create();
                        alertListDialog.setCancelable(true);
                        ListView lv = (ListView) dialogView.findViewById(R.id.list);

                        taskAdapter = new ArrayAdapter<MenuTask>(this, 0) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                MenuTask task = getItem(position);
                                if (convertView == null) {
                                    convertView = getLayoutInflater().inflate(R.layout.item_small_one_tv, null);
                                }
                                TextView tv = convertView.findViewById(R.id.tvNazwa);
                                tv.setText(task.getName());
                                return convertView;
                            }
                        };
                        lv.setAdapter(taskAdapter);
                        lv.setOnItemClickListener((parent, v, pos, id) -> {
                            // The row shown at pos, one of the parentID 0 entries
                            MenuTask task = (MenuTask) parent.getItemAtPosition(pos);
                            // An empty paramName runs a direct action chosen by ID in taskSwitch.
                            // "submenu" opens the tasks whose parentID equals this task's ID, so a
                            // task with ID 7 opens every task with parentID 7. Any other paramName
                            // asks for a value in showTaskEditDialog.
                            if(task.getParamName().equals("")) {
                                taskSwitch(task.getID(), zamowienie);
                            } else if(Objects.equals(task.getParamName(), "submenu")) {
                                List<MenuTask> subMenu = taskList.stream().filter(x -> x.getParentID() == task.getID()).collect(Collectors.toList());
                                showSubMenu(subMenu, zamowienie);
                            } else {
                               showTaskEditDialog(task, zamowienie);
                            }
                            alertListDialog.dismiss();
                        });
                        // The adapter was just created, so clear leaves it empty before the
                        // top-level tasks are added. A null list shows the no-menu toast, and an
                        // empty dialog still opens.
                        taskAdapter.clear();
                        if (taskList != null) {
                            // Only entries with parentID 0 appear at the top level; children are
                            // reached through "submenu" tasks.
                            List<MenuTask> parentTasks = taskList.stream().filter(x -> x.getParentID() == 0).collect(Collectors.toList());
                            addDeviceLog("MENU TASK size:",String.valueOf(parentTasks.size()));
                            taskAdapter.addAll(parentTasks);
                            taskAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Brak menu", Toast.LENGTH_SHORT).show();
                        }
                        alertListDialog.show();

                    });
            return true;
        });
        // Tap flow: in completed-route mode it only informs. A paragon_printed value of 2 opens
        // printing. An unblocked order proceeds to the odometer check and then the order or
        // document screen. A blocked order shows the server's reason for the block.
        listVisits.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mode.equals("trasaDone")) {
                Toast.makeText(context, "Zamówienie już zrealizowane", Toast.LENGTH_SHORT).show();
            } else {
                Zamowienie zamowienie = zamowienia.get(i);
                if (zamowienie.getParagon_printed() == 2) {
                    // The print screen receives the GUID of the operation found by the order's
                    // opngguid, plus the current mode and trip.
                    getDatabase().operacjaDao().getOperacja(zamowienie.getOpngguid()).subscribeOn(Schedulers.io()).subscribe(operacja -> {
                        Intent intent1 = new Intent(VisitListActivity.this, PrintActivity.class);
                        intent1.putExtra("operGUID", operacja.getGuid());
                        intent1.putExtra("mode", mode);
                        intent1.putExtra("wyjazdGUID", wyjazdGUID);
                        startActivity(intent1);
                    });

                } else if (zamowienie.getBlokada() == 0) {

                    Toast.makeText(VisitListActivity.this, zamowienie.getKontrsymbol(), Toast.LENGTH_SHORT).show();
                    // Arrears are fetched in the background and stored locally while the driver
                    // goes on; this tap does not wait for them.
                    if (zamowienie.getZaleglosci() > 0) {
                        getZaleglosci(zamowienie.getKontrguid());
                    }
                    // A zero licznik_s means no start-of-trip odometer reading has been stored.
                    // The prompt must succeed first, after which sendStanLicznika continues to the
                    // same destination this branch would reach.
                    if (wybranyWyjazd.getLicznik_s() == 0) {
                        showStanLicznikaAlert(wyjazdGUID, zamowienie);
                    } else {
                        if (mode.equals("newDoc")) {
                            showNewDocForClientDialog(zamowienie);
                        } else {
                            try {
                                // The order is saved locally before OrderActivity opens, because
                                // that screen receives only its GUID.
                                getDatabase().zamowienieDao().insert(zamowienie);
                                Intent intent1 = new Intent(VisitListActivity.this, OrderActivity.class);
                                intent1.putExtra("opngguid", zamowienie.getOpngguid());
                                intent1.putExtra("mode", mode);
                                intent1.putExtra("wyjazdGUID", wyjazdGUID);
                                startActivity(intent1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    Toast.makeText(context, zamowienie.getUzasadnienie_blokady(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        zamowieniaSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The server search starts only from the fourth character: "Kowa" sends a request,
                // "Kow" does not. Every further keystroke sends another request, and each response
                // replaces the rows.
                if (s.toString().length() > 3) {
                    getSearchKontrah(s.toString());
                }
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries the server again for customers near the current GPS position and
                // replaces the rows with the result.
                getGPSKontrah();
            }
        });

    }

    /**
     * Fetches one customer's arrears from the server and stores them through zalegloscDao. A
     * storage error shows a toast, while a null body or a network failure is only logged. The
     * visible list is not reloaded.
     */
    void getZaleglosci(String kontrGUID) {
        Call<ArrayList<Zaleglosc>> call = rest.getZaleglosciKontrahenta(Constants.AUTHORIZATION, "toookeeen", getSession(this), kontrGUID);
        call.enqueue(new Callback<ArrayList<Zaleglosc>>() {
            @Override
            public void onResponse(Call<ArrayList<Zaleglosc>> call, Response<ArrayList<Zaleglosc>> response) {
                if (response.body() != null) {
                    try {
                        getDatabase().zalegloscDao().insertAll(response.body());
                    } catch (Exception ex) {
                        Toast.makeText(VisitListActivity.this, "Błąd przy zapisie zaległości", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    addDeviceLog("Zaleglosci", "Brak zaległości dla wybranego kontrahenta");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Zaleglosc>> call, Throwable t) {
                addDeviceLog("Zaleglosci", "Błąd pobierania");
            }
        });
    }


    /**
     * Loads the placeholder order by newDocGUID, then its document kind by rodzaj and podrodzaj,
     * and asks the driver to confirm attaching the tapped customer. Both reads run on io threads
     * without observing on the main thread, so the dialog is posted through runOnUiThread.
     */
    void showNewDocForClientDialog(Zamowienie zamowienie) {
        getDatabase().zamowienieDao().getZamowienie(newDocGUID)
                .subscribeOn(Schedulers.io())
                .subscribe(newDoc -> {
                    getDatabase().rodzajDokumentuDao().getRodzaj(newDoc.getRodzaj(), newDoc.getPodrodzaj())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(r -> {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Dialog messageU = new Dialog(
                                                VisitListActivity.this, false,
                                                "Uwaga!",
                                                String.format("Czy chcesz przypisać %s do dokumentu %s ?",
                                                        zamowienie.getNazwa(),
                                                        r.getOpis()),
                                                "Nie!", (dialog, which) -> {
                                            dialog.dismiss();
                                        }, "Tak!", (dialog, which) -> {
                                            // On confirmation the placeholder row is deleted and
                                            // its GUID is reused on the chosen customer's order,
                                            // together with the document kind. Later screens
                                            // therefore find the document under the same
                                            // newDocGUID.
                                            getDatabase().zamowienieDao().deleteZamowienie(newDocGUID);
                                            zamowienie.setRodzaj(r.getRodzaj());
                                            zamowienie.setPodrodzaj(r.getPodrodzaj());
                                            zamowienie.setOpngguid(newDocGUID);
                                            getDatabase().zamowienieDao().insert(zamowienie);
                                            // param2 is split on ";" and whole entries are
                                            // compared. "X;BEZTOW" sends the driver straight to
                                            // the summary screen, while "BEZTOWAR" alone would not
                                            // match and would open the goods screen.
                                            if (Arrays.stream(r.getParam2().split(";")).collect(Collectors.toList()).contains("BEZTOW")) {
                                                Intent intent1 = new Intent(VisitListActivity.this, OrderSummaryActivity.class);
                                                intent1.putExtra("opngguid", zamowienie.getOpngguid());
                                                intent1.putExtra("mode", "newDoc");
                                                intent1.putExtra("wyjazdGUID", wyjazdGUID);
                                                intent1.putExtra("newDocName", r.getNazwa());
                                                startActivity(intent1);
                                            } else {
                                                Intent intent1 = new Intent(VisitListActivity.this, OrderActivity.class);
                                                intent1.putExtra("opngguid", zamowienie.getOpngguid());
                                                intent1.putExtra("mode", mode);
                                                intent1.putExtra("wyjazdGUID", wyjazdGUID);
                                                intent1.putExtra("newDocName", r.getNazwa());
                                                startActivity(intent1);
                                            }

                                        });
                                        messageU.showDialog();
                                    }
                                });

                            });
                });
    }

    /**
     * Shows one level of submenu entries in the same dialog layout as the top-level menu. Picking
     * an entry dispatches the same three ways as the top-level menu, and a nested "submenu"
     * recurses using allMenuTasks.
     */
    void showSubMenu(List<MenuTask> subMenus, Zamowienie zamowienie) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.lv_dialog, null);
        builderSingle.setView(dialogView);
        AlertDialog alertListDialog = builderSingle.create();
        alertListDialog.setCancelable(true);
        ListView lv = (ListView) dialogView.findViewById(R.id.list);

        taskAdapter = new ArrayAdapter<MenuTask>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuTask task = getItem(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small_one_tv, null);
                }
                TextView tv = convertView.findViewById(R.id.tvNazwa);
                tv.setText(task.getName());
                return convertView;
            }
        };
        lv.setAdapter(taskAdapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before dispatching, so a nested submenu or edit dialog opens
            // alone.
            alertListDialog.dismiss();
            // The position maps directly into subMenus, because the adapter below is filled from
            // that same list in the same order.
            MenuTask task = subMenus.get(position);
            if(task.getParamName().equals("")) {
                taskSwitch(task.getID(), zamowienie);
            } else if(Objects.equals(task.getParamName(), "submenu")) {
                List<MenuTask> subMenu = allMenuTasks.stream().filter(x -> x.getParentID() == task.getID()).collect(Collectors.toList());
                showSubMenu(subMenu, zamowienie);
            } else {
                showTaskEditDialog(task, zamowienie);
            }
        });
        taskAdapter.clear();
        // A null list leaves the dialog empty, but it is still shown.
        if (subMenus != null) {
            taskAdapter.addAll(subMenus);
        }
        taskAdapter.notifyDataSetChanged();
        alertListDialog.show();
    }

    /**
     * Runs the direct action for a menu task ID: 1 records a non-completion reason, 2 navigates, 3
     * opens an SMS, 4 opens the dialer, 5 records a voice note, 21 opens photos and 22 sets
     * multibrand tags. Any other ID does nothing.
     */
    void taskSwitch(int task, Zamowienie zamowienie) {
        switch (task) {
            case 1: {
                ustawPowodNiezrealizowania(zamowienie);
                break;
            }
            case 2: {
                String adres = "https://www.google.com/maps/dir/?api=1&destination="
                        + zamowienie.getLatitude() + "," + zamowienie.getLongitude() +
                        "&travelmode=driving";
                // If either coordinate is "0" or empty, the destination becomes the address text
                // instead. A latitude of "52.2" with a longitude of "0" therefore navigates by
                // address.
                if (zamowienie.getLatitude().equals("0") || zamowienie.getLongitude().equals("0") || zamowienie.getLatitude().equals("") || zamowienie.getLongitude().equals("")) {
                    adres = "https://www.google.com/maps/dir/?api=1&destination="
                            + zamowienie.getAdres() +
                            "&travelmode=driving";
                }
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adres));
                // The intent names the maps app's activity explicitly instead of letting the
                // system choose a handler for the URL.
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(mapIntent);
                break;
            }
            case 3: {
                if (zamowienie.getTelefon() != null && zamowienie.getTelefon().length() > 0) {
                    // The number is formatted and prefixed. The leading space of the prefix string
                    // is removed by trim, leaving "smsto:" plus the number. A failure to start the
                    // messaging app is only logged.
                    String telefonformat = PhoneNumberUtils.formatNumber(zamowienie.getTelefon());
                    // The body extra pre-fills the message text; the driver still has to send it.
                    String nrTelefonu = " smsto:" + telefonformat;
                    nrTelefonu = nrTelefonu.trim();
                    Uri uri = Uri.parse(nrTelefonu);
                    Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    smsSIntent.putExtra("sms_body", "TU ja twój kierowca...");
                    try {
                        startActivity(smsSIntent);
                    } catch (Exception ex) {
                        addDeviceLog("GasDroid", "Błąd SMS" + ex.getLocalizedMessage().toString());
                    }
                }
                break;
            }
            case 4: {
                // ACTION_DIAL only shows the number in the dialer without placing the call.
                // Nothing happens when the phone field is null or empty.
                if (zamowienie.getTelefon() != null && zamowienie.getTelefon().length() > 0) {
                    String telefonformat = PhoneNumberUtils.formatNumber(zamowienie.getTelefon());
                    String nrTelefonu = " tel:" + telefonformat;
                    nrTelefonu = nrTelefonu.trim();
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(nrTelefonu));
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException e) {
                        addDeviceLog("GasDroid", "Błąd dzwonienia" + e.toString());
                    }
                }
                break;
            }
            case 5: {
                Toast.makeText(context, "Nagranie", Toast.LENGTH_SHORT).show();
                // Permissions are requested each time this action runs. The recording dialog opens
                // straight away, without waiting for the permission result.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                        new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.audio_record_alert, null);
                builderSingle.setView(dialogView);
                builderSingle.setCancelable(true);
                builderSingle.setMessage("Notatka głosowa dla" + zamowienie.getNazwa());
                builderSingle.setNeutralButton("Anuluj", (dialogInterface, i1) -> {
                    dialogInterface.dismiss();
                });
                AlertDialog alertDialog = builderSingle.create();
                AudioRecordButton btnRecordAudio = (AudioRecordButton) dialogView.findViewById(R.id.btnRecordAudio);

                // When recording stops, the whole file is read into memory and Base64 encoded. The
                // text is then passed to the naming dialog along with this dialog, so that both
                // close after sending.
                btnRecordAudio.setOnAudioListener(new AudioListener() {
                    @Override
                    public void onStop(RecordingItem recordingItem) {
                        try {
                            String value = Base64.encodeToString(FileUtils.readFileToByteArray(new File(recordingItem.getFilePath())), Base64.DEFAULT);
                            showNazwaAlert(zamowienie, value, alertDialog);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Błąd odczytu nagrania", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getBaseContext(), "Anulowano nagranie", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception exception) {
                        addDeviceLog("MainActivity", "Wystąpił błąd podczas nagrywania: " + exception.getMessage());
                    }
                });
                alertDialog.show();
                break;
            }
            case 21: {
                // The photo screen gets the order, trip and customer identifiers it needs to
                // attach photos.
                Intent photoIntent = new Intent(this, PhotoActivity.class);
                photoIntent.putExtra("opngguid", zamowienie.getOpngguid());
                photoIntent.putExtra("wyjazdGUID", wyjazdGUID);
                photoIntent.putExtra("kontrGUID", zamowienie.getKontrguid());
                photoIntent.putExtra("kontrSymbol", zamowienie.getKontrsymbol());
                startActivity(photoIntent);
                break;
            }
            case 22: {
                getMultibrands(zamowienie);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Builds a dialog that asks for one value for a menu task. The input type and range come from
     * the task's param fields. The title shows the maximum when it is non-zero. The Save handler
     * turns the text into a typed "param" property plus the task name under "task".
     */
    void showTaskEditDialog(MenuTask task, Zamowienie zamowienie) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.edit_task_alert, null);
        builderSingle.setView(dialogView);
        EditText editTask = dialogView.findViewById(R.id.editTask);
        builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());

        // For int and double types the text is converted to a number before it is stored. String
        // and unknown types keep the raw text.
        builderSingle.setPositiveButton("Zapisz", (dialogInterface, i) -> {
            JsonObject json = new JsonObject();
            switch (task.getParamType()) {
                case "int":
                    // For int and double, empty input is always blocked because it cannot be
                    // parsed.
                    if (editTask.getText().toString().isEmpty()) {
                        Toast.makeText(context, "Podaj wymagane dane!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    json.addProperty("param", Integer.valueOf(editTask.getText().toString()));
                    break;

                case "string":
                    json.addProperty("param", editTask.getText().toString());
                    break;
                case "double":
                    if (editTask.getText().toString().isEmpty()) {
                        Toast.makeText(context, "Podaj wymagane dane!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    json.addProperty("param", Double.valueOf(editTask.getText().toString()));

                    break;
                default:
                    json.addProperty("param", editTask.getText().toString());
                    break;
            }
            json.addProperty("task", task.getName());
        });
        editTask.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A null or empty paramType leaves the field with its default input type and no range
        // filter.
        if (task.getParamType() != null && !task.getParamType().isEmpty()) {
            switch (task.getParamType()) {
                case "int":
                    editTask.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // For both int and double, param_min and param_max are passed through
                    // Integer.valueOf to the range filter.
                    editTask.setFilters(new InputFilter[]{new InputDoubleFilterMinMax(Integer.valueOf(task.getParam_min()), Integer.valueOf(task.getParam_max()))});
                    break;
                case "string":
                    editTask.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "double":
                    // The double type uses the phone keypad input class rather than a decimal
                    // number class.
                    editTask.setInputType(InputType.TYPE_CLASS_PHONE);
                    editTask.setFilters(new InputFilter[]{new InputDoubleFilterMinMax(Integer.valueOf(task.getParam_min()), Integer.valueOf(task.getParam_max()))});
                    break;
                default:
                    break;
            }
        }
        AlertDialog alertDialog = builderSingle.create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(task.getLabel());
        addDeviceLog("TASK PARAM MAX", String.valueOf(task.getParam_max()));
        // With label "Ilość" and param_max 20 the title becomes "Ilość (max.20)". With 0 the plain
        // label set above stays.
        if (task.getParam_max() != 0) {
            alertDialog.setTitle(task.getLabel() + " (max." + task.getParam_max() + ")");
        }
        // The soft keyboard is shown as soon as the dialog opens, so the driver can type
        // immediately.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        alertDialog.show();
    }


    /**
     * Loads every multibrand entry from the database and shows the choice dialog on the main
     * thread.
     */
    void getMultibrands(Zamowienie zamowienie) {
        getDatabase().multibrandDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((multibrandList -> {
                    showBrandChooseDialog(zamowienie, multibrandList);
                }));

    }

    /**
     * Lists the brand symbols as checkboxes and, on "Dodaj", joins the checked ones and posts them
     * through sendMultibrand. Checkbox positions line up with multibrandList because both arrays
     * are built from it in order.
     */
    void showBrandChooseDialog(Zamowienie zamowienie, List<Multibrand> multibrandList) {
        addDeviceLog("LOADED", "Pozycje LOADED");
        ArrayList<String> multiBrandsToChooseFrom = new ArrayList<>();
        for (Multibrand multibrand : multibrandList) {
            multiBrandsToChooseFrom.add(multibrand.getSymbol());
        }
        String[] simpleArray = new String[multiBrandsToChooseFrom.size()];
        multiBrandsToChooseFrom.toArray(simpleArray);
        android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setCancelable(true);

        // Mirrors the checkbox states, all false at first. It is an array so the lambdas can write
        // to it while it stays effectively final.
        boolean[] choiceListBoolean = new boolean[multiBrandsToChooseFrom.size()];
        StringBuilder selectedBrands = new StringBuilder();
        optionsDialog.setMultiChoiceItems(simpleArray, choiceListBoolean, (dialogInterface, i, b) -> {
            choiceListBoolean[i] = b;
        }).setPositiveButton("Dodaj", (dialogInterface, i) -> {
            boolean anyChecked = IntStream.range(0, choiceListBoolean.length).anyMatch(val -> choiceListBoolean[val]);

            // Checked symbols are joined with a trailing separator each. Checking "A" and "C" out
            // of "A", "B", "C" gives "A;C;".
            for (int j = 0; j < choiceListBoolean.length; j++) {
                if (choiceListBoolean[j]) {
                    selectedBrands.append(simpleArray[j]).append(";");
                }
            }
            if (anyChecked) {
                sendMultibrand(zamowienie, selectedBrands.toString());
                Toast.makeText(context, selectedBrands, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Nie wybrano żadnej pozycji!", Toast.LENGTH_SHORT).show();
            }
        });
        // Hides the spinner shown by the caller before the dialog appears.
        loading.setVisibility(View.GONE);
        optionsDialog.show();
    }

    /**
     * Posts the customer GUID, the joined brand string and the current position. Success is shown
     * only when the first element's db_status is "OK". The spinner is hidden after any response or
     * failure.
     */
    void sendMultibrand(Zamowienie zamowienie, String multibrands) {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog("Wysylam ", "Multibrand");
        Call<ArrayList<APIResponse>> call = rest.postMultibrand(Constants.AUTHORIZATION, "toookeeen", getSession(this), zamowienie.getKontrguid(), multibrands, getGpsPos().getLat(), getGpsPos().getLon());
        call.enqueue(new Callback<ArrayList<APIResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                if (response.body() != null) {
                    if (Objects.equals(response.body().get(0).getDb_status(), "OK")) {
                        Toast.makeText(context, "Pomyślnie ustawiono multibrand: " + multibrands, Toast.LENGTH_SHORT).show();
                    }
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for a name and a description for a recorded voice note, then sends it with sendBlob and
     * closes both this dialog and the recorder dialog passed in.
     */
    void showNazwaAlert(Zamowienie zam, String result, AlertDialog prevAlertDialog) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.edit_new_dokument_alert, null);
        builderSingle.setView(dialogView);
        // The day is captured once when the dialog opens and is formatted as year-month-day for
        // the file name.
        final String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        EditText editNotatka = dialogView.findViewById(R.id.editNotatka);
        EditText editOpis = dialogView.findViewById(R.id.editOpis);
        editNotatka.setSelectAllOnFocus(true);
        editNotatka.setHint("Nazwa");
        editOpis.setHint("Opis");
        builderSingle.setCancelable(true);
        builderSingle.setMessage("Dodaj nazwę i opis dla pliku");
        builderSingle.setNeutralButton("Cofnij", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        builderSingle.setPositiveButton("Wyślij", (dialog, which) -> {
            // The file name is the customer symbol, the day and the typed name joined with
            // underscores, with all whitespace removed. A symbol "K 1" and the name "nota glos"
            // give "K1_" plus the day plus "_notaglos".
            sendBlob(new DokumentBlob(zam.getKontrguid(), "", (zam.getKontrsymbol() + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(), editOpis.getText().toString(), result, 31));
            dialog.dismiss();
            prevAlertDialog.dismiss();

        });

        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
        // Buttons exist only after show(). Setting the Button's own listener replaces the dialog's
        // default click handling, so this handler does the sending and the closing of both
        // dialogs.
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(v -> {
            sendBlob(new DokumentBlob(zam.getKontrguid(), "", (zam.getKontrsymbol() + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(), editOpis.getText().toString(), result, 31));
            alertDialog.dismiss();
            prevAlertDialog.dismiss();

        });
        // Done on the description field submits the same document as the send button.
        editOpis.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendBlob(new DokumentBlob(zam.getKontrguid(), "", (zam.getKontrsymbol() + "_" + date + "_" + editNotatka.getText()).replaceAll("\\s+", "").trim(), editOpis.getText().toString(), result, 31));
                handled = true;
                // Pressing Done on the description sends the note and closes both dialogs.
                alertDialog.dismiss();
                prevAlertDialog.dismiss();
            }
            return handled;
        });
    }

    /**
     * Posts a document blob with the current position. Any response only hides the spinner, while
     * a failure also tells the driver that the recording was not sent.
     */
    void sendBlob(DokumentBlob doc) {
        Call<ArrayList<APIResponse>> call = rest.postBLOB(Constants.AUTHORIZATION, "toookeeen", getSession(this), getGpsPos().getLat(), getGpsPos().getLon(), doc);
        call.enqueue(new Callback<ArrayList<APIResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(context, "Nie udało się wysłać nagrania", Toast.LENGTH_LONG).show();
            }
        });
    }

    private static void readFileToBytes(String filename) throws IOException {
        File file = new File(filename);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream fis = null;

        try {
            //convert file into array of bytes
            fis = new FileInputStream(file);
            fis.read(bytes);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Overrides the base location hook with a log only. Requests on this screen read the position
     * through getGpsPos at the time they are sent.
     */
    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "VISITS DONT DO ANYTHING");

    }

    /**
     * Overrides the base hook so this screen registers no network receiver and only logs.
     */
    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "MAIN DONT DO ANYTHING");
    }

    /**
     * Shows the spinner and loads the selected trip. The result arrives on the main thread in
     * onWyjazdLoaded.
     */
    void getData() {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog("LOADED","WYJAZD LOOK");
        getDatabase().wyjazdDao().getWyjazd(wyjazdGUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWyjazdLoaded);
    }

    /**
     * The trip must be stored before getZamowienia runs, because the retail branch reads
     * detal_kontrguid from it and row taps later read licznik_s.
     */
    void onWyjazdLoaded(Wyjazd wyjazd) {
        addDeviceLog("LOADED", "WYJAZD LOADED");
        wybranyWyjazd = wyjazd;
        getZamowienia();
    }

    /**
     * Asks for the odometer reading for the trip's registration number. The send button's listener
     * is replaced after show(), so invalid input keeps the dialog open and sendStanLicznika
     * decides when it closes.
     */
    void showStanLicznikaAlert(String wyjazdGUID, Zamowienie zamowienie) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.licznik_alert, null);
        builderSingle.setView(dialogView);
        EditText editIlosc = dialogView.findViewById(R.id.editIlosc);
        editIlosc.setSelectAllOnFocus(true);
        builderSingle.setCancelable(true);
        builderSingle.setMessage("Podaj stan licznika dla " + wybranyWyjazd.getNrrej());
        builderSingle.setNeutralButton("Cofnij", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builderSingle.setPositiveButton("Wyślij", (dialog, which) -> {

        });

        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(v -> sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, zamowienie));
        editIlosc.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendStanLicznika(editIlosc.getText().toString(), wyjazdGUID, alertDialog, zamowienie);
                handled = true;
            }
            return handled;
        });
    }

    void sendStanLicznika(String editText, String wyjazdGUID, AlertDialog alertDialog, Zamowienie zamowienie) {
        try {
            // A decimal comma is accepted and the value is rounded up before sending: "1234,2"
            // becomes 1234.2 and then 1235. Text that does not parse ends in the
            // NumberFormatException toast.
            editText = editText.replace(",", ".");
            double licznik = Double.parseDouble(editText);

            int licznikInt = (int)Math.ceil(licznik);
            // Zero or negative readings are not sent to the server, and the dialog stays open.
            if(licznik > 0){
                // The dialog is hidden rather than dismissed, so it can be shown again if the
                // request fails.
                alertDialog.hide();
                addDeviceLog("WERSJA APLIKACJI: ","2.77");
                Call<ArrayList<APIResponse>> call = rest.getStart(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID, licznikInt, getGpsPos().getLat(), getGpsPos().getLon());
                call.enqueue(new Callback<ArrayList<APIResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                        if (response.body() != null) {
                            // The counter is stored locally once the server has it. A non-zero
                            // licznik_s is what lets later row taps skip this prompt.
                            wybranyWyjazd.setLicznik_s(licznikInt);
                            getDatabase().wyjazdDao().update(wybranyWyjazd);

                            Toast.makeText(VisitListActivity.this, response.body().get(0).getDb_status(), Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                            // After a successful save, the flow continues to the same destination
                            // the original row tap was heading for.
                            if (mode.equals("newDoc")) {
                                showNewDocForClientDialog(zamowienie);
                            } else {
                                getDatabase().zamowienieDao().insert(zamowienie);
                                Intent intent1 = new Intent(VisitListActivity.this, OrderActivity.class);
                                intent1.putExtra("opngguid", zamowienie.getOpngguid());
                                intent1.putExtra("mode", mode);
                                intent1.putExtra("wyjazdGUID", wyjazdGUID);
                                startActivity(intent1);
                            }

                        } else {
                            // A null body brings the hidden dialog back so the driver can try
                            // again.
                            alertDialog.show();
                            Toast.makeText(VisitListActivity.this, "Błąd przy zapisie stanu licznika", Toast.LENGTH_SHORT).show();
                        }
                        loading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                        // A network failure also brings the dialog back, but without a message.
                        alertDialog.show();
                        loading.setVisibility(View.GONE);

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
     * Loads the reasons for non-completion from the database and shows them as a single-choice
     * list. On "Wybierz" the reason is saved on the order locally and, when online, also sent to
     * the server.
     */
    void ustawPowodNiezrealizowania(Zamowienie zamowienie) {
        addDeviceLog("LOADED", "Powody LOADING");
        loading.setVisibility(View.VISIBLE);
        getDatabase().powodNiezrealizowaniaDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(powody -> {
                    addDeviceLog("LOADED", "Powody LOADED");
                    ArrayList<String> options = new ArrayList<>();
                    for (PowodNiezrealizowania powod : powody) {
                        options.add(powod.getParamExtra());
                    }
                    String[] simpleArray = new String[options.size()];
                    options.toArray(simpleArray);
                    android.app.AlertDialog.Builder optionsDialog = new android.app.AlertDialog.Builder(
                            new ContextThemeWrapper(this, R.style.CustomDialogTheme));
                    optionsDialog.setCancelable(true);
                    // The lambdas need a mutable holder for the chosen index. A value of -1 means
                    // no row has been picked yet.
                    AtomicInteger selected = new AtomicInteger(-1);
                    optionsDialog.setSingleChoiceItems(simpleArray, -1, (dialogInterface, i) -> {

                        selected.set(i);

                    }).setPositiveButton("Wybierz", (dialogInterface, i) -> {
                        // nothing chosen yet
                        if (selected.get() < 0) {
                            // The builder's button still closes the dialog after this return, so
                            // nothing is saved.
                            return;
                        }
                        Toast.makeText(context, powody.get(selected.get()).getParamExtra(), Toast.LENGTH_SHORT).show();
                        // Flag 1 marks the reason as stored locally only, and status 8 is set
                        // together with the reason's value parsed from text. The list is reloaded
                        // so the row shows its new color.
                        zamowienie.setUstawianoStatusNiezrealizowania(1);
                        zamowienie.setPowodNiezrealizowania(Integer.parseInt(powody.get(selected.get()).getValue()));
                        zamowienie.setStatus(8);
                        getDatabase().zamowienieDao().update(zamowienie);
                        getZamowienia();
                        // Offline, the flag stays at 1 and the reason is not sent from here.
                        if (isOnline.isOnline()) {
                            sendPowodNiezrealizowania(zamowienie, Integer.parseInt(powody.get(selected.get()).getValue()));
                        }
                        dialogInterface.dismiss();
                    });
                    loading.setVisibility(View.GONE);
                    optionsDialog.show();
                });
    }

    /**
     * Posts the reason code for the customer on this trip with the current position. Only a first
     * db_status of "OK" moves the order's flag to 2 and reloads the list. Other responses and
     * failures only hide the spinner.
     */
    void sendPowodNiezrealizowania(Zamowienie zamowienie, int powod) {
        loading.setVisibility(View.VISIBLE);
        addDeviceLog("Wysylam ", "Powod Niezrealizowania");
        Call<ArrayList<APIResponse>> call = rest.postPowodNiezrealizowania(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID, zamowienie.getKontrguid(), powod, getGpsPos().getLat(), getGpsPos().getLon());
        call.enqueue(new Callback<ArrayList<APIResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<APIResponse>> call, Response<ArrayList<APIResponse>> response) {
                if (response.body() != null) {
                    if (Objects.equals(response.body().get(0).getDb_status(), "OK")) {
                        zamowienie.setUstawianoStatusNiezrealizowania(2);
                        getDatabase().zamowienieDao().update(zamowienie);
                        getZamowienia();
                    }
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<APIResponse>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow goes through onBackPressed, so the newDoc placeholder cleanup
            // runs on this path too.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * In newDoc mode, leaving deletes the placeholder order, so a document that was never assigned
     * to a customer is not kept. The keyboard is hidden before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (mode.equals("newDoc")) {
            getDatabase().zamowienieDao().deleteZamowienie(newDocGUID);
        }
        Tools.hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Picks the row source for the current mode. The route modes read the pending or completed
     * orders from the local database. gps and newDoc reveal search and refresh and ask the server
     * for nearby customers. Any other mode creates a retail order and opens it at once instead of
     * listing rows.
     */
    public void getZamowienia() {
        loading.setVisibility(View.VISIBLE);
        switch (mode) {
            case "trasa":
                getDatabase().zamowienieDao().getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onZamowieniaLoaded);
                break;
            case "trasaDone":
                getDatabase().zamowienieDao().getAllDone()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onZamowieniaLoaded);
                break;
            case "gps":
            case "newDoc":
                zamowieniaSearch.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.VISIBLE);
                getGPSKontrah();
                break;
            default:
                // The retail order gets the GUID "GD" followed by the 32 hex digits of a random
                // UUID with its dashes removed, today's date as year-month-day, and the trip's
                // retail customer GUID. It is inserted before OrderActivity opens with that GUID.
                Zamowienie detal = new Zamowienie("GD" + UUID.randomUUID().toString().replace("-", ""),0, "Detal", "Detal", "Sprzedaż detaliczna",wybranyWyjazd.getDetal_kontrguid(), "Detal", "Sprzedaż detaliczna", 0, 0, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), 0);
                getDatabase().zamowienieDao().insert(detal);
                Intent intent1 = new Intent(VisitListActivity.this, OrderActivity.class);
                intent1.putExtra("opngguid", detal.getOpngguid());
                intent1.putExtra("mode", mode);
                intent1.putExtra("wyjazdGUID", wyjazdGUID);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Searches the server for customers matching the text on this trip near the current position.
     * A non-empty result replaces the rows, while an empty or null body shows the no-match toast.
     */
    void getSearchKontrah(String search) {
        loading.setVisibility(View.VISIBLE);
        Call<ArrayList<Zamowienie>> call = rest.getSearch(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID, search, getGpsPos().getLat(), getGpsPos().getLon());
        call.enqueue(new Callback<ArrayList<Zamowienie>>() {
            @Override
            public void onResponse(Call<ArrayList<Zamowienie>> call, Response<ArrayList<Zamowienie>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    onZamowieniaLoaded(response.body());
                } else {
                    Toast.makeText(VisitListActivity.this, "Brak kontrahentów o takiej nazwie", Toast.LENGTH_SHORT).show();
                }

                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Zamowienie>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server for customers near the current position. A non-null body replaces the rows
     * even when it is empty. The spinner is hidden after any response or failure.
     */
    void getGPSKontrah() {
        loading.setVisibility(View.VISIBLE);
        Call<ArrayList<Zamowienie>> call = rest.getSearchGPS(Constants.AUTHORIZATION, "toookeeen", getSession(this), wyjazdGUID, getGpsPos().getLat(), getGpsPos().getLon());
        call.enqueue(new Callback<ArrayList<Zamowienie>>() {
            @Override
            public void onResponse(Call<ArrayList<Zamowienie>> call, Response<ArrayList<Zamowienie>> response) {
                addDeviceLog("ZAMOWIENIA GPS","POBRANO");
                if (response.body() != null) {
                    BaseActivity.addDeviceLog("ZAMOWIENIA GPS","NOT NULL");
                    onZamowieniaLoaded(response.body());
                }
                if (response.body() != null && response.body().size() == 0) {
                    // An empty result with latitude 0 is read as no GPS fix yet, so the driver is
                    // told to retry instead of being told there is nobody nearby.
                    if (getGpsPos().getLat() == 0) {
                        Toast.makeText(VisitListActivity.this, "Pobieram sygnał GPS... Spróbuj ponownie za chwilę", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VisitListActivity.this, "Brak kontrahentów w pobliżu", Toast.LENGTH_SHORT).show();
                    }
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Zamowienie>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    void onZamowieniaLoaded(List<Zamowienie> zamowienia) {
        addDeviceLog("LOADED", "ZAMOWIENIA LOADED");
        // Both fields are set to the same new list without paragon_printed 2 rows. Five loaded
        // orders, two of them with value 2, leave three rows to show and to filter.
        zamowieniaTemp = this.zamowienia = zamowienia.stream().filter(x -> x.getParagon_printed() != 2).collect(Collectors.toList());
        loading.setVisibility(View.GONE);
        // The rows are also added to the adapter's own storage, while drawing and counting go
        // through the field set above.
        zamowieniaAdapter.addAll(this.zamowienia);
        zamowieniaAdapter.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so every caller shares one filter
        // instance.
        if (zamowieniaFilter == null) {
            zamowieniaFilter = new ZamowieniaFilter();
        }
        return zamowieniaFilter;
    }

    /**
     * Narrows zamowieniaTemp by a key and publishes the result by reassigning zamowienia, so the
     * adapter then draws the narrowed list.
     */
    private class ZamowieniaFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence klucz) {
            FilterResults filterResults = new FilterResults();
            BaseActivity.addDeviceLog("Log - zawiera: " + klucz, "");
            // A row matches when its name, address, symbol or NIP, lower-cased with all whitespace
            // removed, contains the lower-cased, trimmed key. The tests run in that order and a
            // row is added once at its first match. "Kowal" matches the name "Jan Kowalski", but
            // "jan kow" does not, because the inner space stays in the key and not in the field.
            if (klucz != null && klucz.length() > 0) {
                ArrayList<Zamowienie> tempList = new ArrayList<>();

                for (Zamowienie zamowienie : zamowieniaTemp) {
                    if (zamowienie.getNazwa().toLowerCase().trim().replaceAll("\\s+", "").contains(klucz.toString().toLowerCase().trim())) {
                        BaseActivity.addDeviceLog("Log - zawiera: " + klucz, String.valueOf(zamowienie.getNazwa()));
                        tempList.add(zamowienie);
                    } else if (zamowienie.getAdres().toLowerCase().trim().replaceAll("\\s+", "").contains(klucz.toString().toLowerCase().trim())) {
                        BaseActivity.addDeviceLog("Log - zawiera: " + klucz, String.valueOf(zamowienie.getAdres()));
                        tempList.add(zamowienie);
                    } else if (zamowienie.getKontrsymbol().toLowerCase().trim().replaceAll("\\s+", "").contains(klucz.toString().toLowerCase().trim())) {
                        BaseActivity.addDeviceLog("Log - zawiera: " + klucz, String.valueOf(zamowienie.getKontrsymbol()));
                        tempList.add(zamowienie);
                    } else if (zamowienie.getNip().toLowerCase().trim().replaceAll("\\s+", "").contains(klucz.toString().toLowerCase().trim())) {
                        BaseActivity.addDeviceLog("Log - zawiera: " + klucz, String.valueOf(zamowienie.getNip()));
                        tempList.add(zamowienie);
                    }
                }
                BaseActivity.addDeviceLog("TemplistSize: if", String.valueOf(tempList.size()));
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = zamowieniaTemp.size();
                filterResults.values = zamowieniaTemp;
                BaseActivity.addDeviceLog("TemplistSize: else", String.valueOf(filterResults.count));
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The published list becomes the shown rows, and the adapter redraws from it.
            zamowienia = (ArrayList) filterResults.values;
            zamowieniaAdapter.notifyDataSetChanged();
        }
    }
}
