/*
 * Holds typed references to the root ConstraintLayout and fourteen child views of the
 * activity_order_summary layout: four buttons, a progress bar, three radio buttons, a radio group
 * and five text views. Callers get it from inflate, which creates the tree from
 * R.layout.activity_order_summary, or from bind on an existing root. bind resolves each id in turn
 * and throws on the first that is absent, so a returned instance always has every field set. The
 * fields are final, so a binding refers to one view tree for its whole life.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUstawNip;

  @NonNull
  public final Button btnUwagi;

  @NonNull
  public final Button btnZatwierdz;

  @NonNull
  public final Button btnZmienDokument;

  @NonNull
  public final ProgressBar loading;

  /**
   * The three radio buttons are bound as separate fields. bind finds each by its own id anywhere
   * beneath the root, so it does not depend on where they sit relative to rgPlatnosc.
   */
  @NonNull
  public final RadioButton rbGotowka;

  @NonNull
  public final RadioButton rbKarta;

  @NonNull
  public final RadioButton rbPrzelew;

  @NonNull
  public final RadioGroup rgPlatnosc;

  @NonNull
  public final TextView tvDoZaplaty;

  @NonNull
  public final TextView tvInne;

  @NonNull
  public final TextView tvKwota;

  @NonNull
  public final TextView tvRodzajDokumentu;

  @NonNull
  public final TextView tvTerminPlatnosci;

  /**
   * Private and reached only from bind. The four Button and five TextView parameters share types,
   * so their order must match that call, or views would be swapped without a compile error.
   */
  private ActivityOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUstawNip, @NonNull Button btnUwagi, @NonNull Button btnZatwierdz,
      @NonNull Button btnZmienDokument, @NonNull ProgressBar loading,
      @NonNull RadioButton rbGotowka, @NonNull RadioButton rbKarta, @NonNull RadioButton rbPrzelew,
      @NonNull RadioGroup rgPlatnosc, @NonNull TextView tvDoZaplaty, @NonNull TextView tvInne,
      @NonNull TextView tvKwota, @NonNull TextView tvRodzajDokumentu,
      @NonNull TextView tvTerminPlatnosci) {
    this.rootView = rootView;
    this.btnUstawNip = btnUstawNip;
    this.btnUwagi = btnUwagi;
    this.btnZatwierdz = btnZatwierdz;
    this.btnZmienDokument = btnZmienDokument;
    this.loading = loading;
    this.rbGotowka = rbGotowka;
    this.rbKarta = rbKarta;
    this.rbPrzelew = rbPrzelew;
    this.rgPlatnosc = rgPlatnosc;
    this.tvDoZaplaty = tvDoZaplaty;
    this.tvInne = tvInne;
    this.tvKwota = tvKwota;
    this.tvRodzajDokumentu = tvRodzajDokumentu;
    this.tvTerminPlatnosci = tvTerminPlatnosci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached: with attachment the inflater would return the
    // parent instead of the layout's root, and bind would cast the wrong view. addView below
    // attaches the root afterwards, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id at the missing view and jumps past the return. If btnUstawNip
    // through rbKarta are found but rbPrzelew is not, the error names rbPrzelew and no binding is
    // built.
    missingId: {
      id = R.id.btnUstawNip;
      Button btnUstawNip = ViewBindings.findChildViewById(rootView, id);
      if (btnUstawNip == null) {
        break missingId;
      }

      id = R.id.btnUwagi;
      Button btnUwagi = ViewBindings.findChildViewById(rootView, id);
      if (btnUwagi == null) {
        break missingId;
      }

      id = R.id.btnZatwierdz;
      Button btnZatwierdz = ViewBindings.findChildViewById(rootView, id);
      if (btnZatwierdz == null) {
        break missingId;
      }

      id = R.id.btnZmienDokument;
      Button btnZmienDokument = ViewBindings.findChildViewById(rootView, id);
      if (btnZmienDokument == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rbGotowka;
      RadioButton rbGotowka = ViewBindings.findChildViewById(rootView, id);
      if (rbGotowka == null) {
        break missingId;
      }

      id = R.id.rbKarta;
      RadioButton rbKarta = ViewBindings.findChildViewById(rootView, id);
      if (rbKarta == null) {
        break missingId;
      }

      id = R.id.rbPrzelew;
      RadioButton rbPrzelew = ViewBindings.findChildViewById(rootView, id);
      if (rbPrzelew == null) {
        break missingId;
      }

      id = R.id.rgPlatnosc;
      RadioGroup rgPlatnosc = ViewBindings.findChildViewById(rootView, id);
      if (rgPlatnosc == null) {
        break missingId;
      }

      id = R.id.tvDoZaplaty;
      TextView tvDoZaplaty = ViewBindings.findChildViewById(rootView, id);
      if (tvDoZaplaty == null) {
        break missingId;
      }

      id = R.id.tvInne;
      TextView tvInne = ViewBindings.findChildViewById(rootView, id);
      if (tvInne == null) {
        break missingId;
      }

      id = R.id.tvKwota;
      TextView tvKwota = ViewBindings.findChildViewById(rootView, id);
      if (tvKwota == null) {
        break missingId;
      }

      id = R.id.tvRodzajDokumentu;
      TextView tvRodzajDokumentu = ViewBindings.findChildViewById(rootView, id);
      if (tvRodzajDokumentu == null) {
        break missingId;
      }

      id = R.id.tvTerminPlatnosci;
      TextView tvTerminPlatnosci = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminPlatnosci == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivityOrderSummaryBinding((ConstraintLayout) rootView, btnUstawNip, btnUwagi,
          btnZatwierdz, btnZmienDokument, loading, rbGotowka, rbKarta, rbPrzelew, rgPlatnosc,
          tvDoZaplaty, tvInne, tvKwota, tvRodzajDokumentu, tvTerminPlatnosci);
    }
    // Runs only on failure and turns the numeric id into its resource name for the message; the
    // exception is a NullPointerException even though the cause is a layout without this id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
