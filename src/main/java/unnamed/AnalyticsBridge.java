/*
 * Contract for an analytics backend: lists, maps and counts looked up by strings, bundles and
 * names submitted in put and send forms, conditional user properties, a long supplier, and primary
 * and secondary names and ids.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {
    List listFor(String first, String second);

    Map mapFor(String first, String second, boolean flag);

    void setConditionalUserProperty(Bundle bundle);

    void putBundle(String first, String second, Bundle bundle);

    void putName(String name);

    void sendBundle(String first, String second, Bundle bundle);

    void sendName(String name);

    int countFor(String name);

    long nextLong();

    String getPrimaryName();

    String getSecondaryName();

    String getPrimaryId();

    String getSecondaryId();
}
