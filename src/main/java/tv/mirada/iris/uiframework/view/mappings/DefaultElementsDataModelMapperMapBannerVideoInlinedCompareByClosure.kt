package tv.mirada.iris.uiframework.view.mappings

import tv.mirada.iris.android.androidinterface.model.StreamingPlayable

// Orders streaming playables by their packaging (DASH first)
class DefaultElementsDataModelMapperMapBannerVideoInlinedCompareByClosure<T> : Comparator<T> {
    /**
     * Both items are cast to StreamingPlayable, so any other type throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as StreamingPlayable).packaging, (b as StreamingPlayable).packaging)
}
