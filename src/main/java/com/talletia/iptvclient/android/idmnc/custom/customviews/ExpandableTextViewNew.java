/*
 * Shows text cut to a fixed number of characters, followed by an ellipsis. Every setText call
 * stores the full text, builds the shortened copy and hands that copy to the base TextView with
 * the caller's buffer type. The limit comes from a layout attribute, with a larger default on
 * tablets. Changing the limit rebuilds the shown text at once.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletia.iptvclient.android.idmnc.R;

public class ExpandableTextViewNew extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * These are the fallback limits when the layout gives no trim length: 16 characters on phones
     * and 166 when the isTablet resource is true.
     */
    private static final int DEFAULT_TRIM_LENGTH = 16;
    private static final String ELLIPSIS = " ...";

    private static final int TRIM_LENGTH_TABLET = 166;


    /**
     * Holds the full text as last passed to setText; getTrimmedText reads it and getOriginalText
     * returns it.
     */
    private CharSequence originalText;
    /**
     * Holds what is actually displayed, which is either the cut copy or originalText itself.
     */
    private CharSequence trimmedText;
    private BufferType bufferType;
    private int trimLength;


    public ExpandableTextViewNew(Context context) {
        this(context, null);
    }

    public ExpandableTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Attribute index 1 of the ExpandableTextView styleable holds the trim length
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            this.trimLength = a.getInt(1, TRIM_LENGTH_TABLET);
        } else {
            this.trimLength = a.getInt(1, DEFAULT_TRIM_LENGTH);
        }
        a.recycle();
        // Rebuilds the shown text with the limit just read, because any setText call made by the
        // base constructor ran while trimLength still had its default of 0.
        setTrimLength(this.trimLength);
    }

    private boolean trim = true;

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
    }

    /**
     * The result is trimmedText as last computed by getTrimmedText; the colored builder made here
     * does not reach the return value.
     */
    private CharSequence getDisplayableText() {
        SpannableString seeMore = new SpannableString(" ");
        seeMore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.see_more_color)), 0, seeMore.length(), 0);
        SpannableStringBuilder actionSpannableStringBuilder = new SpannableStringBuilder(originalText != null ? originalText : "", 0, originalText != null ? originalText.length() : 0).append(seeMore);
        return trimmedText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText();

        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText() {
        // Text is cut only when it is longer than the limit. With a limit of 16 and a 40-character
        // text, characters 0 to 16 (17 chars) are kept, then " ..." and a colored space are
        // appended, giving 22 chars. Because length is greater than trimLength, the end index
        // trimLength+1 never passes the end of the text.
        if (originalText != null && originalText.length() > trimLength) {
            SpannableString temp = new SpannableString(originalText);
            temp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_text_color)), 0, temp.length(), 0);

            SpannableString ellipsis = new SpannableString(ELLIPSIS);
            ellipsis.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_text_color)), 0, ellipsis.length(), 0);


            SpannableString seeMore = new SpannableString(' ' + "");
            seeMore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.see_more_color)), 0, seeMore.length(), 0);


            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setTo(getResources().getDisplayMetrics());

            return new SpannableStringBuilder(originalText, 0, trimLength+1)
                    .append(ellipsis)
                    .append(seeMore);
        }else{
            // Text that fits, or null text, is returned unchanged and the view is made
            // non-clickable.
            this.setClickable(false);
        }
        return originalText;
    }


    public CharSequence getOriginalText() {
        return originalText;
    }


    public int getTrimLength() {
        return trimLength;
    }

    /**
     * Stores the new limit and redisplays the current text with it straight away; a null text
     * gives a null trimmedText.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        trimmedText = getTrimmedText();
        setText();
    }

}
