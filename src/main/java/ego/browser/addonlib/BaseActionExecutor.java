/*
 * Template for running one Action. execute copies the context, controller and add-on into public
 * fields, lets the subclass read what it needs from the Action in finishInit, and then calls
 * internalExecute. ExecutorFactory hands out one shared instance per action type, so these fields
 * are overwritten on every call.
 */
package ego.browser.addonlib;

import android.content.Context;

import ego.browser.Core.BrowserUiController;

public abstract class BaseActionExecutor {

    public Context context;
    public BrowserUiController uiController;
    public Addon mAddon;

    private void init(Context context, BrowserUiController uiController, Addon addon, Action action) {
        this.context = context;
        this.uiController = uiController;
        this.mAddon = addon;
        finishInit(action);
    }

    protected abstract void finishInit(Action action);

    /**
     * synchronized keeps each call's init and internalExecute together on the shared instance, so
     * two callers cannot mix each other's fields.
     */
    public synchronized void execute(Context context, BrowserUiController uiController, Addon addon, Action action) {
        init(context, uiController, addon, action);
        internalExecute();
    }

    protected abstract void internalExecute();

}
