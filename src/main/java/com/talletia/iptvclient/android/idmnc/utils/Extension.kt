/*
 * Null-or-empty guarded callbacks and ad filtering for episode lists.
 */
package com.talletia.iptvclient.android.idmnc.utils

import id.cyvobex.network.models.legacy.Episode

object Extension {

  fun String?.requireNonEmpty(action: (String) -> Unit) {
    val value = this ?: return
    value.takeIf { value.isNotEmpty() }?.let(action)
  }

  /**
   * Builds a new list of non-"ads" episodes in their original order and leaves the receiver
   * unchanged.
   */
  fun ArrayList<Episode>.filterAds(): ArrayList<Episode> {
    val data = ArrayList<Episode>()
      forEach { value ->
        if (value.type != "ads")
          data.add(value)
      }
    return data
  }

}
