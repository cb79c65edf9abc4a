/*
 * Adds only a fixed toString to GenericResponse. Equality and success still come from the base
 * fields.
 */
package tv.mirada.iris.android.androidinterface.comms

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class GetMenuCommandResponse : GenericResponse() {

    override fun toString(): String {
        return "GetMenuCommandResponse{" +
                ", section='" + "null" + '\'' +
                '}'
    }
}
