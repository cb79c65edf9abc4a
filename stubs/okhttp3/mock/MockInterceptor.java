package okhttp3.mock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the MockInterceptor of the okhttp-mock library (not served). It holds no mock rules,
 * so every request goes on to the network unchanged.
 */
public class MockInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
