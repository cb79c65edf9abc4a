/*
 * Carries the outcome of one bootstrap request, either an error or parsed data, plus a numeric
 * code derived from whether an error is present.
 */
package tv.mirada.iris.android.bootstrap.comms;

import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapError;

public class BootstrapResult<D> {

    public final BootstrapError error;
    public final D data;

    public int code;
    public BootstrapResult(BootstrapError error) {
        this(error, null);
    }

    public BootstrapResult(BootstrapError error, D data) {
        super();
        this.error = error;
        this.data = data;
        // Example: new BootstrapResult(null, data) gives code 0, and any non-null error gives 99.
        code = (error == null) ? 0 : 99;
    }

    @Override
    public final String toString() {
        // httpStatus and throwable are printed as the constants -1 and null, because this class
        // stores neither value.
        return "Result{"
                + "httpStatus=-1"
                + ", error=" + error
                + ", data=" + data
                + ", code=" + code
                + ", throwable=null}";
    }
}
