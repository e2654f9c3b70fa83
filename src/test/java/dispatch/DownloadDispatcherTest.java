/*
 * Robolectric test of DownloadDispatcher's queue, run against a local HTTP server whose handler
 * records each request's path and then blocks on a semaphore. Holding every response fills all
 * MAX_RUNNING slots, so two later tasks of priority 1 and 9 must wait. Releasing one permit frees
 * exactly one slot, which must go to the priority-9 task even though it was queued second. The
 * requests list and the gate are shared between the test thread and the server's handler threads.
 */
package dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import download.core.DownloadManager;
import download.core.DownloadTask2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With MAX_RUNNING downloads running, later tasks wait in the dispatcher's queue and a freed slot
 * goes to the waiting task of highest priority.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDispatcherTest {

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Starts with no permits, so every request blocks until the test releases one.
     */
    private final Semaphore gate = new Semaphore(0);
    private HttpServer server;

    @After
    public void tearDown() {
        // Enough permits to unblock any handler still waiting, so stop(0) does not leave requests
        // hanging for 20 s.
        gate.release(100);
        server.stop(0);
    }

    @Test
    public void freedSlotGoesToTheHighestPriorityWaitingTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        DownloadManager.instance = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        // A thread per request: the default executor runs handlers on one thread, so a single
        // blocked request would stall the rest.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File dir = new File(app.getCacheDir(), "downloads");

        for (int i = 0; i < DownloadDispatcher.MAX_RUNNING; i++) {
            task(base + "busy" + i, dir, 0).execute();
        }
        await(() -> requests.size() == DownloadDispatcher.MAX_RUNNING);
        task(base + "low", dir, 1).execute();
        task(base + "high", dir, 9).execute();
        // Gives the two new tasks 300 ms in which they would reach the server if a slot were open;
        // the count must still be MAX_RUNNING.
        Thread.sleep(300);
        assertEquals(DownloadDispatcher.MAX_RUNNING, requests.size());

        // One permit lets one busy download finish. With MAX_RUNNING equal to N, request index N
        // is the next one started and must be /high.
        gate.release();
        await(() -> requests.size() == DownloadDispatcher.MAX_RUNNING + 1);
        assertEquals("/high", requests.get(DownloadDispatcher.MAX_RUNNING));
        gate.release(100);
        await(() -> requests.size() == DownloadDispatcher.MAX_RUNNING + 2);
        assertEquals("/low", requests.get(DownloadDispatcher.MAX_RUNNING + 1));
        // The 4-byte body lands in the file named after the url's last segment, downloads/low.
        await(() -> new File(dir, "low").length() == 4);
    }

    /**
     * The file name is the url's last path segment, so base + "low" saves to downloads/low.
     */
    private static DownloadTask2 task(String url, File dir, int priority) {
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        return new DownloadTask2(url, Uri.fromFile(file), priority, 1, 0, 15000, 30000, true, 1000,
                null, null, false, false, false, 0, null);
    }

    /**
     * The path is recorded before blocking, so requests counts downloads started, not finished.
     */
    private void serve(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        try {
            // The boolean result is not checked, so after 20 s a still-blocked request is answered
            // anyway.
            gate.tryAcquire(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        byte[] body = {1, 2, 3, 4};
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Polls every 10 ms and fails with an AssertionError after 20 s.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
