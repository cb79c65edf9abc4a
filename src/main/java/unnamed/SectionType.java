/*
 * Constants naming areas such as home, login, guide, players, search, settings and profile
 * selection; declaration order fixes each ordinal.
 */
package unnamed;

public enum SectionType {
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
