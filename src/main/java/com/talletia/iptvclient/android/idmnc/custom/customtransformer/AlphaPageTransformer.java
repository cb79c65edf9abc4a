/*
 * Fades layers of a shared LayerDrawable in step with ViewPager paging and forwards page selection
 * to the hosting activity. Each page view's tag must hold the integer index of its layer.
 * transformPage sets that layer's alpha from the page offset. onPageSelected passes the new index
 * to the activity, which must implement PageSelectedListener or the cast fails.
 */
package com.talletia.iptvclient.android.idmnc.custom.customtransformer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer, ViewPager.OnPageChangeListener {
    LayerDrawable background;
    Activity context;
    public AlphaPageTransformer(LayerDrawable background, Activity context) {
        this.background = background;
        this.context = context;
    }

    @Override
    public void transformPage(View view, float position) {
        int id = (int) view.getTag();

        Drawable current = background.getDrawable(id);
        if (position <= -1.0F || position >= 1.0F) {
            current.setAlpha(0);
        } else if( position == 0.0F ) {
            current.setAlpha(255);
        } else {
            // Alpha falls linearly with distance from center: position 0.25 gives 191, and -0.5
            // gives 127.
            current.setAlpha((int) (255.0F - Math.abs(position * 255.0F)));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        PageSelectedListener listener = (PageSelectedListener) context;
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface PageSelectedListener{
        void onPageSelected(int position);
    }
}
