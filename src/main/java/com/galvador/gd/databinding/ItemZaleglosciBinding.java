/*
 * Holds typed references to the views of the item_zaleglosci layout, whose root is a LinearLayout
 * holding four TextViews. Both inflate overloads end in bind, which finds each TextView by id
 * under the root and hands them to the private constructor. layoutZaleglosci is not looked up as a
 * child but is the root itself, so it and getRoot() return the same object.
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

public final class ItemZaleglosciBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutZaleglosci;

  @NonNull
  public final TextView tvDataPlatnosci;

  @NonNull
  public final TextView tvDataWystaw;

  @NonNull
  public final TextView tvDoZaplaty;

  @NonNull
  public final TextView tvNrDokFin;

  private ItemZaleglosciBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutZaleglosci, @NonNull TextView tvDataPlatnosci,
      @NonNull TextView tvDataWystaw, @NonNull TextView tvDoZaplaty, @NonNull TextView tvNrDokFin) {
    this.rootView = rootView;
    this.layoutZaleglosci = layoutZaleglosci;
    this.tvDataPlatnosci = tvDataPlatnosci;
    this.tvDataWystaw = tvDataWystaw;
    this.tvDoZaplaty = tvDoZaplaty;
    this.tvNrDokFin = tvNrDokFin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZaleglosciBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached and gets no layout parameters from a
    // container; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZaleglosciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout parameters; attaching happens by hand below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_zaleglosci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZaleglosciBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout throws a
      // ClassCastException at once, before any missing-view check.
      LinearLayout layoutZaleglosci = (LinearLayout) rootView;

      id = R.id.tvDataPlatnosci;
      TextView tvDataPlatnosci = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPlatnosci == null) {
        break missingId;
      }

      id = R.id.tvDataWystaw;
      TextView tvDataWystaw = ViewBindings.findChildViewById(rootView, id);
      if (tvDataWystaw == null) {
        break missingId;
      }

      id = R.id.tvDoZaplaty;
      TextView tvDoZaplaty = ViewBindings.findChildViewById(rootView, id);
      if (tvDoZaplaty == null) {
        break missingId;
      }

      id = R.id.tvNrDokFin;
      TextView tvNrDokFin = ViewBindings.findChildViewById(rootView, id);
      if (tvNrDokFin == null) {
        break missingId;
      }

      return new ItemZaleglosciBinding((LinearLayout) rootView, layoutZaleglosci, tvDataPlatnosci,
          tvDataWystaw, tvDoZaplaty, tvNrDokFin);
    }
    // Reached only by a break, when id holds the first TextView id that was not found, e.g.
    // R.id.tvDoZaplaty if the two lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
