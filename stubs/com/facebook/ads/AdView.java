// Stand-in for Facebook Audience Network (com.facebook.ads), whose SDK cannot run on the JVM.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner: a plain view of the banner's height across its container, with no ad in it, as no ad
 * server stands behind the stand-in.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density + 0.5F);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * No ad ever loads, so the listener is never called.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
