/*
 * Runs every screen from Screens.all() against a PdfFileServer over the temp directory served.
 * Each test starts a fresh server in startServer and stops it in stopServer; breakDownloadsOff
 * replaces it with a server that cuts every response short. The helpers write a file for screen s
 * and number n, compute where the app saves it, and find or click the numbered label and button by
 * resource name. The tests check labels, saved bytes, the view intent, the no-network and
 * no-reader toasts, cleanup after failed downloads, dialog ownership and Back with the
 * interstitial.
 */
package com.cynevex.gktamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubserver.PdfFileServer;

/**
 * The 23 PDF screens against the file-server stand-in: labels, download, opening through the
 * FileProvider, the error paths and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfScreensTest {
    private Path served;
    private PdfFileServer server;
    private HttpsServer breaking;

    /** Started in each test, once Robolectric has set up the JVM's security providers. */
    @Before
    public void startServer() throws Exception {
        // FileProvider caches its roots statically, and each test has its own files dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A fresh directory per test, so a file served in one test cannot satisfy another.
        served = Files.createTempDirectory("served");
        server = new PdfFileServer(served, Paths.get(System.getProperty("javax.net.ssl.trustStore")),
                System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()).start();
    }

    @After
    public void stopServer() {
        server.stop();
        if (breaking != null) {
            breaking.stop(0);
        }
    }

    /** In the stand-in's place: sends the start of any file, then the connection drops. */
    private void breakDownloadsOff() throws Exception {
        server.stop();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        // The JVM's trust store is loaded as the key store, so the certificate this server
        // presents is one the app's HTTPS client already trusts.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Port 443 is the default port for the https URLs the screens download.
        breaking = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        breaking.setHttpsConfigurator(new HttpsConfigurator(ssl));
        breaking.createContext("/", exchange -> {
            // A length of 0 makes the response chunked, so the app sees no content length and
            // publishes no progress. Throwing after the first bytes ends the body early, so the
            // app's read fails mid-download.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("%PDF-1.4 part".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        breaking.start();
    }

    /**
     * Each file's content includes its name, so the byte comparisons tell files apart; the bytes
     * written are returned for those comparisons.
     */
    private byte[] serve(Screens.Screen s, int n) throws Exception {
        Path file = served.resolve(s.url(n));
        Files.createDirectories(file.getParent());
        byte[] content = ("%PDF-1.4 " + s.name(n) + "\n").getBytes(StandardCharsets.UTF_8);
        Files.write(file, content);
        return content;
    }

    /**
     * Mirrors the app's save path: files dir, then the screen's folder, GKTamil and the file name.
     */
    private static File local(Activity activity, Screens.Screen s, int n) {
        return new File(activity.getFilesDir(), s.folder + "/GKTamil/" + s.name(n));
    }

    private static TextView label(Activity activity, int n) {
        return activity.findViewById(Screens.id(activity, "notify" + n));
    }

    private static void tap(Activity activity, int n) {
        activity.findViewById(Screens.id(activity, "button" + n)).performClick();
    }

    private static void assertLabel(String what, TextView label, String text, int color) {
        assertEquals(what, text, label.getText().toString());
        assertEquals(what, color, label.getCurrentTextColor());
    }

    /**
     * For each screen, files 1 and count are served. Each label starts red and turns green after a
     * tap and the wait; a second tap must then start ACTION_VIEW with the FileProvider URI and a
     * read grant instead of downloading again.
     */
    @Test
    public void eachScreenDownloadsItsFirstAndLastFileThenOpensThem() throws Exception {
        for (Screens.Screen s : Screens.all()) {
            byte[] first = serve(s, 1);
            byte[] last = serve(s, s.count);
            ShadowToast.reset();
            Activity activity = Screens.open(s);
            // The default test network counts as connected, so no warning toast may appear.
            assertNull(s + " warned of no network", ShadowToast.getLatestToast());
            for (int n : new int[]{1, s.count}) {
                String what = s + " file " + n;
                assertLabel(what, label(activity, n), "Download File", Color.RED);

                tap(activity, n);
                Screens.awaitDownload();
                assertTrue(what, local(activity, s, n).exists());
                assertLabel(what, label(activity, n), "Downloaded", Color.GREEN);

                tap(activity, n);
                Intent view = shadowOf(activity).getNextStartedActivity();
                assertEquals(what, Intent.ACTION_VIEW, view.getAction());
                assertEquals(what, "content://com.cynevex.gktamil.provider/files/" + s.folder + "/GKTamil/" + s.name(n),
                        view.getData().toString());
                assertNotEquals(what, 0, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The saved bytes must equal what was served, which shows the .part file was renamed
            // only once it was whole.
            assertEquals(s.toString(), new String(first, StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(local(activity, s, 1).toPath()), StandardCharsets.UTF_8));
            assertEquals(s.toString(), new String(last, StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(local(activity, s, s.count).toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void eachScreenWarnsWhenThereIsNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network trips the first clause of the screens' connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Screens.Screen s : Screens.all()) {
            ShadowToast.reset();
            Screens.open(s);
            assertEquals(s.toString(), "No Internet Connectivity", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachScreenAsksForAPdfReaderWhenNoneIsInstalled() throws Exception {
        // With this set, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which the screen turns into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Screens.Screen s : Screens.all()) {
            // The file exists before the screen opens, so its label is green and the tap takes the
            // viewer branch.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), s.folder + "/GKTamil/" + s.name(1));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), serve(s, 1));
            Activity activity = Screens.open(s);
            assertLabel(s.toString(), label(activity, 1), "Downloaded", Color.GREEN);
            ShadowToast.reset();
            tap(activity, 1);
            assertEquals(s.toString(), "Install PDF Reader", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachScreenLeavesTheLabelRedWhenTheServerLacksTheFile() throws Exception {
        // Nothing is served in this test, so the request fails and no file may remain.
        for (Screens.Screen s : Screens.all()) {
            Activity activity = Screens.open(s);
            tap(activity, 1);
            Screens.awaitDownload();
            assertFalse(s.toString(), local(activity, s, 1).exists());
            assertLabel(s.toString(), label(activity, 1), "Download File", Color.RED);
        }
    }

    @Test
    public void eachScreenKeepsNothingOfADownloadThatBreaksOff() throws Exception {
        breakDownloadsOff();
        for (Screens.Screen s : Screens.all()) {
            Activity activity = Screens.open(s);
            tap(activity, 1);
            Screens.awaitDownload();
            // The GKTamil folder must be empty: neither the final file nor its .part file is kept.
            assertEquals(s.toString(), 0, local(activity, s, 1).getParentFile().list().length);
            assertLabel(s.toString(), label(activity, 1), "Download File", Color.RED);
        }
    }

    @Test
    public void eachDownloadClosesItsOwnDialogAndNotOneStartedAfterIt() throws Exception {
        // Queued tasks run only when polled, so both downloads are started before either finishes.
        ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        for (Screens.Screen s : Screens.all()) {
            serve(s, 1);
            Activity activity = Screens.open(s);
            tap(activity, 1);
            // The first dialog is cancelled here; the second tap then opens another dialog, and
            // mProgressDialog now points at it.
            ShadowDialog.getLatestDialog().cancel();
            tap(activity, s.count);
            Dialog second = ShadowDialog.getLatestDialog();
            // Running the first task (its file is served) and idling the main looper delivers its
            // onPostExecute. The second dialog must stay open, because that task dismisses only
            // its own dialog.
            tasks.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
            assertLabel(s.toString(), label(activity, 1), "Downloaded", Color.GREEN);
            assertTrue(s.toString(), second.isShowing());
            // File count is not served, so this task fails, yet its onPostExecute still closes its
            // own dialog.
            tasks.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(s.toString(), second.isShowing());
        }
    }

    @Test
    public void eachScreenLeavesOnBackWhenItsInterstitialFailedToShow() {
        for (Screens.Screen s : Screens.all()) {
            Activity activity = Screens.open(s);
            // Idling delivers the interstitial load callback, so mInterstitialAd is set before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Object ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
            // Calling the registered failure callback clears mInterstitialAd, so Back falls
            // through to super and finishes.
            ReflectionHelpers.<FullScreenContentCallback>getField(ad, "callback")
                    .onAdFailedToShowFullScreenContent(new AdError("not shown"));
            activity.onBackPressed();
            assertTrue(s.toString(), activity.isFinishing());
        }
    }

    @Test
    public void eachScreenShowsTheInterstitialOnTheFirstBackAndLeavesOnTheNext() {
        for (Screens.Screen s : Screens.all()) {
            Activity activity = Screens.open(s);
            shadowOf(Looper.getMainLooper()).idle();
            // The first Back shows the ad instead of finishing; the screen's
            // onAdShowedFullScreenContent clears the field, so the second Back finishes.
            activity.onBackPressed();
            assertFalse(s + " left on the first Back", activity.isFinishing());
            activity.onBackPressed();
            assertTrue(s + " stayed on the second Back", activity.isFinishing());
        }
    }
}
