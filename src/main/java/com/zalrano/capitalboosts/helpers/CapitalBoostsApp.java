package com.zalrano.capitalboosts.helpers;

import D2.F_2;

import H2.d;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import api.ApiClient;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m3.o_2;
import m3.p_2;
import m3.u_2;
import m3.v_2;

import n3.c_2;

import x3.J_2;
import x3.P_2;
import x3.b_2;

public class CapitalBoostsApp extends Application {

    public static F_2 retrofit;

    public static Context appContext;

    /**
     * Reads appContext, so this must not be called before onCreate has run. The client below is
     * rebuilt with the current token on every call.
     */
    public static ApiClient getApi(){

        String token = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_token", "");

        u_2 okHttpClientBuilder = new u_2();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.q = c_2.b(10L, unit);
        okHttpClientBuilder.r = c_2.b(100L, unit);
        q3.a_2 commonInterceptor = new q3.a_2(2,token);
        okHttpClientBuilder.b.add(commonInterceptor);
        v_2 okHttpClient = new v_2(okHttpClientBuilder);

        // retrofit is built once, with the client and token of the call that builds it, and reused
        // afterwards.
        if (retrofit == null){

            ArrayList errorMessages = new ArrayList<>();
            ArrayList emailList = new ArrayList<>();
            o_2 retrofitBuilder = new o_2();
            String apiHost = "https://api-host.example/";
            retrofitBuilder.b(null, apiHost);
            p_2 baseUrl = retrofitBuilder.a();
            // The base URL has to end with a slash
            List pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            d serializer = new d(0);
            errorMessages.add(new y3.a_2(serializer));
            // Combine the configured and the platform's default converters and call adapters
            E1.p_2 callbackExecutor = J_2.a;
            x3.a_2 platform = J_2.c;
            // emailList is empty, so only the platform's default call adapters end up here.
            ArrayList callAdapters = new ArrayList<>(emailList);
            List defaultCallAdapters = platform.b(callbackExecutor);
            callAdapters.addAll(defaultCallAdapters);
            List defaultConverters = platform.c();
            int size = defaultConverters.size();
            // The capacity counts the three groups added below: one b_2, the errorMessages entries
            // (one here) and the platform defaults.
            int capacity = errorMessages.size() + 1 + size;
            ArrayList converters = new ArrayList<>(capacity);
            // Insertion order is kept: b_2 first, then the serializer entry, then the defaults.
            converters.add(new b_2(0));
            converters.addAll(errorMessages);
            converters.addAll(defaultConverters);
            List unmodifiableConverters = Collections.unmodifiableList(converters);
            List unmodifiableCallAdapters = Collections.unmodifiableList(callAdapters);
            defaultCallAdapters.size();
            retrofit = new F_2(okHttpClient, baseUrl, unmodifiableConverters, unmodifiableCallAdapters);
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
        return (ApiClient) Proxy.newProxyInstance(ApiClient.class.getClassLoader(), new Class[]{ApiClient.class}, new P_2(retrofit));

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The application context is kept so that the static field holds no activity.
        appContext = getApplicationContext();
    }
}
