/* Stand-in for the MoPub SDK (an ad service, not rebuilt): initialisation finishes on the main thread; ads fill while the device is online. */
package com.mopub.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

    private static Context sContext;

    /**
     * The configuration is ignored here, unlike MoPub, which applies it while initialising.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        sContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }

    /** Whether an ad request can be filled: the device has a network connection. */
    public static boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
