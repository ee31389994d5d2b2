/*
 * Connects game code to Google Play Games leaderboards and achievements through the activity's
 * GameHelper API client. When the client is not connected, score submissions and unlocks are
 * skipped without any notice, while the two open calls show a login toast instead. The Play Games
 * screens are launched on the UI thread. reconnect hands off to the activity's firstReconnect.
 */
package com.quabemex.mybest4;

import android.widget.Toast;

import com.google.android.gms.games.Games;

public class GSCommunicator {

    static AppActivity mActivity;

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
    }

    static void reconnect()
    {
        mActivity.firstReconnect();
    }

    public static void submitScore( String id, int score )
    {
        if( mActivity.getGameHelper().getApiClient().isConnected() ) {
            // The id names the leaderboard that receives the score. The call returns no result
            // that is handled here.
            Games.Leaderboards.submitScore(mActivity.getGameHelper().getApiClient(), id, score);
        }
    }

    public static void openLeaderBoard( String id )
    {
        if( !mActivity.getGameHelper().getApiClient().isConnected() ) {
            showToast("You have to login GooglePlay");
        }
        else {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The leaderboard screen starts with request code 2 and the achievements
                    // screen with 5, so the activity can tell the two results apart.
                    mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mActivity.getGameHelper().getApiClient()), 2);
                }
            });
        }
    }

    public static void unLockAchievements( String id )
    {
        if( mActivity.getGameHelper().getApiClient().isConnected() ) {
            // The unlock is sent only while connected. An unlock attempted while signed out is not
            // queued for later.
            Games.Achievements.unlock(mActivity.getGameHelper().getApiClient(), id);
        }
    }

    public static void openAchievements()
    {
        if( !mActivity.getGameHelper().getApiClient().isConnected() ) {
            showToast("You have to login GooglePlay");
        }
        else {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mActivity.getGameHelper().getApiClient()), 5);
                }
            });
        }
    }

    public static void showToast( final String strText )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText( mActivity, strText, Toast.LENGTH_SHORT ).show();
            }
        });
    }
}
