/*
 * Feeds a RecyclerView with Pozycja rows. updateTowarList replaces the backing list's contents,
 * parses each item's LocalTime string into its Date, sorts by that date and then tells the view to
 * redraw. onCreateViewHolder inflates R.layout.item_small into a PozycjaItemView and passes the
 * listener on, so clicks report adapter positions. onBindViewHolder fills a holder from the item
 * at that position. The adapter clears and refills its one list and never replaces it, so getAll
 * hands out the live list.
 */
package com.galvador.gd.Data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.gd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<PozycjaItemView> {

    /**
     * Final and never reassigned. getAll returns this same object, so a caller that edits it must
     * call a notify method itself for the view to match.
     */
    private final List<Pozycja> adapterItems = new ArrayList<Pozycja>();
    private Context context;
    private final OnItemInteractionListener listener;

    public interface OnItemInteractionListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

    public PositionAdapter(OnItemInteractionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PozycjaItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PozycjaItemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PozycjaItemView holder, int position) {
        holder.bind(adapterItems.get(position));
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    public void updateTowarList(List<Pozycja> noweTowary, Context context) {

        this.context = context;

        adapterItems.clear(); // Wyczyść istniejącą listę

        // A null list leaves the adapter empty, but the notify below still runs so the view
        // clears.
        if (noweTowary != null) {
            adapterItems.addAll(noweTowary); // Dodaj nowe towary
            // Each item's LocalTime must match this pattern exactly. A string that does not throws
            // ParseException, which is printed and skipped. That item's Date then keeps its
            // previous value, which is null if it was never set.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Pozycja p:adapterItems)
            {
                try {
                    p.setData(simpleDateFormat.parse(p.getLocalTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Newest first; items whose date is null go last.
            Collections.sort(adapterItems, (o1, o2) -> {
                if(o1.getData() != null && o2.getData() != null)
                {
                    return o2.getData().compareTo(o1.getData());
                }
                // This line runs only when at least one date is null. Boolean.compare orders false
                // before true, so a non-null date (false) sorts ahead of a null one, and two nulls
                // compare as equal.
                return Boolean.compare(o1.getData() == null, o2.getData() == null);
            });
        }

        notifyDataSetChanged(); // Powiadom RecyclerView o zmianie danych
    }

    /**
     * Empties the list and redraws, like updateTowarList(null, ...), but leaves the stored context
     * unchanged.
     */
    public void removeAll()
    {
        adapterItems.clear();
        notifyDataSetChanged();
    }

    public List<Pozycja> getAll() {
        return adapterItems;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1. Positions
     * from the click callbacks are checked against NO_POSITION before they are passed on.
     */
    public Pozycja getItem(int position) {
        return adapterItems.get(position);
    }
}
