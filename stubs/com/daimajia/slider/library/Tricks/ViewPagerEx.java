// Stand-in for com.daimajia.slider.library.Tricks.ViewPagerEx (AndroidImageSlider, not served by
// any registry): the pager inside a SliderLayout, here the AndroidX ViewPager.
package com.daimajia.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {

    /** Page callbacks of the slider (same methods as ViewPager's). */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
