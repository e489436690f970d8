/*
 * Flips the mouse pad between shown and hidden. The pad and its cursor view change visibility
 * together, and padShown records the new state.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import android.view.View;

import ego.browser.Ui.MousePad;

public final class ToggleMousePadAction extends BottomMenuAction {
    @Override
    protected final void performAction() {
        MousePad mousePad = browser.mousePad;
        if (mousePad.padShown) {
            mousePad.setVisibility(View.INVISIBLE);
            mousePad.cursorView.setVisibility(View.INVISIBLE);
            // touchRect is refreshed from the touch view's hit rectangle in both branches, after
            // the visibility change.
            mousePad.touchView.getHitRect(mousePad.touchRect);
            mousePad.padShown = false;
            return;
        }
        // Reached only when the pad was hidden, since the branch above returns.
        if (!mousePad.padShown) {
            mousePad.setVisibility(View.VISIBLE);
            mousePad.cursorView.setVisibility(View.VISIBLE);
            mousePad.touchView.getHitRect(mousePad.touchRect);
            mousePad.padShown = true;
            return;
        }
    }
}
