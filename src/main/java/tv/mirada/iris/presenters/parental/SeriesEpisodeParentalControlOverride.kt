/*
 * Wraps a default parental control so that one unlocked content, and related series items rated no
 * higher than it, stop being blocked. checkAsset asks the wrapped control first and replaces its
 * answer with NONE when the item matches the unlocked content. checkAssets folds those answers
 * over many items. Rating, adult, age-limit and channel checks go straight to the wrapped control,
 * so the unlock does not affect them.
 */
package tv.mirada.iris.presenters.parental

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ElementsNode

class SeriesEpisodeParentalControlOverride(val defaultParentalControl: ParentalControl,
                                           private val unlockContent: Content) : ParentalControl {
    override fun checkAssets(vararg assets: ParentalControlBlockable): BlockingStatus {
        var status = BlockingStatus.NONE
        for (blockable in assets) {
            val blockingStatus = checkAsset(blockable)
            // ADULT_DISABLED ends the scan at once; otherwise the first blocking status is kept,
            // so statuses NONE, B1, B2 with both B blocking give B1.
            if((blockingStatus == BlockingStatus.ADULT_DISABLED))
                return blockingStatus
            if(!status.blocking) {
                status = blockingStatus
            }
        }
        return status
    }

    override fun checkAsset(blockable: ParentalControlBlockable?): BlockingStatus {
        val status = defaultParentalControl.checkAsset(blockable)
        // Content and deliveries compare by content ids, and cells and nodes by the cell's note
        // and seriesReference. Any other type, and null, keeps the wrapped control's answer.
        val unlocked = when (blockable) {
            is Content -> isContentUnlocked(unlockContent, blockable)
            is ContentDelivery -> isContentUnlocked(unlockContent, blockable.content)
            is ElementsCell -> isCellUnlocked(unlockContent, blockable)
            is ElementsNode -> isCellUnlocked(unlockContent, blockable.cell)
            else -> false
        }
        return if (unlocked) BlockingStatus.NONE else status
    }

    override fun checkRating(parentalRating: Int?): BlockingStatus {
        return defaultParentalControl.checkRating(parentalRating)
    }

    override fun isAdult(blockable: ParentalControlBlockable?): Boolean {
        return defaultParentalControl.isAdult(blockable)
    }

    override fun getAgeLimit() = defaultParentalControl.getAgeLimit()

    override fun checkChannel(channelId: String?): BlockingStatus {
        return defaultParentalControl.checkChannel(channelId)
    }

    companion object {
        /**
         * Four matches: the same content id; an episode whose seriesId is the unlocked id; a
         * sibling sharing a non-null seriesId; or the series whose id is the unlocked seriesId.
         * All but the first also need the item's rating, with null counted as 0, to be no higher
         * than the unlocked one's, so 12 under an unlocked 15 passes and 18 does not.
         */
        private fun isContentUnlocked(unlockContent: Content, content: Content): Boolean {
            if (content.contentId == unlockContent.contentId) return true
            if (content.seriesId == unlockContent.contentId && (content.parentalRating ?: 0) <= (unlockContent.parentalRating
                            ?: 0)) return true
            if (unlockContent.seriesId != null && content.seriesId == unlockContent.seriesId && (content.parentalRating ?: 0) <= (unlockContent.parentalRating
                            ?: 0)) return true
            return (content.contentId == unlockContent.seriesId && (content.parentalRating ?: 0) <= (unlockContent.parentalRating
                    ?: 0))
        }

        /**
         * Uses the same four rules, with the cell's note standing for a content id and
         * seriesReference for a series id.
         */
        private fun isCellUnlocked(unlockContent: Content, cell: ElementsCell): Boolean {
            if (cell.note == unlockContent.contentId) return true
            if (cell.seriesReference == unlockContent.contentId && (cell.getParentalRatingValue() ?: 0) <= (unlockContent.parentalRating
                            ?: 0)) return true
            if (unlockContent.seriesId != null && cell.seriesReference == unlockContent.seriesId && (cell.getParentalRatingValue() ?: 0) <= (unlockContent.parentalRating
                            ?: 0)) return true
            return (cell.note == unlockContent.seriesId && (cell.getParentalRatingValue() ?: 0) <= (unlockContent.parentalRating
                    ?: 0))
        }
    }
}
