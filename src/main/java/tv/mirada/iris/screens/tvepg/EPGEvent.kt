/*
 * One event cell: its holder, start offset, duration and click action.
 */
package tv.mirada.iris.screens.tvepg

import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder

interface EPGEvent {
    fun getItem(): EPGEventViewHolder
    fun getStartOffset(): Int
    fun getDuration(): Int
    fun onClick()
}
