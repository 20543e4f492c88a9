/*
 * Builds a fiscal document from a trip (Wyjazd), an order (Zamowienie), an operation (Operacja)
 * and the operation's positions, then sends it through a PosnetP driver. The document can be a
 * fiscal receipt, one receipt per item unit, a fiscal invoice, an information document or a driver
 * report. The constructor does all the preparation: it formats document numbers, copies buyer and
 * payment fields, builds a payment-document summary and calls preparePozDoc, which fills liniaDoc
 * and Total and sets PrintOK. The Print* methods read this shared state and return an empty string
 * on success or an error text, and printer errors also open a dialog whose OK button starts
 * MainActivity. The class also answers the driver's pre-recovery callback by asking the user in a
 * dialog.
 */
package com.galvador.gd.Posnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.galvador.gd.BaseActivity;
import com.galvador.gd.Data.GasDroid.Operacja;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Data.GasDroid.Zaplata;
import com.galvador.gd.MainActivity;
import com.galvador.gd.R;
import com.galvador.gd.Utils.DateTimeUtils;
import com.galvador.gd.Utils.StringUtils;
import com.galvador.gd.Utils.Tools;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the driver's pre-recovery callback so the constructor can register the instance with
 * PosnetP. Numbers, buyer data and lines are fixed at construction, so one instance describes one
 * document.
 */
public class Paragon implements PosnetP.UserPreRecoveryActionCallback {

    /**
     * Used for logcat messages and, through logDevice, as the tag of many device-log entries.
     */
    private static final String TAG = "ParagonClass";

    // Context and Activity
    private final BaseActivity mBaseActivityContext;
    /**
     * Needed for dialogs, which run on its UI thread, and for starting MainActivity from the error
     * dialog. When it is null or finishing, no dialog is shown and recovery is cancelled.
     */
    private final Activity mActivity;

    // PosnetP driver instance
    private PosnetP posnetP;

    /**
     * Order GUID from the caller; in this class it only appears in the prepare-done log entry.
     */
    private String zmNgGUID;

    // Data sources (populated by caller)
    private Wyjazd wyjazd;
    private Zamowienie zamowienie;
    private Operacja operacja;
    /**
     * Source positions for preparePozDoc; when null or empty, liniaDoc stays empty.
     */
    private List<PozycjaOperacji> pozycjeOperacji;

    // Generated document details
    String nrDocFin = "";
    /**
     * Warehouse number, formatted from getNr() with the trip's generic format. It stays empty when
     * the operation or trip is null. The constructor gives nrDoc and nrDocFin the same value in
     * every branch: a formatted number, B/N when there is no financial number, or BŁĄD when
     * formatting fails.
     */
    private String nr = "";
    /**
     * PrintFVP refuses to print when this is empty, B/N or BŁĄD, while the receipt methods pass it
     * to closeParagon whatever it holds.
     */
    private String nrDoc = "";
    /**
     * Comma-separated list of payment document numbers with their amounts, built from the Zaplata
     * entries and printed on the info document when non-empty.
     */
    private String nrDokFinKP = "";

    // Buyer/Contractor details
    private String nazwaNabywcy = "";
    private String nazwiskoNabywcy = "";
    private String adresNabywcy = "";
    /**
     * Preferred over adresNabywcy on invoices and info documents whenever it is non-empty.
     */
    private String adresNabywcyFV = "";
    private String nipNabywcy = "";
    private String terminPlatnosci = "";
    /**
     * Replaced in the constructor whenever order, trip and operation are all present; the text is
     * handed to openFaktura as the payment type.
     */
    private String formaPlatnosci = "GOTOWKA";
    /**
     * Internal payment code: 0 cash, 1 transfer, 2 card, anything else other. The constructor maps
     * it to text, and mapSposobPlatnosciToPosnetCode maps it to the printer code.
     */
    private int sposobPlatnosci = 0;

    // Other operational details
    private String stan_klatki = "";
    private String symbolNabywcy = "";
    /**
     * Printed at the end of info documents when non-empty; it comes from the trip, not from the
     * kierowcaName constructor argument.
     */
    private String mKierowca = ""; // Driver name
    private String mWyjazd = "";

    // Line item details for printing
    private ArrayList<ParagonLine> liniaDoc = new ArrayList<>();

    // Document summary information
    public double Total = 0;
    /**
     * Sale document type chosen by the caller. Types 0, 1 and 10 pick dedicated number formats,
     * types 0 and 1 require at least one item line, and type 20 skips item preparation entirely.
     */
    private int rodzajDokSprzed = 0;

    private int podrodzajDok = 0;
    /**
     * Only the value 1 adds prices, and then only when the document type is not 10 and the payment
     * is not a transfer.
     */
    private int potw_drukuj_ceny = -1; // Determines if prices should be printed on InfoDoc

    /**
     * Read by the receipt, invoice and info-document methods. It is false unless preparation ends
     * well, and it ends false when essential data is missing, a VAT id is unknown, or a type 0 or
     * 1 document has no lines.
     */
    public Boolean PrintOK = false;

    // Constructor
    public Paragon(BaseActivity baseActivityContext, Activity activityContext,
                   PosnetP posnetPInstance, String zamowienieGuid,
                   int itemActionType,
                   int itemActionSubType,
                   String docNumberFormat, // Unused, the format comes from Wyjazd
                   String kierowcaName, // Unused, the driver comes from Wyjazd
                   String wyjazdGuid,
                   Wyjazd currentWyjazd,
                   Zamowienie currentZamowienie,
                   Operacja currentOperacja,
                   List<PozycjaOperacji> currentPozycjeOperacji) {

        // All preparation happens here, so the Print* methods need no further setup call before
        // printing.
        this.mBaseActivityContext = baseActivityContext;
        this.mActivity = activityContext;
        this.posnetP = posnetPInstance;
        this.zmNgGUID = zamowienieGuid;

        // Store type information
        this.rodzajDokSprzed = itemActionType;
        this.podrodzajDok = itemActionSubType;
        this.mWyjazd = wyjazdGuid;
        this.wyjazd = currentWyjazd;
        this.zamowienie = currentZamowienie;
        this.operacja = currentOperacja;
        this.pozycjeOperacji = currentPozycjeOperacji;

        // Register for recovery callback if POSNET is available
        if (this.posnetP != null) {
            // Lets the driver call promptUserBeforeRecovery on this instance before it tries to
            // recover a failed command.
            this.posnetP.setUserPreRecoveryActionCallback(this);
        }

        // Reset before numbering, so a failed preparation leaves Total at zero and printing
        // blocked.
        this.Total = 0;
        this.PrintOK = false;

        // Generate document numbers only if essential data exists
        try {
            // A financial number is needed for a real document number. For example, getNrdokfin()
            // "42" with document type 1 formats 42 through the trip's FV format, while types
            // without a dedicated format use getFormatNumeru().
            if (currentOperacja != null && currentOperacja.getNrdokfin() != null && !currentOperacja.getNrdokfin().isEmpty() && currentWyjazd != null) {
                // Non-numeric text throws NumberFormatException here; the catch below then sets
                // both numbers to BŁĄD.
                int nrFinInt = Integer.parseInt(currentOperacja.getNrdokfin());
                switch (this.rodzajDokSprzed) {
                    case 0:
                        this.nrDoc = String.format(currentWyjazd.getFormatNumeruZS(), nrFinInt);
                        this.nrDocFin = String.format(currentWyjazd.getFormatNumeruZS(), nrFinInt);
                        break;
                    case 1:
                        this.nrDoc = String.format(currentWyjazd.getFormatNumeruFV(), nrFinInt);
                        this.nrDocFin = String.format(currentWyjazd.getFormatNumeruFV(), nrFinInt);
                        break;
                    case 10:
                        this.nrDoc = String.format(currentWyjazd.getFormatNumeruWZ(), nrFinInt);
                        this.nrDocFin = String.format(currentWyjazd.getFormatNumeruWZ(), nrFinInt);
                        break;
                    default: // Other types use the generic format
                        this.nrDoc = String.format(currentWyjazd.getFormatNumeru(), nrFinInt);
                        this.nrDocFin = String.format(currentWyjazd.getFormatNumeru(), nrFinInt);
                        break;
                }
            } else {
                // B/N marks a document without a financial number; PrintFVP rejects it, but
                // receipts still print with it.
                this.nrDoc = "B/N";
                this.nrDocFin = "B/N";
            }
            if (currentOperacja != null && currentWyjazd != null) {
                // If this formatting throws, nr stays empty and the generic catch overwrites nrDoc
                // and nrDocFin with BŁĄD, even when they were already formatted.
                this.nr = String.format(currentWyjazd.getFormatNumeru(), currentOperacja.getNr());
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error parsing document number: " + (currentOperacja != null ? currentOperacja.getNrdokfin() : "null"), e);
            this.nrDoc = "BŁĄD";
            this.nrDocFin = "BŁĄD";
        } catch (Exception e) {
            // Also catches a null format string (NullPointerException) or a format that does not
            // fit an int argument (IllegalFormatException).
            Log.e(TAG, "Error formatting document number", e);
            this.nrDoc = "BŁĄD";
            this.nrDocFin = "BŁĄD";
        }


        // Prepare data if essential objects are not null
        if (currentZamowienie != null && currentWyjazd != null && currentOperacja != null) {
            this.nazwaNabywcy = currentZamowienie.getNazwa();
            this.adresNabywcy = currentZamowienie.getAdres();
            this.adresNabywcyFV = currentZamowienie.getAdresFV();
            this.potw_drukuj_ceny = currentZamowienie.getPotw_drukuj_ceny();
            this.stan_klatki = currentZamowienie.getStan_klatki();
            this.symbolNabywcy = currentZamowienie.getKontrsymbol();
            this.mKierowca = currentWyjazd.getKierowca(); // Driver from Wyjazd
            this.nipNabywcy = currentZamowienie.getNip();
            this.terminPlatnosci = currentZamowienie.getTerminPlatnosci();

            // The payment method comes from the operation; the order's own value is only logged
            // next to it for comparison.
            this.sposobPlatnosci = currentOperacja.getSposobplatn(); // Payment method from operation
            this.kontrGUID = currentZamowienie.getKontrguid();
            this.mUwagiFV = currentZamowienie.getUwagiFV();


            BaseActivity.addDeviceLog("Paragon platnosc", "typ płatności: " + this.sposobPlatnosci + ", zam sp płatności: " + currentZamowienie.getSposobPlatnosci());

            // Text form used as the invoice payment type; for example, code 1 gives Przelew.
            switch (this.sposobPlatnosci) {
                case 0: this.formaPlatnosci = "Gotówka"; break;
                case 1: this.formaPlatnosci = "Przelew"; break;
                case 2: this.formaPlatnosci = "Karta"; break;
                default: this.formaPlatnosci = "Inna"; break;
            }

            // Process payment documents (KP)
            StringBuilder kpBuilder = new StringBuilder();
            // Float sum of every Zaplata amount, including entries without a document number, used
            // only for the mismatch warning.
            float totalAmountFromZaplata = 0f;
            if (currentOperacja.getZaplataZa() != null) {
                for (Zaplata zaplata : currentOperacja.getZaplataZa()) {
                    if (zaplata.getNrDok()!=null) {
                        // Each numbered payment adds "number amountzł, ". For example, entries A/1
                        // with 12.5 and A/2 with 3.0 give "A/1 12.5zł, A/2 3.0zł, ".
                        kpBuilder.append(zaplata.getNrDok()).append(" ").append(zaplata.getKwota()).append("zł, ");
                    }
                    totalAmountFromZaplata += zaplata.getKwota();
                }
            }
            // Log discrepancies between the paid amount and the sum of payments
            if (Math.abs(currentOperacja.getZaplacono() - totalAmountFromZaplata) > 0.01) {
                Log.w(TAG, String.format("Mismatch between operacja.getZaplacono() (%.2f) and sum of Zaplata (%.2f)", currentOperacja.getZaplacono(), totalAmountFromZaplata));
            }
            // trim removes the final space and leaves a trailing comma, which the next step
            // strips. For example, "A/1 12.5zł, " becomes "A/1 12.5zł"; with no numbered payments
            // the result is empty.
            this.nrDokFinKP = kpBuilder.toString().trim();
            if(this.nrDokFinKP.endsWith(",")){
                this.nrDokFinKP = this.nrDokFinKP.substring(0, this.nrDokFinKP.length() - 1);
            }


            // The whole order is serialised with Gson, so every Zamowienie field reaches the
            // device log.
            logDevice("ZAMOWIENIE_DATA", new Gson().toJson(currentZamowienie));
            logDevice("OPERACJA_PAID", String.valueOf(currentOperacja.getZaplacono()));
            logDevice("KP_DETAILS", this.nrDokFinKP);

            // Document type 20 needs no item preparation
            if (this.rodzajDokSprzed != 20) {
                preparePozDoc();
            } else {
                // For type 20, liniaDoc stays empty and Total stays zero, yet printing is allowed.
                this.PrintOK = true;
            }
            logDevice(TAG, "Prepare done. PrintOK: " + this.PrintOK + ", NrDoc: " + this.nrDoc + ", GUID: " + this.zmNgGUID);

        } else {
            Log.e(TAG, "Missing essential data: zamowienie, wyjazd, or operacja is null.");
            this.PrintOK = false;
        }
    }

    /**
     * Called by the driver before it tries to recover from a failed command. The continuation is
     * resumed by a button, proceed for recovery and cancel for Anuluj, or cancelled at once when
     * no dialog can be shown.
     */
    @Override
    public void promptUserBeforeRecovery(String failedCommand, String statusToken, PosnetP.UserDecisionContinuation continuation) {
        Log.d(TAG, "promptUserBeforeRecovery called for command: " + failedCommand + ", token: " + statusToken);
        if (mActivity != null && !mActivity.isFinishing()) {
            // runOnUiThread lets the callback arrive on any thread. This method returns before the
            // user decides, so the decision reaches the driver only through the continuation.
            mActivity.runOnUiThread(() -> {
                String title = "Problem z Drukarką";
                String message = "Wystąpił problem podczas komunikacji z drukarką (komenda: " + failedCommand + (statusToken != null ? ", token: "+statusToken : "") + ").\n\n" +
                        "Czy chcesz spróbować automatycznie odzyskać połączenie i status operacji?";
                // The dialog is not cancelable, so the back key or a touch outside cannot close it
                // without a decision.
                new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.CustomDialogTheme))
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("Spróbuj Odzyskać", (dialog, which) -> {
                            Log.d(TAG, "User chose to attempt recovery for command: " + failedCommand);
                            dialog.dismiss();
                            continuation.proceed();
                        })
                        .setNegativeButton("Anuluj", (dialog, which) -> {
                            Log.d(TAG, "User cancelled recovery attempt for command: " + failedCommand);
                            dialog.dismiss();
                            continuation.cancel();
                        })
                        .setCancelable(false)
                        .show();
            });
        } else {
            Log.e(TAG, "Activity is null or finishing in promptUserBeforeRecovery. Cannot show dialog. Cancelling recovery.");
            continuation.cancel(); // Cannot show dialog, so cancel recovery
        }
    }


    /**
     * Writes to the static device log when a BaseActivity was supplied and falls back to a logcat
     * warning otherwise. The instance is only tested for null because addDeviceLog is called
     * statically.
     */
    private void logDevice(String tag, String message) {
        if(mBaseActivityContext != null) {
            BaseActivity.addDeviceLog(tag, message);
        } else {
            Log.w(TAG, "BaseActivity context null in Paragon. Logging fallback: [" + tag + "] " + message);
        }
    }

    /**
     * Turns operation positions into ParagonLine entries and sums Total; it clears both first. On
     * the first unknown VAT id it returns with PrintOK false, and the lines already added stay in
     * liniaDoc.
     */
    private void preparePozDoc() {
        this.liniaDoc.clear();
        this.Total = 0;

        if (pozycjeOperacji == null || pozycjeOperacji.isEmpty()) {
            logDevice(TAG, "No items (pozycjeOperacji) to prepare.");
            // Types 0 and 1 need items; other types can print without them.
            if (rodzajDokSprzed == 0 || rodzajDokSprzed == 1) {
                this.PrintOK = false;
            } else {
                // Types other than 0 and 1 may print a document without items, so an empty
                // position list still allows printing for them.
                this.PrintOK = true;
            }
            return;
        }

        for (PozycjaOperacji poz : pozycjeOperacji) {
            // Bulk gas (gaz_luzem 1) is counted in litres from getIlosc_L_do_przeliczen. Cylinders
            // use getIlosc, which is cast to int when stored in the line.
            boolean isGasLuzem = poz.getGaz_luzem() == 1;
            double quantity = isGasLuzem ? poz.getIlosc_L_do_przeliczen() : poz.getIlosc();

            if (quantity <= 0 || "RABAT_PROMOCJA".equals(poz.getIdntowr())) { // Skip discount items, discounts are carried in the line's discount field
                // Zero or negative quantities are dropped together with discount positions, so
                // they add nothing to Total.
                continue;
            }

            // Two-step mapping: for example, idnvat 15 gives letter A and then POSNET index 0. Any
            // id outside the five known ones yields Err.
            String vatIdString = idVatToStrVat(poz.getIdnvat());
            String posnetVatId = idVatToPOSNETVat(vatIdString);

            if ("Err".equals(vatIdString) || "Err".equals(posnetVatId)) {
                logDevice(TAG, "preparePozDoc Error: Invalid VAT ID found for item: " + poz.getTowar() + ", idNvat: " + poz.getIdnvat());
                this.PrintOK = false;
                return;
            }

            // Promotional cylinders end at 0.01 each, so the discount per cylinder is the price
            // minus 0.01. For example, 2 promotional cylinders at 60.00 give 2 × 59.99 = 119.98.
            double discountValue = 0;
            // The price guard keeps the discount non-negative: a price of 0.01 or less gives no
            // discount.
            if (poz.getButlePromocyjne() > 0 && poz.getCena() > 0.01) {
                discountValue = Tools.round(poz.getButlePromocyjne() * (poz.getCena() - 0.01d), 2);
            }
            // Rounded to whole grosze, for example 119.98 becomes 11998, and carried as a string
            // in extra1, which every print method parses back.
            int finalDiscountGrosze = (int) Math.round(discountValue * 100);

            // Cylinder lines carry the unit count and zero litres, and bulk lines carry zero units
            // and the litre amount, so the print methods branch on gaz_luzem to choose the
            // quantity. Brutto is the position value rounded to two places before any discount.
            ParagonLine currentParagonLine = new ParagonLine(
                    poz.getTowar(),
                    isGasLuzem ? 0 : (int) quantity,
                    posnetVatId,
                    Tools.round(poz.getCena(), 2),
                    Tools.round(poz.getWartosc(), 2),
                    poz.getObcebutle(),
                    0, // extraValue
                    poz.getGaz_luzem(),
                    isGasLuzem ? quantity : 0,
                    String.valueOf(finalDiscountGrosze)
            );
            liniaDoc.add(currentParagonLine);

            // Accumulate total, subtracting discount
            double lineValueAfterDiscount = Tools.round(currentParagonLine.Brutto - discountValue, 2);

            this.Total += lineValueAfterDiscount;
        }

        // A final rounding removes the float drift gathered over many additions.
        this.Total = Tools.round(this.Total, 2);
        // PrintOK is set true if lines were added, or if the document type can print without items.
        this.PrintOK = !liniaDoc.isEmpty() || (rodzajDokSprzed != 0 && rodzajDokSprzed != 1);
        logDevice(TAG, "preparePozDoc completed. Lines: " + liniaDoc.size() + ", Total: " + this.Total + ", PrintOK: " + this.PrintOK);
    }

    /**
     * The float id is cast to int first, so 15.7 maps the same way as 15.
     */
    private String idVatToStrVat(float idNvat) {
        switch ((int) idNvat) {
            case 15: return "A";
            case 16: return "B";
            case 8:  return "C";
            case 2:  return "D";
            case 3:  return "E";
            default: return "Err";
        }
    }

    /**
     * Letters A to G map to indexes 0 to 6 in order; any other value, null included, returns Err.
     */
    private String idVatToPOSNETVat(String tag) {
        // Maps the VAT letter to the POSNET VAT index
        if ("A".equals(tag)) {
            return "0";
        } else if ("B".equals(tag)) {
            return "1";
        } else if ("C".equals(tag)) {
            return "2";
        } else if ("D".equals(tag)) {
            return "3";
        } else if ("E".equals(tag)) {
            return "4";
        } else if ("F".equals(tag)) {
            return "5";
        } else if ("G".equals(tag)) {
            return "6";
        }
        return "Err";
    }

    /**
     * Converts the internal payment code into the code passed to closeParagon and closeFaktura.
     * For example, card 2 stays 2, transfer 1 becomes 8, and unknown codes become 6.
     */
    private int mapSposobPlatnosciToPosnetCode(int internalSposobPlatnosci) {
        switch (internalSposobPlatnosci) {
            case 0: return 0; // Gotówka
            case 1: return 8; // Przelew
            case 2: return 2; // Karta
            default: return 6; // Domyślnie Inna
        }
    }

    // --- PRINTING METHODS using PosnetP ---

    /**
     * Prints the fiscal receipt (Paragon Fiskalny) using PosnetP.
     * This method produces a completely separate paragon for each quantity of each item.
     *
     * @param paidAmountIgnored Unused.
     * @param customerData Data for the customer on the receipt (e.g., NIP).
     * @return A string indicating success (empty) or an error message.
     */
    public String PrintParagonMultiP(String paidAmountIgnored, String customerData) {
        // Both guards return before any printer command, so nothing is opened on the printer when
        // data or the driver is missing.
        if (!this.PrintOK) {
            return "Błąd przygotowania danych.";
        }
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }

        // Keeps the first printer or CRC error, while an I/O error overwrites it. A non-empty
        // value also stops the outer loop once the current item is done.
        String errorResult = "";

        // Iterate through all items and create separate paragons for each quantity
        for (ParagonLine lD : liniaDoc) {
            // Determine the quantity to process
            int quantityToProcess = (lD.gaz_luzem == 1) ? 1 : lD.ilosc;

            // Bulk gas gets a single receipt carrying its litre amount, and cylinders get one
            // receipt per unit; for example, ilosc 3 gives three receipts.
            if (quantityToProcess <= 0) continue; // Skip if quantity is zero or less

            // Unit price rounded to grosze. Bulk receipts still pass it as the price but close
            // with Brutto.
            double itemNetPrice = Math.round(lD.cena * 100.0) / 100.0;

            logDevice(TAG, "MultiP: Cena jednostkowa: " + itemNetPrice + ", ilość: " + quantityToProcess);
            int sztukPromocyjnych = 0;
            int rabatDoZastosowania = 0;

            try {
                if (lD.extra1 != null && !lD.extra1.isEmpty()) {
                    // extra1 holds the line's total discount in grosze, and dividing it by the
                    // per-unit discount gives the number of promotional units. For example, a
                    // 60.00 price gives 5999 per unit, and 11998 / 5999 = 2.
                    int totalDiscountAmount = Integer.parseInt(lD.extra1);
                    int rabatJednostkowy = (int) Math.round((itemNetPrice * 100.0) - 1);
                    // A price of 0.01 or less gives a zero or negative unit discount, so no unit
                    // counts as promotional and a division by zero cannot happen.
                    if (rabatJednostkowy > 0) {
                        sztukPromocyjnych = totalDiscountAmount / rabatJednostkowy;
                    }
                    logDevice(TAG, "MultiP: Sztuk promocyjnych: " + sztukPromocyjnych + " z " + quantityToProcess + ", rabat na sztukę: " + rabatJednostkowy + " gr, całkowity rabat: " + totalDiscountAmount + " gr");
                }
            } catch (NumberFormatException e) {
                logDevice(TAG, "MultiP: Nieprawidłowa wartość rabatu: " + lD.extra1);
            }
            logDevice(TAG, "MultiP: Sztuk promocyjnych: " + sztukPromocyjnych + " z " + quantityToProcess + ", rabat na sztukę: " + (int) Math.round((itemNetPrice * 100.0) - 1) + " gr, całkowity rabat: " + lD.extra1 + " gr");
            // The first sztukPromocyjnych receipts are the promotional ones; the remaining units
            // print at the normal price.
            for (int i = 0; i < quantityToProcess; i++) {
                try {
                    // OPEN a new receipt for EACH item instance
                    posnetP.openParagon(customerData);
                    // Amount the receipt is closed with: the line value for bulk gas and the unit
                    // price otherwise, replaced by 0.01 for promotional units.
                    double finalLinePrice = (lD.gaz_luzem == 1) ? lD.Brutto : itemNetPrice;
                    if (i < sztukPromocyjnych) {
                        // Per-unit discount in grosze, for example 5999 for a 60.00 price, which
                        // leaves 0.01 to pay.
                        rabatDoZastosowania = (int) Math.round((itemNetPrice * 100.0) - 1);
                        finalLinePrice = 0.01;
                        // A promotional receipt receives two lines for the same item, the first
                        // with zero discount and the second with rabatDoZastosowania.
                        posnetP.addParagonLine(
                                lD.nazwaTowaru,               // name
                                "1",                     // quantity
                                lD.idVat,
                                itemNetPrice,          // price
                                itemNetPrice,
                                0// discount
                        );
                        posnetP.addParagonLine(
                                lD.nazwaTowaru,               // name
                                "1",                     // quantity
                                lD.idVat,
                                itemNetPrice,          // price
                                itemNetPrice,
                                rabatDoZastosowania// discount
                        );
                        Log.i("RABAT", "Promocyjna sztuka: rabat " + rabatDoZastosowania + " gr, finalnie 0.01 zł");
                    } else {
                        // Add line to this single-item receipt
                        posnetP.addParagonLine(
                                lD.nazwaTowaru,               // name
                                (lD.gaz_luzem == 1) ? String.format("%.3f", lD.ilosc_L_do_przeliczen).replace(",", ".") : "1", // quantity
                                lD.idVat,
                                itemNetPrice,          // price
                                (lD.gaz_luzem == 1) ? lD.Brutto : itemNetPrice,
                                0// discount
                        );
                    }

                    // CLOSE the receipt for EACH item instance
                    int posnetPaymentType = mapSposobPlatnosciToPosnetCode(this.sposobPlatnosci);
                    // The amount paid on each receipt is that receipt's own value (0.01, the
                    // unit price or the bulk-gas line value), not this.Total.
                    posnetP.closeParagon(finalLinePrice, posnetPaymentType, nrDoc, "");

                } catch (PosnetP.PrinterErrorException e) {
                    // Printer and CRC errors try to cancel the open receipt and then carry on with
                    // the next unit. Only the first message is kept for the return value, but
                    // every error opens its own dialog.
                    String errorMsg = "Błąd drukarki MultiParagon (Kod: " + e.getErrorCode() + "): " + e.getMessage();
                    logDevice(TAG, errorMsg);
                    ErrorDialog("Błąd drukarki MultiParagon", errorMsg);
                    if (errorResult.isEmpty()) errorResult = errorMsg;
                    try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
                } catch (PosnetP.CrcMismatchException e) {
                    String errorMsg = "Błąd CRC MultiParagon: " + e.getMessage();
                    logDevice(TAG, errorMsg);
                    ErrorDialog("Błąd komunikacji MultiParagon", errorMsg);
                    if (errorResult.isEmpty()) errorResult = errorMsg;
                    try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
                } catch (IOException e) {
                    // An I/O error ends the unit loop without cancelling the print job, and the
                    // check after the loop then stops all remaining items.
                    String errorMsg = "Błąd I/O MultiParagon: " + e.getMessage();
                    logDevice(TAG, errorMsg);
                    ErrorDialog("Błąd połączenia MultiParagon", errorMsg);
                    errorResult = errorMsg;
                    break; // Stop if communication fails
                }
            }
            if (!errorResult.isEmpty()) break; // Also break from outer loop on error
        }

        // Empty means every receipt reached closeParagon without an exception.
        return errorResult;
    }

    /**
     * Prints the fiscal receipt (Paragon Fiskalny).
     * This method produces a single receipt for all items.
     *
     * @param paidAmountIgnored Unused.
     * @param customerData Data for the customer on the receipt (e.g., NIP).
     * @return A string indicating success (empty) or an error message.
     */
    public String PrintParagonP(String paidAmountIgnored, String customerData) {
        if (!this.PrintOK) {
            return "Błąd przygotowania danych.";
        }
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }

        // Single receipt: open once, add every line, then close with Total. Any exception on the
        // way skips the close and goes to a catch.
        try {
            // OPEN a single receipt for all items
            posnetP.openParagon(customerData);

            // Add all items to the SAME receipt
            for (ParagonLine lD : liniaDoc) {
                // Quantity text is the cylinder count as an integer or the litres with three
                // decimals. The replace turns a locale decimal comma into a dot, so 12,500 becomes
                // 12.500.
                String quantityStr = (lD.gaz_luzem == 0) ? Integer.toString(lD.ilosc) : String.format("%.3f", lD.ilosc_L_do_przeliczen).replace(",", ".");

                int discountGrosze = 0;
                try {
                    if (lD.extra1 != null && !lD.extra1.isEmpty()) {
                        // A malformed discount is logged and treated as zero.
                        discountGrosze = Integer.parseInt(lD.extra1);
                    }
                } catch (NumberFormatException e) {
                    logDevice(TAG, "PrintParagonP: Exception parsing discount. " + e.getMessage());
                }

                // A discounted line is sent twice, first with zero discount and then with
                // discountGrosze.
                if (discountGrosze > 0) {
                    posnetP.addParagonLine(lD.nazwaTowaru, quantityStr, lD.idVat, lD.cena, lD.Brutto, 0);
                    posnetP.addParagonLine(lD.nazwaTowaru, quantityStr, lD.idVat, lD.cena, lD.Brutto, discountGrosze);
                } else {
                    posnetP.addParagonLine(lD.nazwaTowaru, quantityStr, lD.idVat, lD.cena, lD.Brutto, 0);
                }
            }

            // CLOSE the single, consolidated receipt
            int posnetPaymentType = mapSposobPlatnosciToPosnetCode(this.sposobPlatnosci);
            // Total is the sum of each Brutto minus its line discount, rounded to grosze, and it
            // is passed as the amount paid.
            posnetP.closeParagon(this.Total, posnetPaymentType, nrDoc, "");

            logDevice(TAG, "Paragon printed successfully. Total: " + this.Total);
            return "";
        } catch (PosnetP.PrinterErrorException e) {
            String errorMsg = "Błąd drukarki Paragon (Kod: " + e.getErrorCode() + "): " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd drukarki Paragon", errorMsg);
            // Printer and CRC errors try to cancel the open receipt, and a failure to cancel is
            // only logged.
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (PosnetP.CrcMismatchException e) {
            String errorMsg = "Błąd CRC Paragon: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd komunikacji Paragon", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (IOException e) {
            String errorMsg = "Błąd I/O Paragon: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd połączenia Paragon", errorMsg);
            // An I/O error returns without trying to cancel the print job.
            return errorMsg;
        }
    }

    /**
     * Buyer GUID taken from the order in the constructor.
     */
    private String kontrGUID = "";
    /**
     * Invoice remarks from the order, passed to closeFaktura; null becomes an empty string there.
     */
    private String mUwagiFV = "";

    /**
     * Prints the fiscal invoice (Faktura Fiskalna) using PosnetP.
     * @param paidAmount Unused.
     * @return A string indicating success (empty) or an error message.
     */
    public String PrintFVP(String paidAmount) {
        if (!this.PrintOK) {
            return "Błąd przygotowania danych.";
        }
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }
        // An invoice needs a real number, so the B/N and BŁĄD placeholders set by the constructor
        // are rejected here, although the receipt methods accept them.
        if (this.nrDoc == null || this.nrDoc.isEmpty() || this.nrDoc.equals("B/N") || this.nrDoc.equals("BŁĄD")) {
            return "Błąd: Brak poprawnego numeru Faktury VAT.";
        }

        String finalBuyerName = this.nazwaNabywcy;

        // The address prefers the invoice address and falls back to the delivery address. Address,
        // NIP, due date, payment type and remarks turn from null into empty strings; the buyer
        // name is passed as stored.
        String finalBuyerAddress = (this.adresNabywcyFV != null && !this.adresNabywcyFV.isEmpty())
                ? this.adresNabywcyFV : this.adresNabywcy;
        if (finalBuyerAddress == null) finalBuyerAddress = "";

        String finalBuyerNip = (this.nipNabywcy != null) ? this.nipNabywcy : "";
        String finalPaymentDueDate = (this.terminPlatnosci != null) ? this.terminPlatnosci : "";
        String finalPaymentType = (this.formaPlatnosci != null) ? this.formaPlatnosci : "";
        String finalRemarks = (this.mUwagiFV != null) ? this.mUwagiFV : "";

        try {
            posnetP.openFaktura(this.nrDoc, finalBuyerName, finalBuyerAddress, finalBuyerNip, finalPaymentDueDate, finalPaymentType);

            for (ParagonLine lD : liniaDoc) {
                String quantityStr = (lD.gaz_luzem == 0) ? Integer.toString(lD.ilosc) : String.format("%.3f", lD.ilosc_L_do_przeliczen).replace(",", ".");
                int discountGrosze = 0;
                try {
                    if (lD.extra1 != null && !lD.extra1.isEmpty()) {
                        discountGrosze = Integer.parseInt(lD.extra1);
                    }
                } catch (NumberFormatException e) {
                    logDevice(TAG, "PrintFVP: Exception parsing discount. " + e.getMessage());
                }
                // Invoice lines carry the discount as a parameter of a single line, while
                // PrintParagonP sends a discounted item as two lines.
                posnetP.addFakturaLine(lD.nazwaTowaru, quantityStr, lD.idVat, lD.cena, lD.Brutto, discountGrosze);
            }

            int posnetPaymentType = mapSposobPlatnosciToPosnetCode(this.sposobPlatnosci);
            // Closes with the discounted Total, the invoice number, the remarks and the mapped
            // payment code.
            posnetP.closeFaktura(this.Total, this.nrDoc, finalRemarks, posnetPaymentType);

            logDevice(TAG, "Faktura printed successfully. Total: " + this.Total);
            return "";
        } catch (PosnetP.PrinterErrorException e) {
            String errorMsg = "Błąd drukarki Faktura (Kod: " + e.getErrorCode() + "): " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd drukarki Faktura", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (PosnetP.CrcMismatchException e) {
            String errorMsg = "Błąd CRC Faktura: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd komunikacji Faktura", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (IOException e) {
            String errorMsg = "Błąd I/O Faktura: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd połączenia Faktura", errorMsg);
            return errorMsg;
        }
    }


    /**
     * Splits text into 37-character pieces and prints each as an info-document line; for example,
     * 80 characters print as 37, 37 and 6. Printer and CRC errors skip the failed piece and
     * continue, and an I/O error stops. Only the first error opens a dialog and is returned. In
     * this class it is called only between printInfoDocOpen and printInfoDocClose.
     */
    public String PrintLongLineInfoDocP(String line) {
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }
        if (line == null || line.isEmpty()) {
            return "";
        }

        String errorResult = "";
        // Width of one info-document line; PrintInfoDocP lays out item rows to the same 37
        // characters.
        int lineCharacterWidth = 37;
        String remainingLine = line;

        while (!remainingLine.isEmpty()) {
            // The cut is by character count, so a word can be split across two printed lines.
            String currentSegment = remainingLine.substring(0, Math.min(lineCharacterWidth, remainingLine.length()));
            try {
                // Wywołaj metodę drukującą pojedynczy wiersz
                posnetP.printInfoDocLine(currentSegment);

            } catch (PosnetP.PrinterErrorException e) {
                String errorMsg = "Błąd drukarki InfoDoc Linia (Kod: " + e.getErrorCode() + "): " + e.getMessage();
                logDevice(TAG, errorMsg);
                if(errorResult.isEmpty()) {
                    ErrorDialog("Błąd drukarki InfoDoc", errorMsg);
                    errorResult = errorMsg;
                }
            } catch (PosnetP.CrcMismatchException e) {
                String errorMsg = "Błąd CRC InfoDoc Linia: " + e.getMessage();
                logDevice(TAG, errorMsg);
                if(errorResult.isEmpty()) {
                    ErrorDialog("Błąd komunikacji InfoDoc", errorMsg);
                    errorResult = errorMsg;
                }
            } catch (IOException e) {
                String errorMsg = "Błąd I/O InfoDoc Linia: " + e.getMessage();
                logDevice(TAG, errorMsg);
                if(errorResult.isEmpty()) {
                    ErrorDialog("Błąd połączenia InfoDoc", errorMsg);
                    errorResult = errorMsg;
                }
                // Przerwij drukowanie tej linii w razie błędu komunikacji
                break;
            }

            // Advances past the printed piece; a remainder of 37 characters or fewer ends the loop
            // after this pass.
            if (remainingLine.length() <= lineCharacterWidth) {
                remainingLine = "";
            } else {
                remainingLine = remainingLine.substring(lineCharacterWidth);
            }
        }
        return errorResult;
    }

    /**
     * Prints an Information Document (Dokument Informacyjny) using PosnetP.
     * @param rodzajDokumentu        The type of document being printed.
     * @param paidAmountString The amount that was paid.
     * @return A string indicating success (empty) or an error message.
     */
    public String PrintInfoDocP(RodzajDokumentu rodzajDokumentu, String paidAmountString) {
        // Types other than 0 and 1 may be printed without items
        boolean allowEmpty = rodzajDokumentu.getRodzaj() != 0 && rodzajDokumentu.getRodzaj() != 1;
        // For types other than 0 and 1 the PrintOK check is skipped, so those documents print even
        // when preparation failed.
        if (!this.PrintOK && !allowEmpty) {
            return "Błąd przygotowania danych pozycji dokumentu.";
        }
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }

        // Two-decimal price format that follows the default locale's decimal separator.
        DecimalFormat myFormatter = new DecimalFormat("##0.00");
        String errorResult = "";

        try {
            // Everything from open to close runs in one try. Each helper error is rethrown as an
            // IOException so the catch can cancel the print job.
            posnetP.printInfoDocOpen();

            errorResult = PrintLongLineInfoDocP("       D O K U M E N T: " + (rodzajDokumentu.getNazwa() != null ? rodzajDokumentu.getNazwa() : ""));
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania nagłówka: " + errorResult);

            if (nrDocFin != null && !nrDocFin.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Nr. dok. fin: " + nrDocFin);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania NrFin: " + errorResult);
            }
            // Type 9 documents also print the document type's description right after the
            // financial number.
            if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getOpis() != null) {
                errorResult = PrintLongLineInfoDocP(rodzajDokumentu.getOpis());
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Opis MM: " + errorResult);
            }
            if (nr != null && !nr.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Nr. dok. mag: " + nr);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania NrMag: " + errorResult);
            }
            if (symbolNabywcy != null && !symbolNabywcy.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Symb nabywcy: " + symbolNabywcy);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Symbolu: " + errorResult);
            }
            if (nazwaNabywcy != null && !nazwaNabywcy.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Nabywca: " + nazwaNabywcy);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Nabywcy: " + errorResult);
            }

            // The shown address prefers the invoice address. The delivery address gets its own
            // line only when it differs; for example, when only adresNabywcy is set, it is printed
            // once as Adres.
            String adresWyswietlany = (adresNabywcyFV != null && !adresNabywcyFV.isEmpty()) ? adresNabywcyFV : adresNabywcy;
            if (adresWyswietlany != null && !adresWyswietlany.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Adres: " + adresWyswietlany);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Adresu: " + errorResult);
            }
            if (adresNabywcy != null && !adresNabywcy.isEmpty() && !Objects.equals(adresNabywcy, adresWyswietlany)) {
                errorResult = PrintLongLineInfoDocP("Adres dostawy: " + adresNabywcy);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Adresu Dostawy: " + errorResult);
            }

            posnetP.printSeparatorLine();
            String plat = "";
            double kwotaZaplacona = 0d;

            // A decimal comma is accepted, so "12,50" becomes 12.50; null or text that cannot be
            // parsed counts as nothing paid.
            String paidAmountLocal = (paidAmountString != null) ? paidAmountString.replace(',', '.') : "0.0";
            try {
                kwotaZaplacona = Double.parseDouble(paidAmountLocal);
            } catch (NumberFormatException nfe) {
                // Invalid amount is treated as nothing paid
            }

            // Transfer payments print the transfer notice and due date instead of a paid amount,
            // except on types 9 and 10, which fall through to the paid-amount branch.
            if (this.sposobPlatnosci == 1 && rodzajDokumentu.getRodzaj() != 9 && rodzajDokumentu.getRodzaj() != 10) {
                plat = "Płatność przelewem";
                errorResult = PrintLongLineInfoDocP(plat);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Płatności: " + errorResult);
                if (terminPlatnosci != null && !terminPlatnosci.isEmpty()) {
                    errorResult = PrintLongLineInfoDocP("Termin płatności: " + terminPlatnosci);
                    if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Terminu: " + errorResult);
                }
            } else if (kwotaZaplacona > 0.005) {
                String formaWyswietlana = "";
                switch(this.sposobPlatnosci) {
                    case 0: formaWyswietlana = "gotówką"; break;
                    case 2: formaWyswietlana = "kartą"; break;
                }
                if(!formaWyswietlana.isEmpty()) {
                    plat = String.format("Zapłacono %s: %.2f zł", formaWyswietlana, kwotaZaplacona);
                    errorResult = PrintLongLineInfoDocP(plat);
                    if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Zapłacono: " + errorResult);
                }
            }

            // Payment documents get their own section, separated from the payment line above.
            if (nrDokFinKP != null && !nrDokFinKP.isEmpty()) {
                posnetP.printSeparatorLine();
                errorResult = PrintLongLineInfoDocP("Zapłata za dok.: " + nrDokFinKP);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Zapłaty za: " + errorResult);
            }

            posnetP.printSeparatorLine();

            // For type 9 subtype 3, lines are ordered by discount in grosze, largest first. The
            // sort changes liniaDoc itself, so later prints from the same instance see the new
            // order.
            if (rodzajDokumentu.getRodzaj() == 9 && rodzajDokumentu.getPodrodzaj() == 3) {
                liniaDoc.sort((o1, o2) -> {
                    try {
                        int val1 = (o1.extra1 != null && !o1.extra1.isEmpty()) ? Integer.parseInt(o1.extra1) : 0;
                        int val2 = (o2.extra1 != null && !o2.extra1.isEmpty()) ? Integer.parseInt(o2.extra1) : 0;
                        return Integer.compare(val2, val1);
                    } catch (NumberFormatException e) { return 0; }
                });
            }

            if (!liniaDoc.isEmpty()) {
                for (ParagonLine lD : liniaDoc) {
                    // Item row: a name field sized to 25 and a quantity field sized to 12, filling
                    // the 37-character line; longer text wraps through PrintLongLineInfoDocP.
                    String qtyStr = (lD.gaz_luzem == 0) ? Integer.toString(lD.ilosc) : String.format("%.3f", lD.ilosc_L_do_przeliczen).replace(",", ".");
                    String poz = StringUtils.RPad("Towar: " + (lD.nazwaTowaru != null ? lD.nazwaTowaru : ""), 25, ' ') +
                            StringUtils.LPad("Ilość: " + qtyStr, 12, ' ');

                    // Prices appear only when the order asks for them (value 1), the type is not
                    // 10, and the payment is not a transfer.
                    if (potw_drukuj_ceny == 1 && rodzajDokumentu.getRodzaj() != 10 && this.sposobPlatnosci != 1) {
                        String cenaTxt = " Cena: " + myFormatter.format(lD.cena);
                        // The price is appended when it fits on the row. Otherwise the row is
                        // printed first and the price follows on its own right-aligned line.
                        if (poz.length() + cenaTxt.length() <= 37) poz += cenaTxt;
                        else {
                            errorResult = PrintLongLineInfoDocP(poz);
                            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Linii Towaru: " + errorResult);
                            poz = StringUtils.LPad(cenaTxt.trim(), 37, ' ');
                        }
                    }
                    errorResult = PrintLongLineInfoDocP(poz);
                    if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Linii Towaru/Ceny: " + errorResult);
                    // Add butle obce if any
                    if (lD.butleObce > 0) {
                        errorResult = PrintLongLineInfoDocP(StringUtils.LPad("Butle obce: " + lD.butleObce, 37, ' '));
                        if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Butli Obcych: " + errorResult);
                    }
                }
            } else if (!allowEmpty) {
                // No items on a document type that requires them
                throw new IOException("Brak pozycji do wydrukowania na dokumencie.");
            }

            // The stan klatki line is left out on type 9 documents.
            if (stan_klatki != null && !stan_klatki.isEmpty() && rodzajDokumentu.getRodzaj() != 9) {
                posnetP.printSeparatorLine();
                errorResult = PrintLongLineInfoDocP("Stan klatki: " + stan_klatki);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Stanu Klatki: " + errorResult);
            }
            posnetP.printSeparatorLine();


            // Signature block
            posnetP.printInfoDocLine(" ");
            posnetP.printInfoDocLine(" ");
            posnetP.printInfoDocLine(" ");
            // Two signature lines, each preceded by three blank lines of writing space.
            posnetP.printSignatureLine();

            posnetP.printInfoDocLine(" ");
            posnetP.printInfoDocLine(" ");
            posnetP.printInfoDocLine(" ");
            posnetP.printSignatureLine();

            posnetP.feedPaper(2);

            
            if (mKierowca != null && !mKierowca.isEmpty()) {
                errorResult = PrintLongLineInfoDocP("Kierowca: " + mKierowca);
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Kierowcy: " + errorResult);
            }

            errorResult = PrintLongLineInfoDocP("v: 2.77");
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania Wersji: " + errorResult);

            // Closing is the last step; any exception before it leaves the document open until the
            // catch cancels the print job.
            posnetP.printInfoDocClose(0);

            logDevice(TAG, "InfoDoc printed successfully.");
            return "";

        } catch (PosnetP.PrinterErrorException e) {
            String errorMsg = "Błąd drukarki InfoDoc (Kod: " + e.getErrorCode() + "): " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd drukarki InfoDoc", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (PosnetP.CrcMismatchException e) {
            String errorMsg = "Błąd CRC InfoDoc: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd komunikacji InfoDoc", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (IOException e) {
            String errorMsg = "Błąd I/O InfoDoc: " + e.getMessage();
            logDevice(TAG, errorMsg);
            // A non-empty errorResult means PrintLongLineInfoDocP already showed a dialog, so a
            // second one is suppressed; a direct I/O error from the driver still gets one.
            if(errorResult.isEmpty()) ErrorDialog("Błąd połączenia InfoDoc", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        }
    }

    /**
     * Prints a Driver's Report (Raport Kierowcy) using PosnetP.
     * @param kierowcaName Driver's name.
     * @param wyjazd       Trip identifier.
     * @param dataWyjazdu  Date of the trip.
     * @param samochod     Vehicle details.
     * @param towary       List of goods formatted as strings.
     * @param kwoty        List of amounts formatted as strings.
     * @return A string indicating success (empty) or an error message.
     */
    public String PrintRaportKierowcyP(String kierowcaName, String wyjazd, String dataWyjazdu,
                                       String samochod, ArrayList<String> towary, ArrayList<String> kwoty) {
        // Does not check PrintOK or use the prepared document; everything printed comes from the
        // arguments.
        if (posnetP == null) {
            return "Błąd: Brak połączenia z drukarką (posnetP is null).";
        }
        String errorResult = "";

        try {
            posnetP.printInfoDocOpen();

            // Header
            errorResult = PrintLongLineInfoDocP("      RAPORT KIEROWCY");
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania nagłówka raportu: " + errorResult);
            posnetP.printSeparatorLine();

            // Details
            if (kierowcaName != null) { errorResult = PrintLongLineInfoDocP("Kierowca: " + kierowcaName); if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania kierowcy: " + errorResult); }
            if (wyjazd != null) { errorResult = PrintLongLineInfoDocP("Wyjazd: " + wyjazd); if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania wyjazdu: " + errorResult); }
            if (samochod != null) { errorResult = PrintLongLineInfoDocP("Samochód: " + samochod); if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania samochodu: " + errorResult); }
            if (dataWyjazdu != null) { errorResult = PrintLongLineInfoDocP("Data wyjazdu: " + dataWyjazdu); if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania daty: " + errorResult); }
            posnetP.printSeparatorLine();

            // Goods Table
            errorResult = PrintLongLineInfoDocP(StringUtils.RPad("Nazwa", 22, ' ') + StringUtils.RPad("Wydano", 7, ' ') + StringUtils.RPad("Obce", 7, ' '));
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania nagł. towarów: " + errorResult);

            if (towary != null && !towary.isEmpty()) {
                for (String reportLine : towary) {
                    errorResult = PrintLongLineInfoDocP(reportLine);
                    if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania linii towaru: " + errorResult);
                }
            } else {
                // A placeholder line keeps the section visible when there are no goods.
                errorResult = PrintLongLineInfoDocP(" (Brak danych o towarach) ");
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania braku towarów: " + errorResult);
            }
            posnetP.printSeparatorLine();

            // Amounts Table
            errorResult = PrintLongLineInfoDocP("Kwoty:");
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania nagł. kwot: " + errorResult);

            if (kwoty != null && !kwoty.isEmpty()){
                for (String amountLine : kwoty) {
                    errorResult = PrintLongLineInfoDocP(amountLine);
                    if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania linii kwoty: " + errorResult);
                }
            } else {
                errorResult = PrintLongLineInfoDocP(" (Brak danych o kwotach) ");
                if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania braku kwot: " + errorResult);
            }
            posnetP.printSeparatorLine();

            // Footer
            errorResult = PrintLongLineInfoDocP("Wydrukowano: " + DateTimeUtils.GetDateTimeNow24());
            if (!errorResult.isEmpty()) throw new IOException("Błąd drukowania daty wydruku: " + errorResult);

            // Feeds two lines before closing, after the last report line.
            posnetP.feedPaper(2);
            posnetP.printInfoDocClose(0);

            logDevice(TAG, "RaportKierowcy printed successfully.");
            return "";

        } catch (PosnetP.PrinterErrorException e) {
            String errorMsg = "Błąd drukarki Raport Kierowcy (Kod: " + e.getErrorCode() + "): " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd drukarki Raport Kierowcy", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (PosnetP.CrcMismatchException e) {
            String errorMsg = "Błąd CRC Raport Kierowcy: " + e.getMessage();
            logDevice(TAG, errorMsg);
            ErrorDialog("Błąd komunikacji Raport Kierowcy", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        } catch (IOException e) {
            String errorMsg = "Błąd I/O Raport Kierowcy: " + e.getMessage();
            logDevice(TAG, errorMsg);
            // As in PrintInfoDocP, the dialog is suppressed when PrintLongLineInfoDocP already
            // showed one.
            if(errorResult.isEmpty()) ErrorDialog("Błąd połączenia Raport Kierowcy", errorMsg);
            try {posnetP.cancelPrintJob();} catch (Exception ce) {logDevice(TAG, "Error cancelling print job: " + ce.getMessage());}
            return errorMsg;
        }
    }

    /**
     * Only logs; the empty string is the same success value that the Print* methods return.
     */
    public String ClearAfterPrint() {
        // No cleanup is needed for PosnetP; returning an empty string means success.
        logDevice(TAG, "ClearAfterPrint called - no action taken.");
        return "";
    }

    /**
     * Shows a modal error dialog whose OK button starts MainActivity, so each error dialog leads
     * back to the main screen. When the activity is null or finishing, the error is only logged.
     */
    private void ErrorDialog(final String title, final String msg) {
        if (this.mActivity == null || mActivity.isFinishing()) {
            Log.e(TAG, "Cannot show ErrorDialog: Activity is null or finishing. Title: " + title + ", Msg: " + msg);
            return;
        }

        String textToDisplay = (msg == null) ? "Nieznany błąd." : msg;
        String plainTextMsg;
        try {
            // fromHtml turns any markup in the message into plain text; if parsing throws, the raw
            // text is shown.
            plainTextMsg = Html.fromHtml(textToDisplay, Html.FROM_HTML_MODE_LEGACY).toString();
        } catch (Exception e) {
            Log.w(TAG, "Could not parse message as HTML, using raw message: " + textToDisplay);
            plainTextMsg = textToDisplay;
        }
        final String finalPlainTextMsg = plainTextMsg;


        // Posting to the UI thread lets the print methods call this from any thread; the caller
        // continues without waiting for OK.
        mActivity.runOnUiThread(() -> {
            try {
                new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.CustomDialogTheme))
                        .setTitle(title)
                        .setMessage(finalPlainTextMsg)
                        .setPositiveButton("OK", (dialog, which) -> {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .show();
            } catch (Exception uiException) {
                Log.e(TAG, "Failed to show AlertDialog", uiException);
            }
        });
    }

    /**
     * Inner static class to hold data for a single line item on a paragon/invoice.
     */
    private static class ParagonLine {
        String nazwaTowaru;
        /**
         * Zero for bulk gas lines, which use ilosc_L_do_przeliczen instead.
         */
        int ilosc;          // w sztukach (szt.)
        String idVat;
        /**
         * Rounded to two places by preparePozDoc before it is stored.
         */
        double cena;        // cena jednostkowa
        /**
         * Position value before discount; bulk receipts in PrintParagonMultiP close with this
         * amount.
         */
        double Brutto;      // suma brutto pozycji
        int butleObce;
        double extraValue;
        int gaz_luzem;      // 1-gaz luzem, 0-butle
        /**
         * Zero for cylinder lines; printed with three decimals for bulk lines.
         */
        double ilosc_L_do_przeliczen; // ilość w litrach
        String extra1; // Discount in grosze as a string

        /**
         * Stores the values as given; rounding and the choice of quantity happen in preparePozDoc.
         */
        ParagonLine(String nazwaTowaru, int ilosc, String idVat, double cena, double Brutto,
                    int butleObce, double extraValue, int gaz_luzem, double ilosc_L_do_przeliczen, String extra1) {
            this.nazwaTowaru = nazwaTowaru;
            this.ilosc = ilosc;
            this.idVat = idVat;
            this.cena = cena;
            this.Brutto = Brutto;
            this.butleObce = butleObce;
            this.extraValue = extraValue;
            this.gaz_luzem = gaz_luzem;
            this.ilosc_L_do_przeliczen = ilosc_L_do_przeliczen;
            this.extra1 = extra1;
        }
    }
}
