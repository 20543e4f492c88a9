package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the camera code scanner library, which no registry serves: only the members that
 * the warehouse screens call. A camera is a device that is not here, so the preview only keeps
 * its state and no frame is ever decoded; those screens take a typed code instead.
 */
public class CodeScanner {

    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive = false;
    private boolean flashEnabled = false;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    /** Called with each decoded code; with no camera here it is kept and never called. */
    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /** Called when the camera fails; with no camera here it is kept and never called. */
    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    /** Stops the preview and turns the flash off. */
    public void releaseResources() {
        previewActive = false;
        flashEnabled = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }
}
