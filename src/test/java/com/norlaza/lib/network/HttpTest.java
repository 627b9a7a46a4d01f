/*
 * Exercises Http against an in-process HttpServer bound to a loopback port chosen by the system,
 * started before and stopped after each test. The one handler answers every path: /reply gets a
 * wrapped JSON reply with a leading U+FEFF, /a.apk gets 20000 zero bytes, /missing.apk gets a 404,
 * and anything else gets "plain text", all labelled as JSON. The tests expect services from
 * Http.createService to decode both the wrapped reply and a bare string, and Http.downFile to
 * report progress and to signal isDone on failure.
 */
package com.norlaza.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import com.norlaza.lib.listener.ProgressListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    interface Service {
        @GET("reply")
        Observable<BaseResponse<Boolean>> reply();

        @GET("text")
        Observable<String> text();
    }

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; each test reads it back through getAddress
        // instead of assuming one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.endsWith("/reply")
                    ? "\ufeff{\"flag\":1,\"message\":\"成功\",\"data\":true}"
                    : "plain text";
            // Even /missing.apk sends the plain-text bytes along with its 404, so a failed
            // download still has a body.
            byte[] bytes = path.endsWith("/a.apk") ? new byte[20000] : body.getBytes("UTF-8");
            // Every answer, the plain text included, is labelled JSON, and the test still expects
            // text() to return the body unchanged.
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(path.endsWith("/missing.apk") ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void servicesReadGsonRepliesAndPlainText() {
        // The base URL ends in /api/, so reply() requests /api/reply and the handler matches it by
        // its path suffix.
        Service service = Http.createService("http://127.0.0.1:" + server.getAddress().getPort() + "/api/", Service.class);

        // blockingFirst waits on this thread for the first emission, so the call has finished
        // before the asserts run.
        BaseResponse<Boolean> reply = service.reply().blockingFirst();
        // For flag, message and data to arrive, the decoder must get past the leading U+FEFF
        // before the JSON object.
        assertEquals(BaseResponse.isSuccess, reply.flag);
        assertEquals("成功", reply.message);
        assertTrue(reply.data);

        assertEquals("plain text", service.text().blockingFirst());
    }

    @Test
    public void downFileReportsProgressUntilTheBodyIsRead() throws Exception {
        // Arrays let the anonymous listener store results that the test thread reads once the
        // latch has been released.
        final long[] last = new long[2];
        final boolean[] done = new boolean[1];
        final CountDownLatch finished = new CountDownLatch(1);
        Http.downFile("http://127.0.0.1:" + server.getAddress().getPort() + "/a.apk", new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean isDone) {
                last[0] = currentBytes;
                last[1] = contentLength;
                done[0] = isDone;
            }

            @Override
            public void onDownFinish(ResponseBody responseBody) {
                try {
                    // Reading the whole body is what carries the progress reports up to 20000
                    // bytes, and the latch is released only after that read.
                    responseBody.bytes();
                } catch (IOException ignored) {
                }
                finished.countDown();
            }
        });
        // await gives up after ten seconds without onDownFinish, failing the test instead of
        // hanging it.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(20000, last[0]);
        assertEquals(20000, last[1]);
        assertTrue(done[0]);
    }

    @Test
    public void aDownloadThatFailsEndsWithTheFinalCallback() throws Exception {
        int closed;
        // Binding port 0 and closing the socket right away leaves a port on which nothing listens,
        // so the first URL fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Two ways to fail, a refused connection and then a 404 from the live server; each must
        // still end with onProgress reporting isDone.
        for (String url : new String[]{"http://127.0.0.1:" + closed + "/a.apk",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk"}) {
            final CountDownLatch done = new CountDownLatch(1);
            Http.downFile(url, new ProgressListener() {
                @Override
                public void onProgress(long currentBytes, long contentLength, boolean isDone) {
                    if (isDone) {
                        done.countDown();
                    }
                }

                @Override
                public void onDownFinish(ResponseBody responseBody) {
                }
            });
            // The URL is the assertion message, naming which of the two failures never reported
            // its end.
            assertTrue(url, done.await(10, TimeUnit.SECONDS));
        }
    }
}
