/*
 * Holds direct references to the views of the raportkierowcy_layout resource, so callers look each
 * view up once instead of on every use. The inflate overloads build the view tree from that
 * layout, optionally add it to a parent, and pass the root to bind. bind finds every required
 * child by id and builds an instance only if all of them exist; otherwise it throws with the
 * missing view's resource name. Every field is final, so an instance keeps the same views for its
 * whole life.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class RaportkierowcyLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and it is the view a caller must add to the
   * screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView StanTowaruLabel;

  @NonNull
  public final TextView kwotaFV;

  @NonNull
  public final TextView kwotaLabel;

  @NonNull
  public final TextView kwotaWZ;

  @NonNull
  public final TextView kwotaZS;

  @NonNull
  public final ListView lVRaport;

  @NonNull
  public final TableLayout raportBtnLayout;

  @NonNull
  public final TextView raportFV;

  @NonNull
  public final TextView raportKwota;

  @NonNull
  public final TextView raportKwotaPobrana;

  @NonNull
  public final TextView raportWZ;

  @NonNull
  public final TextView raportZS;

  @NonNull
  public final TextView tVKwotaButleObce;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Button zamknijBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RaportkierowcyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView StanTowaruLabel, @NonNull TextView kwotaFV, @NonNull TextView kwotaLabel,
      @NonNull TextView kwotaWZ, @NonNull TextView kwotaZS, @NonNull ListView lVRaport,
      @NonNull TableLayout raportBtnLayout, @NonNull TextView raportFV,
      @NonNull TextView raportKwota, @NonNull TextView raportKwotaPobrana,
      @NonNull TextView raportWZ, @NonNull TextView raportZS, @NonNull TextView tVKwotaButleObce,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Button zamknijBtn) {
    this.rootView = rootView;
    this.StanTowaruLabel = StanTowaruLabel;
    this.kwotaFV = kwotaFV;
    this.kwotaLabel = kwotaLabel;
    this.kwotaWZ = kwotaWZ;
    this.kwotaZS = kwotaZS;
    this.lVRaport = lVRaport;
    this.raportBtnLayout = raportBtnLayout;
    this.raportFV = raportFV;
    this.raportKwota = raportKwota;
    this.raportKwotaPobrana = raportKwotaPobrana;
    this.raportWZ = raportWZ;
    this.raportZS = raportZS;
    this.tVKwotaButleObce = tVKwotaButleObce;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.zamknijBtn = zamknijBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root from a container, and
   * nothing attaches the tree; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static RaportkierowcyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaportkierowcyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent instead of the layout's root, and bind needs the root. Passing the parent still
    // lets the root's layout attributes be turned into layout params that suit that parent.
    View root = inflater.inflate(R.layout.raportkierowcy_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root; any other view type fails the cast in the
   * constructor call below with a ClassCastException. Children are searched among rootView's
   * descendants in a fixed order, and the first absent one ends the search.
   */
  @NonNull
  public static RaportkierowcyLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.StanTowaruLabel;
      TextView StanTowaruLabel = ViewBindings.findChildViewById(rootView, id);
      if (StanTowaruLabel == null) {
        break missingId;
      }

      id = R.id.kwotaFV;
      TextView kwotaFV = ViewBindings.findChildViewById(rootView, id);
      if (kwotaFV == null) {
        break missingId;
      }

      id = R.id.kwotaLabel;
      TextView kwotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (kwotaLabel == null) {
        break missingId;
      }

      id = R.id.kwotaWZ;
      TextView kwotaWZ = ViewBindings.findChildViewById(rootView, id);
      if (kwotaWZ == null) {
        break missingId;
      }

      id = R.id.kwotaZS;
      TextView kwotaZS = ViewBindings.findChildViewById(rootView, id);
      if (kwotaZS == null) {
        break missingId;
      }

      id = R.id.lVRaport;
      ListView lVRaport = ViewBindings.findChildViewById(rootView, id);
      if (lVRaport == null) {
        break missingId;
      }

      id = R.id.raportBtnLayout;
      TableLayout raportBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (raportBtnLayout == null) {
        break missingId;
      }

      id = R.id.raportFV;
      TextView raportFV = ViewBindings.findChildViewById(rootView, id);
      if (raportFV == null) {
        break missingId;
      }

      id = R.id.raportKwota;
      TextView raportKwota = ViewBindings.findChildViewById(rootView, id);
      if (raportKwota == null) {
        break missingId;
      }

      id = R.id.raportKwotaPobrana;
      TextView raportKwotaPobrana = ViewBindings.findChildViewById(rootView, id);
      if (raportKwotaPobrana == null) {
        break missingId;
      }

      id = R.id.raportWZ;
      TextView raportWZ = ViewBindings.findChildViewById(rootView, id);
      if (raportWZ == null) {
        break missingId;
      }

      id = R.id.raportZS;
      TextView raportZS = ViewBindings.findChildViewById(rootView, id);
      if (raportZS == null) {
        break missingId;
      }

      id = R.id.tVKwotaButleObce;
      TextView tVKwotaButleObce = ViewBindings.findChildViewById(rootView, id);
      if (tVKwotaButleObce == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.zamknijBtn;
      Button zamknijBtn = ViewBindings.findChildViewById(rootView, id);
      if (zamknijBtn == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups returned non-null views.
      return new RaportkierowcyLayoutBinding((RelativeLayout) rootView, StanTowaruLabel, kwotaFV,
          kwotaLabel, kwotaWZ, kwotaZS, lVRaport, raportBtnLayout, raportFV, raportKwota,
          raportKwotaPobrana, raportWZ, raportZS, tVKwotaButleObce, textView3, textView4, zamknijBtn);
    }
    // For example, if only kwotaWZ is absent, id is R.id.kwotaWZ and the name looks like
    // "package:id/kwotaWZ". This is easier to trace than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
