package ego.browser.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

/**
 * Base activity with layout setup, soft keyboard tracking and screen analytics.
 */

public abstract class BaseActivity extends Activity
{

    /**
     * Whether the soft keyboard is currently shown
     */
    boolean keyboardVisible;

    /**
     * Set as the content view in onCreate, before subclasses look up their views.
     */
    protected abstract int getLayoutId();

    /**
     * Simple method to get String resource
     */
    public final String getLocalizedString(int id)
    {
        return getResources().getString(id);
    }

    /**
     * Simple method to create a toast with given text
     */
    public final void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called only when the keyboard state changes, not on every layout pass.
     */
    protected abstract void onKeyboardShown();

    protected abstract void onKeyboardHidden();

    /**
     * Sent as the "act" attribute of the act_open analytics event.
     */
    protected abstract String getScreenName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set here so that subclasses can call findViewById right after super.onCreate.
        this.setContentView(this.getLayoutId());
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, activityRootView));
        // Posted with a 50 ms delay, so it runs after the subclass onCreate has returned.
        new Handler().postDelayed(new BaseActivityAnalyticsRunnable(this), 50);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
