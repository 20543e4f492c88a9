/*
 * Binds the date_single_dialog layout: its RelativeLayout root, which is also exposed as
 * dateDialog, and one required TextView. inflate passes the inflated root to bind. bind casts the
 * root and then looks up tvNazwa, throwing NullPointerException if it is absent.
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

public final class DateSingleDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final RelativeLayout dateDialog;

  @NonNull
  public final TextView tvNazwa;

  private DateSingleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateDialog, @NonNull TextView tvNazwa) {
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
  public static DateSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; any parent only provides layout params.
    View root = inflater.inflate(R.layout.date_single_dialog, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSingleDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Taken from the root by cast, with no search; a root of another type throws
      // ClassCastException here.
      RelativeLayout dateDialog = (RelativeLayout) rootView;

      // The single lookup means a failure always reports tvNazwa.
      id = R.id.tvNazwa;
      TextView tvNazwa = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwa == null) {
        break missingId;
      }

      return new DateSingleDialogBinding((RelativeLayout) rootView, dateDialog, tvNazwa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
