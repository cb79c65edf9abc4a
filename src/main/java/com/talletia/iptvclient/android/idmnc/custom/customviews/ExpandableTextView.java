/*
 * Text view that shows long text cut to a character limit with an ellipsis and a colored "more"
 * label, and toggles to the full text plus a "less" label when tapped. Every setText call funnels
 * into the overridden setText(CharSequence, BufferType). That override stores the full text,
 * rebuilds the trimmed form and displays whichever version the trim flag selects. The limit comes
 * from styleable index 1, with a larger default on tablets.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletia.iptvclient.android.idmnc.R;

public class ExpandableTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH_TABLET = 370;
    private static final int DEFAULT_TRIM_LENGTH = 166;
    private static final String ELLIPSIS = " ... ";

    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    /**
     * Kept across new text, so after the user expands, the next long text also shows in full until
     * tapped.
     */
    private boolean trim = true;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //load attributes
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ExpandableTextView);

        // The tablet flag only changes the default; a value given for index 1 wins on every
        // device.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            this.trimLength = a.getInt(1, TRIM_LENGTH_TABLET);
        } else {
            this.trimLength = a.getInt(1, DEFAULT_TRIM_LENGTH);
        }

        a.recycle();

        //set on click listener to toggle trim
        setOnClickListener(view -> {
            trim = !trim;
            setText();
        });
    }

    private void setText() {
        // Calls super so the displayed text does not go back through the override and replace
        // originalText with the trimmed form.
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        String seeless = " "+getResources().getString(R.string.text_description_less);
        SpannableString spanseeless = new SpannableString(seeless);
        spanseeless.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.see_more_color)),0, spanseeless.length(), 0);
        // The full version is only built when it is shown and there is text.
        if (trim || originalText == null) {
            return trimmedText;
        }
        // Copies the full text with its spans and adds the colored "less" label.
        CharSequence test = new SpannableStringBuilder(originalText,0,originalText.length()).append(spanseeless);
        return test;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        // The trimmed form is built once per text, so a tap only rebuilds the expanded form.
        trimmedText = getTrimmedText();
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText() {
        if (originalText != null && originalText.length() > trimLength) {
            this.setClickable(true);
            final SpannableString spanxt = new SpannableString(originalText);
            spanxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_text_color)),0, spanxt.length(), 0);
            final SpannableString ellipsize = new SpannableString(ELLIPSIS);
            ellipsize.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_text_color)),0, ellipsize.length(), 0);
            final SpannableString spanseemore = new SpannableString(" "+getResources().getString(R.string.text_description_more));
            spanseemore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.see_more_color)),0, spanseemore.length(), 0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setTo(getResources().getDisplayMetrics());
            // Keeps trimLength characters; for example, with 166 it keeps 166 characters, then
            // " ... " and the "more" label.
            return new SpannableStringBuilder(originalText, 0, trimLength)
                    .append(ellipsize)
                    .append(spanseemore);
        } else {
            // Short or null text turns off clicking; longer text arriving later turns it back on.
            this.setClickable(false);
            return originalText;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Rebuilds from the stored full text, so a new limit applies to the current text without
        // calling setText again.
        trimmedText = getTrimmedText();
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }
}
