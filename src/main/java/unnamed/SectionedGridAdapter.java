/*
 * Feeds a grid from one flat list of section entries. Header entries (type 1) are added by
 * addHeader and package entries (type 2) by addItems, and they are displayed in insertion order.
 * The GridLayoutSpec methods size and space each position from the entry type: headers span the
 * parent width, and items split it into columns with 16dp gutters and a 1.78 aspect ratio. Binding
 * turns each package into a Cell for the program cell view, and headers set their title text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionedGridAdapter extends BaseGridAdapter implements GridLayoutSpec {
    public final String label;
    public final String subtitle;
    public final String extra;
    public final ItemClickListener clickListener;
    public final int columns;
    public final float aspectRatio;
    /**
     * Only ever grows: reset has an empty body, and nothing here removes entries.
     */
    public final ArrayList entries;

    public SectionedGridAdapter(String label, String subtitle, String extra, ItemClickListener clickListener, int columns) {
        super(GridType.SECTIONED);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.label = label;
        this.subtitle = subtitle;
        this.extra = extra;
        this.clickListener = clickListener;
        this.columns = columns;
        this.aspectRatio = 1.78f;
        this.entries = new ArrayList();
    }

    @Override
    public final ItemSpacing getSpacing(int i, Size parentSize) {
        // Headers get no spacing.
        if (isHeaderPosition(i)) {
            return null;
        }
        int dpToPx = DimensionUtils.dpToPx(16);
        // An item directly after a header gets (16dp, 0); any other item gets (16dp, 16dp). The i
        // > 0 check keeps position 0 from looking at index -1.
        return (i <= 0 || !isHeaderPosition(i + (-1))) ? new ItemSpacing(dpToPx, dpToPx) : new ItemSpacing(dpToPx, 0);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Size getItemSize(int i, Size parentSize) {
        int headerHeightDp;
        // Header height is 72dp on tablets and 48dp otherwise, always at the full parent width.
        if (isHeaderPosition(i)) {
            if (ViewUtils2.isTablet()) {
                headerHeightDp = 72;
            } else {
                headerHeightDp = 48;
            }
            return new Size(parentSize.getWidth(), DimensionUtils.dpToPx(headerHeightDp));
        }
        int columnCount = this.columns;
        // Example: width 1000px, 3 columns, 16dp = 48px gives gutters of 96px, item width (1000 -
        // 96) / 3 = 301 and height 301 / 1.78 = 169.
        int dpToPx = DimensionUtils.dpToPx(16) * (columnCount - 1);
        int itemWidth = (parentSize.getWidth() - dpToPx) / columnCount;
        return new Size(itemWidth, (int) (itemWidth / this.aspectRatio));
    }

    public final void addItems(List list, boolean clickable) {
        ArrayList arrayList = this.entries;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Every package becomes a type-2 entry without a title, carrying the caller's
            // clickable flag.
            arrayList.add(new SectionEntry((OperatorPackage) it.next(), 2, null, clickable, 4));
        }
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return EnumUtils.ordinalOf(((SectionEntry) this.entries.get(position)).type);
    }

    public final void addHeader(String title) {
        this.entries.add(new SectionEntry(null, 1, title, false, 1));
    }

    public final boolean isHeaderPosition(int i) {
        SectionEntry sectionEntry = (SectionEntry) ListUtils2.getOrNull(i, this.entries);
        // An index with no entry counts as type 0, so it is never treated as a header.
        return (sectionEntry != null ? sectionEntry.type : 0) == 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String titleText;
        Cell cell;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SectionEntry sectionEntry = (SectionEntry) ListUtils2.getOrNull(i, this.entries);
        if (sectionEntry == null) {
            return;
        }
        boolean isProgramCell = holder instanceof ProgramCellHolder;
        if (isProgramCell) {
            ProgramCellHolder programCellHolder = (ProgramCellHolder) holder;
            OperatorPackage operatorPackage = sectionEntry.operatorPackage;
            programCellHolder.operatorPackage = operatorPackage;
            if (operatorPackage != null) {
                String id = operatorPackage.id;
                String overlayText = operatorPackage.overlayText;
                // The title falls back from overlayText to subtitleOverlayText and then to "". A
                // subtitle is set only when overlayText is non-empty, so a package whose
                // overlayText is null shows its subtitle text as the title and no subtitle.
                titleText = overlayText == null ? operatorPackage.subtitleOverlayText : overlayText;
                if (titleText == null) {
                    titleText = "";
                }
                String subtitleText = (overlayText == null || overlayText.length() == 0 || programCellHolder.operatorPackage == null) ? null : programCellHolder.operatorPackage.subtitleOverlayText;
                ImageLinks imageLinkByType = operatorPackage.imageLinkByType;
                cell = new Cell(0, 0, 0, id, imageLinkByType != null ? imageLinkByType.imageLocator : null, null, null, titleText, null, null, null, subtitleText, null, null, false, 0, false, false, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, false, null, null, false, false, null, null, -4381, 524287);
            } else {
                // A missing package still binds a placeholder cell with an empty id.
                cell = new Cell(0, 0, 0, "", null, null, null, null, null, null, null, null, null, null, false, 0, false, false, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, false, null, null, false, false, null, null, -13, 524287);
            }
            programCellHolder.cellView.bindCell(cell);
            if (sectionEntry.clickable) {
                holder.itemView.setOnClickListener(new SectionItemClickListener(sectionEntry, this, 1));
            } else {
                // Holders are recycled, so the listener has to be cleared; otherwise a holder
                // reused for a non-clickable entry would keep an earlier entry's listener.
                holder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof SectionTitleHolder) {
            ((SectionTitleHolder) holder).titleView.setText(sectionEntry.title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 inflates the separator layout as a title holder; every other type creates a
        // program cell.
        if (i == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_title_upgrades_grid_view_separator, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "titleView");
            return new SectionTitleHolder(inflate);
        }
        return new ProgramCellHolder(TagHolder.createView(parent, null));
    }
}
