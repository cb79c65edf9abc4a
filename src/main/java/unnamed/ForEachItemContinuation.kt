/*
 * Resolves the scope context's items and awaits each in turn, so it returns once the last one has
 * finished.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper

suspend fun ContextPreferences.forEachItem() {
    ContentMapper.resolve(scope.context).items().forEach { it.await() }
}
