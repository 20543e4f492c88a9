package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** A long press on an order line opens the scanner; the codes go to the server with the operation. */
public class CodeScannerActivityTest extends JobTestBase {

    @Test
    public void scannedCodesOfALineReachTheServerWithTheOperation() {
        pairPrinter();
        OrderActivity order = RouteSaleTest.openVisit(login("kierowca", "kierowca1"), "ZM-002");
        ListView lines = order.positionList;
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
        CodeScannerActivity scanner = opened(order, CodeScannerActivity.class);
        waitFor("the line", () -> scanner.pozycja != null);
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
        RouteSaleTest.resume(order);

        RouteSaleTest.print(RouteSaleTest.confirm(RouteSaleTest.openSummary(order)));
        assertEquals("ABC123;XYZ9", record("operacje", "guid", "ZM-002").getAsJsonArray("pozycje")
                .get(0).getAsJsonObject().get("nrseryjny").getAsString());
    }
}
