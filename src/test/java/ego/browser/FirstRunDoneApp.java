/*
 * Writes firstRun false and commits it before super.onCreate(), so the app starts down the
 * already-set-up path.
 */
package ego.browser;

import android.content.Context;

/**
 * The app on a device whose first run is already done, pointed at the backend stand-in.
 */
public class FirstRunDoneApp extends StandInApp {

    @Override
    public void onCreate() {
        getSharedPreferences("ego.browser_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("firstRun", false).commit();
        super.onCreate();
    }
}
