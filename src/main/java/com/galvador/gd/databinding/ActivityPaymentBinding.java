/*
 * Holds typed references to the root RelativeLayout and ten views of the activity_payment layout,
 * one of which is the root itself. inflate creates the tree from R.layout.activity_payment and
 * hands its root to bind. bind looks up nine children by id, throwing on the first missing one,
 * and takes the tenth field directly from the root. All fields are final and set once.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPobierzKwote;

  @NonNull
  public final EditText etDoZaplaty;

  @NonNull
  public final EditText etDoZwrotu;

  @NonNull
  public final TextView kwotaButleObceL;

  @NonNull
  public final TextView kwotaWydano;

  @NonNull
  public final LinearLayout llDoWydania;

  @NonNull
  public final LinearLayout llDoZaplaty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ListView lvZaleglosci;

  /**
   * Refers to the same object as rootView, so this field and getRoot give the same view.
   */
  @NonNull
  public final RelativeLayout rlPlatnosci;

  /**
   * Private and called only from bind. The two EditText, two TextView and two LinearLayout
   * parameters share types, so their order must match that call.
   */
  private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPobierzKwote,
      @NonNull EditText etDoZaplaty, @NonNull EditText etDoZwrotu, @NonNull TextView kwotaButleObceL,
      @NonNull TextView kwotaWydano, @NonNull LinearLayout llDoWydania,
      @NonNull LinearLayout llDoZaplaty, @NonNull ProgressBar loading, @NonNull ListView lvZaleglosci,
      @NonNull RelativeLayout rlPlatnosci) {
    this.rootView = rootView;
    this.btnPobierzKwote = btnPobierzKwote;
    this.etDoZaplaty = etDoZaplaty;
    this.etDoZwrotu = etDoZwrotu;
    this.kwotaButleObceL = kwotaButleObceL;
    this.kwotaWydano = kwotaWydano;
    this.llDoWydania = llDoWydania;
    this.llDoZaplaty = llDoZaplaty;
    this.loading = loading;
    this.lvZaleglosci = lvZaleglosci;
    this.rlPlatnosci = rlPlatnosci;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that bind gets the layout's root rather than the parent.
   * attachToParent true with a null parent throws in addView.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and each miss leaves id at the failing view. A layout lacking
    // only lvZaleglosci passes eight checks and then reports lvZaleglosci.
    missingId: {
      id = R.id.btnPobierzKwote;
      Button btnPobierzKwote = ViewBindings.findChildViewById(rootView, id);
      if (btnPobierzKwote == null) {
        break missingId;
      }

      id = R.id.etDoZaplaty;
      EditText etDoZaplaty = ViewBindings.findChildViewById(rootView, id);
      if (etDoZaplaty == null) {
        break missingId;
      }

      id = R.id.etDoZwrotu;
      EditText etDoZwrotu = ViewBindings.findChildViewById(rootView, id);
      if (etDoZwrotu == null) {
        break missingId;
      }

      id = R.id.kwotaButleObceL;
      TextView kwotaButleObceL = ViewBindings.findChildViewById(rootView, id);
      if (kwotaButleObceL == null) {
        break missingId;
      }

      id = R.id.kwotaWydano;
      TextView kwotaWydano = ViewBindings.findChildViewById(rootView, id);
      if (kwotaWydano == null) {
        break missingId;
      }

      id = R.id.llDoWydania;
      LinearLayout llDoWydania = ViewBindings.findChildViewById(rootView, id);
      if (llDoWydania == null) {
        break missingId;
      }

      id = R.id.llDoZaplaty;
      LinearLayout llDoZaplaty = ViewBindings.findChildViewById(rootView, id);
      if (llDoZaplaty == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lvZaleglosci;
      ListView lvZaleglosci = ViewBindings.findChildViewById(rootView, id);
      if (lvZaleglosci == null) {
        break missingId;
      }

      // This field is the root itself rather than a child. findChildViewById searches only beneath
      // the view it is given, so the field is taken by casting rootView, and it can never trigger
      // the missing-id error.
      RelativeLayout rlPlatnosci = (RelativeLayout) rootView;

      return new ActivityPaymentBinding((RelativeLayout) rootView, btnPobierzKwote, etDoZaplaty,
          etDoZwrotu, kwotaButleObceL, kwotaWydano, llDoWydania, llDoZaplaty, loading, lvZaleglosci,
          rlPlatnosci);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
