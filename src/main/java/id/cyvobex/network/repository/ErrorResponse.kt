package id.cyvobex.network.repository

import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

/**
 * Shape of an error body: the BaseResponse status fields, with whatever data it carries.
 */
typealias ErrorResponse = BaseResponse<Any?, NoMeta>
