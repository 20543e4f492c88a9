/*
 * Holds typed references to the views of the activity_main layout, built by inflate or bind and
 * handed out through public final fields. bind looks up each child by ID in declaration order and
 * throws on the first one missing; the root is not looked up but reused as mainActivityLayout. The
 * private constructor runs only after all lookups succeed, so a binding never has a null field.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvador.gd.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnStart;

  @NonNull
  public final ProgressBar loading;

  /**
   * Same object as rootView, so layout changes made through either reference affect the one view.
   */
  @NonNull
  public final RelativeLayout mainActivityLayout;

  @NonNull
  public final ListView mainMenu;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvKierowca;

  @NonNull
  public final TextView tvNrRej;

  @NonNull
  public final TextView tvTrasa;

  /**
   * Private so that bind is the only path to an instance.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnStart, @NonNull ProgressBar loading,
      @NonNull RelativeLayout mainActivityLayout, @NonNull ListView mainMenu,
      @NonNull TextView tvData, @NonNull TextView tvKierowca, @NonNull TextView tvNrRej,
      @NonNull TextView tvTrasa) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.loading = loading;
    this.mainActivityLayout = mainActivityLayout;
    this.mainMenu = mainMenu;
    this.tvData = tvData;
    this.tvKierowca = tvKierowca;
    this.tvNrRej = tvNrRej;
    this.tvTrasa = tvTrasa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without layout parameters from a container; the caller
    // must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters even though attaching is
    // left to the next step. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The first missing ID in this order is the only one reported; for example, with btnStart and
    // tvTrasa both absent, the message names btnStart.
    missingId: {
      id = R.id.btnStart;
      FloatingActionButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches the root's
      // descendants, not the root itself; there is no null check since rootView cannot be null
      // here. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout mainActivityLayout = (RelativeLayout) rootView;

      id = R.id.mainMenu;
      ListView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvKierowca;
      TextView tvKierowca = ViewBindings.findChildViewById(rootView, id);
      if (tvKierowca == null) {
        break missingId;
      }

      id = R.id.tvNrRej;
      TextView tvNrRej = ViewBindings.findChildViewById(rootView, id);
      if (tvNrRej == null) {
        break missingId;
      }

      id = R.id.tvTrasa;
      TextView tvTrasa = ViewBindings.findChildViewById(rootView, id);
      if (tvTrasa == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as mainActivityLayout, so getRoot() ==
      // mainActivityLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, btnStart, loading,
          mainActivityLayout, mainMenu, tvData, tvKierowca, tvNrRej, tvTrasa);
    }
    // The message names the resource, for example "com.galvador.gd:id/tvTrasa", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
