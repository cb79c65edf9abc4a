/*
 * Outcome of loading a recommendation: Success carries the Recommendation, and Empty carries no
 * data.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.recommendation.Recommendation

sealed class RecommendationEvents {
    data class Success(val data: Recommendation) : RecommendationEvents()
    object Empty : RecommendationEvents()
}
