/*
 * Holds typed references to the edit_new_dokument_alert layout: a LinearLayout root, two EditText
 * inputs and a RelativeLayout. inflate builds the view tree, optionally adds it to a parent, and
 * passes it to bind, which returns a binding only when all three children are found, so the public
 * fields are never null on a returned instance.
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

public final class EditNewDokumentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNotatka;

  @NonNull
  public final EditText editOpis;

  @NonNull
  public final RelativeLayout rlNotatke;

  /**
   * Two parameters share the EditText type, so the order editNotatka then editOpis in the call
   * from bind is what keeps each field on its own view.
   */
  private EditNewDokumentAlertBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNotatka, @NonNull EditText editOpis,
      @NonNull RelativeLayout rlNotatke) {
    this.rootView = rootView;
    this.editNotatka = editNotatka;
    this.editOpis = editOpis;
    this.rlNotatke = rlNotatke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNewDokumentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNewDokumentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; adding to the parent happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_new_dokument_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNewDokumentAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.editNotatka;
      EditText editNotatka = ViewBindings.findChildViewById(rootView, id);
      if (editNotatka == null) {
        break missingId;
      }

      id = R.id.editOpis;
      EditText editOpis = ViewBindings.findChildViewById(rootView, id);
      if (editOpis == null) {
        break missingId;
      }

      id = R.id.rlNotatke;
      RelativeLayout rlNotatke = ViewBindings.findChildViewById(rootView, id);
      if (rlNotatke == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new EditNewDokumentAlertBinding((LinearLayout) rootView, editNotatka, editOpis,
          rlNotatke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
