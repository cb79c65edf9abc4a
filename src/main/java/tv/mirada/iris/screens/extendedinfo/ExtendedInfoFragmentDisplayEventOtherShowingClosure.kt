/*
 * A singleton function object that turns an event into its schedule text by delegating to
 * DeliveryHelper.formatScheduleInfo with the given context.
 */
package tv.mirada.iris.screens.extendedinfo

import android.content.Context
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.model.Event

internal object ExtendedInfoFragmentDisplayEventOtherShowingClosure : (Event, Context) -> String {
    override fun invoke(event: Event, context: Context) =
        DeliveryHelper.formatScheduleInfo(context, event)
}
