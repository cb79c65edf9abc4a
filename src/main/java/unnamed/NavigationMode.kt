package unnamed

import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent

/** How the app navigates between pages: the type of its menu component (SIDEBAR or a bar kind). */
typealias NavigationMode = ElementsMenuComponent.Type
