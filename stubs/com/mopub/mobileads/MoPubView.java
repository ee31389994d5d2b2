/* Stand-in for MoPub's banner (ads, not rebuilt): a plain grey strip, filled while the device is online. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;

public class MoPubView extends FrameLayout {

    public enum MoPubAdSize { MATCH_VIEW }

    private String mAdUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
    }

    /**
     * Loading only paints a grey strip; MoPub fetches and renders an ad.
     */
    public void loadAd() {
        if (MoPub.isOnline()) {
            setMinimumHeight(50);
            setBackgroundColor(Color.GRAY);
        }
    }
}
