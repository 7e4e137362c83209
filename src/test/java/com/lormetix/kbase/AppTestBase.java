package com.lormetix.kbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetix.kbase.manager.AdSdkManager;
import com.lormetix.kbase.manager.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * Runs the app against the stub server, started once for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer SERVER;

    /** Runs before the app is created, so the app's classes read the setting. */
    @BeforeClass
    public static void startServer() throws IOException {
        if (SERVER == null) {
            SERVER = StubServer.start(0);
            System.setProperty("kbase.server", "http://127.0.0.1:" + SERVER.port() + "/");
        }
    }

    @Before
    public void forgetRequests() {
        SERVER.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the splash's 同意 leaves behind, as a later start finds it. */
    protected static void consented() {
        app().getSharedPreferences("appStatus", Context.MODE_PRIVATE).edit().putString("privacyStatus", "1").commit();
        UserManager.INSTANCE.init(app());
    }

    /** Starts the ad SDK and waits until the fetched ad list holds the given ad position. */
    protected static void loadAdList(String adPosition) {
        AdSdkManager.INSTANCE.initSDK(app());
        AdSdkManager.INSTANCE.getAdList();
        waitUntil(() -> AdSdkManager.INSTANCE.getAdModel(adPosition) != null);
    }

    /** Runs the main looper until the condition holds (background calls finish meanwhile). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The requests the server got on that path, once there are at least count. */
    protected static List<StubServer.Request> requests(String path, int count) {
        Predicate<StubServer.Request> onPath = r -> r.path().equals(path);
        waitUntil(() -> SERVER.requests().stream().filter(onPath).count() >= count);
        List<StubServer.Request> found = new ArrayList<>();
        SERVER.requests().stream().filter(onPath).forEach(found::add);
        return found;
    }

    /**
     * Runs the action with the server down and the main looper running for a second after it, and
     * returns what reached a thread's uncaught-exception handler (on a device, a crash) meanwhile.
     */
    protected static List<Throwable> offline(Runnable action) throws IOException {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        int port = SERVER.port();
        SERVER.stop();
        try {
            action.run();
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            SERVER = StubServer.start(port);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return uncaught;
    }

    protected static StubServer.Request request(String path) {
        return requests(path, 1).get(0);
    }

    /** Clicks the view whose text is exactly that, anywhere under root. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view with text " + text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing clickable around " + text);
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
