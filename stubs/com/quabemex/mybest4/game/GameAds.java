/* Stand-in for the game's C++ side (a host, not rebuilt): receives MoPubCommunicator's native callbacks into Game.calls. */
package com.quabemex.mybest4.game;

import com.quabemex.mybest4.MoPubCommunicator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MoPubCommunicator.class)
public class GameAds {

    @Implementation
    protected static void successRVCall() {
        Game.receive("successRVCall()");
    }

    @Implementation
    protected static void failedRVCall() {
        Game.receive("failedRVCall()");
    }
}
