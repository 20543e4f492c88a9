package br.com.safety.audio_recorder;

/**
 * Stand-in for the audio recorder button library's listener, which no registry serves: told when
 * a recording is kept, dropped or fails.
 */
public interface AudioListener {

    void onStop(RecordingItem recordingItem);

    void onCancel();

    void onError(Exception exception);
}
