package com.galvador.gd.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only an edit whose resulting text is a number between min and max (inclusive),
 * or a partial entry (between zero and the range) that further typing can bring into it.
 */
public class InputDoubleFilterMinMax implements InputFilter {
    private final double min;
    private final double max;

    public InputDoubleFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String wynik = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Clearing the field, or starting a negative number when the range allows one, is allowed.
        if (wynik.isEmpty() || (wynik.equals("-") && min < 0)) {
            return null;
        }
        try {
            double wartosc = Double.parseDouble(wynik.replace(',', '.'));
            if (wartosc >= Math.min(min, 0) && wartosc <= Math.max(max, 0)) {
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number: the edit is refused below.
        }
        return "";
    }
}
