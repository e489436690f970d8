/*
 * Shows one news article passed in the launching intent: image, title, content and source.
 * onCreate finds the views, paints the page background and the article card from the current
 * theme, then fills the views from the intent's string extras and loads the image with Picasso.
 * Back navigation ends with a fade instead of the default transition.
 */
package ego.browser.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

public class NewsRead extends BaseActivity {

    LinearLayout wrapper;
    TextView_ titleView, contentView, sourceView;
    ImageView imageView;
    RelativeLayout backgroundLayout;

    private String newsId;

    int lineLimit = 3;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_news_read;
    }

    @Override
    protected final void onKeyboardShown() {

    }

    @Override
    protected final void onKeyboardHidden() {

    }

    @Override
    protected final String getScreenName() {
        return "news_read";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The override must come right after the activity finishes so that it replaces the exit
        // animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayForMainBgColor);
        imageView = (ImageView) findViewById(R.id.imageView);
        titleView = (TextView_) findViewById(R.id.titleText);
        contentView = (TextView_) findViewById(R.id.contentText);
        sourceView = (TextView_) findViewById(R.id.sourceText);
        wrapper = (LinearLayout) findViewById(R.id.wrapperLay);

        ThemeColors colors = ThemeManager.getInstance().currentTheme;

        // A theme supplies either a background drawable or a color string; Color.parseColor throws
        // IllegalArgumentException on an unparseable string.
        if(colors.usesDrawable) {
            backgroundLayout.setBackground(colors.mainBgDrawable);
        }
        else {
            backgroundLayout.setBackgroundColor(Color.parseColor(ThemeManager.getInstance().currentTheme.mainBgColor));
        }

        // The card and all three text views use the theme's list-item colors, so the article looks
        // like a list row of the current theme.
        wrapper.setBackgroundColor(Color.parseColor(colors.listViewItemBg));

        titleView.setTextColor(Color.parseColor(colors.listViewItemTextColor));
        contentView.setTextColor(Color.parseColor(colors.listViewItemTextColor));
        sourceView.setTextColor(Color.parseColor(colors.listViewItemTextColor));

        Intent intent = this.getIntent();

        // Without an intent the views keep their layout content and no image is requested.
        if(intent != null) {
            String title = intent.getStringExtra("neTi");
            String content = intent.getStringExtra("neCo");
            String source = intent.getStringExtra("neSi");
            String image = intent.getStringExtra("neIm");
            intent.getStringExtra("neUr");
            newsId = intent.getStringExtra("neId");

            // The callback is null, so a failed image load is not reported back to this activity.
            Picasso.with(this).load(image).into(imageView, null);

            titleView.setText(title);
            contentView.setText(content);

            // Html.fromHtml turns the u tags into an underline span, so the source name appears
            // underlined after the plain label.
            sourceView.setText(Html.fromHtml("Source: <u>" + source + "</u>"));
        }
    }

}
