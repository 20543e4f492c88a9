/*
 * Holds typed references to the lv_dialog_bottle layout: a CoordinatorLayout root, also exposed as
 * customDialog, an EditText and a ListView. bind, which both inflate overloads call, casts the
 * root first, then finds the EditText before the ListView. If both children are absent, the error
 * names the EditText.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class LvDialogBottleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final EditText etBottleNumber;

  @NonNull
  public final ListView list;

  private LvDialogBottleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout customDialog, @NonNull EditText etBottleNumber,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.customDialog = customDialog;
    this.etBottleNumber = etBottleNumber;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvDialogBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout parameters come from
    // whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvDialogBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies layout parameters, and addView
    // below attaches when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.lv_dialog_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvDialogBottleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The root is cast before either lookup, so a root that is not a CoordinatorLayout throws a
      // ClassCastException before any missing-view check.
      CoordinatorLayout customDialog = (CoordinatorLayout) rootView;

      id = R.id.etBottleNumber;
      EditText etBottleNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBottleNumber == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new LvDialogBottleBinding((CoordinatorLayout) rootView, customDialog, etBottleNumber,
          list);
    }
    // Reached by a break with id set to the first absent view, e.g. R.id.list when etBottleNumber
    // was found but the ListView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
