/*
 * Holds typed references to the raportkierowcy_item layout: a RelativeLayout root with three
 * TextViews. Either inflate overload or a direct call reaches bind, which finds textObce,
 * textTowar and textWydano by id in that order and builds the instance. The root is exposed only
 * through getRoot.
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

public final class RaportkierowcyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textObce;

  @NonNull
  public final TextView textTowar;

  @NonNull
  public final TextView textWydano;

  private RaportkierowcyItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textObce,
      @NonNull TextView textTowar, @NonNull TextView textWydano) {
    this.rootView = rootView;
    this.textObce = textObce;
    this.textTowar = textTowar;
    this.textWydano = textWydano;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaportkierowcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no container layout parameters; the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaportkierowcyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout parameters, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.raportkierowcy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaportkierowcyItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id just tried; with
    // textObce found and textTowar missing, it is R.id.textTowar.
    missingId: {
      id = R.id.textObce;
      TextView textObce = ViewBindings.findChildViewById(rootView, id);
      if (textObce == null) {
        break missingId;
      }

      id = R.id.textTowar;
      TextView textTowar = ViewBindings.findChildViewById(rootView, id);
      if (textTowar == null) {
        break missingId;
      }

      id = R.id.textWydano;
      TextView textWydano = ViewBindings.findChildViewById(rootView, id);
      if (textWydano == null) {
        break missingId;
      }

      // The root is cast only once all three TextViews are found; a root that is not a
      // RelativeLayout then throws a ClassCastException, not the missing-view error.
      return new RaportkierowcyItemBinding((RelativeLayout) rootView, textObce, textTowar,
          textWydano);
    }
    // The message carries the resource name rather than the number, e.g.
    // com.galvador.gd:id/textTowar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
