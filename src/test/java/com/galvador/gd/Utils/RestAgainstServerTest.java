/*
 * Starts the stub server seeded from stubs/seed.json before each test, builds a Retrofit client of
 * the app's Rest interface on its URL with Gson, and stops the server after. The test chains the
 * calls in the order the app needs them: a refused and an accepted login, then the accepted
 * login's session GUID for the trip, its orders and their lines, then the scan and the product
 * lookup. A session the server does not know is refused on both the order path and the warehouse
 * path.
 */
package com.galvador.gd.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.Login;
import com.galvador.gd.Data.Status;
import com.galvador.gd.Data.User;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import gdstubs.GdServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Rest interface against the server replacement: login, the day's trip and its orders,
 * then warehouse calls with the session as Cookie and db/port from the login.
 */
@RunWith(RobolectricTestRunner.class)
public class RestAgainstServerTest {
    private GdServer server;
    private Rest rest;

    @Before
    public void start() throws IOException {
        server = new GdServer(0, "stubs/seed.json");
        rest = new Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build().create(Rest.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginTripOrdersAndWarehouse() throws IOException {
        Login odmowa = rest.login(Constants.AUTHORIZATION, Constants.TOKEN, new User("kierowca", "zle")).execute().body();
        assertEquals(0, odmowa.getVerify_OK());
        Login login = rest.login(Constants.AUTHORIZATION, Constants.TOKEN, new User("kierowca", "kierowca1")).execute().body();
        assertEquals(1, login.getVerify_OK());
        String sesja = login.getSession_GUID();

        Wyjazd wyjazd = rest.getWyjazd(Constants.AUTHORIZATION, Constants.TOKEN, sesja, "2030-01-02").execute().body().get(0);
        assertEquals("2030-01-02", wyjazd.getData());
        List<Zamowienie> zamowienia = rest.getZamowienia(Constants.AUTHORIZATION, Constants.TOKEN, sesja, wyjazd.getGuid()).execute().body();
        List<PozycjaOperacji> pozycje = rest.getPozycjeZamowienia(Constants.AUTHORIZATION, Constants.TOKEN, sesja, wyjazd.getGuid()).execute().body();
        assertEquals(4, zamowienia.size());
        // Each order's ilepoz must equal the count of lines carrying its opngguid, so the one
        // lines answer covers every order of the trip.
        for (Zamowienie z : zamowienia)
            assertEquals(z.getIlepoz(), pozycje.stream().filter(p -> p.getOpngguid().equals(z.getOpngguid())).count());
        assertEquals("nie zalogowany", rest.getZamowienia(Constants.AUTHORIZATION, Constants.TOKEN, "obca", wyjazd.getGuid()).execute().body().get(0).getDb_info());

        // Warehouse calls: Cookie is the session, db comes from db_info and the port ends the session.
        JsonObject json = new JsonObject();
        json.addProperty("db", login.getDb_info());
        // The port is the text after the session's last colon; with no colon, lastIndexOf gives -1
        // and the whole session is taken.
        json.addProperty("port", sesja.substring(sesja.lastIndexOf(':') + 1));
        json.addProperty("idnOper", " ");
        json.addProperty("scan", "#5901234560011");
        Status skan = rest.scan(sesja, json).execute().body().get(0);
        assertEquals(0, skan.getERR());
        assertTrue(rest.getTowarByIdn(sesja, skan.getIdnTowr(), json).execute().body().getStan().size() > 0);
        // An unknown session as Cookie makes the same scan answer ERR 1, where the real session
        // gave 0.
        assertEquals(1, rest.scan("obca", json).execute().body().get(0).getERR());
    }
}
