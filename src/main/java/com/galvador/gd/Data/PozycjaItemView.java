/*
 * Holds the two TextViews of one list row and shows a Pozycja in them. Click and long-click
 * handlers are attached once in the constructor and report the row's current adapter position to
 * the listener.
 */
package com.galvador.gd.Data;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.gd.R;

public class PozycjaItemView extends RecyclerView.ViewHolder {
    private TextView nazwa;
    private TextView ilosc;

    public PozycjaItemView(View view, PositionAdapter.OnItemInteractionListener listener) {
        super(view);
        this.nazwa = view.findViewById(R.id.tvNazwa);
        this.ilosc = view.findViewById(R.id.tvIlosc);
        // The position is read at click time rather than stored, so it stays correct after the
        // adapter re-sorts. NO_POSITION, which RecyclerView reports while a row is being removed
        // or rebound, is ignored.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(getAdapterPosition());
                    // Returning true consumes the long press so the system does not handle it
                    // further. Returning false below lets the system handle it as usual.
                    return true;
                }
            }
            return false;
        });
    }

    public void bind(Pozycja element) {
        this.nazwa.setText(element.getTowrSymb());
        this.ilosc.setText(element.getIlosc_str());
        // Example: Status_Poz 99 gives a red name, and 100 gives a green one.
        if(element.getStatus_Poz()<100)
        {
            this.nazwa.setTextColor(Color.RED);
        }
        else
        {
            this.nazwa.setTextColor(Color.GREEN);
        }
    }
}
