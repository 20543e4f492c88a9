/*
 * Declares the Retrofit HTTP API the app calls. Each method yields a Call that the caller runs
 * with execute() or enqueue(), and the converter the Retrofit instance was built with maps each
 * response into the declared type. Two calling styles coexist. One group sends the user id in an
 * Authorization header, with token and usually session and wyjazd as query parameters. The other
 * group sends only a Cookie header and a JsonObject body. Every query and path parameter is marked
 * encoded, so values reach the URL exactly as passed and must already be URL-safe.
 */
package com.galvador.gd.Utils;

import com.google.gson.JsonObject;
import com.galvador.gd.Data.APIResponse;
import com.galvador.gd.Data.Client;
import com.galvador.gd.Data.Document;
import com.galvador.gd.Data.EditKontrah;
import com.galvador.gd.Data.GasDroid.Cena;
import com.galvador.gd.Data.GasDroid.DokumentBlob;
import com.galvador.gd.Data.GasDroid.GpsLog;
import com.galvador.gd.Data.GasDroid.Logout;
import com.galvador.gd.Data.GasDroid.MainMenu;
import com.galvador.gd.Data.GasDroid.MenuTask;
import com.galvador.gd.Data.GasDroid.Multibrand;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PowodNiezrealizowania;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.StawkaVat;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zaleglosc;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.Handlowiec;
import com.galvador.gd.Data.Invent;
import com.galvador.gd.Data.KontraData;
import com.galvador.gd.Data.Kontrah;
import com.galvador.gd.Data.LocationInfo;
import com.galvador.gd.Data.Login;
import com.galvador.gd.Data.Maps.KontrStatus;
import com.galvador.gd.Data.Menu;
import com.galvador.gd.Data.Order;
import com.galvador.gd.Data.Pozycja;
import com.galvador.gd.Data.Rejon;
import com.galvador.gd.Data.Status;
import com.galvador.gd.Data.Towar;
import com.galvador.gd.Data.TowarInfo;
import com.galvador.gd.Data.User;
import com.galvador.gd.Data.UserLog;
import com.galvador.gd.Data.Warehouse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL itself carries.
 */
public interface Rest {

    /**
     * Besides login, this is the only header-group call without a session parameter. It returns
     * the same Login shape as login, using just the user id and token.
     */
    @GET("/gd/status")
    Call<Login> getStatus(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token);

    /**
     * The wyjazd value scopes the list. Because the query is marked encoded, a value holding
     * spaces, '&' or '=' would change the query string rather than be escaped.
     */
    @GET("/gd/zamowienia")
    Call<ArrayList<Zamowienie>> getZamowienia(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * Takes the same four parameters as getZamowienia and getMainMenu; only the path and the
     * element type differ.
     */
    @GET("/gd/menu")
    Call<ArrayList<MenuTask>> getMenuTask(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    @GET("/gd/main_menu")
    Call<ArrayList<MainMenu>> getMainMenu(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * lat and lon are primitives, so they are always sent, written with String.valueOf: 52.2297
     * and 21.0122 become lat=52.2297&lon=21.0122. A null searchtext is left out of the URL rather
     * than sent empty.
     */
    @GET("/gd/search")
    Call<ArrayList<Zamowienie>> getSearch(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "searchtext", encoded = true) String searchtext, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * Same as getSearch without searchtext, so the query carries only the position and the wyjazd
     * scope.
     */
    @GET("/gd/search_gps")
    Call<ArrayList<Zamowienie>> getSearchGPS(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * Same parameters as getZamowienia, but it returns order lines as PozycjaOperacji rather than
     * whole orders.
     */
    @GET("/gd/zamowienia_poz")
    Call<ArrayList<PozycjaOperacji>> getPozycjeZamowienia(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * The /dict lookups take token and session but no wyjazd, so their results do not depend on
     * the current wyjazd.
     */
    @GET("/dict/powody")
    Call<ArrayList<PowodNiezrealizowania>> getPowodyNiezrealizowania(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    @GET("/dict/powody_rekl")
    Call<ArrayList<PowodReklamacji>> getPowodyReklamacji(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    /**
     * Despite the post prefix this is a GET with no body. Every value, including the int reason code
     * sent under the key "powod", travels in the query string.
     */
    @GET("/gd/zamowienia_powod")
    Call<ArrayList<APIResponse>> postPowodNiezrealizowania(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "kontrguid", encoded = true) String kontrguid, @Query(value = "powod", encoded = true) int powod, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * The auth still travels in the header and query even though this is a POST. The Operacja is
     * serialized as the JSON body, and a single APIResponse comes back instead of a list. The
     * trailing slash is part of the requested path.
     */
    @POST("/opng/")
    Call<APIResponse> postOPNG(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body Operacja operacja);

    @GET("/dict/rodzaje")
    Call<ArrayList<RodzajDokumentu>> getRodzajeDokumentow(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    /**
     * Scoped by wyjazd like getZamowienia; returns PozycjaMagazynowa rows.
     */
    @GET("/gd/magazyn")
    Call<ArrayList<PozycjaMagazynowa>> getMagazyn(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * Needs kontrguid and idntowr on top of wyjazd. All three are inserted raw because each is
     * marked encoded.
     */
    @GET("/gd/cena")
    Call<ArrayList<Cena>> getCena(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "kontrguid", encoded = true) String kontrguid, @Query(value = "idntowr", encoded = true) String idntowr);

    /**
     * Selected by kontrguid alone, with no wyjazd, unlike getZaleglosciWyjazdu below, which is
     * selected by wyjazd alone.
     */
    @GET("/gd/zaleglosci")
    Call<ArrayList<Zaleglosc>> getZaleglosciKontrahenta(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "kontrguid", encoded = true) String kontrguid);

    @GET("/gd/zaleglosci_trasa")
    Call<ArrayList<Zaleglosc>> getZaleglosciWyjazdu(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd);

    /**
     * dataWyjazdu is a plain String, so its date format is whatever the caller builds; no
     * conversion happens here.
     */
    @GET("/gd/wyjazd")
    Call<ArrayList<Wyjazd>> getWyjazd(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "dataWyjazdu", encoded = true) String dataWyjazdu);

    /**
     * Sends one position in the query. getMassPing sends many positions in a body while keeping
     * the same info parameter.
     */
    @GET("/gd/ping")
    Call<ArrayList<APIResponse>> getPing(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "info", encoded = true) String info, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * getEnd takes exactly the same parameters; only the path tells the server which one is meant.
     * km is a primitive int, so it is always sent.
     */
    @GET("/gd/start")
    Call<ArrayList<APIResponse>> getStart(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "km", encoded = true) int km, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    @GET("/gd/end")
    Call<ArrayList<APIResponse>> getEnd(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "km", encoded = true) int km, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * Despite the get prefix this is a POST. The GpsLog list goes out as a JSON array body, while
     * info and the auth values stay in the query.
     */
    @POST("/gd/mass_ping")
    Call<ArrayList<APIResponse>> getMassPing(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "wyjazd", encoded = true) String wyjazd, @Query(value = "info", encoded = true) String info, @Body List<GpsLog> pings);

    /**
     * A GET that sends kontrguid and the multibrand value as query parameters, along with the
     * current position.
     */
    @GET("/gd/set_multibrand ")
    Call<ArrayList<APIResponse>> postMultibrand(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "kontrguid", encoded = true) String kontrguid, @Query(value = "multibrand", encoded = true) String multibrand, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    @GET("/dict/multibrand ")
    Call<ArrayList<Multibrand>> getMultibrands(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    @GET("/dict/vat")
    Call<ArrayList<StawkaVat>> getVatTable(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    /**
     * First of the Cookie group: session_id is sent as the Cookie header value as given. It
     * returns the raw ResponseBody, so the caller parses it itself and must close it after
     * reading.
     */
    @POST("/getKontrahListMobile")
    Call<ResponseBody> getKontrahList(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * Same request shape as getWarehouses; only the path differs.
     */
    @POST("/getProdOrderWarehouses")
    Call<ArrayList<Warehouse>> getProdOrderWarehouses(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getWarehouses")
    Call<ArrayList<Warehouse>> getWarehouses(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * Answers with the Pozycja list, not a Status list like the other inventory edits.
     */
    @POST("/inventAddNew")
    Call<List<Pozycja>> invAddNew(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getInvents")
    Call<List<Invent>> getInvents(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * idn goes into the path unescaped, so a value containing '/' would add a path segment.
     */
    @POST("/getInventPositions/{idn}")
    Call<List<Pozycja>> getInventPositions(@Header("Cookie") String session_id, @Path(value = "idn", encoded = true) String idn, @Body JsonObject data);

    /**
     * editInvent, editDoc, saveDoc and this group's getDoc all take only the cookie and a
     * JsonObject and all return a List of Status; the body alone tells them apart.
     */
    @POST("/editInvent")
    Call<List<Status>> editInvent(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/editDoc")
    Call<List<Status>> editDoc(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/saveDoc")
    Call<List<Status>> saveDoc(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * Shares its name with the blob getDoc further down. Java picks the overload by argument
     * types, and this one takes a cookie string and a JsonObject.
     */
    @POST("/getDoc")
    Call<List<Status>> getDoc(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * idnOper fills the path raw; endInvent below uses the same shape.
     */
    @POST("/resetInvent/{idnOper}")
    Call<List<Status>> resetInvent(@Header("Cookie") String session_id, @Path(value = "idnOper", encoded = true) String idnOper, @Body JsonObject data);

    @POST("/endInvent/{idnOper}")
    Call<List<Status>> endInvent(@Header("Cookie") String session_id, @Path(value = "idnOper", encoded = true) String idnOper, @Body JsonObject data);

    @POST("/scan")
    Call<List<Status>> scan(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getVisitList")
    Call<ArrayList<Kontrah>> getVisitList(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * The name is inserted into the path raw, so spaces or '/' in a search name must already be
     * encoded by the caller.
     */
    @POST("/getKontrah/{name}")
    Call<List<Client>> getClients(@Header("Cookie") String session_id, @Path(value = "name", encoded = true) String name, @Body JsonObject data);

    /**
     * A POST in the header-and-token group that sends a User body; it returns Login, the same
     * shape as getStatus.
     */
    @POST("/login/login")
    Call<Login> login(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Body User data);

    /**
     * Sends the session to end as a query parameter and gets back a list of Logout entries.
     */
    @GET("/login/logout")
    Call<ArrayList<Logout>> logout(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session);

    /**
     * Call<Void> discards any response body, so success can be read only from the HTTP status.
     */
    @POST("/saveKontrNote/{guid}")
    Call<Void> saveKontrNote(@Header("Cookie") String session_id, @Path(value = "guid", encoded = true) String guid, @Body JsonObject data);

    @POST("/cancelDoc")
    Call<List<Status>> cancelDoc(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * The Java parameter barcode fills the {name} segment: barcode 5901234123457 requests
     * /getTowar/5901234123457.
     */
    @POST("/getTowar/{name}")
    Call<List<Towar>> getTowar(@Header("Cookie") String session_id, @Path(value = "name", encoded = true) String barcode, @Body JsonObject data);

    /**
     * A GET with no body, unlike the neighbouring Cookie calls; the nip alone selects the record.
     */
    @GET("/getNIP24/{nip}")
    Call<KontraData.KontrNIP24> getNIP24(@Header("Cookie") String session_id, @Path(value = "nip", encoded = true) String nip);

    /**
     * mode is a raw path segment chosen by the caller; orderScan below follows the same pattern.
     */
    @POST("/checkIdntowr/{mode}")
    Call<List<Status>> checkIdntowr(@Header("Cookie") String session_id, @Path(value = "mode", encoded = true) String mode, @Body JsonObject data);

    @POST("/orderScan/{mode}")
    Call<List<Status>> orderScan(@Header("Cookie") String session_id, @Path(value = "mode", encoded = true) String mode, @Body JsonObject data);

    /**
     * A POST with no body. It takes the same parameters as the blob getDoc below, so only the path
     * separates the list request from the fetch.
     */
    @POST("/blob/list")
    Call<ArrayList<APIResponse>> getDocList(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * The only blob call with a body: the DokumentBlob is serialized as JSON and the auth stays in
     * the query.
     */
    @POST("/blob/add")
    Call<ArrayList<APIResponse>> postBLOB(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon, @Body DokumentBlob dokblob);

    @POST("/blob/get")
    Call<ArrayList<APIResponse>> getDoc(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    /**
     * latitude and longitude are boxed Doubles, so a null value makes Retrofit throw
     * IllegalArgumentException instead of sending a request; zoom is a primitive int. For example,
     * 52.2297, 21.0122 and 15 request /getLocationData/52.2297/21.0122/15.
     */
    @GET("/getLocationData/{lat}/{lon}/{zoom}")
    Call<LocationInfo> getLocationData(@Header("Cookie") String session_id, @Path(value = "lat", encoded = true) Double latitude, @Path(value = "lon", encoded = true) Double longitude, @Path(value = "zoom", encoded = true) int zoom);

    @POST("/getStatusyList")
    Call<ArrayList<KontrStatus>> getStatusyList(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getMenu")
    Call<ArrayList<Menu>> getMenu(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * Fetched by the same guid as getKontrLog and saveKontrNote; all return or take UserLog-shaped
     * data per guid.
     */
    @POST("/getKontrNotes/{guid}")
    Call<ArrayList<UserLog>> getKontrNotes(@Header("Cookie") String session_id, @Path(value = "guid", encoded = true) String guid, @Body JsonObject data);

    /**
     * Unlike getTowar, this returns a single TowarInfo rather than a list.
     */
    @POST("/getTowarByIdn/{idnTowr}")
    Call<TowarInfo> getTowarByIdn(@Header("Cookie") String session_id, @Path(value = "idnTowr", encoded = true) String idnTowr, @Body JsonObject data);

    @POST("/getLastDocs")
    Call<List<Document>> getLastDocs(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getDocs")
    Call<List<Document>> getDocs(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * getDoneOrderPositions below has the same shape; they differ only in path.
     */
    @POST("/getOrderPositions/{idn}")
    Call<List<Pozycja>> getOrderPositions(@Header("Cookie") String session_id, @Path(value = "idn", encoded = true) String idn, @Body JsonObject data);

    /**
     * method is inserted as a raw path segment, so the caller chooses which order listing the
     * server runs.
     */
    @POST("/getOrders/{method}")
    Call<ArrayList<Order>> getOrders(@Header("Cookie") String session_id, @Path(value = "method", encoded = true) String method, @Body JsonObject data);

    @POST("/getDoneOrderPositions/{idn}")
    Call<List<Pozycja>> getDoneOrderPositions(@Header("Cookie") String session_id, @Path(value = "idn", encoded = true) String idn, @Body JsonObject data);

    /**
     * Same endpoint and signature as deletePosition, so both build identical requests for
     * identical arguments. The docType and oper values and the body decide what the server does.
     */
    @POST("/documentPosition/{mode}/{submode}")
    Call<List<Pozycja>> postNewPosition(@Header("Cookie") String session_id,
                                        @Path(value = "mode", encoded = true) String docType,
                                        @Path(value = "submode", encoded = true) String oper,
                                        @Body JsonObject data);

    /**
     * The delete behaviour comes only from the oper and docType values and the body the caller
     * passes; the method name adds nothing to the request.
     */
    @POST("/documentPosition/{mode}/{submode}")
    Call<List<Pozycja>> deletePosition(@Header("Cookie") String session_id,
                                       @Path(value = "mode", encoded = true) String docType,
                                       @Path(value = "submode", encoded = true) String oper,
                                       @Body JsonObject data);

    @POST("/getDocPos")
    Call<List<Document>> getDocPos(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getDocPositions/{idn}")
    Call<List<Pozycja>> getDocPositions(@Header("Cookie") String session_id, @Path(value = "idn", encoded = true) String idn, @Body JsonObject data);

    /**
     * getRejonyList has the same request shape; only the path and the element type differ.
     */
    @POST("/getHandlowcyList")
    Call<ArrayList<Handlowiec>> getHandlowcyList(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * od and dooo fill {od} and {do} in that order and go in raw, so a date containing '/' would
     * split into extra segments.
     */
    @POST("/getHandlowcyLog/{od}/{do}")
    Call<ArrayList<UserLog>> getHandlowiecLog(@Header("Cookie") String session_id, @Path(value = "od", encoded = true) String od, @Path(value = "do", encoded = true) String dooo, @Body JsonObject data);

    /**
     * guid is the guid of the Operacja whose print status is sent. paragSetStatus goes out as a
     * plain int under "paragon_printed".
     */
    @POST("/opng/paragon_printed")
    Call<APIResponse> postPrintedStatus(@Header("Authorization") String userID, @Query(value = "token", encoded = true) String token, @Query(value = "session", encoded = true) String session, @Query(value = "guid", encoded = true) String guid, @Query(value = "paragon_printed", encoded = true) int paragSetStatus, @Query(value = "lat", encoded = true) double lat, @Query(value = "lon", encoded = true) double lon);

    @POST("/getRejonyList")
    Call<ArrayList<Rejon>> getRejonyList(@Header("Cookie") String session_id, @Body JsonObject data);

    @POST("/getKontrLog/{guid}")
    Call<ArrayList<UserLog>> getKontrLog(@Header("Cookie") String session_id, @Path(value = "guid", encoded = true) String guid, @Body JsonObject data);

    @POST("/getPositionsForBarcode")
    Call<List<Pozycja>> getPositionsForBarcode(@Header("Cookie") String session_id, @Body JsonObject data);

    /**
     * Sends a typed EditKontrah as the body instead of a JsonObject, and the server answers with
     * an EditKontrah.
     */
    @POST("/saveEditKontrahData/{guid}")
    Call<EditKontrah> saveEditKontrahData(@Header("Cookie") String session_id, @Path(value = "guid", encoded = true) String guid, @Body EditKontrah data);

    /**
     * The read counterpart of saveEditKontrahData: it uses the same guid but sends a JsonObject
     * body.
     */
    @POST("/getEditKontrahDataMobile/{guid}")
    Call<EditKontrah> getEditKontrahData(@Header("Cookie") String session_id, @Path(value = "guid", encoded = true) String guid, @Body JsonObject data);
}
