/*
 * Zastępczy serwer aplikacji GD (stubs/, nie jest częścią aplikacji): prawdziwy serwer jest tu
 * niedostępny. Mały serwer HTTP (JDK com.sun.net.httpserver + Gson) na 127.0.0.1, który obsługuje
 * ścieżki z Utils/Rest.java. Dane trzyma w pamięci, wczytane z pliku startowego (stubs/seed.json),
 * i wykonuje na nich prawdziwą pracę: logowanie i sesje, wyjazd na dany dzień, zamówienia, stany,
 * zapis operacji, dokumenty magazynowe, inwentaryzacje, wyszukiwanie klientów i towarów.
 * Start: GdServer <port> [plikDanych]   (port 0 = dowolny wolny)
 * Logowanie (/login/login) zwraca w Login: sesję w Session_GUID ("CON:<data.czas>:<port>", jak
 * Constants.TEMPSESSION), bazę w db_info, a port bazy to ostatnia część sesji po ":". Ekrany
 * magazynowe wysyłają sesję jako Cookie i db/port w treści; trasa wysyła ją w parametrze session.
 */
package gdstubs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class GdServer {
    private static final DateTimeFormatter CZAS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);

    private final JsonObject d;
    private final Map<String, JsonObject> sesje = new HashMap<>();
    private final Map<String, Trasa> trasy = new HashMap<>();
    private final HttpServer http;
    private int licznik = 1000;

    /** typ: L logowanie, R trasa (Authorization + session), W magazyn (Cookie); blad: L lista, O obiekt, S lista Status, E ErrorResponse, H kod HTTP */
    private record Trasa(char typ, char blad, Fn fn) {}

    private interface Fn { Object run(Zap z); }

    private static class Zap {
        String[] arg; Map<String, String> q = new HashMap<>(); JsonElement body; JsonObject b = new JsonObject(); JsonObject sesja, user; HttpExchange ex;
        String q(String k) { return q.getOrDefault(k, ""); }
        String b(String k) { return s(b, k); }
        String arg(int i) { return i < arg.length ? arg[i] : ""; }
    }

    private static class Blad extends RuntimeException {
        final int kod; final JsonElement tresc;
        Blad(int kod, JsonElement tresc) { super(tresc.toString()); this.kod = kod; this.tresc = tresc; }
    }

    public GdServer(int port, String plik) throws IOException {
        String tekst = new String(Files.readAllBytes(Paths.get(plik)), StandardCharsets.UTF_8);
        // "@d+N" to data, "@r+N" data w formacie RFC 1123, N dni od dziś
        Matcher m = Pattern.compile("@([dr])([+-]?\\d+)").matcher(tekst);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            LocalDate dzien = LocalDate.now().plusDays(Integer.parseInt(m.group(2)));
            m.appendReplacement(sb, m.group(1).equals("d") ? dzien.toString() : dzien.atTime(8, 0).format(RFC));
        }
        m.appendTail(sb);
        d = JsonParser.parseString(sb.toString()).getAsJsonObject();
        for (JsonObject doc : tab("dokumenty")) {
            JsonArray poz = new JsonArray();
            for (JsonObject p : lista(doc.getAsJsonArray("pozycje"))) poz.add(nowaPoz(doc, s(p, "IdnTowr"), n(p, "Ilosc"), 0, ""));
            doc.add("pozycje", poz);
            numeruj(doc);
        }
        for (JsonObject inw : tab("inwentaryzacje")) {
            JsonObject stan = stany(s(inw, "DoMagazynu"));
            inw.addProperty("Magazyn", nazwaMag(s(inw, "DoMagazynu")));
            inw.add("pozycje", new JsonArray());
            for (String idn : stan.keySet()) inw.getAsJsonArray("pozycje").add(nowaPoz(inw, idn, 0, n(stan, idn), ""));
        }
        trasy();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::obsluz);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** A copy of the data held now, with what the app has sent: the job tests read the results here. */
    public synchronized JsonObject dane() { return d.deepCopy(); }

    /** Changes the data as another user of the server would, between the app's requests. */
    public synchronized void zmien(java.util.function.Consumer<JsonObject> zmiana) { zmiana.accept(d); }

    public static void main(String[] a) throws IOException {
        GdServer s = new GdServer(a.length > 0 ? Integer.parseInt(a[0]) : 0, a.length > 1 ? a[1] : "stubs/seed.json");
        System.out.println("Serwer GD: " + s.url());
    }

    // ------------------------------------------------------------------ obsługa żądań

    private void obsluz(HttpExchange ex) throws IOException {
        int kod = 200;
        Object wynik;
        try {
            String sciezka = ex.getRequestURI().getPath().trim();
            String[] seg = Stream.of(sciezka.split("/")).map(String::trim).filter(x -> !x.isEmpty()).toArray(String[]::new);
            int g = seg.length > 0 && List.of("login", "gd", "dict", "opng", "blob").contains(seg[0]) ? 2 : 1;
            String klucz = seg.length == 0 ? "/" : g == 2 ? "/" + seg[0] + "/" + (seg.length > 1 ? seg[1] : "") : "/" + seg[0];
            Trasa t = trasy.get(klucz);
            if (t == null) throw new Blad(404, o("ERR", 1, "MSG", "Nieznana ścieżka: " + sciezka));
            Zap z = new Zap();
            z.ex = ex;
            z.arg = seg.length > g ? java.util.Arrays.copyOfRange(seg, g, seg.length) : new String[0];
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String para : rq.split("&")) {
                int i = para.indexOf('=');
                if (i > 0) z.q.put(para.substring(0, i), URLDecoder.decode(para.substring(i + 1), StandardCharsets.UTF_8));
            }
            String tresc = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!tresc.isBlank()) z.body = JsonParser.parseString(tresc);
            if (z.body != null && z.body.isJsonObject()) z.b = z.body.getAsJsonObject();
            synchronized (this) {
                sprawdzSesje(t, z);
                wynik = t.fn.run(z);
            }
        } catch (Blad b) {
            kod = b.kod;
            wynik = b.tresc;
        } catch (RuntimeException e) {
            e.printStackTrace();
            kod = 500;
            wynik = o("ERR", 1, "MSG", "Błąd serwera: " + e);
        }
        if (wynik instanceof Integer k) {
            kod = k;
            wynik = new JsonObject();
        }
        byte[] out = new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) wynik).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(kod, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void sprawdzSesje(Trasa t, Zap z) {
        if (t.typ != 'W') {
            String auth = z.ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) throw new Blad(401, o("db_info", "brak autoryzacji", "db_status", "ERR"));
            if (t.typ == 'L') return;
            z.sesja = sesje.get(z.q("session"));
            String msg = z.sesja == null ? "nie zalogowany" : null;
            if (msg == null) z.user = uzytkownik(s(z.sesja, "user"));
            if (msg == null && !z.q("wyjazd").isEmpty() && !z.q("wyjazd").equals(s(wyjazdUsera(z), "guid"))) msg = "sesja niezgodna";
            if (msg != null) {
                JsonObject e = o("db_info", msg, "db_status", "ERR", "Verify_OK", 0, "STATUS", "ERROR");
                throw new Blad(200, t.blad == 'L' ? arr(e) : e);
            }
            return;
        }
        String c = z.ex.getRequestHeaders().getFirst("Cookie");
        z.sesja = c == null ? null : sesje.get(c.trim());
        String msg = z.sesja == null ? "Sesja wygasła lub brak logowania - zaloguj się ponownie" : null;
        // db i port wysłane w treści muszą być te z sesji (z odpowiedzi logowania)
        if (msg == null && Stream.of("db", "port").anyMatch(k -> z.b.has(k) && !z.b(k).equals(s(z.sesja, k)))) msg = "Sesja niezgodna z bazą danych";
        if (msg == null) {
            z.user = uzytkownik(s(z.sesja, "user"));
            return;
        }
        switch (t.blad) {
            case 'S' -> throw new Blad(200, arr(status(1, msg)));
            case 'E' -> throw new Blad(200, o("_MSG", msg, "_Verify_OK", 0, "errorCode", 101));
            default -> throw new Blad(401, o("ERR", 1, "MSG", msg));
        }
    }

    private void r(String klucz, char typ, char blad, Fn fn) {
        trasy.put(klucz, new Trasa(typ, blad, fn));
    }

    // ------------------------------------------------------------------ tabela ścieżek

    private void trasy() {
        // logowanie
        r("/login/login", 'L', 'O', this::login);
        r("/login/logout", 'R', 'L', z -> {
            sesje.remove(z.q("session"));
            return arr(ok("Wylogowano: " + s(z.user, "NazwiskoImiona")));
        });
        r("/gd/status", 'L', 'O', z -> {
            JsonObject s = sesje.get(z.q("session"));
            return s == null ? o("STATUS", "ONLINE", "Verify_OK", 0, "Msg", "Serwer działa, otwartych sesji: " + sesje.size(), "db_status", "OK")
                    : o("STATUS", "ACTIVE", "Verify_OK", 1, "Session_GUID", z.q("session"), "NazwiskoImiona", s(uzytkownik(s(s, "user")), "NazwiskoImiona"), "db_status", "OK");
        });
        // trasa: dane na dzień
        r("/gd/wyjazd", 'R', 'L', z -> {
            JsonObject w = wyjazdUsera(z);
            if (w == null) return new JsonArray();
            JsonObject wy = bez(w, "user", "stan");
            String data = z.q("dataWyjazdu").trim();
            wy.addProperty("data", data.matches("\\d{4}-\\d{2}-\\d{2}") ? data : LocalDate.now().toString());
            return arr(wy);
        });
        r("/gd/zamowienia", 'R', 'L', z -> arr(zamTrasy(z).map(zm -> zamowienie(zm, kontrahent(s(zm, "kontrguid")), 0))));
        r("/gd/zamowienia_poz", 'R', 'L', z -> arr(zamTrasy(z).flatMap(zm -> lista(zm.getAsJsonArray("pozycje")).stream().map(p -> pozOperacji(zm, p)))));
        r("/gd/magazyn", 'R', 'L', z -> {
            JsonObject stan = wyjazdUsera(z).getAsJsonObject("stan");
            return arr(stan.keySet().stream().map(idn -> {
                JsonObject t = towar(idn), st = stan.getAsJsonObject(idn);
                JsonObject p = bez(t, "cena", "cena_minimalna", "kod", "lokalizacja1", "jednostka", "opakowanie", "dostawy");
                return dodaj(p, "iloscBO", i(st, "bo"), "iloscMM", i(st, "mm"), "ilosc_p", i(st, "p"), "ilosc_r", i(st, "r"), "ilosc_wymiana", 0, "ilosc_kupiona", 0);
            }));
        });
        r("/gd/cena", 'R', 'L', z -> {
            JsonObject t = towar(z.q("idntowr"));
            return t == null ? new JsonArray() : arr(o("cena", cena(kontrahent(z.q("kontrguid")), t), "cena_minimalna", n(t, "cena_minimalna")));
        });
        r("/gd/zaleglosci", 'R', 'L', z -> arr(tab("zaleglosci").stream().filter(x -> s(x, "kontrguid").equals(z.q("kontrguid")) && n(x, "pozostalo") > 0)));
        r("/gd/zaleglosci_trasa", 'R', 'L', z -> {
            List<String> kl = zamTrasy(z).map(zm -> s(zm, "kontrguid")).collect(Collectors.toList());
            return arr(tab("zaleglosci").stream().filter(x -> kl.contains(s(x, "kontrguid")) && n(x, "pozostalo") > 0));
        });
        r("/gd/menu", 'R', 'L', z -> d.get("menuTask"));
        r("/gd/main_menu", 'R', 'L', z -> {
            List<Integer> moje = lista(z.user.getAsJsonArray("menu"), JsonElement::getAsInt);
            return arr(tab("mainMenu").stream().filter(x -> moje.contains(i(x, "ID"))));
        });
        r("/dict/powody", 'R', 'L', z -> d.get("powody"));
        r("/dict/powody_rekl", 'R', 'L', z -> d.get("powodyRekl"));
        // The kinds the app makes on its own (the cylinder exchange's RW and PW) are not offered.
        r("/dict/rodzaje", 'R', 'L', z -> arr(tab("rodzaje").stream().filter(x -> i(x, "wewnetrzny") == 0).toArray()));
        r("/dict/vat", 'R', 'L', z -> d.get("vat"));
        r("/dict/multibrand", 'R', 'L', z -> d.get("multibrandy"));
        // wyszukiwanie klientów do sprzedaży bezpośredniej
        r("/gd/search", 'R', 'L', z -> arr(szukajKontrahentow(z.q("searchtext")).map(k -> zamowienie(null, k, odleglosc(k, z)))));
        r("/gd/search_gps", 'R', 'L', z -> arr(tab("kontrahenci").stream().filter(k -> !obiekty(k).isEmpty() && !s(obiekty(k).get(0), "obj_lat").isEmpty())
                .sorted(Comparator.comparingInt(k -> odleglosc(k, z))).limit(15).map(k -> zamowienie(null, k, odleglosc(k, z)))));
        // zapisy z trasy
        r("/opng/", 'R', 'O', this::operacja);
        r("/opng/paragon_printed", 'R', 'O', z -> {
            JsonObject op = znajdz("operacje", "guid", z.q("guid"));
            if (op == null) return blad("Nie znaleziono operacji " + z.q("guid"));
            op.addProperty("paragon_printed", (int) parse(z.q("paragon_printed")));
            JsonObject zm = znajdz("zamowienia", "opngguid", z.q("guid"));
            if (zm != null) zm.addProperty("paragon_printed", (int) parse(z.q("paragon_printed")));
            return ok("Zapisano status wydruku operacji " + s(op, "nrdokfin"));
        });
        r("/gd/zamowienia_powod", 'R', 'L', z -> {
            JsonObject p = znajdz("powody", "Value", z.q("powod"));
            JsonObject zm = zamTrasy(z).filter(x -> s(x, "kontrguid").equals(z.q("kontrguid"))).findFirst().orElse(null);
            if (p == null || zm == null) return arr(blad(p == null ? "Nieznany powód: " + z.q("powod") : "Brak zamówienia klienta na trasie"));
            dodaj(zm, "powodNiezrealizowania", Integer.parseInt(z.q("powod")), "ustawianoStatusNiezrealizowania", 2, "status", 8);
            zdarzenie(z, s(zm, "kontrguid"), "Niezrealizowane zamówienie " + s(zm, "nrDok") + ": " + s(p, "DisplayValue"));
            return arr(ok("Zapisano powód niezrealizowania"));
        });
        r("/gd/set_multibrand", 'R', 'L', z -> {
            JsonObject k = kontrahent(z.q("kontrguid"));
            if (k == null) return arr(blad("Nie znaleziono kontrahenta " + z.q("kontrguid")));
            List<String> znane = tab("multibrandy").stream().map(x -> s(x, "symbol")).collect(Collectors.toList());
            String mb = Stream.of(z.q("multibrand").split(";")).map(String::trim).filter(znane::contains).collect(Collectors.joining(";"));
            k.addProperty("multibrand", mb);
            zdarzenie(z, s(k, "guid"), "Multibrand: " + mb);
            return arr(ok("Ustawiono multibrand: " + mb));
        });
        r("/gd/start", 'R', 'L', z -> licznik(z, true));
        r("/gd/end", 'R', 'L', z -> licznik(z, false));
        r("/gd/ping", 'R', 'L', z -> {
            ping(z, z.q("info"), z.q("lat"), z.q("lon"), LocalDateTime.now().format(CZAS));
            return arr(ok("Zapisano pozycję"));
        });
        r("/gd/mass_ping", 'R', 'L', z -> {
            List<JsonObject> p = z.body != null && z.body.isJsonArray() ? lista(z.body.getAsJsonArray()) : List.of();
            p.forEach(g -> ping(z, z.q("info"), s(g, "lat"), s(g, "lon"), s(g, "time")));
            return arr(ok("Zapisano pozycji GPS: " + p.size()));
        });
        r("/blob/add", 'R', 'L', z -> {
            String blob = z.b("blob");
            int rozmiar;
            try {
                rozmiar = Base64.getMimeDecoder().decode(blob).length;
            } catch (IllegalArgumentException e) {
                rozmiar = -1;
            }
            if (blob.isEmpty() || rozmiar < 0) return arr(blad("Nieprawidłowa zawartość pliku"));
            JsonObject p = dodaj(z.b.deepCopy(), "id", ++licznik, "user", s(z.user, "username"), "czas", LocalDateTime.now().format(CZAS), "rozmiar", rozmiar);
            tab0("pliki").add(p);
            if (kontrahent(z.b("guid")) != null) zdarzenie(z, z.b("guid"), "Plik (typ " + z.b("typ") + "): " + z.b("nazwa") + " " + z.b("opis"));
            return arr(ok("Zapisano plik " + z.b("nazwa") + " (" + rozmiar + " B)"));
        });
        r("/blob/list", 'R', 'L', z -> arr(pliki(z).map(p -> o("db_info", s(p, "nazwa") + " | " + s(p, "opis") + " | " + s(p, "czas"), "db_status", s(p, "typ")))));
        r("/blob/get", 'R', 'L', z -> arr(pliki(z).map(p -> o("db_info", s(p, "nazwa"), "db_status", s(p, "blob")))));

        // magazyn: menu, magazyny, zamówienia
        r("/getMenu", 'W', 'H', z -> {
            JsonObject zl = znajdz("zlecenia", "GUID", z.b("guid"));
            return arr(tab("menu").stream().filter(m -> s(m, "tryb").equals(z.b("mode")) && (zl == null || s(m, "metoda").equals(s(zl, "metoda"))))
                    .map(m -> bez(m, "tryb", "metoda")));
        });
        r("/getWarehouses", 'W', 'H', z -> {
            int poziom = i(z.b, "ware");
            JsonObject zl = znajdz("zlecenia", "GUID", z.b("guid"));
            return arr(tab("magazyny").stream()
                    .filter(m -> lista(m.getAsJsonArray("poziomy"), JsonElement::getAsInt).contains(poziom) && !s(m, "magazyn").equals(z.b("selectedMag")))
                    .filter(m -> zl == null || !zl.has("magazyn") || poziom != 1 || i(m, "magazyn") == i(zl, "magazyn"))
                    .map(m -> o("magazyn", i(m, "magazyn"), "nazwa", s(m, "nazwa"), "selected", false)));
        });
        r("/getOrders", 'W', 'H', z -> {
            String metoda = z.arg(0);
            return arr(tab("zlecenia").stream().filter(x -> !x.has("zrealizowane"))
                    .filter(x -> metoda.startsWith("#") ? metoda.substring(1).equalsIgnoreCase(s(x, "Nrzamw")) : metoda.equals(s(x, "metoda")))
                    .map(x -> bez(x, "pozycje", "metoda", "magazyn")));
        });
        r("/getOrderPositions", 'W', 'H', z -> {
            JsonObject doc = dokument(z.arg(0));
            if (doc != null) return pozycje(doc);
            JsonObject zl = znajdz("zlecenia", "GUID", z.arg(0));
            if (zl == null) throw new Blad(404, o("ERR", 1, "MSG", "Nie znaleziono dokumentu ani zlecenia " + z.arg(0)));
            return arr(lista(zl.getAsJsonArray("pozycje")).stream().map(p -> nowaPoz(zl, s(p, "IdnTowr"), 0, n(p, "Ilosc"), "")));
        });
        // towary i kody
        r("/scan", 'W', 'S', z -> arr(skan(z.b("scan"))));
        r("/orderScan", 'W', 'S', z -> {
            otwarty(z.b("idnOper"), true);
            return arr(skan(z.b("scan")));
        });
        r("/checkIdntowr", 'W', 'S', this::sprawdzTowar);
        r("/getPositionsForBarcode", 'W', 'S', z -> arr(lista(otwarty(z.b("idnOper"), true).getAsJsonArray("pozycje")).stream().filter(p -> s(p, "IdnTowr").equals(z.b("idnTowr")))));
        r("/getKontrah", 'W', 'H', z -> arr(szukajKontrahentow(z.arg(0)).map(k -> o("LK_Text", s(k, "symbol") + " - " + s(k, "nazwa") + ", " + s(k, "nazwamiasta"), "Result_Key", s(k, "guid")))));
        r("/getTowar", 'W', 'H', z -> {
            String txt = z.arg(0).toLowerCase(Locale.ROOT);
            return arr(tab("towary").stream().filter(t -> Stream.of("nazwa", "symbol", "kod").anyMatch(f -> s(t, f).toLowerCase(Locale.ROOT).contains(txt)))
                    .map(t -> o("Towar", s(t, "symbol") + " - " + s(t, "nazwa"), "TowrGUID", s(t, "idntowr"), "LabelSearch", s(t, "nazwa"))));
        });
        r("/getTowarByIdn", 'W', 'H', z -> {
            JsonObject t = towar(z.arg(0));
            JsonArray info = new JsonArray(), stan = new JsonArray();
            if (t != null) {
                info.add(o("Descr_Long", s(t, "nazwa"), "Symbol", s(t, "symbol"), "Descr_Short", s(t, "symbol"), "Nazwa", s(t, "nazwa"), "lokalizacja1", s(t, "lokalizacja1")));
                for (JsonObject m : tab("magazyny")) {
                    JsonObject st = d.getAsJsonObject("stany").getAsJsonObject(s(m, "magazyn"));
                    if (st != null && st.has(z.arg(0))) stan.add(o("MagazynStr", s(m, "nazwa"), "Ilosc", n(st, z.arg(0))));
                }
            }
            return o("info", info, "stan", stan);
        });
        // dokumenty magazynowe
        r("/getDoc", 'W', 'S', this::nowyDokument);
        r("/getDocPos", 'W', 'H', z -> {
            JsonObject doc = dokument(z.b("idnOper"));
            if (doc == null) throw new Blad(404, o("ERR", 1, "MSG", "Nie znaleziono dokumentu " + z.b("idnOper")));
            return arr(widokDok(doc));
        });
        r("/getDocPositions", 'W', 'H', z -> {
            JsonObject doc = dokument(z.arg(0));
            return doc == null ? new JsonArray() : pozycje(doc);
        });
        r("/getDocs", 'W', 'H', z -> arr(tab("dokumenty").stream().filter(x -> s(x, "stan").equals("OTWARTY")).map(this::widokDok)));
        r("/getLastDocs", 'W', 'H', z -> arr(tab("dokumenty").stream().filter(x -> !s(x, "stan").equals("OTWARTY"))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "Create_AT")).reversed()).limit(20).map(this::widokDok)));
        r("/documentPosition", 'W', 'S', this::pozycjaDokumentu);
        r("/editDoc", 'W', 'S', z -> {
            JsonObject doc = otwarty(z.b("idnOper"), true);
            doc.add("kopia", doc.getAsJsonArray("pozycje").deepCopy());
            return arr(status(0, "Dokument " + s(doc, "NrDokMag") + " otwarty do edycji"));
        });
        r("/saveDoc", 'W', 'S', this::zapiszDokument);
        r("/cancelDoc", 'W', 'S', z -> {
            JsonObject doc = otwarty(z.b("idnOper"), true);
            if (doc.has("kopia")) {
                doc.add("pozycje", doc.remove("kopia"));
                return arr(status(0, "Cofnięto zmiany"));
            }
            if (doc.has("World")) return arr(status(0, "Brak zmian do cofnięcia"));
            dodaj(doc, "stan", "ANULOWANY", "Is_Lock", 1);
            return arr(status(0, "Anulowano dokument " + s(doc, "NrDokMag")));
        });
        // inwentaryzacja
        r("/getInvents", 'W', 'H', z -> arr(tab("inwentaryzacje").stream().filter(x -> i(x, "Status") == 0).map(x -> {
            List<JsonObject> poz = lista(x.getAsJsonArray("pozycje"));
            return dodaj(bez(x, "pozycje", "kopia"), "C_Pozycji", poz.size(), "C_Spakowano", (int) poz.stream().filter(p -> i(p, "Status_Poz") == 100).count(),
                    "C_exported", (int) poz.stream().filter(p -> n(p, "Ilosc") > 0).count());
        })));
        r("/editInvent", 'W', 'S', z -> {
            JsonObject inw = otwarty(z.b("idnOper"), true);
            inw.add("kopia", inw.getAsJsonArray("pozycje").deepCopy());
            return arr(status(0, "Inwentaryzacja otwarta"));
        });
        r("/getInventPositions", 'W', 'H', z -> {
            JsonObject inw = dokument(z.arg(0));
            return inw == null ? new JsonArray() : pozycje(inw);
        });
        r("/inventAddNew", 'W', 'H', z -> {
            JsonObject inw = otwarty(z.b("idnOper"), false);
            if (inw == null || !inw.has("World") || towar(z.b("idnTowr")) == null) return new JsonArray();
            JsonObject p = lista(inw.getAsJsonArray("pozycje")).stream().filter(x -> s(x, "IdnTowr").equals(z.b("idnTowr"))).findFirst().orElse(null);
            if (p == null) inw.getAsJsonArray("pozycje").add(p = nowaPoz(inw, z.b("idnTowr"), 0, n(stany(s(inw, "DoMagazynu")), z.b("idnTowr")), ""));
            return arr(p);
        });
        r("/resetInvent", 'W', 'S', z -> {
            JsonObject inw = otwarty(z.arg(0), true);
            List<JsonObject> poz = lista(inw.getAsJsonArray("pozycje"));
            poz.forEach(p -> zmiana(inw, dodaj(p, "Ilosc", 0, "Status_Poz", 0)));
            inw.remove("kopia");
            return arr(status(0, "Wyzerowano pozycji: " + poz.size()));
        });
        r("/endInvent", 'W', 'S', z -> {
            JsonObject inw = otwarty(z.arg(0), true);
            List<JsonObject> policzone = lista(inw.getAsJsonArray("pozycje")).stream().filter(p -> n(p, "Ilosc") > 0 || i(p, "Status_Poz") == 100).collect(Collectors.toList());
            if (policzone.isEmpty()) return arr(status(1, "Nie policzono żadnej pozycji"));
            policzone.forEach(p -> stany(s(inw, "DoMagazynu")).addProperty(s(p, "IdnTowr"), n(p, "Ilosc")));
            dodaj(inw, "Status", 1).remove("kopia");
            return arr(status(0, "Zatwierdzono inwentaryzację, zaktualizowano stany: " + policzone.size()));
        });
        // mapa klientów
        r("/getKontrahListMobile", 'W', 'E', z -> {
            double lat = n(z.b, "lat"), lon = n(z.b, "lon"), pol = n(z.b, "paramA") / 2;
            return arr(tab("kontrahenci").stream().flatMap(k -> obiekty(k).stream().filter(ob -> !s(ob, "obj_lat").isEmpty()
                    && (!z.b.has("paramA") || Math.abs(n(ob, "obj_lat") - lat) <= pol && Math.abs(n(ob, "obj_lon") - lon) <= pol)).map(ob -> punkt(k, ob))));
        });
        r("/getStatusyList", 'W', 'H', z -> d.get("statusy"));
        r("/getRejonyList", 'W', 'H', z -> d.get("rejony"));
        r("/getHandlowcyList", 'W', 'H', z -> d.get("handlowcy"));
        r("/getKontrLog", 'W', 'H', z -> dziennik(z.arg(0), x -> true));
        r("/getKontrNotes", 'W', 'H', z -> dziennik(z.arg(0), x -> s(x, "typ").equals("N")));
        r("/saveKontrNote", 'W', 'H', z -> {
            JsonObject k = kontrahent(z.arg(0));
            if (k == null || z.b("note").isBlank()) return k == null ? 404 : 400;
            k.addProperty("notatka", z.b("note"));
            dodaj(zdarzenie(z, s(k, "guid"), z.b("note")), "typ", "N", "lat", n(z.b, "lat"), "lon", n(z.b, "lon"));
            return 200;
        });
        r("/getEditKontrahDataMobile", 'W', 'H', z -> {
            JsonObject k = kontrahent(z.arg(0));
            if (k != null) return edycja(k, z.b("guidObj"), z.b("lat"), z.b("lon"));
            if (!z.arg(0).equals("new")) throw new Blad(404, o("ERR", 1, "MSG", "Nie znaleziono kontrahenta " + z.arg(0)));
            return o("kontrData", o("guid", "", "nazwa", "", "nip", "", "pesel", "", "ulica", "", "nazwamiasta", "", "zipcode", "", "telefony", "", "emaile", "", "status", 0, "notatka", "", "windykacja", "", "nast_kontakt", ""),
                    "kontrObj", arr(o("guid", "", "obj_guid", "", "obj_symbol", "", "obj_nazwa", "", "obj_adres", "", "obj_lat", z.b("lat"), "obj_lon", z.b("lon"))), "lat", z.b("lat"), "lon", z.b("lon"));
        });
        r("/saveEditKontrahData", 'W', 'H', this::zapiszKontrahenta);
        r("/getLocationData", 'W', 'H', z -> {
            double lat = Double.parseDouble(z.arg(0)), lon = Double.parseDouble(z.arg(1));
            record Ob(JsonObject k, JsonObject ob, double km) {}
            Ob naj = tab("kontrahenci").stream().flatMap(k -> obiekty(k).stream().filter(ob -> !s(ob, "obj_lat").isEmpty())
                    .map(ob -> new Ob(k, ob, km(lat, lon, n(ob, "obj_lat"), n(ob, "obj_lon"))))).min(Comparator.comparingDouble(Ob::km)).orElse(null);
            if (naj == null || naj.km > 1) throw new Blad(404, o("error", "Brak adresu w pobliżu punktu"));
            Matcher m = Pattern.compile("^(.*?)\\s+(\\d+\\S*)$").matcher(s(naj.k, "ulica"));
            boolean nr = m.matches();
            return o("name", s(naj.ob, "obj_nazwa"), "address", o("city", s(naj.k, "nazwamiasta"), "road", nr ? m.group(1) : s(naj.k, "ulica"), "house_number", nr ? m.group(2) : "", "postcode", s(naj.k, "zipcode")));
        });
        r("/getNIP24", 'W', 'H', z -> {
            String nip = z.arg(0).replaceAll("[-\\s]", "");
            JsonObject f = znajdz("firmy", "NIP", nip);
            if (f == null) throw new Blad(404, o("_MSG", "Nie znaleziono podmiotu o NIP " + nip, "_Verify_OK", 0, "errorCode", 404));
            return f;
        });
    }

    // ------------------------------------------------------------------ logowanie i trasa

    private Object login(Zap z) {
        JsonObject u = znajdz("uzytkownicy", "username", z.b("username").trim());
        if (u == null || !s(u, "password").equals(z.b("password"))) {
            int bledy = u == null ? 1 : i(u, "bledy") + 1;
            if (u != null) u.addProperty("bledy", bledy);
            String msg = "Nieprawidłowa nazwa użytkownika lub hasło";
            return o("STATUS", "ERROR", "Verify_OK", 0, "Verify_Status", "ERR", "_MSG", msg, "Msg", msg, "MSG_LONG", msg, "err_logon_count", bledy, "Session_GUID", "", "db_status", "ERR");
        }
        LocalDateTime t = LocalDateTime.now();
        String ses;
        do {
            ses = "CON:" + t.format(DateTimeFormatter.ofPattern("yyyyMMdd.HHmmss")) + ":" + s(d, "port");
            t = t.plusSeconds(1);
        } while (sesje.containsKey(ses));
        sesje.put(ses, o("user", s(u, "username"), "db", s(d, "baza"), "port", s(d, "port")));
        String ostatnie = s(u, "ostatnie").isEmpty() ? "pierwsze logowanie" : "ostatnie logowanie: " + s(u, "ostatnie");
        u.addProperty("ostatnie", LocalDateTime.now().format(CZAS));
        u.addProperty("bledy", 0);
        return o("Session_GUID", ses, "STATUS", "ACTIVE", "Verify_OK", 1, "Verify_Status", "OK", "Verify_Status_All", "OK", "_MSG", "Zalogowano: " + s(u, "NazwiskoImiona"),
                "Msg", "Zalogowano: " + s(u, "NazwiskoImiona"), "LAST_MSG", ostatnie, "NazwiskoImiona", s(u, "NazwiskoImiona"), "GUID", s(u, "GUID"), "log_USER", s(u, "username"),
                "log_USER_GUID", s(u, "GUID"), "User_account_Type", i(u, "User_account_Type"), "Administrator", i(u, "Administrator"), "KontrGUID", "", "IS_Warning", 0,
                "err_logon_count", 0, "logon_tries", 0, "db_info", s(d, "baza"), "db_status", "OK");
    }

    private JsonObject wyjazdUsera(Zap z) {
        return znajdz("wyjazdy", "user", s(z.user, "username"));
    }

    private Stream<JsonObject> zamTrasy(Zap z) {
        String w = s(wyjazdUsera(z), "guid");
        return tab("zamowienia").stream().filter(x -> s(x, "wyjazd").equals(w));
    }

    /** Zamówienie (lub sam klient, gdy zm == null, do sprzedaży bezpośredniej) w kształcie Zamowienie. */
    private JsonObject zamowienie(JsonObject zm, JsonObject k, int metry) {
        JsonObject ob = obiekty(k).isEmpty() ? new JsonObject() : obiekty(k).get(0);
        List<JsonObject> poz = zm == null ? List.of() : lista(zm.getAsJsonArray("pozycje"));
        double kwota = poz.stream().mapToDouble(p -> i(p, "ilosc") * cena(k, towar(s(p, "idntowr")))).sum();
        JsonObject w = o("opngguid", zm == null ? "GS" + (++licznik) + System.currentTimeMillis() : s(zm, "opngguid"), "kontrguid", s(k, "guid"), "kontrsymbol", s(k, "symbol"),
                "nazwa", s(k, "nazwa"), "adres", s(ob, "obj_adres").isEmpty() ? adresFV(k) : s(ob, "obj_adres"), "adresFV", adresFV(k), "latitude", s(ob, "obj_lat"),
                "longitude", s(ob, "obj_lon"), "telefon", s(k, "telefony"), "nip", s(k, "nip"), "uwagi", zm == null ? "" : s(zm, "uwagi"), "uwagi_kontrah", s(k, "uwagi_kontrah"),
                "uwagiFV", "", "stan_klatki", s(k, "stan_klatki"), "odbiorcy", "", "kolor", "", "blokada", i(k, "blokada"), "uzasadnienie_blokady", s(k, "uzasadnienie_blokady"),
                "zaleglosci", zaleglosci(s(k, "guid")), "nrDok", zm == null ? "" : s(zm, "nrDok"), "sposobPlatnosci", i(k, "sposobPlatnosci"),
                "terminPlatnosci", LocalDate.now().plusDays(i(k, "dniPlatnosci")).toString(), "rodzaj_klienta", i(k, "rodzaj_klienta"), "kolenosc", zm == null ? metry : i(zm, "kolenosc"),
                "ilepoz", poz.size(), "towary", poz.stream().map(p -> s(towar(s(p, "idntowr")), "symbol") + " x" + i(p, "ilosc")).collect(Collectors.joining(", ")),
                "kwotaAktualnegoZamowienia", zaokr(kwota), "prom_interval", i(zm, "prom_interval"), "prom_dsb", i(zm, "prom_dsb"), "myStatus", 0, "alocaltime", LocalDateTime.now().format(CZAS));
        for (String f : new String[]{"rodzaj", "podrodzaj", "rodzajzm", "potw_drukuj_ceny", "status", "powodNiezrealizowania", "ustawianoStatusNiezrealizowania", "paragon_printed"})
            w.addProperty(f, zm == null ? (f.equals("potw_drukuj_ceny") ? 1 : 0) : i(zm, f));
        return w;
    }

    private JsonObject pozOperacji(JsonObject zm, JsonObject p) {
        JsonObject t = towar(s(p, "idntowr"));
        double c = cena(kontrahent(s(zm, "kontrguid")), t), stawka = n(znajdz("vat", "ID", s(t, "vat")), "value"), wart = zaokr(i(p, "ilosc") * c);
        return o("zmpoguid", s(p, "zmpoguid"), "oppoguid", s(p, "zmpoguid"), "idntowr", s(t, "idntowr"), "towar", s(t, "nazwa"), "opngguid", s(zm, "opngguid"),
                "ilosc", i(p, "ilosc"), "ilosc_zam", i(p, "ilosc"), "ilosc_pozostala", String.valueOf(i(p, "ilosc")), "cena", c, "cenabrt", c, "cena_minimalna", n(t, "cena_minimalna"),
                "wartosc", wart, "wartbrt", wart, "wartvat", zaokr(wart * stawka / (1 + stawka)), "idnvat", i(t, "vat"), "stawkaVAT", stawka, "rodzaj", i(zm, "rodzaj"),
                "podrodzaj", i(zm, "podrodzaj"), "gaz_luzem", i(t, "gaz_luzem"), "uwagi", "", "nrseryjny", "", "extra1", "", "extra2", "", "status", 0,
                "alocaltime", LocalDateTime.now().format(CZAS));
    }

    private double cena(JsonObject k, JsonObject t) {
        JsonObject c = tab("ceny").stream().filter(x -> k != null && s(x, "kontrguid").equals(s(k, "guid")) && s(x, "idntowr").equals(s(t, "idntowr"))).findFirst().orElse(t);
        return n(c, "cena");
    }

    private double zaleglosci(String kontr) {
        return zaokr(tab("zaleglosci").stream().filter(x -> s(x, "kontrguid").equals(kontr)).mapToDouble(x -> n(x, "pozostalo")).sum());
    }

    /** Zapis operacji z trasy: numeracja, stan samochodu (załadunek dochodzi do mm), wpłaty na zaległości, status zamówienia. */
    private Object operacja(Zap z) {
        JsonObject op = z.b;
        JsonObject w = wyjazdUsera(z);
        if (s(op, "guid").isEmpty()) return blad("Brak identyfikatora operacji");
        if (znajdz("operacje", "guid", s(op, "guid")) != null)
            return dodaj(blad("Operacja już zapisana"), "sqlError", "Duplicate entry '" + s(op, "guid") + "' for key 'PRIMARY'");
        if (!s(op, "wyjazdguid").equals(s(w, "guid"))) return blad("Operacja nie należy do wyjazdu użytkownika");
        JsonObject rd = tab("rodzaje").stream().filter(x -> i(x, "rodzaj") == i(op, "rodzaj") && i(x, "podrodzaj") == i(op, "podrodzaj")).findFirst().orElse(null);
        if (rd == null) return blad("Nieznany rodzaj dokumentu " + i(op, "rodzaj") + "/" + i(op, "podrodzaj"));
        boolean zaladunek = i(rd, "rodzaj") == 9 && i(rd, "podrodzaj") == 3;
        for (JsonObject p : lista(op.getAsJsonArray("pozycje"))) {
            if (towar(s(p, "idntowr")) == null) continue;
            JsonObject st = w.getAsJsonObject("stan");
            if (!st.has(s(p, "idntowr"))) st.add(s(p, "idntowr"), new JsonObject());
            JsonObject sp = st.getAsJsonObject(s(p, "idntowr"));
            String pole = zaladunek ? "mm" : i(rd, "przychod") == 1 ? "p" : "r";
            sp.addProperty(pole, i(sp, pole) + i(p, "ilosc"));
        }
        for (JsonObject zap : lista(op.getAsJsonArray("zaplataZa"))) {
            JsonObject zal = znajdz("zaleglosci", "guid", s(zap, "guid"));
            if (zal == null) continue;
            double kw = Math.min(n(zap, "kwota"), n(zal, "pozostalo"));
            dodaj(zal, "pozostalo", zaokr(n(zal, "pozostalo") - kw), "rozliczono", zaokr(n(zal, "rozliczono") + kw));
        }
        w.addProperty("autoNrWZ", Math.max(i(w, "autoNrWZ"), i(op, "nr") + 1));
        String pole = i(rd, "rodzaj") == 0 ? "autoNrZS" : i(rd, "rodzaj") == 1 ? "autoNrFV" : null;
        if (pole != null && s(op, "nrdokfin").matches("\\d+")) w.addProperty(pole, Math.max(i(w, pole), Integer.parseInt(s(op, "nrdokfin")) + 1));
        JsonObject zm = znajdz("zamowienia", "opngguid", s(op, "guid"));
        if (zm != null) dodaj(zm, "status", 3, "paragon_printed", i(op, "paragon_printed"));
        tab0("operacje").add(dodaj(op.deepCopy(), "user", s(z.user, "username"), "czas", LocalDateTime.now().format(CZAS)));
        String nr = s(rd, "nazwa") + " " + (s(op, "nrdokfin").isEmpty() ? String.valueOf(i(op, "nr")) : s(op, "nrdokfin"));
        zdarzenie(z, s(op, "kontrguid"), "Dokument " + nr + ", zapłacono " + n(op, "zaplacono"));
        return ok("Zapisano dokument " + nr);
    }

    private Object licznik(Zap z, boolean start) {
        JsonObject w = wyjazdUsera(z);
        int km = (int) parse(z.q("km"));
        if (km <= 0 || (!start && km < i(w, "licznik_s")))
            return arr(blad(km <= 0 ? "Nieprawidłowy stan licznika" : "Stan końcowy licznika mniejszy niż początkowy (" + i(w, "licznik_s") + ")"));
        w.addProperty(start ? "licznik_s" : "licznik_e", km);
        ping(z, start ? "START TRASY " + km : "KONIEC TRASY " + km, z.q("lat"), z.q("lon"), LocalDateTime.now().format(CZAS));
        return arr(ok((start ? "Rozpoczęto trasę, licznik: " : "Zakończono trasę, licznik: ") + km));
    }

    private void ping(Zap z, String info, String lat, String lon, String czas) {
        tab0("pingi").add(o("user", s(z.user, "username"), "wyjazd", s(wyjazdUsera(z), "guid"), "info", info, "lat", lat, "lon", lon, "czas", czas));
    }

    private Stream<JsonObject> pliki(Zap z) {
        return tab0("pliki").asList().stream().map(JsonElement::getAsJsonObject).filter(p -> s(p, "user").equals(s(z.user, "username")));
    }

    // ------------------------------------------------------------------ magazyn

    private JsonObject skan(String kod) {
        String k = kod.startsWith("#") ? kod.substring(1) : kod.trim();
        // pusty kod to kod nieznany (nie towar z pustym EAN)
        for (JsonObject t : k.isEmpty() ? List.<JsonObject>of() : tab("towary")) {
            if (k.equalsIgnoreCase(s(t, "kod")) || k.equalsIgnoreCase(s(t, "symbol")) || k.equalsIgnoreCase(s(t, "idntowr")))
                return dodaj(status(0, "Znaleziono: " + s(t, "nazwa")), "IdnTowr", s(t, "idntowr"), "towrsymb", s(t, "symbol"), "towrnazwa", s(t, "nazwa"), "GUID_dostawy", "");
            for (JsonObject dst : lista(t.getAsJsonArray("dostawy")))
                if (k.equalsIgnoreCase(s(dst, "kod")))
                    return dodaj(status(0, "Znaleziono: " + s(t, "nazwa") + ", partia " + s(dst, "kod")), "IdnTowr", s(t, "idntowr"), "towrsymb", s(t, "symbol"), "towrnazwa", s(t, "nazwa"), "GUID_dostawy", s(dst, "guid"));
        }
        return status(1, "Nie znaleziono towaru o kodzie: " + k);
    }

    private Object sprawdzTowar(Zap z) {
        JsonObject doc = otwarty(z.b("idnOper"), true), t = towar(z.b("idnTowr"));
        if (t == null) return arr(status(1, "Nieznany towar: " + z.b("idnTowr")));
        double ilosc = n(z.b, "ilosc") * (i(z.b, "jednostkaZb") == 1 ? n(t, "opakowanie") : 1);
        List<JsonObject> poz = lista(doc.getAsJsonArray("pozycje")).stream().filter(p -> s(p, "IdnTowr").equals(s(t, "idntowr"))).collect(Collectors.toList());
        return arr(dodaj(status(0, poz.isEmpty() ? "Towaru " + s(t, "nazwa") + " nie ma na dokumencie. Dodać nową pozycję?" : "Pozycji z towarem: " + poz.size()),
                "IdnTowr", s(t, "idntowr"), "towrsymb", s(t, "symbol"), "towrnazwa", s(t, "nazwa"), "Ilosc", fmt(ilosc), "Ilosc_Fakt", fmt(ilosc), "Ile_Poz", poz.size(),
                "oppo_GUID", poz.size() == 1 ? s(poz.get(0), "GUID") : "", "GUID_dostawy", z.b("dostGuid")));
    }

    /** Nowy dokument magazynowy z parametrów menu albo do realizacji zlecenia (idnOper = zlecenie). */
    private Object nowyDokument(Zap z) {
        Map<String, String> p = new HashMap<>();
        for (String para : z.b("params").split("&")) if (para.contains("=")) p.put(para.substring(0, para.indexOf('=')).toLowerCase(Locale.ROOT), para.substring(para.indexOf('=') + 1));
        JsonObject zl = znajdz("zlecenia", "GUID", z.b("idnOper"));
        if (zl != null) {
            JsonObject jest = tab("dokumenty").stream().filter(x -> s(x, "zlecenie").equals(s(zl, "GUID")) && s(x, "stan").equals("OTWARTY")).findFirst().orElse(null);
            if (jest != null) return arr(dodaj(status(0, "Kontynuacja dokumentu " + s(jest, "NrDokMag")), "Last_Id", s(jest, "GUID")));
        }
        JsonObject rm = d.getAsJsonObject("rodzajeMag").getAsJsonObject(p.getOrDefault("rodzaj", ""));
        if (rm == null) return arr(status(1, "Nieznany rodzaj dokumentu: " + p.getOrDefault("rodzaj", "")));
        String zMag = p.getOrDefault("zmagazynu", ""), doMag = p.getOrDefault("domagazynu", "");
        if (i(rm, "z") == 1 && zMag.isEmpty() || i(rm, "do") == 1 && doMag.isEmpty()) return arr(status(1, "Nie wybrano magazynu dla dokumentu " + s(rm, "symbol")));
        if (!zMag.isEmpty() && zMag.equals(doMag)) return arr(status(1, "Magazyn źródłowy i docelowy muszą być różne"));
        JsonObject doc = o("GUID", "DOK-" + (++licznik), "Rodzaj", Integer.parseInt(p.get("rodzaj")), "Rodzaj_Typ", (int) parse(p.getOrDefault("rodzaj_typ", "0")),
                "ZMagazynu", zMag, "DoMagazynu", doMag, "KontrGUID", p.getOrDefault("kontrguid", ""), "Tymczasowa", (int) parse(p.getOrDefault("tymczasowa", "0")),
                "Create_AT", LocalDateTime.now().format(CZAS), "CreatorGUID", s(z.user, "GUID"), "stan", "OTWARTY", "pozycje", new JsonArray());
        if (zl != null) {
            dodaj(doc, "zlecenie", s(zl, "GUID"), "Is_ZM_to_MAG_Scan", 1, "KontrGUID", p.getOrDefault("kontrguid", s(zl, "kontrguid")));
            for (JsonObject poz : lista(zl.getAsJsonArray("pozycje"))) doc.getAsJsonArray("pozycje").add(nowaPoz(doc, s(poz, "IdnTowr"), 0, n(poz, "Ilosc"), ""));
        }
        numeruj(doc);
        tab0("dokumenty").add(doc);
        return arr(dodaj(status(0, "Utworzono dokument " + s(doc, "NrDokMag")), "Last_Id", s(doc, "GUID")));
    }

    private void numeruj(JsonObject doc) {
        JsonObject rm = d.getAsJsonObject("rodzajeMag").getAsJsonObject(s(doc, "Rodzaj"));
        JsonObject nr = d.has("numeracja") ? d.getAsJsonObject("numeracja") : new JsonObject();
        d.add("numeracja", nr);
        nr.addProperty(s(rm, "symbol"), i(nr, s(rm, "symbol")) + 1);
        JsonObject zl = znajdz("zlecenia", "GUID", s(doc, "zlecenie"));
        String nrDok = s(rm, "symbol") + "/" + i(nr, s(rm, "symbol")) + "/" + LocalDate.now().getYear();
        dodaj(doc, "IDN", ++licznik, "NrDokMag", nrDok, "Descr_Short", nrDok + " " + s(rm, "nazwa"),
                "Descr_Long", s(rm, "nazwa") + (s(doc, "ZMagazynu").isEmpty() ? "" : "\nZ magazynu: " + nazwaMag(s(doc, "ZMagazynu")))
                        + (s(doc, "DoMagazynu").isEmpty() ? "" : "\nDo magazynu: " + nazwaMag(s(doc, "DoMagazynu"))) + (zl == null ? "" : "\nZlecenie: " + s(zl, "Nrzamw") + " " + s(zl, "Descr_Short")),
                "Is_Lock", s(doc, "stan").equals("OTWARTY") ? 0 : 1);
    }

    private Object pozycjaDokumentu(Zap z) {
        JsonObject doc = otwarty(z.b("idnOper"), true);
        String tryb = z.arg(0), pod = z.arg(1);
        JsonArray poz = doc.getAsJsonArray("pozycje");
        JsonObject p = lista(poz).stream().filter(x -> s(x, "GUID").equals(z.b("guidPoz"))).findFirst().orElse(null);
        if (tryb.endsWith(".DELETE")) {
            if (p == null) return arr(status(1, "Nie znaleziono pozycji"));
            if (n(p, "IloscDo") > 0) return arr(zmiana(doc, dodaj(p, "Ilosc", 0)));
            poz.remove(p);
            return new JsonArray();
        }
        if (pod.startsWith("INW.Reset.Towar")) {
            return arr(lista(poz).stream().filter(x -> s(x, "IdnTowr").equals(z.b("idnTowr"))).map(x -> zmiana(doc, dodaj(x, "Ilosc", 0, "Status_Poz", 0))));
        }
        if (tryb.endsWith(".EDIT")) {
            if (p == null) return arr(status(1, "Nie znaleziono pozycji"));
            double il = n(z.b, "ilosc");
            String brak = brakTowaru(doc, s(p, "IdnTowr"), il - n(p, "Ilosc"));
            if (brak != null) return arr(status(1, brak));
            dodaj(p, "Ilosc", il);
            if (pod.startsWith("INW.POZ.")) p.addProperty("Status_Poz", pod.startsWith("INW.POZ.Close") ? 100 : 0);
            return arr(zmiana(doc, p));
        }
        if (!tryb.endsWith(".INS")) return arr(status(1, "Nieznany tryb: " + tryb));
        if (towar(z.b("idnTowr")) == null) return arr(status(1, "Nieznany towar: " + z.b("idnTowr")));
        double il = n(z.b, "ilosc");
        if (il <= 0) return arr(status(1, "Ilość musi być większa od 0"));
        String brak = brakTowaru(doc, z.b("idnTowr"), il);
        if (brak != null) return arr(status(1, brak));
        if (p == null) p = lista(poz).stream().filter(x -> s(x, "IdnTowr").equals(z.b("idnTowr")) && s(x, "GUID_dostawy").equals(z.b("dostGuid"))).findFirst().orElse(null);
        if (p == null) poz.add(p = nowaPoz(doc, z.b("idnTowr"), 0, 0, z.b("dostGuid")));
        return arr(zmiana(doc, dodaj(p, "Ilosc", n(p, "Ilosc") + il)));
    }

    /** Komunikat, gdy wydanie z magazynu źródłowego przekroczyłoby jego stan; null, gdy towaru wystarczy. */
    private String brakTowaru(JsonObject doc, String idn, double wiecej) {
        if (s(doc, "ZMagazynu").isEmpty() || wiecej < 0 || doc.has("World")) return null;
        double naDok = lista(doc.getAsJsonArray("pozycje")).stream().filter(x -> s(x, "IdnTowr").equals(idn)).mapToDouble(x -> n(x, "Ilosc")).sum();
        double stan = n(stany(s(doc, "ZMagazynu")), idn);
        return naDok + wiecej > stan ? "Brak towaru " + s(towar(idn), "nazwa") + " na magazynie (stan " + fmt(stan) + ", na dokumencie " + fmt(naDok + wiecej) + ")" : null;
    }

    private Object zapiszDokument(Zap z) {
        JsonObject doc = otwarty(z.b("idnOper"), true);
        if (doc.has("World")) {
            doc.remove("kopia");
            return arr(status(0, "Zapisano zmiany inwentaryzacji"));
        }
        List<JsonObject> poz = lista(doc.getAsJsonArray("pozycje")).stream().filter(p -> n(p, "Ilosc") > 0).collect(Collectors.toList());
        if (poz.isEmpty()) return arr(status(1, "Dokument nie zawiera pozycji"));
        for (JsonObject p : poz) {
            String brak = brakTowaru(doc, s(p, "IdnTowr"), 0);
            if (brak != null) return arr(status(1, brak));
        }
        for (JsonObject p : poz) {
            if (!s(doc, "ZMagazynu").isEmpty()) ruch(s(doc, "ZMagazynu"), s(p, "IdnTowr"), -n(p, "Ilosc"));
            if (!s(doc, "DoMagazynu").isEmpty()) ruch(s(doc, "DoMagazynu"), s(p, "IdnTowr"), n(p, "Ilosc"));
        }
        dodaj(doc, "stan", "ZAPISANY", "Is_Lock", 1, "Tymczasowa", 0).remove("kopia");
        JsonObject zl = znajdz("zlecenia", "GUID", s(doc, "zlecenie"));
        if (zl != null) zl.addProperty("zrealizowane", s(doc, "GUID"));
        return arr(dodaj(status(0, "Zapisano dokument " + s(doc, "NrDokMag")), "Last_Id", s(doc, "GUID")));
    }

    private void ruch(String mag, String idn, double ile) {
        stany(mag).addProperty(idn, n(stany(mag), idn) + ile);
    }

    /** Dokument lub inwentaryzacja otwarta do zmian; z wymagaj == true brak lub zamknięcie kończy żądanie komunikatem ERR. */
    private JsonObject otwarty(String guid, boolean wymagaj) {
        JsonObject doc = dokument(guid);
        String msg = doc == null ? "Nie znaleziono dokumentu " + guid
                : doc.has("World") ? (i(doc, "Status") == 0 ? null : "Inwentaryzacja jest zakończona")
                : s(doc, "stan").equals("OTWARTY") ? null : "Dokument " + s(doc, "NrDokMag") + " jest zamknięty (" + s(doc, "stan").toLowerCase(Locale.ROOT) + ")";
        if (msg != null && (wymagaj || doc != null)) throw new Blad(200, arr(status(1, msg)));
        return doc;
    }

    private JsonObject dokument(String guid) {
        JsonObject doc = znajdz("dokumenty", "GUID", guid);
        return doc != null ? doc : znajdz("inwentaryzacje", "GUID", guid);
    }

    private JsonObject widokDok(JsonObject doc) {
        List<JsonObject> poz = lista(doc.getAsJsonArray("pozycje"));
        if (doc.has("World"))
            return o("GUID", s(doc, "GUID"), "IDN", 0, "NrDokMag", "INW " + s(doc, "Magazyn"), "Descr_Short", "INW " + s(doc, "Magazyn"), "Descr_Long", s(doc, "Descr_Long"),
                    "Rodzaj", i(doc, "Rodzaj"), "Rodzaj_Typ", i(doc, "Rodzaj_typ"), "DoMagazynu", s(doc, "DoMagazynu"), "IlePoz", poz.size(), "Tymczasowa", i(doc, "Tymczasowa"),
                    "pyStatus", i(doc, "Status") == 0 ? "OTWARTY" : "ZAKONCZONY");
        return dodaj(bez(doc, "pozycje", "kopia", "stan", "zlecenie"), "IlePoz", poz.size(), "pyStatus", s(doc, "stan"),
                "Brutto", zaokr(poz.stream().mapToDouble(p -> n(p, "Ilosc") * n(towar(s(p, "IdnTowr")), "cena")).sum()));
    }

    private JsonArray pozycje(JsonObject doc) {
        JsonArray a = new JsonArray();
        lista(doc.getAsJsonArray("pozycje")).forEach(p -> a.add(odswiez(doc, p)));
        return a;
    }

    private JsonObject nowaPoz(JsonObject doc, String idn, double ilosc, double iloscDo, String dostawa) {
        JsonObject t = towar(idn);
        return zmiana(doc, o("IDN", ++licznik, "GUID", "POZ-" + licznik, "IdnTowr", idn, "Ilosc", ilosc, "IloscDo", iloscDo, "TowrSymb", s(t, "symbol"), "TowrNazwa", s(t, "nazwa"),
                "towrnazwa2", s(t, "symbol"), "lokalizacja1", s(t, "lokalizacja1"), "JednostkaStr", s(t, "jednostka"), "GUID_dostawy", dostawa, "Typ_poz", iloscDo > 0 ? "Z" : "D",
                "ExtFlags", "", "kat0", 0, "exported", 0, "Is_Poz_do_ZM", iloscDo > 0 ? 1 : 0, "Status_Poz", 0, "ERR", 0, "MSG", "", "pyStatus", "OK"));
    }

    /** Zmieniona pozycja: nowy czas zmiany i przeliczone pola. */
    private JsonObject zmiana(JsonObject doc, JsonObject p) {
        p.addProperty("LocalTime", LocalDateTime.now().format(CZAS));
        return odswiez(doc, p);
    }

    /** Pola pozycji wyliczane z ilości, planu i stanu magazynu. */
    private JsonObject odswiez(JsonObject doc, JsonObject p) {
        JsonObject t = towar(s(p, "IdnTowr"));
        double il = n(p, "Ilosc"), plan = n(p, "IloscDo"), vat = n(znajdz("vat", "ID", s(t, "vat")), "value");
        String mag = s(doc, "ZMagazynu").isEmpty() ? s(doc, "DoMagazynu") : s(doc, "ZMagazynu");
        if (!doc.has("World")) p.addProperty("Status_Poz", plan > 0 ? (int) Math.min(100, Math.floor(100 * il / plan)) : il > 0 ? 100 : 0);
        int st = i(p, "Status_Poz");
        return dodaj(p, "Spakowano", il, "Ilosc_str", fmt(il) + (plan > 0 ? " / " + fmt(plan) : "") + " " + s(t, "jednostka"),
                "Ilosc_w_Mag_Str", mag.isEmpty() ? "" : "Stan " + nazwaMag(mag) + ": " + fmt(n(stany(mag), s(p, "IdnTowr"))),
                "Status_Poz_Str", doc.has("World") ? (st == 100 ? "Zamknięta" : "Otwarta") : st == 100 ? "Gotowe" : st == 0 ? "Nierozpoczęte" : "W trakcie",
                "WartNet", zaokr(il * n(t, "cena") / (1 + vat)));
    }

    private JsonObject stany(String mag) {
        JsonObject st = d.getAsJsonObject("stany");
        if (!st.has(mag)) st.add(mag, new JsonObject());
        return st.getAsJsonObject(mag);
    }

    private String nazwaMag(String mag) {
        return s(znajdz("magazyny", "magazyn", mag), "nazwa");
    }

    // ------------------------------------------------------------------ mapa klientów

    private JsonObject punkt(JsonObject k, JsonObject ob) {
        JsonObject st = znajdz("statusy", "klucz", s(k, "status"));
        return o("guid", s(k, "guid"), "symbol", s(k, "symbol"), "nazwa", s(k, "nazwa"), "adresFV", adresFV(k), "handlowiec", i(k, "handlowiec"), "rejon", i(k, "rejon"),
                "status", i(k, "status"), "status_kolor", st == null ? "#000000" : s(st, "param5"), "data_wizyty", s(k, "nast_kontakt"),
                "info", (s(k, "uwagi_kontrah") + (s(k, "multibrand").isEmpty() ? "" : " Multibrand: " + s(k, "multibrand"))).trim(),
                "localtime", LocalDateTime.now().format(CZAS), "obj_guid", s(ob, "obj_guid"), "obj_symbol", s(ob, "obj_symbol"), "obj_nazwa", s(ob, "obj_nazwa"),
                "obj_adres", s(ob, "obj_adres"), "obj_lat", s(ob, "obj_lat"), "obj_lon", s(ob, "obj_lon"));
    }

    private JsonObject edycja(JsonObject k, String guidObj, String lat, String lon) {
        JsonObject kd = o("localtime", LocalDateTime.now().format(CZAS));
        for (String f : new String[]{"guid", "symbol", "nazwa", "nip", "pesel", "ulica", "nazwamiasta", "zipcode", "telefony", "emaile", "notatka", "windykacja", "nast_kontakt"})
            kd.addProperty(f, s(k, f));
        for (String f : new String[]{"status", "handlowiec", "rejon"}) kd.addProperty(f, i(k, f));
        JsonArray obj = new JsonArray();
        obiekty(k).stream().sorted(Comparator.comparing(ob -> !s(ob, "obj_guid").equals(guidObj))).forEach(ob -> obj.add(dodaj(ob.deepCopy(), "guid", s(k, "guid"))));
        return o("kontrData", kd, "kontrObj", obj, "lat", lat, "lon", lon);
    }

    private Object zapiszKontrahenta(Zap z) {
        JsonObject kd = z.b.has("kontrData") ? z.b.getAsJsonObject("kontrData") : new JsonObject();
        JsonObject k = kontrahent(z.arg(0));
        if (k == null) {
            k = o("guid", "K-" + (++licznik), "status", 0, "blokada", 0, "rodzaj_klienta", 1, "obiekty", new JsonArray());
            tab0("kontrahenci").add(k);
        }
        for (String f : new String[]{"nazwa", "nip", "pesel", "ulica", "nazwamiasta", "zipcode", "telefony", "emaile", "nast_kontakt", "symbol"})
            if (kd.has(f) && !kd.get(f).isJsonNull()) k.addProperty(f, s(kd, f));
        for (String f : new String[]{"status", "handlowiec", "rejon"}) if (kd.has(f)) k.addProperty(f, i(kd, f));
        if (s(k, "symbol").isEmpty()) k.addProperty("symbol", s(k, "nazwa").toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\d]", "").replaceAll("^(.{0,12}).*", "$1"));
        for (JsonObject ob : z.b.has("kontrObj") ? lista(z.b.getAsJsonArray("kontrObj")) : List.<JsonObject>of()) {
            JsonObject jest = obiekty(k).stream().filter(x -> !s(ob, "obj_guid").isEmpty() && s(x, "obj_guid").equals(s(ob, "obj_guid"))).findFirst().orElse(null);
            if (jest == null) k.getAsJsonArray("obiekty").add(jest = o("obj_guid", "O-" + (++licznik), "obj_symbol", s(k, "symbol") + "-" + (obiekty(k).size() + 1)));
            for (String f : new String[]{"obj_nazwa", "obj_adres", "obj_lat", "obj_lon"}) if (ob.has(f) && !ob.get(f).isJsonNull()) jest.addProperty(f, s(ob, f));
        }
        dodaj(zdarzenie(z, s(k, "guid"), "Zapisano dane kontrahenta " + s(k, "nazwa")), "lat", n(z.b, "lat"), "lon", n(z.b, "lon"));
        return edycja(k, "", z.b("lat"), z.b("lon"));
    }

    private JsonArray dziennik(String kontr, Predicate<JsonObject> warunek) {
        JsonObject k = kontrahent(kontr);
        JsonObject ob = k == null || obiekty(k).isEmpty() ? new JsonObject() : obiekty(k).get(0);
        List<JsonObject> wpisy = tab("zdarzenia").stream().filter(x -> s(x, "kontrahent").equals(kontr)).filter(warunek).collect(Collectors.toList());
        // najnowsze najpierw; przy tym samym czasie później dopisane
        java.util.Collections.reverse(wpisy);
        wpisy.sort(Comparator.comparing((JsonObject x) -> s(x, "czas")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject x : wpisy) {
            boolean gps = n(x, "lat") != 0 && !s(ob, "obj_lat").isEmpty();
            a.add(dodaj(x.deepCopy(), "idn", a.size() + 1, "status", 0, "status_str", s(x, "typ").equals("N") ? "Notatka" : "Zdarzenie", "obj_adres", s(ob, "obj_adres"),
                    "obj_lat", n(ob, "obj_lat"), "obj_lon", n(ob, "obj_lon"), "distance_in_km", gps ? zaokr(km(n(x, "lat"), n(x, "lon"), n(ob, "obj_lat"), n(ob, "obj_lon"))) : 0));
        }
        return a;
    }

    private JsonObject zdarzenie(Zap z, String kontr, String info) {
        JsonObject e = o("typ", "Z", "kontrahent", kontr, "useridn", s(z.user, "NazwiskoImiona"), "czas", LocalDateTime.now().format(CZAS), "info", info,
                "lat", parse(z.q("lat")), "lon", parse(z.q("lon")));
        tab0("zdarzenia").add(e);
        return e;
    }

    // ------------------------------------------------------------------ wspólne

    /** Klienci, których nazwa, symbol, adres, NIP lub telefon zawiera tekst, według nazwy. */
    private Stream<JsonObject> szukajKontrahentow(String tekst) {
        String txt = tekst.toLowerCase(Locale.ROOT).trim();
        return tab("kontrahenci").stream()
                .filter(k -> Stream.of("nazwa", "symbol", "ulica", "nazwamiasta", "nip", "telefony").anyMatch(f -> s(k, f).toLowerCase(Locale.ROOT).contains(txt)))
                .sorted(Comparator.comparing(k -> s(k, "nazwa")));
    }

    private JsonObject kontrahent(String guid) {
        return znajdz("kontrahenci", "guid", guid);
    }

    private JsonObject towar(String idn) {
        return znajdz("towary", "idntowr", idn);
    }

    private JsonObject uzytkownik(String nazwa) {
        return znajdz("uzytkownicy", "username", nazwa);
    }

    private static List<JsonObject> obiekty(JsonObject k) {
        return lista(k.getAsJsonArray("obiekty"));
    }

    private static String adresFV(JsonObject k) {
        return s(k, "ulica").isEmpty() ? "" : s(k, "ulica") + ", " + s(k, "zipcode") + " " + s(k, "nazwamiasta");
    }

    private static int odleglosc(JsonObject k, Zap z) {
        double lat = parse(z.q("lat")), lon = parse(z.q("lon"));
        if (obiekty(k).isEmpty() || s(obiekty(k).get(0), "obj_lat").isEmpty() || lat == 0 && lon == 0) return 0;
        return (int) Math.round(1000 * km(lat, lon, n(obiekty(k).get(0), "obj_lat"), n(obiekty(k).get(0), "obj_lon")));
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String info) {
        return o("db_status", "OK", "db_info", info, "sqlError", "");
    }

    private static JsonObject blad(String info) {
        return o("db_status", "ERR", "db_info", info, "sqlError", "");
    }

    private static JsonObject status(int err, String msg) {
        return o("ERR", err, "MSG", msg, "Status", err == 0 ? "OK" : "ERR", "pyStatus", err == 0 ? "OK" : "ERR");
    }

    private List<JsonObject> tab(String nazwa) {
        if (!d.has(nazwa)) d.add(nazwa, new JsonArray());
        return lista(d.getAsJsonArray(nazwa));
    }

    private JsonArray tab0(String nazwa) {
        tab(nazwa);
        return d.getAsJsonArray(nazwa);
    }

    private JsonObject znajdz(String tabela, String pole, String wartosc) {
        return tab(tabela).stream().filter(x -> s(x, pole).equals(wartosc)).findFirst().orElse(null);
    }

    private static List<JsonObject> lista(JsonArray a) {
        return lista(a, JsonElement::getAsJsonObject);
    }

    private static <T> List<T> lista(JsonArray a, java.util.function.Function<JsonElement, T> f) {
        return a == null ? new ArrayList<>() : StreamSupport.stream(a.spliterator(), false).map(f).collect(Collectors.toList());
    }

    private static JsonArray arr(Object... el) {
        JsonArray a = new JsonArray();
        for (Object e : el) {
            if (e instanceof Stream<?> st) st.forEach(x -> a.add((JsonElement) x));
            else a.add((JsonElement) e);
        }
        return a;
    }

    private static JsonObject o(Object... kv) {
        return dodaj(new JsonObject(), kv);
    }

    private static JsonObject dodaj(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement e) j.add(k, e);
            else if (v instanceof Number num) j.addProperty(k, num);
            else if (v instanceof Boolean b) j.addProperty(k, b);
            else if (v != null) j.addProperty(k, v.toString());
        }
        return j;
    }

    private static JsonObject bez(JsonObject j, String... klucze) {
        JsonObject c = j.deepCopy();
        for (String k : klucze) c.remove(k);
        return c;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double n(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? p.getAsDouble() : p.isBoolean() ? (p.getAsBoolean() ? 1 : 0) : parse(p.getAsString().trim());
    }

    private static int i(JsonObject j, String k) {
        return (int) Math.round(n(j, k));
    }

    private static double zaokr(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(zaokr(v));
    }
}
