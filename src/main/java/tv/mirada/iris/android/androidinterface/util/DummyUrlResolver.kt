/*
 * UrlResolver that ignores the parameters and returns the unresolved url unchanged.
 */
package tv.mirada.iris.android.androidinterface.util

import tv.mirada.iris.android.androidinterface.model.UnresolvedUrl

class DummyUrlResolver : UrlResolver {
  override fun resolve(url: UnresolvedUrl) = url.url
}
