package com.galvador.gd.Utils;

import java.util.Locale;

/**
 * Small, single place for money parsing and formatting.
 * Formatting always uses US locale to keep a dot as a decimal separator and 2 digits after it.
 */
public final class MoneyUtils {
    private MoneyUtils() {}

    /**
     * No grouping separator: 1234.5 becomes "1234.50".
     */
    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Parses a money value from string. Accepts both dot and comma as a decimal separator.
     * Empty/blank or invalid input returns 0.0.
     */
    public static double parse(String numberString) {
        // Zero is also returned for bad input, so 0 cannot tell "0" from garbage.
        if (numberString == null || numberString.trim().isEmpty()) return 0d;
        try {
            // Comma becomes a dot, so "1,234.50" becomes "1.234.50", fails to parse and returns 0.
            String t = numberString.trim().replace(',', '.');
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
