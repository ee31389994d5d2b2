/* Stand-in for MoPub's rewarded videos (ads, not rebuilt): a load fills while online, else fails; a show completes the video once. */
package com.mopub.mobileads;

import com.mopub.common.MoPub;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener sListener;
    private static final Set<String> sLoaded = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (MoPub.isOnline()) {
            sLoaded.add(adUnitId);
        } else {
            sListener.onRewardedVideoLoadFailure(adUnitId);
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded.contains(adUnitId);
    }

    /**
     * A show here calls onRewardedVideoCompleted at once; MoPub plays the video first.
     */
    public static void showRewardedVideo(String adUnitId) {
        if (sLoaded.remove(adUnitId)) {
            sListener.onRewardedVideoCompleted(adUnitId);
        }
    }
}
