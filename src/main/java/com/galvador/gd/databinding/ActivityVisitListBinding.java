/*
 * Holds typed references to the views of the activity_visit_list layout, built either by inflate,
 * which inflates the layout and hands its root to bind, or by bind on an existing root. bind
 * checks six child views in order and throws, naming the first one that is missing. The root
 * RelativeLayout is held twice: as the private root that getRoot returns and as the public
 * swipeToRefresh field.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityVisitListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ListView listVisits;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout refreshContainer;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout swipeToRefresh;

  @NonNull
  public final Switch switchOption;

  @NonNull
  public final EditText visitSearch;

  private ActivityVisitListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull ListView listVisits, @NonNull ProgressBar loading,
      @NonNull LinearLayout refreshContainer, @NonNull RelativeLayout swipeToRefresh,
      @NonNull Switch switchOption, @NonNull EditText visitSearch) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.listVisits = listVisits;
    this.loading = loading;
    this.refreshContainer = refreshContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.switchOption = switchOption;
    this.visitSearch = visitSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_visit_list, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // If both listVisits and visitSearch are missing, the message names only listVisits, because
    // it is checked earlier.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.listVisits;
      ListView listVisits = ViewBindings.findChildViewById(rootView, id);
      if (listVisits == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // swipeToRefresh is the root view itself, taken by a cast with no search, so it can never be
      // the view reported as missing.
      RelativeLayout swipeToRefresh = (RelativeLayout) rootView;

      id = R.id.switchOption;
      Switch switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.visitSearch;
      EditText visitSearch = ViewBindings.findChildViewById(rootView, id);
      if (visitSearch == null) {
        break missingId;
      }

      // Both this cast and the one above require the layout's root to be a RelativeLayout;
      // otherwise they throw ClassCastException.
      return new ActivityVisitListBinding((RelativeLayout) rootView, btnRefresh, listVisits,
          loading, refreshContainer, swipeToRefresh, switchOption, visitSearch);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
