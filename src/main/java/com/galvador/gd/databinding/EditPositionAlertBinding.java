/*
 * Binds the edit_position_alert layout, a LinearLayout root holding an EditText and a
 * RelativeLayout. Either inflate overload produces the view tree and passes it to bind, which
 * verifies both children by id before constructing the binding, so callers get either a complete
 * binding or an exception naming the first absent view.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class EditPositionAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEditPositionQua;

  @NonNull
  public final RelativeLayout dodajTowarLayout;

  private EditPositionAlertBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEditPositionQua, @NonNull RelativeLayout dodajTowarLayout) {
    this.rootView = rootView;
    this.dialogEditPositionQua = dialogEditPositionQua;
    this.dodajTowarLayout = dodajTowarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the caller becomes responsible for placing the
   * returned root.
   */
  @NonNull
  public static EditPositionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPositionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout attributes of the root are resolved against parent when one is given; attachment
    // stays manual so the same path serves both attachToParent values.
    View root = inflater.inflate(R.layout.edit_position_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPositionAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.dialogEditPositionQua;
      EditText dialogEditPositionQua = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditPositionQua == null) {
        break missingId;
      }

      id = R.id.dodajTowarLayout;
      RelativeLayout dodajTowarLayout = ViewBindings.findChildViewById(rootView, id);
      if (dodajTowarLayout == null) {
        break missingId;
      }

      return new EditPositionAlertBinding((LinearLayout) rootView, dialogEditPositionQua,
          dodajTowarLayout);
    }
    // Only reached through one of the two breaks; getResourceName yields the full name of
    // whichever id failed, dialogEditPositionQua being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
