/*
 * Holds the content and user services as public properties for domain callers.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.androidinterface.service.UserService

class GetLikeThisContentsUseCase(
        val contentService: ContentService, val userService: UserService) {
}
