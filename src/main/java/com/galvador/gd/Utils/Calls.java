package com.galvador.gd.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvador.gd.BaseActivity;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for Rest. The server address is the one in the settings ("apiUrl",
 * or "apiTestUrl" in test mode) at the moment each request goes out, so a Calls made before the
 * activity has its base context, or before the settings change, still calls the current address.
 */
public class Calls {
    private final Context context;

    public Calls(Context context) {
        this.context = context;
    }

    public Retrofit getRest() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl adres = HttpUrl.get(BaseActivity.getTestCheck(context) ? BaseActivity.getTestApiUrl(context) : BaseActivity.getApiUrl(context));
            HttpUrl url = chain.request().url().newBuilder().scheme(adres.scheme()).host(adres.host()).port(adres.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The paths in Rest are absolute, so only the scheme, host and port of the address count.
        // Callbacks run on the main thread, where the screens update their views.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BaseActivity.getDefaultApiURL())
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
