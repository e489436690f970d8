/*
 * Toolbar with a back and a delete button inflated from one layout. Each button forwards its press
 * through a small listener to the one ToolBarClickListener set here. Those listeners read it on
 * every press, so it may be set or changed after setup. The background follows the current theme
 * through a ThemeManager registration.
 */
package ego.browser.Ui.ToolBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

public class ToolBarView extends LinearLayout implements ThemeListener {
    ToolBarButtonView backButton;
    ToolBarButtonView deleteButton;
    ToolBarClickListener clickListener;

    View rootView;

    public ToolBarView(Context context) {
        super(context);
        init(context);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors run this, so the buttons and listeners exist however the view is
     * built; the layout must hold backButton and deleteButton as ToolBarButtonViews.
     */
    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attach set to true the returned view is this toolbar, so rootView is this view and
        // the background color below lands on it.
        rootView = inflater.inflate(R.layout.view_toolbar, this, true);

        backButton = (ToolBarButtonView) rootView.findViewById(R.id.backButton);
        deleteButton = (ToolBarButtonView) rootView.findViewById(R.id.deleteButton);

        backButton.setIconResource(R.drawable.icon_left)
                .setToolBarItemClickListener(new BackClickListener(this));

        deleteButton.setIconResource(R.drawable.icon_trash)
                .setToolBarItemClickListener(new DeleteClickListener(this));

        ThemeManager.getInstance().registerListener(this);
        applyBackground();
    }

    private void applyBackground() {
        rootView.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.toolBarBgColor));
    }

    public final ToolBarView hideDeleteButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        deleteButton.setVisibility(INVISIBLE);
        return this;
    }

    @Override
    public final void onThemeChanged() {
        applyBackground();
    }

    public void setToolBarClickListener(ToolBarClickListener listener) {
        this.clickListener = listener;
    }
}
