package tv.mirada.iris.android.androidinterface.model.epg

// Orders events by their start date
class EPGEventsGridFilterShortEventsInlinedCompareByClosure<T> : Comparator<T> {
    /**
     * Every element must be an EPGEvent or the cast throws ClassCastException; compareValues puts
     * null start dates first.
     */
    override fun compare(first: T, second: T): Int {
        return compareValues((first as EPGEvent).startDate, (second as EPGEvent).startDate)
    }

}
