/* Stand-in for the game's C++ side (a host, not rebuilt): receives InAppCommunicator's native callbacks, records and prints them. */
package com.quabemex.mybest4.game;

import com.quabemex.mybest4.InAppCommunicator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(InAppCommunicator.class)
public class Game {

    /** Every callback the game received, in order, with its arguments. */
    public static final List<String> calls = new ArrayList<>();

    static void receive(String call) {
        calls.add(call);
        System.out.println("game: " + call);
    }

    @Implementation
    protected static void buySuccess(String strId, String strToken) {
        receive("buySuccess(" + strId + ", " + strToken + ")");
    }

    @Implementation
    protected static void buyFail() {
        receive("buyFail()");
    }
}
