package tv.mirada.iris.android.hal;

public final class BuildConfig {
}
