// Stand-in for a part of the ad SDK, which cannot be had here.
package com.ironsource.sdk.controller;

import com.ironsource.mediationsdk.LoadListener;

public interface LoadResponseHandler extends LoadListener {
    void onLoadSuccess(String responseBody, long duration, int responseCode, boolean isCompressed);
}
