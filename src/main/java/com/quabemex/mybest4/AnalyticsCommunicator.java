package com.quabemex.mybest4;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsCommunicator {

    static Tracker t;
    static AppActivity mActivity;

    static void setActivity( AppActivity obj )
    {
        mActivity = obj;
    }

    static void initialize()
    {
        t = ((MyApplication) mActivity.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);

        t.setScreenName("mybest4_ANDROID_START");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    static void callAnalytics( String page )
    {
        t.setScreenName("mybest4_ANDROID_" + page);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    static void callAnalyticsEvent( String category, String action, String label)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(1);

        t.send(builder.build());
    }

}
