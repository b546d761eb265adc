package com.zalrano.capitalboosts.helpers;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import api.ApiClient;
import api.AuthInterceptor;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CapitalBoostsApp extends Application {

    public static Retrofit retrofit;

    /** The token that retrofit's client sends; a different stored token rebuilds retrofit. */
    private static String retrofitToken;

    public static Context appContext;

    /**
     * Reads appContext, so this must not be called before onCreate has run. The client below is
     * rebuilt with the current token whenever the stored token changes.
     */
    public static ApiClient getApi(){

        String token = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_token", "");

        // retrofit and its client are built with the token stored now and reused while it stays
        // the same, so requests always carry the current token.
        if (retrofit == null || !token.equals(retrofitToken)){
            retrofitToken = token;

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            okHttpClientBuilder.connectTimeout(10L, unit);
            okHttpClientBuilder.readTimeout(100L, unit);
            AuthInterceptor commonInterceptor = new AuthInterceptor(2,token);
            okHttpClientBuilder.addInterceptor(commonInterceptor);
            OkHttpClient okHttpClient = okHttpClientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The base URL comes from the "api_host" setting, so that a run can point the app at
            // its own server.
            String apiHost = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_host", "https://api-host.example/");
            HttpUrl baseUrl = HttpUrl.get(apiHost);
            // The base URL has to end with a slash
            List pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            retrofitBuilder.client(okHttpClient);
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            // Replies are handed to the callbacks on the main thread, as on Android itself.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofitBuilder.callbackExecutor(mainHandler::post);
            retrofit = retrofitBuilder.build();
        }

        // The API declaration must be a non-generic interface, and so must all it extends
        if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiClient.class);
        // This runs on every call, walking ApiClient and all its superinterfaces breadth first.
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiClient.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiClient.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }

        // Each call returns a new proxy, and all of them share the cached retrofit.
        return retrofit.create(ApiClient.class);

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The application context is kept so that the static field holds no activity.
        appContext = getApplicationContext();
    }
}
