package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.Data.GasDroid.RodzajDokumentu;
import com.galvador.gd.Data.GasDroid.Wyjazd;
import com.galvador.gd.Data.GasDroid.Zamowienie;
import com.galvador.gd.Utils.Database;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** J16: a long press on an order line opens the scanner; typed codes are saved in the line. */
@RunWith(RobolectricTestRunner.class)
public class CodeScannerActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void longPressOnLineStoresTypedCodesInNrseryjny() {
        Application app = RuntimeEnvironment.getApplication();
        Database db = Database.getDatabase(app);
        db.clearAllTables();
        Wyjazd wyjazd = new Wyjazd();
        wyjazd.setGuid("W1");
        wyjazd.setLicznik_s(100);
        db.wyjazdDao().insert(wyjazd);
        db.rodzajDokumentuDao().insertAll(Collections.singletonList(
                new RodzajDokumentu(1, 1, "WZ", 1, 0, 0, "", "", "", "", "")));
        db.zamowienieDao().insert(new Zamowienie("Z1", "Klient", "K1", "", 1, 1, 0));
        db.pozycjeOperacjiDao().insert(new PozycjaOperacji("P1", "B11", "BUTLA 11", "Z1", 2));

        Intent orderIntent = new Intent(app, OrderActivity.class)
                .putExtra("opngguid", "Z1").putExtra("wyjazdGUID", "W1").putExtra("mode", "trasa");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, orderIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(order).clearNextStartedActivities();
        ListView lines = order.findViewById(R.id.productList);
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
        Intent scanIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(CodeScannerActivity.class.getName(), scanIntent.getComponent().getClassName());

        CodeScannerActivity scanner = Robolectric.buildActivity(CodeScannerActivity.class, scanIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText editCode = scanner.findViewById(R.id.editCode);
        // A keyboard-wedge scanner: the code and Enter
        editCode.setText("ABC123");
        editCode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editCode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Typed, with the keyboard's Done; a repeated code is not added again
        editCode.setText("XYZ9");
        editCode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        editCode.setText("ABC123");
        editCode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        scanner.findViewById(R.id.btnZapisz).performClick();

        assertTrue(scanner.isFinishing());
        PozycjaOperacji saved = db.pozycjeOperacjiDao().getPozycja("P1").blockingGet();
        assertEquals("ABC123;XYZ9", saved.getNrseryjny());
    }
}
