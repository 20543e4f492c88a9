/*
 * Binds the edit_notatka_alert layout: a LinearLayout root with an EditText and a RelativeLayout
 * below it. Both inflate overloads end in bind, which looks up the two children and throws if
 * either is absent, so a returned binding always has both fields set.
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

public final class EditNotatkaAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNotatka;

  @NonNull
  public final RelativeLayout rlNotatke;

  private EditNotatkaAlertBinding(@NonNull LinearLayout rootView, @NonNull EditText editNotatka,
      @NonNull RelativeLayout rlNotatke) {
    this.rootView = rootView;
    this.editNotatka = editNotatka;
    this.rlNotatke = rlNotatke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNotatkaAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNotatkaAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_notatka_alert, parent, false);
    // Passing true with a null parent fails here, as addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNotatkaAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.editNotatka;
      EditText editNotatka = ViewBindings.findChildViewById(rootView, id);
      if (editNotatka == null) {
        break missingId;
      }

      id = R.id.rlNotatke;
      RelativeLayout rlNotatke = ViewBindings.findChildViewById(rootView, id);
      if (rlNotatke == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new EditNotatkaAlertBinding((LinearLayout) rootView, editNotatka, rlNotatke);
    }
    // With rlNotatke missing but editNotatka present, id was advanced to R.id.rlNotatke before the
    // break, so the message names rlNotatke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
