package com.zalrano.capitalboosts;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import apistub.ApiServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.AppData;
import state.AppState;
import utils.AppUtils;

/**
 * Runs the app under Robolectric against the stand-in API server, started on a free port for
 * each test and set as the app's "api_host".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The activities start() made; the home screens among them have refresh timers to stop. */
    private static final List<Activity> started = new ArrayList<>();
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = ApiServer.start(0, Paths.get("stubs/data.json"));
        app = RuntimeEnvironment.getApplication();
        useHost(server.baseUrl());
        AppState.bids = new ArrayList<>();
        AppState.points = 0;
        AppData.points = 0;
    }

    @After
    public void stopServer() {
        for (Activity activity : started) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).refreshTimer.cancel();
            }
        }
        started.clear();
        server.stop();
    }

    /** Restarts the server on a copy of stubs/data.json with one text replaced. */
    protected void restartServer(String text, String replacement) throws IOException {
        Path data = Files.createTempFile("data", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, Files.readString(Paths.get("stubs/data.json")).replace(text, replacement));
        server.stop();
        server = ApiServer.start(0, data);
        useHost(server.baseUrl());
    }

    /** Points the app at this API host, as a new setting takes effect: with a new client. */
    protected void useHost(String url) {
        prefs().edit().putString("api_host", url).commit();
        CapitalBoostsApp.retrofit = null;
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        started.add(activity);
        return activity;
    }

    /** Waits for the next screen the activity starts (skipping intents that name no screen), and returns its class name. */
    protected static String nextScreen(Activity activity) {
        String[] next = new String[1];
        waitUntil(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            next[0] = intent == null ? null : intent.getComponent().getClassName();
            return next[0] != null;
        });
        return next[0];
    }

    /** Posts a form to the stand-in server directly, as test set-up, and returns its JSON reply. */
    protected JsonObject call(String path, String token, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(form.build());
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs in as the app does after a login: the user and its token in the preferences. */
    protected String signIn(String mobile, String password) throws IOException {
        JsonObject data = call("api/userlogin", null, "mobile", mobile, "pwd", password, "fcm_id", "")
                .getAsJsonObject("data");
        AppUtils.saveUser(app, data.get("id").getAsString(), data.get("name").getAsString(), "", mobile);
        prefs().edit().putString("api_token", data.get("api_token").getAsString()).commit();
        return data.get("api_token").getAsString();
    }
}
