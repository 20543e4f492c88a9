/*
 * Gives typed access to the device_list layout: a scan button, two lists and their two titles, all
 * under a LinearLayout root. inflate creates the layout and passes its root to bind. bind resolves
 * the five views in a fixed order and throws NullPointerException at the first one missing, so a
 * returned binding has every field set. The layout ids use underscores, and each field holds the
 * camelCase form of its id.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final ListView newDevices;

  @NonNull
  public final ListView pairedDevices;

  @NonNull
  public final TextView titleNewDevices;

  @NonNull
  public final TextView titlePairedDevices;

  /**
   * Private; only bind constructs an instance, and only after all five lookups succeed.
   */
  private DeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonScan,
      @NonNull ListView newDevices, @NonNull ListView pairedDevices,
      @NonNull TextView titleNewDevices, @NonNull TextView titlePairedDevices) {
    this.rootView = rootView;
    this.buttonScan = buttonScan;
    this.newDevices = newDevices;
    this.pairedDevices = pairedDevices;
    this.titleNewDevices = titleNewDevices;
    this.titlePairedDevices = titlePairedDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.device_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookup order decides the report: with new_devices and title_paired_devices both missing, the
    // message names new_devices.
    missingId: {
      // Lookups use the underscore ids, so renaming an id in the layout means updating the
      // matching line here.
      id = R.id.button_scan;
      Button buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.new_devices;
      ListView newDevices = ViewBindings.findChildViewById(rootView, id);
      if (newDevices == null) {
        break missingId;
      }

      id = R.id.paired_devices;
      ListView pairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (pairedDevices == null) {
        break missingId;
      }

      id = R.id.title_new_devices;
      TextView titleNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (titleNewDevices == null) {
        break missingId;
      }

      id = R.id.title_paired_devices;
      TextView titlePairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (titlePairedDevices == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DeviceListBinding((LinearLayout) rootView, buttonScan, newDevices, pairedDevices,
          titleNewDevices, titlePairedDevices);
    }
    // For example, "Missing required view with ID: com.galvador.gd:id/new_devices".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
