package com.norlaza.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norlaza.lib.util.Md5Utils;
import com.norlaza.lib.util.SharedPrefUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    private HttpServer server;
    private final AtomicReference<Headers> received = new AtomicReference<>();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestHeaders());
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Headers call() throws IOException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        return received.get();
    }

    @Test
    public void signsEveryRequestAndSendsStoredToken() throws IOException {
        SharedPrefUtil.put("token", "tok-123");
        Headers headers = call();
        assertEquals("tok-123", headers.getFirst("token"));
        String time = headers.getFirst("time");
        assertEquals(Md5Utils.md5("YOUR_SIGN_SECRET" + time), headers.getFirst("secret"));
        assertEquals(32, headers.getFirst("secret").length());
        assertEquals("6149", headers.getFirst("companyId"));
        assertEquals("application/json", headers.getFirst("Accept"));
        Long.parseLong(time);
    }

    @Test
    public void noTokenHeaderWithoutStoredToken() throws IOException {
        Headers headers = call();
        assertNull(headers.getFirst("token"));
        assertEquals("6149", headers.getFirst("companyId"));
        assertEquals(Md5Utils.md5("YOUR_SIGN_SECRET" + headers.getFirst("time")), headers.getFirst("secret"));
    }

    @Test
    public void networkFailureBecomesFriendlyIOException() {
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/api").build()).execute();
            fail();
        } catch (IOException e) {
            assertEquals("网络好像有问题哦～", e.getMessage());
        }
    }
}
