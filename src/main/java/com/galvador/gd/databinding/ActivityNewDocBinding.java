/*
 * Holds typed references to the two child views of the activity_new_doc layout. inflate builds the
 * tree and calls bind, which finds docList and then loading by ID, throws naming the first one
 * absent, and otherwise creates the binding through the private constructor.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityNewDocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView docList;

  @NonNull
  public final ProgressBar loading;

  private ActivityNewDocBinding(@NonNull RelativeLayout rootView, @NonNull ListView docList,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.docList = docList;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDocBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDocBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.docList;
      ListView docList = ViewBindings.findChildViewById(rootView, id);
      if (docList == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityNewDocBinding((RelativeLayout) rootView, docList, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
