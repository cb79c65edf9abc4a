package tv.mirada.iris.android.androidcomponents.navigation;

/**
 * Set of sections to which the app can navigate to.
 *
 */
public enum NavigationSection {
    /**
     * Values stored under NavigationAttribute.SECTION; the mixed casing is part of each constant's
     * name, which toString returns as reported to Firebase.
     */
    HOME,
    Login,
    Highlights,
    LivePlayer,
    GUIDE,
    CatchupPlayer,
    OnDemand,
    MYSTUFF,
    MYDOWNLOADS,
    SETTINGS,
    Discover,
    SEARCH,
    VoiceSearch,
    Recordings,
    RENTALS,
    RemotePlayer,
    SUBSCRIPTION,
    ExtendedInfo,
    VODPlayer,
    PackageExtInfo,
    ChromecastPlayer,
    Page,
    ProfileSelection
}
