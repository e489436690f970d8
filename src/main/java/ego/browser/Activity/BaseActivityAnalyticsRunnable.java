/*
 * Logs an "act_open" custom analytics event through Answers, tagged with the activity's screen
 * name; BaseActivity.onCreate posts it with a 50 ms delay.
 */
package ego.browser.Activity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class BaseActivityAnalyticsRunnable implements Runnable
{
    final BaseActivity base;

    BaseActivityAnalyticsRunnable(BaseActivity base)
    {
        this.base = base;
    }

    @Override
    public final void run()
    {
        final String screenName = base.getScreenName();
        Answers.getInstance().logCustom(new CustomEvent("act_open").putCustomAttribute("act", screenName));
    }
}
