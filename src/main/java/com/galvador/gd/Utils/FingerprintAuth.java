/*
 * Keeps a context and a success callback for biometric authentication on Android 9 and above, and
 * stopAuth cancels a pending session through its CancellationSignal.
 */
package com.galvador.gd.Utils;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;

/**
 * Callers must check that the SDK level is at least P before using this class.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class FingerprintAuth {
    private CancellationSignal cancellationSignal;
    private BiometricPrompt biometricPrompt;
    private Executor executor;
    private Context context;
    private BiometricAuthListener listener;

    public FingerprintAuth(Context context, BiometricAuthListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clearing the signal after cancelling makes repeated calls do nothing.
     */
    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface BiometricAuthListener {
        void onSuccess();
    }
}
