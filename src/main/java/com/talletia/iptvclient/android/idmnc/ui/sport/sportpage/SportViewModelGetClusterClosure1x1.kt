/*
 * Builds the sport page's cluster list from a homepage response. For each listed homepage it
 * collects that cluster's rows from the repository, wraps them in a Homepages entry shaped by the
 * homepage type, and appends the entry to the view model's shared dataContent. collectLatest
 * suspends until each row flow completes, so clusters are handled one after another in response
 * order. Publishing to _sportContents and the ad request happen only after every flow has
 * finished.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import id.cyvobex.network.api.response.WrapperResponseApiHomepage
import id.cyvobex.network.models.legacy.PosterNew
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.Title
import id.cyvobex.network.models.nextgen.base.holder.TitleMeta
import id.cyvobex.network.models.nextgen.recommendation.PopularChannel
import id.cyvobex.network.models.nextgen.recommendation.RecommendationTitle
import id.cyvobex.network.models.nextgen.recommendation.TVChannel
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the view model, token and premium flag so this suspend function can serve as the callback
 * for a homepage response; the token is used for both the cluster requests and the ad call.
 */
internal class SportViewModelGetClusterClosure1x1(
    private val viewModel: SportViewModel,
    private val token: String,
    private val isPremiumUser: Boolean
) : suspend (WrapperResponseApiHomepage) -> Unit {

    override suspend fun invoke(emptyRow: WrapperResponseApiHomepage) {
        // Each homepage cluster is loaded in turn and appended to the view model's content
        emptyRow.homepages.map { homepages ->
            viewModel.repository.getClusterContent(token, homepages.apiUrl).collectLatest { rows ->
                when (homepages.type) {
                    // Upcoming rows are copied field by field into PosterNew objects, with
                    // contentCoreId2 stored in its string form. The result is wrapped in a
                    // BaseResponse whose Title gets the homepage title for both arguments.
                    HomepageTypes.upcoming_channel -> {
                        val posterNew = mutableListOf<PosterNew>()
                        for (i in rows.indices) {
                            val data = PosterNew()
                            data.title = rows[i].title
                            data.channelTitle = rows[i].channelTitle
                            data.parentId = rows[i].parentId
                            data.startDate = rows[i].startDate
                            data.imageUrl = rows[i].imageUrl
                            data.contentCoreId = rows[i].contentCoreId2.toString()
                            data.isUpcoming = rows[i].isUpcoming
                            data.contentType = rows[i].contentType
                            posterNew.add(data)
                        }
                        val baseResponse = BaseResponse<List<PosterNew>, TitleMeta>()
                        baseResponse.data = ArrayList(posterNew)
                        baseResponse.meta = TitleMeta(
                            Title(
                                homepages.title,
                                homepages.title
                            )
                        )
                        // The raw rows are stored next to upcomingChannel, so readers of this
                        // entry can use either form.
                        viewModel.dataContent.add(
                            Homepages(
                                homepages,
                                rows.toMutableList(),
                                null,
                                null,
                                upcomingChannel = baseResponse
                            )
                        )
                    }
                    // Channel rows become PopularChannel items with an empty string in the fifth
                    // position, and each id is passed through toInt().
                    HomepageTypes.channel_pagination -> {
                        val popularChannelList = mutableListOf<PopularChannel>()
                        for (i in rows.indices) {
                            popularChannelList.add(
                                PopularChannel(
                                    rows[i].id.toInt(),
                                    rows[i].channelId,
                                    rows[i].name,
                                    rows[i].imgurl,
                                    "",
                                    rows[i].contentCoreId2
                                )
                            )
                        }

                        val tvChannel = TVChannel(
                            RecommendationTitle(
                                homepages.title,
                                homepages.title
                            ), popularChannelList
                        )
                        // The BaseResponse only carries the TVChannel: just its data is passed on
                        // as channel, and its meta is never set.
                        val baseResponse = BaseResponse<TVChannel, TitleMeta>()
                        baseResponse.data = tvChannel
                        viewModel.dataContent.add(
                            Homepages(
                                homepages,
                                rows.toMutableList(),
                                null,
                                null,
                                channel = baseResponse.data
                            )
                        )
                    }
                    else -> {
                        // Any other homepage type keeps only its raw rows, with no typed payload.
                        viewModel.dataContent.add(
                            Homepages(
                                homepages,
                                rows.toMutableList(),
                                null,
                                null
                            )
                        )
                    }
                }
            }
        }
        // This runs after the loop, so observers receive every cluster at once; the value is the
        // dataContent list itself, not a copy.
        viewModel._sportContents.value = viewModel.dataContent
        // Ads are requested only after the clusters are published.
        viewModel.getAds(token, isPremiumUser)
    }
}
