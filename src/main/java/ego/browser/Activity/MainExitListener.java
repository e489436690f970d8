/*
 * Exit confirmation handler: on the localized Yes item it calls the controller's pauseAllTabs
 * before finishing Main; other items do nothing.
 */
package ego.browser.Activity;

import ego.browser.R;
import ego.browser.Ui.Dialog.ItemClickListener;

final class MainExitListener implements ItemClickListener
{
    final Main main;

    MainExitListener(Main main)
    {
        this.main = main;
    }

    @Override
    public final void onClick(String itemText)
    {
        if(itemText.equals(this.main.getLocalizedString(R.string.yes))) {
            this.main.controller.pauseAllTabs();
            this.main.finish();
        }
    }
}
