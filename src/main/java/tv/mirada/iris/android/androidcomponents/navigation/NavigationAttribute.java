package tv.mirada.iris.android.androidcomponents.navigation;

/**
 * Set of possible values that can be attached to a NavigationEvent
 *
 */
public enum NavigationAttribute {
	/**
	 * Keys of the EnumMap in NavigationEvent; each key holds at most one value.
	 */
	ACTION,
	SECTION,
	ROOT,
	NAME,
	VIEW,
	LABEL,
	EXTRA_SOURCE,
    SUBSECTION,
	ID
}
