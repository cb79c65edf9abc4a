/*
 * Handles a tap on a channel cell and chooses the action by the tap's x position. A tap left of
 * rowPadding toggles the favourite, but only when hospitality is explicitly false. A tap past
 * rowPadding plus ratingTextSize opens live TV. Other taps do nothing. For example, with padding
 * 20 and size 30, x=10 toggles, x=20..50 does nothing, and x=55 opens.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Point

import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder

class EPGFragmentConfigureEpgClosure2(private val fragment: EPGFragment) : (EPGChannelViewHolder?, Point) -> Unit {
  override fun invoke(holder: EPGChannelViewHolder?, coords: Point) {
    val channel = holder?.channel
    // A null holder or a holder without a channel makes the whole tap a no-op.
    channel?.also {
      val painter = fragment.channelPainter
      val openLiveTv = OpenLiveTvAction(fragment, it)
      val toggleFavourite = ToggleFavouriteAction(fragment, it)
      when {
        coords.x < painter.rowPadding -> {
          val userFeaturesUseCase = UseCaseAssembler.createUserFeaturesUseCase()
          if (userFeaturesUseCase.isHospitalityEnabled() == false) {
            toggleFavourite.invoke()
          }
        }
        coords.x > painter.rowPadding + painter.ratingTextSize -> {
          openLiveTv.invoke()
        }
      }
    }
  }
}
