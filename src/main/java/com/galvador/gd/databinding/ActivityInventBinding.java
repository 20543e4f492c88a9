/*
 * Binds the views of the activity_invent layout to typed, final fields, so callers can reach them
 * without repeated lookups. Callers get an instance from either inflate overload, which inflates
 * the layout and hands its root to bind, or by calling bind on a view that is already inflated.
 * The constructor is private, so these are the only ways to get an instance. bind looks up all
 * nineteen child views by id and builds the instance only if every one is present; otherwise it
 * throws, naming the first absent id. Once built, the fields never change and getRoot returns the
 * same root view.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

public final class ActivityInventBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view that bind received, not a looked-up
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final EditText editScan;

  @NonNull
  public final RadioButton filtrGotowe;

  @NonNull
  public final RadioButton filtrNiegotowe;

  @NonNull
  public final EditText iloscEdit;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout layoutLegend;

  /**
   * Typed as a plain View because bind looks it up as View, so only View methods are available on
   * it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEdits;

  @NonNull
  public final LinearLayout llbtns;

  @NonNull
  public final LinearLayout llradio;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout relativeBtns;

  /**
   * Bound from the id scanner_view, whose name differs from this field's.
   */
  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final Switch switchGroup;

  /**
   * Called only from bind, after every lookup has returned non-null, so each field is set to a
   * real view.
   */
  private ActivityInventBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull Button btnSave,
      @NonNull FloatingActionButton btnScan, @NonNull EditText editScan,
      @NonNull RadioButton filtrGotowe, @NonNull RadioButton filtrNiegotowe,
      @NonNull EditText iloscEdit, @NonNull ImageView imgInfo, @NonNull LinearLayout layoutLegend,
      @NonNull View line, @NonNull LinearLayout llEdits, @NonNull LinearLayout llbtns,
      @NonNull LinearLayout llradio, @NonNull ProgressBar loading,
      @NonNull RecyclerView productList, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout relativeBtns, @NonNull CodeScannerView scannerView,
      @NonNull Switch switchGroup) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.editScan = editScan;
    this.filtrGotowe = filtrGotowe;
    this.filtrNiegotowe = filtrNiegotowe;
    this.iloscEdit = iloscEdit;
    this.imgInfo = imgInfo;
    this.layoutLegend = layoutLegend;
    this.line = line;
    this.llEdits = llEdits;
    this.llbtns = llbtns;
    this.llradio = llradio;
    this.loading = loading;
    this.productList = productList;
    this.radioGroup = radioGroup;
    this.relativeBtns = relativeBtns;
    this.scannerView = scannerView;
    this.switchGroup = switchGroup;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the class that bind casts the root
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it. Attachment is always
    // left to the step below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_invent, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below; id then holds the id that failed.
    missingId: {
      id = R.id.btnAdd;
      // Lookups run in field order, so when several views are missing, the exception names the
      // earliest one in this sequence.
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.editScan;
      EditText editScan = ViewBindings.findChildViewById(rootView, id);
      if (editScan == null) {
        break missingId;
      }

      id = R.id.filtrGotowe;
      RadioButton filtrGotowe = ViewBindings.findChildViewById(rootView, id);
      if (filtrGotowe == null) {
        break missingId;
      }

      id = R.id.filtrNiegotowe;
      RadioButton filtrNiegotowe = ViewBindings.findChildViewById(rootView, id);
      if (filtrNiegotowe == null) {
        break missingId;
      }

      id = R.id.iloscEdit;
      EditText iloscEdit = ViewBindings.findChildViewById(rootView, id);
      if (iloscEdit == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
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

      id = R.id.llEdits;
      LinearLayout llEdits = ViewBindings.findChildViewById(rootView, id);
      if (llEdits == null) {
        break missingId;
      }

      id = R.id.llbtns;
      LinearLayout llbtns = ViewBindings.findChildViewById(rootView, id);
      if (llbtns == null) {
        break missingId;
      }

      id = R.id.llradio;
      LinearLayout llradio = ViewBindings.findChildViewById(rootView, id);
      if (llradio == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.relativeBtns;
      RelativeLayout relativeBtns = ViewBindings.findChildViewById(rootView, id);
      if (relativeBtns == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      Switch switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the root passed to
      // bind to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityInventBinding((ConstraintLayout) rootView, btnAdd, btnSave, btnScan,
          editScan, filtrGotowe, filtrNiegotowe, iloscEdit, imgInfo, layoutLegend, line, llEdits,
          llbtns, llradio, loading, productList, radioGroup, relativeBtns, scannerView,
          switchGroup);
    }
    // For example, if btnAdd is found but btnSave is not, id is R.id.btnSave when the block exits,
    // and the message ends with its full resource name in the form package:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
