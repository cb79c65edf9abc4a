package tv.mirada.iris.presenters.application

/**
 * Namespace for application-level callbacks; it declares no members of its own.
 */
interface Application {

    /**
     * Simple interface for a component that implements a listener pattern to get called when the
     * state of the application changes.
     */
    interface Listener {
        /**
         * Called when the user has completed the startup of Iris.
         */
        fun onStart()

        /**
         * Called when the user has put the application in background.
         */
        fun onEnterBackground()

        /**
         * Called when the user has brought the application to foreground.
         */
        fun onEnterForeground()

    }
}
