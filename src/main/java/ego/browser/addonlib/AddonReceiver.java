/*
 * Receives a broadcast, rebinds every add-on through the shared AddonManager, and then sends
 * IntentActions.addonAddedOrRemoved so that screens can refresh.
 */
package ego.browser.addonlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ego.browser.IntentActions;

public class AddonReceiver extends BroadcastReceiver {

    private void updateGridRequest(Context context) {
		Intent intent = new Intent();
		intent.setAction(IntentActions.addonAddedOrRemoved);
		context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AddonManager manager = AddonManager.getInstance();
        // The rebind comes first, so receivers of the follow-up broadcast read the new add-on
        // list.
        manager.bindAddons();
        updateGridRequest(context);
    }

}
