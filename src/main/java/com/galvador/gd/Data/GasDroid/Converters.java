package com.galvador.gd.Data.GasDroid;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores the list fields of Operacja as JSON text in one column each and reads them back. A null
 * list is written as the text "null" and a NULL column reads back as null.
 */
public class Converters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromArrayList(ArrayList<VatItem> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<VatItem> fromString(String value) {
        Type type = new TypeToken<ArrayList<VatItem>>() {}.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String PozycjaOperacjifromArrayList(ArrayList<PozycjaOperacji> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<PozycjaOperacji> PozycjaOperacjifromString(String value) {
        Type type = new TypeToken<ArrayList<PozycjaOperacji>>() {}.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String ZaplatafromArrayList(ArrayList<Zaplata> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<Zaplata> ZaplatafromString(String value) {
        Type type = new TypeToken<ArrayList<Zaplata>>() {}.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String fromArrayListToString(ArrayList<String> list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> fromStringToArray(String value) {
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(value, type);
    }
}
