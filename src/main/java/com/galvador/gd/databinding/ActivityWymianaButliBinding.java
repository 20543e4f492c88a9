/*
 * Wraps the four views of the activity_wymiana_butli layout, whose root is a ConstraintLayout. An
 * instance comes from inflate, which builds the layout and forwards its root to bind, or from bind
 * directly. bind resolves btnZapisz, listaButli, loading and tvWymiana in that order and throws
 * NullPointerException at the first absent one. No instance is ever built with a missing view.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityWymianaButliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnZapisz;

  @NonNull
  public final ListView listaButli;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvWymiana;

  /**
   * Reached only from bind, once each argument has passed its null check.
   */
  private ActivityWymianaButliBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnZapisz, @NonNull ListView listaButli, @NonNull ProgressBar loading,
      @NonNull TextView tvWymiana) {
    this.rootView = rootView;
    this.btnZapisz = btnZapisz;
    this.listaButli = listaButli;
    this.loading = loading;
    this.tvWymiana = tvWymiana;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWymianaButliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWymianaButliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root; a given parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.activity_wymiana_butli, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWymianaButliBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Checks run top to bottom: with listaButli and tvWymiana both missing, the exception names
    // listaButli.
    missingId: {
      id = R.id.btnZapisz;
      Button btnZapisz = ViewBindings.findChildViewById(rootView, id);
      if (btnZapisz == null) {
        break missingId;
      }

      id = R.id.listaButli;
      ListView listaButli = ViewBindings.findChildViewById(rootView, id);
      if (listaButli == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvWymiana;
      TextView tvWymiana = ViewBindings.findChildViewById(rootView, id);
      if (tvWymiana == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityWymianaButliBinding((ConstraintLayout) rootView, btnZapisz, listaButli,
          loading, tvWymiana);
    }
    // getResourceName gives "package:type/entry", for example "com.galvador.gd:id/tvWymiana".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
