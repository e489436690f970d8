package ego.browser.Ui.TabView.SuggestionView;

import android.view.KeyEvent;
import android.view.View;

import ego.browser.Core.BrowserUiController;

final class EnterKeyListener implements View.OnKeyListener {
    final BrowserUiController uiController;
    final HeaderViewSuggestion header;

    EnterKeyListener(HeaderViewSuggestion header, BrowserUiController uiController) {
        this.header = header;
        this.uiController = uiController;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press loads the page
        // once and not again on key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            uiController.loadUrlInTab(header.getUrlFromUrlBar());
            // hide suggestion view
            header.suggestionView.hide();
            //hide keyboard in post
            header.hideKeyboardDelayed();
        }
        // The event is not consumed, so the edit text still receives the key.
        return false;
    }
}
