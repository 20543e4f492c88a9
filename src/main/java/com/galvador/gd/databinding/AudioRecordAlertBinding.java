/*
 * Wraps the audio_record_alert layout, whose RelativeLayout root holds a single required
 * AudioRecordButton. inflate builds the layout and passes its root to bind, which looks up that
 * button and throws if it is absent.
 */
package com.galvador.gd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.safety.audio_recorder.AudioRecordButton;

import com.galvador.gd.R;

public final class AudioRecordAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioRecordButton btnRecordAudio;

  /**
   * Private, so bind is the only path to an instance, and it supplies the button only once it has
   * been found.
   */
  private AudioRecordAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordButton btnRecordAudio) {
    this.rootView = rootView;
    this.btnRecordAudio = btnRecordAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.audio_record_alert, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordAlertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // With one lookup, btnRecordAudio is the only id the exception can name.
    missingId: {
      id = R.id.btnRecordAudio;
      AudioRecordButton btnRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudio == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise ClassCastException.
      return new AudioRecordAlertBinding((RelativeLayout) rootView, btnRecordAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
