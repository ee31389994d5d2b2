/*
 * Checks that starting AppActivity wires the communicators. It also checks that the analytics and
 * device helpers do what the game asks: screen views and events reach the tracker, links open a
 * viewer, the country comes from the locale, and popups and toasts show their text. Each test runs
 * on an activity freshly launched by Host, so the tracker already holds one hit from the start.
 */
package com.quabemex.mybest4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AppActivityTest extends Host {

    @Test
    public void startHandsTheActivityOnAndSendsTheStartScreen() {
        assertEquals(activity, GSCommunicator.mActivity);
        // Exactly one hit after launch: the start screen view.
        assertEquals(1, AnalyticsCommunicator.tracker.hits.size());
        assertEquals("mybest4_ANDROID_START", AnalyticsCommunicator.tracker.hits.get(0).get("screen"));
    }

    @Test
    public void callAnalyticsSendsScreenViews() {
        AnalyticsCommunicator.callAnalytics("SHOP");
        AnalyticsCommunicator.callAnalytics("RANK");
        // Index 1 and 2 because hit 0 is the start screen; callAnalytics("SHOP") becomes screen
        // mybest4_ANDROID_SHOP.
        assertEquals("mybest4_ANDROID_SHOP", AnalyticsCommunicator.tracker.hits.get(1).get("screen"));
        assertEquals("mybest4_ANDROID_RANK", AnalyticsCommunicator.tracker.hits.get(2).get("screen"));
        assertEquals("screenview", AnalyticsCommunicator.tracker.hits.get(2).get("type"));
    }

    @Test
    public void callAnalyticsEventSendsAnEvent() {
        AnalyticsCommunicator.callAnalyticsEvent("game", "clear", "stage1");
        Map<String, String> hit = AnalyticsCommunicator.tracker.hits.get(1);
        assertEquals("event", hit.get("type"));
        // Only three strings are passed, yet the event's value is expected to be 1.
        assertEquals("game/clear/stage1/1", hit.get("category") + "/" + hit.get("action") + "/" + hit.get("label") + "/" + hit.get("value"));
    }

    @Test
    public void goUrlLinkViewsTheLink() {
        DeviceCommunicator.goUrlLink("https://example.com/a");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/a"), started.getData());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void getCountryCodeIsTheLocalesCountry() {
        assertEquals("KR", DeviceCommunicator.getCountryCode());
    }

    @Test
    public void onPopupShowsAnUncancellableDialogThatOkDismisses() {
        DeviceCommunicator.onPopup("text");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("text", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal that follows the click is handled on the main looper, so the looper runs
        // before isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastsShowTheirText() {
        DeviceCommunicator.onToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // Both communicators' toasts are checked through the text of the latest toast, in turn.
        GSCommunicator.showToast("ho");
        assertEquals("ho", ShadowToast.getTextOfLatestToast());
    }
}
