/*
 * Each test starts an HTTP server on this machine that serves an in-memory zip, then drives
 * SudCoreManager.downloadCore. Listener callbacks are recorded as strings in a shared event list,
 * and the assertions read that list. The serve handler logs every Range header it gets. It can
 * also stall halfway through a body on a latch, so a download can be canceled partway. The await
 * helper polls a condition while draining the main looper, so work posted to the main thread gets
 * to run.
 */
package app.lorrador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import download.core.DownloadManager;
import fileutil.Md5Utils;
import load.LoadType;
import storage.CoreStorage;
import sudcore.CoreHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SUD game core comes from a package server on this machine through SudCoreManager and the
 * download library: ranged GET, md5 check of the archive, unzip and install of the runtime files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SudCoreDownloadTest {

    /**
     * Random bytes from fixed seeds, so every run builds the same archive; the extracted file
     * lengths are later compared with these arrays.
     */
    private final byte[] so = filled(300_000, 7);
    private final byte[] dex = filled(200_000, 3);
    /**
     * Holds one entry per request the server saw: its Range header, or "none" when there was none.
     * It is synchronized because handler threads add to it while the test thread reads it.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /** When set, the first response stops after half the archive until the latch opens. */
    private volatile CountDownLatch stall;
    private HttpServer server;
    private byte[] zip;
    private String url;
    private Application app;
    private SudCoreManager manager;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        // Drops any DownloadManager kept from an earlier test, so this test does not reuse its
        // dispatcher state.
        DownloadManager.instance = null;
        manager = new SudCoreManager(app, new CoreStorage(app));
        // The .so entry sits under the manager's own ABI folder, so the archive matches what the
        // manager installs for.
        zip = zip(manager.getAbi());
        // Port 0 lets the system pick a free port, and the URL is then built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/core/sud-core.zip", this::serve);
        // Each request is handled on its own pool thread, so a stalled handler does not hold up
        // the server.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/core/sud-core.zip";
    }

    @After
    public void tearDown() {
        // Opens a latch that may still be closed, so a stalled handler thread can finish before
        // the server stops.
        if (stall != null) stall.countDown();
        server.stop(0);
    }

    @Test
    public void coreIsDownloadedCheckedUnzippedAndInstalled() throws IOException {
        // Passes the archive's real md5, so the integrity check succeeds.
        manager.downloadCore(1, LoadType.LoadMGPackageCore, "1", url, "1.0.0", md5(zip), url, listener());
        await(() -> events.contains("success"));

        assertEquals("start", events.get(0));
        File runtime = new File(manager.runtimeDir);
        assertEquals("success", events.get(events.size() - 1));
        // The final progress step reports the whole archive as both current and total.
        assertTrue(events.contains("progress " + zip.length + "/" + zip.length));
        assertEquals(so.length, new File(runtime, "libsud.so").length());
        assertEquals(dex.length, new File(runtime, "sud-dex.jar").length());
        // A lambda cannot assign a local variable, so the one-element array carries the result
        // out.
        boolean[] installed = new boolean[1];
        manager.checkInstalled(1, "core", (ok, abi, dir) -> installed[0] = ok);
        assertTrue(installed[0]);
    }

    @Test
    public void archiveWithWrongMd5FailsAndInstallsNothing() {
        // The md5 of an unrelated string cannot match the archive, so the download has to fail.
        manager.downloadCore(1, LoadType.LoadMGPackageCore, "1", url, "1.0.0", Md5Utils.md5("other"), url, listener());
        await(() -> events.stream().anyMatch(e -> e.startsWith("failure")));

        assertTrue(events.contains("failure -10200 package flaw"));
        // Nothing gets unpacked, and the cached archive named after the URL's md5 is gone.
        assertFalse(new File(manager.runtimeDir, "libsud.so").exists());
        assertFalse(new File(manager.cacheDir, Md5Utils.md5(url) + ".zip").exists());
    }

    @Test
    public void canceledDownloadResumesWithRangeRequest() throws Exception {
        // Set before the download starts, so the first response sends half the archive and then
        // blocks.
        stall = new CountDownLatch(1);
        long id = manager.downloadCore(1, LoadType.LoadMGPackageCore, "1", url, "1.0.0", md5(zip), url, listener());
        // Waiting for a progress event means some bytes arrived before the cancel, which gives the
        // resume something to continue from.
        await(() -> events.stream().anyMatch(e -> e.startsWith("progress ")));
        manager.cancelDownload(1, id);
        // Releasing the latch lets the stalled handler write the rest or hit the closed
        // connection, so its thread ends.
        stall.countDown();
        DownloadManager downloads = DownloadManager.getInstance();
        // Waits until the dispatcher has no running or finishing calls, so the second download
        // cannot meet the canceled one.
        await(() -> downloads.dispatcher.runningCalls.isEmpty() && downloads.dispatcher.finishingCalls.isEmpty());
        assertFalse(events.contains("success"));

        manager.downloadCore(1, LoadType.LoadMGPackageCore, "1", url, "1.0.0", md5(zip), url, listener());
        await(() -> events.contains("success"));

        // Expects exactly two requests: the first with no Range header, the second asking from a
        // non-zero offset to the end (for example "bytes=150000-"). This shows the partial file
        // was kept.
        assertEquals(2, ranges.size());
        assertEquals("none", ranges.get(0));
        assertTrue(ranges.get(1), ranges.get(1).matches("bytes=[1-9][0-9]*-"));
        assertEquals(so.length, new File(manager.runtimeDir, "libsud.so").length());
    }

    /**
     * Each callback adds one string to events in call order, so the tests can check both what was
     * reported and when.
     */
    private CoreHandler.DownloadListener listener() {
        return new CoreHandler.DownloadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(long total, long current) {
                events.add("progress " + current + "/" + total);
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                events.add("failure " + errorCode + " " + throwable.getMessage());
            }

            @Override
            public void onSuccess(String runtimeDir, long dexSize, long soSize) {
                events.add("success");
            }
        };
    }

    /**
     * A request without a Range header gets the whole archive with status 200. A ranged request
     * gets the rest from its start offset, with status 206 and a Content-Range header. Only the
     * open-ended form is parsed: the prefix and trailing dash are cut, so "bytes=4096-" gives a
     * start of 4096.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "none" : range);
        int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
        // Every response, full or partial, carries the archive's md5 as its ETag.
        exchange.getResponseHeaders().add("ETag", "\"" + md5(zip) + "\"");
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
        }
        // The body length is the bytes left: for a 1000-byte archive requested from 400, that is
        // status 206 with 600 bytes.
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, zip.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            CountDownLatch wait = stall;
            // Only a full request made while the latch is still closed stalls; ranged requests and
            // later ones stream straight through.
            if (wait != null && wait.getCount() > 0 && from == 0) {
                out.write(zip, 0, zip.length / 2);
                out.flush();
                try {
                    wait.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(zip, zip.length / 2, zip.length - zip.length / 2);
            } else {
                out.write(zip, from, zip.length - from);
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /**
     * Polls every 10 ms for up to 20 seconds and idles the main looper on each pass. On timeout it
     * fails and includes the events seen so far. One last idle after success runs anything posted
     * in the same moment.
     */
    private void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; events " + events);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts the .so under dynamic_load/<abi>/ and the dex jar directly under dynamic_load/, where
     * the install step looks for them.
     */
    private byte[] zip(String abi) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("dynamic_load/" + abi + "/libsud.so"));
            out.write(so);
            out.putNextEntry(new ZipEntry("dynamic_load/sud-dex.jar"));
            out.write(dex);
        }
        return bytes.toByteArray();
    }

    /**
     * Lowercase hex MD5 with two digits per byte, so a 16-byte digest gives 32 characters; the
     * checked exception is rethrown as IOException.
     */
    private static String md5(byte[] data) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * The same seed gives the same bytes on every run.
     */
    private static byte[] filled(int size, int seed) {
        byte[] data = new byte[size];
        java.util.Random random = new java.util.Random(seed);
        random.nextBytes(data);
        return data;
    }
}
