package unnamed

/** One strip of a multistrip component: its title, the cells shown and whether it is the most-watched strip. */
data class StripGroup(
    @JvmField val title: String?,
    @JvmField val cells: List<*>,
    @JvmField val isMostWatched: Boolean
)
