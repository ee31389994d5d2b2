/*
 * Holds the app's Google Analytics trackers, one per TrackerName, creating each on first request
 * and reusing it after; all are made for PROPERTY_ID.
 */
package com.quabemex.mybest4;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two threads asking at once share one tracker rather than each making
     * its own.
     */
    synchronized Tracker getTracker( TrackerName trackerId )
    {
        if( !mTrackers.containsKey(trackerId) ) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
