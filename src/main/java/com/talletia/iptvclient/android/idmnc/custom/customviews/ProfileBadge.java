/*
 * Inflates a small circular text layout into a FrameLayout and shows uppercase initials taken from
 * a profile name, either a fixed number of leading characters or the first letters of the first
 * two words.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils;

public class ProfileBadge extends FrameLayout {
    ConstraintLayout frameTextCircle;
    TextView txtProfileCircle;

    public ProfileBadge(Context context) {
        super(context);
        init();
    }

    public ProfileBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.widget_text_circle,this);
        frameTextCircle = findViewById(R.id.frameTextCircle);
        txtProfileCircle = findViewById(R.id.txtProfileCircle);
    }

    /**
     * Sets the label only when the text is strictly longer than numChar; otherwise it keeps its
     * previous text. For example, "alice" with 2 shows "AL", while "al" with 2 changes nothing.
     */
    public void setCharText(String txtProfile, int numChar){
        if(txtProfile!=null){
            if(txtProfile.length()>0 && txtProfile.length()>numChar){

                txtProfileCircle.setText(txtProfile.substring(0,numChar).toUpperCase());
            }
        }
    }

    /**
     * The text passes through filterDoubleBlankSpace and is split on single spaces. With two or
     * more parts, the first character of each of the first two is used: "ann lee" gives "AL". Both
     * parts must be non-empty for substring to succeed, and a single part falls back to the first
     * character of the original text.
     */
    public void setCharText(String txtProfile){
        if(txtProfile!=null) {
            String fullName = TextUtils.INSTANCE.filterDoubleBlankSpace(txtProfile);
            String fullNames[] = fullName.split(" ");
            if (fullNames.length > 1) {
                fullName = fullNames[0].substring(0, 1) + fullNames[1].substring(0, 1);
                txtProfileCircle.setText(fullName.toUpperCase());
            } else if (!txtProfile.isEmpty()) {
                txtProfileCircle.setText(txtProfile.substring(0, 1).toUpperCase());
            }
        }
    }
}
