/*
 * Holds a DeepLinkRepository as a public property for domain callers.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.DeepLinkRepository

class GetDeepLinkUseCase(val  deepLinkRepository: DeepLinkRepository){

}
