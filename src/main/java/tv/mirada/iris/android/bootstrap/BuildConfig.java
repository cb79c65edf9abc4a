package tv.mirada.iris.android.bootstrap;

public final class BuildConfig {
}
