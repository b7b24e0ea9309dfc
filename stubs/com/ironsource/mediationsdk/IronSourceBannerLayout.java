// Stand-in for the ad SDK, which cannot be had here: it shows no real ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/** The view that holds a banner; a loaded one shows as a plain box. */
public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
