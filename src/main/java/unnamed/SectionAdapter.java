/*
 * Shows a list of CharSequence items in a RecyclerView, one TextView per row. Since
 * getItemViewType returns the position, row 0 gets a view from createTitleView and every later row
 * one from createEntryView. The callbacks build each view from the parent's context, it is wrapped
 * in a SectionViewHolder, and binding only sets that row's text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Rows come from this list; callers change it and must notify the adapter themselves.
     */
    public final ArrayList items;
    public final Callback1 createTitleView;
    public final Callback1 createEntryView;

    public SectionAdapter(Callback1 createTitleView, Callback1 createEntryView) {
        Intrinsics.checkNotNullParameter(createTitleView, "createTitleView");
        Intrinsics.checkNotNullParameter(createEntryView, "createEntryView");
        this.createTitleView = createTitleView;
        this.createEntryView = createEntryView;
        this.items = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView;
        if (viewType == 0) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            textView = (TextView) this.createTitleView.invoke(context);
        } else {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            textView = (TextView) this.createEntryView.invoke(context);
        }

        return new SectionViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        Intrinsics.checkNotNullParameter(sectionViewHolder, "holder");
        CharSequence entry = (CharSequence) this.items.get(position);
        sectionViewHolder.textView.setText(entry);
    }

    @Override
    public final int getItemViewType(int position) {
        // Each row is its own view type, so a recycled view is reused only for the same position,
        // and position 0 is the only title type.
        return position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
