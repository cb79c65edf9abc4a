package com.talletia.iptvclient.android.idmnc.helpers.ads.vmap

import android.net.Uri

fun LiveTVAdsParam.getQueryParam(): String {
    val uriBuilder = Uri.Builder()
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("user_type", authSession.userType)
        .appendQueryParameter("channel_id", player?.config?.contentCoreId)
        .appendQueryParameter("channel_name", player?.config?.title)
        .appendQueryParameter("program_title", programTitle)
        .appendQueryParameter("age", "")
        .appendQueryParameter("gender", "")
        .appendQueryParameter("olmr", olmrIndex.toString())
        .appendQueryParameter("embed", "false")
        .appendQueryParameter("logged_in", authSession.isLoggedIn.toString())
    // Drop the leading "/" so the query can be appended to a path
    return uriBuilder.build().toString().replaceFirst("/", "")
}

fun VODAdsParam.getQueryParam(): String {
    // Empty defaults keep every key in the query even when neither film nor series is set.
    var programTitle = ""
    var programId = ""
    var genre = ""
    var genreId = ""
    var episodeId = ""

    val uriBuilder = Uri.Builder()
    uriBuilder.appendQueryParameter("platform", "android")
    uriBuilder.appendQueryParameter("user_type", authSession.userType)
    uriBuilder.appendQueryParameter("embed", "false")
    uriBuilder.appendQueryParameter("logged_in", authSession.isLoggedIn.toString())
    uriBuilder.appendQueryParameter("age", "")
    uriBuilder.appendQueryParameter("gender", "")

    // When contentCoreId is null the film id is used, so programId and episodeId can match.
    film?.let {
        programTitle = it.title
        programId = it.contentCoreId ?: it.id
        genre = it.categoryName
        genreId = it.categoryId
        episodeId = it.id
    }

    // Episode data of a series takes precedence over the film data
    eps?.let {
        // Needs both eps and series to be set; with only one of them the film values stay.
        series?.let { series ->
            programTitle = it.title
            // An empty episode contentCoreId falls back to the series contentCoreId.
            if (it.config.contentCoreId != "") {
                programId = it.config.contentCoreId
            } else {
                programId = series.contentCoreId
            }
            genre = series.categoryName
            genreId = series.categoryId
            episodeId = it.id
        }
    }

    uriBuilder.appendQueryParameter("program_title", programTitle)
    uriBuilder.appendQueryParameter("program_id", programId)
    uriBuilder.appendQueryParameter("genre", genre)
    uriBuilder.appendQueryParameter("genre_id", genreId)
    uriBuilder.appendQueryParameter("episode_id", episodeId)
    return uriBuilder.build().toString().replaceFirst("/", "")
}
