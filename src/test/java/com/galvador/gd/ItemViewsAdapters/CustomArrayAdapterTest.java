/*
 * Feeds CustomArrayAdapter three labels with three stock items and checks the background of each
 * row it builds. Marker GT gives #BBFCD3, U gives #FFF9C4, and X gives white.
 */
package com.galvador.gd.ItemViewsAdapters;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The stock list colours a row by the product's marker: gas green, parts and services yellow. */
@RunWith(RobolectricTestRunner.class)
public class CustomArrayAdapterTest {

    @Test
    public void rowColourFollowsMarker() {
        PozycjaMagazynowa gaz = new PozycjaMagazynowa();
        gaz.setWyroznik("GT");
        PozycjaMagazynowa usluga = new PozycjaMagazynowa();
        usluga.setWyroznik("U");
        PozycjaMagazynowa inne = new PozycjaMagazynowa();
        inne.setWyroznik("X");
        CustomArrayAdapter adapter = new CustomArrayAdapter(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"), Arrays.asList(gaz, usluga, inne));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(Color.parseColor("#BBFCD3"), colour(adapter.getView(0, null, parent)));
        assertEquals(Color.parseColor("#FFF9C4"), colour(adapter.getView(1, null, parent)));
        // Row 2 reuses row 0's green view as convertView, so the adapter must reset the background
        // to white rather than keep the recycled colour.
        assertEquals(Color.WHITE, colour(adapter.getView(2, adapter.getView(0, null, parent), parent)));
    }

    /**
     * The row background must be a ColorDrawable; any other drawable makes the cast throw
     * ClassCastException.
     */
    private static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
