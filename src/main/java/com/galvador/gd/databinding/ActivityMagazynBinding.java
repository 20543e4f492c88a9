/*
 * Holds typed references to the views of the activity_magazyn layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up each required child by ID in a fixed order. If one is absent, bind stops there and
 * throws; otherwise it passes all of them to the private constructor. That constructor is the only
 * way to create an instance, so every public field is set once and is non-null whenever a binding
 * exists, and getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityMagazynBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ilosc1;

  @NonNull
  public final TextView ilosc2;

  @NonNull
  public final TextView ilosc3;

  @NonNull
  public final TextView ilosc4;

  @NonNull
  public final TextView ilosc5;

  @NonNull
  public final LinearLayout llMag;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ListView magazynList;

  @NonNull
  public final RelativeLayout topLegend;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityMagazynBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ilosc1,
      @NonNull TextView ilosc2, @NonNull TextView ilosc3, @NonNull TextView ilosc4,
      @NonNull TextView ilosc5, @NonNull LinearLayout llMag, @NonNull ProgressBar loading,
      @NonNull ListView magazynList, @NonNull RelativeLayout topLegend,
      @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ilosc1 = ilosc1;
    this.ilosc2 = ilosc2;
    this.ilosc3 = ilosc3;
    this.ilosc4 = ilosc4;
    this.ilosc5 = ilosc5;
    this.llMag = llMag;
    this.loading = loading;
    this.magazynList = magazynList;
    this.topLegend = topLegend;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagazynBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from, so
    // the caller must attach the root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagazynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout parameters for
    // the root from it; attaching is done separately below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_magazyn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagazynBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order, so if both ilosc1 and tvSymbol are missing, only ilosc1 is
    // reported.
    missingId: {
      id = R.id.ilosc1;
      TextView ilosc1 = ViewBindings.findChildViewById(rootView, id);
      if (ilosc1 == null) {
        break missingId;
      }

      id = R.id.ilosc2;
      TextView ilosc2 = ViewBindings.findChildViewById(rootView, id);
      if (ilosc2 == null) {
        break missingId;
      }

      id = R.id.ilosc3;
      TextView ilosc3 = ViewBindings.findChildViewById(rootView, id);
      if (ilosc3 == null) {
        break missingId;
      }

      id = R.id.ilosc4;
      TextView ilosc4 = ViewBindings.findChildViewById(rootView, id);
      if (ilosc4 == null) {
        break missingId;
      }

      id = R.id.ilosc5;
      TextView ilosc5 = ViewBindings.findChildViewById(rootView, id);
      if (ilosc5 == null) {
        break missingId;
      }

      id = R.id.llMag;
      LinearLayout llMag = ViewBindings.findChildViewById(rootView, id);
      if (llMag == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.magazynList;
      ListView magazynList = ViewBindings.findChildViewById(rootView, id);
      if (magazynList == null) {
        break missingId;
      }

      id = R.id.topLegend;
      RelativeLayout topLegend = ViewBindings.findChildViewById(rootView, id);
      if (topLegend == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's top view; a root of any other type raises
      // ClassCastException, but only after all ten lookups have passed.
      return new ActivityMagazynBinding((ConstraintLayout) rootView, ilosc1, ilosc2, ilosc3, ilosc4,
          ilosc5, llMag, loading, magazynList, topLegend, tvSymbol);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
