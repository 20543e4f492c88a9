/*
 * Holds typed references to the lv_dialog layout: a CoordinatorLayout root, exposed also as
 * customDialog, and one ListView. Both inflate overloads end in bind, which casts the root, looks
 * up the ListView by id and builds the instance. customDialog and getRoot() therefore return the
 * same object.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class LvDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final ListView list;

  private LvDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout customDialog, @NonNull ListView list) {
    this.rootView = rootView;
    this.customDialog = customDialog;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a wrong root type throws a ClassCastException even
      // when the ListView exists.
      CoordinatorLayout customDialog = (CoordinatorLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new LvDialogBinding((CoordinatorLayout) rootView, customDialog, list);
    }
    // Only R.id.list can be missing here, since it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
