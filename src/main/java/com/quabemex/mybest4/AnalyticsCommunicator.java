/*
 * Sends screen-view and event hits to a Google Analytics tracker. setActivity must run first,
 * because initialize gets the tracker from the activity's application. initialize must run before
 * callAnalytics or callAnalyticsEvent, since both use the shared static tracker that it sets.
 */
package com.quabemex.mybest4;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsCommunicator {

    static Tracker tracker;
    static AppActivity mActivity;

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
    }

    static void initialize()
    {
        tracker = ((MyApplication) mActivity.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);

        tracker.setScreenName("mybest4_ANDROID_START");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    static void callAnalytics( String page )
    {
        // Each page name gets a fixed prefix, so a page value of "MENU" is reported as the screen
        // "mybest4_ANDROID_MENU".
        tracker.setScreenName("mybest4_ANDROID_" + page);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    static void callAnalyticsEvent( String category, String action, String label)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        // Every event is sent with value 1, so the totals count calls rather than an amount
        // supplied by the caller.
        builder.setValue(1);

        tracker.send(builder.build());
    }

}
