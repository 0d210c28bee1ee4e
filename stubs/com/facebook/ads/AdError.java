// Stand-in for Facebook Audience Network (com.facebook.ads), whose SDK cannot run on the JVM.
package com.facebook.ads;

/**
 * Why an ad could not be had.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
