package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galvador.gd.Data.GasDroid.GpsLog;
import com.galvador.gd.Data.GasDroid.Online;
import com.galvador.gd.Utils.Database;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gdstubs.GdServer;
import gdstubs.PosnetPrinterStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: a fresh server replacement from the seed, the app's settings pointing
 * at it, a fresh database and process state, the permissions a user grants, and waiting for the
 * app's asynchronous work (server answers arrive through the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected Application app;
    protected GdServer server;
    protected PosnetPrinterStandIn printer;

    @Before
    public void startApp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A device always has a default handler, which the app's crash handler passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        app = RuntimeEnvironment.getApplication();
        resetProcessState();
        server = new GdServer(0, "stubs/seed.json");
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putString("apiUrl", server.url()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopApp() throws Exception {
        if (printer != null) {
            printer.close();
        }
        server.stop();
        Database.getDatabase(app).close();
        resetProcessState();
        RxJavaPlugins.reset();
    }

    /** The app keeps its state in static fields, which outlive a test in Robolectric's process. */
    private static void resetProcessState() throws Exception {
        setStatic(Database.class, "database", null);
        setStatic(BaseActivity.class, "database", null);
        setStatic(BaseActivity.class, "zalogowany", null);
        setStatic(BaseActivity.class, "wybranyWyjazd", null);
        setStatic(BaseActivity.class, "lastCronRunTimestamp", 0L);
        setStatic(BaseActivity.class, "br", null);
        setStatic(BaseActivity.class, "gpsLog", new GpsLog("new", 0.0, 0.0, ""));
        BaseActivity.isOnline = new Online();
        BaseActivity.logowanieBezDrukarki = false;
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Pairs the printer stand-in and chooses it in the settings, as the Options screen does. */
    protected void pairPrinter() {
        printer = PosnetPrinterStandIn.pairAndServe("POSNET TEMPO", "00:11:22:33:44:55");
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("printerName", "POSNET TEMPO").putString("printerIP", "00:11:22:33:44:55").commit();
    }

    /**
     * The network comes up: the system's sticky CONNECTIVITY_CHANGE broadcast, which sets the
     * app's online flag (BaseActivity.isOnline) and starts a sync round.
     */
    protected void networkUp() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Time passes while the app waits, as on a device: delayed work and the next frame run,
            // and the work handed to background loopers (a list filter, say) is done and published.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The message of the dialog shown last and still open, or null (androidx and framework dialogs alike). */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Clicks the button with this text on the dialog shown last (androidx and framework dialogs alike). */
    protected static void clickDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
            TextView b = d.findViewById(id);
            if (b != null && b.getVisibility() == android.view.View.VISIBLE && text.contentEquals(b.getText())) {
                b.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No button \"" + text + "\" on the dialog \"" + dialogMessage() + "\"");
    }

    /** The activity that `from` started, of the given class, built and shown as the system does. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " started", () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the main-menu row with the server's ID, once the menu shows it. */
    protected static void tapMainMenu(MainActivity main, int id) {
        waitFor("main menu entry " + id, () -> menuRow(main, id) >= 0);
        int i = menuRow(main, id);
        main.mainMenu.performItemClick(main.mainMenu.getAdapter().getView(i, null, main.mainMenu), i, i);
    }

    private static int menuRow(MainActivity main, int id) {
        for (int i = 0; main.menuAdapter != null && i < main.menuAdapter.getCount(); i++) {
            if (main.menuAdapter.getItem(i).getID() == id) {
                return i;
            }
        }
        return -1;
    }

    /** The rows of one of the server's tables; none while it has no such table. */
    protected List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject dane = server.dane();
        if (dane.has(table)) {
            for (JsonElement e : dane.getAsJsonArray(table)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The server's row with the given value of a field, in one of its tables, or null. */
    protected JsonObject record(String table, String field, String value) {
        return rows(table).stream().filter(o -> o.has(field) && o.get(field).getAsString().equals(value)).findFirst().orElse(null);
    }

    /** Logging in as a user does it: the login screen, user and password, "Zaloguj"; the main menu it opens. */
    protected MainActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        MainActivity main = opened(login, MainActivity.class);
        assertNotNull(BaseActivity.getZalogowany());
        assertEquals(user, BaseActivity.getUser(app));
        return main;
    }
}
