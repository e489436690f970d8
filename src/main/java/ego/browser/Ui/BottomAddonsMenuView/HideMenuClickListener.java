/*
 * Hides the addons menu when the view it is set on, the menu's touch interceptor, is clicked. hide
 * also clears menuShown.
 */
package ego.browser.Ui.BottomAddonsMenuView;

import android.view.View;

final class HideMenuClickListener implements View.OnClickListener
{
    final BottomAddonsMenuView menuView;

    HideMenuClickListener(BottomAddonsMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        menuView.hide();
    }
}
