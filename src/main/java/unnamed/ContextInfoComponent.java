/*
 * Builds a value from a component container in one of two ways, chosen by kind. Kind 0 reads app
 * or device information from the container's Context, as selected by the ContextInfoExtractor's
 * own kind, and returns an f50 built from name and that string. Any other kind delegates to the
 * wrapped r51's f factory inside a Trace section named by name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

public final class ContextInfoComponent implements i61 {
    public final int kind;
    public final String name;
    public final Object target;

    public ContextInfoComponent(String str, Object obj, int i) {
        this.kind = i;
        this.name = str;
        this.target = obj;
    }

    @Override
    public final Object d(gc9 container) {
        int i = this.kind;
        String str = this.name;
        Object obj = this.target;
        switch (i) {
            case 0:
                wv4 extractor = (wv4) obj;
                Context context = (Context) container.a(Context.class);
                // Stays empty whenever nothing applies: a null ApplicationInfo, no matching device
                // feature, or no recorded installer.
                String appName = "";
                // Extractor kinds 24 and 25 report targetSdkVersion and minSdkVersion; 26 reports
                // the device type; any other kind reports the installer.
                switch (((ContextInfoExtractor) extractor).kind) {
                    case 24:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            appName = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        break;
                    case 25:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            appName = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        break;
                    case 26:
                        // Features are tried in order and the first match wins, so a device
                        // reporting both television and automotive yields "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            appName = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            appName = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            appName = "auto";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            appName = "embedded";
                            break;
                        }
                        break;
                    default:
                        // getInstallerPackageName gives null when no installer is recorded;
                        // otherwise the name is passed through FirebaseCommonRegistrar.a before
                        // use.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            appName = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new f50(str, appName);
            default:
                r51 component = (r51) obj;
                try {
                    Trace.beginSection(str);
                    return component.f.d(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
