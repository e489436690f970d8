package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service: events go to the log of this device, not to a server.
 */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Only writes the event to the device log; the real Answers uploads it.
     */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
