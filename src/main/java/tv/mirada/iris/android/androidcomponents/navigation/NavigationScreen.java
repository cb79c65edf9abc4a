package tv.mirada.iris.android.androidcomponents.navigation;

/**
 * Set of possible views to display in the system.
 */
public enum NavigationScreen {
	/**
	 * Values stored under NavigationAttribute.VIEW.
	 */
	GENERIC,
	EXTENDED_INFO,
	PLAYER,
	PREFERENCES,
	MAIN,
	LOGIN,
	SEARCH
}
