/*
 * Declares empty presenter and view roles; only the wireframe inherits launch-content behaviour.
 */
package tv.mirada.iris.presenters

interface AssistantProxyContract {
    interface Presenter
    interface View
    interface Wireframe : LaunchContentContract.Wireframe
}
