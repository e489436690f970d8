/*
 * Background thread that waits two seconds, then starts Main and finishes the splash screen; an
 * interruption or any other exception skips both steps.
 */
package ego.browser.Activity;

import android.content.Intent;

final class SplashThread extends Thread
{
    final Splash splash;

    SplashThread(Splash splash)
    {
        this.splash = splash;
    }

    @Override
    public final void run()
    {
        try {
            sleep(2000);
            this.splash.startActivity(new Intent(this.splash, Main.class));
            this.splash.finish();
        } catch(Exception ignored) {

        }
    }
}
