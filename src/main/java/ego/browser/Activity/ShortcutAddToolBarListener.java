/*
 * Toolbar actions for ShortcutAdd: back finishes the activity, while the delete button has no
 * action on this screen.
 */
package ego.browser.Activity;

import ego.browser.Ui.ToolBar.ToolBarClickListener;

final class ShortcutAddToolBarListener implements ToolBarClickListener
{
    final ShortcutAdd addShortcut;

    ShortcutAddToolBarListener(ShortcutAdd addShortcut)
    {
        this.addShortcut = addShortcut;
    }

    @Override
    public final void onBackClicked()
    {
        this.addShortcut.finish();
    }

    @Override
    public final void onDeleteClicked()
    {

    }
}
