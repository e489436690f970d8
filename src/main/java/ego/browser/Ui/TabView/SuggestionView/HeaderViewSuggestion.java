/*
 * Header of the suggestion panel: an address bar, plus enter and cancel buttons inside a wrapper.
 * setUiManagerImpl must be called before other use. It inflates the layout, finds the child views,
 * attaches the text watcher and the key and click listeners, and registers for theme changes;
 * until then the child fields are null. setSuggestionView links the panel that those listeners
 * drive. setAddressBarUrl fills the bar without starting a search and animates the buttons into
 * view.
 */
package ego.browser.Ui.TabView.SuggestionView;

import android.app.Service;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import ego.browser.R;
import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.ButtonView;
import ego.browser.Ui.TabView.AddressBar;
import ego.browser.net.AppUtils;

public class HeaderViewSuggestion extends LinearLayout implements ThemeListener {
    /**
     * Package-visible so the listener classes in this package can reach these views directly.
     */
    ButtonView enterButton;
    TextWatcher textWatcher;
    private LinearLayout addressBarLayout;
    private ButtonView cancelButton;
    AddressBar addressBar;
    SuggestionView suggestionView;
    LinearLayout buttonWrapper;

    public HeaderViewSuggestion(Context context) {
        super(context);
    }

    public HeaderViewSuggestion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderViewSuggestion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyTheme(ThemeColors currentTheme) {
        // apply theme to view suggestion header
        LinearLayout v = this.addressBarLayout;
        // Radius and stroke width are in dp and are converted to pixels below. Alpha 80 out of 255
        // leaves the background about a third opaque.
        int radius = 2;
        int strokeThickness = 1;
        String strokeColor = "#c0c0c1";
        int alpha = 80;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AppUtils.dpToPx(getContext(), radius));
        drawable.setColor(Color.parseColor(currentTheme.toolBarBgColor));
        drawable.setStroke(AppUtils.dpToPx(getContext(), strokeThickness), Color.parseColor(strokeColor));
        drawable.setAlpha(alpha);
        v.setBackground(drawable);
        this.addressBar.setTextColor(Color.parseColor(currentTheme.headerInputText));
        this.addressBar.setHintTextColor(Color.parseColor(currentTheme.headerInputText));
    }

    /**
     * The 10 ms post lets the current event finish before the keyboard is hidden. The no-argument
     * Handler binds to the calling thread's looper, so call this from the UI thread.
     */
    public final void hideKeyboardDelayed() {
        new Handler().postDelayed(new HideKeyboardRunnable(this), 10L);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onThemeChanged() {
        applyTheme(ThemeManager.getInstance().currentTheme);
    }

    public AddressBar getAddressBar() {
        return addressBar;
    }

    /**
     * Returns the bar's raw text exactly as typed, with no trimming or URL normalising.
     */
    public String getUrlFromUrlBar() {
        return addressBar.getText().toString();
    }

    public void setAddressBarUrl(String url) {
        // The watcher is detached while the text is set, so a programmatic URL neither starts a
        // suggestion search nor toggles the enter button. It is attached again right after.
        addressBar.removeTextChangedListener(textWatcher);
        addressBar.setText(url);
        addressBar.addTextChangedListener(textWatcher);

        // reveal cancel and search button
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales the wrapper from 0 to full size around its centre over 150 ms. The overshoot
        // interpolator makes it grow slightly past full size before settling.
        scaleAnimation.setDuration(150);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        buttonWrapper.startAnimation(scaleAnimation);
        // When the animation ends, this listener sets the button wrapper to VISIBLE.
        scaleAnimation.setAnimationListener(new RevealAnimationListener(this));
    }

    public void setSuggestionView(SuggestionView suggestionView) {
        this.suggestionView = suggestionView;
    }

    public void setUiManagerImpl(BrowserUiController manager) {
        LayoutInflater inflater = (LayoutInflater) manager.activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this header and the
        // returned view is this header itself.
        View contentView = inflater.inflate(R.layout.view_suggestion_header, this, true);
        this.addressBar = (AddressBar) contentView.findViewById(R.id.addressBarEditText);
        this.enterButton = (ButtonView) contentView.findViewById(R.id.enterButton);
        this.cancelButton = (ButtonView) contentView.findViewById(R.id.cancelButton);
        this.addressBarLayout = (LinearLayout) contentView.findViewById(R.id.addressBarLay);
        this.buttonWrapper = (LinearLayout) contentView.findViewById(R.id.wrapperLayForButtons);

        // create listeners for the edit text, the enter key and the enter and cancel buttons
        textWatcher = new AddressTextWatcher(this);
        addressBar.addTextChangedListener(textWatcher);
        // Lets a touch give the address bar focus, so the user can type in it.
        addressBar.setFocusableInTouchMode(true);
        addressBar.setOnKeyListener(new EnterKeyListener(this, manager));
        enterButton.setOnClickListener(new SearchClickListener(this, manager));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Registration makes onThemeChanged restyle the header on later theme changes; the direct
        // applyTheme call styles it now.
        ThemeManager.getInstance().registerListener(this);
        applyTheme(ThemeManager.getInstance().currentTheme);
    }
}
