package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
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

import java.util.Arrays;

/** J18: menu 4 of MainActivity opens the stock levels of the stored stock. */
@RunWith(RobolectricTestRunner.class)
public class MagazynActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsGoodsWithTheirCurrentStock() {
        Application app = RuntimeEnvironment.getApplication();
        Database db = Database.getDatabase(app);
        db.clearAllTables();
        db.pozycjeMagazynowaDao().insertAll(Arrays.asList(
                pozycja("B11", 10, 5, 2, 4, 0), pozycja("TRANSPORT", 0, 0, 0, 1, 1)));

        // The intent MainActivity's menu 4 sends
        Intent intent = new Intent(app, MagazynActivity.class).putExtra("wyjazdGUID", "W1");
        MagazynActivity activity = Robolectric.buildActivity(MagazynActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.binding.magazynList;
        assertEquals(1, list.getAdapter().getCount()); // the service is not stock
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("B11", ((TextView) row.findViewById(R.id.tvSymbol)).getText().toString());
        assertEquals("13", ((TextView) row.findViewById(R.id.ilosc5)).getText().toString());
    }

    private static PozycjaMagazynowa pozycja(String idntowr, int bo, int mm, int p, int r, int usluga) {
        PozycjaMagazynowa pz = new PozycjaMagazynowa();
        pz.setIdntowr(idntowr);
        pz.setSymbol(idntowr);
        pz.setNazwa(idntowr);
        pz.setIloscBO(bo);
        pz.setIloscMM(mm);
        pz.setIlosc_p(p);
        pz.setIlosc_r(r);
        pz.setUsluga(usluga);
        return pz;
    }
}
