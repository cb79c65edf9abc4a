package com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario

/**
 * Defines the various states a content scenario view can be in.
 */
enum class ContentScenarioState {
    NORMAL,

    LOADING,

    ERROR_NO_NETWORK,

    ERROR_DATA_FAILED,

    ERROR_CONTENT_NOT_AVAILABLE,

    ERROR_NO_DETAIL_CONTENT_FOUND,

    ERROR_EMPTY_RESULT,

    /**
     * Hides the built-in error layout so a view added by the caller can be shown instead.
     */
    ERROR_CUSTOM
}
