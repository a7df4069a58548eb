package com.evsalio.nhmart.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with the Gson converter on the shop server's base address.
 */
public class ApiClient {

    /**
     * The shop server's base address, ending in "/"; adapters prepend it to image paths. It is a
     * setting: the system property "nhmart.server" points the app at another server.
     */
    public static String url = System.getProperty("nhmart.server", "http://localhost:8080/");
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            // Answers reach the screens on the main thread, as Retrofit does on a device.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
