/*
 * Checks the money parser and formatter and the padding and cutting helpers by fixed inputs and
 * expected outputs, with no Android runtime.
 */
package com.galvador.gd.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The money and padding rules that the payment screen, the receipts and the report lines use. */
public class MoneyAndTextTest {

    @Test
    public void moneyParsesCommaOrDotAndFormatsTwoDecimals() {
        assertEquals(12.5, MoneyUtils.parse(" 12,5 "), 0.0);
        assertEquals(12.5, MoneyUtils.parse("12.5"), 0.0);
        // A string holding both a comma and a thousands dot is expected to parse to 0.0, as an
        // empty string does, not to 1234.5.
        assertEquals(0.0, MoneyUtils.parse("1,234.50"), 0.0);
        assertEquals(0.0, MoneyUtils.parse(""), 0.0);
        assertEquals("1234.50", MoneyUtils.format(1234.5));
        assertEquals("0.10", MoneyUtils.format(0.1 + 0.0000001));
    }

    @Test
    public void padsAlwaysAddOneCharAndCutTruncates() {
        assertEquals("007", StringUtils.LPad("7", 3, '0'));
        // A text already at the target length still gains one pad character, "123" to "0123", and
        // RPad does the same with "abc".
        assertEquals("0123", StringUtils.LPad("123", 3, '0'));
        assertEquals("ab  ", StringUtils.RPad("ab", 4, ' '));
        assertEquals("abc ", StringUtils.RPad("abc", 2, ' '));
        assertEquals("abcd", StringUtils.CutToLength("abcdef", 4));
        assertEquals("ab", StringUtils.CutToLength("ab", 4));
    }
}
