/*
 * Binds each PozycjaOperacji in the supplied list to an item_complaint row with its name, an
 * editable serial number, a weight box and a spinner of PowodReklamacji reasons. Edits go straight
 * back into the same list objects through text watchers and a spinner listener, so whoever holds
 * the list reads the user's input from it. getView keeps a fixed order on every bind: detach the
 * listeners left by the row's earlier use, fill the widgets from the item, then attach new
 * listeners bound to the current position.
 */
package com.galvador.gd.ItemViewsAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.galvador.gd.Data.GasDroid.PowodReklamacji;
import com.galvador.gd.Data.GasDroid.PozycjaOperacji;
import com.galvador.gd.R;

import java.util.List;

/**
 * Shares the pozycje list with its caller, and the listeners change those elements in place.
 */
public class ComplaintAdapter extends ArrayAdapter<PozycjaOperacji> {
    private final Context context;
    private final List<PozycjaOperacji> pozycje;
    /**
     * Reason choices offered in every row's spinner, matched to an item by getKlucz.
     */
    private final List<PowodReklamacji> powody;

    public ComplaintAdapter(Context context, List<PozycjaOperacji> pozycje,List<PowodReklamacji> powody) {
        super(context, R.layout.item_complaint, pozycje);
        this.context = context;
        this.pozycje = pozycje;
        this.powody = powody;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        PozycjaOperacji currentPosition = pozycje.get(position);

        // Jeśli view jest null, utwórz nowy widok
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complaint, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Pobierz istniejący viewHolder ze starego widoku
            viewHolder = (ViewHolder) convertView.getTag();
        }

// Wyczyść poprzednie TextWatchery
        viewHolder.complaintNumber.removeTextChangedListener(viewHolder.textWatcherNumber);
        // With the line above, this must run before setText: a recycled row still carries watchers
        // that write into the item at its previous position, so filling the fields with this
        // item's values would otherwise overwrite that other item.
        viewHolder.gasWeight.removeTextChangedListener(viewHolder.textWatcherWeight);
        // Otherwise the stale listener could store the selection made below in the item that the
        // row showed before.
        viewHolder.complaintReason.setOnItemSelectedListener(null); // Wyczyść poprzedni listener

        viewHolder.itemName.setText(currentPosition.getTowar());
        viewHolder.complaintNumber.setText(currentPosition.getNrseryjny());
        // The weight box shows the item's ilosc_pozostala, or "0" when none is stored. The watcher
        // is attached only later, so this does not overwrite the item's ilosc_pozostala.
        viewHolder.gasWeight.setText(currentPosition.getIlosc_pozostala() != null ? currentPosition.getIlosc_pozostala() : "0");

        // A new spinner adapter over the shared powody list is built on each bind, so every row
        // offers the same reasons in the same order.
        ArrayAdapter<PowodReklamacji> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                powody);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewHolder.complaintReason.setAdapter(adapter);

        // A powod_rekl of 0 counts as no stored reason and leaves the spinner at its default
        // selection. Otherwise the first reason whose getKlucz equals it is selected; for example,
        // powod_rekl 7 with keys 3, 7 selects index 1. If no key matches, the default selection
        // also stays.
        if(currentPosition.getPowod_rekl() != 0){
            for (int i = 0;i < powody.size();i++){
                if (currentPosition.getPowod_rekl() == powody.get(i).getKlucz()){
                    viewHolder.complaintReason.setSelection(i);
                    break;
                }
            }
        }

        // Stwórz nowe TextWatchery i zapisz je w viewHolder

        viewHolder.textWatcherNumber = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Writes into the list element at the position captured when this row was bound.
                // The serial number is stored trimmed, while the weight below is stored exactly as
                // typed.
                pozycje.get(position).setNrseryjny(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        viewHolder.textWatcherWeight = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pozycje.get(position).setIlosc_pozostala(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

// Dodaj TextWatchery po ustawieniu tekstu
        viewHolder.complaintNumber.addTextChangedListener(viewHolder.textWatcherNumber);
        viewHolder.gasWeight.addTextChangedListener(viewHolder.textWatcherWeight);

        // Stores the chosen reason's getKlucz as the item's powod_rekl and ignores a null entry
        // from the spinner.
        viewHolder.complaintReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                PowodReklamacji powod = (PowodReklamacji) parent.getItemAtPosition(i);
                if (powod != null) {
                    pozycje.get(position).setPowod_rekl(powod.getKlucz());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return convertView;
    }


    /**
     * Caches the row's views and the watchers currently attached to its text fields, so the next
     * bind can detach exactly those watchers.
     */
    private static class ViewHolder {
        TextView itemName;
        TextInputEditText complaintNumber;
        Spinner complaintReason;
        TextInputEditText gasWeight;

        TextWatcher textWatcherNumber;
        TextWatcher textWatcherWeight;
        ViewHolder(View view) {
            itemName = view.findViewById(R.id.tvItemName);
            complaintNumber = view.findViewById(R.id.etComplaintNumber);
            complaintReason = view.findViewById(R.id.spinnerComplaintReason);
            gasWeight = view.findViewById(R.id.etGasWeight);
        }
    }
}
