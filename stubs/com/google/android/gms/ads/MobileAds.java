package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads service: initialize takes its arguments and does nothing more.
 */
public class MobileAds {
    /**
     * Starts no SDK, unlike the real initialize.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
