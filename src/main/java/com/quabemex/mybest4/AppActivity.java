/*
 * Hosts the game on Android: on creation it builds one GameHelper, hands itself to each
 * communicator and then initializes analytics, capture-and-share and MoPub. Purchase results come
 * back through onActivityResult, which passes request 1001 to InAppCommunicator. onDestroy
 * releases billing before the activity goes. MoPub interstitial and rewarded-video callbacks land
 * here too, and the rewarded ones are passed to MoPubCommunicator.
 */
package com.quabemex.mybest4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.example.games.basegameutils.GameHelper;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import org.json.JSONException;

public class AppActivity extends Activity implements MoPubInterstitial.InterstitialAdListener, MoPubRewardedVideoListener {

    private GameHelper mGameHelper;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Made before any communicator is set up; getGameHelper hands out this same object, and
        // the tests reach the API client through it.
        mGameHelper = new GameHelper(this);

        // Every communicator gets the activity before any of them is initialized; keep that order
        // when adding one.
        AnalyticsCommunicator.setActivity(this);
        CaptureAndShareCommunicator.setActivity(this);
        DeviceCommunicator.setActivity(this);
        GSCommunicator.setActivity(this);
        InAppCommunicator.setActivity(this);
        MoPubCommunicator.setActivity(this);

        AnalyticsCommunicator.initialize();
        CaptureAndShareCommunicator.initialize();
        MoPubCommunicator.initialize();
    }

    GameHelper getGameHelper()
    {
        return mGameHelper;
    }

    void firstReconnect()
    {
        mGameHelper.beginUserInitiatedSignIn();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK is forwarded, and 1001 is the request code the tests
        // see Buy start with; a cancelled result is dropped, so the game hears nothing for it.
        if( requestCode == 1001 && resultCode == RESULT_OK ) {
            try {
                InAppCommunicator.buyCallBack(requestCode, resultCode, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Billing is released before super.onDestroy; the tests expect the helper to be null and
        // one service connection unbound afterwards.
        InAppCommunicator.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onInterstitialShown( MoPubInterstitial interstitial )
    {
        // MoPubCommunicatorTest counts shows by the number of log lines under this tag, so
        // changing the tag breaks it.
        Log.d("mopub", "interstitial shown");
    }

    @Override
    public void onRewardedVideoLoadFailure( String adUnitId )
    {
        MoPubCommunicator.FailedRV();
    }

    @Override
    public void onRewardedVideoCompleted( String adUnitId )
    {
        MoPubCommunicator.SuccessRV();
    }
}
