/*
 * Binds the date_dialog layout, whose RelativeLayout root is exposed both through getRoot and as
 * the dateDialog field, plus one TextView. inflate forwards the inflated root to bind. bind casts
 * the root and then looks up tvNazwa, throwing if that view is missing.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class DateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout dateDialog;

  @NonNull
  public final TextView tvNazwa;

  private DateDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dateDialog,
      @NonNull TextView tvNazwa) {
    this.rootView = rootView;
    this.dateDialog = dateDialog;
    this.tvNazwa = tvNazwa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.date_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The root itself is taken by cast, so a non-RelativeLayout root fails with
      // ClassCastException before any lookup runs.
      RelativeLayout dateDialog = (RelativeLayout) rootView;

      // tvNazwa is the only lookup, so it is the only view the exception can name.
      id = R.id.tvNazwa;
      TextView tvNazwa = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwa == null) {
        break missingId;
      }

      return new DateDialogBinding((RelativeLayout) rootView, dateDialog, tvNazwa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
