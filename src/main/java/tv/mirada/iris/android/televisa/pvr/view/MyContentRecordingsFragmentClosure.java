/*
 * Tells a GridLayoutManager how many columns each adapter position spans. It asks the recordings
 * fragment's current adapter for the view type on every call.
 */
package tv.mirada.iris.android.televisa.pvr.view;

import androidx.recyclerview.widget.GridLayoutManager;

class MyContentRecordingsFragmentClosure extends GridLayoutManager.SpanSizeLookup {
    public final MyContentRecordingsFragment fragment;
    /**
     * Returned for full-width items; with 3 columns, a type -100 item spans all 3 and takes a row
     * to itself.
     */
    public final int mSpanCount;

    public MyContentRecordingsFragmentClosure(MyContentRecordingsFragment fragment, int mSpanCount) {
        this.fragment = fragment;
        this.mSpanCount = mSpanCount;
    }

    // Items of view type -100 take the whole row
    @Override
    public final int getSpanSize(int position) {
        return this.fragment.adapter.getItemViewType(position) == -100 ? mSpanCount : 1;
    }
}
