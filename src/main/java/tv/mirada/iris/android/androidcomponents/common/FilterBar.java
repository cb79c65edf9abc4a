/*
 * Builds a two-line label bar in code: a dimmer title above a single-line, end-ellipsized
 * subtitle, stacked in a vertical LinearLayout that sits to the right of the sibling
 * filter_button_imageview and is centred vertically. The constructor reads the text, colour and
 * size of both lines from styled attributes. It falls back to fixed colours and sp sizes, and it
 * uses sample texts only in the layout editor. Setters update both the stored string and its
 * TextView, while setFullTitle hides the title and lets the subtitle view show the whole text.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import unnamed.DimensionUtils;
import unnamed.StyleableAttrs3;

public class FilterBar extends RelativeLayout implements View.OnClickListener {
    public final static int defaultTitleColor = Color.argb(128, 255, 255, 255);
    public final static int defaultSubtitleColor = Color.rgb(111, 255, 233);
    public TextView titleView;
    /**
     * Overwritten in the constructor by the attribute value, which is null when the attribute is
     * absent outside edit mode.
     */
    public String title = " ";
    public String subtitle = " ";
    public TextView subtitleView;

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs3.FILTER_BAR);

        titleView = new TextView(getContext());
        // Attribute indices 3, 4 and 5 hold the title text, colour and size; indices 0, 1 and 2
        // hold the same for the subtitle.
        title = typedArray.getString(3);
        if (isInEditMode() && (title == null || title.isEmpty())) {
            title = "Channel list";
        }
        titleView.setText(title);
        titleView.setTextColor(typedArray.getColor(4, defaultTitleColor));
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The fallback is 14 sp converted to pixels, and COMPLEX_UNIT_PX applies it as given so
        // the size is not scaled a second time.
        float size = typedArray.getDimension(5, DimensionUtils.spToPx(14, metrics));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        subtitleView = new TextView(getContext());
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setSingleLine(true);
        subtitle = typedArray.getString(0);
        if (isInEditMode() && (subtitle == null || subtitle.isEmpty())) {
            subtitle = "All";
        }
        subtitleView.setText(subtitle);
        subtitleView.setTextColor(typedArray.getColor(1, defaultSubtitleColor));
        metrics = resources.getDisplayMetrics();
        size = typedArray.getDimension(2, DimensionUtils.spToPx(17, metrics));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Recycled only after every index has been read, because the array must not be used once
        // recycled.
        typedArray.recycle();

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        // RelativeLayout applies this rule only when a sibling with that id exists in this same
        // layout.
        layoutParams.addRule(RIGHT_OF, R.id.filter_button_imageview);
        // The 15 dp left margin keeps the text clear of the anchor view.
        layoutParams.setMargins(DimensionUtils.dpToPx(15, res.getDisplayMetrics()), 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearLayout.addView(subtitleView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        addView(linearLayout);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * The title and subtitle fields are left unchanged, so getSubtitle still returns the earlier
     * value. The title view is hidden and the subtitle is fixed at 41 dp and centred vertically,
     * so one line fills the bar; nothing here makes the title visible again.
     */
    public void setFullTitle(String title) {
        if (subtitleView != null) {
            subtitleView.setText(title);
            if (titleView != null) {
                titleView.setVisibility(GONE);
                subtitleView.setHeight(DimensionUtils.dpToPx(41, getResources().getDisplayMetrics()));
                subtitleView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Resolves the string resource through the context, then stores and shows it like the String
     * overload.
     */
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    public void setTitle(String title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }
}
