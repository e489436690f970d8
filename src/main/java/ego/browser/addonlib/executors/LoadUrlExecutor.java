/*
 * Runs a load-URL action: finishInit keeps the action, cast to LoadUrlActon, and internalExecute
 * hands its URL to the UI controller.
 */
package ego.browser.addonlib.executors;

import ego.browser.addonlib.Action;
import ego.browser.addonlib.Actions.LoadUrlActon;
import ego.browser.addonlib.BaseActionExecutor;

public class LoadUrlExecutor extends BaseActionExecutor {

    private LoadUrlActon mAddonAction;

    @Override
    protected void finishInit(Action action) {
       mAddonAction = ((LoadUrlActon)action);
    }

    @Override
    protected void internalExecute() {

        // With the new-tab flag set the URL opens through addTab; otherwise it goes to
        // loadUrlInTab.
        if(mAddonAction.isInNewTab())
            uiController.addTab(false,false,mAddonAction.getUrl());
        else
            uiController.loadUrlInTab(mAddonAction.getUrl());

    }

}
