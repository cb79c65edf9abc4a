/*
 * Subclasses Gson's TypeToken to capture ErrorResponse as a runtime type for Gson.
 */
package com.talletia.iptvclient.android.idmnc.base

import com.google.gson.reflect.TypeToken
import id.cyvobex.network.repository.ErrorResponse

class BaseViewModelErrorResponseTypeClosure internal constructor() : TypeToken<ErrorResponse>()
