/*
 * Abstract view that draws one Cell. At construction it reads its layout dimensions from theme
 * attributes, builds shared overlay layers (two bookmark icons, a "new episode" badge and a plus
 * icon) and wraps its labels in LazyValue holders. A caller shows a cell with bind, which resets
 * the image downloader, sizes the container rectangle and calls the subclass's refresh. Subclasses
 * use buildSubtitle and buildTimeLabel for text and layoutOverlays to place the overlays inside
 * container. Focus and size changes call refresh again, but only once a cell is bound.
 */
package unnamed;

import tv.mirada.iris.uiframework.utils.RectUtils;
import tv.mirada.iris.uiframework.utils.format.TimeFormatter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public abstract class CellView extends View {
    public Cell cell;
    public boolean animated;
    /**
     * Style attributes read in the constructor. Their order must match the sequence of
     * attributeIndex++ reads there, which assign them to the dimension fields one by one.
     */
    public final int[] attributes = {R.attr.nodeHorizontalMargin, R.attr.nodeBottomMargin, R.attr.nodeTitleTextSize,
            R.attr.nodeSubtitleSize, R.attr.nodeLogoSize, R.attr.stateIconSize, R.attr.nodeLogoBottomMargin,
            R.attr.nodeLogoStartMargin, R.attr.nodeInfoHeight, R.attr.nodeTopMargin};
    public final TypedValue typedValue = new TypedValue();
    public final TypedArray typedArray;
    /**
     * Cursor into attributes during construction. The constructor leaves it at 10, one past the
     * last attribute.
     */
    public int attributeIndex;
    public final int horizontalMargin;
    public final int bottomMargin;
    public final int titleSize;
    public final int subtitleSize;
    public final int logoSize;
    public final int stateIconSize;
    public final int logoBottomMargin;
    public final int logoStartMargin;
    public final int textAreaHeight;
    public final int topMargin;
    public final ImageLayer plusLogo;
    public final int plusLogoOffset;
    public final ImageLayer bookmarkContinueDrawable;
    public final ImageLayer bookmarkCompletedDrawable;
    public final TextPaint newTextPaint;
    public final TextBlock newText;
    public final int newTextHorizontalPadding;
    public final int newTextTopMargin;
    public final int newTextEndMargin;
    public final int newTextHeight;
    public final ImageLayer newTextBackground;
    /**
     * Label and helper values wrapped in LazyValue, each read back through getValue by the private
     * getters below.
     */
    public final LazyValue blockedTextLazy;
    public final LazyValue notAvailableTextLazy;
    public final LazyValue seasonLabelLazy;
    public final LazyValue episodeLabelLazy;
    public final LazyValue hourFormatterLazy;
    public final LazyValue startsInTextLazy;
    public final LazyValue finishedTextLazy;
    /**
     * Drawing bounds of the cell. In this class only right and bottom are written, by
     * updateContainerSize, so left and top stay 0.
     */
    public final Rect container;
    public float radius;
    public final LazyValue imageDownloaderLazy;

    public CellView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        TypedArray array = context.obtainStyledAttributes(typedValue.data, attributes);
        this.typedArray = array;
        // Each read uses attributeIndex and then advances it, so these lines must stay in the same
        // order as the attributes array. Every one defaults to 0 when the attribute is unset.
        horizontalMargin = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        bottomMargin = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        titleSize = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        subtitleSize = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        logoSize = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        stateIconSize = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        logoBottomMargin = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        logoStartMargin = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        textAreaHeight = this.typedArray.getDimensionPixelSize(attributeIndex++, 0);
        int topMarginIndex = attributeIndex++;
        Integer defaultTopMargin = 8;
        Resources resources = getResources();
        // Only the top margin has a non-zero fallback: 8dp converted to pixels.
        topMargin = this.typedArray.getDimensionPixelSize(topMarginIndex, DimensionUtils.dpToPx(defaultTopMargin, resources));
        Drawable plusDrawable = loadDrawable(R.drawable.icon_short_event);
        Integer plusSize = 12;
        Resources resources1 = getResources();
        int plusWidth = DimensionUtils.dpToPx(plusSize, resources1);
        Resources resources2 = getResources();
        int plusHeight = DimensionUtils.dpToPx(plusSize, resources2);
        // The plus icon is a fixed 12dp square. plusLogoOffset holds a separate 3dp spacing.
        plusLogo = new ImageLayer(plusDrawable, plusWidth, plusHeight);
        Integer offset = 3;
        Resources resources3 = getResources();
        plusLogoOffset = DimensionUtils.dpToPx(offset, resources3);
        Drawable bookmarkDrawable = loadDrawable(R.drawable.icon_bookmark);
        // Both bookmark icons are squares of stateIconSize, which lets layoutOverlays give them
        // identical bounds.
        bookmarkContinueDrawable = new ImageLayer(bookmarkDrawable, this.stateIconSize, this.stateIconSize);
        Drawable bookmarkCheckDrawable = loadDrawable(R.drawable.icon_bookmark_check);
        bookmarkCompletedDrawable = new ImageLayer(bookmarkCheckDrawable, this.stateIconSize, this.stateIconSize);
        Double fontSize = 10.5;
        Resources resources4 = getResources();
        // The badge text size is 10.5dp, converted by dpToPx to an integer pixel size before it
        // reaches the paint.
        newTextPaint = createTextPaint(this, DimensionUtils.dpToPx(fontSize, resources4), R.color.primary_companion);
        String newEpisodeText = context.getString(R.string.continue_watching_new_episode);
        newText = new TextBlock(newEpisodeText, newTextPaint, 1, 0.0F, 0, 112);
        newTextHorizontalPadding = getResources().getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_horizontal_padding);
        newTextTopMargin = getResources().getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_top_margin);
        newTextEndMargin = getResources().getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_end_margin);
        newTextHeight = getResources().getDimensionPixelOffset(R.dimen.elements_snapshot_new_status_height);
        Drawable backgroundDrawable = loadDrawable(R.drawable.background_new_episode);
        // The badge background wraps the measured text with padding on both sides: 6px padding and
        // 40px text give 52px. newText must therefore be built before this line.
        int backgroundWidth = newTextHorizontalPadding * 2 + newText.bounds.width();
        newTextBackground = new ImageLayer(backgroundDrawable, backgroundWidth, newTextHeight);
        ContextLazyInit blockedTextInit = new ContextLazyInit(context, 4);
        blockedTextLazy = new LazyValue(blockedTextInit);
        ContextLazyInit notAvailableTextInit = new ContextLazyInit(context, 8);
        notAvailableTextLazy = new LazyValue(notAvailableTextInit);
        ContextLazyInit seasonLabelInit = new ContextLazyInit(context, 9);
        seasonLabelLazy = new LazyValue(seasonLabelInit);
        ContextLazyInit episodeLabelInit = new ContextLazyInit(context, 5);
        episodeLabelLazy = new LazyValue(episodeLabelInit);
        StaticInitLambda hourFormatterInit = StaticInitLambda.HOUR_FORMATTER;
        hourFormatterLazy = new LazyValue(hourFormatterInit);
        ContextLazyInit startsInTextInit = new ContextLazyInit(context, 10);
        startsInTextLazy = new LazyValue(startsInTextInit);
        ContextLazyInit finishedTextInit = new ContextLazyInit(context, 6);
        finishedTextLazy = new LazyValue(finishedTextInit);
        container = new Rect();
        Integer defaultRadius = 10;
        Resources resources5 = getResources();
        // The corner radius defaults to 10dp in float pixels. It is reapplied to the view on every
        // updateContainerSize call.
        radius = DimensionUtils.dpToPxFloat(defaultRadius, resources5);
        ContextLazyInit imageDownloaderInit = new ContextLazyInit(context, 7);
        imageDownloaderLazy = new LazyValue(imageDownloaderInit);
        setFocusable(false);
    }

    /**
     * Shared helper for text paints: anti-aliased, default typeface, the given pixel size, and a
     * colour resolved from the colour resource through the view's context.
     */
    public static TextPaint createTextPaint(CellView cellView, Integer fontSize, int colorRes) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize.floatValue());
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(ColorLoader.getColor(cellView.getContext(), colorRes));
        return paint;
    }

    private final String getBlockedText() {
        return (String) blockedTextLazy.getValue();
    }

    private final String getEpisodeLabel() {
        return (String) episodeLabelLazy.getValue();
    }

    private final String getFinishedText() {
        return (String) finishedTextLazy.getValue();
    }

    private final TimeFormatter getHourFormatter() {
        return (TimeFormatter) hourFormatterLazy.getValue();
    }

    private final String getNotAvailableText() {
        return (String) notAvailableTextLazy.getValue();
    }

    private final String getSeasonLabel() {
        return (String) seasonLabelLazy.getValue();
    }

    private final String getStartsInText() {
        return (String) startsInTextLazy.getValue();
    }

    /**
     * Entry point for showing a cell. The cell is stored first, so updateContainerSize and refresh
     * run against the new cell, a current container size and a freshly reset downloader.
     */
    public void bind(Cell cell) {
        this.cell = cell;
        getImageDownloader().reset();
        updateContainerSize();
        refresh();
    }

    /**
     * Returns a pair whose first value is the main time text and whose second is an optional date
     * text. Both are null when either date is missing, or when the event is not starting soon, not
     * within the schedule and not yet ended.
     */
    public Pair2 buildTimeLabel(Date start, Date end, boolean withEnd) {
        Pair2 label;
        if (start != null && end != null) {
            // The starting-soon check comes before the schedule check. The label is then the
            // starts-in format string filled with the formatted time until start, with no date
            // text.
            if (ListUtils.isStartingSoon(start)) {
                Object[] args = new Object[1];
                int timeUntil = CommonUtils.timeUntil(start);
                Locale locale = Locale.getDefault();
                String string = getContext().getResources().getString(R.string.label_starts_in_short);
                args[0] = CommonUtils.formatTimeUntil(getContext(), timeUntil);
                String formatted = String.format(locale, string, Arrays.copyOf(args, 1));
                label = new Pair2(formatted, null);
            } else if (ListUtils.isWithinSchedule(start)) {
                String startText = getHourFormatter().format(start);
                // With withEnd, the start and end times from the hour formatter are joined by " -
                // ". Otherwise only the start time is used.
                String timeText = withEnd
                        ? EnumUtils.concatBuilder(startText, " - ").append(getHourFormatter().format(end)).toString()
                        : startText;
                DateLabelFormatter formatter = ServiceLocator.dateLabelFormatter();
                Context context = getContext();
                String dateText = formatter.format(context, start);
                label = new Pair2(timeText, dateText);
            } else {
                // Outside both windows, only an event whose end has passed gets the finished
                // label. Any other event gets no text.
                label = ListUtils.hasPassed(end) ? new Pair2(getFinishedText(), null) : new Pair2(null, null);
            }
        } else {
            label = new Pair2(null, null);
        }
        return label;
    }

    /**
     * Returns the blocked label for restricted cells, checked first. It returns null for hidden
     * titles and for types 3 and 4, and the not-available label for a cellType 1 cell, or a type 1
     * cell with no titles, that has no select action. Otherwise it returns the title and episode
     * info joined as "title / info".
     */
    public final String buildSubtitle(Cell cell) {
        String text;
        if (cell.isRestricted) {
            text = getBlockedText();
        } else {
            if (!cell.isTitleHidden) {
                int type = cell.type;
                if (type != 3 && type != 4) {
                    int cellType = cell.cellType;
                    SelectAction selectAction = cell.selectAction;
                    if (cellType == 1 && selectAction == null) {
                        return getNotAvailableText();
                    }
                    String episodeTitle = cell.cellEpisodeTitle;
                    String title = cell.cellTitle;
                    if (title == null && episodeTitle == null && type == 1 && selectAction == null) {
                        return getNotAvailableText();
                    }
                    // Builds season label plus number, episode label plus number, then the episode
                    // title, with each number followed by a space. For example, season 2 and
                    // episode 5 with no episode title end in a trailing space that the loop below
                    // trims.
                    StringBuilder builder = new StringBuilder();
                    Number seasonNumber = cell.seasonNumber;
                    CharSequence sequence = "";
                    String season;
                    if (seasonNumber != null) {
                        int intValue = seasonNumber.intValue();
                        season = getSeasonLabel() + intValue + " ";
                        if (season == null) {
                            season = "";
                        }
                    } else {
                        season = "";
                    }
                    StringBuilder builder1 = builder.append(season);
                    Number episodeNumber = cell.episodeNumber;
                    String episode;
                    if (episodeNumber != null) {
                        int intValue = episodeNumber.intValue();
                        episode = getEpisodeLabel() + intValue + " ";
                        if (episode == null) {
                            episode = "";
                        }
                    } else {
                        episode = "";
                    }
                    String combined = builder1.append(episode).append(episodeTitle == null ? "" : episodeTitle).toString();
                    // Trim trailing whitespace.
                    int index = combined.length() - 1;
                    if (index >= 0) {
                        while (true) {
                            int previous = index - 1;
                            if (!CommonUtils.isWhitespace(combined.charAt(index))) {
                                sequence = combined.subSequence(0, index + 1);
                                break;
                            }
                            if (previous < 0) {
                                break;
                            }
                            index = previous;
                        }
                    }
                    text = sequence.toString();
                    // A missing or blank title returns the episode info alone, and blank info
                    // returns the title alone. Only when both have text are they joined with " /
                    // ".
                    if (title == null || StringUtils2.isBlank(title)) {
                        return text;
                    }
                    if (StringUtils2.isBlank(text)) {
                        return title;
                    }
                    return EnumUtils.concat(title, " / ", text);
                }
            }
            text = null;
        }
        return text;
    }

    /**
     * A null resource ID yields null instead of a lookup.
     */
    public final Drawable loadDrawable(Integer num) {
        Drawable drawable;
        if (num != null) {
            int intValue = num.intValue();
            drawable = DrawableLoader.getDrawable(getContext(), intValue);
        } else {
            drawable = null;
        }
        return drawable;
    }

    public abstract void refresh();

    // Takes the size from the laid-out, measured or requested dimensions, in that order.
    public final boolean updateContainerSize() {
        // Only positive values count at each step. If none is positive, the previous edge is kept.
        // For example, width 0 before layout with a measured width of 300 sets right to 300.
        Rect rect = container;
        int right = rect.right;
        int bottom = rect.bottom;
        Integer width = getWidth();
        if (!(width.intValue() > 0)) {
            width = null;
        }
        int newRight;
        if (width == null) {
            width = getMeasuredWidth();
            if (!(width.intValue() > 0)) {
                width = null;
            }
            if (width == null) {
                width = getLayoutParams().width;
                if (!(width.intValue() > 0)) {
                    width = null;
                }
                if (width == null) {
                    newRight = rect.right;
                } else {
                    newRight = width;
                }
            } else {
                newRight = width;
            }
        } else {
            newRight = width;
        }
        rect.right = newRight;
        Integer height = getHeight();
        if (!(height.intValue() > 0)) {
            height = null;
        }
        int newBottom;
        if (height == null) {
            height = getMeasuredHeight();
            if (!(height.intValue() > 0)) {
                height = null;
            }
            if (height == null) {
                Integer layoutHeight = getLayoutParams().height;
                Integer positiveHeight = null;
                if (layoutHeight.intValue() > 0) {
                    positiveHeight = layoutHeight;
                }
                newBottom = positiveHeight != null ? positiveHeight.intValue() : rect.bottom;
            } else {
                newBottom = height;
            }
        } else {
            newBottom = height;
        }
        rect.bottom = newBottom;
        // The corner radius is applied on every call, even when the size did not change.
        DimensionUtils.applyCornerRadius(this, radius);
        // True only when right or bottom changed, which onSizeChanged uses to skip needless
        // refreshes.
        return !(rect.right == right && rect.bottom == bottom);
    }

    public final int getAttributeIndex() {
        return attributeIndex;
    }

    public final int[] getAttributes() {
        return attributes;
    }

    public final ImageLayer getBookmarkCompletedDrawable() {
        return bookmarkCompletedDrawable;
    }

    public final ImageLayer getBookmarkContinueDrawable() {
        return bookmarkContinueDrawable;
    }

    /**
     * Maps the bound cell's state through CellViewWhenMappings. A mapped value of 1 gives the
     * continue icon and 2 the completed icon. Anything else, including no cell (state 0), gives
     * null.
     */
    public final ImageLayer getBookmarkDrawable() {
        Cell cell = this.cell;
        int state;
        if (cell != null) {
            state = cell.cellState;
        } else {
            state = 0;
        }
        int mapped;
        // State 0 is handled before the table lookup, so EnumUtils.ordinal is not called with it
        // here.
        if (state == 0) {
            mapped = -1;
        } else {
            mapped = CellViewWhenMappings.BOOKMARK_STATE[EnumUtils.ordinal(state)];
        }
        return mapped != 1 ? mapped != 2 ? null : bookmarkCompletedDrawable : bookmarkContinueDrawable;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final Cell getCell() {
        return cell;
    }

    public final Rect getContainer() {
        return container;
    }

    public final int getHorizontalMargin() {
        return horizontalMargin;
    }

    /**
     * Read through its LazyValue like the labels. bind resets it for each new cell.
     */
    public final ImageDownloader getImageDownloader() {
        return (ImageDownloader) imageDownloaderLazy.getValue();
    }

    public final int getLogoBottomMargin() {
        return logoBottomMargin;
    }

    public final int getLogoSize() {
        return logoSize;
    }

    public final int getLogoStartMargin() {
        return logoStartMargin;
    }

    public final TextBlock getNewText() {
        return newText;
    }

    public final ImageLayer getNewTextBackground() {
        return newTextBackground;
    }

    public final int getNewTextEndMargin() {
        return newTextEndMargin;
    }

    public final int getNewTextHeight() {
        return newTextHeight;
    }

    public final int getNewTextHorizontalPadding() {
        return newTextHorizontalPadding;
    }

    public final TextPaint getNewTextPaint() {
        return newTextPaint;
    }

    public final int getNewTextTopMargin() {
        return newTextTopMargin;
    }

    public final ImageLayer getPlusLogo() {
        return plusLogo;
    }

    public final int getPlusLogoOffset() {
        return plusLogoOffset;
    }

    public final float getRadius() {
        return radius;
    }

    public final int getStateIconSize() {
        return stateIconSize;
    }

    public final int getSubtitleSize() {
        return subtitleSize;
    }

    public final int getTextAreaHeight() {
        return textAreaHeight;
    }

    public final int getTitleSize() {
        return titleSize;
    }

    public final int getTopMargin() {
        return topMargin;
    }

    public final TypedArray getTypedArray() {
        return typedArray;
    }

    public final TypedValue getTypedValue() {
        return typedValue;
    }

    // Places the bookmark icons and the "new" badge at the top end of the container.
    public final void layoutOverlays() {
        // Needs container to hold its current size, so it belongs after updateContainerSize. The
        // completed icon copies the continue icon's bounds, since getBookmarkDrawable returns at
        // most one of them.
        ImageLayer continueLayer = this.bookmarkContinueDrawable;
        Rect continueBounds = continueLayer.bounds;
        Rect rect = container;
        RectUtils.alignRight(rect.right - horizontalMargin, continueBounds);
        Rect continueBounds1 = continueLayer.bounds;
        RectUtils.alignTop(topMargin, continueBounds1);
        bookmarkCompletedDrawable.bounds.set(continueLayer.bounds);
        ImageLayer background = newTextBackground;
        Rect backgroundBounds = background.bounds;
        RectUtils.alignTop(newTextTopMargin, backgroundBounds);
        Rect backgroundBounds1 = background.bounds;
        RectUtils.alignRight(rect.right - newTextEndMargin, backgroundBounds1);
        // The text is centred in both directions inside the badge, so the background must be
        // positioned first.
        RectUtils.centerIn(newText.bounds, background.bounds, 0.5F, 0.5F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus changes redraw the cell, but never before bind or setCell has supplied one.
        if (cell != null) {
            refresh();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The container is updated first. refresh runs only if its size actually changed and a
        // cell is bound.
        if (updateContainerSize() && cell != null) {
            refresh();
        }
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Changing the index after construction does not affect the dimensions already read.
     */
    public final void setAttributeIndex(int attributeIndex) {
        this.attributeIndex = attributeIndex;
    }

    public final void setCell(Cell cell) {
        this.cell = cell;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }
}
