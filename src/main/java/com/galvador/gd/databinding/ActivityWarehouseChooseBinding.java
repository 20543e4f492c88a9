/*
 * Gives typed access to four views of the activity_warehouse_choose layout under its
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind finds loading,
 * tvOpis, warehouseList and warezSearch in that order and throws on the first one that is absent,
 * so a binding it returns has none of these fields null.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityWarehouseChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvOpis;

  @NonNull
  public final ListView warehouseList;

  @NonNull
  public final EditText warezSearch;

  /**
   * Private, so bind, which null-checks each view first, is the only way to build an instance.
   */
  private ActivityWarehouseChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView tvOpis, @NonNull ListView warehouseList,
      @NonNull EditText warezSearch) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvOpis = tvOpis;
    this.warehouseList = warehouseList;
    this.warezSearch = warezSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_warehouse_choose, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseChooseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // A layout lacking both tvOpis and warezSearch produces a message naming tvOpis alone.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvOpis;
      TextView tvOpis = ViewBindings.findChildViewById(rootView, id);
      if (tvOpis == null) {
        break missingId;
      }

      id = R.id.warehouseList;
      ListView warehouseList = ViewBindings.findChildViewById(rootView, id);
      if (warehouseList == null) {
        break missingId;
      }

      id = R.id.warezSearch;
      EditText warezSearch = ViewBindings.findChildViewById(rootView, id);
      if (warezSearch == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new ActivityWarehouseChooseBinding((RelativeLayout) rootView, loading, tvOpis,
          warehouseList, warezSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
