/*
 * Collects a context, an optional database name, a callback and a no-backup flag; build checks
 * them and produces the configuration object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class DatabaseConfigBuilder {
    public final Context context;
    public String name;
    public yv7 callback;
    public boolean useNoBackupDirectory;

    public DatabaseConfigBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Checks run in a fixed order: a missing callback fails first, then the no-backup flag with a
     * null or empty name fails. Without that flag, a null name is allowed and passed straight
     * through.
     */
    public final uw8 build() {
        yv7 callback = this.callback;
        if (callback != null) {
            if (this.useNoBackupDirectory) {
                String str = this.name;
                if (str == null || str.length() == 0) {
                    throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
                }
            }
            String name = this.name;
            boolean useNoBackupDirectory = this.useNoBackupDirectory;
            return new uw8(this.context, name, callback, useNoBackupDirectory);
        }
        throw new IllegalArgumentException("Must set a callback to create the configuration.".toString());
    }
}
