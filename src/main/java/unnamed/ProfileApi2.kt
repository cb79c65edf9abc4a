/*
 * Declares the HTTP endpoints for listing, creating, updating and deleting the user's profiles and
 * for fetching avatar categories. Each call returns an ApiCall typed to its response. Every
 * endpoint except the avatar request is marked @Authenticated.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

interface ProfileApi2 {

    @GET("/user/profiles")
    @Authenticated
    fun getProfiles(): ApiCall<ProfileList>

    @Authenticated
    @POST("/user/profiles")
    fun createProfile(
        @Body requestBody: Profile,
        @Query("requiresTransfer") requiresTransfer: Boolean?,
        @Query("skip") skip: Boolean?
    ): ApiCall<Profile>

    /**
     * The profileId value is placed into the {profileId} segment of the path.
     */
    @DELETE("/user/profiles/{profileId}")
    @Authenticated
    fun deleteProfile(
        @Path("profileId") profileId: String
    ): ApiCall<ApiResponseBody>

    @PUT("/user/profiles/{profileId}")
    @Authenticated
    fun updateProfile(
        @Path("profileId") profileId: String,
        @Body requestBody: Profile
    ): ApiCall<Profile>

    @GET("/user/avatarCategories")
    fun getAvatarCategories(
        @Query("language") language: String
    ): ApiCall<AvatarCategories>

}
