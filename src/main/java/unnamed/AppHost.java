package unnamed;

/**
 * The activity that hosts the application screens, as seen by its controller: the drawer and the
 * splash layers it shows over the screen container.
 */
public interface AppHost {
    void closeDrawer();

    void refreshSplashState();

    void hideSplash(boolean refreshScreen);

    void showConnectivitySplash();
}
