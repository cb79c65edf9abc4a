/*
 * Bundles the homepage section list and the banner list into one value returned together.
 */
package id.cyvobex.network.api.response

import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.homepage.Homepages

data class WrapperHomepageResponse(
	val homepages: List<Homepages>,
	val banners: List<Banner>,
)
