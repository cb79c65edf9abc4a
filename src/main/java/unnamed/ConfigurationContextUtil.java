/*
 * Returns a new context whose resources reflect the given Configuration, through the platform's
 * createConfigurationContext.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ConfigurationContextUtil {

    public static Context createContext(ThemedContext context, Configuration configuration) {
        return context.createConfigurationContext(configuration);
    }
}
