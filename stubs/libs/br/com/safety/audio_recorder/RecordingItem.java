package br.com.safety.audio_recorder;

/**
 * Stand-in for the audio recorder button library's recording, which no registry serves: the file
 * that one recording was written to.
 */
public class RecordingItem {

    private final String filePath;

    public RecordingItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
