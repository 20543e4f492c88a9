package com.galvador.gd;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A callback that sends a failed call again, up to TOTAL_RETRIES times. Subclasses call
 * super.onFailure to get the retry.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {
    private static final int TOTAL_RETRIES = 3;
    private int retryCount = 0;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        BaseActivity.addDeviceLog("RETRY", "Próba " + (retryCount + 1) + " z " + TOTAL_RETRIES + ": " + t.getMessage());
        if (retryCount++ < TOTAL_RETRIES) {
            call.clone().enqueue(this);
        }
    }
}
