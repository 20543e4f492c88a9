/*
 * Holds typed references to the edit_kontrah_alert layout: a ScrollView root plus 28 child views,
 * among them buttons, text inputs, labels, grouping LinearLayouts and a ProgressBar. inflate
 * builds the view tree, adds it to a parent if asked, then hands it to bind. bind finds every
 * child by id and calls the private constructor only when all 28 are present, so each public field
 * is non-null once a binding exists. A layout missing any of these ids makes bind throw instead of
 * returning a partial binding.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class EditKontrahAlertBinding implements ViewBinding {
  /**
   * Kept as ScrollView because bind casts the root to that type; a layout whose root is another
   * view type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once by the constructor, so it points at the same view for
   * the life of the binding; callers change the view's state, never the reference.
   */
  @NonNull
  public final Button btnCalendar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOptions;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editAdresObiektu;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final RelativeLayout editKontrahLayout;

  /**
   * editLat and editLong are declared as TextView, unlike the EditText inputs, so only TextView
   * methods are reachable through them.
   */
  @NonNull
  public final TextView editLat;

  @NonNull
  public final TextView editLong;

  @NonNull
  public final EditText editMiasto;

  @NonNull
  public final EditText editNIP;

  @NonNull
  public final EditText editNazwa;

  @NonNull
  public final EditText editNazwaObiektu;

  @NonNull
  public final EditText editPesel;

  /**
   * Declared as Button despite the edit prefix; its lookup in bind assigns to a Button, so the
   * layout element must be a Button or a subclass or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button editStatusBtn;

  @NonNull
  public final EditText editTelefony;

  @NonNull
  public final EditText editUlica;

  @NonNull
  public final EditText editZipCode;

  @NonNull
  public final LinearLayout llDataWizyty;

  @NonNull
  public final LinearLayout llNazwaOptions;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUlicaKod;

  @NonNull
  public final LinearLayout llnipPesel;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout objLinearLayout;

  @NonNull
  public final TextView tvDataWizyty;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWindykacja;

  /**
   * Arguments are positional and many share a type, such as the 10 EditText inputs, so a swapped
   * pair of same-typed arguments in bind would still compile but wire each field to the wrong
   * view.
   */
  private EditKontrahAlertBinding(@NonNull ScrollView rootView, @NonNull Button btnCalendar,
      @NonNull Button btnCancel, @NonNull Button btnOptions, @NonNull Button btnSave,
      @NonNull EditText editAdresObiektu, @NonNull EditText editEmail,
      @NonNull RelativeLayout editKontrahLayout, @NonNull TextView editLat,
      @NonNull TextView editLong, @NonNull EditText editMiasto, @NonNull EditText editNIP,
      @NonNull EditText editNazwa, @NonNull EditText editNazwaObiektu, @NonNull EditText editPesel,
      @NonNull Button editStatusBtn, @NonNull EditText editTelefony, @NonNull EditText editUlica,
      @NonNull EditText editZipCode, @NonNull LinearLayout llDataWizyty,
      @NonNull LinearLayout llNazwaOptions, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llUlicaKod, @NonNull LinearLayout llnipPesel,
      @NonNull ProgressBar loading, @NonNull LinearLayout objLinearLayout,
      @NonNull TextView tvDataWizyty, @NonNull TextView tvStatus, @NonNull TextView tvWindykacja) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnCancel = btnCancel;
    this.btnOptions = btnOptions;
    this.btnSave = btnSave;
    this.editAdresObiektu = editAdresObiektu;
    this.editEmail = editEmail;
    this.editKontrahLayout = editKontrahLayout;
    this.editLat = editLat;
    this.editLong = editLong;
    this.editMiasto = editMiasto;
    this.editNIP = editNIP;
    this.editNazwa = editNazwa;
    this.editNazwaObiektu = editNazwaObiektu;
    this.editPesel = editPesel;
    this.editStatusBtn = editStatusBtn;
    this.editTelefony = editTelefony;
    this.editUlica = editUlica;
    this.editZipCode = editZipCode;
    this.llDataWizyty = llDataWizyty;
    this.llNazwaOptions = llNazwaOptions;
    this.llStatus = llStatus;
    this.llUlicaKod = llUlicaKod;
    this.llnipPesel = llnipPesel;
    this.loading = loading;
    this.objLinearLayout = objLinearLayout;
    this.tvDataWizyty = tvDataWizyty;
    this.tvStatus = tvStatus;
    this.tvWindykacja = tvWindykacja;
  }

  /**
   * Returns the root with its concrete ScrollView type, narrowing the View return type of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * must be added to a container by the caller.
   */
  @NonNull
  public static EditKontrahAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditKontrahAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it;
    // attachToRoot stays false so that adding happens in the next step under this method's
    // control.
    View root = inflater.inflate(R.layout.edit_kontrah_alert, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, such as one inflated elsewhere, and is the
   * only path to the private constructor.
   */
  @NonNull
  public static EditKontrahAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      // If btnCalendar were absent, the block would exit here with id still equal to
      // R.id.btnCalendar, and none of the 27 later lookups would run.
      id = R.id.btnCalendar;
      Button btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      Button btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editAdresObiektu;
      EditText editAdresObiektu = ViewBindings.findChildViewById(rootView, id);
      if (editAdresObiektu == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      // The grouping layouts are required as well as the inputs; a layout with all text fields but
      // no editKontrahLayout still fails.
      id = R.id.editKontrahLayout;
      RelativeLayout editKontrahLayout = ViewBindings.findChildViewById(rootView, id);
      if (editKontrahLayout == null) {
        break missingId;
      }

      id = R.id.editLat;
      TextView editLat = ViewBindings.findChildViewById(rootView, id);
      if (editLat == null) {
        break missingId;
      }

      id = R.id.editLong;
      TextView editLong = ViewBindings.findChildViewById(rootView, id);
      if (editLong == null) {
        break missingId;
      }

      id = R.id.editMiasto;
      EditText editMiasto = ViewBindings.findChildViewById(rootView, id);
      if (editMiasto == null) {
        break missingId;
      }

      id = R.id.editNIP;
      EditText editNIP = ViewBindings.findChildViewById(rootView, id);
      if (editNIP == null) {
        break missingId;
      }

      id = R.id.editNazwa;
      EditText editNazwa = ViewBindings.findChildViewById(rootView, id);
      if (editNazwa == null) {
        break missingId;
      }

      id = R.id.editNazwaObiektu;
      EditText editNazwaObiektu = ViewBindings.findChildViewById(rootView, id);
      if (editNazwaObiektu == null) {
        break missingId;
      }

      id = R.id.editPesel;
      EditText editPesel = ViewBindings.findChildViewById(rootView, id);
      if (editPesel == null) {
        break missingId;
      }

      id = R.id.editStatusBtn;
      Button editStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (editStatusBtn == null) {
        break missingId;
      }

      id = R.id.editTelefony;
      EditText editTelefony = ViewBindings.findChildViewById(rootView, id);
      if (editTelefony == null) {
        break missingId;
      }

      id = R.id.editUlica;
      EditText editUlica = ViewBindings.findChildViewById(rootView, id);
      if (editUlica == null) {
        break missingId;
      }

      id = R.id.editZipCode;
      EditText editZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editZipCode == null) {
        break missingId;
      }

      id = R.id.llDataWizyty;
      LinearLayout llDataWizyty = ViewBindings.findChildViewById(rootView, id);
      if (llDataWizyty == null) {
        break missingId;
      }

      id = R.id.llNazwaOptions;
      LinearLayout llNazwaOptions = ViewBindings.findChildViewById(rootView, id);
      if (llNazwaOptions == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llUlicaKod;
      LinearLayout llUlicaKod = ViewBindings.findChildViewById(rootView, id);
      if (llUlicaKod == null) {
        break missingId;
      }

      id = R.id.llnipPesel;
      LinearLayout llnipPesel = ViewBindings.findChildViewById(rootView, id);
      if (llnipPesel == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.objLinearLayout;
      LinearLayout objLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (objLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvDataWizyty;
      TextView tvDataWizyty = ViewBindings.findChildViewById(rootView, id);
      if (tvDataWizyty == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last of the 28 checks; control reaches the return below only when every lookup above
      // returned a view.
      id = R.id.tvWindykacja;
      TextView tvWindykacja = ViewBindings.findChildViewById(rootView, id);
      if (tvWindykacja == null) {
        break missingId;
      }

      // The root cast is the last point of failure: every child is already known to be non-null,
      // but a root of another type throws ClassCastException here.
      return new EditKontrahAlertBinding((ScrollView) rootView, btnCalendar, btnCancel, btnOptions,
          btnSave, editAdresObiektu, editEmail, editKontrahLayout, editLat, editLong, editMiasto,
          editNIP, editNazwa, editNazwaObiektu, editPesel, editStatusBtn, editTelefony, editUlica,
          editZipCode, llDataWizyty, llNazwaOptions, llStatus, llUlicaKod, llnipPesel, loading,
          objLinearLayout, tvDataWizyty, tvStatus, tvWindykacja);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // With two views missing, say btnSave and tvStatus, only btnSave appears in the message
    // because the search stops at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
