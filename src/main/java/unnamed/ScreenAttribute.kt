package unnamed

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute

/** The attributes a navigation event (a screen view) carries: section, name, subsection, id. */
typealias ScreenAttribute = NavigationAttribute
