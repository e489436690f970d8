/*
 * EditText that always uses the edittext_bg drawable as its background. It re-applies that same
 * resource whenever ThemeManager broadcasts a theme change. No theme colors are read in this
 * class.
 */
package ego.browser.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import ego.browser.R;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;

/**
 * Lazy introduction of own EditView class, just to provide edittext_bg.xml
 * as a layout background.
 */

public class EditTextView extends EditText implements ThemeListener
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public EditTextView(Context context)
    {
        super(context);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public EditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public EditTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private void init()
    {
        // Needs ThemeManager.context set before the view is constructed; each instance adds its
        // own receiver.
        ThemeManager.getInstance().registerListener(this);
        // Runs after the super constructor has applied XML attributes, so it replaces any
        // android:background given there.
        setBackgroundResource(R.drawable.edittext_bg);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public final void onThemeChanged()
    {
        // Loads a new Drawable from the resource, so whatever state the previous background
        // instance held is dropped.
        setBackgroundResource(R.drawable.edittext_bg);
    }
}
