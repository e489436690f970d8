package ego.browser.Activity;

import android.os.Bundle;

import ego.browser.Core.AppSettings;
import ego.browser.Core.AppState;
import ego.browser.Core.HostsDownloadListener;
import ego.browser.R;

public class Splash extends BaseActivity implements HostsDownloadListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "splash";
    }

    /**
     * Marks first run as done before starting SplashThread, so Main will not redirect here again.
     */
    @Override
    public final void onFinished() {
        AppSettings.getInstance().setFirstRunDone();
        new SplashThread(this).start();
    }

    /**
     * Back is ignored while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers itself so that AppState can call onFinished when the download completes; a
        // download that ended before the splash came up finishes it at once.
        AppState.getInstance().downloadListener = this;
        if (AppState.getInstance().downloadFinished)
            onFinished();
    }

}
