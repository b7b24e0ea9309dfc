package com.syleza.fkmbappe.utlis;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class IronSourceAds {

    // The banner shown last; MainActivity destroys it before showing a new one.
    public static IronSourceBannerLayout banner;

    /**
     * Each call makes a new banner and overwrites the field; the old banner stays in its frame
     * unless destroyed first.
     */
    public static void showBanner(Activity activity, FrameLayout frame) {
        banner = IronSource.createBanner(activity);
        frame.addView(banner);
        IronSource.loadBanner(banner);
    }
}
