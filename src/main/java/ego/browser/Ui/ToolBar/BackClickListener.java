/*
 * Forwards a back button press to the toolbar's click listener, and does nothing while none is
 * set.
 */
package ego.browser.Ui.ToolBar;

final class BackClickListener implements ToolBarItemClickListener {
    final ToolBarView toolBar;

    @Override
    public final void onItemClicked() {
        if (toolBar.clickListener != null)
            toolBar.clickListener.onBackClicked();
    }

    BackClickListener(ToolBarView toolBar) {
        this.toolBar = toolBar;
    }
}
