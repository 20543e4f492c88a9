/*
 * Holds typed references to the root ConstraintLayout, a ProgressBar and a ListView from the
 * activity_orders_sub_menu layout. inflate creates the tree and passes the root to bind, which
 * looks up both children by id. If one is missing, bind throws a NullPointerException naming the
 * first absent id.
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

public final class ActivityOrdersSubMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ListView ordersSubMenu;

  private ActivityOrdersSubMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull ListView ordersSubMenu) {
    this.rootView = rootView;
    this.loading = loading;
    this.ordersSubMenu = ordersSubMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_orders_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersSubMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If loading is missing, the block is left before ordersSubMenu is searched, so only the first
    // absent id is reported.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ordersSubMenu;
      ListView ordersSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (ordersSubMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityOrdersSubMenuBinding((ConstraintLayout) rootView, loading, ordersSubMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
