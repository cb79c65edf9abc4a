package com.talletia.iptvclient.android.auth.data.model.response

/**
 * Object used for endpoint response that don't need any meta data
 */
class NoMeta
