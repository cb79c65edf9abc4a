// Stand-in for com.daimajia.slider.library.SliderLayout (AndroidImageSlider, not served by any
// registry): shows the added slides one at a time in a pager, moves to the next slide every
// duration (wrapping to the first) while auto-cycling, with a dot indicator below.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    private final ViewPagerEx viewPager;
    private final SliderAdapter adapter = new SliderAdapter();
    private final PagerIndicator defaultIndicator;
    private PagerIndicator indicator;
    private long sliderDuration = 4000;
    private boolean autoCycle = true;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                // After the last slide this jumps back to the first, whereas the library's endless
                // adapter keeps moving forward to the next item.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, sliderDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    /**
     * The library reads its settings from attrs, such as auto_cycle, pager_animation and
     * indicator_visibility; this stub reads none and always starts cycling.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPagerEx(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaultIndicator = new PagerIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        addView(defaultIndicator, indicatorParams);
        setIndicator(defaultIndicator);
        startAutoCycle();
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        adapter.sliders.add(slider);
        adapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        adapter.sliders.clear();
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    public void setDuration(long duration) {
        if (duration >= 500) {
            sliderDuration = duration;
            if (autoCycle) {
                startAutoCycle();
            }
        }
    }

    public void startAutoCycle() {
        autoCycle = true;
        removeCallbacks(cycleTask);
        postDelayed(cycleTask, sliderDuration);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        removeCallbacks(cycleTask);
    }

    /** Shows the dots in the given indicator instead of the built-in one. */
    public void setCustomIndicator(PagerIndicator customIndicator) {
        if (customIndicator == null || customIndicator == indicator) return;
        defaultIndicator.setViewPager(null);
        defaultIndicator.setVisibility(GONE);
        setIndicator(customIndicator);
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        if (listener != null) viewPager.addOnPageChangeListener(listener);
    }

    public void removeOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        if (listener != null) viewPager.removeOnPageChangeListener(listener);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private void setIndicator(PagerIndicator pagerIndicator) {
        indicator = pagerIndicator;
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The library pauses cycling while the slider is touched and resumes it afterwards; this
        // stub has no touch handling, so cycling only stops through stopAutoCycle or detaching.
        if (autoCycle) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    private static class SliderAdapter extends PagerAdapter {
        final List<BaseSliderView> sliders = new ArrayList<>();

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
