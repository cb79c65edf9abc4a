package unnamed

import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection

/** The sections a screen view belongs to. */
typealias ScreenSection = NavigationSection
