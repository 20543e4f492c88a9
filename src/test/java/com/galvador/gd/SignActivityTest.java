package com.galvador.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J24: developer options, "Testy podpisu": a finger draws on the field and the button clears it. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signatureTestFromDeveloperOptionsDrawsAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().putBoolean("testCheck", true).commit();
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        shadowOf(options).clearNextStartedActivities();
        options.findViewById(R.id.developerOptions).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        sign.podpis.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        RectF bounds = new RectF();
        sign.podpis.path.computeBounds(bounds, true);
        assertEquals(new RectF(10, 10, 60, 40), bounds);
        sign.btnClear.performClick();
        sign.podpis.path.computeBounds(bounds, true);
        assertTrue(bounds.isEmpty());
    }
}
