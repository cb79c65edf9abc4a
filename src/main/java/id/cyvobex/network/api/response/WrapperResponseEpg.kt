/*
 * Adds a mutable list of EPG entries to WrapperResponseStatus, under the unannotated property name
 * data.
 */
package id.cyvobex.network.api.response

import id.cyvobex.network.models.legacy.catchup.EPG

data class WrapperResponseEpg(

    var data: List<EPG>

) : WrapperResponseStatus()
