/*
 * A circular badge that shows a profile's initials in uppercase, built from the
 * widget_text_circle_selfcare layout that init() inflates into the view from either constructor.
 * One setCharText overload takes the first intCount characters of the value; the other takes the
 * first letter of each of the first two space-separated words.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils;

public class ProfileBadgeSelfcare extends FrameLayout {
    ConstraintLayout frameTextCircleSelfcare;
    TextView txtProfileCircle;

    public ProfileBadgeSelfcare(Context context) {
        super(context);
        init();
    }

    public ProfileBadgeSelfcare(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflation must run before the findViewById calls, because both looked-up views live in
        // the inflated layout.
        inflate(getContext(), R.layout.widget_text_circle_selfcare, this);
        frameTextCircleSelfcare = findViewById(R.id.frameTextCircleSelfcare);
        txtProfileCircle = findViewById(R.id.txtProfileCircleSelfcare);
    }

    /**
     * Text is set only when value is longer than intCount, so "abc" with intCount 3 leaves the
     * previous text; "abcd" with intCount 2 shows "AB".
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
            // After TextUtils.filterDoubleBlankSpace, the value is split on single spaces, so
            // "blue sky" gives ["blue", "sky"].
            String[] values = filteredValue.split(" ");
            if (values.length > 1) {
                // Only the first two words count: "blue sky tv" becomes "bs" and then "BS".
                String charValues = values[0].substring(0, 1) + values[1].substring(0, 1);
                charValues = charValues.toUpperCase();
                txtProfileCircle.setText(charValues);
            } else {
                // A value with no space shows only its first letter, so "tv" becomes "T".
                txtProfileCircle.setText(value.substring(0, 1).toUpperCase());
            }
        }
    }
}
