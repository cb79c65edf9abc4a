/*
 * Opens the bookmarks screen for the content's playable VODs, passing a bookmark taken from the
 * repository when bookmark or resume sync is on, or otherwise the one held in the content.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.domain.InfoVOD
import tv.mirada.iris.uiframework.utils.isBookmarkSyncEnabled
import tv.mirada.iris.uiframework.utils.isResumeSyncEnabled

internal class ExtendedInfoPresenterVodLoadedClosure4(
    val content: InfoContent,
    val vod: InfoVOD,
    val presenter: ExtendedInfoPresenter,
    val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        when {
            // Either sync setting selects this branch; the first match is used, and null is passed
            // when none match, even if content.bookmark is set.
            isBookmarkSyncEnabled() || isResumeSyncEnabled() -> {
                // Look up the current bookmark instead of using the one held in the content info
                val bookmark =
                    presenter.vodBookmarkUseCase.bookmarkRepository.findBookmarksByContent(vod.vodProgramme?.deliveryId,
                        content.content.contentId).firstOrNull()
                presenter.wireframe.navigateToBookmarks(
                    content.vods.playableList(),
                    bookmark,
                    flag)
            }
            else -> {
                presenter.wireframe.navigateToBookmarks(content.vods.playableList(),
                    content.bookmark,
                    flag)
            }
        }
    }
}
