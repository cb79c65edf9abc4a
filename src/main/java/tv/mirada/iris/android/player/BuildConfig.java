package tv.mirada.iris.android.player;

public final class BuildConfig {
}
