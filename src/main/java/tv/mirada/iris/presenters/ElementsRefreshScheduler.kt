/*
 * Schedules refresh callbacks keyed on component data, an index or a page; each scheduling call
 * takes the callback to run and returns a Long.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsPage

interface ElementsRefreshScheduler {

    fun scheduleComponent(data: ElementsComponentData, onRefresh: () -> Unit): Long

    fun scheduleIndex(biIndex: Int, onRefresh: () -> Unit): Long

    fun schedulePage(value: ElementsPage, onRefresh: () -> Unit): Long

    fun cancel()
}
