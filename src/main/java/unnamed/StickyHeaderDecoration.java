/*
 * RecyclerView decoration that draws a sticky group header over the top of the list. On each draw
 * it walks back from the first visible child to the header entry of its group. It then inflates
 * and measures a fresh header view with that title and draws it at the top, shifting it up when
 * the next group's header reaches its bottom edge. Kinds and titles come from the shared static
 * SectionHolder.items list; kind 0 marks a header.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

public final class StickyHeaderDecoration extends ItemDecorationBase {

    public final SectionHolder sections;

    public StickyHeaderDecoration(SectionHolder sections) {
        this.sections = sections;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerState state) {
        View child = parent.getChildAt(0);
        if (child == null) {
            return;
        }

        // A result of -1 has no entry in the items list, so nothing is drawn.
        int itemPos = RecyclerView.J(child);
        if (itemPos == -1) {
            return;
        }

        boolean isHeader;

        // Walk back to the header of the group the first visible item belongs to
        while (true) {
            isHeader = ((SectionItem) SectionHolder.items.get(itemPos)).kind == 0;
            if (isHeader) {
                break;
            }
            // If no header is found before index 0, the walk stops at item 0, and that item's
            // title is shown even when it is not a header.
            --itemPos;
            if (itemPos < 0) {
                itemPos = 0;
                break;
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A new header view is inflated on every draw; attachToRoot is false, so parent only
        // supplies the layout params.
        View groupHeaderLayout = layoutInflater.inflate(R.layout.other_showings_group, parent, false);
        // The title is set through the system inflater's view only if inflation gave nothing
        View titleHost = groupHeaderLayout != null ? groupHeaderLayout
                : ((LayoutInflater) sections.context.getSystemService("layout_inflater")).inflate(R.layout.other_showings_group, (ViewGroup) null, false);
        ((TextView) titleHost.findViewById(R.id.other_showings_group_header_title)).setText(((SectionItem) SectionHolder.items.get(itemPos)).title);

        RecyclerView parentCopy = parent;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentCopy.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parentCopy.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Both child specs subtract the parent's padding; width is bounded by the parent's width
        // while height is unspecified, so the header takes the height its own layout params ask
        // for.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parentCopy.getPaddingLeft() + parentCopy.getPaddingRight(), groupHeaderLayout.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parentCopy.getPaddingTop() + parentCopy.getPaddingBottom(), groupHeaderLayout.getLayoutParams().height);

        groupHeaderLayout.measure(childWidthSpec, childHeightSpec);
        // The header is laid out at the origin, so getBottom below equals its measured height.
        groupHeaderLayout.layout(0, 0, groupHeaderLayout.getMeasuredWidth(), groupHeaderLayout.getMeasuredHeight());

        // Use the bottom edge of the header to determine layout offsets
        View nextVisibleChild = null;
        int compareViewY = groupHeaderLayout.getBottom();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View etc = parent.getChildAt(i);
            // Picks the first child that straddles the header's bottom edge, e.g. header height 60
            // and a child spanning 40 to 120 is chosen.
            if (etc.getBottom() > compareViewY && etc.getTop() <= compareViewY) {
                nextVisibleChild = etc;
                break;
            }
        }

        if (nextVisibleChild == null) {
            return; // Didn't find one, draw nothing
        }

        int nextPos = RecyclerView.J(nextVisibleChild);
        // When that child is a header, the sticky header moves to sit just above it, e.g. child
        // top 40 and header height 60 give a shift of -20, so the incoming header pushes the old
        // one up.
        boolean nextVisible = nextPos != -1 && ((SectionItem) SectionHolder.items.get(nextPos)).kind == 0;
        if (nextVisible) {
            c.save();
            c.translate(0, nextVisibleChild.getTop() - groupHeaderLayout.getHeight());
        } else {
            c.save();
            c.translate(0, 0);
        }
        groupHeaderLayout.draw(c);
        // restore pairs with the save in either branch, so the translation does not carry over to
        // later drawing.
        c.restore();
    }

}
