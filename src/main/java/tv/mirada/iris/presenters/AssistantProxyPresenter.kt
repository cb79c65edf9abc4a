/*
 * A presenter role implementation that declares no members.
 */
package tv.mirada.iris.presenters

class AssistantProxyPresenter : AssistantProxyContract.Presenter
