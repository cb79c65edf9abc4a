package com.talletia.iptvclient.android.idmnc.helpers.eventbus

import id.cyvobex.network.models.legacy.EPGItem
import java.util.Date

/**
 * EventBus event (posted sticky) carrying a channel's schedule list and the date it is for, so
 * every screen showing that channel's schedule shows the same day.
 */
class UpdateSchedulesListener(
    val schedules: List<EPGItem>?,
    val currentDate: Date
)
