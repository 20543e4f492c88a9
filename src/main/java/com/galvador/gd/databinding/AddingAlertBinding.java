/*
 * Binds the seven views of the adding_alert layout, whose root is a LinearLayout, to typed final
 * fields. inflate inflates the layout and passes its root to bind, which may also be called on a
 * root view the caller already has. bind resolves each child in a fixed order, and the first null
 * result ends the search with a NullPointerException that names that view. Callers can therefore
 * use any field of a returned binding without a null check.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class AddingAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar alertLoading;

  @NonNull
  public final Switch dialogSwitchGroup;

  @NonNull
  public final RelativeLayout dodajTowarLayout;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editIlosc;

  @NonNull
  public final EditText editTowar;

  @NonNull
  public final ListView foundItems;

  /**
   * Private, so a binding exists only after bind has confirmed that all seven views are present.
   */
  private AddingAlertBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar alertLoading,
      @NonNull Switch dialogSwitchGroup, @NonNull RelativeLayout dodajTowarLayout,
      @NonNull EditText editCode, @NonNull EditText editIlosc, @NonNull EditText editTowar,
      @NonNull ListView foundItems) {
    this.rootView = rootView;
    this.alertLoading = alertLoading;
    this.dialogSwitchGroup = dialogSwitchGroup;
    this.dodajTowarLayout = dodajTowarLayout;
    this.editCode = editCode;
    this.editIlosc = editIlosc;
    this.editTowar = editTowar;
    this.foundItems = foundItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.adding_alert, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a failure in bind leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static AddingAlertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // With editCode and foundItems both missing, only editCode is reported, because it is looked
    // up first.
    missingId: {
      id = R.id.alertLoading;
      ProgressBar alertLoading = ViewBindings.findChildViewById(rootView, id);
      if (alertLoading == null) {
        break missingId;
      }

      id = R.id.dialogSwitchGroup;
      Switch dialogSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchGroup == null) {
        break missingId;
      }

      id = R.id.dodajTowarLayout;
      RelativeLayout dodajTowarLayout = ViewBindings.findChildViewById(rootView, id);
      if (dodajTowarLayout == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editIlosc;
      EditText editIlosc = ViewBindings.findChildViewById(rootView, id);
      if (editIlosc == null) {
        break missingId;
      }

      id = R.id.editTowar;
      EditText editTowar = ViewBindings.findChildViewById(rootView, id);
      if (editTowar == null) {
        break missingId;
      }

      id = R.id.foundItems;
      ListView foundItems = ViewBindings.findChildViewById(rootView, id);
      if (foundItems == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AddingAlertBinding((LinearLayout) rootView, alertLoading, dialogSwitchGroup,
          dodajTowarLayout, editCode, editIlosc, editTowar, foundItems);
    }
    // The resource name of the failed id becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
