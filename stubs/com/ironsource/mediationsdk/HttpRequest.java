// Stand-in for a part of the ad SDK, which cannot be had here.
package com.ironsource.mediationsdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class HttpRequest {

    /**
     * Posts a JSON object over HTTP, retrying a failed try, and answers onResponse once with the
     * outcome of the last try.
     */
    public abstract static class BaseRequest {
        private static final Executor clientExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "client-executor");
            thread.setDaemon(true);
            return thread;
        });

        private final LoadListener loadListener;
        private final URL url;
        private final JSONObject jsonObject;
        private final boolean useClientExecutor;
        private final int totalNumOfRetries;
        private final long retryInterval;
        private final boolean compressRequest;
        private final int finalRetryInterval;

        protected String responseBody;
        protected int responseCode;
        protected boolean isCompressed;
        protected int errorCode;
        protected String errorMessage;
        protected int retryCount;
        protected String requestType = "POST";

        public BaseRequest(LoadListener loadListener, URL url, JSONObject jsonObject, boolean useClientExecutor, int totalNumOfRetries, long retryInterval, boolean compressRequest, boolean parseResponse, int finalRetryInterval) {
            this.loadListener = loadListener;
            this.url = url;
            this.jsonObject = jsonObject;
            this.useClientExecutor = useClientExecutor;
            this.totalNumOfRetries = totalNumOfRetries;
            this.retryInterval = retryInterval;
            this.compressRequest = compressRequest;
            this.finalRetryInterval = finalRetryInterval;
        }

        public abstract void onResponse(boolean success, LoadListener loadListener, long duration);

        /** Runs the request on the calling thread, or on the client executor when asked to. */
        public final void execute() {
            if (useClientExecutor) {
                clientExecutor.execute(this::send);
            } else {
                send();
            }
        }

        private void send() {
            long start = System.currentTimeMillis();
            boolean success = attempt();
            while (!success && retryCount < totalNumOfRetries) {
                try {
                    // The last retry waits finalRetryInterval, the others retryInterval.
                    Thread.sleep(retryCount + 1 == totalNumOfRetries ? finalRetryInterval : retryInterval);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                retryCount++;
                success = attempt();
            }
            onResponse(success, loadListener, System.currentTimeMillis() - start);
        }

        private boolean attempt() {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(requestType);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                if (compressRequest) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                OutputStream out = connection.getOutputStream();
                try (OutputStream body = compressRequest ? new GZIPOutputStream(out) : out) {
                    body.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
                }
                responseCode = connection.getResponseCode();
                if (responseCode / 100 == 2) {
                    isCompressed = "gzip".equalsIgnoreCase(connection.getContentEncoding());
                    InputStream in = connection.getInputStream();
                    try (InputStream body = isCompressed ? new GZIPInputStream(in) : in) {
                        responseBody = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    return true;
                }
                errorCode = responseCode;
                errorMessage = connection.getResponseMessage();
            } catch (IOException e) {
                // No HTTP answer came.
                errorCode = -1;
                errorMessage = e.getMessage();
            }
            return false;
        }
    }
}
