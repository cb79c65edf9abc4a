package com.talletia.iptvclient.android.auth.utils

/**
 * Progress of a page's request: the forms and buttons read it to show a loader and lock input.
 */
enum class ViewState {
    INITIAL,
    LOADING,
    SUCCESS,
    FAILED
}
