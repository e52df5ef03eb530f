/*
 * Runs DownloadUtil against a local HttpServer that stands in for the host in each URL through the
 * server system property. The server announces a 100000-byte body and sends the first 1000 bytes.
 * For slow.mp3 only, it then blocks on a latch until @After releases it, which keeps a download in
 * flight while the test cancels. Listener records callbacks, and await polls while draining the
 * Robolectric main looper so callbacks posted to the main thread can run.
 */
package com.bradano.RetrofitHttpApi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadUtilTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final byte[] data = new byte[100_000];
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    /** Records every callback. */
    private static class Listener implements DownloadUtil.OnDownloadListener {
        final List<Integer> progress = new ArrayList<>();
        File file;
        boolean success, cancelled;
        Exception failure;

        @Override
        public void onDownloadSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onDownloadSuccess() {
            success = true;
        }

        @Override
        public void onDownloading(int progress) {
            this.progress.add(progress);
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }

        @Override
        public void onDownloadFailed(Exception e) {
            failure = e;
        }
    }

    @Before
    public void start() throws Exception {
        // One non-zero byte lets the byte-for-byte comparison catch a file written as all zeros.
        data[7] = 42;
        // Port 0 lets the OS pick a free port, which is read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The full Content-Length is announced so the client can turn bytes read into a
            // percentage.
            exchange.sendResponseHeaders(200, data.length);
            OutputStream os = exchange.getResponseBody();
            os.write(data, 0, 1000);
            os.flush();
            if (exchange.getRequestURI().getPath().endsWith("slow.mp3")) {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
            // After a cancel, the write may fail on a closed connection. The error is ignored so
            // the handler still closes the exchange.
            try {
                os.write(data, 1000, data.length - 1000);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.start();
        System.setProperty("ruideweier.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        // Releases any handler still blocked on the latch before the server is stopped.
        release.countDown();
        System.clearProperty("ruideweier.server");
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms (about five seconds) and leaves it to the assertions
        // to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsWithProgressFromServerProperty() throws Exception {
        Listener l = new Listener();
        // These nested directories do not exist yet under the temporary root, so the download must
        // create them.
        String saveDir = dir.getRoot() + "/mp3/1/25/";
        // The test expects the request to reach the local server through the property, not the
        // host named in the URL.
        DownloadUtil.get().download("https://www.api-host.example/uploads/a.mp3", saveDir, "a.mp3", l);
        await(() -> l.success);

        assertTrue(l.success);
        assertNull(l.failure);
        assertEquals(new File(saveDir, "a.mp3"), l.file);
        assertArrayEquals(data, Files.readAllBytes(l.file.toPath()));
        // Progress must end at 100 and rise strictly, so a repeated percentage fails the test.
        assertEquals(Integer.valueOf(100), l.progress.get(l.progress.size() - 1));
        for (int i = 1; i < l.progress.size(); i++) {
            assertTrue(l.progress.get(i) > l.progress.get(i - 1));
        }
    }

    @Test
    public void cancelReportsCancelNotFailure() throws Exception {
        Listener l = new Listener();
        DownloadUtil.get().download("https://www.api-host.example/uploads/slow.mp3", dir.getRoot().getPath(), "slow.mp3", l);
        // Waits for the first progress report, which follows the first 1000 bytes, so the cancel
        // hits a running download.
        await(() -> !l.progress.isEmpty());
        DownloadUtil.get().DownloadCancel();
        await(() -> l.cancelled);

        // A cancel must be reported only through onCancel, not as a failure or a success.
        assertTrue(l.cancelled);
        assertFalse(l.success);
        assertNull(l.failure);
    }
}
