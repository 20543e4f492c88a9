/*
 * Three static text helpers for Polish letters, each working on a copy of the input's characters.
 * Win2Maz swaps each of eighteen Polish letters for another single character, BezPolskichLiter
 * swaps them for plain ASCII letters, and Chars32_127_PL only turns null into an empty string. All
 * three keep the string length, and none keeps state between calls, so they can be called in any
 * order.
 */
package com.galvador.gd.Utils;

import com.galvador.gd.BaseActivity;

public class ConvertChars {
    /**
     * Unlike the other two methods, a null text is not turned into an empty string here;
     * toCharArray then throws NullPointerException.
     */
    public static String Win2Maz(String text) {
        char Zn[] = text.toCharArray();
        // Each position is read and written once, so a replacement that is itself a case label is
        // not mapped again: an input Ó becomes Ł and stays Ł, while an input Ł becomes ś.
        for (int i = 0; i < Zn.length; i++)
            switch (Zn[i]) {
                case '\u00D3'://Ó
                    Zn[i] = '\u0141';
                    break;
                case '\u00F3'://ó
                    Zn[i] = '\u02D8';
                    break;
                case '\u0104'://Ą
                    Zn[i] = '\u0179';
                    break;
                case '\u0105'://ą
                    Zn[i] = '\u2020';
                    break;
                case '\u0106'://Ć
                    Zn[i] = '\u2022';
                    break;
                case '\u0107'://ć
                    Zn[i] = '\u0164';
                    break;
                case '\u0118'://Ę
                    Zn[i] = '\u0090';
                    break;
                case '\u0119'://ę
                    Zn[i] = '\u2018';
                    break;
                case '\u0141'://Ł
                    Zn[i] = '\u015b';
                    break;
                case '\u0142'://ł
                    Zn[i] = '\u2019';
                    break;
                case '\u0143'://Ń
                    Zn[i] = '\u0104';
                    break;
                case '\u0144'://ń
                    Zn[i] = '\u00A4';
                    break;
                case '\u015A'://Ś
                    Zn[i] = '\u0098';
                    break;
                case '\u015b'://ś
                    Zn[i] = '\u017e';
                    break;
                case '\u0179'://Ź
                    Zn[i] = '\u00A0';
                    break;
                case '\u017A'://ź
                    Zn[i] = '\u00A6';
                    break;
                case '\u017B'://Ż
                    Zn[i] = '\u02C7';
                    break;
                case '\u017C'://ż
                    Zn[i] = '\u00A7';
                    break;

            }
        return new String(Zn);
    }

    /**
     * Returns the text with Polish diacritics replaced by their base ASCII letters, or an empty
     * string for null; for example Łódź becomes Lodz, and both Ź and Ż become Z.
     */
    public static String BezPolskichLiter(String text) {
        if (text == null)
            return "";
        char Zn[] = text.toCharArray();
        // Any exception from the loop is written to the device log under the tag GasDroid, and the
        // array is still returned with the positions converted so far.
        try {
            for (int i = 0; i < Zn.length; i++)
                switch (Zn[i]) {
                    case '\u00D3'://Ó
                        Zn[i] = 'O';
                        break;
                    case '\u00F3'://ó
                        Zn[i] = 'o';
                        break;
                    case '\u0104'://Ą
                        Zn[i] = 'A';
                        break;
                    case '\u0105'://ą
                        Zn[i] = 'a';
                        break;
                    case '\u0106'://Ć
                        Zn[i] = 'C';
                        break;
                    case '\u0107'://ć
                        Zn[i] = 'c';
                        break;
                    case '\u0118'://Ę
                        Zn[i] = 'E';
                        break;
                    case '\u0119'://ę
                        Zn[i] = 'e';
                        break;
                    case '\u0141'://Ł
                        Zn[i] = 'L';
                        break;
                    case '\u0142'://ł
                        Zn[i] = 'l';
                        break;
                    case '\u0143'://Ń
                        Zn[i] = 'N';
                        break;
                    case '\u0144'://ń
                        Zn[i] = 'n';
                        break;
                    case '\u015A'://Ś
                        Zn[i] = 'S';
                        break;
                    case '\u015b'://ś
                        Zn[i] = 's';
                        break;
                    case '\u0179'://Ź
                        Zn[i] = 'Z';
                        break;
                    case '\u017A'://ź
                        Zn[i] = 'z';
                        break;
                    case '\u017B'://Ż
                        Zn[i] = 'Z';
                        break;
                    case '\u017C'://ż
                        Zn[i] = 'z';
                        break;

                }
        } catch (Exception e) {
            BaseActivity.addDeviceLog("GasDroid", e.getMessage());
        }
        return new String(Zn);
    }

    /**
     * Performs no filtering; it returns the text unchanged, or an empty string when it is null.
     */
    public static String Chars32_127_PL(String test) {
        if (test == null)
            return "";
        return test;
    }

}
