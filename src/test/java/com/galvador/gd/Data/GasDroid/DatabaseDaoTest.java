/*
 * Puts rows into the app's database under Robolectric and reads them back through the DAO queries
 * the app uses, with assertions on their filtering, ordering, sums and status handling. Most rows
 * are parsed from JSON text by json, as server data is read, while operacja builds documents whose
 * only varying fields are the ones the queries select on. Every read ends in blockingGet, so each
 * assertion sees the query's finished result. otworz and zamknij bracket each test, so every test
 * starts on an empty database.
 */
package com.galvador.gd.Data.GasDroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvador.gd.Utils.Database;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The real database through Database.getDatabase: the rows the server sends (read with Gson, as
 * the app reads them) go through the DAOs that the trip, the sale, the sync and the report use.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseDaoTest {
    private final Gson gson = new Gson();
    private Database db;

    @Before
    public void otworz() {
        db = Database.getDatabase(RuntimeEnvironment.getApplication());
    }

    /** Database keeps one instance per process; each test has a new Application, so drop it. */
    @After
    public void zamknij() throws Exception {
        // The connection is closed first; then the private static field is cleared, so the next
        // getDatabase call builds a new database for the new Application instead of returning this
        // test's closed one.
        db.close();
        Field f = Database.class.getDeclaredField("database");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Single quotes become double quotes so test JSON needs no escaping, which means test values
     * cannot contain an apostrophe. TypeToken.getParameterized builds the List of c type, so Gson
     * yields typed entities rather than generic maps.
     */
    private <T> List<T> json(String json, Class<T> c) {
        return gson.fromJson(json.replace('\'', '"'), TypeToken.getParameterized(List.class, c).getType());
    }

    /**
     * Keeps the query's row order, so assertions on this list also check the sort.
     */
    private static List<String> guidy(List<Zamowienie> z) {
        return z.stream().map(Zamowienie::getOpngguid).collect(Collectors.toList());
    }

    /**
     * Dates and the "W1" value are the same in every document built here; nr becomes both the
     * number field and the text "ZS/" + nr, and printed, myStatus and zaplacono are the fields the
     * sync, cash and report queries filter on.
     */
    private Operacja operacja(String guid, int rodzaj, int nr, String kontrguid, int printed, int myStatus, double zaplacono) {
        return new Operacja(guid, rodzaj, 0, "2024-05-06", "2024-05-06", "2024-05-06", 0, "ZS/" + nr, nr, kontrguid, "W1", "",
                printed, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), myStatus, zaplacono, 0);
    }

    @Test
    public void tripOrdersPositionsAndStock() {
        db.wyjazdDao().insertAll(json("[{'guid':'W1','kierowca':'Jan Nowak','kasaBO':100.0}]", Wyjazd.class));
        // kolenosc sets the route order: Z2 (1) comes before Z1 (2), and Z3, with ilepoz 0, is
        // missing from the route list asserted below.
        db.zamowienieDao().insertAll(json("[{'opngguid':'Z1','kontrguid':'K1','ilepoz':2,'kolenosc':2},"
                + "{'opngguid':'Z2','kontrguid':'K2','ilepoz':1,'kolenosc':1},"
                + "{'opngguid':'Z3','kontrguid':'K3','ilepoz':0,'kolenosc':3}]", Zamowienie.class));
        // The order amount is the sum of wartosc, 10.5 + 4.25 = 14.75, not wartosc times ilosc,
        // which would give 19.0.
        db.pozycjeOperacjiDao().insertAll(json("[{'zmpoguid':'P1','opngguid':'Z1','idntowr':'B11','ilosc':1,'wartosc':10.5},"
                + "{'zmpoguid':'P2','opngguid':'Z1','idntowr':'B33','ilosc':2,'wartosc':4.25}]", PozycjaOperacji.class));
        // Opening stock is 5 of B11, 1 of B33 and 10 of PROMOCJA; USL has no quantity but is
        // marked as a service.
        db.pozycjeMagazynowaDao().insertAll(json("[{'idntowr':'B11','sort':'1','iloscBO':5},{'idntowr':'B33','sort':'2','iloscBO':1},"
                + "{'idntowr':'PROMOCJA','sort':'0','iloscBO':10},{'idntowr':'USL','sort':'3','usluga':1}]", PozycjaMagazynowa.class));

        assertEquals("Jan Nowak", db.wyjazdDao().getWyjazd("W1").blockingGet().getKierowca());
        // The route lists orders with positions by kolejność; a new download keeps the local state.
        assertEquals(Arrays.asList("Z2", "Z1"), guidy(db.zamowienieDao().getAll().blockingGet()));
        // The same order arrives again with status 3; the assertion requires the stored row to
        // keep its local status 0.
        db.zamowienieDao().insertAll(json("[{'opngguid':'Z1','kontrguid':'K1','ilepoz':2,'kolenosc':2,'status':3}]", Zamowienie.class));
        assertEquals(0, db.zamowienieDao().getZamowienie("Z1").blockingGet().getStatus());
        // A sale document for the client moves its order to the served ones.
        db.operacjaDao().insert(operacja("O1", 0, 1, "K2", 0, 0, 0));
        assertEquals(Arrays.asList("Z1"), guidy(db.zamowienieDao().getAll().blockingGet()));
        assertEquals(Arrays.asList("Z2"), guidy(db.zamowienieDao().getAllDone().blockingGet()));

        assertEquals(2, db.pozycjeOperacjiDao().getPozycjeDlaZamowienia("Z1").blockingGet().size());
        assertEquals("14.75", db.pozycjeOperacjiDao().getKwotaZamowienia("Z1").blockingGet());

        // Stock on sale: services always, goods while some is left, never the promotion row.
        List<String> dostepne = db.pozycjeMagazynowaDao().getDostepnePozycje().blockingGet().stream()
                .map(PozycjaMagazynowa::getIdntowr).collect(Collectors.toList());
        assertEquals(Arrays.asList("B11", "B33", "USL"), dostepne);
        // Taking out the only B33 drops it from the sale list, leaving B11 and USL.
        db.pozycjeMagazynowaDao().updateStanyRozchod("B33", 1);
        assertEquals(2, db.pozycjeMagazynowaDao().getDostepnePozycje().blockingGet().size());
        // 16 opening units of B11, B33 and PROMOCJA less the one B33 taken out; USL adds nothing.
        assertEquals(15, db.pozycjeMagazynowaDao().getStanWyjazdu().blockingGet().getStan());
    }

    @Test
    public void operationKeepsItsListsAndSyncQueriesFollowItsStatus() {
        // printed 1 and myStatus 2 make O1 a printed document still waiting for sync; O2 below has
        // both at 0.
        Operacja o = operacja("O1", 0, 1, "K1", 1, 2, 50);
        o.setVatTable(new ArrayList<>(Arrays.asList(new VatItem(1, 50, 9.35))));
        o.setPozycje(new ArrayList<>(Arrays.asList(new PozycjaOperacji("P1", "B11", "Butla 11 kg", "O1", 2))));
        o.setZaplataZa(new ArrayList<>(Arrays.asList(new Zaplata("Z9", 50, "FV/1/2024"))));
        o.addWydrukLine("Butla 11 kg  2 x 25,00");
        db.operacjaDao().insert(o);
        // Saved but not yet printed or handed to sync.
        db.operacjaDao().insert(operacja("O2", 1, 2, "K2", 0, 0, 30));

        // Every list field comes back with its values, so the nested lists survive being stored in
        // the operation's row.
        Operacja r = db.operacjaDao().getOperacja("O1").blockingGet();
        assertEquals(9.35, r.getVatTable().get(0).getVat(), 0.0);
        assertEquals("Butla 11 kg", r.getPozycje().get(0).getTowar());
        assertEquals(2, r.getPozycje().get(0).getIlosc());
        assertEquals("FV/1/2024", r.getZaplataZa().get(0).getNrDok());
        assertEquals(Arrays.asList("Butla 11 kg  2 x 25,00"), r.getWydruk());

        // getAllNotSend takes only O1 (myStatus 2), while getAllNotSend2 also takes O2 (myStatus
        // 0); the two queries accept different statuses.
        assertEquals(1, db.operacjaDao().getAllNotSend().blockingGet().size());
        assertEquals(2, db.operacjaDao().getAllNotSend2().blockingGet().size());
        assertEquals("O1", db.operacjaDao().getAllPrintedStatusesNotSend().blockingGet().get(0).getGuid());

        // The server took the operation and its printed status.
        r.setMyStatus(4);
        r.setParagon_printed_send(1);
        db.operacjaDao().update(r);
        assertTrue(db.operacjaDao().getAllNotSend().blockingGet().isEmpty());
        assertEquals("O2", db.operacjaDao().getAllNotSend2().blockingGet().get(0).getGuid());
        assertTrue(db.operacjaDao().getAllPrintedStatusesNotSend().blockingGet().isEmpty());
    }

    @Test
    public void cashReportAndDriverReport() {
        db.wyjazdDao().insertAll(json("[{'guid':'W1','kasaBO':100.0}]", Wyjazd.class));
        db.rodzajDokumentuDao().insertAll(Arrays.asList(new RodzajDokumentu(0, 0, "ZS", 1, 0, 1, "", "", "", "", ""),
                new RodzajDokumentu(1, 0, "FV", 1, 0, 1, "", "", "", "", "")));
        db.operacjaDao().insertAll(Arrays.asList(operacja("O1", 0, 1, "K1", 1, 4, 50),
                operacja("O2", 1, 2, "K2", 1, 3, 30.5), operacja("O3", 10, 0, "K3", 0, 0, 20)));
        db.pozycjeOperacjiDao().insertAll(json("[{'zmpoguid':'P1','opngguid':'O1','idntowr':'B11','towar':'Butla 11 kg','ilosc':3,'status':1},"
                + "{'zmpoguid':'P2','opngguid':'O2','idntowr':'B11','towar':'Butla 11 kg','ilosc':2,'obcebutle':1,'status':1},"
                + "{'zmpoguid':'P3','opngguid':'O3','idntowr':'B11','towar':'Butla 11 kg','ilosc':7,'status':1}]", PozycjaOperacji.class));
        db.pozycjeMagazynowaDao().insertAll(json("[{'idntowr':'B11','iloscBO':10,'ilosc_r':5}]", PozycjaMagazynowa.class));

        // The totals split by rodzaj: O1 (0) gives 50 as ZS, O2 (1) gives 30.5 as FV, and O3 (10)
        // gives 20 as WZ, so kwota is 100.5. The dashboard cash below is 100 + 50 + 30.5 = 180.5,
        // because O3 is unprinted and has number 0.
        Zaleglosc.ZalegloscDao.RaportKasa kasa = db.operacjaDao().getKasaRaport().blockingGet();
        assertEquals(100.5, kasa.kwota, 0.0);
        assertEquals(50, kasa.kwotaZS, 0.0);
        assertEquals(30.5, kasa.kwotaFV, 0.0);
        assertEquals(20, kasa.kwotaWZ, 0.0);
        // Cash on the dashboard: the opening balance plus the printed, numbered documents.
        assertEquals(180.5, db.wyjazdDao().getStanKasy("W1").blockingGet(), 0.0);

        // The report counts positions of sent documents only.
        List<PozycjaOperacji.PozycjeOperacjiDao.RaportItem> raport = db.pozycjeOperacjiDao().getPozycjeDoraportu().blockingGet();
        // There is a single B11 row: wydano is 3 + 2 from O1 and O2 (myStatus 4 and 3), and O3's 7
        // is left out; obce is P2's 1.
        assertEquals(1, raport.size());
        assertEquals("5", raport.get(0).getWydano());
        assertEquals(1, raport.get(0).obce);
        assertEquals(5, raport.get(0).nowewydano);
    }

    @Test
    public void gpsLogsNotSentReasonsAndDictionaries() {
        db.gpsLogDao().insert(new GpsLog("a1", 52.1, 21.0, "2024-05-06 08:00:00"));
        db.gpsLogDao().insert(new GpsLog("a1", 52.1, 21.0, "2024-05-06 08:05:00"));
        db.gpsLogDao().insert(new GpsLog("b2", 52.2, 21.1, "2024-05-06 08:10:00"));
        // Two logs share the id a1, so only one row remains for it and the total is 2.
        List<GpsLog> logi = db.gpsLogDao().getAll().blockingGet();
        assertEquals(2, logi.size());
        assertTrue(logi.stream().anyMatch(g -> g.getLat() == 52.2 && "2024-05-06 08:10:00".equals(g.getTime())));
        db.gpsLogDao().deleteAll();
        assertTrue(db.gpsLogDao().getAll().blockingGet().isEmpty());

        // No read follows, so this only checks that a device log inserts without error.
        db.deviceLogDao().insert(new DeviceLog("d1", "2024-05-06 08:00:00", "TAG", "tekst"));

        // A reason set offline waits (1) until the server answers OK (2).
        db.zamowienieDao().insertAll(json("[{'opngguid':'Z1','kontrguid':'K1','ilepoz':1}]", Zamowienie.class));
        // The order is read, changed and written back with update, so the DAO matches the row by
        // its key.
        Zamowienie z = db.zamowienieDao().getZamowienie("Z1").blockingGet();
        z.setUstawianoStatusNiezrealizowania(1);
        db.zamowienieDao().update(z);
        assertEquals(1, db.zamowienieDao().getNiewyslanePowodyNiezrealizowania().blockingGet().size());
        z.setUstawianoStatusNiezrealizowania(2);
        db.zamowienieDao().update(z);
        assertTrue(db.zamowienieDao().getNiewyslanePowodyNiezrealizowania().blockingGet().isEmpty());

        // The JSON keys are the entity's field names with their mixed case, because Gson maps keys
        // to fields by name.
        db.mainMenuTaskDao().insertAll(json("[{'ID':1,'sort':1,'Descr_Short':'Trasa','Color_BG':'#1565C0','Color_FG':'#FFFFFF','Descr_Long':'Dostawy','isMainMenu':1}]", MainMenu.class));
        MainMenu m = db.mainMenuTaskDao().getAll().blockingGet().get(0);
        assertEquals("Trasa", m.getDescr_Short());
        assertEquals("#1565C0", m.getColor_BG());
        db.menuTaskDao().insertAll(json("[{'ID':22,'parentID':0,'name':'Multibrand','paramName':'','param_max':3}]", MenuTask.class));
        MenuTask t = db.menuTaskDao().getAll().blockingGet().get(0);
        assertEquals(22, t.getID());
        assertEquals(3, t.getParam_max());
        db.multibrandDao().insertAll(json("[{'symbol':'MARKA1'},{'symbol':'MARKA2'}]", Multibrand.class));
        assertEquals(2, db.multibrandDao().getAll().blockingGet().size());
    }
}
