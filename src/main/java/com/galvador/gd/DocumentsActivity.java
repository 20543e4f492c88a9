/*
 * Shows a list of documents from the REST service and lets the user switch between the current
 * list and the last-documents list with one button. The lastShow flag picks which list loads and
 * tells each reply whether it may still fill the screen. Every list is shown through a freshly
 * built documentArrayAdapter. Tapping a row asks the server to open that document for editing,
 * then stores it as the selected document and starts the next screen. A long press on the current
 * list offers save, cancel or delete. Every request body carries db and port from BaseActivity,
 * and each call passes the session value.
 */
package com.galvador.gd;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.Document;
import com.galvador.gd.Data.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for the rest client, the getDB/getPort/getSession helpers and
 * addDeviceLog.
 */
public class DocumentsActivity extends BaseActivity {
    private final static String TAG = DocumentsActivity.class.getSimpleName();

    ListView listDocuments;
    Button btnDocs;
    ProgressBar loading;

    /**
     * Stays null until the first list reply with a body arrives, and is replaced on every later
     * load; row clicks read their Document from whichever adapter is current.
     */
    ArrayAdapter<Document> documentArrayAdapter;

    /**
     * True while the last-documents list is selected; the toggle flips it, and both list callbacks
     * check it so that only the reply for the selected list is applied.
     */
    boolean lastShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        setTitle("Lista dokumentów");

        initComponents();
        initListeners();
    }

    @Override
    protected void onResume() {
        // The list is reloaded on every resume, including the first one after onCreate, so
        // returning from AddingProduct or ProdOrderActivity shows fresh data for whichever list the
        // toggle selects.
        if (lastShow)
            getLastDocs();
        else
            getDocs();

        super.onResume();
    }

    @Override
    public void onLocationChanged(Location location) {
        addDeviceLog("LOCATION CHANGED", "DOCS DONT DO ANYTHING");
    }

    @Override
    void registerNetworkBroadcastReceiver(BroadcastReceiver br) {
        addDeviceLog("NETWORK CHANGED", "DOCS DONT DO ANYTHING");
    }

    private void initComponents() {
        listDocuments = findViewById(R.id.listDocuments);
        btnDocs = findViewById(R.id.btnDocs);
        loading = findViewById(R.id.loading);
    }

    private void initListeners() {
        // The tapped document's GUID goes out as idnOper with empty params; the spinner stays
        // visible until the reply or the failure callback hides it.
        listDocuments.setOnItemClickListener((parent, view, position, id) -> {
            Document doc = documentArrayAdapter.getItem(position);

            loading.setVisibility(View.VISIBLE);

            JsonObject json = new JsonObject();
            json.addProperty("db", getDB(DocumentsActivity.this));
            json.addProperty("port", getPort(DocumentsActivity.this));
            json.addProperty("idnOper", doc.getGUID());
            json.addProperty("params", "");

            rest.editDoc(getSession(this), json)
                    .enqueue(new Callback<List<Status>>() {
                        @Override
                        public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {

                            // A null body means the call produced no parsed list, which Retrofit
                            // also reports for non-2xx responses. Otherwise only the first Status
                            // is read: ERR 0 is success and any other value shows that Status's
                            // MSG.
                            if (response.body() != null) {
                                Status status = response.body().get(0);

                                loading.setVisibility(View.GONE);

                                if (status.getERR() == 0) {

                                    // The tapped item is stored as the static selected document
                                    // before the next screen starts.
                                    Document.setSelectedDocument(doc);

                                    // A zero Is_ZM_to_MAG_Scan opens AddingProduct; any other
                                    // value opens ProdOrderActivity, which is told it was started from
                                    // "documents".
                                    if (Document.getSelectedDocument().getIs_ZM_to_MAG_Scan() == 0) {
                                        Intent intent = new Intent(DocumentsActivity.this, AddingProduct.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(DocumentsActivity.this, ProdOrderActivity.class);
                                        intent.putExtra("activity", "documents");
                                        startActivity(intent);
                                    }

                                } else {
                                    Toast.makeText(DocumentsActivity.this, status.getMSG(), Toast.LENGTH_LONG).show();
                                    loading.setVisibility(View.GONE);
                                }
                            } else {
                                loading.setVisibility(View.GONE);
                                Toast.makeText(DocumentsActivity.this, "Błąd podczas próby edycji dokumentu", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Status>> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                        }
                    });

        });
        // Options are offered only for the current list. Returning true consumes the long press,
        // so the normal item click does not also fire.
        listDocuments.setOnItemLongClickListener((parent, view, position, id) -> {
            if (!lastShow)
                showOptions(documentArrayAdapter.getItem(position));
            return true;
        });
        btnDocs.setOnClickListener(view -> {
            // getDocs runs before lastShow is set to false. This order works because Retrofit on
            // Android delivers the callback on the main thread after this listener returns, when
            // the flag already reads false.
            if (lastShow) {
                getDocs();
                lastShow = false;
                btnDocs.setText(getString(R.string.pokaz_ostatnie));

            } else {
                lastShow = true;
                getLastDocs();
                btnDocs.setText(getString(R.string.pokaz_aktualne));
            }
        });


    }

    /**
     * Builds a menu in which index 0 saves, 1 cancels and 2 deletes. Each choice gets a fresh
     * confirmation builder, which only the cancel and delete branches use.
     */
    void showOptions(Document document) {

        final String[] options = {"Zapisz", "Anuluj", "Usuń"};

        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));

        optionsDialog.setItems(options, (dialogInterface, i) -> {
            androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));

            switch (i) {
                case 0: {
                    // Saving needs no confirmation; it is sent at once with the same db, port,
                    // idnOper and empty params body as editing.
                    loading.setVisibility(View.VISIBLE);

                    JsonObject json = new JsonObject();
                    json.addProperty("db", getDB(this));
                    json.addProperty("port", getPort(this));
                    json.addProperty("idnOper", document.getGUID());
                    json.addProperty("params", "");

                    rest.saveDoc(BaseActivity.getSession(this), json)
                            .enqueue(new Callback<List<Status>>() {
                                @Override
                                public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                    // Success needs both a body and ERR 0 in its first Status.
                                    // After success the current list is reloaded, because the
                                    // saved document's state on the server may have changed.
                                    if (response.body() != null && response.body().get(0).getERR() == 0) {
                                        loading.setVisibility(View.GONE);
                                        Toast.makeText(DocumentsActivity.this, "Pomyślnie zapisano dokument", Toast.LENGTH_SHORT).show();
                                        getDocs();
                                    } else {
                                        Toast.makeText(DocumentsActivity.this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
                                        loading.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<Status>> call, Throwable t) {
                                    Toast.makeText(DocumentsActivity.this, "Błąd podczas próby tworzenia dokumentu", Toast.LENGTH_SHORT).show();
                                    loading.setVisibility(View.GONE);
                                }
                            });
                }
                break;
                case 1: {
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // answer Tak or Nie.
                    builderSingle.setCancelable(false);
                    builderSingle.setTitle("Uwaga!");
                    builderSingle.setMessage("Czy jesteś pewien, że chcesz anulować dokument?");
                    builderSingle.setNegativeButton(
                            "Nie! Cofnij",
                            (dialog, which) -> {
                                dialog.dismiss();
                            });

                    builderSingle.setPositiveButton(
                            "Tak", (dialog, which) -> {

                                // The confirmation closes before the request starts, and the
                                // spinner covers the wait.
                                dialog.dismiss();

                                loading.setVisibility(View.VISIBLE);

                                JsonObject json2 = new JsonObject();
                                json2.addProperty("db", getDB(this));
                                json2.addProperty("port", getPort(this));
                                json2.addProperty("idnOper", document.getGUID());
                                json2.addProperty("params", "");

                                rest.cancelDoc(BaseActivity.getSession(this), json2)
                                        .enqueue(new Callback<List<Status>>() {
                                            @Override
                                            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                                                if (response.body() != null && response.body().get(0).getERR() == 0) {
                                                    loading.setVisibility(View.GONE);
                                                    Toast.makeText(DocumentsActivity.this, "Anulowano zmiany", Toast.LENGTH_SHORT).show();
                                                    // After a successful cancel, getDocs reloads the
                                                    // current list; the long-press menu is only
                                                    // reachable from that list.
                                                    getDocs();
                                                } else {
                                                    Toast.makeText(DocumentsActivity.this, "Błąd podczas próby anulowania", Toast.LENGTH_SHORT).show();
                                                    loading.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<List<Status>> call, Throwable t) {
                                                Toast.makeText(DocumentsActivity.this, "Błąd podczas próby anulowania", Toast.LENGTH_SHORT).show();
                                                loading.setVisibility(View.GONE);
                                            }
                                        });

                            });
                    androidx.appcompat.app.AlertDialog alertDialog = builderSingle.create();
                    alertDialog.show();
                }
                break;
                case 2: {
                    // This uses the same non-cancelable confirmation as cancel, but Tak only shows
                    // a toast and sends no request.
                    builderSingle.setCancelable(false);
                    builderSingle.setTitle("Uwaga!");
                    builderSingle.setMessage("Czy jesteś pewien, że chcesz usunąć dokument ?");
                    builderSingle.setNegativeButton(
                            "Nie! Cofnij",
                            (dialog, which) -> {
                                dialog.dismiss();
                            });

                    builderSingle.setPositiveButton(
                            "Tak", (dialog, which) -> {

                                Toast.makeText(this, "Opcja aktualnie niedostępna", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                            });
                    androidx.appcompat.app.AlertDialog alertDialog = builderSingle.create();
                    alertDialog.show();

                }
                break;
            }
        });
        optionsDialog.show();
    }

    void getDocs() {
        // The spinner is shown before the async call; each branch of both callbacks hides it,
        // except the early return below.
        loading.setVisibility(View.VISIBLE);

        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));

        rest.getDocs(getSession(this), json).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(Call<List<Document>> call, Response<List<Document>> response) {
                // The reply is dropped if the user switched to the last-documents list while it
                // was in flight. For example, the user taps the toggle, lastShow becomes true and
                // getLastDocs is issued; when this older reply lands it returns here, and the
                // getLastDocs reply hides the spinner.
                if (lastShow)
                    return;
                // The title changes only when a list arrives; with a null body the previous list
                // and title stay as they were.
                if (response.body() != null) {
                    setTitle("Aktualne dokumenty");
                    setAdapter(response.body());
                    loading.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Document>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    void getLastDocs() {
        // This mirrors getDocs but calls getLastDocs on the service, and its reply applies only
        // while lastShow is true.
        loading.setVisibility(View.VISIBLE);

        JsonObject json = new JsonObject();
        json.addProperty("db", getDB(this));
        json.addProperty("port", getPort(this));

        rest.getLastDocs(getSession(this), json).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(Call<List<Document>> call, Response<List<Document>> response) {
                // This is the reverse of the check in getDocs: the reply is ignored once the user
                // has toggled back to the current list.
                if (!lastShow)
                    return;
                if (response.body() != null) {
                    setAdapter(response.body());
                    setTitle("Ostatnie dokumenty");
                    loading.setVisibility(View.GONE);

                } else {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Document>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A new ArrayAdapter wraps the returned list on every load. The layout resource is 0 because
     * getView inflates item_small itself, and that adapter layout is never used.
     */
    void setAdapter(final List<Document> documents) {
        documentArrayAdapter = new ArrayAdapter<Document>(
                this,
                0, documents) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // The row data is read from the captured list, which is the same list the adapter
                // holds, so positions match.
                Document document = documents.get(position);

                // Rows are reused when scrolling, so only new rows are inflated. Every field is
                // then set again for the document at this position.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }

                TextView tv = convertView.findViewById(R.id.tvNazwa);
                TextView tv2 = convertView.findViewById(R.id.tvIlosc);

                tv.setText(String.format("%s", document.getDescr_Short()));
                // locked documents are highlighted in red
                if (document.getIs_Lock() == 1) {
                    tv.setBackgroundColor(Color.RED);
                    tv.setTextColor(Color.BLACK);
                } else {
                    // Resetting the background matters on reused rows: a row first used for a
                    // locked document would otherwise stay red.
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextColor(Color.BLACK);
                }

                // The second line repeats the short description and adds the position count. For
                // example, Descr_Short "ZM/1" with IlePoz 5 is shown as "ZM/1 5 poz.".
                tv2.setText(String.format("%s %d poz.", document.getDescr_Short(), document.getIlePoz()));

                return convertView;
            }

        };

        // Setting a new adapter swaps the whole list contents at once, so the scroll position is
        // not kept across reloads.
        listDocuments.setAdapter(documentArrayAdapter);
    }


}
