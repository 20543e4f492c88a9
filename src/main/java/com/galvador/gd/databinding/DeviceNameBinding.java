/*
 * Wraps the device_name layout, whose root view is itself a TextView, so the binding holds only
 * that one view. Callers either inflate the layout here, optionally adding it to a parent, or pass
 * an already inflated view to bind, which casts it to TextView.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvador.gd.R;

public final class DeviceNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DeviceNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNameBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast without error and produce a binding whose
    // root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceNameBinding((TextView) rootView);
  }
}
