// Stand-in for Facebook Audience Network (com.facebook.ads), whose SDK cannot run on the JVM.
package com.facebook.ads;

/**
 * What every ad of the stand-in is: the listeners get it back in their callbacks.
 */
public interface Ad {
}
