/*
 * Lazily builds one Backend per JVM, serving files from a fixed directory, and writes its address
 * into the app's preferences ahead of App's own start.
 */
package ego.browser;

import android.content.Context;

import backend.Backend;

import java.io.File;
import java.io.IOException;

/**
 * The app pointed at the backend stand-in on this machine (started once per test run): its
 * addresses are written where AppSettings reads them before App starts.
 */
public class StandInApp extends App {

    private static Backend backend;

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend(0, new File("stubs/backend/files"));
            } catch (IOException e) {
                // An IOException from the Backend constructor becomes unchecked, so onCreate and
                // static callers need no throws clause; the field stays null, so a later call
                // tries again.
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("ego.browser_preferences", Context.MODE_PRIVATE).edit()
                .putString("apiAddress", backend().address())
                .putString("suggestionAddress", backend().address() + "/suggest?q=")
                .commit();
        super.onCreate();
    }
}
