/*
 * Receives either a failure Status or a success result object.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface ResultSetter {
    void setFailedResult(Status status);

    void setResult(Object result);
}
