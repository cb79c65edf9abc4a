/*
 * Maps localized title and ad metadata responses into models, turning null text into empty
 * strings.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.remote.response.meta.MetaAdResponse
import id.cyvobex.network.datasource.remote.response.meta.TitleResponse
import id.cyvobex.network.models.meta.MetaAd
import id.cyvobex.network.models.meta.Title

object MetaMapper {

    /**
     * For example, a response with en "Movies" and a null id gives Title(en = "Movies", id = "").
     */
    fun TitleResponse.toTitle(): Title {
        return Title(en = en.orEmpty(), id = id.orEmpty())
    }

    fun MetaAdResponse.toMetaAd(): MetaAd {
        return MetaAd(
            titleID = titleID.orEmpty(),
            titleEN = titleEN.orEmpty()
        )
    }

}
