/*
 * Shows an osmdroid map of records fetched from the REST backend as colored markers, and lets the
 * user filter them by status, open them and create new ones. onCreate loads the lookup lists
 * (statuses, rejony, handlowcy) and centers the map. After the first GPS fix it calls getKontrah,
 * which downloads the records in the visible area and passes them to showMarkers, either directly
 * or through KontrahFilter. Scroll and zoom reload the area only while canRefresh is set, and a
 * 5-second tick re-arms it. Marker taps and map long presses fetch an EditKontrah and lead through
 * showOptions into the edit, log, note and status dialogs, which all share the finalEditKontrah
 * field.
 */
package com.galvador.gd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galvador.gd.Data.EditKontrah;
import com.galvador.gd.Data.ErrorResponse;
import com.galvador.gd.Data.Handlowiec;
import com.galvador.gd.Data.KontraData;
import com.galvador.gd.Data.Kontrah;
import com.galvador.gd.Data.LocationInfo;
import com.galvador.gd.Data.Maps.KontrStatus;
import com.galvador.gd.Data.Rejon;
import com.galvador.gd.Data.UserLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.location.GeocoderNominatim;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so getFilter can return the single KontrahFilter that narrows the
 * downloaded records by status key.
 */
public class MapActivity extends BaseActivity implements Filterable {
    /**
     * Item ids for the entries added in onCreateOptionsMenu; onOptionsItemSelected switches on
     * these same values.
     */
    private static final int MENU_ITEM_ITEM1 = 1;
    private static final int MENU_ITEM_ITEM2 = 2;
    private static final int MENU_ITEM_ITEM3 = 3;
    private static final int MENU_ITEM_ITEM4 = 4;
    /**
     * Quiet period passed to DelayedMapListener: scroll and zoom callbacks arrive only after the
     * map has stayed still for this many milliseconds.
     */
    protected static final int DEFAULT_INACTIVITY_DELAY_IN_MILLISECS = 200;
    private final int REQUEST_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Status currently used to filter markers. Null means all records are shown, and getKontrah
     * reapplies a non-null value after every download.
     */
    KontrStatus selectedFilter;
    /**
     * Rounds coordinates to at most five decimals, so the location poll treats smaller moves as no
     * change. For example, 18.6821701 and 18.6821703 both format as 18.68217. Both sides use the
     * same locale, so the decimal separator does not affect the comparison.
     */
    DecimalFormat dec = new DecimalFormat("##0.#####");
    private MapView map = null;
    /**
     * Drives the 3-second location poll in runnable; refreshHandler drives the 5-second tick that
     * re-arms canRefresh.
     */
    final Handler handler = new Handler();
    final Handler refreshHandler = new Handler();
    /**
     * Gate for scroll and zoom reloads. refreshRunnable sets it and each getKontrah clears it
     * first, so a burst of map movement leads to one download until the next tick.
     */
    boolean canRefresh = false;
    ProgressBar loading;
    TextView copyRightInfo, legendInfo;
    FloatingActionButton fabShowPopups;
    Runnable runnable, refreshRunnable;
    private MyLocationNewOverlay mLocationOverlay;
    private GpsInfo gpsInfoAsyncTask;
    Double prevZoomLvl = 14.5;
    int prevX = 0, prevY = 0;
    /**
     * Lookup lists filled by getData; showEditDialog resolves the record's status, handlowiec and
     * rejon objects against them by klucz.
     */
    List<Rejon> rejony = new ArrayList<>();
    List<KontrStatus> kontrStatuses = new ArrayList<>();
    List<Handlowiec> handlowcy = new ArrayList<>();
    /**
     * Records currently drawn, possibly narrowed by the status filter; publishResults replaces
     * this list.
     */
    List<Kontrah> kontrahenci = new ArrayList<>();
    /**
     * The complete last download. KontrahFilter filters from it, and clearing the filter redraws
     * it.
     */
    List<Kontrah> kontrahenciTempList = new ArrayList<>();
    KontrahFilter kontrahFilter;
    /**
     * The EditKontrah being edited. showEditDialog sets it; the status, date, NIP and location
     * callbacks read and change it, so only one edit form's data is live at a time.
     */
    EditKontrah finalEditKontrah;
    Boolean isFromVisitActivity = false;
    ArrayAdapter statusSpinnerAdapter, statusFilterAdapter;
    GeoPoint startPoint = new GeoPoint(54.35165, 18.68217), myCurrentLocation;
    Double zoomLvl = 16.0;
    IMapController mapController;
    private Calendar calendar = Calendar.getInstance();
    Boolean showPopups = true;
    /**
     * Markers that got an info window in the last showMarkers pass; the popup button opens or
     * closes exactly these.
     */
    List<Marker> markerWindows = new ArrayList<>();
    ItemizedIconOverlay<OverlayItem> mOverlay;

    /**
     * Picks the start point and zoom, builds the map and its overlays, then starts the location
     * poll, the refresh tick and the map listeners. Markers are not requested here; the first
     * request waits for a GPS fix.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When started from the visit screen, the extra carries a JSON object whose obj_lat and
        // obj_lon become the center. If parsing fails, startPoint keeps its field value and
        // zoomLvl stays 16.0, because both are assigned only after the reads succeed.
        isFromVisitActivity = intent.getBooleanExtra("isFromVisitActivity", false);
        if (isFromVisitActivity) {
            try {
                JSONObject obj = new JSONObject(intent.getStringExtra("userLogVisitActivity"));
                startPoint = new GeoPoint(obj.getDouble("obj_lat"), obj.getDouble("obj_lon"));
                zoomLvl = getZoomLvlForVisits(this);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startPoint = new GeoPoint(54.351650, 18.682170);
            zoomLvl = getZoomLvlForDefault(this);
        }

        //load/initialize the osmdroid configuration
        Context ctx = getApplicationContext();
        // osmdroid settings must be loaded before setContentView inflates the MapView, so the view
        // uses them.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        //inflate and create the map
        setTitle("Mapa obiektów");
        setContentView(R.layout.activity_map);
        loading = findViewById(R.id.loading);
        // The spinner stays visible until the first of getData's three requests answers.
        loading.setVisibility(View.VISIBLE);
        copyRightInfo = findViewById(R.id.copyRightInfo);
        legendInfo = findViewById(R.id.legendInfo);
        fabShowPopups = findViewById(R.id.fabShowPopups);
        map = findViewById(R.id.map);
        // Lookup lists are requested before the map is configured; their callbacks only touch
        // loading and legendInfo, which are already found above.
        getData();
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);

        // The zoom buttons are hidden; zooming is by pinch through setMultiTouchControls.
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapController = map.getController();
        mapController.setZoom(zoomLvl);

        mapController.setCenter(startPoint);
        // And to show your current location on the map
        mLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(this), map);
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.setOptionsMenuEnabled(true);
        map.getOverlays().add(mLocationOverlay);
        setCopyrightNotice();
        // runOnFirstFix runs its task on a background thread, so the map and view work is posted
        // back to the UI thread. This is the first call to getKontrah, so markers first appear
        // only after a GPS fix.
        mLocationOverlay.runOnFirstFix(() -> {
            runOnUiThread(() -> {
                // From the visit screen the map goes to the visit's point; otherwise it goes to
                // the device. Either way, the device position is stored as the baseline for the
                // poll.
                if (isFromVisitActivity) {
                    mapController.animateTo(startPoint);
                } else {
                    mapController.animateTo(mLocationOverlay.getMyLocation());
                }

                myCurrentLocation = mLocationOverlay.getMyLocation();
                getKontrah();

            });
        });

        //update current location every few seconds
        runnable = new Runnable() {
            public void run() {
                try {
                    // Compares the stored and current positions after rounding with dec. Before
                    // the first fix myCurrentLocation is null, so the comparison throws and the
                    // catch logs an error. The loop still continues, because the repost comes
                    // after the try block.
                    if (dec.format(myCurrentLocation.getLongitude()).equals(dec.format(mLocationOverlay.getMyLocation().getLongitude())) &&
                            dec.format(myCurrentLocation.getLatitude()).equals(dec.format(mLocationOverlay.getMyLocation().getLatitude()))) {
                        addDeviceLog("MyLocation: ", "Same");
                    } else {
                        addDeviceLog("MyLocation: ", "Changed");
                        addDeviceLog("MyLocation: ", mLocationOverlay.getMyLocation().toString());
                        myCurrentLocation = mLocationOverlay.getMyLocation();
                    }

                } catch (Exception e) {
                    addDeviceLog("ErrorLocation: ", "Location error");
                }
                // Reposting itself makes this a 3-second loop; onPause removes it and onResume
                // posts it again.
                handler.postDelayed(this, 3000);
            }
        };
        handler.post(runnable);
        refreshRunnable = new Runnable() {
            public void run() {
                try {
                    // Only re-arms the scroll and zoom gate. The actual download happens on the
                    // next map movement, not here.
                    canRefresh = true;
                } catch (Exception e) {
                    canRefresh = false;
                    addDeviceLog("ErrorLocation: ", "Location error");
                }
                refreshHandler.postDelayed(this, 5000);
            }
        };
        refreshHandler.post(refreshRunnable);
        fabShowPopups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles popups only for markers in markerWindows. Markers drawn below the popup
                // zoom level have no info window to open or close.
                showPopups = !showPopups;
                for (Marker m : markerWindows) {
                    if (!showPopups) {
                        m.closeInfoWindow();
                    } else {
                        m.showInfoWindow();
                    }
                }
                if (showPopups) {
                    fabShowPopups.setImageResource(R.drawable.ic_baseline_credit_card_off_24);
                } else {
                    fabShowPopups.setImageResource(R.drawable.ic_baseline_credit_card_24);
                }
            }
        });
        // Both callbacks call getKontrah only while canRefresh is true. Movement during the window
        // after a download is ignored until the user moves the map again after the next tick.
        // Returning false leaves the events to other listeners.
        map.setMapListener(new DelayedMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                addDeviceLog("CAN REFRESH: ", String.valueOf(canRefresh));
                if (canRefresh) {
                    getKontrah();
                }

                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                addDeviceLog("CAN REFRESH: ", String.valueOf(canRefresh));
                if (canRefresh) {
                    getKontrah();
                }
                addDeviceLog("CAN ZOOM: ", String.valueOf(event.getZoomLevel()));
                addDeviceLog("CAN ZOOM SETTING: ", String.valueOf(getZoomLvlForPopups(MapActivity.this)));

                return false;
            }
        }, DEFAULT_INACTIVITY_DELAY_IN_MILLISECS));

        setMapLongClickListener();
    }

    /**
     * Adds a MapEventsOverlay. A single tap on the empty map only logs. A long press asks the
     * server for a blank EditKontrah (key "new", empty guidObj) and opens the add option at the
     * pressed point.
     */
    private void setMapLongClickListener() {
        MapEventsOverlay events = new MapEventsOverlay(new MapEventsReceiver() {

            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                addDeviceLog("MAP", "SingleCLick on Map");
                return false;
            }

            @Override
            public boolean longPressHelper(final GeoPoint p) {
                addDeviceLog("MAP", "LongClick on Map");

                JsonObject json = new JsonObject();
                // A zero latitude or longitude from getGpsPos is sent as an empty string instead
                // of 0; the other requests in this class follow the same rule.
                json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
                json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

                json.addProperty("guidObj", "");
                rest.getEditKontrahData(getSession(MapActivity.this), "new", json).enqueue(new Callback<EditKontrah>() {
                    @Override
                    public void onResponse(Call<EditKontrah> call, Response<EditKontrah> response) {
                        if (response.body() != null) {
                            EditKontrah edit = response.body();
                            // The press point p travels through showOptions to showEditDialog,
                            // which writes it into the first object's coordinates.
                            showOptions(p, null, edit, true);
                        } else {
                            Toast.makeText(MapActivity.this, "Błąd podczas tworzenia nowego obiektu", Toast.LENGTH_SHORT).show();
                        }
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<EditKontrah> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        addDeviceLog("NetworkError", t.getLocalizedMessage());
                    }
                });
                // Returning false does not consume the long press, so other overlays still receive
                // it.
                return false;
            }
        });
        map.getOverlayManager().add(events);
    }

    /**
     * Fires three independent requests, for statuses, rejony and handlowcy, with the same GPS
     * payload. They complete in any order and each hides the spinner, so it disappears when the
     * first one returns. A failure or empty body leaves the matching list as it was, which is
     * empty on first start.
     */
    private void getData() {
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
        json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

        rest.getStatusyList(getSession(this), json).enqueue(new Callback<ArrayList<KontrStatus>>() {
            @Override
            public void onResponse(Call<ArrayList<KontrStatus>> call, Response<ArrayList<KontrStatus>> response) {
                if (response.body() != null) {
                    kontrStatuses = response.body();

                    // Builds the legend as HTML, one colored line per status. The entry with klucz
                    // -1 is skipped; the filter dialog uses that entry to clear the filter.
                    StringBuffer sb, sbFinal = new StringBuffer();
                    for (KontrStatus s : kontrStatuses) {
                        if (s.getKlucz() != -1) {
                            sb = new StringBuffer();
                            // param5 is placed inside the font tag as its color value.
                            sb.append("<font color=");
                            sb.append(s.getParam5());
                            sb.append(">");
                            sb.append(" <b>&#8718;</b> " + s.getValuex().toUpperCase());
                            sb.append("</font>");
                            sb.append("<br>");
                            sbFinal.append(sb);
                        }
                    }

                    // Drops the final "<br>", which is 4 characters long. With two statuses, the
                    // text ends "...</font><br>...</font>" after trimming, so no empty line
                    // follows the last status.
                    legendInfo.setText(Html.fromHtml(sbFinal.substring(0, sbFinal.length() - 4), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                } else {
                    Toast.makeText(MapActivity.this, "Brak zdefiniowanych statusów", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(Call<ArrayList<KontrStatus>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

        rest.getRejonyList(getSession(this), json).enqueue(new Callback<ArrayList<Rejon>>() {
            @Override
            public void onResponse(Call<ArrayList<Rejon>> call, Response<ArrayList<Rejon>> response) {
                if (response.body() != null) {
                    rejony = response.body();

                } else {
                    Toast.makeText(MapActivity.this, "Brak zdefiniowanych rejonów", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);

            }


            @Override
            public void onFailure(Call<ArrayList<Rejon>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });

        rest.getHandlowcyList(getSession(this), json).enqueue(new Callback<ArrayList<Handlowiec>>() {
            @Override
            public void onResponse(Call<ArrayList<Handlowiec>> call, Response<ArrayList<Handlowiec>> response) {
                if (response.body() != null) {
                    handlowcy = response.body();
                } else {
                    Toast.makeText(MapActivity.this, "Brak zdefiniowanych handlowców", Toast.LENGTH_SHORT).show();
                }
                loading.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(Call<ArrayList<Handlowiec>> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Downloads the records around the current map center and redraws the markers. canRefresh is
     * cleared first, so scroll events during the request do not start another request. The body is
     * read as raw text so it can be parsed either as a record list or, if that fails, as an
     * ErrorResponse.
     */
    public void getKontrah() {
        canRefresh = false;
        // A center latitude of exactly 0 is taken to mean the map is not yet positioned. The call
        // then returns without a request, and canRefresh stays false until the next tick.
        if (map.getMapCenter().getLatitude() == 0) {
            addDeviceLog("MAP INIT LAT 0", "RETURN ");
            return;
        }
        loading.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("lat", map.getMapCenter().getLatitude());
        json.addProperty("lon", map.getMapCenter().getLongitude());
        // paramA is the larger of the visible longitude and latitude spans in degrees. For
        // example, spans of 0.02 and 0.011 send 0.02.
        json.addProperty("paramA", Math.max(map.getLongitudeSpanDouble(), map.getLatitudeSpanDouble()));
        rest.getKontrahList(getSession(this), json).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonData = null;
                    if (response.body() != null) {
                        try {
                            // An OkHttp body can be consumed only once, so its text is kept in
                            // jsonData for both parse attempts.
                            jsonData = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            loading.setVisibility(View.GONE);
                            return;
                        }

                        Gson gson = new Gson();

                        try {
                            Type listType = new TypeToken<List<Kontrah>>() {
                            }.getType();
                            // Parsing twice gives two separate list objects. KontrahFilter reads
                            // kontrahenciTempList while its results replace kontrahenci, so
                            // filtering never shrinks the source list.
                            kontrahenci = gson.fromJson(jsonData, listType);
                            kontrahenciTempList = gson.fromJson(jsonData, listType);


                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                // Text that is not a record list is tried as an ErrorResponse.
                                // Code 101 shows its message and opens LoginActivity with NEW_TASK
                                // and CLEAR_TASK, which empties the back stack. Other codes are
                                // ignored, and the previous lists stay in place.
                                ErrorResponse errorResponse = gson.fromJson(jsonData, ErrorResponse.class);
                                if (errorResponse.getErrorCode() == 101) {
                                    Toast.makeText(MapActivity.this, errorResponse.get_MSG(), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The marker pass runs even after a failed parse, redrawing the previous
                        // lists. An active filter is reapplied to the new download through its
                        // key.
                        if (selectedFilter == null) {
                            showMarkers(kontrahenci);
                        } else {
                            getFilter().filter(String.valueOf(selectedFilter.getKlucz()));
                        }

                    } else {
                        Toast.makeText(MapActivity.this, "Brak zdefiniowanych obiektów", Toast.LENGTH_SHORT).show();
                    }
                }

                // The spinner is hidden on every response path, including non-2xx codes, which
                // otherwise do nothing.
                loading.setVisibility(View.GONE);

            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading.setVisibility(View.GONE);
                addDeviceLog("NetworkError", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Three entries are added by id before options_menu is inflated into the same menu; returning
     * true displays it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        menu.add(Menu.NONE, MENU_ITEM_ITEM1, Menu.NONE, "Moja lokalizacja");
        menu.add(Menu.NONE, MENU_ITEM_ITEM2, Menu.NONE, "Filtracja punktów");
        menu.add(Menu.NONE, MENU_ITEM_ITEM3, Menu.NONE, "Pokaż/Ukryj legendę");
        inflater.inflate(R.menu.options_menu, menu);

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Ids 1 to 3 match the entries added in onCreateOptionsMenu; any other item, including the
        // inflated ones, goes to the base class.
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case MENU_ITEM_ITEM1:
                // Before the first fix getMyLocation returns null, and this item then does
                // nothing.
                if (mLocationOverlay.getMyLocation() != null) {
                    mapController.animateTo(mLocationOverlay.getMyLocation());
                }
                return true;
            case MENU_ITEM_ITEM2:
                showFiltersDialog();
                return true;
            case MENU_ITEM_ITEM3:
                showLegendDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Restarts the two loops stopped in onPause; map.onResume resumes the overlays' location
     * updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.post(runnable);
        refreshHandler.post(refreshRunnable);
        map.onResume(); //needed for compass, my location overlays
    }

    /**
     * Removing both callbacks stops the location poll and the refresh tick while the activity is
     * in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        refreshHandler.removeCallbacks(refreshRunnable);
        map.onPause();  //needed for compass, my location overlays
    }

    /**
     * Because the declared type is Object, Gson serializes by the value's runtime class, so every
     * field of a Kontrah is written. showMarkers stores this text in the marker id, and the click
     * handler parses it back.
     */
    public static String convertObjToString(Object clsObj) {
        Gson gson = new Gson();
        String jsonSender = gson.toJson(clsObj, (new TypeToken<Object>() {
        }.getType()));
        return jsonSender;
    }

    /**
     * Replaces all Marker overlays with one marker per record. At or above the popup zoom from
     * getZoomLvlForPopups, each marker also gets an info window, which is opened if showPopups is
     * set and tracked in markerWindows. Below that zoom no windows are created and the popup
     * button is hidden.
     */
    private void showMarkers(List<Kontrah> kontrahenci) {
        if (map.getZoomLevelDouble() >= getZoomLvlForPopups(this)) {
            fabShowPopups.show();
            fabShowPopups.bringToFront();
        } else {
            fabShowPopups.hide();
        }
        // Old info windows are closed before their markers are removed, so no bubble stays on
        // screen for a marker that is gone.
        if (!markerWindows.isEmpty()) {
            for (Marker miw : markerWindows) {
                miw.getInfoWindow().close();
            }
            markerWindows.clear();
        }
        // Only Marker overlays are removed; the location overlay and the long-press events overlay
        // stay in place.
        map.getOverlays().removeIf(o -> o instanceof Marker);
        for (Kontrah kontrah : kontrahenci) {
            Marker startMarker = new Marker(map);
            // obj_lat and obj_lon arrive as strings. A value that is not a number throws
            // NumberFormatException here, which ends the pass part way through.
            startMarker.setPosition(new GeoPoint(Double.parseDouble(kontrah.getObj_lat()), Double.parseDouble(kontrah.getObj_lon())));
            startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            map.getOverlays().add(startMarker);
            Drawable unwrappedDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_baseline_place_36);

            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            // status_kolor must be in a form Color.parseColor accepts, such as "#RRGGBB". The icon
            // is then turned into a new mutated drawable, so markers do not share one drawable's
            // state.
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(kontrah.getStatus_kolor()));
            startMarker.setIcon((wrappedDrawable.getConstantState().newDrawable().mutate()));
            startMarker.setTitle(kontrah.getNazwa());
            // The id carries the whole record as JSON, so the click handler can rebuild the
            // Kontrah without looking it up in the lists, which may have been replaced by then.
            startMarker.setId(convertObjToString(kontrah));
            if (map.getZoomLevelDouble() >= getZoomLvlForPopups(this)) {
                MarkerInfoWindow infoWindow = new MarkerInfoWindow(R.layout.mybubble, map);
                startMarker.setInfoWindow(infoWindow);
                if (showPopups) {
                    startMarker.showInfoWindow();
                }
                markerWindows.add(startMarker);
            }
            // A tap fetches edit data by the record's guid plus its obj_guid, then opens
            // showOptions in edit mode. Returning true consumes the tap.
            startMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker, MapView mapView) {
                    addDeviceLog("MAP", "SingleClick on MarkerClick");
                    loading.setVisibility(View.VISIBLE);
                    addDeviceLog("MAP", "SingleClick on Marker");
                    Kontrah kontrah = (new Gson()).fromJson(marker.getId(), Kontrah.class);
                    JsonObject json = new JsonObject();
                    json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
                    json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

                    json.addProperty("guidObj", kontrah.getObj_guid());
                    rest.getEditKontrahData(getSession(MapActivity.this), kontrah.getGuid(), json).enqueue(new Callback<EditKontrah>() {
                        @Override
                        public void onResponse(Call<EditKontrah> call, Response<EditKontrah> response) {
                            if (response.body() != null) {
                                EditKontrah edit = response.body();
                                showOptions(null, marker, edit, false);
                            } else {
                                Toast.makeText(MapActivity.this, "Brak zdefiniowanych obiektów", Toast.LENGTH_SHORT).show();
                            }
                            loading.setVisibility(View.GONE);

                        }


                        @Override
                        public void onFailure(Call<EditKontrah> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            addDeviceLog("NetworkError", t.getLocalizedMessage());
                        }
                    });
                    return true;
                }
            });
            map.getOverlays().add(startMarker);
        }
        // invalidate redraws the map with the new overlay list.
        map.invalidate();
    }

    /**
     * Offers one entry for a new record or six for an existing one. The picked index goes through
     * the same switch, so a new record can only reach case 0. For an existing record getKontrData
     * must be non-null, because its name is logged and shown first.
     */
    void showOptions(GeoPoint pozycja, Marker item, EditKontrah editKontrah, Boolean newKontr) {
        if (!newKontr) {
            addDeviceLog("EDIT Kontr", editKontrah.getKontrData().getNazwa());
            Toast.makeText(this, editKontrah.getKontrData().getNazwa(), Toast.LENGTH_SHORT).show();
        }
        String[] options;
        if (newKontr) {
            options = new String[]{"Dodaj nowy obiekt"};
        } else {
            // The switch below dispatches by position in this array, so reordering these labels
            // requires reordering its cases.
            options = new String[]{"Edytuj obiekt", "Sprawdź log", "Sprawdź notatki", "Dodaj notatkę", "Zadzwoń", "Dodaj skan"};

        }
        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        optionsDialog.setCancelable(true);
        optionsDialog.setItems(options, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    showEditDialog(pozycja, item, editKontrah, newKontr);
                    break;
                case 1:
                    showLogDialog(editKontrah);
                    break;
                case 2:
                    showNotatkiDialog(editKontrah);
                    break;
                case 3:
                    showAddNotatkaDialog(editKontrah);
                    break;
                // Entries 4 and 5 only show a toast.
                case 4:
                    //Call
                    Toast.makeText(this, "Funkcja jeszcze niedostępna", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    //Add file
                    Toast.makeText(this, "Skan - funkcja jeszcze niedostępna ", Toast.LENGTH_SHORT).show();
                    break;
            }
        });
        optionsDialog.show();
    }

    /**
     * Fills the edit form from the EditKontrah, wires the status, date and lookup buttons, and on
     * save sends finalEditKontrah back and reloads the markers. The record is stored in
     * finalEditKontrah first, because the status, date, NIP and location callbacks change that
     * field rather than the parameter.
     */
    void showEditDialog(GeoPoint pozycja, Marker item, EditKontrah kontrah, Boolean newKontr) {
        final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(MapActivity.this, R.style.CustomDialogTheme));

        View dialogView = getLayoutInflater().inflate(R.layout.edit_kontrah_alert, null);
        builderSingle.setView(dialogView);

        androidx.appcompat.app.AlertDialog alertDialog = builderSingle.create();
        // Keeps the soft keyboard open while the form is shown.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        ProgressBar progressLoading = dialogView.findViewById(R.id.loading);

        EditText editNazwa = dialogView.findViewById(R.id.editNazwa);
        EditText editNIP = dialogView.findViewById(R.id.editNIP);
        EditText editPesel = dialogView.findViewById(R.id.editPesel);
        EditText editMiasto = dialogView.findViewById(R.id.editMiasto);
        EditText editUlica = dialogView.findViewById(R.id.editUlica);
        EditText editZipCode = dialogView.findViewById(R.id.editZipCode);
        EditText editTelefony = dialogView.findViewById(R.id.editTelefony);
        EditText editEmail = dialogView.findViewById(R.id.editEmail);
        EditText editNazwaObiektu = dialogView.findViewById(R.id.editNazwaObiektu);
        EditText editAdresObiektu = dialogView.findViewById(R.id.editAdresObiektu);
        TextView tvLat = dialogView.findViewById(R.id.editLong);
        TextView tvLong = dialogView.findViewById(R.id.editLat);
        TextView tvDataWizyty = dialogView.findViewById(R.id.tvDataWizyty);
        TextView tvStatus = dialogView.findViewById(R.id.tvStatus);
        TextView tvWindykacja = dialogView.findViewById(R.id.tvWindykacja);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnSave = dialogView.findViewById(R.id.btnSave);
        Button btnCalendar = dialogView.findViewById(R.id.btnCalendar);
        Button btnOptions = dialogView.findViewById(R.id.btnOptions);
        Button editStatusBtn = dialogView.findViewById(R.id.editStatusBtn);
        editStatusBtn.setOnClickListener(v -> showStatusChangeDialog(tvStatus));


        // For a new record, the long-press point becomes the first object's coordinates. pozycja
        // is null for existing records and is not read in that case.
        if (newKontr) {
            kontrah.getFirstKontrObj().setObj_lon(String.valueOf(pozycja.getLongitude()));
            kontrah.getFirstKontrObj().setObj_lat(String.valueOf(pozycja.getLatitude()));
        }
        finalEditKontrah = kontrah;
        try {
            // Finds the status whose klucz equals the stored status. With no match, get(0) on the
            // empty result throws, and the catch falls back to the first status in the full list.
            // Handlowiec and rejon below follow the same rule.
            finalEditKontrah.getKontrData().setKontrStatusObj(kontrStatuses.stream().filter(a -> Objects.equals(a.getKlucz(), finalEditKontrah.getKontrData().getStatus())).collect(Collectors.toList()).get(0));
        } catch (Exception e) {
            finalEditKontrah.getKontrData().setKontrStatusObj(kontrStatuses.get(0));
        }
        try {
            finalEditKontrah.getKontrData().setHandlowiecObj(handlowcy.stream().filter(a -> Objects.equals(a.getKlucz(), finalEditKontrah.getKontrData().getHandlowiec())).collect(Collectors.toList()).get(0));
        } catch (Exception e) {
            finalEditKontrah.getKontrData().setHandlowiecObj(handlowcy.get(0));
        }
        try {
            finalEditKontrah.getKontrData().setRejonObj(rejony.stream().filter(a -> Objects.equals(a.getKlucz(), finalEditKontrah.getKontrData().getRejon())).collect(Collectors.toList()).get(0));
        } catch (Exception e) {
            finalEditKontrah.getKontrData().setRejonObj(rejony.get(0));
        }

        editNazwa.setText(finalEditKontrah.getKontrData().getNazwa());
        editNIP.setText(finalEditKontrah.getKontrData().getNip());
        editPesel.setText(finalEditKontrah.getKontrData().getPesel());
        editMiasto.setText(finalEditKontrah.getKontrData().getNazwamiasta());
        editUlica.setText(finalEditKontrah.getKontrData().getUlica());
        editZipCode.setText(finalEditKontrah.getKontrData().getZipcode());
        editTelefony.setText(finalEditKontrah.getKontrData().getTelefony());
        editEmail.setText(finalEditKontrah.getKontrData().getEmaile());
        // If reading the first object throws IndexOutOfBoundsException, a toast reports it and the
        // two object fields stay empty.
        try {
            editNazwaObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_nazwa());
            editAdresObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_adres());
        } catch (IndexOutOfBoundsException e) {
            Toast.makeText(this, "Brak informacji o punkcie w bazie danych", Toast.LENGTH_SHORT).show();
        }

        // A null next-contact value is replaced with "", so the label shows no "null" text and the
        // stored value becomes empty; windykacja below is handled the same way.
        if (finalEditKontrah.getKontrData().getNast_kontakt() == null) {
            finalEditKontrah.getKontrData().setNast_kontakt("");
        }
        tvDataWizyty.setText("Data nast. wizyty: " + finalEditKontrah.getKontrData().getNast_kontakt());
        tvStatus.setText("Status: " + finalEditKontrah.getKontrData().getKontrStatusObj().getValuex());
        if (finalEditKontrah.getKontrData().getWindykacja() == null) {
            finalEditKontrah.getKontrData().setWindykacja("");
        }
        tvWindykacja.setText("Status windykacyjny: " + finalEditKontrah.getKontrData().getWindykacja());
        // Coordinates longer than 10 characters are cut to 10 for display only. For example,
        // "18.6821703412" shows as "18.6821703"; the stored strings are not changed.
        if (finalEditKontrah.getFirstKontrObj().getObj_lon().length() > 10) {
            tvLong.setText(finalEditKontrah.getFirstKontrObj().getObj_lon().substring(0, 10));
        } else {
            tvLong.setText(finalEditKontrah.getFirstKontrObj().getObj_lon());
        }
        if (finalEditKontrah.getFirstKontrObj().getObj_lat().length() > 10) {
            tvLat.setText(finalEditKontrah.getFirstKontrObj().getObj_lat().substring(0, 10));
        } else {
            tvLat.setText(finalEditKontrah.getFirstKontrObj().getObj_lat());
        }


        // Status 1 makes the form read-only. Fields are disabled; the save, options, status and
        // calendar buttons are hidden; the NIP, PESEL, phone, e-mail and visit-date views are
        // hidden too. Only cancel remains active.
        if (finalEditKontrah.getKontrData().getStatus() == 1) {
            editNazwa.setEnabled(false);
            editNIP.setEnabled(false);
            editPesel.setEnabled(false);
            editMiasto.setEnabled(false);
            editUlica.setEnabled(false);
            editZipCode.setEnabled(false);
            editTelefony.setEnabled(false);
            editEmail.setEnabled(false);
            btnOptions.setEnabled(false);
            btnOptions.setVisibility(View.GONE);
            editStatusBtn.setEnabled(false);
            editStatusBtn.setVisibility(View.GONE);
            btnCalendar.setEnabled(false);
            btnCalendar.setVisibility(View.GONE);
            editNazwaObiektu.setEnabled(false);
            editAdresObiektu.setEnabled(false);
            btnSave.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            editNIP.setVisibility(View.GONE);
            editPesel.setVisibility(View.GONE);
            editTelefony.setVisibility(View.GONE);
            editEmail.setVisibility(View.GONE);
            tvDataWizyty.setVisibility(View.GONE);
        }

        // While the stored name is empty, each edit of the object name is copied into the name
        // field. When the name field loses focus, its text is written to the stored name, and a
        // non-empty name stops the copying.
        editNazwaObiektu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (finalEditKontrah.getKontrData().getNazwa().isEmpty()) {
                    editNazwa.setText(editNazwaObiektu.getText());
                }
            }
        });
        editNazwa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    finalEditKontrah.getKontrData().setNazwa(editNazwa.getText().toString());
            }
        });

        builderSingle.setCancelable(false);


        btnCalendar.setOnClickListener(v -> {
            showDateDialog(tvDataWizyty);
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save runs only if validate passes. Every field is then copied into
                // finalEditKontrah, including values filled by the NIP or location lookups and
                // then changed by hand.
                if (validate(newKontr, editNazwa, editMiasto, editUlica, editNazwaObiektu, editEmail, editAdresObiektu)) {
                    progressLoading.setVisibility(View.VISIBLE);
                    finalEditKontrah.getKontrData().setNazwa(editNazwa.getText().toString());
                    finalEditKontrah.getKontrData().setNip(editNIP.getText().toString());
                    finalEditKontrah.getKontrData().setPesel(editPesel.getText().toString());
                    finalEditKontrah.getKontrData().setNazwamiasta(editMiasto.getText().toString());
                    finalEditKontrah.getKontrData().setUlica(editUlica.getText().toString());
                    finalEditKontrah.getKontrData().setZipcode(editZipCode.getText().toString());
                    // Dashes and spaces are stripped from phone numbers, so "600-123 456" becomes
                    // "600123456"; spaces are stripped from e-mail addresses.
                    finalEditKontrah.getKontrData().setTelefony(editTelefony.getText().toString().replace("-", "").replace(" ", "").trim());
                    finalEditKontrah.getKontrData().setEmaile(editEmail.getText().toString().replace(" ", "").trim());
                    finalEditKontrah.getFirstKontrObj().setObj_nazwa(editNazwaObiektu.getText().toString());
                    finalEditKontrah.getFirstKontrObj().setObj_adres(editAdresObiektu.getText().toString());

                    // Unlike the other requests, a zero GPS value is sent here as "0.0" rather
                    // than an empty string.
                    String lat = String.valueOf(getGpsPos().getLat() == 0 ? "0.0" : getGpsPos().getLat());
                    String lon = String.valueOf(getGpsPos().getLon() == 0 ? "0.0" : getGpsPos().getLon());
                    finalEditKontrah.setLat(lat);
                    finalEditKontrah.setLon(lon);

                    // The record is saved under its KontrData guid; for a new record this is
                    // whatever the "new" request returned.
                    rest.saveEditKontrahData(getSession(MapActivity.this), finalEditKontrah.getKontrData().getGuid(), finalEditKontrah).enqueue(new Callback<EditKontrah>() {
                        @Override
                        public void onResponse(Call<EditKontrah> call, Response<EditKontrah> response) {

                            // Any response, including an HTTP error code, reloads the markers and
                            // closes the form. Only a network failure leaves the form open with
                            // the entered values.
                            getKontrah();
                            alertDialog.dismiss();
                            progressLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<EditKontrah> call, Throwable t) {
                            progressLoading.setVisibility(View.GONE);

                            addDeviceLog("NetworkError", t.getLocalizedMessage());
                        }
                    });


                } else {
                    addDeviceLog("MAP SAVE", "VALIDATE ERR");
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Opens a list of three data helpers: fill from location, fill from NIP24, and add a note.
        // Their positions match the cases of the switch below.
        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> opcje = new ArrayList<>();
                opcje.add("Pobierz z lokalizacji");
                opcje.add("Pobierz z NIP24");
                opcje.add("Dodaj notatkę");

                final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(MapActivity.this, R.style.CustomDialogTheme));
                View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                builderSingle.setView(dialogView);
                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());

                androidx.appcompat.app.AlertDialog alertListDialog = builderSingle.create();

                ListView lv = (ListView) dialogView.findViewById(R.id.list);
                // The adapter is created with resource 0 and inflates item_selected itself in
                // getView. Labels come from opcje by position, not from the adapter's own items.
                ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(MapActivity.this,
                        0) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                        }

                        TextView tv = (TextView) convertView
                                .findViewById(R.id.tvWarez);
                        tv.setText(opcje.get(position));
                        return convertView;
                    }

                };
                lv.setAdapter(optionsAdapter);
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            progressLoading.setVisibility(View.VISIBLE);
                            alertListDialog.dismiss();

                            // Reverse-geocodes the first object's stored coordinates, which must
                            // parse as doubles.
                            rest.getLocationData(getSession(MapActivity.this),
                                    Double.valueOf(finalEditKontrah.getFirstKontrObj().getObj_lat()),
                                    Double.valueOf(finalEditKontrah.getFirstKontrObj().getObj_lon()),
                                    18).enqueue(new Callback<LocationInfo>() {
                                @Override
                                public void onResponse(Call<LocationInfo> call, final Response<LocationInfo> response) {
                                    if (response.body() != null) {
                                        LocationInfo foundInfo = response.body();
                                        // The city name is taken from the first non-null value
                                        // among city, municipality, city_district, town, village
                                        // and suburb, in that order. For example, a result with no
                                        // city but a town uses the town.
                                        if (foundInfo.getAddress().getCity() != null) {
                                            foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getCity());
                                        } else {
                                            if (foundInfo.getAddress().getMunicipality() != null) {
                                                foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getMunicipality());
                                            } else {
                                                if (foundInfo.getAddress().getCity_district() != null) {
                                                    foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getCity_district());
                                                } else {
                                                    if (foundInfo.getAddress().getTown() != null) {
                                                        foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getTown());
                                                    } else {
                                                        if (foundInfo.getAddress().getVillage() != null) {
                                                            foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getVillage());
                                                        } else {
                                                            if (foundInfo.getAddress().getSuburb() != null) {
                                                                foundInfo.getAddress().setFinalCityName(foundInfo.getAddress().getSuburb());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        finalEditKontrah.getKontrData().setNazwamiasta(foundInfo.getAddress().getFinalCityName());
                                        if (foundInfo.getName() == null) {
                                            foundInfo.setName("");
                                        }
                                        finalEditKontrah.getFirstKontrObj().setObj_nazwa(foundInfo.getName());
                                        // A missing name, road, house number or postcode becomes
                                        // "", so the built strings contain no "null". The street
                                        // is road, space, number: road "A" and number "5" give "A
                                        // 5", and the object address becomes "city, A 5".
                                        if (foundInfo.getAddress().getRoad() == null) {
                                            foundInfo.getAddress().setRoad("");
                                        }
                                        if (foundInfo.getAddress().getHouse_number() == null) {
                                            foundInfo.getAddress().setHouse_number("");
                                        }
                                        finalEditKontrah.getKontrData().setUlica(foundInfo.getAddress().getRoad() + " " +
                                                foundInfo.getAddress().getHouse_number());

                                        if (foundInfo.getAddress().getPostcode() == null) {
                                            foundInfo.getAddress().setPostcode("");
                                        }
                                        finalEditKontrah.getKontrData().setZipcode(foundInfo.getAddress().getPostcode());
                                        finalEditKontrah.getFirstKontrObj().setObj_adres(foundInfo.getAddress().getFinalCityName()
                                                + ", " + foundInfo.getAddress().getRoad() + " " +
                                                foundInfo.getAddress().getHouse_number());

                                        // The form fields are refreshed from the record, so the
                                        // values fetched here overwrite anything the user had
                                        // typed.
                                        editNazwaObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_nazwa());
                                        editMiasto.setText(finalEditKontrah.getKontrData().getNazwamiasta());
                                        editUlica.setText(finalEditKontrah.getKontrData().getUlica());
                                        editZipCode.setText(finalEditKontrah.getKontrData().getZipcode());
                                        editAdresObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_adres());

                                        progressLoading.setVisibility(View.GONE);
                                        Toast.makeText(MapActivity.this, "Pobrano dane na podstawie lokalizacji, zweryfikuj ich poprawność!", Toast.LENGTH_LONG).show();

                                    } else {
                                        Toast.makeText(MapActivity.this, "Brak informacji o lokalizacji", Toast.LENGTH_SHORT).show();
                                        progressLoading.setVisibility(View.GONE);
                                    }
                                    // loading is the activity spinner; progressLoading is the
                                    // spinner inside the edit form, and both are hidden on every
                                    // path.
                                    loading.setVisibility(View.GONE);

                                }


                                @Override
                                public void onFailure(Call<LocationInfo> call, Throwable t) {
                                    loading.setVisibility(View.GONE);
                                    progressLoading.setVisibility(View.GONE);
                                }
                            });
                            break;
                        case 1:
                            //wyszukaj z nip24
                            finalEditKontrah.getKontrData().setNip(editNIP.getText().toString());
                            if (isNipValid(editNIP.getText().toString())) {
                                alertListDialog.dismiss();
                                progressLoading.setVisibility(View.VISIBLE);
                                rest.getNIP24(getSession(MapActivity.this), finalEditKontrah.getKontrData().getNip()).enqueue(new Callback<KontraData.KontrNIP24>() {
                                    @Override
                                    public void onResponse(Call<KontraData.KontrNIP24> call, final Response<KontraData.KontrNIP24> response) {
                                        // An unknown NIP comes back as 404 with no body: the form stays as it was.
                                        if (response.body() == null) {
                                            progressLoading.setVisibility(View.GONE);
                                            Toast.makeText(MapActivity.this, "Nie znaleziono podmiotu o podanym NIP", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        finalEditKontrah.getKontrData().setKontrNIP24(response.body());
                                        finalEditKontrah.getKontrData().setZipcode(finalEditKontrah.getKontrData().getKontrNIP24().getKod());
                                        finalEditKontrah.getKontrData().setNazwamiasta(finalEditKontrah.getKontrData().getKontrNIP24().getMiasto());
                                        finalEditKontrah.getKontrData().setNazwa(finalEditKontrah.getKontrData().getKontrNIP24().getNazwa());
                                        finalEditKontrah.getKontrData().setUlica(finalEditKontrah.getKontrData().getKontrNIP24().getUlica());
                                        // Here the address joins city and street with "," and no
                                        // space, unlike the ", " used by the location lookup.
                                        finalEditKontrah.getFirstKontrObj().setObj_adres(finalEditKontrah.getKontrData().getNazwamiasta()
                                                + "," + finalEditKontrah.getKontrData().getUlica());
                                        finalEditKontrah.getFirstKontrObj().setObj_nazwa(finalEditKontrah.getKontrData().getKontrNIP24().getNazwa());

                                        editNazwa.setText(finalEditKontrah.getKontrData().getNazwa());
                                        editMiasto.setText(finalEditKontrah.getKontrData().getNazwamiasta());
                                        editUlica.setText(finalEditKontrah.getKontrData().getUlica());
                                        editZipCode.setText(finalEditKontrah.getKontrData().getZipcode());
                                        editAdresObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_adres());
                                        editNazwaObiektu.setText(finalEditKontrah.getFirstKontrObj().getObj_nazwa());
                                        Toast.makeText(MapActivity.this, "Pobrano dane na podstawie NIP, zweryfikuj ich poprawność!", Toast.LENGTH_LONG).show();

                                        progressLoading.setVisibility(View.GONE);


                                    }

                                    @Override
                                    public void onFailure(Call<KontraData.KontrNIP24> call, Throwable t) {
                                        progressLoading.setVisibility(View.GONE);
                                        addDeviceLog("NetworkError", t.getLocalizedMessage());
                                    }
                                });
                            } else {
                                Toast.makeText(MapActivity.this, "Wpisano błędny NIP!", Toast.LENGTH_SHORT).show();
                                alertListDialog.dismiss();
                            }
                            break;
                        case 2:
                            alertListDialog.dismiss();
                            showAddNotatkaDialog(finalEditKontrah);
                            break;

                    }
                });
                // clear and addAll give the adapter the same count as opcje, and getView reads the
                // labels from opcje by the same position.
                optionsAdapter.clear();
                optionsAdapter.addAll(opcje);
                optionsAdapter.notifyDataSetChanged();
                alertListDialog.show();
            }
        });
        alertDialog.show();

    }

    /**
     * Accepts 10 digits, or 13 characters from which dashes are removed. The first nine digits are
     * multiplied by 6,5,7,2,3,4,5,6,7, and the sum mod 11 must equal the tenth digit. For
     * "1234563218" the products are 6,10,21,8,15,24,15,12,7; the sum is 118, and 118 mod 11 = 8,
     * the last digit, so it passes. A remainder of 10 never matches. Any non-digit throws
     * NumberFormatException and gives false.
     */
    boolean isNipValid(String nip) {
        int i;
        // Only a 13-character string is stripped, so "123-456-32-18" becomes "1234563218". A
        // dashed string of any other length fails the length check that follows.
        if (nip.length() == 13) nip = nip.replaceAll("-", "");
        if (nip.length() != 10) return false;
        int[] weights = new int[]{6, 5, 7, 2, 3, 4, 5, 6, 7};
        int sum = 0;
        try {
            for (i = 0; i < weights.length; i++)
                sum += (Integer.parseInt(nip.substring(i, i + 1)) * weights[i]);
            return sum % 11 == Integer.parseInt(nip.substring(9, 10));
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    /**
     * Checks only the object name and the object address, in that order, for being empty. The
     * first empty one shows a toast and returns false. Text made only of spaces counts as filled.
     */
    public boolean validate(boolean newKontr, EditText editNazwa, EditText editMiasto, EditText editUlica,
                            EditText editNazwaObiektu, EditText editEmail, EditText editAdresObiektu) {
        if (editNazwaObiektu.getText().toString().length() == 0) {
            Toast.makeText(this, "Nazwa obiektu jest wymagana!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (editAdresObiektu.getText().toString().length() == 0) {
            Toast.makeText(this, "Adres obiektu jest wymagany!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Lists only statuses whose param1 is "H" and writes the picked one into finalEditKontrah. It
     * then resolves the status object from the full list, as showEditDialog does, and updates the
     * label. The change stays in memory until the edit form is saved.
     */
    public void showStatusChangeDialog(TextView tvStatus) {
        final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
        builderSingle.setView(dialogView);
        builderSingle.setTitle("Zmień status");
        builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());

        androidx.appcompat.app.AlertDialog alertListDialog = builderSingle.create();

        ListView lv = (ListView) dialogView.findViewById(R.id.list);
        // This assignment replaces the adapter field that showFiltersDialog also sets; each dialog
        // builds its own adapter before using it.
        statusFilterAdapter = new ArrayAdapter<KontrStatus>(MapActivity.this,
                0) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                KontrStatus status = getItem(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }

                TextView tv = (TextView) convertView
                        .findViewById(R.id.tvNazwa);

                TextView tvIl = (TextView) convertView
                        .findViewById(R.id.tvIlosc);
                tv.setText(status.getValuex());
                tvIl.setText("");
                return convertView;
            }

        };
        loading.setVisibility(View.GONE);

        lv.setAdapter(statusFilterAdapter);
        List<KontrStatus> tempStatusList = kontrStatuses.stream().filter(a -> Objects.equals(a.getParam1(), "H")).collect(Collectors.toList());

        lv.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes tempStatusList, the same filtered list given to the adapter, so
            // rows and entries line up.
            finalEditKontrah.getKontrData().setStatus(tempStatusList.get(position).getKlucz());
            try {
                finalEditKontrah.getKontrData().setKontrStatusObj(kontrStatuses.stream()
                        .filter(a -> Objects.equals(a.getKlucz(), finalEditKontrah.getKontrData().getStatus()))
                        .collect(Collectors.toList()).get(0));
            } catch (Exception e) {
                finalEditKontrah.getKontrData().setKontrStatusObj(kontrStatuses.get(0));
            }

            tvStatus.setText("Status: " + finalEditKontrah.getKontrData().getKontrStatusObj().getValuex());
            alertListDialog.dismiss();
        });
        statusFilterAdapter.clear();
        if (kontrStatuses != null) {
            statusFilterAdapter.addAll(tempStatusList);
        }
        statusFilterAdapter.notifyDataSetChanged();
        alertListDialog.show();
    }

    /**
     * Toggles the legend between GONE and VISIBLE; bringToFront keeps it above the map. An
     * INVISIBLE legend is left unchanged.
     */
    public void showLegendDialog() {
        if (legendInfo.getVisibility() == View.GONE) {
            legendInfo.bringToFront();
            legendInfo.setVisibility(View.VISIBLE);

        } else if (legendInfo.getVisibility() == View.VISIBLE) {
            legendInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Lists every status, including the klucz -1 entry. Picking -1 clears selectedFilter and
     * redraws the full last download. Any other entry becomes selectedFilter and goes through
     * KontrahFilter, and getKontrah keeps applying it after each reload.
     */
    public void showFiltersDialog() {
        final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
        View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
        builderSingle.setView(dialogView);
        builderSingle.setTitle("Wybierz status");
        builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());

        androidx.appcompat.app.AlertDialog alertListDialog = builderSingle.create();

        ListView lv = (ListView) dialogView.findViewById(R.id.list);
        statusFilterAdapter = new ArrayAdapter<KontrStatus>(MapActivity.this,
                0) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                KontrStatus status = getItem(position);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_small, null);
                }

                TextView tv = (TextView) convertView
                        .findViewById(R.id.tvNazwa);

                TextView tvIl = (TextView) convertView
                        .findViewById(R.id.tvIlosc);
                tv.setText(status.getValuex());
                tvIl.setText("");
                return convertView;
            }

        };
        loading.setVisibility(View.GONE);

        lv.setAdapter(statusFilterAdapter);

        lv.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes kontrStatuses directly, which works because the adapter was filled
            // from that same list in the same order.
            if (kontrStatuses.get(position).getKlucz() == -1) {
                selectedFilter = null;
                showMarkers(kontrahenciTempList);
            } else {
                selectedFilter = kontrStatuses.get(position);
                getFilter().filter(String.valueOf(selectedFilter.getKlucz()));
            }
            alertListDialog.dismiss();
        });
        statusFilterAdapter.clear();
        if (kontrStatuses != null) {
            statusFilterAdapter.addAll(kontrStatuses);
        }
        statusFilterAdapter.notifyDataSetChanged();
        alertListDialog.show();
    }

    /**
     * Allows dates from yesterday up to about a year ahead: max is today plus the number of days
     * in the current year (365 or 366). The picker returns UTC-midnight milliseconds, so a
     * formatter set to UTC keeps the chosen day. A local formatter west of UTC would show the day
     * before.
     */
    void showDateDialog(TextView tvDataWizyty) {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DATE, -1);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_YEAR, max.getActualMaximum(Calendar.DAY_OF_YEAR));
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(min.getTimeInMillis());
        constraintsBuilder.setEnd(max.getTimeInMillis());
        MaterialDatePicker.Builder<Long> builder =
                MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Data następnej wizyty:");
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        builder.setCalendarConstraints(constraintsBuilder.build());
        final MaterialDatePicker<Long> datePicker = builder.build();

        datePicker.addOnPositiveButtonClickListener(selection -> {
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCalendar.setTimeInMillis(selection);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = dateFormat.format(utcCalendar.getTime());
            // The yyyy-MM-dd date is only stored in finalEditKontrah and the label; it reaches the
            // server when the edit form is saved.
            finalEditKontrah.getKontrData().setNast_kontakt(date);
            if (finalEditKontrah.getKontrData().getNast_kontakt() == null) {
                finalEditKontrah.getKontrData().setNast_kontakt("");
            }
            tvDataWizyty.setText("Data nast. wizyty: " + finalEditKontrah.getKontrData().getNast_kontakt());
        });

        datePicker.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    /**
     * Fetches the record's log by its KontrData guid and shows one row per entry, with time, user
     * and info on three lines. Tapping a row shows that entry's coordinates in a toast. A null
     * body or an empty list gives a toast instead of a dialog.
     */
    void showLogDialog(EditKontrah editKontrah) {
        loading.setVisibility(View.VISIBLE);

        JsonObject json = new JsonObject();
        json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
        json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

        rest.getKontrLog(getSession(this), editKontrah.getKontrData().getGuid(), json).enqueue(new Callback<ArrayList<UserLog>>() {
            @Override
            public void onResponse(Call<ArrayList<UserLog>> call, Response<ArrayList<UserLog>> response) {
                addDeviceLog("Err Body", (String) call.request().tag() + response.code());
                loading.setVisibility(View.GONE);
                final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(MapActivity.this, R.style.CustomDialogTheme));
                View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                builderSingle.setView(dialogView);
                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());
                ArrayList<UserLog> logList = response.body();
                if (logList == null) {
                    Toast.makeText(MapActivity.this, "Brak logów", Toast.LENGTH_SHORT).show();
                    return;
                }

                androidx.appcompat.app.AlertDialog alertListDialog = builderSingle.create();

                ListView lv = (ListView) dialogView.findViewById(R.id.list);
                // The adapter gets the same list the rows read from, so its count matches logList.
                ArrayAdapter<UserLog> logAdapter = new ArrayAdapter<UserLog>(MapActivity.this,
                        0, response.body()) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        UserLog log = logList.get(position);
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                        }

                        TextView tv = (TextView) convertView
                                .findViewById(R.id.tvWarez);
                        tv.setText(String.format("%s\n%s\n%s", log.getCzas(), log.getUseridn(), log.getInfo()));
                        return convertView;
                    }

                };
                lv.setAdapter(logAdapter);
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    Toast.makeText(MapActivity.this, "Lat:" + logList.get(position).getLat() + "\n" +
                            "Lon:" + logList.get(position).getLon(), Toast.LENGTH_SHORT).show();
                });
                if (logList != null) {
                    if (logList.size() > 0) {
                        alertListDialog.show();
                    } else {
                        Toast.makeText(MapActivity.this, "Brak logów", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MapActivity.this, "Brak logów", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<ArrayList<UserLog>> call, Throwable t) {
                loading.setVisibility(View.GONE);

                addDeviceLog("NetworkError", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Follows the same flow as showLogDialog but reads the notes endpoint and uses its own
     * empty-list message.
     */
    void showNotatkiDialog(EditKontrah editKontrah) {
        loading.setVisibility(View.VISIBLE);

        JsonObject json = new JsonObject();
        json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
        json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

        rest.getKontrNotes(getSession(this), editKontrah.getKontrData().getGuid(), json).enqueue(new Callback<ArrayList<UserLog>>() {
            @Override
            public void onResponse(Call<ArrayList<UserLog>> call, Response<ArrayList<UserLog>> response) {
                addDeviceLog("Err Body", (String) call.request().tag() + response.code());
                loading.setVisibility(View.GONE);
                final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(MapActivity.this, R.style.CustomDialogTheme));
                View dialogView = getLayoutInflater().inflate(R.layout.list_dialog, null);
                builderSingle.setView(dialogView);

                builderSingle.setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());
                ArrayList<UserLog> logList = response.body();
                if (logList == null) {
                    Toast.makeText(MapActivity.this, "Brak notatek", Toast.LENGTH_SHORT).show();
                    return;
                }

                androidx.appcompat.app.AlertDialog alertListDialog = builderSingle.create();

                ListView lv = (ListView) dialogView.findViewById(R.id.list);
                ArrayAdapter<UserLog> logAdapter = new ArrayAdapter<UserLog>(MapActivity.this,
                        0, response.body()) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        UserLog log = logList.get(position);
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.item_selected, null);
                        }

                        TextView tv = (TextView) convertView
                                .findViewById(R.id.tvWarez);
                        tv.setText(String.format("%s\n%s\n%s", log.getCzas(), log.getUseridn(), log.getInfo()));
                        return convertView;
                    }

                };
                lv.setAdapter(logAdapter);
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    Toast.makeText(MapActivity.this, "Lat:" + logList.get(position).getLat() + "\n" + "Lon:" + logList.get(position).getLon(), Toast.LENGTH_SHORT).show();
                });
                if (logList != null) {
                    if (logList.size() > 0) {
                        alertListDialog.show();
                    } else {
                        Toast.makeText(MapActivity.this, "Brak notatek", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MapActivity.this, "Brak notatek", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<ArrayList<UserLog>> call, Throwable t) {
                loading.setVisibility(View.GONE);

                addDeviceLog("NetworkError", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks for note text, titled with the first object's name, and sends it with the current GPS
     * position to saveKontrNote under the KontrData guid. Any response counts as success and shows
     * the confirmation; a network failure is only logged. setCancelable(false) is applied before
     * create, so only the two buttons close the dialog.
     */
    void showAddNotatkaDialog(EditKontrah editKontrah) {
        final androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));

        View dialogView = getLayoutInflater().inflate(R.layout.edit_notatka_alert, null);
        builderSingle.setView(dialogView);
        EditText editNotatka = dialogView.findViewById(R.id.editNotatka);


        builderSingle.setTitle(editKontrah.getFirstKontrObj().getObj_nazwa());
        builderSingle.setCancelable(false);
        builderSingle.setNegativeButton("Cofnij", (dialog, which) -> dialog.dismiss());
        builderSingle.setPositiveButton("Zapisz", (dialog, which) -> {
            JsonObject json = new JsonObject();
            json.addProperty("note", editNotatka.getText().toString());
            json.addProperty("lat", String.valueOf(getGpsPos().getLat() == 0 ? "" : getGpsPos().getLat()));
            json.addProperty("lon", String.valueOf(getGpsPos().getLon() == 0 ? "" : getGpsPos().getLon()));

            rest.saveKontrNote(getSession(this), editKontrah.getKontrData().getGuid(), json).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    addDeviceLog("Err Body", (String) call.request().tag() + response.code());
                    dialog.dismiss();
                    Toast.makeText(MapActivity.this, "Notatka dodana.", Toast.LENGTH_SHORT).show();
                    loading.setVisibility(View.GONE);
                }


                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    loading.setVisibility(View.GONE);

                    addDeviceLog("NetworkError", t.getLocalizedMessage());
                }
            });

        });
        final androidx.appcompat.app.AlertDialog alertDialog = builderSingle.create();
        // Keeps the soft keyboard open so the note can be typed at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        alertDialog.show();


    }

    /**
     * Geocodes lat and lon through the GpsInfo task, logs the address parts and shows the postal
     * code in a toast. The two values go in as an array because doInBackground reads gps[0] and
     * gps[1].
     */
    void getInfo(Double lat, Double lon) {
        loading.setVisibility(View.VISIBLE);

        gpsInfoAsyncTask = new GpsInfo();
        gpsInfoAsyncTask.setListener(new GpsInfo.GpsInfoAsyncTaskListener() {
            @Override
            public void onGpsInfoAsyncTaskFinished(Address address) {
                address.getMaxAddressLineIndex();
                addDeviceLog("Test", "CountryName: " + address.getCountryName());
                addDeviceLog("Test", "CountryCode: " + address.getCountryCode());
                addDeviceLog("Test", "PostalCode " + address.getPostalCode());
                addDeviceLog("Test", "City: " + address.getAdminArea());
                addDeviceLog("Test", "Locality: " + address.getLocality());

                addDeviceLog("Test", "Premises: " + address.getPremises());
                addDeviceLog("Test", "SubAdminArea: " + address.getSubAdminArea());
                addDeviceLog("Test", "SubLocality: " + address.getSubLocality());
                addDeviceLog("Test", "Locale: " + address.getLocale());
                loading.setVisibility(View.GONE);

                Toast.makeText(MapActivity.this, address.getPostalCode(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onGpsInfoTaskError(Boolean error) {
                if (error) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
        Double[] d = new Double[2];
        d[0] = lat;
        d[1] = lon;
        gpsInfoAsyncTask.execute(d);
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one. Otherwise it
     * draws the drawable into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // If the drawable is a BitmapDrawable, then just return the associated Bitmap
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;

        // Try to get the bitmap's width and height from the drawable itself
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            // Otherwise fall back to a 1 by 1 pixel bitmap
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds stretches the drawable over the whole canvas. A drawable with no intrinsic
        // size, such as a plain ColorDrawable, which reports -1, therefore fills the 1 by 1
        // fallback.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * Appends a fixed suffix to the tile source's notice and shows the result in front of the map.
     */
    private void setCopyrightNotice() {
        String s = map.getTileProvider().getTileSource().getCopyrightNotice();
        s += ", ACME ";
        if (!TextUtils.isEmpty(s)) {
            copyRightInfo.setText(s);
            copyRightInfo.bringToFront();
            copyRightInfo.setVisibility(View.VISIBLE);
        } else
            copyRightInfo.setVisibility(View.GONE);
    }

    /**
     * Runs a Nominatim reverse geocode off the UI thread and returns the first address, or null
     * after an IOException. onPostExecute runs on the UI thread and reports to the listener from
     * setListener: the address on success, otherwise onGpsInfoTaskError(true). With no listener
     * the result is dropped. Being static, the class keeps no implicit reference to the activity;
     * only the listener links back to it.
     */
    private static class GpsInfo extends AsyncTask<Double, Void, Address> {

        @Override
        protected Address doInBackground(Double... gps) {
            GeocoderNominatim geocoder = new GeocoderNominatim("mDISTuserAgent1234");
            try {
                // Requests at most one result for the latitude and longitude in gps[0] and gps[1].
                List<Address> addresses = geocoder.getFromLocation(gps[0], gps[1], 1);
                return addresses.get(0);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);
            if (listener != null) {
                if (address != null) {
                    listener.onGpsInfoAsyncTaskFinished(address);
                } else {
                    listener.onGpsInfoTaskError(true);
                }
            }
        }

        public interface GpsInfoAsyncTaskListener {
            void onGpsInfoAsyncTaskFinished(Address address);

            void onGpsInfoTaskError(Boolean error);
        }

        private GpsInfoAsyncTaskListener listener;

        public void setListener(GpsInfoAsyncTaskListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Creates one KontrahFilter on first use and returns the same instance afterwards, so all
     * filter requests share it.
     */
    @Override
    public Filter getFilter() {
        if (kontrahFilter == null) {
            kontrahFilter = new KontrahFilter();
        }
        return kontrahFilter;
    }

    /**
     * The constraint is a status klucz as a decimal string; text that is not a number throws
     * NumberFormatException. android.widget.Filter runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    private class KontrahFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence klucz) {
            FilterResults filterResults = new FilterResults();

            // A key of -1 returns kontrahenciTempList itself, not a copy. Any other key keeps the
            // records with that status: "3" keeps those whose getStatus() is 3.
            if (Integer.parseInt(klucz.toString()) != -1) {
                ArrayList<Kontrah> tempList = new ArrayList<Kontrah>();
                for (Kontrah kontrah : kontrahenciTempList) {
                    if (kontrah.getStatus() == Integer.parseInt(klucz.toString())) {
                        tempList.add(kontrah);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = kontrahenciTempList.size();
                filterResults.values = kontrahenciTempList;
            }


            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast requires an ArrayList. Gson builds a List target as an ArrayList by
            // default, so both branches supply one. showMarkers then draws only these records.
            kontrahenci = (ArrayList<Kontrah>) filterResults.values;
            showMarkers(kontrahenci);
        }
    }
}
