/* Stand-in for the MoPub SDK (ads, not rebuilt). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
