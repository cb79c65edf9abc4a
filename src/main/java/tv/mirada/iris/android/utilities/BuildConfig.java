package tv.mirada.iris.android.utilities;

public final class BuildConfig {
}
