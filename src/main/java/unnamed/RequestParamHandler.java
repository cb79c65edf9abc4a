/*
 * Applies one method parameter's argument to a request builder: mode 0 copies every entry of a
 * headers object into the builder's header collection, and any other mode stores the argument's
 * toString() as the URL. A null argument in either mode throws the error built by dha.R from the
 * method and parameter index.
 */
package unnamed;

import java.lang.reflect.Method;

public final class RequestParamHandler extends vk9 {
    // 0 applies a headers object, any other value sets the relative URL
    public final int mode;

    public final Method method;

    public final int parameterIndex;

    public RequestParamHandler(Method method, int parameterIndex, int mode) {
        this.mode = mode;
        this.method = method;
        this.parameterIndex = parameterIndex;
    }

    @Override
    public final void k(kq7 requestBuilder, Object obj) {
        int mode = this.mode;
        int parameterIndex = this.parameterIndex;
        Method method = this.method;
        int i = 0;
        switch (mode) {
            case 0:
                un3 value = (un3) obj;
                if (value == null) {
                    throw dha.R(method, parameterIndex, "Headers parameter must not be null.");
                }
                tn3 headers = requestBuilder.f;
                headers.getClass();
                // The entry count is half of value.a's length, so an array of 6 slots yields three
                // i/t pairs handed to c().
                int size = value.a.length / 2;
                while (i < size) {
                    headers.c(value.i(i), value.t(i));
                    i++;
                }
                return;
            default:
                if (obj == null) {
                    throw dha.R(method, parameterIndex, "@Url parameter is null.");
                }
                requestBuilder.c = obj.toString();
                return;
        }
    }
}
