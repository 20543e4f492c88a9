/*
 * Binds the edit_nip_alert layout, a LinearLayout root holding an EditText and a RelativeLayout.
 * The inflate overloads build the tree and defer to bind, which either returns a binding with both
 * fields set or throws naming the first missing view.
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

public final class EditNipAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNIP;

  @NonNull
  public final RelativeLayout rlNotatke;

  private EditNipAlertBinding(@NonNull LinearLayout rootView, @NonNull EditText editNIP,
      @NonNull RelativeLayout rlNotatke) {
    this.rootView = rootView;
    this.editNIP = editNIP;
    this.rlNotatke = rlNotatke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root's layout attributes be read from it, while
    // attachment is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_nip_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNipAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.editNIP;
      EditText editNIP = ViewBindings.findChildViewById(rootView, id);
      if (editNIP == null) {
        break missingId;
      }

      id = R.id.rlNotatke;
      RelativeLayout rlNotatke = ViewBindings.findChildViewById(rootView, id);
      if (rlNotatke == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new EditNipAlertBinding((LinearLayout) rootView, editNIP, rlNotatke);
    }
    // If editNIP is missing, id is still R.id.editNIP here and rlNotatke is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
