package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Stand-in for the camera code scanner library's decode callback, which no registry serves. The
 * result is zxing's own Result (served, com.google.zxing:core); the screens read its text.
 */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
