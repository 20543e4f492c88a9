/*
 * Runs under Robolectric and inflates a fixed list of layouts, one after another with a single
 * shared inflater, through the static inflate(LayoutInflater) method of each generated binding
 * class, and asserts that each call yields a root view.
 */
package com.galvador.gd.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.galvador.gd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Each layout inflates through its binding class, whose bind() throws on a missing view or one of
 * the wrong type.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutMatchesItsBinding() {
        // The application context is wrapped with AppTheme so that attributes the layouts take
        // from the theme can resolve during inflation, as they would inside the app's themed
        // activities.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Only the layouts listed here are checked, so a new layout is covered only once its
        // binding's inflate reference is added. Each entry is the single-argument inflate
        // overload, which is what lets it fit Function<LayoutInflater, ViewBinding>.
        List<Function<LayoutInflater, ViewBinding>> bindings = Arrays.asList(
                ActivityInventBinding::inflate, ActivityOrderSearchBinding::inflate,
                ActivityTowarInfoBinding::inflate, AudioRecordAlertBinding::inflate,
                ActivityInventChooseBinding::inflate, ActivityItemBinding::inflate,
                ActivityLoginBinding::inflate, ActivityMagazynBinding::inflate,
                ActivityMainBinding::inflate, ActivityMapBinding::inflate,
                ActivityNewDocBinding::inflate, ActivityOptionsBinding::inflate,
                ActivityOrderBinding::inflate, ActivityOrderSummaryBinding::inflate,
                ActivityOrdersSubMenuBinding::inflate, ActivityPaymentBinding::inflate,
                ActivityVisitListBinding::inflate, ActivityWarehouseChooseBinding::inflate,
                ActivityWymianaButliBinding::inflate, AddingAlertBinding::inflate,
                DateDialogBinding::inflate, DateSingleDialogBinding::inflate,
                DeviceListBinding::inflate, DeviceNameBinding::inflate,
                EditKontrahAlertBinding::inflate, EditNewDokumentAlertBinding::inflate,
                EditNipAlertBinding::inflate, EditNotatkaAlertBinding::inflate,
                EditPositionAlertBinding::inflate, EditTaskAlertBinding::inflate,
                ItemBigBinding::inflate, ItemWymianaBinding::inflate,
                ItemZaleglosciBinding::inflate, LicznikAlertBinding::inflate,
                ListDialogBinding::inflate, LvDialogBinding::inflate,
                LvDialogBottleBinding::inflate, MybubbleBinding::inflate,
                RaportkierowcyItemBinding::inflate, RaportkierowcyLayoutBinding::inflate);
        // The first binding that throws ends the test, so the layouts later in the list go
        // unchecked until that one inflates.
        for (Function<LayoutInflater, ViewBinding> inflate : bindings) {
            assertNotNull(inflate.apply(inflater).getRoot());
        }
    }
}
