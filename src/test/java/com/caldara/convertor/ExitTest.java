/*
 * Robolectric tests for the exit screen that back on home opens. The screen asks the ads server at
 * the ads.url system property for this app's promoted apps, fills four slots from the reply, links
 * each slot to its store page and the privacy link to a web view page, and offers yes, no and
 * back. Expected names and store ids come from the stub apps.tsv file, and the expected privacy
 * address comes from asking the same server directly. The stub server starts before each test; the
 * empty-list test points ads.url at its own server and starts the stub again afterwards.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldara.convertor.activities.ExitActivity;
import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.activities.PrivacyPolicyForAdd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The exit screen that back on home opens, with the promoted apps of the ads server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {


    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** The privacy address of the ads server's own reply for this app. */
    private static String privacyUrlOfReply() throws Exception {
        // Sends the same getAds request, keyed by this app's package name, so the expected address
        // is whatever the server returns for it.
        URL url = new URL(System.getProperty("ads.url") + "app/getAds?appId="
                + RuntimeEnvironment.getApplication().getPackageName());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // try-with-resources closes the stream, and the finally block disconnects even when
        // reading or parsing fails.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("privacyUrl");
        } finally {
            c.disconnect();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void backOnHomeOpensExitWithFourAppsTheirStorePageAndTheirPrivacyPage() throws Exception {
        Map<String, String> storeOf = new HashMap<>();
        // Each line of apps.tsv that is neither blank nor starts with # is split on tabs: the
        // shown name comes first and the package id second, and the pair is mapped to its store
        // URL.
        for (String line : Files.readAllLines(Paths.get("stubs/server/apps.tsv"), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] a = line.split("\t");
            storeOf.put(a[0].trim(), "https://play.google.com/store/apps/details?id=" + a[1].trim());
        }
        MainActivity home = TestSupport.startHome();
        // Back on home must start the exit screen and finish home.
        home.onBackPressed();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(home.isFinishing());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, open).setup().get();
        // Ads load in the background, so the test polls until the ad layout becomes visible.
        TestSupport.waitFor(() -> exit.findViewById(R.id.rlAdlayout).getVisibility() == View.VISIBLE);
        Set<String> names = new HashSet<>();
        // Every slot must name an app from the file, and a set size of 4 shows that no app fills
        // two slots.
        for (int id : new int[]{R.id.tvAdd1, R.id.tvAdd2, R.id.tvAdd3, R.id.tvAdd4}) {
            assertTrue(text(exit, id), storeOf.containsKey(text(exit, id)));
            names.add(text(exit, id));
        }
        assertEquals(4, names.size());

        // Tapping the first slot opens a view intent whose data is the store URL mapped from that
        // slot's shown name.
        TestSupport.tap(exit.findViewById(R.id.llAdd1));
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeOf.get(text(exit, R.id.tvAdd1)), store.getDataString());

        TestSupport.tap(exit.findViewById(R.id.addPrivacy));
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        assertEquals(PrivacyPolicyForAdd.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen gets the server's address in the "url" extra and loads it into its
        // web view, while the exit screen stays open.
        String url = privacyUrlOfReply();
        assertEquals(url, privacy.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(PrivacyPolicyForAdd.class, privacy).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wvPrivacy)).getLastLoadedUrl());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void anEmptyAppListShowsNoAds() throws Exception {
        // A private server on a free local port (port 0) answers every path with a reply whose
        // only category holds no ads.
        com.sun.net.httpserver.HttpServer empty = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda set the flag, because captured locals must
        // be effectively final.
        boolean[] asked = {false};
        empty.createContext("/", ex -> {
            byte[] body = ("{\"isError\":false,\"privacyUrl\":\"http://127.0.0.1/p.html\","
                    + "\"data\":[{\"categoryId\":1,\"adsOfThisCategory\":[]}]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            asked[0] = true;
        });
        empty.start();
        // ads.url is pointed at this server before the screen is built, so the screen's request
        // reaches it.
        System.setProperty("ads.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            // Waits for both the answered request and a parsed response on the screen, so the
            // hidden layout reflects the empty reply and not a request that is still pending.
            TestSupport.waitFor(() -> asked[0] && exit.adsResponse != null);
            assertEquals(View.GONE, exit.findViewById(R.id.rlAdlayout).getVisibility());
            TestSupport.tap(exit.findViewById(R.id.tvNo));
            assertTrue(exit.isFinishing());
        } finally {
            // Stopping this server and starting the stub server again lets later tests find the
            // usual ads server.
            empty.stop(0);
            TestSupport.startServer();
        }
    }

    @Test
    public void yesClosesWhileNoAndBackGoHome() throws Exception {
        // Yes finishes without starting anything, while no and back both start home and finish the
        // exit screen.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        TestSupport.tap(yes.findViewById(R.id.tvYes));
        assertTrue(yes.isFinishing());
        assertNull(shadowOf(yes).getNextStartedActivity());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        TestSupport.tap(no.findViewById(R.id.tvNo));
        assertEquals(MainActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());

        ExitActivity back = Robolectric.buildActivity(ExitActivity.class).setup().get();
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
