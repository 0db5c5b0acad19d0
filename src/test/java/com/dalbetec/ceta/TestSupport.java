package com.dalbetec.ceta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Shared test steps: waiting for callbacks on the main looper, following the activities a screen
 * starts, and reading what a screen shows.
 */
public final class TestSupport {
    public static final String PASSWORD = "secret123";

    private TestSupport() {
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** A call to the stub server with its master key, which only tests use; returns the answer. */
    public static JSONObject master(String method, String path, String body) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        HttpURLConnection connection =
                (HttpURLConnection) new URL(app.getString(R.string.parse_server_url) + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_application_id));
        connection.setRequestProperty("X-Parse-Master-Key",
                new String(Files.readAllBytes(Paths.get("stubs/.run/master-key"))).trim());
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Creates a user on the server, with a paid period of a month when paid; returns its email. */
    public static String newUser(boolean paid) throws Exception {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        String id = master("POST", "users", new JSONObject().put("username", email).put("email", email)
                .put("password", PASSWORD).toString()).getString("objectId");
        if (paid) {
            String ends = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 30L * 86400000));
            master("POST", "classes/Subscription", new JSONObject().put("userId", id)
                    .put("endsAt", new JSONObject().put("__type", "Date").put("iso", ends)).toString());
        }
        return email;
    }

    /** The state a passed subscription check leaves: a signed-in user, checked today. */
    public static ParseUser passedCheck() throws Exception {
        ParseUser user = ParseUser.logIn(newUser(true), PASSWORD);
        App app = (App) RuntimeEnvironment.getApplication();
        App.saveSetting(app, "AccountCode", user.getObjectId());
        App.saveSetting(app, "lastSubscriptionCheck", today());
        return user;
    }

    /** Stores a row of the given class on the server, from key and value pairs. */
    public static void serverObject(String className, String... keysAndValues) throws Exception {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        master("POST", "classes/" + className, row.toString());
    }

    /** Installs an email app that takes mailto: intents. */
    public static void registerEmailApp() {
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(mailApp);
        packageManager.addIntentFilterForActivity(mailApp, filter);
    }

    /** A specdata or Manufacturer object as the server sends it, from key and value pairs. */
    public static ParseObject parseObject(String className, String objectId, String... keysAndValues) {
        ParseObject object = ParseObject.create(className);
        object.setObjectId(objectId);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return launch(intent);
    }

    /** Waits until the activity starts another one and returns the intent. */
    public static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts of the visible text views, a hint standing in for an empty field. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
