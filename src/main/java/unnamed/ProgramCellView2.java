/*
 * Draws one program tile: a main image, a full-size overlay, a logo with an optional plus mark, a
 * title with icons, subtitles or a progress bar, badges and an optional veil. bind copies text
 * from the Cell into the title and subtitle fields, resets the image slots, calls refresh for the
 * layout, and then starts image and logo downloads sized to the bounds that refresh set. refresh
 * places the image, text area and logo, then calls layoutText to stack the text blocks and choose
 * which layers show. onDraw paints the layers back to front. refreshSubtitles later rebuilds only
 * the time labels and the text layout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;

public class ProgramCellView2 extends CellView {
    public String title;
    public boolean veiled;
    public String subtitle;
    public String secondarySubtitle;
    public final Rect textArea;
    public final TextBlock titleText;
    public final TextBlock subtitleText;
    public final TextBlock secondarySubtitleText;
    public final ProgressIndicator progressIndicator;
    public final ImageLayer gradient;
    public final ImageLayer veil;
    public final ImageLayer logoBackground;
    public final ImageSlot imageSlot;
    public final ImageSlot overlaySlot;
    public final Rect imageRect;
    public final ImageLayer iconBackground;
    public final ImageLayer selectedIcon;
    public final ImageSlot logoSlot;
    public final Drawable catchupIcon;

    /**
     * Both subtitle blocks are built with the same TextPaint object, so a change to that paint
     * shows in both.
     */
    public ProgramCellView2(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Only the height is fixed here; refresh later sets the left and right edges and moves the
        // bottom edge.
        this.textArea = new Rect(0, 0, 0, getTextAreaHeight());
        TextPaint titlePaint = CellView.createTextPaint(this, getTitleSize(), R.color.primary_companion);
        this.titleText = new TextBlock(null, titlePaint, 1, 0.8f, DimensionUtils.dpToPx(4, getResources()), 64);
        TextPaint subtitlePaint = CellView.createTextPaint(this, getSubtitleSize(), R.color.secondary);
        this.subtitleText = new TextBlock(null, subtitlePaint, 1, 0.8f, 0, 96);
        this.secondarySubtitleText = new TextBlock(null, subtitlePaint, 1, 0.8f, 0, 96);
        this.progressIndicator = new ProgressIndicator(context);
        this.gradient = new ImageLayer(loadDrawable(R.drawable.cell_gradient), 0, 0);
        this.veil = new ImageLayer(loadDrawable(R.drawable.cell_veil), 0, 0);
        this.logoBackground = new ImageLayer(loadDrawable(R.drawable.button_background_25), DimensionUtils.dpToPx(144, getResources()), DimensionUtils.dpToPx(96, getResources()));
        this.imageSlot = new ImageSlot(new SlotImageRequest(this, 0), new SlotImageRequest(this, 1), 2);
        ImageSlot imageSlot = new ImageSlot(new SlotImageRequest(this, 2), null, 6);
        imageSlot.verticalGravity = 2;
        imageSlot.horizontalGravity = 2;
        this.overlaySlot = imageSlot;
        this.imageRect = new Rect();
        this.iconBackground = new ImageLayer(loadDrawable(R.drawable.low_opacity_light_background_1), 0, 0);
        this.selectedIcon = new ImageLayer(loadDrawable(R.drawable.icon_selected), 0, 0);
        ImageSlot imageSlot2 = new ImageSlot(new SlotImageRequest(this, 3), null, 6);
        // The logo slot is a square of getLogoSize on each side; refresh adds its width to the
        // text area's left edge.
        Rect rect2 = imageSlot2.bounds;
        int width = getLogoSize();
        int height = getLogoSize();
        rect2.set(0, 0, width, height);
        imageSlot2.verticalGravity = 3;
        imageSlot2.horizontalGravity = 3;
        this.logoSlot = imageSlot2;
        // The catch-up icon is tinted later, so it gets its own mutable copy.
        Drawable catchup = null;
        Drawable drawable = loadDrawable(R.drawable.icon_catchup);
        if (drawable != null) {
            // If the drawable has no constant state or gives no copy, catchupIcon stays null and
            // no catch-up icon is ever drawn.
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                Drawable copy = constantState.newDrawable();
                if (copy != null) {
                    catchup = copy.mutate();
                }
            }
        }
        this.catchupIcon = catchup;
        // The typed array is recycled last, so any attribute reads from it must happen before this
        // line.
        getTypedArray().recycle();
    }

    /**
     * True when the cell has a logo or a logo placeholder; false when no cell is bound.
     */
    private final boolean getHasLogo() {
        Cell cell = getCell();
        if ((cell != null ? cell.logo : null) == null) {
            Cell cell1 = getCell();
            if ((cell1 != null ? cell1.logoPlaceholder : null) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only Boolean.TRUE counts, so a null startover value reads as false.
     */
    private final boolean getHasStartover() {
        Cell cell = getCell();
        if (cell != null) {
            return Intrinsics.areEqual(cell.startover, Boolean.TRUE);
        }
        return false;
    }

    /**
     * True when any of the three is set: progress, subtitle or secondary subtitle.
     */
    private final boolean getHasSubtitles() {
        return this.progressIndicator.progress != null || this.subtitle != null || this.secondarySubtitle != null;
    }

    @Override
    public final void bind(Cell cell) {
        super.bind(cell);
        // The title is set before updateSubtitles runs, because a null title makes updateSubtitles
        // clear the progress and both subtitles.
        String title = buildTitle(cell);
        // A blank title becomes null. For example, "  " gives null, which clears the content
        // description and later hides the gradient.
        this.title = (title == null || StringUtils2.isBlank(title)) ? null : title;
        setContentDescription(this.title);
        updateSubtitles();
        // The cell's own subtitle texts are used only when updateSubtitles produced no progress
        // and no time labels, for example when the title is null.
        if (!getHasSubtitles()) {
            String str2 = cell.subtitle;
            this.subtitle = (str2 == null || StringUtils2.isBlank(str2)) ? null : str2;
            String str3 = cell.secondarySubtitle;
            this.secondarySubtitle = (str3 == null || StringUtils2.isBlank(str3)) ? null : str3;
        }
        this.veiled = cell.veiled;
        ImageSlot imageSlot = this.imageSlot;
        // The slots are reset before refresh, so refresh sets their bounds before the downloads
        // below read those sizes.
        imageSlot.reset();
        this.overlaySlot.reset();
        ImageSlot logoSlot = this.logoSlot;
        logoSlot.reset();
        refresh();
        Cell current = getCell();
        if (current != null) {
            CellType type = current.type;
            int placeholder;
            // A parental lock overrides the cell type when the placeholder is chosen.
            if (current.parentalLocked) {
                placeholder = R.drawable.snapshot_parental_locked;
            } else if (type == CellType.ICON) {
                placeholder = R.drawable.icon_generic_channel;
            } else {
                placeholder = R.drawable.snapshot_generic;
            }
            Rect bounds = imageSlot.bounds;
            // ICON cells load with FIT_CENTER and set only the fallback. Other types use
            // CENTER_CROP and set both the placeholder and the fallback.
            if (type == CellType.ICON) {
                ImageDownloader imageDownloader = getImageDownloader();
                imageDownloader.scaleType = ImageView.ScaleType.FIT_CENTER;
                imageDownloader.source = current.image;
                imageDownloader.fallback = placeholder;
                // The last argument is true when the view uses a hardware layer (layer type 2).
                imageDownloader.load(imageSlot, bounds.width(), bounds.height(), getLayerType() == 2);
            } else {
                ImageDownloader imageDownloader = getImageDownloader();
                imageDownloader.scaleType = ImageView.ScaleType.CENTER_CROP;
                imageDownloader.source = current.image;
                imageDownloader.placeholder = placeholder;
                imageDownloader.fallback = placeholder;
                imageDownloader.load(imageSlot, bounds.width(), bounds.height(), getLayerType() == 2);
            }
        }
        // The logo load runs even when no cell is bound; its source and fallback are then null.
        ImageDownloader imageDownloader = getImageDownloader();
        Cell cell3 = getCell();
        imageDownloader.scaleType = ImageView.ScaleType.FIT_CENTER;
        imageDownloader.source = cell3 != null ? cell3.logo : null;
        Cell cell4 = getCell();
        imageDownloader.fallback = cell4 != null ? cell4.logoPlaceholder : null;
        Rect logoBounds = logoSlot.bounds;
        // The width is passed for both dimensions, so the request is square like the slot bounds
        // set in the constructor.
        imageDownloader.load(logoSlot, logoBounds.width(), logoBounds.width(), getLayerType() == 2);
    }

    /**
     * Returns without doing anything when no cell is bound. Otherwise it sets bounds in this
     * order: image, overlay, text area, logo, text, badges, then the icons and the selected mark.
     */
    @Override
    public final void refresh() {
        if (getCell() == null) {
            return;
        }
        invalidate();
        Rect rect = this.imageRect;
        rect.set(getContainer());
        ImageLayer imageLayer = this.iconBackground;
        imageLayer.visible = false;
        Cell cell = getCell();
        int i = 2;
        if ((cell == null ? null : cell.type) == CellType.ICON) {
            // ICON cells get a square whose side is 48% of the container height. For example, a
            // height of 200 gives a side of 96, centred horizontally and placed a third of the way
            // down. The icon background then fills the container and the gravity becomes 3 instead
            // of 2.
            int height = (int) (getContainer().height() * 0.48f);
            rect.set(0, 0, height, height);
            DialogUtils.alignWithin(rect, getContainer(), 0.5f, 0.33f);
            imageLayer.bounds.set(getContainer());
            imageLayer.visible = true;
            i = 3;
        }
        ImageSlot imageSlot = this.imageSlot;
        imageSlot.bounds.set(rect);
        imageSlot.clipBounds.set(rect);
        imageSlot.drawBounds.set(rect);
        imageSlot.horizontalGravity = i;
        imageSlot.verticalGravity = i;
        ImageSlot imageSlot2 = this.overlaySlot;
        imageSlot2.bounds.set(getContainer());
        imageSlot2.clipBounds.set(getContainer());
        imageSlot2.drawBounds.set(getContainer());
        invalidate();
        Rect rect2 = this.textArea;
        rect2.left = getHorizontalMargin();
        boolean hasLogo = getHasLogo();
        ImageSlot imageSlot3 = this.logoSlot;
        if (hasLogo) {
            // With a logo the text starts after it. For example, a margin of 16 plus a logo width
            // of 40 gives a left edge of 56.
            rect2.left = imageSlot3.bounds.width() + rect2.left;
        }
        rect2.right = getContainer().right - getHorizontalMargin();
        // The text area's bottom sits 2dp above the container's bottom.
        DialogUtils.moveBottomTo(getContainer().bottom - DimensionUtils.dpToPx(2, getResources()), rect2);
        invalidate();
        Cell cell2 = getCell();
        Boolean hideLogo = cell2 != null ? cell2.hideLogo : null;
        // A cell whose hideLogo is null makes this line throw a NullPointerException.
        Intrinsics.checkNotNull(hideLogo);
        if (hideLogo) {
            // A hidden logo is moved 120px below the container, outside the clip that onDraw sets.
            DialogUtils.moveTopTo(getContainer().bottom + 120, imageSlot3.bounds);
        } else {
            // A visible logo is placed at the start margin and centred vertically on the text
            // area. The plus mark's top-right corner is then offset outward from the logo's
            // top-right by getPlusLogoOffset.
            DialogUtils.moveLeftTo(getLogoStartMargin(), imageSlot3.bounds);
            DialogUtils.alignVertically(0.5f, imageSlot3.bounds, rect2);
            imageSlot3.drawBounds.set(imageSlot3.bounds);
            Rect plusLogoBounds = getPlusLogo().bounds;
            int i2 = imageSlot3.bounds.right;
            DialogUtils.moveRightTo(getPlusLogoOffset() + i2, plusLogoBounds);
            DialogUtils.moveTopTo(imageSlot3.bounds.top - getPlusLogoOffset(), getPlusLogo().bounds);
        }
        // layoutText relies on the text area and logo bounds set above.
        layoutText();
        layoutBadges();
        // The animated flag is cleared here and set again only for an animatable status icon;
        // while it is set, onDraw keeps requesting frames.
        setAnimated(false);
        Drawable drawable = this.catchupIcon;
        if (drawable != null) {
            Drawable drawable2 = null;
            // The catch-up icon is kept only when the cell has startover. It is then tinted with
            // the feature colour and sized to 24dp.
            if (!getHasStartover()) {
                drawable = null;
            }
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.feature));
                drawable.setBounds(0, 0, DimensionUtils.dpToPx(24, getResources()), DimensionUtils.dpToPx(24, getResources()));
                drawable2 = drawable;
            }
            drawable = drawable2;
        }
        Drawable statusIcon = null;
        Cell cell3 = getCell();
        // The status icon is loaded on every refresh and sized to 16dp; an Animatable icon is
        // started.
        Drawable loadDrawable = loadDrawable(cell3 != null ? cell3.statusIcon : null);
        if (loadDrawable != null) {
            if (loadDrawable instanceof Animatable) {
                setAnimated(true);
                ((Animatable) loadDrawable).start();
            }
            int width = DimensionUtils.dpToPx(16, getResources());
            int height = DimensionUtils.dpToPx(16, getResources());
            loadDrawable.setBounds(0, 0, width, height);
            statusIcon = loadDrawable;
        }
        // Nulls are dropped, so the title shows zero, one or two icons, with the catch-up icon
        // first.
        ArrayList icons = ListUtils2.listOfNotNull(new Drawable[]{drawable, statusIcon});
        this.titleText.icons = icons;
        Cell cell4 = getCell();
        // The selected mark is a 23dp square placed 16dp from the left and 8dp from the top.
        this.selectedIcon.visible = cell4 != null && cell4.selected;
        ImageLayer imageLayer3 = this.selectedIcon;
        int size = DimensionUtils.dpToPx(23, getResources());
        int size2 = DimensionUtils.dpToPx(23, getResources());
        imageLayer3.bounds.set(0, 0, size, size2);
        imageLayer3.bounds.offsetTo(DimensionUtils.dpToPx(16, getResources()), DimensionUtils.dpToPx(8, getResources()));
    }

    /**
     * The title is measured across the text area's width. Both subtitle bounds are emptied,
     * measured, then placed on one row: the subtitle aligned left and the secondary subtitle
     * aligned right.
     */
    public final void layoutText() {
        invalidate();
        Cell cell = getCell();
        boolean hasStatusIcon = (cell != null ? cell.statusIcon : null) != null;
        String str = this.title;
        TextBlock textBlock = this.titleText;
        textBlock.text = str;
        Rect rect = this.textArea;
        Rect titleBounds = textBlock.bounds;
        titleBounds.right = rect.right;
        titleBounds.left = rect.left;
        textBlock.measure();
        String str2 = this.subtitle;
        TextBlock textBlock2 = this.subtitleText;
        textBlock2.text = str2;
        Rect subtitleBounds = textBlock2.bounds;
        subtitleBounds.setEmpty();
        textBlock2.measure();
        String str3 = this.secondarySubtitle;
        TextBlock textBlock3 = this.secondarySubtitleText;
        textBlock3.text = str3;
        Rect secondaryBounds = textBlock3.bounds;
        secondaryBounds.setEmpty();
        textBlock3.measure();
        DialogUtils.moveLeftTo(rect.left, subtitleBounds);
        DialogUtils.moveRightTo(rect.right, secondaryBounds);
        ProgressIndicator progressIndicator = this.progressIndicator;
        // Progress takes priority over subtitles in the stack. With neither, the title is centred
        // vertically in the text area.
        if (progressIndicator.progress != null) {
            progressIndicator.bounds.left = rect.left;
            progressIndicator.bounds.right = rect.right;
            DialogUtils.stackVertically(titleBounds, progressIndicator.bounds, rect);
        } else if (getHasSubtitles()) {
            DialogUtils.stackVertically(titleBounds, subtitleBounds, rect);
            // The secondary subtitle gets the same top as the subtitle, so both sit on one line.
            DialogUtils.moveTopTo(subtitleBounds.top, secondaryBounds);
        } else {
            DialogUtils.alignVertically(0.5f, titleBounds, rect);
        }
        ImageLayer imageLayer = this.gradient;
        // The gradient covers the bottom 81dp of the container and shows only when the title is
        // not blank.
        imageLayer.bounds.set(0, getContainer().bottom - DimensionUtils.dpToPx(81, getResources()), getContainer().right, getContainer().bottom);
        String str4 = this.title;
        imageLayer.visible = !(str4 == null || StringUtils2.isBlank(str4));
        this.veil.bounds.set(getContainer());
        ImageLayer imageLayer2 = this.logoBackground;
        DialogUtils.moveBottomTo(getContainer().bottom, imageLayer2.bounds);
        // The logo background shows only when the gradient is hidden and at least one of logo,
        // startover or status icon is present. For example, no title with a logo shows it, while
        // any title hides it.
        imageLayer2.visible = !(imageLayer.visible || !getHasLogo() && !getHasStartover() && !hasStatusIcon);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Everything is clipped to the container, then painted back to front. The base class draws
        // between the logo background and the logo, and the veil is drawn last over everything.
        canvas.clipRect(getContainer());
        this.iconBackground.draw(canvas);
        this.imageSlot.draw(canvas);
        this.overlaySlot.draw(canvas);
        this.gradient.draw(canvas);
        this.logoBackground.draw(canvas);
        super.onDraw(canvas);
        this.logoSlot.draw(canvas);
        Cell cell = getCell();
        if (cell != null && cell.hasPlusLogo) {
            getPlusLogo().draw(canvas);
        }
        this.titleText.draw(canvas);
        this.subtitleText.draw(canvas);
        this.secondarySubtitleText.draw(canvas);
        this.progressIndicator.draw(canvas);
        ImageLayer bookmarkDrawable = getBookmarkDrawable();
        if (bookmarkDrawable != null) {
            bookmarkDrawable.draw(canvas);
        }
        Cell cell2 = getCell();
        // The new-label background and text are drawn only for label type 4 when the label is not
        // hidden.
        if ((cell2 != null ? cell2.labelType : 0) == 4) {
            Cell cell3 = getCell();
            if (cell3 != null && !cell3.newLabelHidden) {
                getNewTextBackground().draw(canvas);
                getNewText().draw(canvas);
            }
        }
        this.selectedIcon.draw(canvas);
        // While animated is set, each frame requests the next, so an animated status icon keeps
        // redrawing.
        if (animated) {
            postInvalidateOnAnimation();
        }
        if (this.veiled) {
            this.veil.draw(canvas);
        }
    }

    /**
     * Progress is set only while the program is running, and the percent is converted to a float,
     * for example 45 to 45.0f. The time-label pair fills the subtitle (first) and the secondary
     * subtitle (second), with blank values becoming null.
     */
    public final void updateSubtitles() {
        ProgressIndicator progressIndicator = this.progressIndicator;
        if (this.title == null) {
            progressIndicator.progress = null;
            this.subtitle = null;
            this.secondarySubtitle = null;
            return;
        }
        Cell cell = getCell();
        Date date = cell != null ? cell.startDate : null;
        Cell cell2 = getCell();
        Date date2 = cell2 == null ? null : cell2.endDate;
        Integer percent = ListUtils.isRunning(date, date2) ? ListUtils.progressPercent(date, date2) : null;
        progressIndicator.progress = percent == null ? null : Float.valueOf(percent.intValue());
        Cell cell3 = getCell();
        Date date3 = cell3 != null ? cell3.startDate : null;
        Cell cell4 = getCell();
        Pair2 formatTimeLabel = formatTimeLabel(date3, cell4 != null ? cell4.endDate : null, CapabilityDecisions.getInstance().getFullBroadcastInfoInSnapshots());
        String str = (String) formatTimeLabel.first;
        String str2 = (String) formatTimeLabel.second;
        this.subtitle = (str == null || StringUtils2.isBlank(str)) ? null : str;
        this.secondarySubtitle = (str2 == null || StringUtils2.isBlank(str2)) ? null : str2;
    }

    /**
     * Runs only when the cell has both start and end dates. It recomputes the labels and the text
     * layout but does not call refresh, so images and logo stay as they are.
     */
    public final void refreshSubtitles() {
        Cell cell = getCell();
        if ((cell != null ? cell.startDate : null) == null) {
            return;
        }
        Cell cell2 = getCell();
        if ((cell2 != null ? cell2.endDate : null) == null) {
            return;
        }
        updateSubtitles();
        layoutText();
    }
}
