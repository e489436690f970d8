/*
 * GridView that measures itself tall enough for every row and writes that height into its own
 * layout params. This lets it sit inside a scrolling parent without scrolling on its own.
 */
package ego.browser.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ExpandableHeightGridView(Context context)
    {
        super(context);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ExpandableHeightGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // measure with a huge AT_MOST height so that all rows are laid out
        int customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        // MEASURED_SIZE_MASK is the largest size a measure spec can hold, so GridView's AT_MOST
        // handling returns its full content height.
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height is stored in the params for later layout passes; getLayoutParams is null
        // until the view has a parent, so this requires the view to be attached.
        params.height = getMeasuredHeight();
    }
}
