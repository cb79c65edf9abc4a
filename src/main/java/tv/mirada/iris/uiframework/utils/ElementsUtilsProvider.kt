/*
 * Declares a factory for channel node presenters bound to a coroutine scope.
 */
package tv.mirada.iris.uiframework.utils

import kotlinx.coroutines.CoroutineScope

interface ElementsUtilsProvider {

    fun createChannelNodesPresenter(coroutineScope: CoroutineScope): ChannelNodesPresenter

}
