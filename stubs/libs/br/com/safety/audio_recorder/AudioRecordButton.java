package br.com.safety.audio_recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the audio recorder button library, which no registry serves: only the members that
 * VisitListActivity calls. While the button is held it records the microphone with MediaRecorder
 * into a new file in the app's cache folder. Let go over the button, it stops and hands that file
 * to the listener's onStop; let go elsewhere or cancelled, it deletes the file and calls onCancel.
 */
public class AudioRecordButton extends ImageButton {

    private AudioListener audioListener;
    private MediaRecorder recorder;
    private File plik;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_btn_speak_now);
    }

    public void setOnAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                boolean nadPrzyciskiem = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                stopRecording(!nadPrzyciskiem);
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(true);
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecording() {
        if (recorder != null) return;
        try {
            plik = File.createTempFile("notatka", ".m4a", getContext().getCacheDir());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(plik.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            if (plik != null) plik.delete();
            if (audioListener != null) audioListener.onError(e);
        }
    }

    /** Stops the recording; the file is kept for onStop, or deleted when the recording is dropped. */
    private void stopRecording(boolean anuluj) {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no audio to write
            release();
            plik.delete();
            if (audioListener != null) audioListener.onError(e);
            return;
        }
        release();
        if (anuluj) {
            plik.delete();
            if (audioListener != null) audioListener.onCancel();
        } else if (audioListener != null) {
            audioListener.onStop(new RecordingItem(plik.getAbsolutePath()));
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
