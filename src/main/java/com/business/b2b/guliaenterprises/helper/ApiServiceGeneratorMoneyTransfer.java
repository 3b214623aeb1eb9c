/*
 * Wraps one Retrofit instance that uses Gson for JSON bodies and delivers callbacks on the Android
 * main thread. The base URL comes from the constructor unless the system property overrides it.
 * createService then makes interface proxies that all share this instance's settings.
 */
package com.business.b2b.guliaenterprises.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceGeneratorMoneyTransfer {

    private final Retrofit retrofit;

    /**
     * The system property "api.base.url", when set, takes the place of the given base URL.
     */
    public ApiServiceGeneratorMoneyTransfer(String baseUrl) {
        // Callbacks are posted to the main looper, so onResponse and onFailure may touch views
        // directly, as the report tabs and the add-beneficiary screen do.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        // Every call returns a new proxy backed by this instance's Retrofit.
        return retrofit.create(serviceClass);
    }
}
