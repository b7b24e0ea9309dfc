/*
 * Runs ServerLoadRequest against a local HTTP server and checks both sides of each exchange. serve
 * starts a fresh server and returns its URL, the server thread records each request body, and
 * handler turns every callback into one line, so each test compares two lists. stop shuts the
 * current server after every test.
 */
package com.ironsource.mediationsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.LoadListener;
import com.ironsource.sdk.controller.LoadResponseHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class ServerLoadRequestTest {

    /**
     * Written by the server thread and read by the test thread, hence a copy-on-write list; each
     * entry is a body, prefixed "gzip " when the client sent it compressed.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> callbacks = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * Folds every callback into one string so a test can assert the whole sequence, including that
     * exactly one callback came.
     */
    private final LoadResponseHandler handler = new LoadResponseHandler() {
        @Override
        public void onLoadSuccess(String responseBody, long duration, int responseCode, boolean isCompressed) {
            callbacks.add("success " + responseBody + " " + responseCode + " " + isCompressed);
        }

        @Override
        public void onLoadFailure(int errorCode, String errorMessage, int attempts, String requestType, long duration) {
            callbacks.add("failure " + errorCode + " " + errorMessage + " " + attempts);
        }
    };

    /** Answers the n-th request with the n-th code (the last one repeats), a 200 with a gzipped body. */
    private URL serve(String body, int... codes) throws Exception {
        // Port 0 lets the system pick a free port, which the returned URL reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            // The body is recorded before the code is chosen, so requests.size() is this request's
            // 1-based index.
            requests.add((gzip ? "gzip " : "") + new String((gzip ? new GZIPInputStream(in) : in).readAllBytes()));
            // With codes {500, 200}: request 1 takes index min(1,2)-1 = 0, so 500; request 2 and
            // any later one take index 1, so 200. A single 503 answers every request.
            int code = codes[Math.min(requests.size(), codes.length) - 1];
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // Length 0 sends a body of any length; -1 sends none, so only 200 answers carry a
            // body.
            exchange.sendResponseHeaders(code, code == 200 ? 0 : -1);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write(body.getBytes());
            }
        });
        server.start();
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/load");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void successReachesTheHandlerOnceFromTheClientExecutor() throws Exception {
        URL url = serve("{\"ads\":[]}", 200);
        new ServerLoadRequest(handler, url, new JSONObject().put("id", 7), true, 2, 10, true, true, 10).execute();
        // execute returns before the request runs, so this polls up to 100 × 50 ms for the first
        // callback.
        for (int wait = 0; wait < 100 && callbacks.isEmpty(); wait++) {
            Thread.sleep(50);
        }
        // A short extra wait lets a second callback land, so the assertion below proves there was
        // only one.
        Thread.sleep(100);
        assertEquals(List.of("success {\"ads\":[]} 200 true"), callbacks);
        assertEquals(List.of("gzip {\"id\":7}"), requests);
    }

    @Test
    public void failuresAreRetriedAndCountTheirAttempts() throws Exception {
        // With 2 as the retry count, a server that always answers 503 is hit three times, and the
        // failure reports 3 attempts and the status text.
        new ServerLoadRequest(handler, serve("", 503), new JSONObject(), false, 2, 10, false, true, 20).execute();
        assertEquals(List.of("failure 503 Service Unavailable 3"), callbacks);
        assertEquals(3, requests.size());

        callbacks.clear();
        requests.clear();
        // A 500 then a 200 succeeds on the second try, after two requests.
        URL url = serve("{}", 500, 200);
        new ServerLoadRequest(handler, url, new JSONObject(), false, 2, 10, false, true, 20).execute();
        assertEquals(List.of("success {} 200 true"), callbacks);
        assertEquals(2, requests.size());

        callbacks.clear();
        server.stop(0);
        // The stopped server refuses the connection, so with no retries the failure carries code
        // -1 and one attempt.
        new ServerLoadRequest(handler, url, new JSONObject(), false, 0, 10, false, true, 10).execute();
        assertEquals(1, callbacks.size());
        assertTrue(callbacks.get(0), callbacks.get(0).matches("failure -1 .* 1"));
    }

    @Test
    public void successForAPlainListenerIsFailure1000() throws Exception {
        // A listener with only onLoadFailure, routed into handler so its call is recorded too.
        LoadListener plain = handler::onLoadFailure;
        new ServerLoadRequest(plain, serve("{}", 200), new JSONObject(), false, 0, 10, false, true, 10).execute();
        assertEquals(1, callbacks.size());
        // The server answers 200, yet this listener gets failure 1000 with a message naming
        // LoadResponseHandler.
        assertTrue(callbacks.get(0), callbacks.get(0).matches("failure 1000 .*LoadResponseHandler.* 1"));
    }
}
