package com.galvador.gd.Utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Tools {

    /**
     * Rounds half up to the given number of decimal places: round(2.345, 2) gives 2.35.
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The same rounding for float amounts, kept in float.
     */
    public static float round(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The VAT contained in a gross amount, for a rate given as a fraction (0.23 for 23%), rounded
     * to grosze: 123.00 at 0.23 gives 23.00.
     */
    public static double calcTaxFromGross(double gross, double rate) {
        return round(gross * rate / (1 + rate), 2);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first Google account on the device, or "Brak" when there is none (or no permission).
     */
    public static String getEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "Brak";
    }

    /**
     * Writes the device log (the DeviceLog table) to a text file and packs it and the database
     * into archives. Returns, in this order: log archive, database archive, text log.
     */
    public static ArrayList<File> getFilesPath(Context context) throws IOException {
        File dir = context.getFilesDir();
        File logText = new File(dir, "device_log.txt");
        StringBuilder log = new StringBuilder();
        try (Cursor c = Database.getDatabase(context).query("SELECT time, tag, log FROM DeviceLog ORDER BY time", null)) {
            while (c.moveToNext()) {
                log.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append('\n');
            }
        }
        FileUtils.writeStringToFile(logText, log.toString(), StandardCharsets.UTF_8);
        File logZip = zip(logText, new File(dir, "device_log.zip"));
        File dbZip = zip(context.getDatabasePath(Database.DATABASE_NAME), new File(dir, "database.zip"));
        ArrayList<File> files = new ArrayList<>();
        files.add(logZip);
        files.add(dbZip);
        files.add(logText);
        return files;
    }

    private static File zip(File source, File target) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target));
             InputStream in = new FileInputStream(source)) {
            zip.putNextEntry(new ZipEntry(source.getName()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
            zip.closeEntry();
        }
        return target;
    }

    /**
     * Copies the database file to the app's external files folder as a backup. A failure is
     * only logged.
     */
    public static void copyDBToSDCard(Context context) {
        try {
            File db = context.getDatabasePath(Database.DATABASE_NAME);
            File dir = context.getExternalFilesDir(null);
            if (db.exists() && dir != null) {
                FileUtils.copyFile(db, new File(dir, Database.DATABASE_NAME));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
