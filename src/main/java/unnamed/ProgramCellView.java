/*
 * Renders a program cell drawn directly on the canvas instead of built from child views. bindCell
 * reads a Cell to derive the title, a time-based subtitle, the progress value, parental dimming
 * and title visibility. It then resets the three image slots, calls refresh for layout and starts
 * image loads for the background and logo. refresh computes the artwork rect, where icon-format
 * cells get a smaller square, and then runs the layout steps in a required order. onDraw paints
 * layers back to front and reads the shared fields title, subtitle, titleVisible, dimmed and
 * progressIndicator.progress through the getHas* checks.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class ProgramCellView extends CellView {
    /**
     * A mutated copy of the catch-up icon. Mutation lets updateIcons tint it without changing
     * other drawables built from the same resource. It stays null when any step of the copy yields
     * null.
     */
    public final Drawable startOverIcon;
    public final TextBlock titleText;
    /**
     * Despite the name, layoutSubtitles uses this offset from the container bottom for both the
     * subtitle and the progress bar tops.
     */
    public final int logoBottomOffset;
    public final ProgressIndicator progressIndicator;
    public final TextBlock subtitleText;
    public final ImageLayer gradientLayer;
    public final ImageLayer logoGradient;
    public final Rect artworkRect;
    public final ImageLayer veilDrawable;
    public final ImageLayer backgroundDrawable;
    public final ImageSlot logoLayer;
    public final ImageSlot artworkLayer;
    public final ImageSlot backgroundLayer;
    public final Rect textAreaRect;
    /**
     * Set by updateTimeInfo. bindCell may override it with cell.cellSubtitle when there is a title
     * but no time text or progress.
     */
    public String subtitle;
    public String title;
    /**
     * Set in bindCell and read together with title. A title that is present but not visible counts
     * as no title in getHasTitle and layoutSubtitles.
     */
    public boolean titleVisible;
    /**
     * Copied from cell.isParentalBlocked. When true, onDraw paints the veil last so it covers
     * everything.
     */
    public boolean dimmed;

    public ProgramCellView(Context context) {
        super(context, null, 0, 0);
        // Only the height is fixed here. layoutTitleArea fills in left, right and top.
        int textAreaHeight = getTextAreaHeight();
        this.textAreaRect = new Rect(0, 0, 0, textAreaHeight);
        this.titleText = new TextBlock(
                null,
                createTextPaint(this, getTitleSize(), R.color.primary_companion),
                3, 0.8f,
                DimensionUtils.toPixels(4, getResources()),
                64
        );
        this.subtitleText = new TextBlock(
                null,
                createTextPaint(this, getSubtitleSize(), R.color.primary_companion),
                1, 0.8f,
                DimensionUtils.toPixels(4, getResources()),
                64
        );
        this.logoBottomOffset = DimensionUtils.toPixels(6, getResources());
        this.progressIndicator = new ProgressIndicator(context);
        Drawable cellGradient = loadDrawable(R.drawable.cell_gradient);
        int cellGradientHeight = DimensionUtils.toPixels(120, getResources());
        // The width starts at 0. layoutSubtitles sets the right edge to the container's right on
        // every layout.
        this.gradientLayer = new ImageLayer(cellGradient, 0, cellGradientHeight);

        Drawable cellVeil = loadDrawable(R.drawable.cell_veil);
        this.veilDrawable = new ImageLayer(cellVeil, 0, 0);

        this.backgroundLayer = new ImageSlot(
                new ProgramCellCallback(this, 0),
                new ProgramCellCallback(this, 1),
                2
        );

        this.artworkLayer = new ImageSlot(
                new ProgramCellCallback(this, 2),
                null,
                6
        );
        this.artworkLayer.drawMode = 2;
        this.artworkLayer.layoutMode = 2;

        this.artworkRect = new Rect();

        Drawable cellBackground = loadDrawable(2131231595);
        this.backgroundDrawable = new ImageLayer(cellBackground, 0, 0);

        this.logoLayer = new ImageSlot(
                new ProgramCellCallback(this, 3),
                null,
                6
        );
        // A square of getLogoSize on each side. bindCell loads the logo using this width for both
        // dimensions.
        this.logoLayer.bounds.set(
                0,
                0,
                getLogoSize(),
                getLogoSize()
        );
        this.logoLayer.drawMode = 3;
        this.logoLayer.layoutMode = 3;

        Drawable logoGradientDrawable = loadDrawable(2131231602);
        int logoGradientWidth = DimensionUtils.toPixels(104, getResources());
        int logoGradientHeight = DimensionUtils.toPixels(104, getResources());
        this.logoGradient = new ImageLayer(logoGradientDrawable, logoGradientWidth, logoGradientHeight);

        // Load start over icon
        Drawable startOverDrawable = null;
        Drawable catchUpIcon = loadDrawable(R.drawable.icon_catchup);
        if (catchUpIcon != null) {
            Drawable.ConstantState constantState = catchUpIcon.getConstantState();
            if (constantState != null) {
                Drawable newDrawable = constantState.newDrawable();
                if (newDrawable != null) {
                    startOverDrawable = newDrawable.mutate();
                }
            }
        }
        this.startOverIcon = startOverDrawable;

        // Releases the typed array the base class provides. It must not be read after this point.
        getTypedArray().recycle();
    }

    private final boolean getHasInfo() {
        return getHasTitle() || getHasSubtitles();
    }

    /**
     * False for a null cell. Otherwise it needs either cellLogo or defaultLogo, and
     * hideTVodLogoIfUnfocused must be false.
     */
    private final boolean getHasLogo() {
        Cell cell = getCell();
        return (cell != null && cell.cellLogo != null || cell != null && cell.defaultLogo != null) &&
                (cell == null || !cell.hideTVodLogoIfUnfocused);
    }

    private final boolean getHasStartOver() {
        Cell cell = getCell();
        // Only an explicit TRUE counts; a null startoverAvailable is treated as false.
        return cell != null && Boolean.TRUE.equals(cell.startoverAvailable);
    }

    private final boolean getHasSubtitles() {
        // A progress value alone counts as subtitle content, even when there is no subtitle text.
        return subtitle != null || progressIndicator.progress != null;
    }

    private final boolean getHasTitle() {
        return title != null && titleVisible;
    }

    private final ImageLayer getLogoGradientDrawable() {
        // Returns null when there is neither a logo nor any title icon, and also when any title,
        // subtitle or progress is shown. The logo gradient is therefore drawn only behind a logo
        // or icons that have no text.
        return (!getHasLogo() && ((Collection) titleText.drawables).isEmpty()) || getHasInfo() ? null : logoGradient;
    }

    @Override
    public final void bindCell(Cell cell) {
        super.bindCell(cell);
        // The title comes from buildSubtitle. A blank or null result becomes null, which also
        // clears the content description.
        String titleValue = buildSubtitle(cell);
        if (titleValue == null || StringUtils2.isBlank(titleValue)) {
            titleValue = null;
        }
        this.title = titleValue;
        setContentDescription(titleValue);

        // Must run after title is set, because a null title clears both subtitle and progress.
        updateTimeInfo();

        this.dimmed = cell.isParentalBlocked;

        // The title shows only for type 4 cells, restricted cells or ICON-format cells.
        this.titleVisible = (cell.type == 4) || cell.isRestricted || (cell.imageFormat == CellType.ICON);

        // For example, a titled cell with no valid broadcast period and no time label falls back
        // to the cell's own subtitle, with blank text treated as null.
        if (!getHasSubtitles() && title != null) {
            String cellSubtitle = cell.cellSubtitle;
            if (cellSubtitle == null || StringUtils2.isBlank(cellSubtitle)) {
                cellSubtitle = null;
            }
            this.subtitle = cellSubtitle;
        }

        // Clearing the slots before the new loads start prevents images from the previously bound
        // cell from being drawn.
        backgroundLayer.reset();
        artworkLayer.reset();
        logoLayer.reset();

        refresh();

        Cell currentCell = getCell();
        if (currentCell != null) {
            boolean isRestricted = currentCell.isRestricted;
            CellType imageFormat = currentCell.imageFormat;

            int placeholder;
            // Restricted takes priority over ICON. A restricted icon cell gets the parental-locked
            // poster.
            if (isRestricted) {
                placeholder = R.drawable.poster_parental_locked;
            } else if (imageFormat == CellType.ICON) {
                placeholder = R.drawable.icon_generic_channel;
            } else {
                placeholder = R.drawable.poster_generic;
            }

            Rect bounds = backgroundLayer.bounds;
            ImageLocator imageLocator = currentCell.imageLocator;

            // Icon cells are fitted inside the rect and only set a placeholder. Other cells are
            // cropped to fill the rect and use the same drawable for error and placeholder.
            if (imageFormat == CellType.ICON) {
                ImageDownloader imageDownloader = getImageDownloader();
                imageDownloader.scaleType = ImageView.ScaleType.FIT_CENTER;
                imageDownloader.source = imageLocator;
                imageDownloader.placeholder = placeholder;
                // The final flag is true when the view uses a hardware layer (LAYER_TYPE_HARDWARE
                // is 2).
                imageDownloader.load(backgroundLayer, bounds.width(), bounds.height(), getLayerType() == 2);
            } else {
                ImageDownloader imageDownloader = getImageDownloader();
                imageDownloader.scaleType = ImageView.ScaleType.CENTER_CROP;
                imageDownloader.source = imageLocator;
                imageDownloader.error = placeholder;
                imageDownloader.placeholder = placeholder;
                imageDownloader.load(backgroundLayer, bounds.width(), bounds.height(), getLayerType() == 2);
            }
        }

        // Load logo if available
        if (getHasLogo()) {
            ImageDownloader imageDownloader = getImageDownloader();
            Cell logoCell = getCell();
            imageDownloader.scaleType = ImageView.ScaleType.FIT_CENTER;
            // If cellLogo is null, the defaultLogo placeholder is still shown. That is why
            // getHasLogo accepts either field.
            imageDownloader.source = logoCell != null ? logoCell.cellLogo : null;
            Cell placeholderCell = getCell();
            imageDownloader.placeholder = placeholderCell != null ? placeholderCell.defaultLogo : null;
            Rect bounds = logoLayer.bounds;
            imageDownloader.load(logoLayer, bounds.width(), bounds.width(), getLayerType() == 2);
        }
    }

    @Override
    public final void refresh() {
        // Without a cell there is nothing to lay out, and the view is not even invalidated.
        if (getCell() == null) {
            return;
        }

        invalidate();

        artworkRect.set(getContainer());
        backgroundDrawable.alignToContainer = false;

        int layoutMode = 2;
        Cell currentCell = getCell();
        if ((currentCell != null ? currentCell.imageFormat : null) == CellType.ICON) {
            layoutMode = 3;
            // For example, a container 300 high gives a 108 by 108 icon. It is aligned within the
            // container using the factors 0.5 and 0.33, and the background drawable then fills the
            // whole container behind it.
            int iconSize = (int) (getContainer().height() * 0.36f);
            artworkRect.set(0, 0, iconSize, iconSize);
            DialogUtils.alignRect(artworkRect, getContainer(), 0.5f, 0.33f);
            backgroundDrawable.bounds.set(getContainer());
            backgroundDrawable.alignToContainer = true;
        }

        // The background slot follows artworkRect, which is either the full container or the icon
        // square. The artwork slot below always covers the full container.
        backgroundLayer.bounds.set(artworkRect);
        backgroundLayer.cropBounds.set(artworkRect);
        backgroundLayer.fillBounds.set(artworkRect);
        backgroundLayer.layoutMode = layoutMode;
        backgroundLayer.drawMode = layoutMode;

        artworkLayer.bounds.set(getContainer());
        artworkLayer.cropBounds.set(getContainer());
        artworkLayer.fillBounds.set(getContainer());

        // The order matters. layoutTitleArea reads the logo width. updateIcons fills
        // titleText.drawables. layoutSubtitles sets the title, subtitle and progress tops.
        // layoutLogo reads all of these.
        layoutTitleArea();
        updateIcons();
        layoutSubtitles();
        layoutLogo();
        layoutNewText();
    }

    public final void updateTimeInfo() {
        if (title == null) {
            // A cell with no title shows no time text and no progress.
            progressIndicator.progress = null;
            subtitle = null;
        } else {
            Cell cell = getCell();
            Date broadcastStart = cell != null ? cell.broadcastStart : null;
            Cell cell2 = getCell();
            Date broadcastEnd = cell2 != null ? cell2.broadcastEnd : null;

            Integer periodMinutes = null;
            // Progress is set only for a valid start and end pair. For example, a period of 45
            // minutes gives a progress of 45.0; an invalid pair gives null.
            if (ListUtils.isPeriodValid(broadcastStart, broadcastEnd)) {
                periodMinutes = ListUtils.periodMinutes(broadcastStart, broadcastEnd);
            }

            progressIndicator.progress = periodMinutes != null ? Float.valueOf(periodMinutes.intValue()) : null;

            Cell cell3 = getCell();
            broadcastStart = cell3 != null ? cell3.broadcastStart : null;
            Cell cell4 = getCell();
            broadcastEnd = cell4 != null ? cell4.broadcastEnd : null;

            Pair2 labels = formatTimeLabel(broadcastStart, broadcastEnd, false);
            String primaryLabel = (String) labels.first;
            String secondaryLabel = (String) labels.second;

            // The primary label is used unless a secondary label exists that differs from the
            // "today" string. For example, a secondary label equal to that string keeps the
            // primary label.
            subtitle = primaryLabel;
            if (secondaryLabel != null && !Intrinsics.areEqual(secondaryLabel, getContext().getString(R.string.time_period_today))) {
                subtitle = secondaryLabel;
            }
        }
    }

    public final void layoutLogo() {
        Rect logoBounds = logoLayer.bounds;

        DialogUtils.setLeft(getHorizontalMargin(), logoBounds);

        // The logo's top follows the first element that is present, in this order: visible title,
        // subtitle text, progress. If none is present, it sits the bottom logo margin above the
        // container bottom.
        if (getHasTitle()) {
            DialogUtils.setTop(titleText.bounds.top, logoBounds);
        } else if (subtitleText.text != null) {
            DialogUtils.setTop(subtitleText.bounds.top, logoBounds);
        } else if (progressIndicator.progress != null) {
            DialogUtils.setTop(progressIndicator.rect.top, logoBounds);
        } else {
            DialogUtils.setTop(getContainer().bottom - getLogoBottomMargin(), logoBounds);
        }

        logoLayer.fillBounds.set(logoBounds);

        DialogUtils.setTop(getContainer().bottom, logoGradient.bounds);

        // The plus logo sits getPlusLogoOffset to the right of the logo's right edge and the same
        // offset above its top.
        DialogUtils.moveHorizontallyTo(getPlusLogoOffset() + logoBounds.right, getPlusLogo().bounds);
        DialogUtils.moveVerticallyTo(logoBounds.top - getPlusLogoOffset(), getPlusLogo().bounds);

        // When the title has icons but no text and a logo is shown, the title block moves just
        // right of the logo and is centered vertically against it.
        if (titleText.text == null && !((Collection) titleText.drawables).isEmpty() && getHasLogo()) {
            int titleAreaLeft = logoBounds.right + DimensionUtils.toPixels(4, getResources());
            Rect titleBounds = titleText.bounds;
            DialogUtils.setLeft(titleAreaLeft, titleBounds);
            DialogUtils.alignCenterVertically(0.5f, titleBounds, logoBounds);
        }
    }

    public final void layoutTitleArea() {
        invalidate();

        textAreaRect.left = getHorizontalMargin();
        if (getHasLogo()) {
            // The text area starts after the logo when there is one, so the text does not overlap
            // it.
            textAreaRect.left += logoLayer.bounds.width();
        }

        textAreaRect.right = getContainer().width() - getHorizontalMargin();
        DialogUtils.setTop(getContainer().bottom - DimensionUtils.toPixels(2, getResources()), textAreaRect);
    }

    public final void layoutSubtitles() {
        subtitleText.text = subtitle;
        subtitleText.bounds.set(
                getHorizontalMargin(),
                getBottomMargin(),
                getContainer().right - getHorizontalMargin(),
                0
        );
        // The bounds are set with zero height before layout(). The top is positioned afterwards,
        // once layout has run.
        subtitleText.layout();

        Rect subtitleBounds = subtitleText.bounds;
        int logoBottomOffset = this.logoBottomOffset;
        DialogUtils.setTop(getContainer().bottom - logoBottomOffset, subtitleBounds);

        // Layout progress indicator
        Rect progressRect = progressIndicator.rect;
        progressRect.set(getHorizontalMargin(), 0,
                getContainer().right - getHorizontalMargin(),
                DimensionUtils.toPixels(12, getResources()));
        // The progress bar takes the same top as the subtitle.
        DialogUtils.setTop(getContainer().bottom - logoBottomOffset, progressRect);

        // Layout title (main text)
        String primaryTitle = null;
        if (title != null && titleVisible) {
            primaryTitle = title;
        }
        titleText.text = primaryTitle;
        titleText.bounds.set(
                getHorizontalMargin(),
                0,
                getContainer().right - getHorizontalMargin(),
                0
        );
        titleText.layout();

        // Position title above subtitle
        if (subtitleText.text != null) {
            DialogUtils.setTop(subtitleText.bounds.top, titleText.bounds);
        } else if (progressIndicator.progress != null) {
            DialogUtils.setTop(progressIndicator.rect.top, titleText.bounds);
        } else {
            DialogUtils.setTop(getContainer().bottom - getBottomMargin(), titleText.bounds);
        }

        // The title gradient spans the container width and is anchored to its bottom.
        gradientLayer.bounds.right = getContainer().right;
        DialogUtils.setTop(getContainer().bottom, gradientLayer.bounds);
        veilDrawable.bounds.set(getContainer());
    }

    public final void updateIcons() {
        Cell cell = getCell();
        Date activeBroadcastStart = cell != null ? cell.broadcastStart : null;

        Cell cell2 = getCell();
        Date activeBroadcastEnd = cell2 != null ? cell2.broadcastEnd : null;

        // True only for a valid broadcast period. Here it means the programme can start over
        // regardless of catch-up.
        boolean RightBarVisible = ListUtils.isPeriodValid(activeBroadcastStart, activeBroadcastEnd);

        // Animation is turned off each time and turned back on below only for an Animatable
        // recording icon.
        setAnimated(false);

        Drawable currentStartOverIcon = startOverIcon;
        boolean showStartOver = false;
        if (currentStartOverIcon != null) {
            // The start-over icon shows when start-over is available and either the broadcast
            // period is valid or the start date passes isCatchUpAvailable.
            if (getHasStartOver()) {
                if (!RightBarVisible) {
                    Cell cell3 = getCell();
                    Date catchUpBroadcastStart = cell3 != null ? cell3.broadcastStart : null;
                    if (catchUpBroadcastStart != null && ListUtils.isCatchUpAvailable(catchUpBroadcastStart)) {
                        showStartOver = true;
                    }
                } else {
                    showStartOver = true;
                }
            }

            Drawable drawableToUse = showStartOver ? currentStartOverIcon : null;
            Drawable colorFilteredIcon = drawableToUse;
            // The icon is retinted with the feature colour and resized to 24 units square on every
            // call.
            if (drawableToUse != null) {
                int accentColor = ContextCompat.getColor(getContext(), R.color.feature);
                colorFilteredIcon.setTint(accentColor);
                int iconWidth = DimensionUtils.toPixels(24, getResources());
                int iconHeight = DimensionUtils.toPixels(24, getResources());
                colorFilteredIcon.setBounds(0, 0, iconWidth, iconHeight);
            }
            currentStartOverIcon = colorFilteredIcon;
        }

        Cell cell4 = getCell();
        Drawable recordingDrawable = loadDrawable(cell4 != null ? cell4.recordingIcon : null);

        if (recordingDrawable != null) {
            if (recordingDrawable instanceof Animatable) {
                setAnimated(true);
                ((Animatable) recordingDrawable).start();
            }
            int iconWidth = DimensionUtils.toPixels(16, getResources());
            int iconHeight = DimensionUtils.toPixels(16, getResources());
            recordingDrawable.setBounds(0, 0, iconWidth, iconHeight);
        }

        // The start-over icon goes first and the recording icon second. Either one may be null.
        ArrayList drawables = ListUtils2.toArrayList(new Drawable[]{currentStartOverIcon, recordingDrawable});

        // Apply icons to title text block
        titleText.drawables = drawables;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing goes back to front, so each later call paints over the earlier ones.
        backgroundDrawable.draw(canvas);
        backgroundLayer.draw(canvas);
        artworkLayer.draw(canvas);

        if (getHasInfo()) {
            gradientLayer.draw(canvas);
        }

        ImageLayer logoGradientDrawable = getLogoGradientDrawable();
        if (logoGradientDrawable != null) {
            logoGradientDrawable.draw(canvas);
        }

        // The base class draws after the logo gradient and before the logo, so the logo sits above
        // whatever the base class paints.
        super.onDraw(canvas);

        logoLayer.draw(canvas);

        Cell currentCell = getCell();
        if (currentCell != null ? currentCell.isPlusLogo : false) {
            getPlusLogo().draw(canvas);
        }

        titleText.draw(canvas);
        subtitleText.draw(canvas);
        progressIndicator.draw(canvas);

        // While a recording icon is animating, every frame requests another frame.
        if (animated) {
            postInvalidateOnAnimation();
        }

        ImageLayer bookmarkDrawable = getBookmarkDrawable();
        if (bookmarkDrawable != null) {
            bookmarkDrawable.draw(canvas);
        }

        Cell currentCell2 = getCell();
        // Only cells whose cellState is 4 get the "new" badge and its background.
        if ((currentCell2 != null ? currentCell2.cellState : 0) == 4) {
            getNewTextBackground().draw(canvas);
            getNewText().draw(canvas);
        }

        if (dimmed) {
            veilDrawable.draw(canvas);
        }
    }
}
