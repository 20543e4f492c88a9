/*
 * Binds the item_big layout: a LinearLayout root with two TextViews, tvIlosc and tvNazwa. The
 * inflate overloads build the tree and pass it to bind, which looks up both views by id and
 * returns a binding only when both exist.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIlosc;

  @NonNull
  public final TextView tvNazwa;

  /**
   * Both parameters are TextView, so bind must pass tvIlosc before tvNazwa; swapping them would
   * compile and silently cross the two fields.
   */
  private ItemBigBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIlosc,
      @NonNull TextView tvNazwa) {
    this.rootView = rootView;
    this.tvIlosc = tvIlosc;
    this.tvNazwa = tvNazwa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent triggers a separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.tvIlosc;
      TextView tvIlosc = ViewBindings.findChildViewById(rootView, id);
      if (tvIlosc == null) {
        break missingId;
      }

      id = R.id.tvNazwa;
      TextView tvNazwa = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwa == null) {
        break missingId;
      }

      return new ItemBigBinding((LinearLayout) rootView, tvIlosc, tvNazwa);
    }
    // If both TextViews were missing, only tvIlosc is named, since it is checked first and the
    // break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
