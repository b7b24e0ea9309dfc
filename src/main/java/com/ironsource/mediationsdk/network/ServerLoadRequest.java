/*
 * Issues a load request through the base request class and routes its outcome to the listener: on
 * success it passes the response body, code and compression flag, and otherwise it passes an error
 * with the attempt count.
 */
package com.ironsource.mediationsdk.network;

import com.ironsource.mediationsdk.LoadListener;
import com.ironsource.mediationsdk.HttpRequest;
import com.ironsource.sdk.controller.LoadResponseHandler;

import java.net.URL;

import org.json.JSONObject;

public final class ServerLoadRequest extends HttpRequest.BaseRequest {
    public ServerLoadRequest(LoadListener loadListener, URL url, JSONObject jsonObject, boolean useClientExecutor, int totalNumOfRetries, long retryInterval, boolean compressRequest, boolean parseResponse, int finalRetryInterval) {
        super(loadListener, url, jsonObject, useClientExecutor, totalNumOfRetries, retryInterval, compressRequest, parseResponse, finalRetryInterval);
    }

    @Override
    public final void onResponse(boolean success, LoadListener loadListener, long duration) {
        try {
            // The success path needs the listener to also be a LoadResponseHandler; otherwise the
            // cast throws and lands in the catch below.
            if (success) {
                ((LoadResponseHandler) loadListener).onLoadSuccess(responseBody, duration, responseCode, isCompressed);
            } else {
                // Failures report the attempt count, which is one more than the retries done so far
                loadListener.onLoadFailure(errorCode, errorMessage, retryCount + 1, requestType, duration);
            }
        } catch (Exception e) {
            // Any exception raised here, including one thrown by a callback, is reported as code
            // 1000 with the exception's message.
            loadListener.onLoadFailure(1000, e.getMessage(), retryCount + 1, requestType, duration);
        }
    }
}
