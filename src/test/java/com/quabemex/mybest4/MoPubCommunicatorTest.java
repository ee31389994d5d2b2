/*
 * Checks the ad bridge. The banner starts invisible and toggles, and banner calls made before the
 * banner exists don't throw. A play with nothing loaded shows nothing, but the next play does, and
 * an offline load reports failure to the game. Interstitial shows are counted by AppActivity's log
 * lines under the mopub tag.
 */
package com.quabemex.mybest4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.quabemex.mybest4.game.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoPubCommunicatorTest extends Host {

    static int interstitialsShown() {
        return ShadowLog.getLogsForTag("mopub").size();
    }

    @Test
    public void bannerStartsHiddenAndShowsOnRequest() {
        // The banner must carry the configured ad unit id.
        assertEquals("YOUR_MOPUB_BANNER_AD_UNIT_ID", banner().getAdUnitId());
        assertEquals(View.INVISIBLE, banner().getVisibility());
        MoPubCommunicator.ShowBanner();
        assertEquals(View.VISIBLE, banner().getVisibility());
        MoPubCommunicator.HideBanner();
        assertEquals(View.INVISIBLE, banner().getVisibility());
    }

    @Test
    public void bannerCallsBeforeTheSdkIsReadyDoNotCrash() throws Exception {
        Field view = MoPubCommunicator.class.getDeclaredField("moPubView");
        view.setAccessible(true);
        view.set(null, null); // as in a new process, before the SDK's callback has made the banner
        MoPubCommunicator.ShowBanner();
        MoPubCommunicator.HideBanner();
    }

    @Test
    public void interstitialPlaysOnceThenLoadsAgain() {
        // Trace: this uses the ad loaded at start (1), LoadIS then play (2), a play with nothing
        // loaded shows nothing (still 2), and the next play shows again (3).
        MoPubCommunicator.PlayIS();
        MoPubCommunicator.LoadIS();
        MoPubCommunicator.PlayIS();
        assertEquals(2, interstitialsShown());
        MoPubCommunicator.PlayIS();
        assertEquals(2, interstitialsShown());
        MoPubCommunicator.PlayIS();
        assertEquals(3, interstitialsShown());
    }

    @Test
    public void rewardedVideoPlaysAndRewardsTheGame() {
        // Same pattern for rewarded video: each completed play adds one successRVCall, and the
        // play with nothing loaded adds none.
        MoPubCommunicator.PlayRV();
        MoPubCommunicator.LoadRV();
        MoPubCommunicator.PlayRV();
        MoPubCommunicator.PlayRV();
        assertEquals(Collections.nCopies(2, "successRVCall()"), Game.calls);
        MoPubCommunicator.PlayRV();
        assertEquals(3, Game.calls.size());
    }

    @Test
    public void rewardedVideoLoadFailsOffline() {
        MoPubCommunicator.PlayRV();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the load fails and the game is told failedRVCall.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoPubCommunicator.LoadRV();
        assertEquals("[successRVCall(), failedRVCall()]", Game.calls.toString());
    }
}
