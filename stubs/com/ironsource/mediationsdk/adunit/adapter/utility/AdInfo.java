// Stand-in for the ad SDK, which cannot be had here: it shows no real ads.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
