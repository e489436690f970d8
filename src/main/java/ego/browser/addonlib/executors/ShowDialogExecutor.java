package ego.browser.addonlib.executors;

import android.os.Handler;
import android.os.Looper;

import ego.browser.Ui.Dialog.ItemClickListener;
import ego.browser.Ui.Dialog.ListAlertView;
import ego.browser.addonlib.Action;
import ego.browser.addonlib.AddonManager;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.BaseActionExecutor;

public class ShowDialogExecutor extends BaseActionExecutor {

    ShowDialogAction mAddonAction;

    @Override
    protected void finishInit(Action action) {
        mAddonAction = ((ShowDialogAction) action);
    }

    @Override
    protected void internalExecute() {
        // Dialogs must be built on the UI thread, so the work is posted to the main looper and
        // this method can be called from any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ListAlertView dialog = new ListAlertView(context);
                dialog.setTitle(mAddonAction.getTitle());
                dialog.setContent(mAddonAction.getContent());
                dialog.setItems(mAddonAction.getListData());
                dialog.itemClickListener = new ItemClickListener() {
                    @Override
                    public void onClick(String item) {
                        // Reports the chosen item text and the owning addon back to AddonManager,
                        // which decides what the click does.
                        AddonManager.getInstance().addonDialogItemClicked(context,item,mAddon);
                    }
                };
                dialog.show();
            }
        });


    }

}
