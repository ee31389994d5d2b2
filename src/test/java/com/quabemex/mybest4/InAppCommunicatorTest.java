/*
 * Checks the billing bridge against BillingStore. Binding restores owned items marked
 * non-consumable and consumes the rest, and a missing store restores nothing. Buying starts the
 * purchase screen with request code 1001, or tells the game it failed. A successful result reaches
 * the game once, and destroying the activity unbinds the service. Game.calls records what the game
 * is told.
 */
package com.quabemex.mybest4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.quabemex.mybest4.game.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InAppCommunicatorTest extends Host {

    /**
     * noads is marked non-consumable before binding, and idle delivers the service connection so
     * that the restore has run by the time the test checks.
     */
    void bind() {
        InAppCommunicator.addNoConsume("noads");
        InAppCommunicator.bindInApp("key");
        idle();
    }

    @Test
    public void bindRestoresNonConsumablesAndConsumesTheRest() throws Exception {
        store.own("noads", "t1");
        store.own("gem100", "t2");
        bind();
        // Restored ids are joined with a trailing semicolon.
        assertEquals("noads;", InAppCommunicator.getBuyKeyArray());
        // gem100 (token t2) was consumed and removed from the store, so only noads is still owned.
        assertEquals(Collections.singletonList("{\"productId\":\"noads\",\"purchaseToken\":\"t1\"}"),
                store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
    }

    @Test
    public void bindWithNothingOwnedRestoresNothing() {
        bind();
        assertEquals("", InAppCommunicator.getBuyKeyArray());
    }

    @Test
    public void bindWithoutTheStoreInstalledRestoresNothing() {
        // Makes bindService return false, so setup fails and the bridge logs "fail" under tag
        // inapp.
        shadowOf(activity.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        bind();
        assertEquals("fail", ShadowLog.getLogsForTag("inapp").get(0).msg);
        assertEquals("", InAppCommunicator.getBuyKeyArray());
    }

    @Test
    public void buyWithoutABuyIntentTellsTheGameItFailed() {
        bind();
        InAppCommunicator.Buy("gem100");
        // BillingStore answers response 6 with no intent when none is offered, and the game is
        // told buyFail().
        assertEquals(Collections.singletonList("buyFail()"), Game.calls);
    }

    @Test
    public void buyStartsThePurchaseScreen() {
        PendingIntent purchase = PendingIntent.getActivity(activity, 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE);
        store.offerBuyIntent(purchase);
        bind();
        InAppCommunicator.Buy("gem100");
        // The purchase screen is launched for result with 1001, the one request code
        // onActivityResult forwards.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(purchase.getIntentSender(), shadowOf(activity).getLastIntentSenderRequest().intentSender);
        assertTrue(Game.calls.isEmpty());
    }

    @Test
    public void purchaseResultTellsTheGameItSucceeded() {
        bind();
        Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA",
                "{\"packageName\":\"com.quabemex.mybest4\",\"productId\":\"gem100\",\"purchaseToken\":\"t9\"}");
        activity.onActivityResult(1001, Activity.RESULT_OK, data);
        // In the JSON the game receives, purchaseToken appears as token, so t9 arrives under
        // "token".
        assertEquals(Collections.singletonList("buySuccess(gem100, {\"packageName\":\"com.quabemex.mybest4\",\"productId\":\"gem100\",\"token\":\"t9\"})"), Game.calls);
        activity.onActivityResult(1001, Activity.RESULT_CANCELED, data);
        // A cancelled result with the same data adds no call.
        assertEquals(1, Game.calls.size());
    }

    @Test
    public void destroyReleasesTheBillingService() {
        bind();
        controller.destroy();
        assertNull(InAppCommunicator.getHelper());
        // The one unbound connection is the billing bind made in bind().
        assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
    }
}
