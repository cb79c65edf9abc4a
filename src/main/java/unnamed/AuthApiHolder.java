/*
 * Builds the Auth.PROXY_API key once, when the class loads, from a proxy client key and factory.
 */
package unnamed;

import com.google.android.gms.internal.auth.ProxyApiImpl;

public abstract class AuthApiHolder {
    public static final ResultKey PROXY_API;

    static {
        ProxyClientKey findKey = new ProxyClientKey();
        ProxyClientFactory factory = new ProxyClientFactory(4);
        PROXY_API = new ResultKey("Auth.PROXY_API", factory, findKey);
        new ProxyApiImpl();
    }
}
