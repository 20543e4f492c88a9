package gdstubs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth fiscal printer (a Posnet printer, driven by Posnet/PosnetP), a device
 * that is not here. It registers a paired device with Robolectric's Bluetooth shadows and serves
 * the RFCOMM socket that the app opens to it: it reads each frame (STX, tab-separated fields, '#',
 * CRC-16 as four hex digits, ETX), checks its CRC and answers as the printer does: the token and
 * the command echoed with the answer fields, or "?code" when the command is refused. It keeps the
 * state of the open receipt, invoice or non-fiscal printout, sums the receipt lines itself and
 * refuses a closing total that differs, keeps each answer by token for the "rpt" query and answers
 * "!sdev" with its state. The sid answer names the device, so a name with "ONLINE" makes an ONLINE
 * model. When the app drops the link, an unfinished document is cancelled and a new socket is made
 * ready for the next connection. Tests read the frames received, the lines printed and the totals.
 */
public class PosnetPrinterStandIn implements Closeable {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset CP1250 = Charset.forName("Cp1250");
    private static final int STX = 0x02, ETX = 0x03, HASH = '#';
    /** Error code answered to a frame whose CRC does not match its data. */
    private static final String BLAD_CRC = "404";

    private enum Stan { WOLNA, PARAGON, FAKTURA, STOPKA, FORMATKA }

    private final String nazwa;
    private final BluetoothDevice device;
    private final List<String> ramki = new ArrayList<>();
    private final List<String> wydruk = new ArrayList<>();
    private final List<Long> sumy = new ArrayList<>();
    private final Map<String, String> odpowiedziWgTokenu = new HashMap<>();
    private Stan stan = Stan.WOLNA;
    private long suma = 0;
    private boolean zgubOdpowiedz = false;
    private volatile boolean dziala = true;
    private Thread watek;

    private PosnetPrinterStandIn(String nazwa, BluetoothDevice device) {
        this.nazwa = nazwa;
        this.device = device;
    }

    /**
     * Pairs a printer of this name and address with the Bluetooth adapter (switched on) and serves
     * the socket that the app gets from it.
     */
    public static PosnetPrinterStandIn pairAndServe(String name, String mac) {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadows.shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> sparowane = new HashSet<>();
        if (adapter.getBondedDevices() != null) sparowane.addAll(adapter.getBondedDevices());
        sparowane.add(device);
        shadowAdapter.setBondedDevices(sparowane);

        PosnetPrinterStandIn drukarka = new PosnetPrinterStandIn(name, device);
        BluetoothSocket socket = drukarka.noweGniazdo();
        drukarka.watek = new Thread(() -> drukarka.obsluguj(socket), "drukarka-" + mac);
        drukarka.watek.setDaemon(true);
        drukarka.watek.start();
        return drukarka;
    }

    /** Each received frame as its text between STX and ETX: the data, '#' and the CRC sent. */
    public synchronized List<String> frames() {
        return new ArrayList<>(ramki);
    }

    /** The lines printed on paper, in order. */
    public synchronized List<String> lines() {
        return new ArrayList<>(wydruk);
    }

    /** The totals (in grosze) of the receipts and invoices closed. */
    public synchronized List<Long> totals() {
        return new ArrayList<>(sumy);
    }

    /** The next tokenized command is carried out but its answer is lost on the way back. */
    public synchronized void loseNextAnswer() {
        zgubOdpowiedz = true;
    }

    @Override
    public void close() {
        dziala = false;
        watek.interrupt();
        try {
            watek.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private BluetoothSocket noweGniazdo() {
        try {
            return device.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves one connection after another until closed. */
    private void obsluguj(BluetoothSocket socket) {
        while (dziala) {
            ShadowBluetoothSocket shadowSocket = Shadows.shadowOf(socket);
            polaczenie(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder());
            synchronized (this) {
                if (stan == Stan.PARAGON || stan == Stan.FAKTURA) wydruk.add("ANULOWANO");
                stan = Stan.WOLNA;
            }
            if (!dziala) return;
            // The closed socket stays in the shadow; the next connect must get a fresh one.
            ShadowBluetoothDevice.reset();
            socket = noweGniazdo();
        }
    }

    /** Answers frames until the app closes its side of the link. */
    private void polaczenie(InputStream odAplikacji, OutputStream doAplikacji) {
        while (dziala) {
            byte[][] ramka;
            try {
                ramka = czytajRamke(odAplikacji);
            } catch (IOException e) {
                // The app's writing thread ended; it writes again from another one.
                if (!dziala) return;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    return;
                }
                continue;
            }
            if (ramka == null) return;
            String odpowiedz = odpowiedz(ramka[0], new String(ramka[1], CP1250));
            if (odpowiedz == null) continue;
            try {
                doAplikacji.write(ramkaOdpowiedzi(odpowiedz));
                doAplikacji.flush();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads one frame: {data, CRC}; null at the end of the stream. */
    private static byte[][] czytajRamke(InputStream in) throws IOException {
        int b;
        while ((b = in.read()) != -1 && b != STX) { }
        if (b == -1) return null;
        ByteArrayOutputStream dane = new ByteArrayOutputStream();
        while ((b = in.read()) != -1 && b != HASH) dane.write(b);
        if (b == -1) return null;
        ByteArrayOutputStream crc = new ByteArrayOutputStream();
        while ((b = in.read()) != -1 && b != ETX) crc.write(b);
        if (b == -1) return null;
        return new byte[][]{dane.toByteArray(), crc.toByteArray()};
    }

    private static byte[] ramkaOdpowiedzi(String tresc) {
        byte[] dane = tresc.getBytes(CP1250);
        ByteArrayOutputStream ramka = new ByteArrayOutputStream();
        ramka.write(STX);
        ramka.write(dane, 0, dane.length);
        ramka.write(HASH);
        byte[] crc = crc16(dane).getBytes(CP1250);
        ramka.write(crc, 0, crc.length);
        ramka.write(ETX);
        return ramka.toByteArray();
    }

    /** CRC-16 (polynomial 0x1021, start 0) as four uppercase hex digits. */
    static String crc16(byte[] dane) {
        int crc = 0;
        for (byte b : dane) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return String.format("%04X", crc);
    }

    /** The answer to one frame, or null when it is lost. */
    private synchronized String odpowiedz(byte[] daneBajty, String crc) {
        String dane = new String(daneBajty, CP1250);
        ramki.add(dane + "#" + crc);
        String[] pola = dane.split("\t");
        String rozkaz = pola[0];
        if (rozkaz.equals("rpt")) {
            String zapamietana = pola.length > 1 ? odpowiedziWgTokenu.get(pola[1]) : null;
            return zapamietana != null ? zapamietana : "rpt\t?13\t";
        }
        String token = pola.length > 1 && pola[1].startsWith("@") ? pola[1] : null;
        Map<String, String> param = new HashMap<>();
        for (int i = token != null ? 2 : 1; i < pola.length; i++) {
            if (pola[i].length() >= 2) param.put(pola[i].substring(0, 2), pola[i].substring(2));
        }
        String wynik = crc.equalsIgnoreCase(crc16(daneBajty)) ? wykonaj(rozkaz, param) : "?" + BLAD_CRC;
        String odpowiedz = (token != null ? token + "\t" : "") + rozkaz + "\t" + (wynik.isEmpty() ? "" : wynik + "\t");
        if (token == null) return odpowiedz;
        odpowiedziWgTokenu.put(token, odpowiedz);
        if (zgubOdpowiedz) {
            zgubOdpowiedz = false;
            return null;
        }
        return odpowiedz;
    }

    /** Carries out one command: "" or answer fields when done, "?code" when refused. */
    private String wykonaj(String rozkaz, Map<String, String> p) {
        try {
            switch (rozkaz) {
                case "sid":
                    return "nm" + nazwa;
                case "!sdev":
                    return "ds0";
                case "trinit":
                    return otworz(Stan.PARAGON, "PARAGON FISKALNY");
                case "trnipset":
                    if (stan != Stan.PARAGON) return "?2005";
                    if (!p.getOrDefault("ni", "").matches("\\d{10}")) return "?2031";
                    wydruk.add("NIP nabywcy: " + p.get("ni"));
                    return "";
                case "trline": {
                    if (stan != Stan.PARAGON && stan != Stan.FAKTURA) return "?2005";
                    String vat = stawka(p.get("vt"));
                    if (vat == null) return "?2000";
                    long cena = Long.parseLong(p.get("pr"));
                    BigDecimal ilosc = new BigDecimal(p.get("il"));
                    if (cena <= 0) return "?2006";
                    if (ilosc.signum() <= 0) return "?2007";
                    long wartosc = ilosc.multiply(BigDecimal.valueOf(cena)).setScale(0, RoundingMode.HALF_UP).longValueExact();
                    suma += wartosc;
                    wydruk.add(p.get("na") + " " + p.get("il") + " x " + kwota(cena) + " = " + kwota(wartosc) + " " + vat);
                    return "";
                }
                case "trdiscntline": {
                    if (stan != Stan.PARAGON && stan != Stan.FAKTURA) return "?2005";
                    if (stawka(p.get("vt")) == null) return "?2000";
                    long rabat = Long.parseLong(p.get("rw"));
                    if (rabat <= 0) return "?1984";
                    if (rabat >= Long.parseLong(p.get("rt"))) return "?1985";
                    suma -= rabat;
                    wydruk.add("Rabat " + p.get("ds") + " -" + kwota(rabat));
                    return "";
                }
                case "trpayment":
                    if (stan != Stan.PARAGON) return "?2005";
                    wydruk.add("Forma płatności " + p.get("ty") + ": " + kwota(Long.parseLong(p.get("wa"))));
                    return "";
                case "trend":
                    if (stan != Stan.PARAGON && stan != Stan.FAKTURA) return "?2005";
                    if (Long.parseLong(p.get("to")) != suma) return "?2008";
                    if (suma == 0) return "?2041";
                    wydruk.add("SUMA PLN " + kwota(suma));
                    sumy.add(suma);
                    stan = "0".equals(p.get("fe")) ? Stan.STOPKA : Stan.WOLNA;
                    return "";
                case "trftrln":
                    if (stan != Stan.STOPKA) return "?2064";
                    wydruk.add(p.get("na"));
                    return "";
                case "trftrend":
                    if (stan != Stan.STOPKA) return "?2064";
                    stan = Stan.WOLNA;
                    return "";
                case "trfvinit": {
                    String blad = otworz(Stan.FAKTURA, "FAKTURA VAT");
                    if (!blad.isEmpty() || !p.containsKey("nb")) return blad;
                    // The one-command form carries the number and the buyer.
                    return numerIBuyer(p);
                }
                case "trfvnumber":
                case "trfvbuyer":
                    if (stan != Stan.FAKTURA) return "?2005";
                    return numerIBuyer(p);
                case "trfvfreedata":
                    if (stan != Stan.FAKTURA) return "?2005";
                    wydruk.add(p.get("tx"));
                    return "";
                case "formstart":
                    return otworz(Stan.FORMATKA, null);
                case "formline":
                    if (stan != Stan.FORMATKA) return "?2064";
                    wydruk.add(p.get("s1"));
                    return "";
                case "formend":
                    if (stan != Stan.FORMATKA) return "?2064";
                    stan = Stan.WOLNA;
                    return "";
                case "papfeed": {
                    int linie = Integer.parseInt(p.get("ln"));
                    if (linie <= 0) return "?2063";
                    for (int i = 0; i < linie; i++) wydruk.add("");
                    return "";
                }
                case "prncancel":
                    if (stan == Stan.PARAGON || stan == Stan.FAKTURA) wydruk.add("ANULOWANO");
                    stan = Stan.WOLNA;
                    return "";
                default:
                    return "?2507";
            }
        } catch (NullPointerException | NumberFormatException | ArithmeticException e) {
            // A missing or malformed field
            return "?2063";
        }
    }

    private String otworz(Stan nowy, String naglowek) {
        if (stan == Stan.FORMATKA) return "?2062";
        if (stan != Stan.WOLNA) return "?2038";
        stan = nowy;
        suma = 0;
        if (naglowek != null) wydruk.add(naglowek);
        return "";
    }

    private String numerIBuyer(Map<String, String> p) {
        if (p.containsKey("nb")) {
            if (p.get("nb").trim().isEmpty()) return "?2533";
            wydruk.add("Nr " + p.get("nb"));
        }
        if (p.containsKey("na")) {
            for (String linia : p.get("na").split("\n")) wydruk.add(linia);
        }
        if (p.containsKey("ad")) wydruk.add(p.get("ad"));
        if (p.containsKey("ni")) wydruk.add("NIP: " + p.get("ni"));
        return "";
    }

    /** VAT index 0..6 as its letter A..G; null for any other. */
    private static String stawka(String vt) {
        return vt != null && vt.matches("[0-6]") ? String.valueOf((char) ('A' + Integer.parseInt(vt))) : null;
    }

    private static String kwota(long grosze) {
        return (grosze < 0 ? "-" : "") + Math.abs(grosze) / 100 + "," + String.format("%02d", Math.abs(grosze) % 100);
    }
}
