/*
 * Declares one lookup that turns a ResourceRequest into a RetrofitConfig.
 */
package unnamed;

import tv.mirada.iris.android.utilities.resourcemanager.ResourceRequest;

public interface ResourceResolver {
    RetrofitConfig resolve(ResourceRequest resourceRequest);
}
