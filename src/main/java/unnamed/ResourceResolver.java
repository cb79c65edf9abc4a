package unnamed;

/**
 * Maps a resource request to the Retrofit configuration used to fetch it.
 */
public interface ResourceResolver {
    RetrofitConfig resolve(ResourceRequest resourceRequest);
}
