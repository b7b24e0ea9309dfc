// Stand-in for a part of the ad SDK, which cannot be had here.
package com.ironsource.mediationsdk;

public interface LoadListener {
    void onLoadFailure(int errorCode, String errorMessage, int attempts, String requestType, long duration);
}
