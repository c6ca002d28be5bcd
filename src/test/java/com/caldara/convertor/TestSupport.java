package com.caldara.convertor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.prefs.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * What the tests share: a fresh app state, the dictionary installed by the app itself, and the
 * replacement server of stubs/server, started once on loopback, with the app's settings pointed
 * at it.
 */
final class TestSupport {

    private static HttpServer server;
    /** 0 picks a free port; a server stopped by stopServer comes back on its own port. */
    private static int port;

    /**
     * Each test has a fresh app; the preferences singleton would keep the last test's file.
     */
    static void freshPreferences() throws Exception {
        java.lang.reflect.Field instance = UserPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Storage allowed, home started: its first start installs the bundled dictionary.
     */
    static MainActivity startHome() throws Exception {
        freshPreferences();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static synchronized void startServer() throws Exception {
        if (server == null) {
            // The server lives in the default package, so it is reached by name.
            server = (HttpServer) Class.forName("ReplacementServer").getMethod("start", int.class, java.nio.file.Path.class)
                    .invoke(null, port, Paths.get("stubs/server"));
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String setting : new String[]{"translator.url", "sentence.url", "flickr.url", "ads.url"}) {
            System.setProperty(setting, base);
        }
    }

    /**
     * The server goes away until the next startServer, so that requests to it fail.
     */
    static synchronized void stopServer() {
        port = server.getAddress().getPort();
        server.stop(0);
        server = null;
    }

    /**
     * A tap as a user makes it: Butter Knife takes one tap, then ignores taps until the main
     * thread has run once (a flag shared by all its listeners, which a test that ended right
     * after a tap may have left set, hence the reset).
     */
    static void tap(android.view.View v) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A list's row, once the list is laid out on a phone-sized screen.
     */
    static android.support.v7.widget.RecyclerView.ViewHolder row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive on other threads.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
