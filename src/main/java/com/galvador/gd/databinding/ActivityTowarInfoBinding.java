/*
 * Gives typed access to the views of the activity_towar_info layout, so callers can use fields
 * instead of their own findViewById calls. A caller gets an instance in one of two ways: from
 * inflate, which builds the layout and passes its root to bind, or from bind on a root view it
 * already has. bind looks up ten child views in a fixed order and throws on the first one it
 * cannot find. A returned binding therefore holds a non-null reference in every view field.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

public final class ActivityTowarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editName;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llEdits;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView tvTowar;

  /**
   * Only bind calls this private constructor, and only after it has null-checked every view, so no
   * instance can exist with a missing view.
   */
  private ActivityTowarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnScan, @NonNull EditText editCode,
      @NonNull EditText editName, @NonNull View line, @NonNull View line2,
      @NonNull ListView listView, @NonNull LinearLayout llEdits, @NonNull ProgressBar loading,
      @NonNull CodeScannerView scannerView, @NonNull TextView tvTowar) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.editCode = editCode;
    this.editName = editName;
    this.line = line;
    this.line2 = line2;
    this.listView = listView;
    this.llEdits = llEdits;
    this.loading = loading;
    this.scannerView = scannerView;
    this.tvTowar = tvTowar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's own layout_ attributes and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTowarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the layout's root rather than the
    // parent. A given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_towar_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child view throws only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTowarInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookup order decides the error message: if both editName and tvTowar are absent, only
    // editName is reported, because its check comes first.
    missingId: {
      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llEdits;
      LinearLayout llEdits = ViewBindings.findChildViewById(rootView, id);
      if (llEdits == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The field name scannerView differs from the layout id scanner_view, so renaming the id in
      // the layout means changing this lookup.
      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tvTowar;
      TextView tvTowar = ViewBindings.findChildViewById(rootView, id);
      if (tvTowar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new ActivityTowarInfoBinding((ConstraintLayout) rootView, btnScan, editCode, editName,
          line, line2, listView, llEdits, loading, scannerView, tvTowar);
    }
    // If btnScan is missing, the message reads "Missing required view with ID:
    // com.galvador.gd:id/btnScan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
