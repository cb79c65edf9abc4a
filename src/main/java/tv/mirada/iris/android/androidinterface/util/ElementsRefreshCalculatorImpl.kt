/*
 * Spreads page refreshes across devices. A hash of the hardware id fixes a per-device offset, in
 * whole seconds, within the refresh period. Pages without a refresh start or period fall back to
 * their expiry date.
 */
package tv.mirada.iris.android.androidinterface.util

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.service.ElementsRefreshCalculator

class ElementsRefreshCalculatorImpl(hardwareId: String) : ElementsRefreshCalculator {
  private val hashSeed: Int

  init {
    var hash = 0
    for (i in hardwareId.indices) {
      hash = 31 * hash + hardwareId[i].code
    }
    hashSeed = Math.abs(hash)
  }

  override fun nextRefreshTime(refreshStartDate: Date, spread: Int) = if (spread > 1) {
    // The remainder is taken first, then scaled to milliseconds. For example, seed 12345 and
    // spread 60 give 12345 % 60 = 45, so the refresh falls 45000 ms after the start.
    Date(refreshStartDate.time + hashSeed % spread * 1000L)
  } else {
    refreshStartDate
  }

  override fun refreshTimeFor(page: ElementsPage): Date {
    val refreshTime = page.refreshStart?.let { refreshStart ->
      page.refreshPeriod?.let { refreshPeriod ->
        nextRefreshTime(refreshStart, refreshPeriod)
      }
    }

    return refreshTime ?: page.expires
  }
}
