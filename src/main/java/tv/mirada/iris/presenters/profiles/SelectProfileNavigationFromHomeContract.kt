/*
 * Groups the Wireframe, View and Presenter interfaces for this flow, all of which are empty.
 */
package tv.mirada.iris.presenters.profiles

class SelectProfileNavigationFromHomeContract {
    interface Wireframe {

    }

    interface View {

    }

    interface Presenter {

    }
}
