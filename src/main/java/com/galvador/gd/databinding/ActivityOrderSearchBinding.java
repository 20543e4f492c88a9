/*
 * Holds typed references to the root RelativeLayout and eight child views of the
 * activity_order_search layout, including a CodeScannerView from the code scanner library. inflate
 * builds the tree from R.layout.activity_order_search and passes its root to bind. bind looks up
 * every child by id and either returns an instance with all fields set or throws, naming the first
 * id it could not find.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

public final class ActivityOrderSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final FloatingActionButton fabFilters;

  @NonNull
  public final ListView listOrders;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Spinner orderSpinner;

  @NonNull
  public final EditText scanEdit;

  /**
   * Looked up under the id scanner_view, which differs from this field's name, so renaming that id
   * in the layout means changing the lookup in bind.
   */
  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final EditText searchEdit;

  /**
   * Only bind calls this, after checking every view. The two FloatingActionButton and two EditText
   * parameters must stay in the same order as in that call, since a swap would still compile.
   */
  private ActivityOrderSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnScan, @NonNull FloatingActionButton fabFilters,
      @NonNull ListView listOrders, @NonNull ProgressBar loading, @NonNull Spinner orderSpinner,
      @NonNull EditText scanEdit, @NonNull CodeScannerView scannerView,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.fabFilters = fabFilters;
    this.listOrders = listOrders;
    this.loading = loading;
    this.orderSpinner = orderSpinner;
    this.scanEdit = scanEdit;
    this.scannerView = scannerView;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that bind receives the layout's root rather than the
   * parent, then added by hand. attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; a missing view breaks out of this block with id still set to
    // that view's id.
    missingId: {
      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.fabFilters;
      FloatingActionButton fabFilters = ViewBindings.findChildViewById(rootView, id);
      if (fabFilters == null) {
        break missingId;
      }

      id = R.id.listOrders;
      ListView listOrders = ViewBindings.findChildViewById(rootView, id);
      if (listOrders == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.orderSpinner;
      Spinner orderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderSpinner == null) {
        break missingId;
      }

      id = R.id.scanEdit;
      EditText scanEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanEdit == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout, the same type getRoot promises.
      return new ActivityOrderSearchBinding((RelativeLayout) rootView, btnScan, fabFilters,
          listOrders, loading, orderSpinner, scanEdit, scannerView, searchEdit);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
