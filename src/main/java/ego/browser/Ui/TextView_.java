package ego.browser.Ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

/**
 * Text view in the app's font: font.ttf, which FontDownloadTask saves in the private "assets"
 * folder on first run. Until it is there, the system font is kept.
 */
public class TextView_ extends TextView
{
    public TextView_(Context context)
    {
        super(context);
        init();
    }

    public TextView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TextView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        File font = new File(getContext().getDir("assets", Context.MODE_PRIVATE), "font.ttf");
        if (font.length() > 0)
            setTypeface(Typeface.createFromFile(font));
    }
}
