/*
 * Declares two HTTP calls on a profile's channel list, one to read it and one to update it. Both
 * take caller-supplied headers and return an ApiCall of ChannelListResponse.
 */
package unnamed

interface ChannelListApi {

	@GetMethod("/managetv/tvinfo/channelList/list")
	fun getChannelList(
		@HeaderMap headers: Map<String, String>,
		@Query("identityToken") identityToken: String,
		@Query("language") language: String,
		@Query("targetProfileId") targetProfileId: String,
		@Query("type") type: String
	): ApiCall<ChannelListResponse>

	/**
	 * Form encoding puts cli, identityToken and lastModified in the body, while targetProfileId
	 * stays in the query string.
	 */
	@FormUrlEncoded
	@PostMethod("/managetv/tvinfo/channelList/update")
	fun updateChannelList(
		@HeaderMap headers: Map<String, String>,
		@Query("targetProfileId") targetProfileId: String,
		@Field("cli") cli: String,
		@Field("identityToken") identityToken: String,
		@Field("lastModified") lastModified: String
	): ApiCall<ChannelListResponse>

}
