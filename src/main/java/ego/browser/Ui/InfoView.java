/*
 * LinearLayout that fills itself with the view_info layout during construction, so it can be
 * placed in XML or code as a single view. Each of the three constructors inflates exactly once,
 * after the superclass is set up.
 */
package ego.browser.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ego.browser.R;

/**
 * Info view widget, just inflates a layout into self.
 */

public class InfoView extends LinearLayout
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public InfoView(Context context)
    {
        super(context);
        inflateLayout(context);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public InfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(context);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void inflateLayout(Context context)
    {
        // Uses the constructor's context, so the inflated views take on that context's theme.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated root, or the children of a merge root, are added
        // under this view; the returned view is not needed.
        layoutInflater.inflate(R.layout.view_info, this, true);
    }
}
