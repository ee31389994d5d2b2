/* Stand-in for the Play Games sign-in helper (a sign-in service, not served): signs in at once. */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    private final GoogleApiClient mGoogleApiClient = new GoogleApiClient();

    public GameHelper(Activity activity) {
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }
}
