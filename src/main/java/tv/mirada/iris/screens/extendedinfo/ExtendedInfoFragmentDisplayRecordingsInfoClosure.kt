/*
 * Builds the timing label for an event from the fragment's strings and context. Before the start
 * it shows a "starts in" countdown, while live an "ends in" countdown, and otherwise the start
 * date followed by the start value formatted by FormatterFactory.
 */
package tv.mirada.iris.screens.extendedinfo

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.utils.format.FormatterFactory

internal class ExtendedInfoFragmentDisplayRecordingsInfoClosure(private val fragment: ExtendedInfoFragment) :
    (Event) -> String {
    override fun invoke(evt: Event) =
        when {
            // The not-started check comes first, so an event that has not started never reaches
            // the live branch.
            !evt.hasStarted() -> {
                val timeUntilStart =
                    DeliveryHelper.formatDurationMinutes(
                        fragment.context,
                        DeliveryHelper.minutesUntil(evt.start) * 60
                    )
                "${fragment.getString(R.string.extendedinfo_starts_in)} $timeUntilStart"
            }
            evt.isLive() -> {
                val timeUntilEnd =
                    DeliveryHelper.formatDurationMinutes(
                        fragment.context,
                        DeliveryHelper.minutesUntil(evt.end) * 60
                    )
                fragment.getString(R.string.label_format_ends_in, timeUntilEnd)
            }
            // The ended branch and the fallback produce the same text.
            evt.hasEnded() ->
                "${Assemblers.dateUtil().formatDate(fragment.requireContext(), evt.start)} ${FormatterFactory.create()
                    .format(
                        evt.start
                    )}"
            else -> "${Assemblers.dateUtil().formatDate(fragment.requireContext(), evt.start)} ${FormatterFactory.create()
                .format(
                    evt.start
                )}"
        }
}
