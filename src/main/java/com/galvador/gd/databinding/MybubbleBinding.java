/*
 * Holds typed references to the mybubble layout: a LinearLayout root with three TextViews, an
 * ImageView and a Button. Both inflate overloads reach bind, which looks up the children by their
 * underscored ids, such as R.id.bubble_title, while the fields use camel-case names, such as
 * bubbleTitle. bubbleLayout is not looked up but is the root itself, the same object getRoot()
 * returns.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.gd.R;

public final class MybubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final Button bubbleMoreinfo;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  private MybubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView bubbleDescription,
      @NonNull ImageView bubbleImage, @NonNull LinearLayout bubbleLayout,
      @NonNull Button bubbleMoreinfo, @NonNull TextView bubbleSubdescription,
      @NonNull TextView bubbleTitle) {
    this.rootView = rootView;
    this.bubbleDescription = bubbleDescription;
    this.bubbleImage = bubbleImage;
    this.bubbleLayout = bubbleLayout;
    this.bubbleMoreinfo = bubbleMoreinfo;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MybubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached until the caller adds getRoot() to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MybubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout parameters; attaching happens through addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mybubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MybubbleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.bubble_description;
      TextView bubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription == null) {
        break missingId;
      }

      id = R.id.bubble_image;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      // The root cast sits between the image and button lookups: a non-LinearLayout root with a
      // missing description or image still reports the missing view, but with both present it
      // throws a ClassCastException here.
      LinearLayout bubbleLayout = (LinearLayout) rootView;

      id = R.id.bubble_moreinfo;
      Button bubbleMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMoreinfo == null) {
        break missingId;
      }

      id = R.id.bubble_subdescription;
      TextView bubbleSubdescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSubdescription == null) {
        break missingId;
      }

      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      return new MybubbleBinding((LinearLayout) rootView, bubbleDescription, bubbleImage,
          bubbleLayout, bubbleMoreinfo, bubbleSubdescription, bubbleTitle);
    }
    // The order of lookups decides the name: with both bubble_moreinfo and bubble_title absent, id
    // is R.id.bubble_moreinfo when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
