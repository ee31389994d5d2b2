/*
 * Sets up every test. It clears the game-call record and bought items left by earlier tests, and
 * routes the Play Store billing bind intent to a fresh BillingStore. Then it builds and starts
 * AppActivity and runs the main looper. Subclasses share the store, the controller and the
 * activity, and use banner() and idle().
 */
package com.quabemex.mybest4;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.vending.billing.BillingStore;
import com.mopub.mobileads.MoPubView;
import com.quabemex.mybest4.game.Game;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The host's part: installs the billing store stand-in where the Play Store would be, and launches AppActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    final BillingStore store = new BillingStore();
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        // These are static and outlive a test in the same JVM, so they are reset before each
        // launch.
        Game.calls.clear();
        InAppCommunicator.buyItems = "";
        // Must equal the intent IabHelper binds with, action and package both, or billing gets no
        // service in tests.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "BillingService"), store);
        // setup() takes the activity through onCreate to resumed and visible.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Service connections and posted work are delivered on the main looper, so it runs before
        // a test begins.
        idle();
    }

    MoPubView banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the layout shape: the banner is the first child of the content view's first
        // child; another layout makes this cast fail.
        return (MoPubView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
