/*
 * Pairs an input's value with a nullable error message for it.
 */
package com.talletia.iptvclient.android.auth.data.model

data class InputWrapper(
    val value: String,
    val errorMessage: String?,
)
