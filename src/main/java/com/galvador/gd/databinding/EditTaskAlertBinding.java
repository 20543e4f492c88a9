/*
 * Binds the edit_task_alert layout: a LinearLayout root with an EditText and a RelativeLayout.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind, which fills both
 * fields or throws when a child id is missing.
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

public final class EditTaskAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTask;

  @NonNull
  public final RelativeLayout rlNotatke;

  /**
   * Private so that instances come only from bind, after both children have been found.
   */
  private EditTaskAlertBinding(@NonNull LinearLayout rootView, @NonNull EditText editTask,
      @NonNull RelativeLayout rlNotatke) {
    this.rootView = rootView;
    this.editTask = editTask;
    this.rlNotatke = rlNotatke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTaskAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTaskAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_task_alert, parent, false);
    // attachToParent true assumes a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTaskAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.editTask;
      EditText editTask = ViewBindings.findChildViewById(rootView, id);
      if (editTask == null) {
        break missingId;
      }

      id = R.id.rlNotatke;
      RelativeLayout rlNotatke = ViewBindings.findChildViewById(rootView, id);
      if (rlNotatke == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new EditTaskAlertBinding((LinearLayout) rootView, editTask, rlNotatke);
    }
    // id here is the first of editTask and rlNotatke that was not found, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
