/*
 * ImageButton that paints the imagebuttonview_bg color as its background and passes touch events
 * to a ButtonTouchListener built around itself. It does not listen for theme changes, so the color
 * stays the same after a theme switch. All three constructors share the same init.
 */
package ego.browser.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import ego.browser.R;

/**
 * ImageButton with a fixed background color and a touch listener.
 */

public class ImageButtonView extends ImageButton
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ImageButtonView(Context context)
    {
        super(context);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ImageButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ImageButtonView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void init()
    {
        // Runs after the super constructor, so it overrides any android:background given in XML.
        setBackgroundColor(getResources().getColor(R.color.imagebuttonview_bg));
        // A View holds only one OnTouchListener, so a later setOnTouchListener call by a caller
        // replaces this one.
        setOnTouchListener(new ButtonTouchListener(this));
    }
}
