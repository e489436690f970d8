package ego.browser.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ego.browser.Core.DataManager;
import ego.browser.Model.ShortcutModel;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.ButtonView;
import ego.browser.Ui.EditTextView;
import ego.browser.Ui.ToolBar.ToolBarView;
import ego.browser.net.StringUtils;

public class ShortcutAdd extends BaseActivity implements View.OnClickListener {

    EditTextView nameInput, urlInput;
    ButtonView addButton;
    ProgressBar progressBar;
    ToolBarView toolBar;

    RelativeLayout backgroundLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_shortcut_add;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "shortcut_add";
    }

    @Override
    public void onBackPressed() {
        // Finishing directly replaces the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity; the add button is the only view given this listener in onCreate.
        if(v == addButton) {
            String url = urlInput.getText().toString();
            String name = nameInput.getText().toString();

            // When the URL is empty nothing happens. Otherwise the button is disabled to block
            // repeat taps while the shortcut is added.
            if(!StringUtils.isNullOrEmpty(url)) {
                addButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                // An empty name is passed on as an empty string, so the model is built with a
                // non-null name.
                if(StringUtils.isNullOrEmpty(name)) {
                    name = "";
                }

                if(!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                ShortcutModel item = new ShortcutModel(url, name);
                // The button stays disabled and the progress bar visible here; whatever happens
                // next is up to the callback.
                DataManager.getInstance().loadShortcutIcon(item, new ShortcutAddCallback(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        nameInput = (EditTextView) findViewById(R.id.name);
        urlInput = (EditTextView) findViewById(R.id.url);
        addButton = (ButtonView) findViewById(R.id.add);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolBar = (ToolBarView) findViewById(R.id.toolBarView);
        // Taps on the add button reach onClick above.
        addButton.setOnClickListener(this);

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);

        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            // Color.parseColor throws IllegalArgumentException when mainBgColor cannot be parsed.
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }

        // hideDeleteButton returns the toolbar, so the listener is set on the same view in one
        // chain.
        toolBar.hideDeleteButton().setToolBarClickListener(new ShortcutAddToolBarListener(this));
    }

}
