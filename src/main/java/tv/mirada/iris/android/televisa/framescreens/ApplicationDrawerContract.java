package tv.mirada.iris.android.televisa.framescreens;

public interface ApplicationDrawerContract {

    /**
     * Callbacks the drawer host exposes: locking, reacting to close and rebuilding the menu.
     */
    public interface View {

        public void setDrawerLocked(boolean isLocked);

        public void onDrawerClosed();

        public void refreshMenu();

    }

    interface Presenter {

    }

    /**
     * Lets the drawer's menu ask its host to hide the menu once an entry is opened.
     */
    public interface PresenterContract {

        public void onHideMenuRoot();

    }

}
