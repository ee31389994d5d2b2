/* Stand-in for Google Analytics' Tracker (not served): keeps and logs each hit instead of sending it. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String propertyId;
    private String screenName;
    /** Every hit sent, in order: its fields and the screen name current when it was sent. */
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("screen", screenName);
        hits.add(hit);
        Log.i("GAv4", propertyId + " hit " + hit);
    }
}
