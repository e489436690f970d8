/*
 * Broadcast receiver that ignores the intent's contents and asks ManageAddons to schedule an
 * update whenever a broadcast it is registered for arrives.
 */
package ego.browser.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ManageAddonsReceiver extends BroadcastReceiver
{
    final ManageAddons activity;

    ManageAddonsReceiver(ManageAddons activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.activity.scheduleUpdate();
    }
}
