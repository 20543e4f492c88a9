/*
 * Runs under Robolectric so the input filter can be handed an Android SpannableStringBuilder.
 * Checks half-up rounding, the tax contained in a gross amount, which typed texts the min-max
 * filter lets in, and how many times the retrying callback sends a failing call.
 */
package com.galvador.gd.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;

import com.galvador.gd.CallbackWithRetry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The rules of the utilities that the sale, the receipts and the sync rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void roundsHalfUpAndTakesTaxFromGross() {
        assertEquals(2.35, Tools.round(2.345, 2), 0.0);
        assertEquals(-2.35, Tools.round(-2.345, 2), 0.0);
        // The float overload is expected to round 1.005f up to 1.01 as well.
        assertEquals(1.01f, Tools.round(1.005f, 2), 0.0f);
        assertEquals(23.00, Tools.calcTaxFromGross(123.00, 0.23), 0.0);
        // Tax is the part of the gross above the net: 100 − 100 / 1.08 = 7.4074, rounded to 7.41;
        // for 123 at 0.23 it is 123 − 100 = 23.00.
        assertEquals(7.41, Tools.calcTaxFromGross(100.00, 0.08), 0.0);
    }

    @Test
    public void filterLetsThroughOnlyNumbersWithinBounds() {
        InputDoubleFilterMinMax filtr = new InputDoubleFilterMinMax(0, 10);
        // A null answer keeps the typed text and "" drops it: "1" then "0" gives 10, within 0..10;
        // "5" then "1" gives 51 and "-1" falls below 0; ",5" after "5" passes, so a comma counts
        // as the decimal mark.
        assertNull(wpisz(filtr, "1", "0"));
        assertNull(wpisz(filtr, "5", ",5"));
        assertNull(wpisz(filtr, "", ""));
        assertEquals("", wpisz(filtr, "5", "1"));
        assertEquals("", wpisz(filtr, "", "a"));
        assertEquals("", wpisz(filtr, "", "-1"));
    }

    /** A failed call is sent again three times, then given up. */
    @Test
    @SuppressWarnings("unchecked")
    public void retriesAFailedCallThreeTimes() {
        AtomicInteger wyslane = new AtomicInteger();
        Call<String>[] call = new Call[1];
        // The proxy stands in for a Call: clone returns the same proxy so each retry enqueues it
        // again, and each enqueue counts one send and fails at once with an IOException.
        call[0] = (Call<String>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (p, m, a) -> {
            if (m.getName().equals("clone")) {
                return call[0];
            }
            if (m.getName().equals("enqueue")) {
                wyslane.incrementAndGet();
                ((Callback<String>) a[0]).onFailure(call[0], new IOException("brak sieci"));
            }
            return null;
        });
        call[0].enqueue(new CallbackWithRetry<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> r) {
            }
        });
        // One first send plus three retries; the failure is called inside enqueue, so the count is
        // final when enqueue returns.
        assertEquals(4, wyslane.get());
    }

    /** The filter's answer when `tekst` is typed at the end of the field holding `pole`. */
    private static CharSequence wpisz(InputDoubleFilterMinMax filtr, String pole, String tekst) {
        // Source span 0..length of the typed text, destination span empty at the end of the field,
        // so the text is inserted after what the field holds.
        return filtr.filter(tekst, 0, tekst.length(), new SpannableStringBuilder(pole), pole.length(), pole.length());
    }
}
