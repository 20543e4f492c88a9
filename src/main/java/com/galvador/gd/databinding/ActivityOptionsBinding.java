/*
 * Holds typed references to the views of the activity_options layout: text labels, input fields, a
 * checkbox and buttons. inflate creates the tree and delegates to bind, which checks fourteen IDs
 * in order, treats the root as container, and throws naming the first missing ID. Only after every
 * lookup succeeds does the private constructor store the views. Every public field is therefore
 * non-null once an instance exists, and getRoot returns the same ConstraintLayout as container.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class ActivityOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adresDrukarkiTV;

  @NonNull
  public final TextView apiAddressTV;

  @NonNull
  public final TextView apiTestAddressTV;

  @NonNull
  public final CheckBox checkTest;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final Button developerOptions;

  @NonNull
  public final EditText editApiUrl;

  @NonNull
  public final EditText editTestApiUrl;

  @NonNull
  public final EditText etAdresDrukarki;

  @NonNull
  public final EditText etWymuszonaData;

  @NonNull
  public final Button logsbyMail;

  @NonNull
  public final Button options;

  @NonNull
  public final Button testPrint;

  /**
   * Private so that instances exist only after bind has found every view.
   */
  private ActivityOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adresDrukarkiTV, @NonNull TextView apiAddressTV,
      @NonNull TextView apiTestAddressTV, @NonNull CheckBox checkTest,
      @NonNull ConstraintLayout container, @NonNull TextView dateTV,
      @NonNull Button developerOptions, @NonNull EditText editApiUrl,
      @NonNull EditText editTestApiUrl, @NonNull EditText etAdresDrukarki,
      @NonNull EditText etWymuszonaData, @NonNull Button logsbyMail, @NonNull Button options,
      @NonNull Button testPrint) {
    this.rootView = rootView;
    this.adresDrukarkiTV = adresDrukarkiTV;
    this.apiAddressTV = apiAddressTV;
    this.apiTestAddressTV = apiTestAddressTV;
    this.checkTest = checkTest;
    this.container = container;
    this.dateTV = dateTV;
    this.developerOptions = developerOptions;
    this.editApiUrl = editApiUrl;
    this.editTestApiUrl = editTestApiUrl;
    this.etAdresDrukarki = etAdresDrukarki;
    this.etWymuszonaData = etWymuszonaData;
    this.logsbyMail = logsbyMail;
    this.options = options;
    this.testPrint = testPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent; the caller must attach it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters even though attaching
    // happens separately below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup overwrites id before searching, so when a lookup fails, id names exactly the
    // view that was not found.
    missingId: {
      id = R.id.adresDrukarkiTV;
      TextView adresDrukarkiTV = ViewBindings.findChildViewById(rootView, id);
      if (adresDrukarkiTV == null) {
        break missingId;
      }

      id = R.id.apiAddressTV;
      TextView apiAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (apiAddressTV == null) {
        break missingId;
      }

      id = R.id.apiTestAddressTV;
      TextView apiTestAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (apiTestAddressTV == null) {
        break missingId;
      }

      id = R.id.checkTest;
      CheckBox checkTest = ViewBindings.findChildViewById(rootView, id);
      if (checkTest == null) {
        break missingId;
      }

      // findChildViewById searches only descendants of rootView, so the root cannot be found by ID
      // and is cast directly; no null check is needed, but a root of another type throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.developerOptions;
      Button developerOptions = ViewBindings.findChildViewById(rootView, id);
      if (developerOptions == null) {
        break missingId;
      }

      // editApiUrl, editTestApiUrl, etAdresDrukarki and etWymuszonaData are all typed as EditText,
      // so a view of another class under any of these IDs throws ClassCastException on assignment
      // instead of being reported as missing.
      id = R.id.editApiUrl;
      EditText editApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (editApiUrl == null) {
        break missingId;
      }

      id = R.id.editTestApiUrl;
      EditText editTestApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTestApiUrl == null) {
        break missingId;
      }

      id = R.id.etAdresDrukarki;
      EditText etAdresDrukarki = ViewBindings.findChildViewById(rootView, id);
      if (etAdresDrukarki == null) {
        break missingId;
      }

      id = R.id.etWymuszonaData;
      EditText etWymuszonaData = ViewBindings.findChildViewById(rootView, id);
      if (etWymuszonaData == null) {
        break missingId;
      }

      id = R.id.logsbyMail;
      Button logsbyMail = ViewBindings.findChildViewById(rootView, id);
      if (logsbyMail == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.testPrint;
      Button testPrint = ViewBindings.findChildViewById(rootView, id);
      if (testPrint == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as container, so getRoot() and container always
      // return one object.
      return new ActivityOptionsBinding((ConstraintLayout) rootView, adresDrukarkiTV, apiAddressTV,
          apiTestAddressTV, checkTest, container, dateTV, developerOptions, editApiUrl,
          editTestApiUrl, etAdresDrukarki, etWymuszonaData, logsbyMail, options, testPrint);
    }
    // For example, a missing testPrint gives "Missing required view with ID:
    // com.galvador.gd:id/testPrint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
