package unnamed;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Attribute id arrays of the Iris common views; the position of each id in an array is the index
 * the view reads that attribute at (declared in res/values/attrs_r1_views.xml).
 */
public abstract class StyleableAttrs3 {
    public static final int[] PIE_CHART = R.styleable.PieChart;
    public static final int[] FILTER_BAR = R.styleable.FilterBar;
    public static final int[] SELECTOR_VIEW = R.styleable.SelectorView;
}
