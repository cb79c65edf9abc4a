/*
 * Compares elements as Preference objects by id converted to Int, ascending; a non-Preference
 * element makes the cast throw.
 */
package com.talletia.iptvclient.android.idmnc.ui.userpref

import id.cyvobex.network.models.nextgen.preference.Preference

import java.util.Comparator

class UserPrefActivityOnDataSetFetchSuccessLambdaInlinedSortedByClosure6x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Preference).id.toInt(), (o2 as Preference).id.toInt())
    }

}
