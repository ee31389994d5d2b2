/* Stand-in for MoPub's interstitial (ads, not rebuilt): a load fills while online; a show plays the loaded ad once. */
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPub;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialShown(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener mListener;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mReady = MoPub.isOnline();
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Only onInterstitialShown is called here; MoPub also displays a full-screen ad first.
     */
    public void show() {
        if (mReady) {
            mReady = false;
            mListener.onInterstitialShown(this);
        }
    }
}
