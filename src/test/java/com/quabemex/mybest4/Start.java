/*
 * Launches the app through Host and prints what was in place after start. It prints the activity
 * and application class, the analytics hits, the banner's ad unit and visibility, and whether an
 * interstitial and a rewarded video are ready. It asserts nothing, so it passes however the start
 * turns out.
 */
package com.quabemex.mybest4;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as its host would and prints what it did at start: `mvn -q test -Dtest=Start`. */
public class Start extends Host {

    @Test
    public void start() {
        MoPubView banner = banner();
        // Read by reflection, so the field name must match MoPubCommunicator's private static
        // field.
        MoPubInterstitial interstitial = ReflectionHelpers.getStaticField(MoPubCommunicator.class, "mInterstitial");
        System.out.println("started " + activity.getLocalClassName() + " in " + activity.getApplication().getClass().getSimpleName());
        System.out.println("analytics hits: " + AnalyticsCommunicator.tracker.hits);
        System.out.println("banner " + banner.getAdUnitId() + " added, shown: " + banner.isShown());
        System.out.println("interstitial ready: " + interstitial.isReady()
                + ", rewarded video loaded: " + MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_VIDEO_AD_UNIT_ID"));
    }
}
