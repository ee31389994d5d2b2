/* Stand-in for Google Analytics (not served): hands out trackers that keep their hits here. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // Returns a new object on each call, while the real getInstance returns one shared
        // instance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }
}
