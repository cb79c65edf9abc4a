package tv.mirada.iris.android.androidcomponents.common;

import android.text.Layout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its width to its widest line
 */
public class WrapTextView extends AppCompatTextView {

    protected WrapTextView() {
        super(null, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // An exact width from the parent is kept as is.
        if (widthMode == MeasureSpec.EXACTLY) {
            return;
        }
        Layout layout = getLayout();

        int lines = layout.getLineCount();
        // A single line already measures to its own text width, so only multi-line text can
        // shrink.
        if (lines < 2) {
            return;
        }
        float textRealMaxWidth = 0;
        for (int n = 0; n < lines; n++) {
            textRealMaxWidth = Math.max(textRealMaxWidth,
                    layout.getLineWidth(n));
        }
        // Rounded up so the widest line still fits, e.g. 120.3 becomes 121 pixels, then the
        // horizontal padding is added.
        int wrappedWidth = (int) Math.ceil(textRealMaxWidth)
                + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (wrappedWidth > 0 && wrappedWidth < getMeasuredWidth()) {
            // Measured again with AT_MOST so the view takes the narrower width, keeping the
            // original height spec.
            super.onMeasure(MeasureSpec.makeMeasureSpec(wrappedWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }



}
