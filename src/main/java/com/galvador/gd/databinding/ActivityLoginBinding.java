/*
 * Binds the views of the activity_login layout to typed fields, in the same way as the item
 * binding: inflate calls bind, and bind finds each child by id or throws a NullPointerException
 * naming the first missing one. The root must be a ConstraintLayout and is exposed twice, through
 * getRoot and through the public container field. The text inputs appear both as their
 * TextInputLayout wrappers and as the TextInputEditText fields that callers read.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvador.gd.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Tipassword and Tiusername are the TextInputLayout wrappers; the editable fields inside them
   * are bound separately as password and username.
   */
  @NonNull
  public final TextInputLayout Tipassword;

  @NonNull
  public final TextInputLayout Tiusername;

  /**
   * The same object as rootView, not a separate child, so changes made through container apply to
   * the whole layout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button enterOffline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final Button options;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextInputEditText username;

  /**
   * The parameter order must match the call at the end of bind; the two TextInputLayout and the
   * two TextInputEditText parameters could be swapped without a compile error.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout Tipassword,
      @NonNull TextInputLayout Tiusername, @NonNull ConstraintLayout container,
      @NonNull Button enterOffline, @NonNull ImageView imageView, @NonNull ImageView imageViewLogo,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull Button options,
      @NonNull TextInputEditText password, @NonNull TextView tvVersion,
      @NonNull TextInputEditText username) {
    this.rootView = rootView;
    this.Tipassword = Tipassword;
    this.Tiusername = Tiusername;
    this.container = container;
    this.enterOffline = enterOffline;
    this.imageView = imageView;
    this.imageViewLogo = imageViewLogo;
    this.loading = loading;
    this.login = login;
    this.options = options;
    this.password = password;
    this.tvVersion = tvVersion;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, not the parent, while a given parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.Tipassword;
      TextInputLayout Tipassword = ViewBindings.findChildViewById(rootView, id);
      if (Tipassword == null) {
        break missingId;
      }

      id = R.id.Tiusername;
      TextInputLayout Tiusername = ViewBindings.findChildViewById(rootView, id);
      if (Tiusername == null) {
        break missingId;
      }

      // Not looked up by id but cast from the root. This cast runs after only two lookups, so a
      // root that is not a ConstraintLayout throws ClassCastException here, and id plays no part
      // in it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.enterOffline;
      Button enterOffline = ViewBindings.findChildViewById(rootView, id);
      if (enterOffline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView and container are the same ConstraintLayout, passed twice.
      return new ActivityLoginBinding((ConstraintLayout) rootView, Tipassword, Tiusername,
          container, enterOffline, imageView, imageViewLogo, loading, login, options, password,
          tvVersion, username);
    }
    // Reached only through a break; the resource name of the failed id is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
