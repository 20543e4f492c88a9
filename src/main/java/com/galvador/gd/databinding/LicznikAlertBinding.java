/*
 * Holds typed references to the licznik_alert layout: a LinearLayout root with an EditText and a
 * RelativeLayout below it. Inflating and binding both end in bind, which finds the two children by
 * id, the EditText first, and builds the instance with the root. If both children are absent, the
 * error names the EditText.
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

public final class LicznikAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editIlosc;

  @NonNull
  public final RelativeLayout layoutLicznik;

  private LicznikAlertBinding(@NonNull LinearLayout rootView, @NonNull EditText editIlosc,
      @NonNull RelativeLayout layoutLicznik) {
    this.rootView = rootView;
    this.editIlosc = editIlosc;
    this.layoutLicznik = layoutLicznik;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicznikAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicznikAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater does not attach; parent only lends layout parameters,
    // and the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.licznik_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicznikAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.editIlosc;
      EditText editIlosc = ViewBindings.findChildViewById(rootView, id);
      if (editIlosc == null) {
        break missingId;
      }

      id = R.id.layoutLicznik;
      RelativeLayout layoutLicznik = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicznik == null) {
        break missingId;
      }

      // If both lookups succeed but the root is not a LinearLayout, this cast throws a
      // ClassCastException instead of the missing-view error.
      return new LicznikAlertBinding((LinearLayout) rootView, editIlosc, layoutLicznik);
    }
    // Turns the numeric id into a name such as com.galvador.gd:id/layoutLicznik, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
