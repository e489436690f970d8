/*
 * Handles a tap on one tile of the addons menu. A tile holding an addon passes the current tab's
 * URL and the addon to the shared AddonManager, with an AddonTaskListener to receive the result,
 * and then hides the menu. The tile without an addon opens a store search instead.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ego.browser.Ui.BottomMainMenu.ActionCallback;
import ego.browser.addonlib.AddonManager;

final class AddonClickListener implements ActionCallback
{
    final AddonItemView itemView;
    final Context context;

    AddonClickListener(AddonItemView itemView, Context context)
    {
        this.itemView = itemView;
        this.context = context;
    }

    @Override
    public final void performAction() {
        // A null addon marks the "Get More" tile that AddonItemView builds.
        if (this.itemView.addon != null)
        {
            AddonManager.getInstance().addonClicked(context,
                this.itemView.controller.currentTab.getUrl(), this.itemView.addon,
                new AddonTaskListener(this.itemView, context));
            this.itemView.controller.bottomAddonsMenu.hide();
        }
        else
        {
            // If no app handles the market: URI, the tap does nothing.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW).
                   setData(Uri.parse("market://search?q=Ego Browser Addon")));
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
