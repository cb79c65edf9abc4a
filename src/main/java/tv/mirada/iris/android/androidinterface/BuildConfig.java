package tv.mirada.iris.android.androidinterface;

public final class BuildConfig {
}
