/*
 * Follows the layout of Android's generated styleable tables. Each int array lists the attribute
 * resource IDs of one custom view in a fixed order. Each int constant is the index of one
 * attribute within its view's array, and it is read through obtainStyledAttributes and the
 * TypedArray getters.
 */
package ego.browser;

public final class StyleableIds {

    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int BottomBarItemView_butonImg = 0;
    public static final int BottomBarItemView_tabCount = 1;
    public static final int FlowLayout_android_gravity = 0;
    public static final int FlowLayout_Layout_android_layout_gravity = 0;
    /**
     * The LoadingImageView indices run opposite to the order of these constants. circleCrop is 2
     * because the array lists imageAspectRatioAdjust, imageAspectRatio and circleCrop, in that
     * order.
     */
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int PrefButtonView_buttonText = 0;
    public static final int PrefButtonView_prefButtonIcon = 1;
    public static final int PrefToggleView_prefDefault = 0;
    public static final int PrefToggleView_prefKey = 1;
    public static final int PrefToggleView_text = 2;
    public static final int PrefToggleView_prefToggleIcon = 3;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int TopBarView_activityName = 0;
    /**
     * The order of each array sets the index constants above. Reordering an array without
     * renumbering its constants makes TypedArray reads return the wrong attribute.
     */
    public static final int[] AdsAttrs = new int[]{
        R.attr.adSize, R.attr.adSizes, R.attr.adUnitId
    };
    public static final int[] BottomBarItemView = new int[]{
        R.attr.butonImg, R.attr.tabCount
    };
    /**
     * FlowLayout and FlowLayout_Layout each hold a single platform attribute from android.R, so
     * both of their index constants are 0.
     */
    public static final int[] FlowLayout = new int[]{
        android.R.attr.gravity
    };
    public static final int[] FlowLayout_Layout = new int[]{
        android.R.attr.layout_gravity
    };
    public static final int[] LoadingImageView = new int[]{
        R.attr.imageAspectRatioAdjust,
        R.attr.imageAspectRatio,
        R.attr.circleCrop
    };
    public static final int[] PrefButtonView = new int[]{
        R.attr.buttonText, R.attr.prefButtonIcon
    };
    public static final int[] PrefToggleView = new int[]{
        R.attr.prefDefault,
        R.attr.prefKey,
        R.attr.text,
        R.attr.prefToggleIcon
    };
    /**
     * Holds one platform attribute at index 0 followed by four app attributes at indices 1 to 4,
     * matching RecyclerView_android_orientation through RecyclerView_stackFromEnd.
     */
    public static final int[] RecyclerView = new int[]{
        android.R.attr.orientation,
        R.attr.layoutManager,
        R.attr.spanCount,
        R.attr.reverseLayout,
        R.attr.stackFromEnd
    };
    public static final int[] TopBarView = new int[]{
        R.attr.activityName
    };
}
