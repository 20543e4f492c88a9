/*
 * Holds typed references to the root ConstraintLayout and fifteen child views of the
 * activity_order layout, so callers reach them as fields instead of looking each one up. An
 * instance comes only from bind, either directly or through one of the two inflate methods.
 * inflate builds the view tree from R.layout.activity_order, attaches it to a parent if asked, and
 * hands the root to bind. bind resolves every child id in a fixed order, then either builds the
 * instance or throws on the first id it cannot find. All fields are final, so one binding refers
 * to one view tree for its whole life.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout; bind
   * guarantees that type by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final FloatingActionButton btnClear;

  @NonNull
  public final FloatingActionButton btnInfo;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final LinearLayout llbtns;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nazwaKlienta;

  @NonNull
  public final ListView productList;

  @NonNull
  public final TextView promoCount;

  @NonNull
  public final RelativeLayout relativeBtns;

  @NonNull
  public final TextView tvWydanoPrzyjeto;

  @NonNull
  public final TextView tvZamowiono;

  /**
   * Private, so the only way to build a binding is through bind, which checks every view first.
   * Several parameters share a type (three FloatingActionButton, three LinearLayout, four
   * TextView), so the order must match the call in bind exactly, or views would be swapped without
   * a compile error.
   */
  private ActivityOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull FloatingActionButton btnClear,
      @NonNull FloatingActionButton btnInfo, @NonNull Button btnSave,
      @NonNull LinearLayout layoutLegend, @NonNull View line, @NonNull LinearLayout llTv,
      @NonNull LinearLayout llbtns, @NonNull ProgressBar loading, @NonNull TextView nazwaKlienta,
      @NonNull ListView productList, @NonNull TextView promoCount,
      @NonNull RelativeLayout relativeBtns, @NonNull TextView tvWydanoPrzyjeto,
      @NonNull TextView tvZamowiono) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnInfo = btnInfo;
    this.btnSave = btnSave;
    this.layoutLegend = layoutLegend;
    this.line = line;
    this.llTv = llTv;
    this.llbtns = llbtns;
    this.loading = loading;
    this.nazwaKlienta = nazwaKlienta;
    this.productList = productList;
    this.promoCount = promoCount;
    this.relativeBtns = relativeBtns;
    this.tvWydanoPrzyjeto = tvWydanoPrzyjeto;
    this.tvZamowiono = tvZamowiono;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a container
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false so the inflater returns the layout's own root rather than the parent, which is
    // what bind must receive. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps out of this labelled block to the error code after it. Because id
    // always holds the last id tried, the error names the first missing view: if btnAdd and
    // btnClear are found but btnInfo is not, the message names btnInfo.
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic return makes
      // this assignment a cast, so a view with this id but another class throws
      // ClassCastException.
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClear;
      FloatingActionButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      FloatingActionButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutLegend;
      LinearLayout layoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llTv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.llbtns;
      LinearLayout llbtns = ViewBindings.findChildViewById(rootView, id);
      if (llbtns == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nazwaKlienta;
      TextView nazwaKlienta = ViewBindings.findChildViewById(rootView, id);
      if (nazwaKlienta == null) {
        break missingId;
      }

      id = R.id.productList;
      ListView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.promoCount;
      TextView promoCount = ViewBindings.findChildViewById(rootView, id);
      if (promoCount == null) {
        break missingId;
      }

      id = R.id.relativeBtns;
      RelativeLayout relativeBtns = ViewBindings.findChildViewById(rootView, id);
      if (relativeBtns == null) {
        break missingId;
      }

      id = R.id.tvWydanoPrzyjeto;
      TextView tvWydanoPrzyjeto = ViewBindings.findChildViewById(rootView, id);
      if (tvWydanoPrzyjeto == null) {
        break missingId;
      }

      id = R.id.tvZamowiono;
      TextView tvZamowiono = ViewBindings.findChildViewById(rootView, id);
      if (tvZamowiono == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityOrderBinding((ConstraintLayout) rootView, btnAdd, btnClear, btnInfo,
          btnSave, layoutLegend, line, llTv, llbtns, loading, nazwaKlienta, productList, promoCount,
          relativeBtns, tvWydanoPrzyjeto, tvZamowiono);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
