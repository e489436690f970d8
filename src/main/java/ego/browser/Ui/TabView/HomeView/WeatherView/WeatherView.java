/*
 * Shows the current weather for the city saved in AppSettings as a tappable row on the home page,
 * or hides the row when weather is switched off. loadWeather takes the response from WeatherCache
 * when it holds a fresh one for the same city, and otherwise starts a WeatherFetchTask. Either
 * way, WeatherCallbackImpl then posts a WeatherUpdateRunnable that fills the fields and shows the
 * view. The row takes its colors from ThemeManager and reloads the weather when a WeatherHolder
 * event arrives on the bus while the row is attached.
 */
package ego.browser.Ui.TabView.HomeView.WeatherView;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;

import ego.browser.Core.AppSettings;
import ego.browser.Core.BusHolder;
import ego.browser.holder.WeatherHolder;
import ego.browser.R;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TextView_;

public class WeatherView extends LinearLayout implements ThemeListener {

    ImageView weatherIcon;
    /**
     * Set by loadWeather and read by WeatherUpdateRunnable for the shown name, so the text matches
     * the city last asked for.
     */
    String city = "";
    TextView_ cityView;
    TextView_ tempView;
    RelativeLayout wrapperLayout;
    private boolean shownBefore;

    public WeatherView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * A cached response is reused only for the same city within cacheTimeMillis. For example,
     * stored at 1,000,000 ms and read at 1,300,000 ms it is 300,000 ms old, which is under
     * 600,000, so no fetch runs.
     */
    private void loadWeather() {
        if (AppSettings.getInstance().getBoolean("showWeather", true)) {
            city = AppSettings.getInstance().getString("weatherCity", "Istanbul");
            WeatherCache cache = WeatherCache.getInstance();
            WeatherCallback callback = new WeatherCallbackImpl(this);
            // fetch only when nothing is cached for this city within cacheTimeMillis
            if (cache.response == null || !city.equals(cache.city)
                    || SystemClock.elapsedRealtime() - cache.time > cache.cacheTimeMillis) {
                // The task writes the cache before calling back, so later loads can reuse its
                // result.
                new WeatherFetchTask(cache, city, callback).execute(new Void[]{});
            } else {
                callback.onWeatherLoaded(cache.response);
            }
        } else {
            // Hides the row without touching the cache, so switching weather back on can reuse an
            // entry that is still fresh.
            setVisibility(View.GONE);
        }
    }

    /**
     * The bus and the theme manager reach the view only while it is on screen, so a home page that
     * is discarded is not kept by them. Coming back, it takes up the theme and weather settings
     * that changed while it was off; the first time, initView has just done so.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHolder.getBus().register(this);
        ThemeManager.getInstance().registerListener(this);
        if (shownBefore) {
            applyTheme(ThemeManager.getInstance().currentTheme);
            loadWeather();
        }
        shownBefore = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        BusHolder.getBus().unregister(this);
        ThemeManager.getInstance().unregisterListener(this);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_weather, this, true);
        cityView = (TextView_) v.findViewById(R.id.weCity);
        tempView = (TextView_) v.findViewById(R.id.weTemp);
        weatherIcon = (ImageView) v.findViewById(R.id.weIcon);
        wrapperLayout = (RelativeLayout) v.findViewById(R.id.wrapperLay);
        applyTheme(ThemeManager.getInstance().currentTheme);
        // Stays hidden until a result arrives, since WeatherUpdateRunnable is what makes the row
        // visible.
        setVisibility(GONE);
        loadWeather();
        setOnClickListener(new WeatherClickListener(this));
    }

    private void applyTheme(ThemeColors theme) {
        wrapperLayout.setBackgroundColor(Color.parseColor(theme.homeViewRowBg));
        cityView.setTextColor(Color.parseColor(theme.homeViewItemColor));
        tempView.setTextColor(Color.parseColor(theme.homeViewItemColor));
    }

    @Override
    public final void onThemeChanged() {
        applyTheme(ThemeManager.getInstance().currentTheme);
    }

    /**
     * Otto calls this for each WeatherHolder posted while the view is registered; rereading the
     * settings lets a switch-off hide the row and a new city trigger a fetch.
     */
    @Subscribe
    public void onShownSettingsChanged(WeatherHolder holder) {
        loadWeather();
    }
}
