/*
 * Holds typed references to the views of the activity_map layout, including an osmdroid MapView.
 * inflate creates the tree and delegates to bind, which finds each required child by ID, throws on
 * the first one absent, and otherwise builds the binding through its private constructor. Every
 * public field is therefore non-null once an instance exists.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

import org.osmdroid.views.MapView;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyRightInfo;

  @NonNull
  public final FloatingActionButton fabShowPopups;

  @NonNull
  public final TextView legendInfo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MapView map;

  /**
   * Reached only from bind, after all five lookups have returned a view.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyRightInfo,
      @NonNull FloatingActionButton fabShowPopups, @NonNull TextView legendInfo,
      @NonNull ProgressBar loading, @NonNull MapView map) {
    this.rootView = rootView;
    this.copyRightInfo = copyRightInfo;
    this.fabShowPopups = fabShowPopups;
    this.legendInfo = legendInfo;
    this.loading = loading;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root even when not attaching. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.copyRightInfo;
      TextView copyRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (copyRightInfo == null) {
        break missingId;
      }

      id = R.id.fabShowPopups;
      FloatingActionButton fabShowPopups = ViewBindings.findChildViewById(rootView, id);
      if (fabShowPopups == null) {
        break missingId;
      }

      id = R.id.legendInfo;
      TextView legendInfo = ViewBindings.findChildViewById(rootView, id);
      if (legendInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.map;
      // The result is cast to MapView on assignment, so a view with this ID of another class
      // throws ClassCastException instead of returning null.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, copyRightInfo, fabShowPopups,
          legendInfo, loading, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
