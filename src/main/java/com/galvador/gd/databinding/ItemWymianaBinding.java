/*
 * Holds typed references to the views of the item_wymiana layout: a ConstraintLayout root with a
 * RelativeLayout, a TextView, two Buttons and an EditText. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing view tree to bind. Both paths end
 * in bind, which looks up each child by id and builds the instance through the private
 * constructor. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ItemWymianaBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlWydanoBtns;

  @NonNull
  public final TextView tvNazwaButli;

  @NonNull
  public final Button wydanoMinusBtn;

  @NonNull
  public final Button wydanoPlusBtn;

  @NonNull
  public final EditText wydanoT;

  private ItemWymianaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlWydanoBtns, @NonNull TextView tvNazwaButli,
      @NonNull Button wydanoMinusBtn, @NonNull Button wydanoPlusBtn, @NonNull EditText wydanoT) {
    this.rootView = rootView;
    this.rlWydanoBtns = rlWydanoBtns;
    this.tvNazwaButli = tvNazwaButli;
    this.wydanoMinusBtn = wydanoMinusBtn;
    this.wydanoPlusBtn = wydanoPlusBtn;
    this.wydanoT = wydanoT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWymianaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached anywhere and no container supplies its
    // layout parameters; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWymianaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters and
    // attaching is done by hand below; passing true for attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_wymiana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWymianaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // that view; if tvNazwaButli is absent, id equals R.id.tvNazwaButli when the message is built.
    missingId: {
      id = R.id.rlWydanoBtns;
      RelativeLayout rlWydanoBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlWydanoBtns == null) {
        break missingId;
      }

      id = R.id.tvNazwaButli;
      TextView tvNazwaButli = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwaButli == null) {
        break missingId;
      }

      id = R.id.wydanoMinusBtn;
      Button wydanoMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (wydanoMinusBtn == null) {
        break missingId;
      }

      id = R.id.wydanoPlusBtn;
      Button wydanoPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (wydanoPlusBtn == null) {
        break missingId;
      }

      id = R.id.wydanoT;
      EditText wydanoT = ViewBindings.findChildViewById(rootView, id);
      if (wydanoT == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new ItemWymianaBinding((ConstraintLayout) rootView, rlWydanoBtns, tvNazwaButli,
          wydanoMinusBtn, wydanoPlusBtn, wydanoT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
