// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (AndroidImageSlider, not
// served by any registry): one slide of a SliderLayout; subclasses build the slide's view.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    protected Context mContext;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Builds the view shown for this slide. */
    public abstract View getView();
}
