// Stand-in for Facebook Audience Network (com.facebook.ads), whose SDK cannot run on the JVM.
package com.facebook.ads;

import android.content.Context;

/**
 * The stand-in has no ad server to reach, so initialising it has nothing to set up.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
