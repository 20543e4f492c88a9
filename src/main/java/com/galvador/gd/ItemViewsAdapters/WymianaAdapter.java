/*
 * Lists PozycjaMagazynowa items as item_wymiana rows where the user sets each item's ilosc_wymiana
 * with minus and plus buttons or by typing. Every change passes through sumButle, which caps the
 * combined ilosc_wymiana of all items sharing a butla_podstawowa_guid at the ilosc_kupiona of that
 * group's main item, the one whose idntowr equals the guid. Accepted changes are written into the
 * shared list objects and mirrored in the text field; a change over the limit shows a toast. The
 * buttons update the item before the field's text, so the text watcher sees no difference and does
 * not count the change twice.
 */
package com.galvador.gd.ItemViewsAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvador.gd.Data.GasDroid.PozycjaMagazynowa;
import com.galvador.gd.R;
import com.galvador.gd.Utils.InputDoubleFilterMinMax;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class WymianaAdapter extends BaseAdapter {
    private final Context context;
    private final List<PozycjaMagazynowa> pozycje;

    public WymianaAdapter(Context context, List<PozycjaMagazynowa> items) {
        this.context = context;
        this.pozycje = items;
    }

    @Override
    public int getCount() {
        return pozycje.size();
    }

    @Override
    public PozycjaMagazynowa getItem(int position) {
        return pozycje.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wymiana, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PozycjaMagazynowa pozycjaMagazynowa = getItem(position);


        // Built on each bind from 0 and this item's ilosc_kupiona, because a recycled row may
        // still carry the filter made for another item.
        viewHolder.wydanoT.setFilters(new InputFilter[]{new InputDoubleFilterMinMax(0, pozycjaMagazynowa.getIlosc_kupiona())});
        // Detached before setText, because the old watcher refers to the item the recycled row
        // showed before and would otherwise push this item's count into that item.
        viewHolder.wydanoT.removeTextChangedListener(viewHolder.wydanoWatcher);
        viewHolder.wydanoT.setText(String.valueOf(pozycjaMagazynowa.getIlosc_wymiana()));

        viewHolder.tvNazwaButli.setText(pozycjaMagazynowa.getNazwa());

        ViewHolder holder = viewHolder;

        viewHolder.wydanoMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = holder.wydanoT.getText().toString();
                // An empty field is ignored. At 0 the field and the item are both reset to 0
                // instead of going negative.
                if (str.length() > 0) {
                    int d = Integer.parseInt(str);
                    if (d > 0) {
                        // A decrease by one passes sumButle unless the group has no main item or
                        // its total would still exceed the bought amount.
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),1,true)){
                            // The item is updated before setText, so when the field and the item
                            // already agree, the watcher fired by setText finds them equal again
                            // and does nothing.
                            pozycjaMagazynowa.setIlosc_wymiana(pozycjaMagazynowa.getIlosc_wymiana() - 1);
                            holder.wydanoT.setText(String.valueOf(d - 1));
                        }
                    } else {
                        holder.wydanoT.setText(String.valueOf(0));
                        pozycjaMagazynowa.setIlosc_wymiana(0);
                    }
                }
            }
        });

        viewHolder.wydanoPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = holder.wydanoT.getText().toString();
                if (str.length() > 0) {
                    int d = Integer.parseInt(str);
                    if (d >= 0) {
                        // An increase by one is allowed only while the group's total plus one
                        // stays within the main item's ilosc_kupiona.
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),1,false)){
                            pozycjaMagazynowa.setIlosc_wymiana(pozycjaMagazynowa.getIlosc_wymiana() + 1);
                            holder.wydanoT.setText(String.valueOf(d + 1));
                        }
                    }
                }
            }
        });

        viewHolder.wydanoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Handles typing by checking the difference between the typed number and the stored
            // count with sumButle as an increase or a decrease. For example, stored 2 and typed 5
            // checks an increase of 3; if it passes, 5 is stored.
            @Override
            public void afterTextChanged(Editable editable) {
                String str = holder.wydanoT.getText().toString();
                if (str.length() > 0) {
                    int d = Integer.parseInt(str);
                    if (pozycjaMagazynowa.getIlosc_wymiana() < d) {
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),d - pozycjaMagazynowa.getIlosc_wymiana(),false)){
                            pozycjaMagazynowa.setIlosc_wymiana(d);
                        }
                    } else if (pozycjaMagazynowa.getIlosc_wymiana() > d) {
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),pozycjaMagazynowa.getIlosc_wymiana() - d,true)){
                            pozycjaMagazynowa.setIlosc_wymiana(d);
                        }
                    }
                }
            }
        };
        viewHolder.wydanoT.addTextChangedListener(viewHolder.wydanoWatcher);

        // Repeats the same check when the field loses focus and writes the accepted number back to
        // the field. That setText reaches the watcher with the count already stored, so nothing is
        // counted again.
        viewHolder.wydanoT.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String str = holder.wydanoT.getText().toString();
                if (str.length() > 0) {
                    int d = Integer.parseInt(str);
                    if (pozycjaMagazynowa.getIlosc_wymiana() < d) {
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),d - pozycjaMagazynowa.getIlosc_wymiana(),false)){
                            pozycjaMagazynowa.setIlosc_wymiana(d);
                            holder.wydanoT.setText(String.valueOf(d));
                        }
                    } else if (pozycjaMagazynowa.getIlosc_wymiana() > d) {
                        if(sumButle(pozycjaMagazynowa.getButla_podstawowa_guid(),pozycjaMagazynowa.getIlosc_wymiana() - d,true)){
                            pozycjaMagazynowa.setIlosc_wymiana(d);
                            holder.wydanoT.setText(String.valueOf(d));
                        }
                    }
                }
            }
        });

       return convertView;
    }

    /**
     * Returns whether changing one item's count by ilosc, downward when doOdjecia is true, keeps
     * the group's total within the main item's ilosc_kupiona. Example: the main item bought 5 and
     * the group's counts are 2 and 2; adding 1 gives 5 and passes, while adding another gives 6,
     * shows the toast and returns false. A group with no main item always returns false, and the
     * callers then leave the count unchanged.
     */
    boolean sumButle(String GUID, int ilosc, boolean doOdjecia){
        boolean wLimicie = false;
        // Group members are found by equals on butla_podstawowa_guid against the given GUID.
        List<PozycjaMagazynowa> butle = pozycje
                .stream()
                .filter(x -> x.getButla_podstawowa_guid().equals(GUID))
                .collect(Collectors.toList());

        int d = butle.stream()
                .mapToInt(PozycjaMagazynowa::getIlosc_wymiana)
                .sum();

        if(doOdjecia){
            d -= ilosc;
        }else{
            d += ilosc;
        }

        Optional<PozycjaMagazynowa> pozycjaGlowna = butle.stream()
                .filter(x -> x.getIdntowr().equals(x.getButla_podstawowa_guid()))
                .findAny();

        if(pozycjaGlowna.isPresent()) {
            if (d <= pozycjaGlowna.get().getIlosc_kupiona()) {
                wLimicie = true;
            }else {
                Toast.makeText(context,"Przekroczono zakupioną ilość",Toast.LENGTH_SHORT).show();
            }
        }

        return wLimicie;
    }

    /**
     * Holds the row's views and the watcher attached to wydanoT, so a later bind can remove that
     * watcher.
     */
    private class ViewHolder {
        EditText wydanoT;
        TextView tvNazwaButli;
        Button wydanoPlusBtn;
        Button wydanoMinusBtn;
        TextWatcher wydanoWatcher;

        public ViewHolder(View view) {
            wydanoT = view.findViewById(R.id.wydanoT);
            tvNazwaButli = view.findViewById(R.id.tvNazwaButli);
            wydanoPlusBtn = view.findViewById(R.id.wydanoPlusBtn);
            wydanoMinusBtn = view.findViewById(R.id.wydanoMinusBtn);
        }
    }
}
