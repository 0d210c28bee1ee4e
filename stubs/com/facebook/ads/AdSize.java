// Stand-in for Facebook Audience Network (com.facebook.ads), whose SDK cannot run on the JVM.
package com.facebook.ads;

/**
 * A banner's height in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
