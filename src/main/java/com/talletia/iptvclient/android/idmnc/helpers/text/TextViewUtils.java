/*
 * Static helpers for styling TextViews: turning a Font value into a typeface loaded from asset
 * font files, making part of a string clickable with a bold, un-underlined span that calls a
 * listener, and collapsing long text behind a clickable expand label. The collapse path keeps the
 * untruncated text in the view's tag and waits for layout to measure lines. It then truncates the
 * text and appends the label. The label is wrapped in a span whose click restores the tagged text
 * and re-enters makeTextViewResizable with the opposite label. Callbacks hold on to the Context
 * and TextView passed in.
 */
package com.talletia.iptvclient.android.idmnc.helpers.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.custombehavior.SpannableBehavior;

public class TextViewUtils {

    /**
     * Font styles keyed by an integer code, so a stored or received number can be turned back into
     * a style.
     */
    public enum Font{
        REGULAR(1),
        LIGHT(2),
        BOLD(3);

        private final int type;

        Font(int type) {
            this.type = type;
        }

        /**
         * Linear search over the three constants; any code other than 1, 2 or 3 falls back to
         * BOLD, so from(0) returns BOLD.
         */
        public static Font from(int type) {
            for (Font font : Font.values()) {
                if (font.type == type) {
                    return font;
                }
            }
            return BOLD;
        }
    }

    /**
     * Each style loads a new Typeface from assets on every call; nothing is cached here.
     */
    public static Typeface getTypeFace(Context context , Font font){
        switch (font){
            case BOLD:
                return TypeFaceaCoryBold(context);
            case REGULAR:
                return TypeFaceaCoryRegular(context);
            case LIGHT:
                return TypeFaceaCoryLight(context);
            default:
                return TypeFaceaCoryBold(context);
        }
    }

    public static Typeface TypeFaceaCoryBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/roboto_bold.ttf");
    }

    /**
     * LIGHT maps to this method, and the file it loads is the medium-weight font.
     */
    public static Typeface TypeFaceaCoryLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
    }

    public static Typeface TypeFaceaCoryRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf");
    }

    /**
     * Truncates tv to maxLine lines plus expandText, or, with a negative maxLine or text that
     * already fits, shows the full text followed by expandText. The work runs after the next
     * layout pass, because line ends are known only once tv has a Layout. The clickable part is
     * found by the first occurrence of the label, so a body that already contains the label text
     * gets the span there instead.
     */
    public static void makeTextViewResizable(final Context context , final TextView tv, final int maxLine,
                                             final String expandText, final boolean viewMore) {

        // The tag holds the full original text and is set only once, so later calls on
        // already-truncated text still restore the complete string when expanded.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed before doing any work, because the setText calls below trigger another
                // layout that would otherwise run this listener again on truncated text.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Drops expandText.length() - 1 characters from the end of the first line to
                    // make room. With a line end of 40 and "... more" (8 characters), the text
                    // becomes characters 0 to 32 plus " ... more". A line shorter than that keeps
                    // no characters before the label.
                    text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    // The label is first set as plain text; the text is then re-read, parsed by
                    // Html.fromHtml and set again with the clickable span attached, and the other
                    // two branches repeat this sequence.
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(context ,Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // Cuts at the end of line maxLine, index maxLine - 1, minus the label length:
                    // with maxLine 5, a fifth-line end of 200 and "... more", characters 0 to 192
                    // are kept before " ... more".
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(context , Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Reached for a negative maxLine, as used by the expanded state, or when the
                    // text has fewer lines than maxLine; the whole text is kept and expandText
                    // appended, so a short text still gets the label.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(context , Html.fromHtml(tv.getText().toString()), tv, lineEndIndex,
                                    expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });}

    /**
     * Shows sNotClickable, a space and sClickable as one centred text in which only sClickable
     * responds to taps, drawn bold in base_text_color without underline.
     */
    @Deprecated
    public static void setClickableTextPart(final Context context ,String sNotClickable , String sClickable, TextView txtView ,
                                  final OnTextClickableClickedListener listener ) {
        String completeText = sNotClickable + " " + sClickable ;

        // lastIndexOf finds the trailing match, so an occurrence of sClickable inside
        // sNotClickable is not covered by the span.
        int clickIndex  = completeText.lastIndexOf(sClickable);
        int endClickIndex = clickIndex + sClickable.length();
        SpannableString spannableString = new SpannableString(completeText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onTextClickableClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT , Typeface.BOLD));
                ds.setColor(context.getResources().getColor(R.color.base_text_color));
            }
        };
        spannableString.setSpan(clickableSpan,clickIndex ,endClickIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // setTextAlignment exists only from API 17, so older devices keep whatever alignment the
        // view already had.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txtView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        txtView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Makes the part of sNotClickable that matches sClickable, ignoring case, clickable; unlike
     * setClickableTextPart, nothing is appended. Precondition: sClickable must occur in
     * sNotClickable ignoring case, because otherwise clickIndex is -1 and is passed straight to
     * setSpan.
     */
    public static void setClickableText(final Context context ,String sNotClickable , String sClickable, TextView txtView ,
                                        final OnTextClickableClickedListener listener , boolean isUpperCased ) {


        int clickIndex;
        int endClickIndex ;
        String asw = sClickable.toLowerCase();
        String yes = sNotClickable.toLowerCase();
        // For "Already a member? Sign in" and "sign in", the lower-cased search finds index 18 and
        // the span ends at 25.
        clickIndex = yes.indexOf(asw);
        endClickIndex= clickIndex + sClickable.length();
        String completeText = "";
        if(isUpperCased){
            String upper = sClickable.toUpperCase();
            // String.replace is case-sensitive, so only occurrences spelled exactly like
            // sClickable are upper-cased; in the example above the text keeps "Sign in" while the
            // span still covers it.
            completeText = sNotClickable.replace(sClickable,upper);
        }else {
             completeText = sNotClickable ;
        }
        SpannableString spannableString = new SpannableString(completeText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onTextClickableClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT , Typeface.BOLD));
                ds.setColor(context.getResources().getColor(R.color.base_text_color));
            }
        };
        spannableString.setSpan(clickableSpan,clickIndex ,endClickIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txtView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        txtView.setText(spannableString);
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Wraps the first occurrence of spanableText in a SpannableBehavior whose click toggles the
     * view: from the collapsed state (viewMore true) to the full text with a "less" label, and
     * back to five lines with "... more". Both directions reset tv's text from its tag before
     * calling makeTextViewResizable again, so the old label is never carried into the next round.
     * If the label is absent, the text is returned without a span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Context context ,final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {

        String string = strSpanned.toString() ;
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (string.contains(spanableText)) {

            ssb.setSpan(new SpannableBehavior(context,false) {
                @Override
                public void onClick(View widget) {

                    if (viewMore) {
                        // Reassigning the same layout params requests a new layout, which the
                        // listener added by makeTextViewResizable needs in order to fire.
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(context ,tv, -1, "less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(context ,tv, 5, "... more", true);
                    }

                }

            }, string.indexOf(spanableText), string.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }


    //region event listener
    public interface OnTextClickableClickedListener{

        void onTextClickableClicked();
    }
    //endregion
}
