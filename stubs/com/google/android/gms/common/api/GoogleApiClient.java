/* Stand-in for Play services' GoogleApiClient (sign-in, not served): the signed-in player's session, keeping what Games is sent. */
package com.google.android.gms.common.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    private boolean connected;
    /** Scores submitted, by leaderboard id, and achievements unlocked. */
    public final Map<String, Long> scores = new LinkedHashMap<>();
    public final Set<String> unlocked = new LinkedHashSet<>();

    public void connect() {
        // Connects at once, while the real client connects asynchronously and reports through
        // callbacks.
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
