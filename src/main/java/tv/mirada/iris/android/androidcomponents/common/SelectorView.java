/*
 * Draws a drop-down selector directly on a view: a small title line above the current option in
 * bold, with an arrow icon at the right and an optional vertical divider at the left edge.
 * setOptions builds the ListView and PopupWindow on its first call and only swaps the adapter
 * after that. A touch down opens or closes the popup, and picking an item closes it, stores the
 * item and tells the option listener when the item differs. onMeasure sizes the view from the
 * title and the longest option, and onSizeChanged computes the baselines that onDraw uses.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Objects;

import unnamed.DimensionUtils;
import unnamed.OutsideTouchDismissListener;
import unnamed.SelectorOptionListener;
import unnamed.StyleableAttrs3;

public class SelectorView extends View implements AdapterView.OnItemClickListener, View.OnKeyListener {
    public final static int defaultTextColor = Color.argb(172, 255, 255, 255);
    public final TextPaint titlePaint = new TextPaint();
    public final TextPaint optionPaint = new TextPaint();
    public final Rect textBounds = new Rect();
    public String title = "Title";
    /**
     * Any object, drawn through toString; null is drawn as empty text.
     */
    public Object currentOption;
    public SelectorOptionListener optionListener;
    public ListView listView;
    public PopupWindow popup;
    /**
     * True makes the popup as wide as this view, false as wide as the root view.
     */
    public boolean anchorWidth = true;
    /**
     * Copy of the enabled state kept by setEnabled, checked before a touch opens the popup.
     */
    public boolean enabled = true;
    /**
     * Horizontal text inset, also the basis of the vertical spacing between the lines.
     */
    public int padding;
    public int gap;
    public Drawable arrowDrawable;
    public int arrowSize;
    public boolean showDivider;
    public Paint dividerPaint;
    /**
     * Baselines and divider ends in pixels, computed in onSizeChanged and read by onDraw.
     */
    public float titleBaselineY;
    public float optionBaselineY;
    public float lineStartY;
    public float lineEndY;
    /**
     * When true, the popup takes the full available height and the list gets no bottom padding.
     */
    public boolean fullHeight;
    public boolean paddingLeftEnabled;
    public boolean paddingRightEnabled;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs3.SELECTOR_VIEW);
        // Attribute indices: 7 padding, 11 title, 12 and 13 title colour and size, 5 and 6 option
        // colour and size, 14 to 16 arrow colour, drawable and size, 8 and 2 divider flag and
        // colour, 4 anchor width, 1 full height, 9 and 10 list side padding.
        this.padding = attributes.getDimensionPixelSize(7, dpToPx(10));

        if (attributes.hasValue(11)) {
            this.title = attributes.getString(11);
        }

        this.gap = dpToPx(5);

        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setColor(attributes.getColor(12, defaultTextColor));
        Resources resources = getResources();
        float size = attributes.getDimension(13, DimensionUtils.spToPx(13, resources.getDisplayMetrics()));
        this.titlePaint.setTextSize(size);

        this.optionPaint.setAntiAlias(true);
        this.optionPaint.setFakeBoldText(true);
        // A colour int of -1 is 0xFFFFFFFF, opaque white; the arrow colour uses the same default.
        this.optionPaint.setColor(attributes.getColor(5, -1));
        resources = getResources();
        size = attributes.getDimension(6, DimensionUtils.spToPx(17, resources.getDisplayMetrics()));
        this.optionPaint.setTextSize(size);

        int arrowColor = attributes.getColor(14, -1);

        this.arrowDrawable = attributes.getDrawable(15);
        if (this.arrowDrawable == null) {
            this.arrowDrawable = getResources().getDrawable(R.drawable.icon_arrow_drop_down);
        }

        if (this.arrowDrawable != null) {
            // The tint is applied to the supplied drawable or to the default arrow alike.
            this.arrowDrawable.setTint(arrowColor);
        }

        this.arrowSize = attributes.getDimensionPixelSize(16, dpToPx(24));

        this.showDivider = attributes.getBoolean(8, false);
        if (this.showDivider) {
            this.dividerPaint = new Paint();
            this.dividerPaint.setStrokeWidth(2);
            // The divider colour defaults to the arrow colour.
            this.dividerPaint.setColor(attributes.getColor(2, arrowColor));
        }
        anchorWidth = attributes.getBoolean(4, true);
        fullHeight = attributes.getBoolean(1, false);
        paddingLeftEnabled = attributes.getBoolean(9, false);
        paddingRightEnabled = attributes.getBoolean(10, false);

        attributes.recycle();

        if (isInEditMode()) { //Design
            this.currentOption = "All";
        }
    }

    public final int dpToPx(int dp) {
        Resources resources = getResources();
        return DimensionUtils.dpToPx(dp, resources.getDisplayMetrics());
    }

    public Object getCurrentOption() {
        return this.currentOption;
    }

    /**
     * Measures each list item as the option paint would draw it, with strings over 18 characters
     * cut to their first 15 plus three dots, so a 20-character name is measured as 18 characters.
     * Returns 0 before setOptions has built the list.
     */
    public float getLongestOptionLength() {
        float longest = 0;

        if (this.listView != null) {
            String option = "";

            for (int i = 0; i < this.listView.getCount(); i++) {
                Object item = this.listView.getItemAtPosition(i);
                if(item != null) {
                    option = item.toString();
                    if (option.length() > 18) {
                        option = option.substring(0, 15) + "...";
                    }
                } else{
                    option = "";
                }
                float length = this.optionPaint.measureText(option);
                if (length > longest) {
                    longest = length;
                }
            }
        }
        return longest;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String title = Objects.toString(this.title, "");
        // The title may use the full width minus both paddings, while the option also leaves room
        // for the arrow and two gaps.
        title = TextUtils.ellipsize(title, this.titlePaint, getWidth() - (padding * 2), TextUtils.TruncateAt.END).toString();

        String option = Objects.toString(this.currentOption, "");
        option = TextUtils.ellipsize(option, this.optionPaint, getWidth() - padding - gap * 2 - arrowSize, TextUtils.TruncateAt.END).toString();

        canvas.drawText(title, padding, titleBaselineY, titlePaint);
        canvas.drawText(option, padding, optionBaselineY, optionPaint);

        this.optionPaint.getTextBounds(option, 0, option.length(), this.textBounds);
        // The midpoint of the option's glyph bounds relative to its baseline centres the arrow on
        // the text: with a bounds top of -20 and a height of 20 the midpoint is -10, so a 24 px
        // arrow starts 22 px above the baseline.
        float bottom = this.textBounds.top + textBounds.height() / 2F;

        // The arrow's right edge sits one gap in from the view's right edge.
        int left = getWidth() - (gap + (this.arrowSize));
        int top = (int) (this.optionBaselineY + bottom - arrowSize / 2F);

        if (this.arrowDrawable != null) {
            this.arrowDrawable.setBounds(left, top, left + arrowSize, top + arrowSize);
            this.arrowDrawable.draw(canvas);
        }

        if(showDivider){
            // The divider is a vertical line at x = 0 between the two precomputed ends.
            canvas.drawLine(0,lineStartY,0,lineEndY,dividerPaint);
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);

        // The popup closes before the comparison, so picking the current option again only closes
        // it.
        this.popup.dismiss();
        invalidate();

        // Compared by identity, so an equal but distinct object still counts as a change and is
        // reported.
        if (object != this.currentOption) {
            this.currentOption = object;
            if (this.optionListener != null) {
                this.optionListener.onOptionSelected(this, object);
            }
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back closes an open popup and is consumed; the listener is only attached in setOptions,
        // so the popup exists whenever this runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.popup.isShowing()) {
            this.popup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width example: padding 10, longest text 100.3 rounded up to 101 and gap 5 give
        // 126, and an arrow size of 24 times 1.5 adds 36 for 162.
        double width = padding * 2
                + Math.ceil(Math.max(this.titlePaint.measureText(this.title), this.getLongestOptionLength()))
                + gap;
        width += arrowSize * 1.5;
        // Desired height is half the padding plus both fonts' top extents; getFontMetrics().top is
        // negative, hence the negation.
        int height = padding / 2 + (int) (-titlePaint.getFontMetrics().top + -optionPaint.getFontMetrics().top);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = (int) width;
        int maxHeight = height;

        // EXACTLY takes the parent's size, AT_MOST caps the desired size, and UNSPECIFIED keeps
        // the desired size.
        if (widthMode == MeasureSpec.EXACTLY) {
            maxWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            maxWidth = Math.min(maxWidth, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            maxHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            maxHeight = Math.min(maxHeight, heightSize);
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres a block made of both font tops plus half the padding. For a height of 60, tops
        // of -15 and -20 and padding 10, the block is 40 and y is 10, so the title baseline is 25
        // and the option baseline is 25 + 2.5 + 20 = 47.5.
        float titleHeight = -this.titlePaint.getFontMetrics().top + -this.optionPaint.getFontMetrics().top + padding / 2F;
        float y = (h - titleHeight) / 2F;
        this.titleBaselineY = y + -this.titlePaint.getFontMetrics().top;
        this.optionBaselineY = this.titleBaselineY + padding / 4F + (-this.optionPaint.getFontMetrics().top);

        if(showDivider){
            // The divider spans from the top of the title font to the bottom of the option font.
            lineStartY = this.titleBaselineY + this.titlePaint.getFontMetrics().top;
            lineEndY = this.optionBaselineY + this.optionPaint.getFontMetrics().bottom;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN opens or closes the popup, and nothing happens before setOptions has
        // created it. The method returns true for every event, so this view consumes all touches,
        // even while disabled.
        if (this.enabled && event.getAction() == MotionEvent.ACTION_DOWN && this.popup != null) {
            if (this.popup.isShowing()) {
                this.popup.dismiss();
            } else {
                if (anchorWidth) {
                    this.popup.setWidth(getWidth());
                } else {
                    this.popup.setWidth(getRootView().getWidth());
                }

                this.popup.setWidth(this.popup.getWidth());

                if (fullHeight) {
                    this.popup.setHeight(popup.getMaxAvailableHeight(this));
                } else {
                    this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Shown below the view, shifted 10 px right and raised by 80% of the view's height
                // so that it overlaps the selector.
                this.popup.showAsDropDown(this, 10, (int) -(getHeight() * 0.8), Gravity.CENTER);
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setOption(Object option) {
        this.currentOption = option;
        postInvalidate();
    }

    /**
     * The first call builds the list and popup and selects options[0], so it needs at least one
     * option. Later calls only replace the adapter and leave currentOption as it was, even if it
     * is not among the new options.
     */
    public <T> void setOptions(T[] options) {
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(),
                R.layout.selector_option,
                options);
        if (this.listView == null) {
            this.listView = new ListView(getContext());
            this.listView.setAdapter(adapter);
            this.listView.setVerticalFadingEdgeEnabled(true);
            this.listView.setDrawSelectorOnTop(true);
            this.listView.setOnItemClickListener(this);
            // 3 px of side padding is added only where its flag is set, and 3 px of bottom padding
            // unless fullHeight.
            this.listView.setPadding(paddingLeftEnabled ? 3 : 0, 0, paddingRightEnabled ? 3 : 0, fullHeight ? 0 : 3);
            this.listView.setDivider(null);
            this.listView.setDividerHeight(0);
            this.listView.setOnKeyListener(this);
            this.listView.setOnTouchListener(new OutsideTouchDismissListener(this, this.listView));
            this.popup = new PopupWindow(this.listView);
            // A focusable popup lets the list receive keys, so Back reaches onKey while the popup
            // is open.
            this.popup.setFocusable(true);
            this.popup.getContentView().setBackgroundResource(R.drawable.background_popup);
            this.currentOption = options[0];
        } else {
            this.listView.setAdapter(adapter);
        }
    }

    public void setTextColor(int color) {
        this.optionPaint.setColor(color);
        invalidate();
    }
}
