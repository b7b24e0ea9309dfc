// Stand-in for the ad SDK, which cannot be had here: it shows no real ads.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
