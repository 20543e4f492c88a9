/*
 * Binds the views of the activity_item layout to typed, final fields, so callers can reach each
 * widget without their own findViewById calls or casts. A caller either inflates the layout
 * through one of the two inflate methods or hands an already inflated view to bind, and both paths
 * end in bind. bind looks up all 42 child views by id in a fixed order and builds the instance
 * only when every one is found. If any id is absent, it throws a NullPointerException that names
 * that id, so no half-filled object can exist. The fields never change after construction.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null from the moment a caller first sees the object.
 */
public final class ActivityItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding contract requires; it is the same
   * view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPobierzCene;

  @NonNull
  public final Button btnZatwierdz;

  @NonNull
  public final EditText etCena;

  /**
   * line and line2 are typed as plain View, so any view class carrying these ids satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llCena;

  @NonNull
  public final LinearLayout llIlosc;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final LinearLayout llTv2;

  @NonNull
  public final LinearLayout llbtns;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button objetoscMinusBtn;

  @NonNull
  public final Button objetoscPlusBtn;

  @NonNull
  public final EditText objetoscT;

  @NonNull
  public final RelativeLayout relativeBtns;

  @NonNull
  public final RelativeLayout rlObjetosc;

  @NonNull
  public final RelativeLayout rlObjetoscBtns;

  @NonNull
  public final RelativeLayout rlWydano;

  @NonNull
  public final RelativeLayout rlWydanoBtns;

  @NonNull
  public final RelativeLayout rlZwrot;

  @NonNull
  public final RelativeLayout rlZwrotBtns;

  @NonNull
  public final RelativeLayout rlZwrotPlatny;

  @NonNull
  public final RelativeLayout rlZwrotPlatnyBtns;

  /**
   * This is the framework android.widget.Switch, so a layout that uses a different switch class
   * under this id fails the cast in bind.
   */
  @NonNull
  public final Switch switchNietypowe;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCena;

  @NonNull
  public final TextView tvIlosc;

  @NonNull
  public final TextView tvNazwaKlienta;

  @NonNull
  public final TextView tvNazwaTowaru;

  @NonNull
  public final TextView tvObjetosc;

  /**
   * Typed as CheckedTextView rather than TextView, so callers get its checked-state methods
   * directly.
   */
  @NonNull
  public final CheckedTextView tvRodzaj;

  @NonNull
  public final TextView tvWydanoPrzyjeto;

  @NonNull
  public final Button wydanoMinusBtn;

  @NonNull
  public final Button wydanoPlusBtn;

  @NonNull
  public final EditText wydanoT;

  @NonNull
  public final Button zwrotMinusBtn;

  @NonNull
  public final Button zwrotPlatnyMinusBtn;

  @NonNull
  public final Button zwrotPlatnyPlusBtn;

  @NonNull
  public final EditText zwrotPlatnyT;

  @NonNull
  public final Button zwrotPlusBtn;

  @NonNull
  public final EditText zwrotT;

  /**
   * The argument order must match the call at the end of bind exactly. Many parameters share a
   * type (Button, EditText, RelativeLayout), so swapping two of them still compiles and silently
   * binds the wrong widget to a field.
   */
  private ActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnPobierzCene, @NonNull Button btnZatwierdz, @NonNull EditText etCena,
      @NonNull View line, @NonNull View line2, @NonNull LinearLayout llCena,
      @NonNull LinearLayout llIlosc, @NonNull LinearLayout llTv, @NonNull LinearLayout llTv2,
      @NonNull LinearLayout llbtns, @NonNull ProgressBar loading, @NonNull Button objetoscMinusBtn,
      @NonNull Button objetoscPlusBtn, @NonNull EditText objetoscT,
      @NonNull RelativeLayout relativeBtns, @NonNull RelativeLayout rlObjetosc,
      @NonNull RelativeLayout rlObjetoscBtns, @NonNull RelativeLayout rlWydano,
      @NonNull RelativeLayout rlWydanoBtns, @NonNull RelativeLayout rlZwrot,
      @NonNull RelativeLayout rlZwrotBtns, @NonNull RelativeLayout rlZwrotPlatny,
      @NonNull RelativeLayout rlZwrotPlatnyBtns, @NonNull Switch switchNietypowe,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView tvCena,
      @NonNull TextView tvIlosc, @NonNull TextView tvNazwaKlienta, @NonNull TextView tvNazwaTowaru,
      @NonNull TextView tvObjetosc, @NonNull CheckedTextView tvRodzaj,
      @NonNull TextView tvWydanoPrzyjeto, @NonNull Button wydanoMinusBtn,
      @NonNull Button wydanoPlusBtn, @NonNull EditText wydanoT, @NonNull Button zwrotMinusBtn,
      @NonNull Button zwrotPlatnyMinusBtn, @NonNull Button zwrotPlatnyPlusBtn,
      @NonNull EditText zwrotPlatnyT, @NonNull Button zwrotPlusBtn, @NonNull EditText zwrotT) {
    this.rootView = rootView;
    this.btnPobierzCene = btnPobierzCene;
    this.btnZatwierdz = btnZatwierdz;
    this.etCena = etCena;
    this.line = line;
    this.line2 = line2;
    this.llCena = llCena;
    this.llIlosc = llIlosc;
    this.llTv = llTv;
    this.llTv2 = llTv2;
    this.llbtns = llbtns;
    this.loading = loading;
    this.objetoscMinusBtn = objetoscMinusBtn;
    this.objetoscPlusBtn = objetoscPlusBtn;
    this.objetoscT = objetoscT;
    this.relativeBtns = relativeBtns;
    this.rlObjetosc = rlObjetosc;
    this.rlObjetoscBtns = rlObjetoscBtns;
    this.rlWydano = rlWydano;
    this.rlWydanoBtns = rlWydanoBtns;
    this.rlZwrot = rlZwrot;
    this.rlZwrotBtns = rlZwrotBtns;
    this.rlZwrotPlatny = rlZwrotPlatny;
    this.rlZwrotPlatnyBtns = rlZwrotPlatnyBtns;
    this.switchNietypowe = switchNietypowe;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvCena = tvCena;
    this.tvIlosc = tvIlosc;
    this.tvNazwaKlienta = tvNazwaKlienta;
    this.tvNazwaTowaru = tvNazwaTowaru;
    this.tvObjetosc = tvObjetosc;
    this.tvRodzaj = tvRodzaj;
    this.tvWydanoPrzyjeto = tvWydanoPrzyjeto;
    this.wydanoMinusBtn = wydanoMinusBtn;
    this.wydanoPlusBtn = wydanoPlusBtn;
    this.wydanoT = wydanoT;
    this.zwrotMinusBtn = zwrotMinusBtn;
    this.zwrotPlatnyMinusBtn = zwrotPlatnyMinusBtn;
    this.zwrotPlatnyPlusBtn = zwrotPlatnyPlusBtn;
    this.zwrotPlatnyT = zwrotPlatnyT;
    this.zwrotPlusBtn = zwrotPlusBtn;
    this.zwrotT = zwrotT;
  }

  /**
   * Returns the view given to bind, which inflate also returns to its caller's content; no lookup
   * happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_* attributes on the layout's root element have no parent to
   * build layout params from and are not applied.
   */
  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root itself
    // rather than the parent, while a non-null parent still supplies layout params built from the
    // root's layout_* attributes.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw the NullPointerException from bind if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 42 ids, but the view itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that failed. For example, if btnPobierzCene and btnZatwierdz are found but etCena is not,
    // the block is left with id equal to R.id.etCena, and the message names that entry.
    missingId: {
      id = R.id.btnPobierzCene;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. Its generic return type is cast to the variable's type, so a view with the right id
      // but the wrong class throws ClassCastException here rather than the missing-id
      // NullPointerException.
      ImageButton btnPobierzCene = ViewBindings.findChildViewById(rootView, id);
      if (btnPobierzCene == null) {
        break missingId;
      }

      id = R.id.btnZatwierdz;
      Button btnZatwierdz = ViewBindings.findChildViewById(rootView, id);
      if (btnZatwierdz == null) {
        break missingId;
      }

      id = R.id.etCena;
      EditText etCena = ViewBindings.findChildViewById(rootView, id);
      if (etCena == null) {
        break missingId;
      }

      // Plain View type, so this check only proves the id exists somewhere under rootView.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llCena;
      LinearLayout llCena = ViewBindings.findChildViewById(rootView, id);
      if (llCena == null) {
        break missingId;
      }

      id = R.id.llIlosc;
      LinearLayout llIlosc = ViewBindings.findChildViewById(rootView, id);
      if (llIlosc == null) {
        break missingId;
      }

      id = R.id.llTv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.llTv2;
      LinearLayout llTv2 = ViewBindings.findChildViewById(rootView, id);
      if (llTv2 == null) {
        break missingId;
      }

      id = R.id.llbtns;
      LinearLayout llbtns = ViewBindings.findChildViewById(rootView, id);
      if (llbtns == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name, and this order also decides which id is
      // reported when several are missing: only the first missing one is named.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.objetoscMinusBtn;
      Button objetoscMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (objetoscMinusBtn == null) {
        break missingId;
      }

      id = R.id.objetoscPlusBtn;
      Button objetoscPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (objetoscPlusBtn == null) {
        break missingId;
      }

      id = R.id.objetoscT;
      EditText objetoscT = ViewBindings.findChildViewById(rootView, id);
      if (objetoscT == null) {
        break missingId;
      }

      id = R.id.relativeBtns;
      RelativeLayout relativeBtns = ViewBindings.findChildViewById(rootView, id);
      if (relativeBtns == null) {
        break missingId;
      }

      id = R.id.rlObjetosc;
      RelativeLayout rlObjetosc = ViewBindings.findChildViewById(rootView, id);
      if (rlObjetosc == null) {
        break missingId;
      }

      id = R.id.rlObjetoscBtns;
      RelativeLayout rlObjetoscBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlObjetoscBtns == null) {
        break missingId;
      }

      id = R.id.rlWydano;
      RelativeLayout rlWydano = ViewBindings.findChildViewById(rootView, id);
      if (rlWydano == null) {
        break missingId;
      }

      id = R.id.rlWydanoBtns;
      RelativeLayout rlWydanoBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlWydanoBtns == null) {
        break missingId;
      }

      id = R.id.rlZwrot;
      RelativeLayout rlZwrot = ViewBindings.findChildViewById(rootView, id);
      if (rlZwrot == null) {
        break missingId;
      }

      id = R.id.rlZwrotBtns;
      RelativeLayout rlZwrotBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlZwrotBtns == null) {
        break missingId;
      }

      id = R.id.rlZwrotPlatny;
      RelativeLayout rlZwrotPlatny = ViewBindings.findChildViewById(rootView, id);
      if (rlZwrotPlatny == null) {
        break missingId;
      }

      id = R.id.rlZwrotPlatnyBtns;
      RelativeLayout rlZwrotPlatnyBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlZwrotPlatnyBtns == null) {
        break missingId;
      }

      // A view found here must be an android.widget.Switch, or the assignment cast fails.
      id = R.id.switchNietypowe;
      Switch switchNietypowe = ViewBindings.findChildViewById(rootView, id);
      if (switchNietypowe == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvCena;
      TextView tvCena = ViewBindings.findChildViewById(rootView, id);
      if (tvCena == null) {
        break missingId;
      }

      id = R.id.tvIlosc;
      TextView tvIlosc = ViewBindings.findChildViewById(rootView, id);
      if (tvIlosc == null) {
        break missingId;
      }

      id = R.id.tvNazwaKlienta;
      TextView tvNazwaKlienta = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwaKlienta == null) {
        break missingId;
      }

      id = R.id.tvNazwaTowaru;
      TextView tvNazwaTowaru = ViewBindings.findChildViewById(rootView, id);
      if (tvNazwaTowaru == null) {
        break missingId;
      }

      id = R.id.tvObjetosc;
      TextView tvObjetosc = ViewBindings.findChildViewById(rootView, id);
      if (tvObjetosc == null) {
        break missingId;
      }

      // Requires a CheckedTextView; a plain TextView with this id fails the cast even though its
      // name resembles the TextView fields.
      id = R.id.tvRodzaj;
      CheckedTextView tvRodzaj = ViewBindings.findChildViewById(rootView, id);
      if (tvRodzaj == null) {
        break missingId;
      }

      id = R.id.tvWydanoPrzyjeto;
      TextView tvWydanoPrzyjeto = ViewBindings.findChildViewById(rootView, id);
      if (tvWydanoPrzyjeto == null) {
        break missingId;
      }

      id = R.id.wydanoMinusBtn;
      Button wydanoMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (wydanoMinusBtn == null) {
        break missingId;
      }

      id = R.id.wydanoPlusBtn;
      Button wydanoPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (wydanoPlusBtn == null) {
        break missingId;
      }

      id = R.id.wydanoT;
      EditText wydanoT = ViewBindings.findChildViewById(rootView, id);
      if (wydanoT == null) {
        break missingId;
      }

      id = R.id.zwrotMinusBtn;
      Button zwrotMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (zwrotMinusBtn == null) {
        break missingId;
      }

      id = R.id.zwrotPlatnyMinusBtn;
      Button zwrotPlatnyMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (zwrotPlatnyMinusBtn == null) {
        break missingId;
      }

      id = R.id.zwrotPlatnyPlusBtn;
      Button zwrotPlatnyPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (zwrotPlatnyPlusBtn == null) {
        break missingId;
      }

      id = R.id.zwrotPlatnyT;
      EditText zwrotPlatnyT = ViewBindings.findChildViewById(rootView, id);
      if (zwrotPlatnyT == null) {
        break missingId;
      }

      id = R.id.zwrotPlusBtn;
      Button zwrotPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (zwrotPlusBtn == null) {
        break missingId;
      }

      // The last of the 42 lookups; passing it means every field below will be non-null.
      id = R.id.zwrotT;
      EditText zwrotT = ViewBindings.findChildViewById(rootView, id);
      if (zwrotT == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast here and not at the top, so a missing
      // child id is reported before a wrong root type is.
      return new ActivityItemBinding((ConstraintLayout) rootView, btnPobierzCene, btnZatwierdz,
          etCena, line, line2, llCena, llIlosc, llTv, llTv2, llbtns, loading, objetoscMinusBtn,
          objetoscPlusBtn, objetoscT, relativeBtns, rlObjetosc, rlObjetoscBtns, rlWydano,
          rlWydanoBtns, rlZwrot, rlZwrotBtns, rlZwrotPlatny, rlZwrotPlatnyBtns, switchNietypowe,
          textView6, textView8, tvCena, tvIlosc, tvNazwaKlienta, tvNazwaTowaru, tvObjetosc,
          tvRodzaj, tvWydanoPrzyjeto, wydanoMinusBtn, wydanoPlusBtn, wydanoT, zwrotMinusBtn,
          zwrotPlatnyMinusBtn, zwrotPlatnyPlusBtn, zwrotPlatnyT, zwrotPlusBtn, zwrotT);
    }
    // Reached only through a break, so id is the first id whose view was not found;
    // getResourceName turns the int into its "package:type/entry" form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never need to handle a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
