/*
 * ViewGroup that places visible children left to right and starts a new row when the next child's
 * width plus margins exceeds the width inside the horizontal padding. onMeasure runs that wrapping
 * on freshly measured children to size the container. onLayout repeats the same wrap test to fill
 * the rows, rowHeights and rowOffsets lists, then positions each child. Container gravity aligns
 * each row horizontally and shifts all rows together vertically. A child's own layout_gravity
 * places it vertically inside its row, and MATCH_PARENT-height children are stretched to their
 * row.
 */
package ego.browser.Ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.StyleableIds;

import java.util.ArrayList;
import java.util.List;

// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

/**
 * Flow layout that can wrap it's children into multiple rows with
 * respect to it's margins
 */

@TargetApi(14)
public class FlowLayout extends ViewGroup
{
    /**
     * Horizontal bits set each row's alignment and vertical bits shift the block of rows;
     * setGravity ensures both parts are non-zero.
     */
    private int gravity;
    /**
     * Rows of visible children from the last onLayout. rowHeights and rowOffsets run parallel with
     * one entry per row, and all three are cleared at the start of each layout.
     */
    private final List<List<View>> rows;
    private final List<Integer> rowHeights;
    /**
     * Each row's left edge, already including the left padding.
     */
    private final List<Integer> rowOffsets;

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public FlowLayout(Context context)
    {
        this(context, null);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public FlowLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public FlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Default before reading XML, so a layout without android:gravity keeps start and top.
        gravity = (isAtLeastIceCreamSandwich() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
        rows = new ArrayList<>();
        rowHeights = new ArrayList<>();
        rowOffsets = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout, defStyle, 0);

        try
        {
            // This local shadows the field; -1 marks the attribute as absent.
            int gravity = a.getInt(StyleableIds.FlowLayout_android_gravity, -1);

            // Only positive values go through setGravity, which fills in a missing horizontal or
            // vertical part.
            if (gravity > 0)
                setGravity(gravity);
        }
        finally
        {
            // Recycled in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    private static boolean isAtLeastIceCreamSandwich()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Used for children added without params. onLayout and onMeasure cast each child's params
        // to FlowLayoutParams, so every child must end up with this type.
        return new FlowLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // Other params are converted through generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof FlowLayoutParams;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Reads margins and android:layout_gravity from the XML attributes.
        return new FlowLayoutParams(getContext(), attrs);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new FlowLayoutParams(p);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    public int getGravity()
    {
        return gravity;
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        rows.clear();
        rowHeights.clear();
        rowOffsets.clear();
        // Rows wrap against the width minus horizontal padding, as in onMeasure.
        int linesWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Full height including padding; the vertical gravity offset is computed against it.
        int linesMaxHeight = getHeight();
        // Starts at the top padding and accumulates row heights, ending at the bottom of the last
        // row.
        int linesHeight = getPaddingTop();
        List<View> row = new ArrayList<>();
        int maxWidth = 0;
        int maxHeight = 0;
        // Masking keeps only the low bits, so START reduces to LEFT and END to RIGHT before the
        // switch.
        int halign = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float alignment;

        // Fraction of the spare row width placed before the row. With linesWidth 300 and a row 200
        // wide, left, center and right give offsets 0, 50 and 100, plus the left padding.
        switch (halign)
        {
            case Gravity.CENTER_HORIZONTAL:
                alignment = 0.5F;
                break;
            case Gravity.RIGHT:
                alignment = 1.0F;
                break;
            default:
                alignment = 0.0F;
        }

        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE)
            {
                FlowLayoutParams childParams = (FlowLayoutParams) child.getLayoutParams();
                int childWidthWithMargins = child.getMeasuredWidth() + childParams.leftMargin +
                        childParams.rightMargin;
                int childHeightWithMargins = childParams.bottomMargin + child.getMeasuredHeight() +
                        childParams.topMargin;

                // Same wrap test as onMeasure, so layout rebuilds the rows that measuring assumed;
                // the current row closes before the overflowing child opens the next one.
                if (maxWidth + childWidthWithMargins > linesWidth)
                {
                    rowHeights.add(maxHeight);
                    rows.add(row);
                    rowOffsets.add((int) (alignment * (linesWidth - maxWidth)) + getPaddingLeft());
                    row = new ArrayList<>();
                    linesHeight += maxHeight;
                    maxHeight = 0;
                    maxWidth = 0;
                }

                maxWidth += childWidthWithMargins;
                // Row height is the tallest child including its vertical margins.
                maxHeight = Math.max(maxHeight, childHeightWithMargins);
                row.add(child);
            }
        }

        // Closes the last row, which the loop never closes; with no visible child it is an empty
        // row of height 0.
        rowHeights.add(maxHeight);
        rows.add(row);
        rowOffsets.add((int) (alignment * (linesWidth - maxWidth)) + getPaddingLeft());
        linesHeight += maxHeight;
        // Vertical gravity moves all rows together. For example, height 500, top padding 10 and
        // rows of 100 and 80 give linesHeight 190 and a center offset of 155.
        int valign = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int linesOffset;

        switch (valign)
        {
            case Gravity.CENTER_VERTICAL:
                linesOffset = (linesMaxHeight - linesHeight) / 2;
                break;
            case Gravity.BOTTOM:
                linesOffset = linesMaxHeight - linesHeight;
                break;
            default:
                linesOffset = 0;
        }

        // Rows start below the top padding; linesOffset is added per child, not here.
        int currentLineTop = getPaddingTop();
        int numberOfRows = rows.size();

        for (int i = 0; i < numberOfRows; i++)
        {
            int rowHeight = rowHeights.get(i);
            List<View> theRow = rows.get(i);
            int left = rowOffsets.get(i);
            int rowSize = theRow.size();

            for (int j = 0; j < rowSize; j++)
            {
                int childTopOffset = 0;
                View child = theRow.get(j);

                // Rows hold only non-GONE children, so this repeats the first pass's filter.
                if (child.getVisibility() != View.GONE)
                {
                    FlowLayoutParams childParams = (FlowLayoutParams) child.getLayoutParams();

                    // onMeasure gave a MATCH_PARENT-height child at most the parent height. Here
                    // it is remeasured EXACTLY to the row height minus its vertical margins, so it
                    // fills its row.
                    if (childParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
                    {
                        int width;
                        int widthSpec;

                        // The width spec mirrors onMeasure: full line width minus margins, the
                        // fixed width, or at most the line width for wrap content.
                        if (childParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                        {
                            width = linesWidth - (childParams.leftMargin + childParams.rightMargin);
                            widthSpec = MeasureSpec.EXACTLY;
                        }
                        else if (childParams.width >= 0)
                        {
                            width = childParams.width;
                            widthSpec = MeasureSpec.EXACTLY;
                        }
                        else
                        {
                            width = linesWidth;
                            widthSpec = MeasureSpec.AT_MOST;
                        }

                        child.measure(MeasureSpec.makeMeasureSpec(width, widthSpec),
                                MeasureSpec.makeMeasureSpec(rowHeight - childParams.topMargin -
                                        childParams.bottomMargin, MeasureSpec.EXACTLY));
                    }

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    // The switch matches only exact CENTER, CENTER_VERTICAL or BOTTOM. Combined
                    // values such as BOTTOM|RIGHT, and the unset -1, keep the child at the row
                    // top.
                    if (Gravity.isVertical(childParams.gravity))
                        switch (childParams.gravity)
                        {
                            case Gravity.CENTER:
                            case Gravity.CENTER_VERTICAL:
                                // For example, rowHeight 60, a child 40 high and no margins give
                                // 10 for center and 20 for bottom.
                                childTopOffset = (rowHeight - childHeight - childParams.topMargin -
                                        childParams.bottomMargin) / 2;
                                break;
                            case Gravity.BOTTOM:
                                childTopOffset = rowHeight - childHeight - childParams.topMargin -
                                        childParams.bottomMargin;
                                break;
                        }

                    // Right and bottom come from the measured size; margins only shift the
                    // position.
                    child.layout(left + childParams.leftMargin,
                            currentLineTop + childParams.topMargin + childTopOffset + linesOffset,
                            left + childWidth + childParams.leftMargin,
                            childTopOffset + currentLineTop + childHeight + childParams.topMargin +
                                    linesOffset);
                    // Advances past this child and both of its horizontal margins.
                    left += childParams.leftMargin + childWidth + childParams.rightMargin;
                }
            }

            currentLineTop += rowHeight;
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The measured size set here is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        // Starts with the vertical padding; each closed row adds its height.
        int height = getPaddingTop() + getPaddingBottom();
        int linesWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
                getPaddingRight();
        int linesHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        int numberOfViews = getChildCount();

        for (int i = 0; i < numberOfViews; i++)
        {
            View child = getChildAt(i);
            // The last child closes the final row even when it is GONE, so the GONE branch also
            // folds in the open row.
            boolean isLastIteration = i == numberOfViews - 1;

            if (child.getVisibility() == View.GONE)
            {
                if (isLastIteration)
                {
                    width = Math.max(width, maxWidth);
                    height += maxHeight;
                }
            }
            else
            {
                // The explicit child.measure below runs afterwards, so its specs decide the size
                // used in this method.
                measureChildWithMargins(child, widthMeasureSpec, maxWidth, heightMeasureSpec, height);
                FlowLayoutParams childParams = (FlowLayoutParams) child.getLayoutParams();
                int sizeOfChildForMeasurement;
                int sizeSpecForMeasurement;

                // Width: MATCH_PARENT gets the exact line width minus margins, a fixed width is
                // exact, and wrap content gets at most the line width.
                if (childParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                {
                    sizeOfChildForMeasurement = linesWidth - (childParams.leftMargin + childParams.rightMargin);
                    sizeSpecForMeasurement = MeasureSpec.EXACTLY;
                }
                else if (childParams.width >= 0)
                {
                    sizeOfChildForMeasurement = childParams.width;
                    sizeSpecForMeasurement = MeasureSpec.EXACTLY;
                }
                else
                {
                    sizeOfChildForMeasurement = linesWidth;
                    sizeSpecForMeasurement = MeasureSpec.AT_MOST;
                }

                int heightSpecForMeasurement;
                int heightForMeasurement;

                // Fixed heights are exact. MATCH_PARENT and WRAP_CONTENT get at most the parent's
                // height, or no limit when the parent is unspecified; onLayout later stretches
                // MATCH_PARENT children to their row.
                if (childParams.height >= 0)
                {
                    heightForMeasurement = childParams.height;
                    heightSpecForMeasurement = MeasureSpec.EXACTLY;
                }
                else if (heightMode == MeasureSpec.UNSPECIFIED)
                {
                    heightForMeasurement = 0;
                    heightSpecForMeasurement = MeasureSpec.UNSPECIFIED;
                }
                else
                {
                    heightForMeasurement = linesHeight;
                    heightSpecForMeasurement = MeasureSpec.AT_MOST;
                }

                child.measure(MeasureSpec.makeMeasureSpec(sizeOfChildForMeasurement, sizeSpecForMeasurement),
                        MeasureSpec.makeMeasureSpec(heightForMeasurement, heightSpecForMeasurement));
                int childWidth = child.getMeasuredWidth() + childParams.leftMargin +
                        childParams.rightMargin;

                // Example: linesWidth 300 and three children 120 wide. For the third, 240 + 120
                // exceeds 300, so row one closes at width 240 and the third child starts row two
                // at 120.
                if (maxWidth + childWidth > linesWidth)
                {
                    width = Math.max(width, maxWidth);
                    height += maxHeight;
                    // The overflowing child opens the new row, so its height and width seed that
                    // row's totals.
                    maxHeight = childParams.topMargin + child.getMeasuredHeight() +
                            childParams.bottomMargin;
                    maxWidth = childWidth;
                }
                else
                {
                    maxWidth += childWidth;
                    maxHeight = Math.max(maxHeight,
                            childParams.topMargin + child.getMeasuredHeight() + childParams.bottomMargin);
                }

                if (isLastIteration)
                {
                    width = Math.max(width, maxWidth);
                    height += maxHeight;
                }
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        // EXACTLY takes the spec size; AT_MOST and UNSPECIFIED use the widest row plus the
        // horizontal padding.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width;
        // In EXACTLY mode this is the raw spec height, which already includes the padding.
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? linesHeight : height;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    @TargetApi(14)
    public void setGravity(int gravity)
    {
        // Compared with the raw argument before it is normalized, so setGravity(BOTTOM) called
        // twice still differs from the stored BOTTOM|START and relayouts again.
        if (this.gravity != gravity)
        {
            // Adds the start edge when no horizontal bits are set, e.g. BOTTOM becomes
            // BOTTOM|START.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0)
            {
                gravity |= (isAtLeastIceCreamSandwich() ? Gravity.START : Gravity.LEFT);
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
            {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            // Gravity is only read in onLayout, but requestLayout reruns both measure and layout.
            requestLayout();
        }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    /**
     * Margins plus the child's own gravity inside its row (android:layout_gravity); -1 when unset.
     */
    public static class FlowLayoutParams extends ViewGroup.MarginLayoutParams
    {
        /**
         * Read by onLayout's vertical placement; only CENTER, CENTER_VERTICAL and BOTTOM change
         * the position.
         */
        public int gravity = -1;

        public FlowLayoutParams(int width, int height)
        {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            // Reads android:layout_gravity through the FlowLayout_Layout styleable.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout_Layout);

            try
            {
                gravity = a.getInt(StyleableIds.FlowLayout_Layout_android_layout_gravity, -1);
            }
            finally
            {
                a.recycle();
            }
        }

        public FlowLayoutParams(ViewGroup.LayoutParams source)
        {
            // Converting generic params keeps the source's width and height, while gravity stays
            // -1.
            super(source);
        }
    }
}
