/*
 * Shows a list of strings through the standard ArrayAdapter row and tints each row by the wyroznik
 * code of the PozycjaMagazynowa at the same index in a second list. That list must be at least as
 * long as the strings and in the same order.
 */
package com.galvador.gd.ItemViewsAdapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;

import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<String> {
    private List<PozycjaMagazynowa> pozycje;
    public CustomArrayAdapter(Context context, int resource, List<String> objects, List<PozycjaMagazynowa> pozycje) {
        super(context, resource, objects);
        this.pozycje = pozycje;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        PozycjaMagazynowa towar = pozycje.get(position);
        // Zmiana tła wiersza
        if (towar.getWyroznik().equals("G") || towar.getWyroznik().equals("GT")) {
            view.setBackgroundColor(Color.parseColor("#BBFCD3")); // Zielony
        } else if(towar.getWyroznik().equals("PT") || towar.getWyroznik().equals("U") || towar.getWyroznik().equals("PST")){
            view.setBackgroundColor(Color.parseColor("#FFF9C4"));
        }else {
            view.setBackgroundColor(Color.WHITE); // Domyślne tło dla pozostałych wierszy
        }

        return view;
    }
}
