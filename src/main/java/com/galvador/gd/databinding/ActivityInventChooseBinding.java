/*
 * Binds the activity_invent_choose layout, holding its list view and progress bar in final fields.
 * Either inflate overload inflates the layout and passes its root to bind, which builds the
 * instance only when both views are found and otherwise throws, naming the absent one.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityInventChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView inventListView;

  @NonNull
  public final ProgressBar loading;

  private ActivityInventChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView inventListView, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.inventListView = inventListView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, when asked, happens below, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_invent_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventChooseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The list is looked up first, so if both views are missing the exception names
      // inventListView.
      id = R.id.inventListView;
      ListView inventListView = ViewBindings.findChildViewById(rootView, id);
      if (inventListView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityInventChooseBinding((ConstraintLayout) rootView, inventListView, loading);
    }
    // id still holds the id of the failed lookup here, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
