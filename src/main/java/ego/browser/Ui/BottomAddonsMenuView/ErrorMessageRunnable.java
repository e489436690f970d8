package ego.browser.Ui.BottomAddonsMenuView;

/**
 * Shows an addon error as a toast. AddonTaskListener.failed posts it to the main looper.
 */
final class ErrorMessageRunnable implements Runnable
{
    final AddonItemView itemView;
    final String message;

    ErrorMessageRunnable(AddonItemView val, String msg)
    {
        this.itemView = val;
        this.message = msg;
    }

    @Override
    public final void run() {
        this.itemView.controller.showToast(this.message);
    }
}
