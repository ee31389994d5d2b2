/* Stand-in for MoPub's rewarded-video listener (ads, not rebuilt): the callbacks the stand-in makes. */
package com.mopub.mobileads;

public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadFailure(String adUnitId);

    void onRewardedVideoCompleted(String adUnitId);
}
