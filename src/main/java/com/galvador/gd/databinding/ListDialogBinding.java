/*
 * Holds typed references to the list_dialog layout: a CoordinatorLayout root and a ListView inside
 * it. bind, reached directly or from either inflate overload, looks up only the ListView.
 * listDialog is the root itself, so listDialog and getRoot() return the same object.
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

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final CoordinatorLayout listDialog;

  private ListDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView list,
      @NonNull CoordinatorLayout listDialog) {
    this.rootView = rootView;
    this.list = list;
    this.listDialog = listDialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching when attachToParent is true is left
    // to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The ListView is the only child looked up, so the exception below can only name R.id.list.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup here: the root doubles as listDialog, and a root of another type throws a
      // ClassCastException at this cast.
      CoordinatorLayout listDialog = (CoordinatorLayout) rootView;

      return new ListDialogBinding((CoordinatorLayout) rootView, list, listDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
