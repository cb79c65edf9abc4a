/*
 * A circular initials badge like the selfcare one, but inflated from widget_text_circle_more, with
 * views found by frameTextCircle and txtProfileCircle. One setCharText overload shows the first
 * intCount characters in uppercase, and the other shows the first letter of each of the first two
 * space-separated words.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils;

public class ProfileBagdeMore extends FrameLayout {
    ConstraintLayout frameTextCircle;
    TextView txtProfileCircle;

    public ProfileBagdeMore(Context context) {
        super(context);
        init();
    }

    public ProfileBagdeMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout must be inflated into this view before the views inside it can be looked up.
        inflate(getContext(), R.layout.widget_text_circle_more, this);
        frameTextCircle = findViewById(R.id.frameTextCircle);
        txtProfileCircle = findViewById(R.id.txtProfileCircle);
    }

    /**
     * The view changes only if value is longer than intCount, so "abc" with intCount 5 keeps the
     * old text, and "abcdef" with intCount 2 shows "AB".
     */
    public void setCharText(String value, int intCount){
        if (value != null && value.length() > 0) {
            if (value.length() > intCount){
                txtProfileCircle.setText(value.substring(0, intCount).toUpperCase());
            }
        }
    }

    public void setCharText(String value){
        if (value != null){
            // Filter double blank space
            String filteredValue = TextUtils.INSTANCE.filterDoubleBlankSpace(value);
            // The value is split on single spaces after filterDoubleBlankSpace; only the first two
            // pieces are read.
            String[] values = filteredValue.split(" ");
            if (values.length > 1) {
                // With "red box" this joins "r" and "b" into "rb", which is uppercased to "RB".
                String charValues = values[0].substring(0, 1) + values[1].substring(0, 1);
                charValues = charValues.toUpperCase();
                txtProfileCircle.setText(charValues);
            } else {
                // With only one word, just its first character is shown, for example "x".
                txtProfileCircle.setText(value.substring(0, 1).toUpperCase());
            }
        }
    }
}
