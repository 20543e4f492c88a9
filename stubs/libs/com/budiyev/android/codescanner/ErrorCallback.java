package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

/**
 * Stand-in for the camera code scanner library's error callback, which no registry serves.
 */
public interface ErrorCallback {
    void onError(@NonNull Throwable thrown);
}
