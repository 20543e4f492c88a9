/*
 * Inflates every layout in a table under the app theme and checks that each listed view exists and
 * is an instance of the class the code casts it to. A second test inflates the two menus into one
 * menu and shows an AlertDialog of each kind under the dialog theme. Both tests share one themed
 * context. A failure names the layout and the view id, and the first failed assertion ends the
 * test.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.otaliastudios.cameraview.CameraView;

import com.budiyev.android.codescanner.CodeScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts without a binding class hold the views that the code looks up, with the types it casts to. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * The Material and AppCompat views in these layouts depend on a theme when they are built, so
     * layouts are inflated through this wrapper rather than through the bare application context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Each row starts with a layout id, followed by pairs of a view id and the class that view
     * must be an instance of. View.NO_ID in a pair stands for the inflated root itself:
     * custom_list_item's root must be a CheckedTextView. Every row here has odd length, and the
     * loop below reads row[i + 1], so a pair with its class left out would run past the end.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_adding_product, R.id.productList, ListView.class, R.id.imgInfo, ImageView.class,
                    R.id.loading, ProgressBar.class, R.id.btnSave, Button.class, R.id.btnCancel, Button.class,
                    R.id.btnAdd, FloatingActionButton.class, R.id.editScan, EditText.class, R.id.iloscEdit, EditText.class,
                    R.id.btnScan, FloatingActionButton.class, R.id.scanner_view, CodeScannerView.class, R.id.switchGroup, Switch.class},
            {R.layout.activity_prod_order, R.id.productList, ListView.class, R.id.imgInfo, ImageView.class,
                    R.id.loading, ProgressBar.class, R.id.btnSave, Button.class, R.id.btnCancel, Button.class,
                    R.id.btnAdd, FloatingActionButton.class, R.id.editScan, EditText.class, R.id.iloscEdit, EditText.class,
                    R.id.btnScan, FloatingActionButton.class, R.id.scanner_view, CodeScannerView.class, R.id.switchGroup, Switch.class,
                    R.id.radioGroup, RadioGroup.class, R.id.filtrGotowe, RadioButton.class, R.id.filtrNiegotowe, RadioButton.class},
            {R.layout.activity_prod_order_choose, R.id.scanEdit, EditText.class, R.id.searchEdit, EditText.class,
                    R.id.loading, ProgressBar.class, R.id.listOrders, ListView.class, R.id.orderSpinner, Spinner.class,
                    R.id.fabFilters, FloatingActionButton.class, R.id.btnScan, FloatingActionButton.class,
                    R.id.scanner_view, CodeScannerView.class},
            {R.layout.activity_clients_search, R.id.clientList, ListView.class, R.id.editClientName, EditText.class,
                    R.id.loading, ProgressBar.class},
            {R.layout.activity_complaint, R.id.complaintListView, ListView.class, R.id.btnSaveAllComplaints, Button.class,
                    R.id.loading, ProgressBar.class},
            {R.layout.activity_documents, R.id.listDocuments, ListView.class, R.id.btnDocs, Button.class,
                    R.id.loading, ProgressBar.class},
            {R.layout.activity_photo, R.id.camera, CameraView.class, R.id.btnMakePicture, Button.class,
                    R.id.loading, ProgressBar.class},
            {R.layout.activity_print, R.id.loading, ProgressBar.class, R.id.btnWyjdz, Button.class, R.id.btnConnect, Button.class,
                    R.id.btnDrukuj, Button.class, R.id.btnTest, Button.class, R.id.printDrukujOneBtn, Button.class,
                    R.id.printAnulujBtn, Button.class},
            {R.layout.custom_list_item, View.NO_ID, CheckedTextView.class},
            {R.layout.info_dialog, R.id.tvInfo, TextView.class},
            {R.layout.item_complaint, R.id.tvItemName, TextView.class, R.id.etComplaintNumber, TextInputEditText.class,
                    R.id.spinnerComplaintReason, Spinner.class, R.id.etGasWeight, TextInputEditText.class},
            {R.layout.item_medium_tv, R.id.tvWarez, TextView.class},
            {R.layout.item_one_tv, R.id.tvWarez, TextView.class, R.id.tvWarezSmall, TextView.class,
                    R.id.layoutMenu, RelativeLayout.class},
            {R.layout.item_order, R.id.tvNazwa, TextView.class, R.id.tvIloscZam, TextView.class, R.id.tvIlosc, TextView.class},
            {R.layout.item_selected, R.id.tvWarez, TextView.class},
            {R.layout.item_small, R.id.tvNazwa, TextView.class, R.id.tvIlosc, TextView.class},
            {R.layout.item_small_one_tv, R.id.tvNazwa, TextView.class},
            {R.layout.item_tv_below, R.id.tvNazwa, TextView.class, R.id.tvIlosc, TextView.class, R.id.llItem, LinearLayout.class},
    };

    @Test
    public void layoutsHoldTheLookedUpViews() throws Exception {
        // Rows are checked in table order, and the first failed assertion stops the test, so a
        // fault in an early layout hides any in later ones.
        for (Object[] row : LAYOUTS) {
            // A null parent leaves the root's layout params unapplied, which does not matter here
            // because only the view tree and its classes are checked.
            View root = LayoutInflater.from(context).inflate((int) row[0], null);
            for (int i = 1; i < row.length; i += 2) {
                int id = (int) row[i];
                // For the custom_list_item row the id is View.NO_ID, so the root itself is checked
                // rather than searched for.
                View v = id == View.NO_ID ? root : root.findViewById(id);
                // The message is built from resource entry names, for example "activity_print /
                // btnConnect", so a failure points at the layout and view without decoding ids.
                String what = context.getResources().getResourceEntryName((int) row[0]) + " / "
                        + (id == View.NO_ID ? "root" : context.getResources().getResourceEntryName(id));
                assertNotNull(what, v);
                Class<?> type = (Class<?>) row[i + 1];
                // isInstance also accepts subclasses, so a layout may use a subclass of the listed
                // class and still pass; the message adds the class actually found.
                assertTrue(what + " is " + v.getClass().getName(), type.isInstance(v));
            }
        }
        // The menus colour each row through this cast.
        View row = LayoutInflater.from(context).inflate(R.layout.item_one_tv, null);
        // A fresh inflation, so the background is checked in the state the layout file gives it.
        assertTrue(row.findViewById(R.id.layoutMenu).getBackground() instanceof GradientDrawable);
    }

    @Test
    public void menusAndDialogThemeWork() {
        // The PopupMenu only supplies a real Menu to inflate into; its anchor view is never
        // attached and the popup is never shown.
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        MenuInflater inflater = new MenuInflater(context);
        // Both resources go into the same menu, so the size check below counts their items
        // together: with exactly two items and both ids found, logo and menuRaportDrukujRaport are
        // the only items the two files add.
        inflater.inflate(R.menu.options_menu, menu);
        inflater.inflate(R.menu.raport_menu, menu);
        assertNotNull(menu.findItem(R.id.logo));
        assertNotNull(menu.findItem(R.id.menuRaportDrukujRaport));
        assertEquals(2, menu.size());

        // The dialog theme is layered over the app theme, so its attributes win where both set the
        // same one.
        Context dialogContext = new ContextThemeWrapper(context, R.style.CustomDialogTheme);
        // Nothing is asserted about either dialog; the test fails only if building or showing one
        // throws, and the AppCompat builder throws when its theme lacks the AppCompat attributes.
        new AlertDialog.Builder(dialogContext).setTitle("Uwaga!").setMessage("Test").show();
        // The framework AlertDialog is also built because the screens use both kinds:
        // RouteSaleTest casts its dialogs to android.app.AlertDialog as well as to the AppCompat
        // one.
        new android.app.AlertDialog.Builder(dialogContext).setTitle("Uwaga!").setMessage("Test").show();
    }
}
