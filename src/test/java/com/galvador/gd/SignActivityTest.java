/*
 * Opens the developer options from the login screen and picks their first entry, which must start
 * SignActivity. The test then draws one stroke on the signature view and checks the path's bounds.
 * The clear button must then leave the path empty.
 */
package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Developer options, "Testy podpisu": a finger draws on the field and the button clears it. */
public class SignActivityTest extends JobTestBase {

    @Test
    public void signatureTestFromDeveloperOptionsDrawsAndClears() {
        OptionsActivity options = OptionsActivityTest.otworz(Robolectric.buildActivity(LoginActivity.class).setup().get());
        OptionsActivityTest.trybTestowy(options, "9999");
        options.findViewById(R.id.developerOptions).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first entry of the developer options list is the signature test.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records a started activity without launching it, so SignActivity is built
        // from the recorded intent.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // Down at (10,10), a move to (60,40), then up: the path's bounds span exactly those two
        // points.
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        RectF bounds = new RectF();
        sign.podpis.path.computeBounds(bounds, true);
        assertEquals(new RectF(10, 10, 60, 40), bounds);
        sign.btnClear.performClick();
        sign.podpis.path.computeBounds(bounds, true);
        // After clearing, the path has no points, so its bounds are empty.
        assertTrue(bounds.isEmpty());
    }
}
