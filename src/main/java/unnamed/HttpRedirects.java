/*
 * Holds whether redirects are followed, along with shared static attribute-key, plugin and
 * plugin-key instances.
 */
package unnamed;

public final class HttpRedirects {
    public static final AttributeKey AttributeKey = new AttributeKey("HttpRedirect");
    public static final HttpRedirectsPlugin Plugin = new HttpRedirectsPlugin();
    public static final PluginKey PluginKey = new PluginKey(12);
    public final boolean followRedirects;

    public HttpRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }
}
