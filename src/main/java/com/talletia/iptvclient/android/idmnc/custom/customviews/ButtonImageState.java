/*
 * Compound button that inflates an image, a progress bar and a label into itself, and swaps the
 * image for the spinner while loading. Styled attributes supply two image resource ids chosen by
 * setStateImage, plus the label text, the text color and an optional tint. Clicks reach the
 * registered OnButtonStateClickListener only while not loading. Loading starts true, so
 * setLoadingState(false) must be called before clicks get through.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

public class ButtonImageState extends LinearLayout {
    /**
     * Drawable resource ids read from styleable indexes 1 and 0 in init; they stay 0 when no
     * attributes are given.
     */
    private int imgTrueState, imgFalseState;
    private Resources mResources;

    public void setStateImage(boolean state){
        if(state){
            imgButtonState.setImageDrawable(getResources().getDrawable(imgTrueState));
        }else{
            imgButtonState.setImageDrawable(getResources().getDrawable(imgFalseState));
        }
    }
    ImageView imgButtonState;
    ProgressBar pbButtonState;
    TextView txtButtonState;

    /**
     * This constructor runs init without attributes, so the child views are bound but unstyled.
     */
    public ButtonImageState(Context context) {
        super(context);
        init(null);
    }

    public ButtonImageState(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonImageState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ButtonImageState(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates with this as the parent and attaches the result, so the child views below are
        // found on this layout itself.
        inflate(getContext(), R.layout.widget_button_image_state, this);
        imgButtonState = findViewById(R.id.imgButtonState);
        pbButtonState = findViewById(R.id.pbButtonState);
        txtButtonState = findViewById(R.id.txtButtonState);

        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonImageState);
        // The styleable is read by position: 1 is the true-state image, 0 the false-state image, 2
        // the text, 3 the text color and 4 the tint.
        imgTrueState = a.getResourceId(1,0);
        imgFalseState = a.getResourceId(0,0);
        setText(a.getString(2));
        // A missing color attribute keeps the layout's text color and applies no tint.
        setTextColor(a.getColor(3, txtButtonState.getCurrentTextColor()));
        // Tint is applied only when the attribute is present; otherwise the image keeps its own
        // colors.
        if (a.hasValue(4)) {
            setTintColor(a.getColor(4, 0));
        }
        a.recycle();
    }

    public void setText(String text) {
        txtButtonState.setText(text);
    }

    public void setTextColor(Integer color) {
        txtButtonState.setTextColor(color);
    }

    public void setTintColor(Integer color) {
        imgButtonState.setColorFilter(color);
    }

    private boolean isLoading = true;

    /**
     * The image and the spinner always end up in opposite visibility, and the same flag gates
     * clicks in setListener.
     */
    public void setLoadingState(boolean status) {
        isLoading = status;
        if (isLoading) {
            imgButtonState.setVisibility(GONE);
            pbButtonState.setVisibility(VISIBLE);
        } else {
            imgButtonState.setVisibility(VISIBLE);
            pbButtonState.setVisibility(GONE);
        }
    }

    private OnButtonStateClickListener listener;

    public void setListener(OnButtonStateClickListener listener) {
        this.listener = listener;
        // Replaces any click listener set on this view. The check reads isLoading at click time,
        // so later setLoadingState calls take effect without registering again.
        setOnClickListener(view -> {
            if (!isLoading)
                listener.onButtonClicked(view);
        });
    }

    public OnButtonStateClickListener getListener() {
        return listener;
    }

    public interface OnButtonStateClickListener {
        void onButtonClicked(View listView);
    }
}
