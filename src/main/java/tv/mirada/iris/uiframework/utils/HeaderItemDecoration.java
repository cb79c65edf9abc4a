/*
 * Draws a sticky section header over a RecyclerView. For the first visible item it inflates and
 * binds the header of that item's section, then draws it pinned at the top, or pushed upward when
 * the next section's header reaches it. The adapter supplies the section logic through
 * StickyHeaderInterface. A new header view is inflated, measured and laid out on every draw pass.
 */
package tv.mirada.iris.uiframework.utils;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;


public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    public final StickyHeaderInterface headerAdapter;

    public HeaderItemDecoration(StickyHeaderInterface headerAdapter) {
        this.headerAdapter = headerAdapter;
    }
     @Override
     public final void onDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        // Child 0 is the topmost attached view; with no children, or with a child not yet bound to
        // an adapter position, nothing is drawn.
        View topChild = recyclerView.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = recyclerView.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPos = headerAdapter.getHeaderPosition(topChildPosition);
        // resetHeaders runs before the newly inflated header is bound, once on each pass.
        headerAdapter.resetHeaders();
        View currentHeader = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.other_showings_group, recyclerView, false);
        headerAdapter.bindHeaderView(headerPos, currentHeader);

        // Width is fixed to the list's width and height left unspecified, then padding is removed
        // by getChildMeasureSpec, so the header spans the inner width at its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), currentHeader.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), currentHeader.getLayoutParams().height);

        currentHeader.measure(childWidth, childHeight);
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());

        int headerBottom = currentHeader.getBottom();
        View nextChild = null;

        // Finds the first child that straddles the header's bottom edge, starting at or above it
        // and ending below it.
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            View tmpChild = recyclerView.getChildAt(i);
            if (tmpChild.getBottom() > headerBottom && tmpChild.getTop() <= headerBottom) {
                nextChild = tmpChild;
                break;
            }
        }

        if (nextChild == null) {
            return;
        }

        int nextHeaderPosition = recyclerView.getChildAdapterPosition(nextChild);
        // If that child is a header, the current one is shifted up by the overlap so the next one
        // pushes it off; with a child top of 30 and a header height of 50 it is drawn at -20.
        if (headerAdapter.isHeader(nextHeaderPosition)) {
            c.save();
            c.translate(0, nextChild.getTop() - currentHeader.getHeight());
            currentHeader.draw(c);
            c.restore();
        } else {
            // Otherwise the header is drawn at the top, since translate(0, 0) leaves the canvas
            // unmoved.
            c.save();
            c.translate(0, 0);
            currentHeader.draw(c);
            c.restore();
        }
    }

    /**
     * Maps item positions to their section's header position, binds a header view for a position,
     * tells whether a position is a header, and resets header state before each bind.
     */
    public interface StickyHeaderInterface {
        int getHeaderPosition(int itemPosition);
        void bindHeaderView(int headerPosition, View headerView);
        boolean isHeader(int itemPosition);
        void resetHeaders();
    }
}
