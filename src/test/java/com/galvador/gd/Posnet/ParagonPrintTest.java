package com.galvador.gd.Posnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gdstubs.PosnetPrinterStandIn;

/**
 * A receipt printed through Paragon and PosnetP to the printer stand-in over the paired
 * Bluetooth socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagonPrintTest {

    private static final String MAC = "00:11:22:33:44:55";

    private PosnetPrinterStandIn drukarka;
    private PosnetP posnetP;

    @Before
    public void setUp() throws Exception {
        drukarka = PosnetPrinterStandIn.pairAndServe("POSNET Thermal HS", MAC);
        posnetP = new PosnetP(RuntimeEnvironment.getApplication(), MAC);
        posnetP.connect();
    }

    @After
    public void tearDown() {
        posnetP.disconnect();
        drukarka.close();
    }

    /**
     * Each line goes out with its price and quantity in grosze, the promotional bottle as a
     * discount down to 0.01 zł, then the payment and the total, and the document number as the
     * footer; every frame carries its CRC.
     */
    @Test
    public void paragonWysylaLinieRabatSumeIStopke() {
        Paragon paragon = paragon(
                pozycja("Gaz propan 11 kg", 2, 52.50, 105.00, 8, 0),
                pozycja("Butla 33 kg", 3, 10.00, 30.00, 15, 1));

        assertEquals("", paragon.PrintParagonP("", ""));

        List<String> ramki = drukarka.frames();
        assertEquals("sid\t#8A94", ramki.get(0));
        assertEquals(Arrays.asList(
                "sid\t",
                "trinit\t@1\tbm0\t",
                "trline\t@2\tnaGaz propan 11 kg\tvt2\tpr5250\til2\t",
                "trline\t@3\tnaButla 33 kg\tvt0\tpr1000\til3\t",
                "trdiscntline\t@4\tdsButla 33 kg\tvt0\trt3000\trw999\t",
                "trpayment\t@5\tty0\twa12501\tre0\t",
                "trend\t@6\tto12501\tfp12501\tfe0\t",
                "trftrln\t@7\tid33\tnaPA/17/2024\t",
                "trftrend\t@8\t"), dane(ramki));
        assertEquals(Arrays.asList(12501L), drukarka.totals());
        assertTrue(drukarka.lines().contains("PA/17/2024"));
    }

    /**
     * A position whose value is not price times quantity gives a total that the printer refuses:
     * Paragon returns the printer's error code and PosnetP drops the link.
     */
    @Test
    public void sumaNiezgodnaZLiniamiKonczySieBledemDrukarki() {
        Paragon paragon = paragon(pozycja("Gaz propan 11 kg", 2, 52.50, 100.00, 8, 0));

        String blad = paragon.PrintParagonP("", "");

        assertTrue(blad, blad.contains("Kod: 2008"));
        assertTrue(drukarka.totals().isEmpty());
        assertFalse(posnetP.isConnected());
    }

    private Paragon paragon(PozycjaOperacji... pozycje) {
        Wyjazd wyjazd = new Wyjazd();
        wyjazd.setFormatNumeruZS("PA/%d/2024");
        wyjazd.setFormatNumeru("%d");
        wyjazd.setKierowca("Jan Kowalski");
        Zamowienie zamowienie = new Zamowienie("opng-1", 0, "ZS/1", "KL001", "Jan Nowak", "kontr-1",
                "ul. Polna 1, Radom", "", 0, 0, "", 0);
        ArrayList<PozycjaOperacji> lista = new ArrayList<>(Arrays.asList(pozycje));
        Operacja operacja = new Operacja("oper-1", 0, 0, "2024-05-06", "2024-05-06", "2024-05-06", 0, "17", 5,
                "kontr-1", "wyj-1", "", 0, new ArrayList<>(), lista, null, 0, 0, 0);
        return new Paragon(null, null, posnetP, "opng-1", 0, 0, "", "Jan Kowalski", "wyj-1",
                wyjazd, zamowienie, operacja, lista);
    }

    private static PozycjaOperacji pozycja(String towar, int ilosc, double cena, double wartosc, int idnvat, int butlePromocyjne) {
        PozycjaOperacji poz = new PozycjaOperacji("zmpo-" + towar, "T-" + towar, towar, "opng-1", ilosc);
        poz.setCena(cena);
        poz.setWartosc(wartosc);
        poz.setIdnvat(idnvat);
        poz.setButlePromocyjne(butlePromocyjne);
        return poz;
    }

    /** The frames' data, without '#' and the CRC. */
    private static List<String> dane(List<String> ramki) {
        List<String> dane = new ArrayList<>();
        for (String ramka : ramki) dane.add(ramka.substring(0, ramka.lastIndexOf('#')));
        return dane;
    }
}
