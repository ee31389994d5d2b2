/*
 * Shows MoPub banner, interstitial and rewarded-video ads for the game and passes rewarded-video
 * outcomes to native code. initialize first builds the banner layout, then initializes the SDK on
 * the UI thread with Fyber as an extra mediated network. When the SDK reports it is ready, the
 * listener creates the banner view, the interstitial and the rewarded-video loader. Until then the
 * banner and interstitial calls do nothing, because of their null checks. SuccessRV and FailedRV
 * post outcomes to the UI thread and then call native callbacks.
 */
package com.quabemex.mybest4;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fyber.mediation.mopub.FyberAdapterConfiguration;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;
import java.util.Map;

public class MoPubCommunicator {

    static AppActivity mActivity;
    private static MoPubView moPubView = null;
    private static RelativeLayout bannerRelativeLayout = null;
    private static RelativeLayout.LayoutParams bannerParams = null;

    private static MoPubInterstitial mInterstitial = null;
    public static boolean isRVSuccess = false;
    private static Map<String, Object> localExtras = null;

    static void setActivity( AppActivity activity )
    {
        mActivity = activity;
    }

    static void initialize( )
    {
        InitBanner();

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final Map<String, String> extras = new HashMap<>();
                extras.put("npa", "1");

                Map<String, String> mediatedNetworkConfiguration = new HashMap<>();
                mediatedNetworkConfiguration.put("appID", "YOUR_FYBER_APP_ID");

                // The SDK is set up with the rewarded-video unit id, debug logging and legitimate
                // interest disallowed. Fyber is added with its app id configuration.
                SdkConfiguration sdkConfiguration = new SdkConfiguration
                        .Builder(UNIT_ID_RV)
                        .withLogLevel(MoPubLog.LogLevel.DEBUG)
                        .withLegitimateInterestAllowed(false)
                        .withAdditionalNetwork(FyberAdapterConfiguration.class.getName())
                        .withMediatedNetworkConfiguration(FyberAdapterConfiguration.class.getName(), mediatedNetworkConfiguration)
                        .build();

                MoPub.initializeSdk(mActivity, sdkConfiguration, initSdkListener() );
            }
        });
    }

    private static final String UNIT_ID_BN = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
    private static final String UNIT_ID_IS = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
    private static final String UNIT_ID_RV = "YOUR_MOPUB_REWARDED_VIDEO_AD_UNIT_ID";

    private static final String TEST_ID_BN = "b195f8dd8ded45fe847ad89ed1d016da";
    private static final String TEST_ID_IS = "24534e1901884e398f1253216226017e";
    private static final String TEST_ID_RV = "15173ac6d3e54c9389b9a5ddca69b34b";

    /**
     * Prepares only the top-aligned, horizontally centred layout and its params. GenerateBanner
     * attaches the view later and uses both, so this method must run first.
     */
    static void InitBanner( )
    {
        bannerRelativeLayout = new RelativeLayout( mActivity );
        bannerRelativeLayout.setGravity( Gravity.TOP );

        bannerParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    }

    static void GenerateBanner( )
    {

        moPubView = new MoPubView( mActivity );
        moPubView.setAdUnitId(UNIT_ID_BN);
        // MATCH_VIEW sizes the ad to the view, which fills the parent's width and wraps its height
        // as bannerParams specify.
        moPubView.setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW);
        moPubView.loadAd();

        bannerRelativeLayout.addView( moPubView, bannerParams );
        // The layout is added as a full-screen layer over the existing content and brought to the
        // front, so the banner draws above the game.
        mActivity.addContentView(bannerRelativeLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        bannerRelativeLayout.bringToFront();

        // The ad keeps loading while hidden, so ShowBanner can reveal it without a further load.
        moPubView.setVisibility( View.INVISIBLE );
    }

    public static void ShowBanner( )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if ( moPubView != null ) {
                    moPubView.setVisibility( View.VISIBLE );
                }
            }
        });
    }

    public static void HideBanner( )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if ( moPubView != null ) {
                    moPubView.setVisibility( View.INVISIBLE );
                }
            }
        });
    }

    public static void InitIS( )
    {
        mInterstitial = new MoPubInterstitial( mActivity, UNIT_ID_IS );
        // The activity receives the interstitial's load, show and dismiss callbacks.
        mInterstitial.setInterstitialAdListener( mActivity );
        mInterstitial.load();
    }

    public static void LoadIS( )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if ( mInterstitial != null ) {
                    // A new load is requested only when no ad is ready, so repeated calls don't
                    // start another request while a loaded ad is waiting.
                    if( mInterstitial.isReady() == false ){
                        mInterstitial.load();
                    }
                }
            }
        });
    }

    public static void PlayIS( )
    {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if ( mInterstitial != null ) {
                    if ( mInterstitial.isReady() ) {
                        mInterstitial.show();
                    }
                    else{
                        // When no ad is ready, this call only starts a load and shows nothing; the
                        // caller has to call PlayIS again later.
                        mInterstitial.load();
                    }
                }
            }
        });
    }

    public static void InitRV( )
    {
        // The activity becomes the global rewarded-video listener.
        MoPubRewardedVideos.setRewardedVideoListener( mActivity );
        MoPubRewardedVideos.loadRewardedVideo( UNIT_ID_RV );
    }

    public static void LoadRV( )
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same guard as LoadIS, keyed by the rewarded-video unit id.
                if( !MoPubRewardedVideos.hasRewardedVideo( UNIT_ID_RV ) )
                    MoPubRewardedVideos.loadRewardedVideo( UNIT_ID_RV );
            }
        });
    }

    public static void PlayRV( )
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( MoPubRewardedVideos.hasRewardedVideo(UNIT_ID_RV) ){
                    MoPubRewardedVideos.showRewardedVideo( UNIT_ID_RV );
                }
                else{
                    // As in PlayIS, a call with no loaded video only starts a load.
                    MoPubRewardedVideos.loadRewardedVideo( UNIT_ID_RV );
                }
            }
        });
    }

    private static SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                /* MoPub SDK initialized; create the ads. */

                GenerateBanner( );

                // InitIS and InitRV run from this callback, so the first interstitial and
                // rewarded-video loads start only after SDK initialization.
                InitIS( );
                InitRV( );
            }
        };
    }

    public static void SuccessRV( )
    {
        // Both outcomes are posted to the UI thread first, so the native callbacks for these
        // events always run on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successRVCall( );
            }
        });
    }

    public static void FailedRV( )
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                failedRVCall( );
            }
        });
    }

    /**
     * These are implemented in a loaded native library and receive rewarded-video results from the
     * Java side.
     */
    static native void successRVCall( );
    static native void failedRVCall( );

}
