/*
 * Orders elements by their isAddon values through compareValues, which ranks null first; any
 * element that isn't an OperatorPackage makes the cast throw.
 */
package tv.mirada.iris.android.androidcomponents.container.adapters

import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

class UpgradesRecyclerAdapterSetContentsInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OperatorPackage).isAddon, (o2 as OperatorPackage).isAddon)
    }
}
