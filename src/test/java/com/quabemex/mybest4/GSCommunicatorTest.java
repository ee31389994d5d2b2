/*
 * Checks the Play Games calls. Before sign-in they send nothing and open nothing, and the two
 * screen calls show a login toast. After GSCommunicator.reconnect, scores and unlocks reach the
 * client, and the leaderboard and achievement screens start with their request codes. The stubbed
 * Games calls record into the client, so the tests read what was sent straight from it.
 */
package com.quabemex.mybest4;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GSCommunicatorTest extends Host {

    /**
     * The client held by the activity's GameHelper, where the stubbed Games calls write what they
     * are sent.
     */
    GoogleApiClient client() {
        return activity.getGameHelper().getApiClient();
    }

    @Test
    public void beforeSignInNothingIsSentOrOpened() {
        GSCommunicator.submitScore("lb1", 1200);
        GSCommunicator.unLockAchievements("a1");
        GSCommunicator.openLeaderBoard("lb1");
        assertEquals("You have to login GooglePlay", ShadowToast.getTextOfLatestToast());
        GSCommunicator.openAchievements();
        // Two toasts, one for each screen call, so submitScore and unLockAchievements must show
        // none before sign-in.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(client().scores.isEmpty() && client().unlocked.isEmpty());
    }

    @Test
    public void reconnectSignsIn() {
        GSCommunicator.reconnect();
        assertTrue(client().isConnected());
    }

    @Test
    public void submitScoreReachesTheLeaderboards() {
        GSCommunicator.reconnect();
        GSCommunicator.submitScore("lb1", 1200);
        GSCommunicator.submitScore("lb2", 7);
        // Kept in submission order, so the expected text is lb1 and then lb2.
        assertEquals("{lb1=1200, lb2=7}", client().scores.toString());
    }

    @Test
    public void openLeaderBoardStartsTheLeaderboardsScreen() {
        GSCommunicator.reconnect();
        GSCommunicator.openLeaderBoard("lb1");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Leaderboards are started for result with request code 2; the achievements screen below
        // uses 5.
        assertEquals(2, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());
    }

    @Test
    public void unLockAchievementsUnlocks() {
        GSCommunicator.reconnect();
        GSCommunicator.unLockAchievements("a1");
        assertTrue(client().unlocked.contains("a1"));
    }

    @Test
    public void openAchievementsStartsTheAchievementsScreen() {
        GSCommunicator.reconnect();
        GSCommunicator.openAchievements();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
    }
}
